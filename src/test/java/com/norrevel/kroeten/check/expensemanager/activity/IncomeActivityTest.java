/*
 * Drives the income form as a user would. Saving with no amount, and again with a lone comma, must
 * show the amount error and store nothing. The test then picks a category, amount and date, saves,
 * and checks the single stored row field by field. This includes the payer and note the test never
 * typed, and that the amount field is cleared afterwards.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeCategory;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IncomeActivityTest {

    @Test
    public void savesAnIncomeWithCategoryAndPickedDate() {
        IncomeActivity activity = Robolectric.setupActivity(IncomeActivity.class);
        Spinner categories = activity.findViewById(R.id.spCategory);
        // Spinner items are category beans. Position 1 is "Nebenjob", and selecting it later
        // stores category ID "2".
        assertEquals("Nebenjob", ((BeanIncomeCategory) categories.getItemAtPosition(1)).getIncomeCategoryName());

        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        assertEquals(activity.getString(R.string.err_msg_amount),
                ((TextInputLayout) activity.findViewById(R.id.input_layout_Amount)).getError().toString());
        assertTrue(new DB_Income(activity).selectAllIncomeDetail().isEmpty());
        // a lone decimal comma is no amount either
        ((EditText) activity.findViewById(R.id.in_edtAmount)).setText(",");
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        assertTrue(new DB_Income(activity).selectAllIncomeDetail().isEmpty());

        categories.setSelection(1);
        // Idling lets the spinner's selection callback run before the amount is typed and saved.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.in_edtAmount)).setText("100");
        activity.findViewById(R.id.in_edtDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December. After the positive button the form
        // derives "01.12.2026", the month "Dezember" and year "2026".
        picker.updateDate(2026, 11, 1);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);

        ArrayList<BeanIncome> stored = new DB_Income(activity).selectAllIncomeDetail();
        assertEquals(1, stored.size());
        BeanIncome income = stored.get(0);
        assertEquals("100", income.getIncomeAmount());
        assertEquals("2", income.getIncomeCategoryID());
        assertEquals("99999", income.getIncomePayer());
        assertEquals("99999", income.getIncomeNote());
        assertEquals("01.12.2026", income.getIncomeDate());
        assertEquals("Dezember", income.getIncomeMonth());
        assertEquals("2026", income.getIncomeYear());
        assertEquals("", ((EditText) activity.findViewById(R.id.in_edtAmount)).getText().toString());
    }
}
