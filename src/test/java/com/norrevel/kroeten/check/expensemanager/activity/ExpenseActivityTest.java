/*
 * Drives ExpenseActivity's form under Robolectric. The first test rejects an empty amount and a
 * lone comma without storing anything. It then saves an expense with a chosen category and a
 * picked date, sees the confirmation and the cleared amount field, and saves a second, barer
 * expense. Both stored rows are read back. The second test checks that Up starts MainActivity and
 * finishes the form.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpenseCategory;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ExpenseActivityTest {

    @Test
    public void savesAnExpenseWithCategoryAndPickedDate() {
        ExpenseActivity activity = Robolectric.setupActivity(ExpenseActivity.class);
        Spinner categories = activity.findViewById(R.id.spCategory);
        // Seven spinner entries; the one at position 1, "Miete", is stored as category ID "2"
        // below.
        assertEquals(7, categories.getCount());
        assertEquals("Miete", ((BeanExpenseCategory) categories.getItemAtPosition(1)).getExpenseCategoryName());

        // no amount: the error shows and nothing is stored
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        // The error is shown on the TextInputLayout around the amount field, not on the field
        // itself.
        assertEquals(activity.getString(R.string.err_msg_amount),
                ((TextInputLayout) activity.findViewById(R.id.input_layout_Amount)).getError().toString());
        assertTrue(new DB_Expense(activity).selectAllExpenseDetail().isEmpty());
        // a lone decimal comma is no amount either
        ((EditText) activity.findViewById(R.id.ex_edtAmount)).setText(",");
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        // A lone comma is not taken as a number, so the table stays empty.
        assertTrue(new DB_Expense(activity).selectAllExpenseDetail().isEmpty());

        categories.setSelection(1);
        ((EditText) activity.findViewById(R.id.ex_edtAmount)).setText("12,50");
        ((EditText) activity.findViewById(R.id.ex_edtPayee)).setText("Vermieter");
        activity.findViewById(R.id.ex_edtDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March, shown as "05.03.2025" and stored as
        // "März".
        picker.updateDate(2025, 2, 5);
        // Pressing the positive button runs the date listener that writes the field.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("05.03.2025", ((TextView) activity.findViewById(R.id.ex_edtDate)).getText().toString());
        // Running the queued main-thread work before and after saving lets the snackbar appear.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        shadowOf(Looper.getMainLooper()).idle();

        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Erfolgreich gespeichert!", snackbar.getText().toString());
        // After a save the amount field is cleared for the next entry.
        assertEquals("", ((EditText) activity.findViewById(R.id.ex_edtAmount)).getText().toString());

        // a second expense with no payee and no note
        ((EditText) activity.findViewById(R.id.ex_edtAmount)).setText("3");
        // Only the amount is filled in this time, so payee and note fall back to the placeholder.
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);

        ArrayList<BeanExpense> stored = new DB_Expense(activity).selectAllExpenseDetail();
        assertEquals(2, stored.size());
        BeanExpense first = stored.get(0);
        // The entered "12,50" is stored with a dot, as "12.50".
        assertEquals("12.50", first.getExpenseAmount());
        assertEquals("2", first.getExpenseCategoryID());
        assertEquals("Vermieter", first.getExpensePayee());
        assertEquals("99999", first.getExpenseNote());
        assertEquals("05.03.2025", first.getExpenseDate());
        assertEquals("März", first.getExpenseMonth());
        assertEquals("2025", first.getExpenseYear());
        assertEquals("99999", stored.get(1).getExpensePayee());
    }

    @Test
    public void upReturnsToTheDashboard() {
        ExpenseActivity activity = Robolectric.setupActivity(ExpenseActivity.class);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Up starts MainActivity explicitly and finishes, where HistoryActivity and
        // StatisticsActivity only finish.
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
