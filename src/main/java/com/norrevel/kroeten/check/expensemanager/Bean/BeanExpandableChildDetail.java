package com.norrevel.kroeten.check.expensemanager.Bean;

/**
 * One expense row under a month group; ExpenseTab puts the category name into the category field.
 */
public class BeanExpandableChildDetail {

/*****  Fields of the Table *****/
    private String expenseID;
    private String expenseCategoryID;
    private String expenseDate;
    private String expenseAmount;

/*****Getters and Setters*****/

    public String getExpenseID() {
        return expenseID;
    }

    public void setExpenseID(String expenseID) {
        this.expenseID = expenseID;
    }

    public String getExpenseCategoryID() {
        return expenseCategoryID;
    }

    public void setExpenseCategoryID(String expenseCategoryID) {
        this.expenseCategoryID = expenseCategoryID;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getExpenseAmount() {
        return expenseAmount;
    }

    public void setExpenseAmount(String expenseAmount) {
        this.expenseAmount = expenseAmount;
    }
}
