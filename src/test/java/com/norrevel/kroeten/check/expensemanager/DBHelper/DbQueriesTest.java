/*
 * Checks the database helpers' sums and lists against the shipped database under Robolectric,
 * which gives each test a fresh application and an empty table, so row IDs start at 1. Each test
 * inserts a few rows through the helpers, putting the same month name in two years, and asserts
 * that the year-bound queries keep the years apart while the month-only ones add them up. The
 * shipped category data supplies names such as "Lebensmittel" and "Gehalt". The last test checks
 * that the newest budget of a month wins and that month names and numbers map both ways.
 */
package com.norrevel.kroeten.check.expensemanager.DBHelper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanBudget;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The helpers' public queries against the shipped database: the same month name in two years.
 */
@RunWith(RobolectricTestRunner.class)
public class DbQueriesTest {

    /**
     * Every helper is built on this application context, so all of them reach the same database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only category, amount, month and year are set, because the queries under test read nothing
     * else.
     */
    private void expense(String amount, String category, String month, String year) {
        BeanExpense expense = new BeanExpense();
        expense.setExpenseCategoryID(category);
        expense.setExpenseAmount(amount);
        expense.setExpenseMonth(month);
        expense.setExpenseYear(year);
        new DB_Expense(context).insertData(expense);
    }

    private void income(String amount, String category, String month, String year) {
        BeanIncome income = new BeanIncome();
        income.setIncomeCategoryID(category);
        income.setIncomeAmount(amount);
        income.setIncomeMonth(month);
        income.setIncomeYear(year);
        new DB_Income(context).insertData(income);
    }

    @Test
    public void expenseTotalsAndCategorySumsKeepTheYearsApart() {
        // A comma amount sits next to a whole one; the sums below count "12,50" as 12.5.
        expense("12,50", "1", "Dezember", "2026");
        expense("8", "1", "Dezember", "2026");
        expense("30", "2", "November", "2026");
        expense("40", "1", "Dezember", "2025");
        DB_Expense db = new DB_Expense(context);

        // 12.50 + 8 for December 2026 gives 20.5; the 40 from 2025 stays out.
        assertEquals("20.5", db.totalAmountByCurrentMonthAndYear("Dezember", 2026));
        // Filters by month name only, so both years add up: 20.5 + 40 = 60.5.
        assertEquals("60.5", db.totalAmountByMonth("Dezember"));
        // December's 20.5 plus November's 30 gives 50.5 for 2026.
        assertEquals("50.5", db.totalAmountByYear(2026));
        ArrayList<BeanExpense> years = db.selectAllYearsExpense();
        // One bean per year, the oldest first, with the year's sum as its amount; the sum comes
        // back as "40.0", not "40".
        assertEquals("2025=40.0", years.get(0).getExpenseYear() + "=" + years.get(0).getExpenseAmount());
        assertEquals("2026=50.5", years.get(1).getExpenseYear() + "=" + years.get(1).getExpenseAmount());

        // Category 1 comes first with 12.5 + 8 = 20.5, then category 2 with 30.
        ArrayList<BeanExpense> byYear = db.selectExpenseCategoryByYear(2026);
        assertEquals(2, byYear.size());
        assertEquals("Lebensmittel", byYear.get(0).getExpenseCategoryName());
        assertEquals(20.5, Double.parseDouble(byYear.get(0).getExpenseAmount()), 0);
        ArrayList<BeanExpense> byMonth = db.selectExpenseCategoryByMonthAndYear("Dezember", 2025);
        assertEquals(1, byMonth.size());
        assertEquals(40, Double.parseDouble(byMonth.get(0).getExpenseAmount()), 0);
        // The category-filtered queries return the single rows, here the 12.50 and the 8 of
        // December 2026.
        assertEquals(2, db.selectExpenseCategoryByMonthAndYearCategory("Dezember", 2026, "1").size());
        assertEquals(2, db.selectExpenseCategoryByYearCategory(2026, "1").size());

        // The export lists single rows with their IDs; the first row inserted has ID 1.
        ArrayList<BeanExpense> export = db.selectExpenseCategoryByMonthAndYear_export("Dezember", 2026);
        assertEquals(2, export.size());
        assertEquals("Lebensmittel", export.get(0).getExpenseCategoryName());
        assertEquals("1", export.get(0).getExpenseID());
        assertEquals(3, db.selectExpenseCategoryByYearExport(2026).size());
        assertEquals(1, db.selectExpenseCategoryByYearExportCategory(2026, "2").size());
        assertEquals(1, db.selectExpenseCategoryByMonthAndYearCategory_export("Dezember", 2025, "1").size());

        // an edited amount with a decimal comma counts whole in SQLite's sums
        BeanExpense edited = new BeanExpense();
        edited.setExpenseCategoryID("2");
        edited.setExpenseAmount("30,75");
        edited.setExpenseMonth("November");
        edited.setExpenseYear("2026");
        // ID 3 is the third row inserted, the November expense of 30; afterwards category 2,
        // second in the list, sums to 30.75.
        db.UpdateDataByID(edited, 3);
        assertEquals(30.75, Double.parseDouble(db.selectExpenseCategoryByYear(2026).get(1).getExpenseAmount()), 0);
    }

