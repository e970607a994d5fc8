/*
 * Collects one expense from a form and writes it through DB_Expense. onCreate fills the category
 * spinner from DB_ExpenseCategory, sets the date label to today, and keeps the chosen day, 1-based
 * month and year in tYear_ex, tMonth_ex and tDay_ex. The date picker listener, submitForm and
 * clear all share those three fields. The save menu item runs submitForm, which validates the
 * amount with checkAmount, fills a BeanExpense, looks up the month name through DB_Month, inserts
 * the row and then resets the form with clear. An empty payee or note is stored as the text 99999,
 * which the detail screen turns back into placeholders.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpenseCategory;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanMonthName;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_ExpenseCategory;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Month;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.adapater.ExpenseCategorySpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class ExpenseActivity extends AppCompatActivity {

    private TextInputLayout inputLayoutAmount, inputLayoutPayee, inputLayoutDate, inputLayoutNotes;
    private EditText ex_inputAmount, ex_inputPayee, ex_inputNotes;
    private TextView ex_txtDate;
    public static EditText ex_inputDate;
    private Button ex_btnSave, ex_btnCancel;
    private LinearLayout linearLayout;
    private SimpleDateFormat dateFormatter;
    DatePickerDialog dateDialog;
    private DB_Expense dbexpense;
    private DB_ExpenseCategory dbexpensecategory;
    private DB_Month dbMonth_ex;
    private ArrayList<BeanExpenseCategory> arrayExpenseCategory;
    /**
     * These are the selected date parts. The month is 1-based, so January is 1, unlike
     * Calendar.MONTH, which starts at 0.
     */
    private int tYear_ex, tMonth_ex, tDay_ex;
    /**
     * The picker moves ex_today_calendar, which backs the label. ex_reset_calendar keeps the
     * moment onCreate ran, so clear() sets the date back to the day the screen was opened, not to
     * the time of clearing.
     */
    private Calendar ex_today_calendar, ex_reset_calendar;
    private Spinner expense_spCategory;
    /**
     * This category id is saved with the expense. It stays "1" until the spinner reports a
     * selection, and from then on it is the text of the selected row's id view.
     */
    private String expensecategoryID = "1";
    public static int date, year, month;
    public static String monthname;
    private BeanMonthName bnMonth_ex;
    private AdView mAdView;
    boolean dec = false;


    /**
     * This id is shared by showDialog, onCreateDialog and onPrepareDialog; onCreateDialog builds
     * no dialog for any other id.
     */
    private static final int DATE_PICKER_ID = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);
        // requireNonNull throws if the theme gives no action bar, so the next line uses the bar
        // without another check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        dbexpense = new DB_Expense(this);
        dbexpensecategory = new DB_ExpenseCategory(this);
        dbMonth_ex = new DB_Month(this);

        // Layout Rahmen
        linearLayout = findViewById(R.id.expense_linearlayout);

        //Banner
        mAdView = findViewById(R.id.adView_expense);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Layout
        inputLayoutAmount = findViewById(R.id.input_layout_Amount);
        inputLayoutPayee = findViewById(R.id.input_layout_Payee);
        inputLayoutNotes = findViewById(R.id.input_layout_Notes);
        ex_inputAmount = findViewById(R.id.ex_edtAmount);
        ex_inputPayee = findViewById(R.id.ex_edtPayee);
        ex_inputNotes = findViewById(R.id.ex_edtNotes);
        expense_spCategory = findViewById(R.id.spCategory);
        ex_txtDate = findViewById(R.id.ex_edtDate);

        // ExpenseCategory Spinner
        arrayExpenseCategory = dbexpensecategory.selectAllExpenseCategory();
        ExpenseCategorySpinnerAdapter expenseCategorySpinnerAdapter;
        expenseCategorySpinnerAdapter = new ExpenseCategorySpinnerAdapter(this, arrayExpenseCategory);
        expense_spCategory.setAdapter(expenseCategorySpinnerAdapter);
        expense_spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the TextView inside the selected row rather than derived
                // from position, so the stored id is whatever text that row view carries.
                TextView categoryIdView = view.findViewById(R.id.ex_spinner_category_inflate_tv_id);
                expensecategoryID = categoryIdView.getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // DatePickerDialog
        dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
        ex_today_calendar = Calendar.getInstance();
        tYear_ex = ex_today_calendar.get(Calendar.YEAR);
        // Adding 1 turns Calendar's 0-based month into the 1-based value kept in tMonth_ex and
        // later passed to SelectMonthName.
        tMonth_ex = ex_today_calendar.get(Calendar.MONTH) + 1;
        tDay_ex = ex_today_calendar.get(Calendar.DAY_OF_MONTH);
        ex_txtDate.setText(dateFormatter.format(ex_today_calendar.getTime()));
        ex_reset_calendar = Calendar.getInstance();
        ex_txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is a managed dialog. It is built by onCreateDialog on the first call with
                // the date held then, and later calls reuse that instance (see onPrepareDialog).
                showDialog(DATE_PICKER_ID);
            }
        });
    }
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                // The picker expects a 0-based month, tMonth_ex stays 1-based
                return new DatePickerDialog(this, pickerListener_expense, tYear_ex, tMonth_ex - 1, tDay_ex);
        }
        // Any id other than DATE_PICKER_ID gets no dialog.
        return null;
    }
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // The reused picker opens on the date the label shows, also after clear() reset it.
        if (id == DATE_PICKER_ID) {((DatePickerDialog) dialog).updateDate(tYear_ex, tMonth_ex - 1, tDay_ex);}
    }
    /**
     * The picked date is stored both in the three t*_ex fields and in ex_today_calendar, so the
     * label, the next opening of the picker and submitForm all agree. For example, selectedMonth 2
     * becomes tMonth_ex 3.
     */
    private final DatePickerDialog.OnDateSetListener pickerListener_expense = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            tYear_ex = selectedYear;
            tMonth_ex = selectedMonth + 1;
            tDay_ex = selectedDay;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
            ex_today_calendar.set(selectedYear, selectedMonth, selectedDay);
            ex_txtDate.setText(simpleDateFormat.format(ex_today_calendar.getTime()));
        }
    };
    /**
     * Builds a BeanExpense from the form and inserts it. The day, month and year come from the
     * t*_ex fields, not from parsing the label text.
     */
    private void submitForm() {
        // Blank amounts and a lone decimal comma stop here, before anything is written.
        if (!checkAmount()) {return;}

        BeanExpense details = new BeanExpense();

        boolean submitValid = false;

        // checkAmount has already shown that the field holds a digit, so this branch sets
        // submitValid. The amount is stored exactly as typed, including a decimal comma.
        if (ex_inputAmount.getText().length() > 0) {
            submitValid = true;
            details.setExpenseAmount(ex_inputAmount.getText().toString());
        }

        if (ex_inputPayee.getText().length() > 0) {
            details.setExpensePayee(ex_inputPayee.getText().toString());
        } else {
            // An empty payee is stored as the text 99999, the marker ExpenseDetailDisplay checks
            // before showing a dash.
            details.setExpensePayee(String.valueOf(99999));
        }

        if (ex_txtDate.getText().length() > 0) {
            // tMonth_ex is 1-based, and the month column gets the name DB_Month returns for it.
            // Day and year are stored as numbers in text form.
            bnMonth_ex = dbMonth_ex.SelectMonthName(tMonth_ex);
            details.setExpenseDate(ex_txtDate.getText().toString());
            details.setExpenseDay(String.valueOf(tDay_ex));
            details.setExpenseMonth(String.valueOf(bnMonth_ex.getMonthName()));
            details.setExpenseYear(String.valueOf(tYear_ex));
        } else {
            // An empty date label blocks both the insert and the reset of the form.
            submitValid = false;
        }

        if (ex_inputNotes.getText().length() > 0) {
            details.setExpenseNote(ex_inputNotes.getText().toString());
        } else {
            // An empty note is stored as 99999, and the detail screen shows its hint text in place
            // of that marker.
            details.setExpenseNote(String.valueOf(99999));
        }

        details.setExpenseCategoryID(expensecategoryID);

        // clear() runs only after a successful insert, so the form keeps its input whenever
        // nothing was written.
        if (submitValid == true) {
            dbexpense.insertData(details);
            clear();
        }
        // Popup auf Snackbar
        inputLayoutAmount.setErrorEnabled(false);
        inputLayoutPayee.setErrorEnabled(false);
        inputLayoutNotes.setErrorEnabled(false);
        Snackbar.make(linearLayout, "Erfolgreich gespeichert!", BaseTransientBottomBar.LENGTH_SHORT).show();
    }
    /**
     * Resets the form for the next entry. Amount, payee and note are emptied, the date label and
     * its three fields are taken from ex_reset_calendar, and the spinner goes back to its first
     * row.
     */
    private void clear() {
        ex_inputAmount.setText("");
        ex_txtDate.setText(dateFormatter.format(ex_reset_calendar.getTime()));
        tYear_ex = ex_reset_calendar.get(Calendar.YEAR);
        tMonth_ex = ex_reset_calendar.get(Calendar.MONTH) + 1;
        tDay_ex = ex_reset_calendar.get(Calendar.DAY_OF_MONTH);
        ex_inputNotes.setText("");
        ex_inputPayee.setText("");
        expense_spCategory.setSelection(0);
    }
    private boolean checkAmount() {
        // The amount must hold a digit: an empty field or a lone decimal comma is no amount.
        if (ex_inputAmount.getText().toString().replaceAll("[,.\\s]", "").isEmpty()) {
            inputLayoutAmount.setError(getString(R.string.err_msg_amount));
            requestFocus(ex_inputAmount);
            return false;
        } else {
            inputLayoutAmount.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ex_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        InputMethodManager inputMethodManager;
        switch (item.getItemId()) {
            // Save runs submitForm, then moves focus back to the amount field and hides the
            // keyboard from the form's window.
            case R.id.menu_item_save:
                submitForm();
                requestFocus(ex_inputAmount);
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(linearLayout.getWindowToken(), 0);
                return true;
            case android.R.id.home:
                // CLEAR_TOP brings an existing MainActivity forward and drops the activities above
                // it; finish() also removes this activity.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    // Banner
    @Override
    public void onPause() {
        if (mAdView != null) {mAdView.pause();}
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {mAdView.resume();}
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {mAdView.destroy();}
        super.onDestroy();
    }
}
