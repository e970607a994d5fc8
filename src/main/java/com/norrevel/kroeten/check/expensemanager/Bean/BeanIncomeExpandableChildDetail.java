package com.norrevel.kroeten.check.expensemanager.Bean;

/**
 * One income row under a month group; IncomeTab puts the category name into the category field.
 */
public class BeanIncomeExpandableChildDetail {

/*****  Fields of the Table *****/
    private String incomeID;
    private String incomeCategoryID;
    private String incomeDate;
    private String incomeAmount;

/*****Getters and Setters*****/

    public String getIncomeID() {
        return incomeID;
    }

    public void setIncomeID(String incomeID) {
        this.incomeID = incomeID;
    }

    public String getIncomeCategoryID() {
        return incomeCategoryID;
    }

    public void setIncomeCategoryID(String incomeCategoryID) {
        this.incomeCategoryID = incomeCategoryID;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    public void setIncomeDate(String incomeDate) {
        this.incomeDate = incomeDate;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }
}
