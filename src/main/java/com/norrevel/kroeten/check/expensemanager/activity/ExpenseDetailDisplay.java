/*
 * Shows one stored expense read-only. onCreate takes the id from the ExpenseID string extra, loads
 * the BeanExpense through DB_Expense, then looks up the category name by the category id saved
 * with that expense. The amount text is turned into a number and shown in German currency form.
 * The 99999 markers written for an empty payee or note become a dash and a hint text.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpense;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanExpenseCategory;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Expense;
import com.norrevel.kroeten.check.expensemanager.R;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

public class ExpenseDetailDisplay extends AppCompatActivity {

    private BeanExpense beanExpenseDetail;
    private BeanExpenseCategory beanGetCategoryName;
    private TextView txtExpenseDetailDate, txtExpenseDetailCategory, txtExpenseDetailAmount,
            txtExpenseDetailPayee, txtExpenseDetailNote;
    private int expenseID;
    private Double expenseAmount;
    private String ActionbarExpenseCategory;
    private DB_Expense dbExpense;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_detail_display);

        beanGetCategoryName = new BeanExpenseCategory();
        beanExpenseDetail = new BeanExpense();

        Objects.requireNonNull(getSupportActionBar()).setTitle("Detail Ausgabe");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Layout
        txtExpenseDetailDate = findViewById(R.id.ex_txtDate);
        txtExpenseDetailCategory = findViewById(R.id.ex_txtCategory);
        txtExpenseDetailAmount = findViewById(R.id.ex_txtAmount);
        txtExpenseDetailPayee = findViewById(R.id.ex_txtPayee);
        txtExpenseDetailNote = findViewById(R.id.ex_txtNotes);

        //Banner
        mAdView = findViewById(R.id.adView_expenseDetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent getExpenseID = getIntent();
        // The extra must be present and hold an integer string; requireNonNull throws when it is
        // missing, and parseInt throws on any other text.
        String strExpenseID = Objects.requireNonNull(getExpenseID.getStringExtra("ExpenseID"));
        expenseID = Integer.parseInt(strExpenseID);
        dbExpense = new DB_Expense(this);
        beanExpenseDetail = dbExpense.selectExpenseByID(expenseID);

        // BeanExpense Kategorie holen
        beanGetCategoryName = dbExpense.selectExpenseCategoryByID(Integer.parseInt(beanExpenseDetail.getExpenseCategoryID()));
        ActionbarExpenseCategory = beanGetCategoryName.getExpenseCategoryName();

        // Amounts are saved as typed, with a decimal comma. Replacing the comma makes the text
        // parsable, so "12,50" becomes 12.5 and is then shown in German currency style.
        expenseAmount = Double.parseDouble(beanExpenseDetail.getExpenseAmount().replace(",","."));
        txtExpenseDetailAmount.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(expenseAmount));

        txtExpenseDetailDate.setText(beanExpenseDetail.getExpenseDate());
        txtExpenseDetailCategory.setText(ActionbarExpenseCategory);

        // 99999 is the marker the entry screen stores when the payee was left empty.
        if(beanExpenseDetail.getExpensePayee().equals("99999")) {
            txtExpenseDetailPayee.setText(" - ");
        } else {
            txtExpenseDetailPayee.setText(beanExpenseDetail.getExpensePayee());
        }
        // The same marker for an empty note makes the label show the optional-note hint.
        if(beanExpenseDetail.getExpenseNote().equals("99999")) {
            txtExpenseDetailNote.setText("Beschreibung/Notiz (optional)  ");
        } else {
            txtExpenseDetailNote.setText(beanExpenseDetail.getExpenseNote());
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up only finishes this activity, returning to whichever screen opened it.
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
