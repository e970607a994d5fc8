/*
 * Shows one income record read-only. It reads the record ID from the launching intent's "IncomeID"
 * string extra, then loads the record and its category name through DB_Income. It fills five text
 * views with the amount, payer, date, category and note. The amount is shown as German currency,
 * and the marker text "99999" in payer or note is replaced by a placeholder. The up arrow finishes
 * the screen, and an AdMob banner is loaded in onCreate and then paused, resumed and destroyed
 * with the activity lifecycle.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncome;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanIncomeCategory;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Income;
import com.norrevel.kroeten.check.expensemanager.R;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

public class IncomeDetailDisplay extends AppCompatActivity {

    /**
     * Both beans are created empty in onCreate and then replaced by the objects that the database
     * lookups return.
     */
    private BeanIncome beanIncomeDetail;
    private BeanIncomeCategory beanGetCategoryName;
    private DB_Income dbIncome;

    private TextView txtIncomeDetailAmount;
    private TextView txtIncomeDetailCategory;
    private TextView txtIncomeDetailDate;
    private TextView txtIncomeDetailPayer;
    private TextView txtIncomeDetailNote;

    private int incomeID;
    private String ActionbarIncomeCategory;
    private Double incomeAmount;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise they find no
        // views.
        setContentView(R.layout.activity_income_detail_display);

        //Beans for income and category
        beanGetCategoryName = new BeanIncomeCategory();
        beanIncomeDetail = new BeanIncome();

        txtIncomeDetailPayer  = findViewById(R.id.in_txtPayer);
        txtIncomeDetailNote = findViewById(R.id.in_txtNotes);
        txtIncomeDetailAmount = findViewById(R.id.in_txtAmount);
        txtIncomeDetailCategory= findViewById(R.id.in_txtCategory);
        txtIncomeDetailDate = findViewById(R.id.in_txtDate);

        // AdMOb
        mAdView = findViewById(R.id.adView_incomeDetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Objects.requireNonNull(getSupportActionBar()).setTitle("Detail Einnahme");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //Open Income Table
        dbIncome = new DB_Income(this);


        /*
            Get ID from intent
         */
        incomeID = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("IncomeID")));
        // The ID is required: a missing extra throws from requireNonNull, and text that isn't a
        // whole number throws NumberFormatException. The launcher must therefore pass the ID as a
        // decimal string.
        beanIncomeDetail = dbIncome.selectIncomeByID(incomeID);
        // The record stores its category ID as text, so it is parsed to int before the category
        // lookup; the name found is what the category field shows.
        beanGetCategoryName = dbIncome.selectIncomeCategoryByID(Integer.parseInt(beanIncomeDetail.getIncomeCategoryID()));
        ActionbarIncomeCategory = beanGetCategoryName.getIncomeCategoryName();

        //Data from IncomeTabel
        incomeAmount = Double.parseDouble(beanIncomeDetail.getIncomeAmount().replace(",","."));
        // The stored amount may use a comma as decimal separator. After it is swapped for a dot,
        // "12,50" parses to 12.5, and the German currency format shows it as 12,50 €.
        txtIncomeDetailAmount.setText(DecimalFormat.getCurrencyInstance(Locale.GERMANY).format(incomeAmount));
        txtIncomeDetailPayer.setText(beanIncomeDetail.getIncomePayer());
        txtIncomeDetailDate.setText(beanIncomeDetail.getIncomeDate());
        txtIncomeDetailCategory.setText(ActionbarIncomeCategory);

        //SetText of Payer and Note if it's optional
        if (beanIncomeDetail.getIncomePayer().equals("99999") ){
            // Payer and note both use the text "99999" to mean no value, so each shows a
            // placeholder instead; both getters must return non-null text because equals is called
            // on them.
            txtIncomeDetailPayer.setText(" - ");
        }else {
            txtIncomeDetailPayer.setText(beanIncomeDetail.getIncomePayer());
        }
        if (beanIncomeDetail.getIncomeNote().equals("99999") ){
            txtIncomeDetailNote.setText("Beschreibung/Notiz (optional)");
        }else {
            txtIncomeDetailNote.setText(beanIncomeDetail.getIncomeNote());
        }
    }
    //Actionbar (Arrow Option)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled here, and finish() closes this screen; every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
    //AdMob
    @Override
    public void onPause() {
        // The banner is paused before the superclass pause and resumed after the superclass
        // resume, and the null checks guard both calls.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    //AdMob
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    // Avoid memory leaks
    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity is torn down so that it releases its
        // resources.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
