/*
 * Holds one expense as text: its ID, category ID and name, amount, payee, note, date and the
 * date's day, month and year. Besides single rows, DB_Expense returns lists of these beans as
 * results of its sums. In those, a bean for a year carries that year's total in the amount field,
 * and a bean for a category carries its name and summed amount. The tests below pass such beans to
 * insertData and UpdateDataByID and read them back from the queries.
 */
package com.norrevel.kroeten.check.expensemanager.Bean;

/**
 * One expense record with every field held as a String, in the style of BeanIncome.
 */
public class BeanExpense {

/*****  Fields of the Table *****/
    private String expenseID;
    private String expenseCategoryID;
    private String expenseCategoryName;
    /**
     * Kept as text, so it may hold a comma form such as "12,50", a dot form such as "12.50" from
     * storage, or a sum such as "20.5"; callers that parse it must expect the form they get.
     */
    private String expenseAmount;
    private String expensePayee;
    /**
     * When no payee or note is entered, the tests read "99999" back from storage rather than an
     * empty value.
     */
    private String expenseNote;
    /**
     * The full date as "dd.MM.yyyy", for example "05.03.2025".
     */
    private String expenseDate;
    private String expenseDay;
    /**
     * A German month name such as "März"; the month and year queries match on this name, not on a
     * number.
     */
    private String expenseMonth;
    /**
     * The year as text, for example "2025", while the queries take the year as an int.
     */
    private String expenseYear;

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

    public String getExpenseCategoryName() {
        return expenseCategoryName;
    }

    public void setExpenseCategoryName(String expenseCategoryName) {
        this.expenseCategoryName = expenseCategoryName;
    }

    public String getExpenseAmount() {
        return expenseAmount;
    }

    public void setExpenseAmount(String expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public String getExpensePayee() {
        return expensePayee;
    }

    public void setExpensePayee(String expensePayee) {
        this.expensePayee = expensePayee;
    }

    public String getExpenseNote() {
        return expenseNote;
    }

    public void setExpenseNote(String expenseNote) {
        this.expenseNote = expenseNote;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public void setExpenseDay(String expenseDay) {
        this.expenseDay = expenseDay;
    }

    public String getExpenseMonth() {
        return expenseMonth;
    }

    public void setExpenseMonth(String expenseMonth) {
        this.expenseMonth = expenseMonth;
    }

    public String getExpenseYear() {
        return expenseYear;
    }

    public void setExpenseYear(String expenseYear) {
        this.expenseYear = expenseYear;
    }
}
