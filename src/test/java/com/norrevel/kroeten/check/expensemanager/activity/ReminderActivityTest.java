/*
 * Robolectric tests for adding reminders through the form, listing, opening and deleting them, and
 * showing one in detail. Each step is checked against the reminder table and the alarms held by
 * the shadow alarm manager. The helper gives each reminder an alarm keyed by its ID, so a deletion
 * is verified by which alarm is left and the ReminderID its pending intent carries. Taps and long
 * presses are sent as raw touch events to the recycler view, with the main looper advanced by hand
 * to pass the long-press delay.
 */
package com.norrevel.kroeten.check.expensemanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.norrevel.kroeten.check.expensemanager.Bean.BeanReminder;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Reminder;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.reminderServices.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {

    /**
     * Both fields use the application context the activities run under, so they see the rows and
     * alarms the activities create.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /**
     * Inserts a reminder due 15.01.2027 at 09:30, schedules its alarm for the current time under
     * the new row ID, and returns that ID.
     */
    private int reminder(String title) {
        BeanReminder reminder = new BeanReminder();
        reminder.setRemTitle(title);
        reminder.setRemDescription(title + " erledigen");
        reminder.setRemDate("15.01.2027");
        reminder.setRemTime("09:30");
        int id = new DB_Reminder(context).insertData(reminder);
        new AlarmReceiver().setAlarm(context, Calendar.getInstance(), id);
        return id;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void touch(RecyclerView list, View row, int action, long downTime) {
        // The event lands 5 px inside the row's top-left corner. Down and up share downTime, so
        // the recycler view treats them as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, row.getX() + 5, row.getY() + 5, 0));
    }

    private static void longPress(RecyclerView list, View row) {
        long downTime = SystemClock.uptimeMillis();
        touch(list, row, MotionEvent.ACTION_DOWN, downTime);
        // Holding one second before the up event outlasts the long-press timeout, so the row
        // reports a long click instead of a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, row, MotionEvent.ACTION_UP, downTime);
    }

    @Test
    public void addChecksTheFieldsThenStoresTheReminderAndSetsItsAlarm() {
        ReminderAddActivity activity = Robolectric.setupActivity(ReminderAddActivity.class);
        shadowOf(activity).clickMenuItem(R.id.rem_save_menu_item);
        // Validation stops at the first empty field: the title gets its error first, and only once
        // it is filled does the description get one, still with nothing stored.
        assertEquals("Titel eingeben", ((EditText) activity.findViewById(R.id.rem_title)).getError().toString());
        ((EditText) activity.findViewById(R.id.rem_title)).setText("Miete");
        shadowOf(activity).clickMenuItem(R.id.rem_save_menu_item);
        assertEquals("Beschreibung eingeben", ((EditText) activity.findViewById(R.id.rem_description)).getError().toString());
        assertTrue(new DB_Reminder(activity).selectAllReminder().isEmpty());

        ((EditText) activity.findViewById(R.id.rem_description)).setText("Miete überweisen");
        activity.findViewById(R.id.rem_date_linearlayout).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January. Together with 9:30 from the time picker, the form has a full due
        // time before saving.
        datePicker.updateDate(2027, 0, 15);
        datePicker.onClick(datePicker, DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.rem_time_linearlayout).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(9, 30);
        timePicker.onClick(timePicker, DialogInterface.BUTTON_POSITIVE);
        shadowOf(activity).clickMenuItem(R.id.rem_save_menu_item);

        BeanReminder stored = new DB_Reminder(activity).selectReminderByID(1);
        assertEquals("Miete", stored.getRemTitle());
        assertEquals("15.01.2027", stored.getRemDate());
        assertEquals("09:30", stored.getRemTime());
        // The date and time strings keep leading zeros, while the separate day, month, year, hour
        // and minute fields hold plain numbers, hence "15.1.2027 9:30".
        assertEquals("15.1.2027 9:30", stored.getRemDay() + "." + stored.getRemMonth() + "." + stored.getRemYear()
                + " " + stored.getRemHour() + ":" + stored.getRemMinute());
        Calendar due = Calendar.getInstance();
        due.set(2027, Calendar.JANUARY, 15, 9, 30, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Compared in whole seconds because due keeps the milliseconds from
        // Calendar.getInstance(), which set() does not clear.
        assertEquals(due.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // The first reminder in the empty table has ID 1, carried as a string extra in the alarm's
        // intent.
        assertEquals("1", shadowOf(alarm.operation).getSavedIntent().getStringExtra("ReminderID"));
        assertEquals("Erinnerung gespeichert", ShadowToast.getTextOfLatestToast().trim());
        assertEquals(ReminderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listShowsNewestFirstOpensTheDetailAndDeletesAfterYes() {
        // Arzt gets the lower ID, and Bank, inserted later, must be the list's first row.
        reminder("Arzt");
        int newest = reminder("Bank");
        ReminderActivity activity = Robolectric.setupActivity(ReminderActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rem_rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Bank", text(first, R.id.txtRemTitle_row));
        assertTrue(((ImageView) first.findViewById(R.id.imgRemClock_row)).getDrawable() instanceof TextDrawable);

        // A down and an up with no pause between them is a tap, which opens the detail screen with
        // that row's ID.
        long downTime = SystemClock.uptimeMillis();
        touch(list, first, MotionEvent.ACTION_DOWN, downTime);
        touch(list, first, MotionEvent.ACTION_UP, downTime);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReminderDetailDisplay.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(newest), detail.getStringExtra("ReminderID"));

        longPress(list, first);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Möchtest Du diese Erinnerung wirklich löschen?", shadowOf(ask).getTitle().toString());
        // Answering no must leave both the row and its alarm.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, new DB_Reminder(activity).selectAllReminder().size());
        assertEquals(2, alarms.getScheduledAlarms().size());

        longPress(list, first);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes deletes the Bank row and cancels only its alarm. The remaining alarm carries Arzt's
        // ID 1, and the adapter drops to one item.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new DB_Reminder(activity).selectAllReminder().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("1", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("ReminderID"));
    }

    @Test
    public void detailShowsTheReminder() {
        int id = reminder("Arzt");
        // The ID goes in as a string extra, matching how the list and the alarm pass it.
        Intent intent = new Intent(context, ReminderDetailDisplay.class).putExtra("ReminderID", String.valueOf(id));
        ReminderDetailDisplay activity = Robolectric.buildActivity(ReminderDetailDisplay.class, intent).setup().get();
        assertEquals("Arzt", text(activity.getWindow().getDecorView(), R.id.rem_title_detail));
        assertEquals("Arzt erledigen", text(activity.getWindow().getDecorView(), R.id.rem_description_detail));
        assertEquals("15.01.2027", text(activity.getWindow().getDecorView(), R.id.rem_tv_date_detail));
        assertEquals("09:30", text(activity.getWindow().getDecorView(), R.id.rem_tv_time_detail));
    }
}
