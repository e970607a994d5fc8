/*
 * Carries one income entry as plain strings, with no checks or conversion. Each setter stores its
 * argument as given, null included, and each getter returns it unchanged, so any parsing or
 * validation falls to whoever fills or reads the bean.
 */
package com.norrevel.kroeten.check.expensemanager.Bean;

public class BeanIncome {

/*****  Fields of the Table *****/
    private String incomeID;
    private String incomeCategoryID;
    /**
     * The amount is text. Turning it into a number, and handling a comma or dot decimal separator,
     * is left to the caller.
     */
    private String incomeAmount;
    /**
     * The whole date and the separate month, day and year fields are independent. Nothing here
     * derives one from the others, so setting only this one leaves the split fields null.
     */
    private String incomeDate;
    private String incomePayer;
    private String incomeNote;
    /**
     * Sits beside incomeCategoryID, but the bean never checks that the two name the same category.
     * Whoever fills it must set both.
     */
    private String incomeCategoryName;
    private String incomeMonth;
    private String incomeDay;
    private String incomeYear;

/*****Getters and Setters*****/

    public String getIncomeCategoryName() {
        return incomeCategoryName;
    }

    public void setIncomeCategoryName(String incomeCategoryName) {
        this.incomeCategoryName = incomeCategoryName;
    }

    public String getIncomeYear() {
        return incomeYear;
    }

    public void setIncomeYear(String incomeYear) {
        this.incomeYear = incomeYear;
    }

    public String getIncomeDay() {
        return incomeDay;
    }

    public void setIncomeDay(String incomeDay) {
        this.incomeDay = incomeDay;
    }

    public String getIncomeMonth() {
        return incomeMonth;
    }

    public void setIncomeMonth(String incomeMonth) {
        this.incomeMonth = incomeMonth;
    }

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

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    public void setIncomeDate(String incomeDate) {
        this.incomeDate = incomeDate;
    }

    public String getIncomePayer() {
        return incomePayer;
    }

    public void setIncomePayer(String incomePayer) {
        this.incomePayer = incomePayer;
    }

    public String getIncomeNote() {
        return incomeNote;
    }

    public void setIncomeNote(String incomeNote) {
        this.incomeNote = incomeNote;
    }

}
