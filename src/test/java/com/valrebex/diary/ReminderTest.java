package com.valrebex.diary;

import static com.valrebex.diary.SettingsDrawer.await;
import static com.valrebex.diary.SettingsDrawer.follow;
import static com.valrebex.diary.SettingsDrawer.openList;
import static com.valrebex.diary.SettingsDrawer.pick;
import static com.valrebex.diary.SettingsDrawer.press;
import static com.valrebex.diary.SettingsDrawer.seek;
import static com.valrebex.diary.SettingsDrawer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cloudapi.CloudApiServer;
import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.ReminderActivity;
import com.valrebex.diary.activity.SplashActivity;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.NotificationHelper;

/** J13: the reminder interval sets or cancels the alarm; the alarm's notification opens the app. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

   private static final long DAY = 24L * 60 * 60 * 1000;
   private final Context app = RuntimeEnvironment.getApplication();
   private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
   private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
   private CloudApiServer server;

   @Before
   public void startServer() {
      server = CloudApiServer.start(18080);
   }

   @After
   public void stopServer() {
      server.stop();
   }

   @Test
   public void reminderOfThreeDaysPostsANotificationThatOpensTheAppAndZeroTurnsItOff() throws Exception {
      NoteListActivity list = openList();
      ReminderActivity screen = follow(pick(list, "reminder"), ReminderActivity.class);
      assertEquals(app.getString(R.dimen.applock_vault_shadow_dx), text(screen, R.id.reminder_count));
      seek(screen, 3);
      assertEquals("3 " + app.getString(R.dimen.applock_custom_title_text), text(screen, R.id.reminder_count));
      screen.findViewById(R.id.done_button).performClick();

      assertTrue(screen.isFinishing());
      assertEquals(app.getString(R.dimen.charge_text_size), ShadowToast.getTextOfLatestToast());
      assertEquals(3, AppPrefs.getReminderInterval(app));
      assertEquals(3 * DAY, onlyAlarm().getIntervalMs());

      onlyAlarm().operation.send();
      shadowOf(Looper.getMainLooper()).idle();
      Notification posted = shadowOf(notifications).getAllNotifications().get(0);
      assertEquals(app.getString(R.dimen.com_facebook_likeboxcountview_border_width),
            posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

      posted.contentIntent.send();
      Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertTrue(opened.getBooleanExtra("from_notification", false));
      follow(opened, SplashActivity.class);
      assertTrue(await(() -> server.counters().containsKey("startup|startup_from_notification|startup_first")));
      assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

      screen = follow(pick(list, "reminder"), ReminderActivity.class);
      seek(screen, 0);
      screen.findViewById(R.id.done_button).performClick();
      assertEquals(0, AppPrefs.getReminderInterval(app));
      assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
      assertEquals(app.getString(R.dimen.charging_text_size), ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void backAsksOnlyAfterAChangeAndSavingReplacesTheAlarm() {
      ReminderActivity screen = open();
      screen.onBackPressed();
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      assertTrue(screen.isFinishing());
      assertEquals(-1, AppPrefs.getReminderInterval(app));

      AppPrefs.setReminderInterval(app, 1);
      NotificationHelper.rescheduleAlarms(app);
      screen = open();
      assertEquals(app.getString(R.dimen.applock_custom_title_height), text(screen, R.id.reminder_count));
      seek(screen, 4);
      screen.findViewById(R.id.back_button).performClick();
      press(DialogInterface.BUTTON_NEGATIVE);
      assertTrue(screen.isFinishing());
      assertEquals(1, AppPrefs.getReminderInterval(app));
      assertEquals(DAY, onlyAlarm().getIntervalMs());

      screen = open();
      seek(screen, 4);
      screen.onBackPressed();
      assertFalse(screen.isFinishing());
      press(DialogInterface.BUTTON_POSITIVE);
      assertTrue(screen.isFinishing());
      assertEquals(4, AppPrefs.getReminderInterval(app));
      assertEquals(4 * DAY, onlyAlarm().getIntervalMs());
   }

   @Test
   public void bootReschedulesTheStoredReminder() {
      AppPrefs.setReminderInterval(app, 2);
      app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(2 * DAY, onlyAlarm().getIntervalMs());
   }

   private static ReminderActivity open() {
      return Robolectric.buildActivity(ReminderActivity.class).setup().get();
   }

   private ScheduledAlarm onlyAlarm() {
      List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
      assertEquals(1, scheduled.size());
      return scheduled.get(0);
   }
}
