/*
 * Collects a reminder's title, description, date and time, saves it through DB_Reminder and
 * schedules an alarm for it. onCreate fills the date and time TextViews with the current moment
 * and seeds rem_year, rem_month, rem_day, rem_hour and rem_minute, which the picker listeners
 * overwrite when the user confirms a choice. The save menu item runs submitForm. It validates the
 * fields, inserts the row, builds rem_calendar from the picked values and passes it with the new
 * row's ID to AlarmReceiver, then returns to a new ReminderActivity. These picked values feed both
 * the stored reminder and the alarm moment.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanReminder;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Reminder;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.reminderServices.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ReminderAddActivity extends AppCompatActivity {
    private LinearLayout rem_main_linearLayout, rem_dateLayout, rem_timeLayout;
    private EditText rem_edtTitle, rem_edtDescription;
    private TextView rem_tvDate, rem_tvTime;
    private ImageView rem_imgDate, rem_imgTime;
    /**
     * rem_calendar supplies the initial date fields and later becomes the alarm moment;
     * rem_reset_calendar only formats today's date for the TextView.
     */
    private Calendar rem_calendar, rem_reset_calendar;
    /**
     * rem_month is 0-based as in Calendar, so January is 0; submitForm adds 1 only for the bean.
     */
    private int rem_year, rem_month, rem_day;
    /**
     * Ids for showDialog and onCreateDialog; they only need to differ from each other.
     */
    private static final int DATE_PICKER_ID = 1111;
    private DB_Reminder dbReminder;
    //Time Picker
    private int rem_hour, rem_minute;
    private static final int TIME_PICKER_ID = 2222;
    private Calendar rem_time_calendar, rem_reset_time_calendar;
    /**
     * AM/PM marker of the last confirmed time, formatted in the German locale. It stays empty when
     * the time picker was never confirmed and is stored as the reminder's zone.
     */
    private String format = "";
    Date date;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_add);
        //Toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        rem_edtTitle = findViewById(R.id.rem_title);
        rem_edtDescription = findViewById(R.id.rem_description);
        rem_tvDate = findViewById(R.id.rem_tv_date);
        rem_tvTime = findViewById(R.id.rem_tv_time);
        rem_imgDate = findViewById(R.id.rem_img_date);
        rem_imgTime = findViewById(R.id.rem_img_time);
        //Ad
        mAdView = findViewById(R.id.adView_addRemActivity);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        //Date
        rem_calendar = Calendar.getInstance();
        rem_year = rem_calendar.get(Calendar.YEAR);
        rem_month = rem_calendar.get(Calendar.MONTH);
        rem_day = rem_calendar.get(Calendar.DAY_OF_MONTH);
        //set current date into Textview
        rem_reset_calendar = Calendar.getInstance();
        // dd and MM are zero-padded, e.g. day 5 with month index 2 shows as 05.03 followed by the
        // four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
        rem_tvDate.setText(simpleDateFormat.format(rem_reset_calendar.getTime()));
        //Time
        rem_time_calendar = Calendar.getInstance();
        rem_hour = rem_time_calendar.get(Calendar.HOUR_OF_DAY);
        rem_minute = rem_time_calendar.get(Calendar.MINUTE);
        //set current time into Textview
        rem_reset_time_calendar = Calendar.getInstance();
        // HH is the 24-hour clock, so 9:05 in the evening shows as 21:05.
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);
        rem_tvTime.setText(simpleTimeFormat.format(rem_reset_time_calendar.getTime()));

        rem_dateLayout = findViewById(R.id.rem_date_linearlayout);
        rem_timeLayout = findViewById(R.id.rem_time_linearlayout);

        rem_main_linearLayout = findViewById(R.id.rem_add_linearlayout);
        //Database
        dbReminder = new DB_Reminder(ReminderAddActivity.this);
        //Click picker button
        rem_dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_PICKER_ID);
            }
        });
        //Click time picker button
        rem_timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(TIME_PICKER_ID);
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                return new DatePickerDialog(this, pickerListener, rem_year, rem_month, rem_day);
            case TIME_PICKER_ID:
                return new TimePickerDialog(this, timePickerListener, rem_hour, rem_minute, true);

        }
        return null;
    }

    //Get date into TextView
    private final DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            rem_year = selectedYear;
            rem_month = selectedMonth;
            rem_day = selectedDay;
            // set selected date into Text View
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
            // rem_calendar keeps its old hour and minute here; submitForm sets them before
            // scheduling.
            rem_calendar.set(selectedYear, selectedMonth, selectedDay);
            rem_tvDate.setText(simpleDateFormat.format(rem_calendar.getTime()));
        }
    };
    //get time into TextView
    private final TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            rem_hour = selectedHour;
            rem_minute = selectedMinute;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);
            SimpleDateFormat amOrPm = new SimpleDateFormat("a", Locale.GERMANY);
            // Only hour and minute matter, because both formats below read nothing else; e.g. hour
            // 14 and minute 30 give "14:30" and the locale's afternoon marker.
            rem_time_calendar.set(0, 0, 0, rem_hour, rem_minute);
            rem_tvTime.setText(simpleDateFormat.format(rem_time_calendar.getTime()));
            format = amOrPm.format(rem_time_calendar.getTime());
        }
    };

    /**
     * Validation stops at the first failing field, in the order title, description, date, time, so
     * only that field shows its error.
     */
    private void submitForm() {
        if (!checkTitle()) {
            return;
        }
        if (!checkDescription()) {
            return;
        }
        if (!checkDate()) {
            return;
        }
        if (!checkTime()) {
            return;
        }
        BeanReminder beanReminder = new BeanReminder();
        int reminderID;

        // flag re-checks that each field is non-empty; nothing is saved or scheduled unless all
        // four pass.
        boolean flag = true;

        if (rem_edtTitle.getText().length() > 0) {
            beanReminder.setRemTitle(rem_edtTitle.getText().toString());
        } else {
            flag = false;
        }

        if (rem_edtDescription.getText().length() > 0) {
            beanReminder.setRemDescription(rem_edtDescription.getText().toString());
        } else {
            flag = false;
        }

        if (rem_tvDate.getText().length() > 0) {
            beanReminder.setRemDate(rem_tvDate.getText().toString());
            beanReminder.setRemDay(rem_day);
            // The bean's month is 1-based: month index 2 is stored as 3. rem_calendar below still
            // takes the raw 0-based value.
            beanReminder.setRemMonth(rem_month + 1);
            beanReminder.setRemYear(rem_year);
        } else {
            flag = false;
        }
        if (rem_tvTime.getText().length() > 0) {
            beanReminder.setRemTime(rem_tvTime.getText().toString());
            beanReminder.setRemHour(rem_hour);
            beanReminder.setRemMinute(rem_minute);
            beanReminder.setRemZone(format);
        } else {
            flag = false;
        }

        if (flag) {
            // The ID returned by insertData becomes the alarm id; ReminderActivity later cancels
            // with the number parsed from this row's ID.
            reminderID = dbReminder.insertData(beanReminder);
            // The alarm moment is rebuilt from the picked fields with seconds set to 0; e.g. day
            // 5, month index 2 and 14:30 give 14:30:00 on 5 March of the picked year.
            rem_calendar.set(Calendar.MONTH, rem_month);
            rem_calendar.set(Calendar.YEAR, rem_year);
            rem_calendar.set(Calendar.DAY_OF_MONTH, rem_day);
            rem_calendar.set(Calendar.HOUR_OF_DAY, rem_hour);
            rem_calendar.set(Calendar.MINUTE, rem_minute);
            rem_calendar.set(Calendar.SECOND, 0);

            AlarmReceiver remAlarm = new AlarmReceiver();
            remAlarm.setAlarm(getApplicationContext(), rem_calendar, reminderID);
            Toast.makeText(getApplicationContext(), "Erinnerung gespeichert ", Toast.LENGTH_SHORT).show();
            // A new list screen is started because the one that opened this screen finished
            // itself; its onCreate loads the list including this reminder.
            Intent intent = new Intent(getApplicationContext(), ReminderActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private boolean checkTitle() {
        // The text is trimmed, so a title of only spaces fails.
        if (rem_edtTitle.getText().toString().trim().isEmpty()) {
            rem_edtTitle.setError("Titel eingeben");
            requestFocus(rem_edtTitle);
            return false;
        } else {
            rem_edtTitle.setError(null);
        }
        return true;
    }

    private boolean checkDescription() {
        if (rem_edtDescription.getText().toString().trim().isEmpty()) {
            rem_edtDescription.setError("Beschreibung eingeben");
            requestFocus(rem_edtDescription);
            return false;
        } else {
            rem_edtDescription.setError(null);
        }
        return true;
    }

    private boolean checkDate() {
        // Rejects only the literal text "Date", ignoring case; it marks the error without
        // requesting focus.
        if (rem_tvDate.getText().toString().equalsIgnoreCase("Date")) {
            rem_tvDate.setError("Datum auswählen");
            return false;
        } else {
            rem_tvDate.setError(null);
        }
        return true;
    }

    private boolean checkTime() {
        if (rem_tvTime.getText().toString().equalsIgnoreCase("Time")) {
            rem_tvTime.setError("Zeit auswählen");
            return false;
        } else {
            rem_tvTime.setError(null);
        }
        return true;
    }

    private void requestFocus(View view) {
        // Forces the soft keyboard visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rem_save_menu_option, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rem_save_menu_item:
                submitForm();
                // The keyboard is hidden whatever submitForm decided; requireNonNull throws if the
                // service is absent.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow(rem_main_linearLayout.getWindowToken(), 0);
                return true;
            case android.R.id.home:
                // Back only finishes; unlike a save, it starts no new list screen.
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
