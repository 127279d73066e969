/*
 * Launches the splash screen, checks that the app started LockScreenService, then runs that
 * service by hand with its start action and sends power-connected and screen-off broadcasts. After
 * five minutes of idle looper time, no activity may have started and no notification may have been
 * posted.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import a.a.a.a.a.services.LockScreenService;
import com.valrebex.diary.activity.SplashActivity;

/** The ad SDK's service starts at launch and, with its online config closed, shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

   @Test
   public void serviceStartsAndShowsNothingWhileConfigIsClosed() {
      Application app = app();
      open(SplashActivity.class, null);
      idle(3000);
      // Clears only the activity queue so that later checks see just the starts caused by the
      // service or the broadcasts; the service queue still holds the start made at launch.
      shadowOf(app).clearNextStartedActivities();
      assertEquals(LockScreenService.class.getName(),
            shadowOf(app).getNextStartedService().getComponent().getClassName());
      Robolectric.buildService(LockScreenService.class, new Intent("com.common.sdk.startservice"))
            .create().startCommand(0, 1);
      app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
      app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
      // 5 * 60000 ms is five minutes of main-looper time, so any work the broadcasts post within
      // that span runs before the checks.
      idle(5 * 60000);

      assertNull(shadowOf(app).getNextStartedActivity());
      NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
      assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
   }
}
