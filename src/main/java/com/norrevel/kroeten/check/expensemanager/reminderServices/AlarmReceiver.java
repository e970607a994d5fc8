/*
 * Schedules, cancels and delivers the notification of a reminder. setAlarm registers an exact
 * wake-up alarm whose broadcast comes back to onReceive. onReceive loads the reminder by ID, makes
 * sure the channel exists and posts a notification that opens the reminder's detail screen.
 * setAlarm and cancelAlarm work together only through alarmIntent, which builds the same
 * PendingIntent for the same ID, and the ID also serves as the notification ID.
 */
package com.norrevel.kroeten.check.expensemanager.reminderServices;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanReminder;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Reminder;
import com.norrevel.kroeten.check.expensemanager.R;
import com.norrevel.kroeten.check.expensemanager.activity.ReminderDetailDisplay;

import java.util.Calendar;

/**
 * The alarm of a reminder. Its PendingIntent is keyed by the reminder's ID, so cancelAlarm with the
 * same ID removes it. When it goes off, the reminder's title and description are posted as a
 * notification that opens ReminderDetailDisplay.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The same ID names the channel when it is created and when the notification is built;
     * creating a channel that already exists does not make a second one.
     */
    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The ID travels as a String, as ReminderDetailDisplay reads it
        String remID = intent.getStringExtra("ReminderID");
        // alarmIntent always writes the ID with String.valueOf, so it parses back; a missing extra
        // would throw here.
        int id = Integer.parseInt(remID);
        BeanReminder reminder = new DB_Reminder(context).selectReminderByID(id);

        Intent detail = new Intent(context, ReminderDetailDisplay.class);
        detail.putExtra("ReminderID", remID);
        // A receiver has no activity task of its own, so the activity must start in a new task.
        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the reminder ID as the request code keeps each reminder's tap action separate.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and FLAG_IMMUTABLE is
        // required on Android 12 and later.
        PendingIntent openDetail = PendingIntent.getActivity(context, id, detail,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; on older versions NotificationCompat
        // ignores the channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Erinnerungen", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting under the reminder ID replaces an earlier notification of the same reminder
        // instead of adding a second one; auto-cancel removes it when tapped.
        notificationManager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(reminder.getRemTitle())
                .setContentText(reminder.getRemDescription())
                .setContentIntent(openDetail)
                .setAutoCancel(true)
                .build());
    }

    public void setAlarm(Context context, Calendar calendar, int reminderID) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires once at the calendar's wall-clock time and wakes the device; a time
        // already past fires right away.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent(context, reminderID));
    }

    public void cancelAlarm(Context context, int reminderID) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel matches an equal PendingIntent, meaning the same target and request code, so it
        // must be built exactly as in setAlarm.
        alarmManager.cancel(alarmIntent(context, reminderID));
    }

    private PendingIntent alarmIntent(Context context, int reminderID) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("ReminderID", String.valueOf(reminderID));
        // Intent equality ignores extras, so the request code is what keeps one reminder's alarm
        // from replacing another's.
        return PendingIntent.getBroadcast(context, reminderID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
