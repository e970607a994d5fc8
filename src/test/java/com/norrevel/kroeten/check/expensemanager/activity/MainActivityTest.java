/*
 * Robolectric tests of the dashboard: this month's totals built from stored income and expenses,
 * the navigation buttons, and the share chooser. They also cover the two-press back exit with its
 * time window. The budget dialog's save restarts the activity, so the budget shows only on the
 * relaunched instance. Expected figures are German-formatted euro strings, and MONTH and YEAR
 * follow the device clock so the tests keep matching the current month.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built once from the current date as a German month name, e.g. "Dezember", the form these
     * tests store in the month field and expect in the header.
     */
    private static final String MONTH = new SimpleDateFormat("MMMM", Locale.GERMANY).format(Calendar.getInstance().getTime());
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    // the German currency format puts a no-break space before the euro sign
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    @Test
    public void emptyDatabaseShowsTheMonthAndZeroFigures() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(MONTH + " - " + YEAR, text(activity, R.id.dash_curMonthName));
        assertEquals("0,00 €", text(activity, R.id.dash_curMonthIncome));
        assertEquals("0,00 €", text(activity, R.id.dash_curMonthBudget));
    }

    @Test
    public void dashboardShowsThisMonthsIncomeExpenseAndBalance() {
        BeanExpense expense = new BeanExpense();
        expense.setExpenseCategoryID("1");
        // The amount has a decimal comma. The expected 12,50 € shows the dashboard still reads it
        // as 12.50.
        expense.setExpenseAmount("12,50");
        expense.setExpenseMonth(MONTH);
        expense.setExpenseYear(YEAR);
        new DB_Expense(RuntimeEnvironment.getApplication()).insertData(expense);
        // the same month of another year stays out of this month's figures
        expense.setExpenseYear("2001");
        // The same bean is inserted again with only the year changed. This second row matches the
        // month but must not be counted.
        new DB_Expense(RuntimeEnvironment.getApplication()).insertData(expense);
        BeanIncome income = new BeanIncome();
        income.setIncomeCategoryID("1");
        income.setIncomeAmount("1500");
        income.setIncomeMonth(MONTH);
        income.setIncomeYear(YEAR);
        new DB_Income(RuntimeEnvironment.getApplication()).insertData(income);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("1.500,00 €", text(activity, R.id.dash_curMonthIncome));
        assertEquals("12,50 €", text(activity, R.id.dash_curMonthExpense));
        // Balance is income minus this month's expense: 1500 − 12.50 = 1487.50, shown with a dot
        // as the thousands separator.
        assertEquals("1.487,50 €", text(activity, R.id.dash_curMonthBalance));
    }

    @Test
    public void buttonsOpenTheirScreensAndShareSendsText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.income, R.id.expense, R.id.history, R.id.statistics, R.id.reminder};
        Class<?>[] screens = {IncomeActivity.class, ExpenseActivity.class, HistoryActivity.class,
                StatisticsActivity.class, ReminderActivity.class};
        // Each click is followed by popping the next started intent, so the two arrays must stay
        // in matching order.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Krötencheck"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The first press only shows the hint and arms the exit. Idling lets the snackbar show so
        // its text view can be found.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Drücke nochmal zurück, um Krötencheck zu verlassen", hint.getText().toString());
        assertFalse(activity.isFinishing());

        // after 2 s the first press no longer counts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After the 2 s window this press counts as a first press again, so only the press right
        // after it finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void budgetDialogStoresTheBudgetAndTheRestartedDashboardShowsIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_item_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Füge dein monatliches Ziel hinzu!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // an empty field is no budget: the error shows, nothing is stored or reported
        dialog.findViewById(R.id.dash_option_btnAdd).performClick();
        assertEquals(activity.getString(R.string.err_msg_amount),
                ((TextInputLayout) dialog.findViewById(R.id.dash_layout_budget)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        EditText budget = dialog.findViewById(R.id.dash_edtBudget);
        budget.setText("250.5");
        // The field turns the typed point into a comma before the add button reads it.
        assertEquals("250,5", budget.getText().toString());
        dialog.findViewById(R.id.dash_option_btnAdd).performClick();

        assertEquals("Ziel erfolgreich gespeichert", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Saving starts a fresh MainActivity instead of updating this one. The budget is therefore
        // checked on an activity built from that intent: 250.5 shows as 250,50 €.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("250,50 €", text(restarted, R.id.dash_curMonthBudget));
    }
}
