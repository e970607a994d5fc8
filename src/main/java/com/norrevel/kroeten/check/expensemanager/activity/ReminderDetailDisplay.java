/*
 * Shows one stored reminder's title, description, date and time, loaded from DB_Reminder by the ID
 * that the list screen passes in the "ReminderID" extra. All loading happens once in onCreate, and
 * nothing in this class writes the fields back.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanReminder;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Reminder;
import com.norrevel.kroeten.check.expensemanager.R;

import java.util.Objects;

public class ReminderDetailDisplay extends AppCompatActivity {
    //Ad
    private AdView mAdView;

    private EditText edtrem_detail_title, edtrem_detail_description;
    private TextView tvrem_detail_date, tvrem_detail_time;
    private DB_Reminder dbReminderDetail;
    private BeanReminder bnReminderDetail;

    private int detail_remID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_detail_display);

        //Toolbar
        Objects.requireNonNull(getSupportActionBar()).setTitle("Erinnerung");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //Find ID
        edtrem_detail_title = findViewById(R.id.rem_title_detail);
        edtrem_detail_description = findViewById(R.id.rem_description_detail);
        tvrem_detail_date = findViewById(R.id.rem_tv_date_detail);
        tvrem_detail_time = findViewById(R.id.rem_tv_time_detail);
        //Ad
        mAdView = findViewById(R.id.adView_remDetailActivity);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        //Database
        dbReminderDetail = new DB_Reminder(ReminderDetailDisplay.this);
        // The extra is a String. requireNonNull throws NullPointerException when it is missing,
        // and parseInt throws NumberFormatException on non-numeric text; either exception stops
        // onCreate before anything is shown.
        detail_remID = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra(
                "ReminderID")));
        // The returned bean is used at once, so this relies on selectReminderByID finding a row
        // for the ID.
        bnReminderDetail = dbReminderDetail.selectReminderByID(detail_remID);

        edtrem_detail_title.setText(bnReminderDetail.getRemTitle());
        edtrem_detail_description.setText(bnReminderDetail.getRemDescription());
        tvrem_detail_date.setText(bnReminderDetail.getRemDate());
        tvrem_detail_time.setText(bnReminderDetail.getRemTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing returns to the list screen, which stays open beneath because it did
                // not finish when it opened this one.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, resumed after super.onResume and destroyed before
        // super.onDestroy.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
