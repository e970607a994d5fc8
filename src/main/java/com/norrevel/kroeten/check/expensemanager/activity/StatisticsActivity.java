/*
 * Totals and per-category sums for one year, or for one month of it, chosen with two spinners.
 * onCreate fills the year spinner from the years found in expenses and incomes, and the month
 * spinner with "Ganzes Jahr" followed by the twelve month names from DB_Month. It shares one
 * listener between both spinners. Any selection runs showStatistics, which reads both current
 * selections, queries DB_Expense and DB_Income, and rebuilds the three amounts and both category
 * lists. The helpers and views are set as fields in onCreate, before the first selection arrives.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Month;
import com.norrevel.kroeten.check.expensemanager.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeSet;

/**
 * Income, expense, balance and the sums per category for a chosen year, either the whole year or
 * one of its months.
 */
public class StatisticsActivity extends AppCompatActivity {

    /**
     * Kept as fields because showStatistics queries them again on every selection.
     */
    private DB_Expense dbExpense;
    private DB_Income dbIncome;
    private Spinner stat_spYear, stat_spMonth;
    private TextView stat_txtIncome, stat_txtExpense, stat_txtBalance;
    private ListView stat_lvExpenseCategory, stat_lvIncomeCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        dbExpense = new DB_Expense(this);
        dbIncome = new DB_Income(this);
        DB_Month dbMonth = new DB_Month(this);

        stat_spYear = findViewById(R.id.stat_spYear);
        stat_spMonth = findViewById(R.id.stat_spMonth);
        stat_txtIncome = findViewById(R.id.stat_txtIncome);
        stat_txtExpense = findViewById(R.id.stat_txtExpense);
        stat_txtBalance = findViewById(R.id.stat_txtBalance);
        stat_lvExpenseCategory = findViewById(R.id.stat_lvExpenseCategory);
        stat_lvIncomeCategory = findViewById(R.id.stat_lvIncomeCategory);

        // The years that hold expenses or incomes, newest first; the current year when none do
        TreeSet<String> years = new TreeSet<>(Collections.reverseOrder());
        // The TreeSet drops a year that occurs in both tables. Because it compares the year
        // strings as text, four-digit years sort as they would as numbers, for example 2026 before
        // 2025.
        for (BeanExpense expense : dbExpense.selectAllYearsExpense()) {
            years.add(expense.getExpenseYear());
        }
        for (BeanIncome income : dbIncome.selectAllYearsIncome()) {
            years.add(income.getIncomeYear());
        }
        // Without rows the set would be empty, the spinner would have no selection and
        // showStatistics could not parse a year.
        if (years.isEmpty()) {
            years.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        }
        ArrayList<String> months = new ArrayList<>();
        // Position 0 is the whole-year choice tested in showStatistics, and months 1 to 12 then
        // sit at positions 1 to 12.
        months.add("Ganzes Jahr");
        for (int i = 1; i <= 12; i++) {
            // Gives the name the queries match on, for example 3 gives "März".
            months.add(dbMonth.SelectMonthName(i).getMonthName());
        }
        // The copied list keeps the set's order, so position 0, the newest year, is what the
        // spinner selects first.
        stat_spYear.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<>(years)));
        stat_spMonth.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, months));

        // One listener serves both spinners, since a change in either one needs every figure
        // recomputed from both selections.
        AdapterView.OnItemSelectedListener selection = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showStatistics();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        // each spinner reports its first selection once laid out, which fills the screen
        stat_spYear.setOnItemSelectedListener(selection);
        stat_spMonth.setOnItemSelectedListener(selection);
    }

    /**
     * Position 0 of the month spinner is the whole year; any other position is that month of the
     * chosen year.
     */
    private void showStatistics() {
        // Throws NumberFormatException if a stored year is not a number.
        int year = Integer.parseInt(stat_spYear.getSelectedItem().toString());
        String expense, income;
        ArrayList<BeanExpense> expenseCategories;
        ArrayList<BeanIncome> incomeCategories;
        if (stat_spMonth.getSelectedItemPosition() == 0) {
            expense = dbExpense.totalAmountByYear(year);
            income = dbIncome.totalAmountByYear(year);
            expenseCategories = dbExpense.selectExpenseCategoryByYear(year);
            incomeCategories = dbIncome.selectIncomeCategoryByYear(year);
        } else {
            // The month goes to the queries as its name, matching the stored month field.
            String month = stat_spMonth.getSelectedItem().toString();
            expense = dbExpense.totalAmountByCurrentMonthAndYear(month, year);
            income = dbIncome.totalAmountByCurrentMonthAndYear(month, year);
            expenseCategories = dbExpense.selectExpenseCategoryByMonthAndYear(month, year);
            incomeCategories = dbIncome.selectIncomeCategoryByMonthAndYear(month, year);
        }
        stat_txtExpense.setText(euro(expense));
        stat_txtIncome.setText(euro(income));
        // Both totals are parsed as dot decimals, for example income "150.25" minus expense "20.5"
        // gives 129.75, shown as "129,75 €". A negative result means more was spent than earned.
        stat_txtBalance.setText(euro(String.valueOf(Double.parseDouble(income) - Double.parseDouble(expense))));

        ArrayList<String> expenseRows = new ArrayList<>();
        for (BeanExpense category : expenseCategories) {
            // Each row reads as name and amount, for example "Lebensmittel: 20,50 €".
            expenseRows.add(category.getExpenseCategoryName() + ": " + euro(category.getExpenseAmount()));
        }
        ArrayList<String> incomeRows = new ArrayList<>();
        for (BeanIncome category : incomeCategories) {
            incomeRows.add(category.getIncomeCategoryName() + ": " + euro(category.getIncomeAmount()));
        }
        // A new adapter replaces the list of the previous selection instead of adding to it.
        stat_lvExpenseCategory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, expenseRows));
        stat_lvIncomeCategory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, incomeRows));
    }

    // German currency format, as on the dashboard: "20.5" is shown as "20,50 €"
    private String euro(String amount) {
        // Double.parseDouble accepts only a dot decimal, so an amount that still holds a comma,
        // such as "12,50", throws NumberFormatException here.
        return DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(Double.parseDouble(amount));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
