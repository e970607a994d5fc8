/*
 * Collects one income entry and writes it through DB_Income. onCreate fills the category spinner
 * from DB_IncomeCategory, sets the date label to today, and keeps the day, 1-based month and year
 * in tYear, tMonth and tDay. The picker listener, submitForm and clear all share those three
 * fields. The save menu item calls submitForm, which checks the amount with checkAmount, fills a
 * BeanIncome, gets the month name from DB_Month, inserts the row and clears the form. An empty
 * payer or note is stored as the text 99999.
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

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeCategory;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanMonthName;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_IncomeCategory;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Month;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.adapater.IncomeCategorySpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class IncomeActivity extends AppCompatActivity {

    private TextInputLayout in_inputLayoutAmount, in_inputLayoutPayer, in_inputLayoutDate, in_inputLayoutNotes;
    private EditText in_inputAmount, in_inputPayer, in_inputNotes;
    private TextView in_txtDate;
    public static EditText in_inputDate;
    private Button income_btnSave, income_btnCancel;
    private SimpleDateFormat dateFormatter;
    DatePickerDialog dateDialog;
    /**
     * The picker moves in_today_calendar, which backs the label. in_reset_calendar holds the
     * moment onCreate ran, so clear() sets the date back to the day the screen opened.
     */
    private Calendar in_today_calendar, in_reset_calendar;
    private LinearLayout in_linearLayout;
    private DB_Income dbincome;
    private DB_IncomeCategory dbincomecategory;
    private DB_Month dbMonth_in;
    private BeanMonthName bnMonth_in;
    private ArrayList<BeanIncomeCategory> arrayIncomeCategory;
    /**
     * This category id is saved with the income entry. It stays "1" until the spinner reports a
     * selection, and then it takes the text of the selected row's id view.
     */
    private String incomecategoryID = "1";
    private Spinner income_spCategory;
    /**
     * Selected date parts, with a 1-based month, so January is 1.
     */
    private int tYear, tMonth, tDay;
    /**
     * Only this id makes onCreateDialog build the picker; onPrepareDialog reuses the same id.
     */
    private static final int DATE_PICKER_ID = 1111;
    public static int date, year, month;
    public static String monthname;
    private String strAmount;
    String strCategory, strDate, strPayer, strNote;
    boolean dec = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        in_linearLayout = findViewById(R.id.income_linearlayout);

        dbincome = new DB_Income(this);
        dbincomecategory = new DB_IncomeCategory(this);
        dbMonth_in = new DB_Month(this);


        // Category Spinner
        arrayIncomeCategory = dbincomecategory.selectAllIncomeCategory();
        income_spCategory = findViewById(R.id.spCategory);
        IncomeCategorySpinnerAdapter incomeCategorySpinnerAdapter;
        incomeCategorySpinnerAdapter = new IncomeCategorySpinnerAdapter(this, arrayIncomeCategory);
        income_spCategory.setAdapter(incomeCategorySpinnerAdapter);

        income_spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored id is the text of the TextView inside the chosen row, not a value
                // derived from position.
                TextView categoryIdView = view.findViewById(R.id.in_spinner_category_inflate_tv_id);
                incomecategoryID = categoryIdView.getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Layout Eingabefelder
        in_inputLayoutAmount = findViewById(R.id.input_layout_Amount);
        in_inputLayoutPayer = findViewById(R.id.input_layout_Payer);
        in_inputLayoutNotes = findViewById(R.id.input_layout_Notes);
        in_inputAmount = findViewById(R.id.in_edtAmount);
        in_inputPayer = findViewById(R.id.in_edtPayer);
        in_inputNotes = findViewById(R.id.in_edtNotes);
        in_txtDate = findViewById(R.id.in_edtDate);


        // Initialisierung DatePickerDialog
        dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
        in_today_calendar = Calendar.getInstance();
        tYear = in_today_calendar.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so adding 1 gives the 1-based tMonth passed later to
        // SelectMonthName.
        tMonth = in_today_calendar.get(Calendar.MONTH) + 1;
        tDay = in_today_calendar.get(Calendar.DAY_OF_MONTH);
        in_txtDate.setText(dateFormatter.format(in_today_calendar.getTime()));
        in_reset_calendar = Calendar.getInstance();

        // DatePickerDialog aufklappen bei Klick auf das Datumsfeld
        in_txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The picker expects a 0-based month, tMonth stays 1-based
                return new DatePickerDialog(this, pickerListener, tYear, tMonth - 1, tDay);
        }
        // Any other id yields no dialog.
        return null;
    }
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // The reused picker opens on the date the label shows, also after clear() reset it.
        if (id == DATE_PICKER_ID) {((DatePickerDialog) dialog).updateDate(tYear, tMonth - 1, tDay);}
    }
    /**
     * The picked date goes into tYear, tMonth and tDay and into in_today_calendar, so the label,
     * the next opening of the picker and submitForm agree. Picker month 11 is stored as tMonth 12.
     */
    private final DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            tYear = selectedYear;
            tMonth = selectedMonth + 1;
            tDay = selectedDay;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
            in_today_calendar.set(selectedYear, selectedMonth, selectedDay);
            in_txtDate.setText(simpleDateFormat.format(in_today_calendar.getTime()));
        }
    };
    /**
     * Builds a BeanIncome from the form and inserts it. The date parts come from tYear, tMonth and
     * tDay rather than from parsing the label.
     */
    private void submitForm() {
        // Blank amounts and a lone decimal comma stop here, before anything is written.
        if (!checkAmount()) {return;}

        BeanIncome details = new BeanIncome();
        // This new bean is replaced by the DB_Month result whenever the date label is non-empty.
        bnMonth_in = new BeanMonthName();
        boolean submitValid = false;

        // After checkAmount passed, the field holds a digit, so this branch runs and sets
        // submitValid. The amount text is stored as typed.
        if (in_inputAmount.getText().length() > 0) {
            submitValid = true;
            details.setIncomeAmount(in_inputAmount.getText().toString());
        }

        if (in_inputPayer.getText().length() > 0) {
            details.setIncomePayer(in_inputPayer.getText().toString());
        } else {
            // An empty payer is stored as the marker text 99999.
            details.setIncomePayer(String.valueOf(99999));
        }

        if (in_txtDate.getText().length() > 0) {
            // tMonth is 1-based, and the month column receives the name DB_Month returns for it.
            // Day and year are stored as numbers in text form.
            bnMonth_in = dbMonth_in.SelectMonthName(tMonth);
            details.setIncomeDate(in_txtDate.getText().toString());
            details.setIncomeDay(String.valueOf(tDay));
            details.setIncomeMonth(String.valueOf(bnMonth_in.getMonthName()));
            details.setIncomeYear(String.valueOf(tYear));
        } else {
            // An empty date label stops both the insert and the reset.
            submitValid = false;
        }

        if (in_inputNotes.getText().length() > 0) {
            details.setIncomeNote(in_inputNotes.getText().toString());
        } else {
            // An empty note is stored as the marker text 99999.
            details.setIncomeNote(String.valueOf(99999));
        }

        details.setIncomeCategoryID(incomecategoryID);

        // The form is cleared only after the insert, so nothing typed is lost when the insert is
        // skipped.
        if (submitValid == true) {
            dbincome.insertData(details);
            clear();
        }
        // Popup auf Snackbar
        in_inputLayoutAmount.setErrorEnabled(false);
        in_inputLayoutPayer.setErrorEnabled(false);
        in_inputLayoutNotes.setErrorEnabled(false);
        Snackbar.make(in_linearLayout, "Erfolgreich gespeichert!", BaseTransientBottomBar.LENGTH_SHORT).show();
    }
    /**
     * Prepares the next entry. Amount, payer and note are emptied, the date and its three fields
     * are reset from in_reset_calendar, and the spinner returns to its first row.
     */
    private void clear() {
        in_inputAmount.setText("");
        in_txtDate.setText(dateFormatter.format(in_reset_calendar.getTime()));
        tYear = in_reset_calendar.get(Calendar.YEAR);
        tMonth = in_reset_calendar.get(Calendar.MONTH) + 1;
        tDay = in_reset_calendar.get(Calendar.DAY_OF_MONTH);
        in_inputNotes.setText("");
        in_inputPayer.setText("");
        income_spCategory.setSelection(0);
    }
    private boolean checkAmount() {
        // The amount must hold a digit: an empty field or a lone decimal comma is no amount.
        if (in_inputAmount.getText().toString().replaceAll("[,.\\s]", "").isEmpty()) {
            in_inputLayoutAmount.setError(getString(R.string.err_msg_amount));
            requestFocus(in_inputAmount);
            return false;
        } else {
            in_inputLayoutAmount.setErrorEnabled(false);
            strAmount = in_inputAmount.getText().toString().trim();
        }
        return true;
    }

    private void requestFocus(View view) {
        // The soft input mode is set to always visible only when the view took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.in_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        InputMethodManager inputMethodManager;

        switch (item.getItemId()) {
            // Save runs submitForm, hides the keyboard, then requests focus on the amount, which
            // sets the window to show the keyboard once focus is taken.
            case R.id.menu_item_save:
                submitForm();
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(in_linearLayout.getWindowToken(), 0);
                requestFocus(in_inputAmount);
                return true;
            case android.R.id.home:
                // CLEAR_TOP reuses a MainActivity already in the task and drops the activities
                // above it, and finish() closes this activity as well.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
