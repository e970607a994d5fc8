/*
 * Seeds expenses in two years plus one income, opens the statistics screen, and checks totals and
 * per-category lists as the year and month spinners change. The screen starts on 2026 for the
 * whole year. Picking the second year, 2025, and then January narrows the figures, and January
 * holds nothing because every seed is in December.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    private static void expense(String amount, String category, String year) {
        BeanExpense expense = new BeanExpense();
        expense.setExpenseCategoryID(category);
        expense.setExpenseAmount(amount);
        expense.setExpenseMonth("Dezember");
        expense.setExpenseYear(year);
        new DB_Expense(RuntimeEnvironment.getApplication()).insertData(expense);
    }

    private static String text(StatisticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    /**
     * Joins each item's text with a trailing ';'. An empty list yields "", and the category order
     * becomes part of the expected string.
     */
    private static String rows(StatisticsActivity activity, int id) {
        ListView list = activity.findViewById(id);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            rows.append(list.getItemAtPosition(i).toString().replace('\u00a0', ' ')).append(';');
        }
        return rows.toString();
    }

    /**
     * Idling after setSelection lets the spinner's queued selection callback run and refresh the
     * screen before the figures are read.
     */
    private static void select(StatisticsActivity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheYearOrOneMonthWithCategorySums() {
        expense("12.50", "1", "2026");
        expense("8", "1", "2026");
        expense("30", "2", "2026");
        expense("40", "3", "2025");
        BeanIncome income = new BeanIncome();
        income.setIncomeCategoryID("1");
        income.setIncomeAmount("100");
        income.setIncomeMonth("Dezember");
        income.setIncomeYear("2026");
        new DB_Income(RuntimeEnvironment.getApplication()).insertData(income);

        StatisticsActivity activity = Robolectric.setupActivity(StatisticsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026", ((Spinner) activity.findViewById(R.id.stat_spYear)).getSelectedItem());
        assertEquals("Ganzes Jahr", ((Spinner) activity.findViewById(R.id.stat_spMonth)).getSelectedItem());
        // The 2026 expenses sum to 12.50 + 8 + 30 = 50.50, excluding the 2025 expense of 40. The
        // balance is 100 − 50.50 = 49.50.
        assertEquals("50,50 €", text(activity, R.id.stat_txtExpense));
        assertEquals("100,00 €", text(activity, R.id.stat_txtIncome));
        assertEquals("49,50 €", text(activity, R.id.stat_txtBalance));
        // Both category 1 expenses merge into one row: 12.50 + 8 = 20.50.
        assertEquals("Lebensmittel: 20,50 €;Miete: 30,00 €;", rows(activity, R.id.stat_lvExpenseCategory));
        assertEquals("Gehalt: 100,00 €;", rows(activity, R.id.stat_lvIncomeCategory));

        select(activity, R.id.stat_spYear, 1);
        // Year position 1 is 2025, which holds only the 40 expense and no income.
        assertEquals("40,00 €", text(activity, R.id.stat_txtExpense));
        assertEquals("0,00 €", text(activity, R.id.stat_txtIncome));
        assertEquals("Transport: 40,00 €;", rows(activity, R.id.stat_lvExpenseCategory));

        select(activity, R.id.stat_spMonth, 1);
        assertEquals("Januar", ((Spinner) activity.findViewById(R.id.stat_spMonth)).getSelectedItem());
        // January is taken within 2025, the year still selected, so every figure is zero and the
        // category list is empty.
        assertEquals("0,00 €", text(activity, R.id.stat_txtExpense));
        assertEquals("0,00 €", text(activity, R.id.stat_txtBalance));
        assertEquals("", rows(activity, R.id.stat_lvExpenseCategory));
    }
}
