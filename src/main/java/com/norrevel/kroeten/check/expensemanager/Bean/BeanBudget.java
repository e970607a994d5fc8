/*
 * Holds one budget row as plain strings. DB_Budget.insertData reads the amount, month name and
 * year from it, but works out the ID itself.
 */
package com.norrevel.kroeten.check.expensemanager.Bean;

public class BeanBudget {

    /*****  Fields of the Table *****/
    private String  BudgetID;
    /**
     * Kept as text. insertData swaps commas for dots before it stores the amount, so "12,50" is
     * saved as "12.50".
     */
    private String  BudgetAmount;
    /**
     * selectAllBudgetAmountByMonth matches this value exactly against the BudgetMonthName column.
     */
    private String  BudgetMonthname;
    private String BudgetYear;
/*****Getters and Setters*****/
    public String getBudgetID() {
        return BudgetID;
    }

    /**
     * insertData never reads this value, because it picks the next free ID on its own.
     */
    public void setBudgetID(String budgetID) {
        BudgetID = budgetID;
    }

    public String getBudgetAmount() {
        return BudgetAmount;
    }

    public void setBudgetAmount(String budgetAmount) {
        BudgetAmount = budgetAmount;
    }

    public String getBudgetMonthname() {
        return BudgetMonthname;
    }

    public void setBudgetMonthname(String budgetMonthname) {
        BudgetMonthname = budgetMonthname;
    }

    public String getBudgetYear() {
        return BudgetYear;
    }

    public void setBudgetYear(String budgetYear) {
        BudgetYear = budgetYear;
    }

}
