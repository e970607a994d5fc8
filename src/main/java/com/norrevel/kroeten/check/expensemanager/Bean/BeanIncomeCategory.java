package com.norrevel.kroeten.check.expensemanager.Bean;

/**
 * One MST_IncomeCategory row: the category ID as text and its name.
 */
public class BeanIncomeCategory {

/*****  Fields of the Table *****/
    private String incomeCategoryID;
    private String incomeCategoryName;

/*****Getters and Setters*****/

    public String getIncomeCategoryID() {
        return incomeCategoryID;
    }

    public void setIncomeCategoryID(String incomeCategoryID) {
        this.incomeCategoryID = incomeCategoryID;
    }

    public String getIncomeCategoryName() {
        return incomeCategoryName;
    }

    public void setIncomeCategoryName(String incomeCategoryName) {
        this.incomeCategoryName = incomeCategoryName;
    }
}
