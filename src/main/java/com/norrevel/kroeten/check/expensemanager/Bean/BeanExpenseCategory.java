package com.norrevel.kroeten.check.expensemanager.Bean;

/**
 * One MST_ExpenseCategory row: the category ID as text and its name.
 */
public class BeanExpenseCategory {

/*****  Fields of the Table *****/
    private String expenseCategoryID;
    private String expenseCategoryName;

/*****Getters and Setters*****/

    public String getExpenseCategoryID() {
        return expenseCategoryID;
    }

    public void setExpenseCategoryID(String expenseCategoryID) {
        this.expenseCategoryID = expenseCategoryID;
    }

    public String getExpenseCategoryName() {
        return expenseCategoryName;
    }

    public void setExpenseCategoryName(String expenseCategoryName) {
        this.expenseCategoryName = expenseCategoryName;
    }
}
