/*
 * Checks the alarm receiver in two ways. A fired alarm must post a notification built from the
 * stored reminder, under the reminder's ID, whose tap opens the reminder detail with that ID.
 * Cancelling must remove only the alarm for the given reminder ID.
 */
package com.norrevel.kroeten.check.expensemanager.reminderServices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norrevel.kroeten.check.expensemanager.Bean.BeanReminder;
import com.norrevel.kroeten.check.expensemanager.DBHelper.DB_Reminder;
import com.norrevel.kroeten.check.expensemanager.activity.ReminderDetailDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void theAlarmPostsANotificationThatOpensTheReminder() {
        BeanReminder reminder = new BeanReminder();
        reminder.setRemTitle("Miete");
        reminder.setRemDescription("Miete überweisen");
        int id = new DB_Reminder(context).insertData(reminder);
        // The alarm is due now, and only the ID links it to the stored title and description.
        new AlarmReceiver().setAlarm(context, Calendar.getInstance(), id);

        // Firing delivers the alarm's broadcast, and idling runs the receiver before the
        // notification is read.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the reminder ID, so the receiver must post it under
        // that ID.
        Notification notification = shadowOf(notifications).getNotification(id);
        assertEquals("Miete", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Miete überweisen", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReminderDetailDisplay.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(id), open.getStringExtra("ReminderID"));
    }

    @Test
    public void cancelAlarmRemovesOnlyThatReminder() {
        AlarmReceiver receiver = new AlarmReceiver();
        receiver.setAlarm(context, Calendar.getInstance(), 1);
        receiver.setAlarm(context, Calendar.getInstance(), 2);
        // Alarms are told apart by reminder ID, so cancelling 1 leaves exactly the alarm for 2.
        receiver.cancelAlarm(context, 1);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("2", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("ReminderID"));
    }
}
