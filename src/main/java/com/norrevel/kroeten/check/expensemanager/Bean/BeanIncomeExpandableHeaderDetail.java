package com.norrevel.kroeten.check.expensemanager.Bean;

import java.util.ArrayList;

/**
 * A month group of the income history: the month name, its total and its incomes.
 */
public class BeanIncomeExpandableHeaderDetail {

/*****  Fields of the Table *****/
    private String name;
    private String totalAmount;
    private ArrayList<BeanIncomeExpandableChildDetail> monthList = new ArrayList<>();

/*****Getters and Setters*****/

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ArrayList<BeanIncomeExpandableChildDetail> getMonthList() {
        return monthList;
    }

    public void setMonthList(ArrayList<BeanIncomeExpandableChildDetail> monthList) {
        this.monthList = monthList;
    }
}
