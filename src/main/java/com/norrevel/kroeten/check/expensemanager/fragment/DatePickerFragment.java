/*
 * Shows a date picker dialog that opens on today's date and writes the picked date into static
 * fields and the date input of either the expense screen or the income screen. The int stored
 * under "Expense" in the arguments chooses the target: 1 means ExpenseActivity and any other value
 * means IncomeActivity. That value must arrive through setArguments before the user picks a date.
 */
package com.norrevel.kroeten.check.expensemanager.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.norrevel.kroeten.check.expensemanager.activity.ExpenseActivity;
import com.norrevel.kroeten.check.expensemanager.activity.IncomeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Target selector copied from the arguments; it stays 0 until setArguments runs, and 0 routes
     * to the income screen.
     */
    private int status;
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);

    public DatePickerFragment() {
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The value is read once, when the caller attaches the bundle, and a missing key reads as
        // 0.
        status = args.getInt("Expense");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Store the chosen date in the expense or income screen
        if (status == 1) {
            Calendar mChosenDate = Calendar.getInstance();
            // DatePicker months are zero-based like Calendar's, so they pass through unchanged:
            // month 0 and day 7 are formatted as "07.01." followed by the year.
            mChosenDate.set(year, month, day);
            ExpenseActivity.monthname = mChosenDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            ExpenseActivity.year = year;
            ExpenseActivity.month = month;
            ExpenseActivity.date = day;
            ExpenseActivity.ex_inputDate.setText(dateFormatter.format(mChosenDate.getTime()));
        } else {
            Calendar mChosenDate = Calendar.getInstance();
            mChosenDate.set(year, month, day);
            IncomeActivity.monthname = mChosenDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            IncomeActivity.year = year;
            IncomeActivity.month = month;
            IncomeActivity.date = day;
            IncomeActivity.in_inputDate.setText(dateFormatter.format(mChosenDate.getTime()));
        }
    }
}
