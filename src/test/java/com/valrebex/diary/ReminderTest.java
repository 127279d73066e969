/*
 * Exercises the reminder screen, AlarmManager scheduling and the notification the alarm posts. The
 * interval is picked in days on a seek bar. Done saves it and either keeps a repeating alarm of
 * interval times DAY or, for 0, cancels it. Back asks only after a change. onlyAlarm asserts
 * exactly one scheduled alarm, so every save must replace the alarm rather than add one. The cloud
 * rule is needed because SplashActivity, opened from the notification, reports a startup counter
 * to the server.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.ReminderActivity;
import com.valrebex.diary.activity.SplashActivity;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.NotificationHelper;

/** The reminder interval sets or cancels the alarm; the alarm's notification opens the app. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

   /**
    * One day in milliseconds, 86,400,000; three days is 259,200,000.
    */
   private static final long DAY = 24L * 60 * 60 * 1000;

   @Rule
   public final ExternalResource cloud = cloud();

   private final Application app = app();
   private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
   private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

   @Test
   public void reminderOfThreeDaysPostsANotificationThatOpensTheAppAndZeroTurnsItOff() throws Exception {
      NoteListActivity list = openList();
      pick(list, "reminder");
      ReminderActivity screen = follow(list);
      // With nothing stored, the label shows a fixed string resource instead of a count.
      assertEquals(app.getString(R.dimen.applock_vault_shadow_dx), text(screen, R.id.reminder_count));
      seek(screen, 3);
      // After seeking to 3, the label is the number, a space, then the unit string.
      assertEquals("3 " + app.getString(R.dimen.applock_custom_title_text), text(screen, R.id.reminder_count));
      tap(screen, R.id.done_button);
      closes(screen);

      // The toast text confirms a reminder was set; turning it off shows a different one.
      assertEquals(app.getString(R.dimen.charge_text_size), toast());
      assertEquals(3, AppPrefs.getReminderInterval(app));
      assertEquals(3 * DAY, onlyAlarm().getIntervalMs());

      // Fires the alarm's PendingIntent by hand; idle(0) then runs the queued work that posts the
      // notification.
      onlyAlarm().operation.send();
      idle(0);
      Notification posted = shadowOf(notifications).getAllNotifications().get(0);
      assertEquals(app.getString(R.dimen.com_facebook_likeboxcountview_border_width),
            posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

      // The notification's tap intent targets SplashActivity and carries from_notification = true.
      posted.contentIntent.send();
      Intent opened = shadowOf(app).getNextStartedActivity();
      assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
      assertTrue(opened.getBooleanExtra("from_notification", false));
      open(SplashActivity.class, opened);
      // Splash, started from the notification, reports that startup counter and clears the
      // notification.
      waitFor(() -> server.counters().containsKey("startup|startup_from_notification|startup_first"));
      assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

      pick(list, "reminder");
      screen = follow(list);
      seek(screen, 0);
      tap(screen, R.id.done_button);
      assertEquals(0, AppPrefs.getReminderInterval(app));
      assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
      assertEquals(app.getString(R.dimen.charging_text_size), toast());
   }

   @Test
   public void backAsksOnlyAfterAChangeAndSavingReplacesTheAlarm() {
      ReminderActivity screen = reminder();
      // With no change, back closes at once and nothing is stored, so the interval reads -1.
      screen.onBackPressed();
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      assertTrue(screen.isFinishing());
      assertEquals(-1, AppPrefs.getReminderInterval(app));

      AppPrefs.setReminderInterval(app, 1);
      // Stores a one-day reminder and schedules it, so this screen starts from a saved state.
      NotificationHelper.rescheduleAlarms(app);
      screen = reminder();
      assertEquals(app.getString(R.dimen.applock_custom_title_height), text(screen, R.id.reminder_count));
      seek(screen, 4);
      tap(screen, R.id.back_button);
      // The negative answer discards the change to 4, so the one-day alarm stays.
      answer(DialogInterface.BUTTON_NEGATIVE);
      assertTrue(screen.isFinishing());
      assertEquals(1, AppPrefs.getReminderInterval(app));
      assertEquals(DAY, onlyAlarm().getIntervalMs());

      screen = reminder();
      seek(screen, 4);
      screen.onBackPressed();
      assertFalse(screen.isFinishing());
      // The positive answer saves 4 and replaces the alarm, which onlyAlarm confirms is still
      // single.
      answer(DialogInterface.BUTTON_POSITIVE);
      assertTrue(screen.isFinishing());
      assertEquals(4, AppPrefs.getReminderInterval(app));
      assertEquals(4 * DAY, onlyAlarm().getIntervalMs());
   }

   @Test
   public void bootReschedulesTheStoredReminder() {
      AppPrefs.setReminderInterval(app, 2);
      // The boot broadcast makes the app reschedule from the stored interval: 2 days gives
      // 172,800,000 ms.
      app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
      idle(0);
      assertEquals(2 * DAY, onlyAlarm().getIntervalMs());
   }

   private static ReminderActivity reminder() {
      return open(ReminderActivity.class, null);
   }

   private ScheduledAlarm onlyAlarm() {
      List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
      assertEquals(1, scheduled.size());
      return scheduled.get(0);
   }
}