    @Test
    public void incomeTotalsAndCategorySumsKeepTheYearsApart() {
        income("100", "1", "Dezember", "2026");
        income("50,25", "3", "Dezember", "2026");
        income("70", "1", "Dezember", "2025");
        DB_Income db = new DB_Income(context);

        // 100 + 50.25 = 150.25 for December 2026; adding 2025's 70 gives 220.25 across all
        // Decembers.
        assertEquals("150.25", db.totalAmountByCurrentMonthAndYear("Dezember", 2026));
        assertEquals("220.25", db.totalAmountByMonth("Dezember"));
        assertEquals("70.0", db.totalAmountByYear(2025));
        assertEquals(2, db.selectAllYearsIncome().size());

        ArrayList<BeanIncome> byMonth = db.selectIncomeCategoryByMonthAndYear("Dezember", 2026);
        assertEquals(2, byMonth.size());
        assertEquals("Gehalt", byMonth.get(0).getIncomeCategoryName());
        assertEquals(100, Double.parseDouble(byMonth.get(0).getIncomeAmount()), 0);
        assertEquals(1, db.selectIncomeCategoryByYear(2025).size());

        ArrayList<BeanIncome> export = db.selectIncomeCategoryByMonthAndYearExport("Dezember", 2025);
        assertEquals(1, export.size());
        assertEquals("Gehalt", export.get(0).getIncomeCategoryName());
        // Export rows keep the amount as stored, "70", while the sums come back as "70.0".
        assertEquals("70", export.get(0).getIncomeAmount());
        assertEquals(2, db.selectIncomeCategoryByYearExport(2026).size());

        // an edited amount with a decimal comma counts whole in SQLite's sums
        BeanIncome edited = new BeanIncome();
        edited.setIncomeCategoryID("1");
        edited.setIncomeAmount("70,5");
        edited.setIncomeMonth("Dezember");
        edited.setIncomeYear("2025");
        // ID 3 is the 2025 income of 70, which now sums to 70.5.
        db.UpdateDataByID(edited, 3);
        assertEquals(70.5, Double.parseDouble(db.selectIncomeCategoryByYear(2025).get(0).getIncomeAmount()), 0);
    }

    @Test
    public void newestBudgetOfTheMonthWinsAndMonthsMapBothWays() {
        DB_Budget budgets = new DB_Budget(context);
        // With no budget stored, the lookup returns an empty string.
        assertEquals("", budgets.selectAllBudgetAmountByMonth("Dezember"));
        BeanBudget budget = new BeanBudget();
        budget.setBudgetMonthname("Dezember");
        budget.setBudgetYear("2026");
        budget.setBudgetAmount("200");
        budgets.insertData(budget);
        budget.setBudgetAmount("250,5");
        // The same bean is stored twice, so two rows exist; the lookup takes only the month name
        // and returns the later amount, with its comma read as a decimal point.
        budgets.insertData(budget);
        assertEquals("250.5", budgets.selectAllBudgetAmountByMonth("Dezember"));

        DB_Month months = new DB_Month(context);
        // Month number to name, and name back to its ID as text.
        assertEquals("März", months.SelectMonthName(3).getMonthName());
        assertEquals("12", months.SelectMonthID("Dezember").getMonthID());
    }
}
