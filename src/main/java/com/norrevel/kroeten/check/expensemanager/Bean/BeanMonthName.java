package com.norrevel.kroeten.check.expensemanager.Bean;

/**
 * Pairs a month ID with its month name, both as Strings, with no check that they match.
 */
public class BeanMonthName {
    /***** Fields of Month Name Bean Class	 *****/
    private String MonthID; //ID of  Month
    private String MonthName;  //Name of Month

/*****Getters and Setters*****/

    public String getMonthID() {
        return MonthID;
    }

    public void setMonthID(String monthID) {
        MonthID = monthID;
    }

    public String getMonthName() {
        return MonthName;
    }

    public void setMonthName(String monthName) {
        MonthName = monthName;
    }
}
