package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a.a.a.a.a.services.LockScreenService;
import com.valrebex.diary.activity.SplashActivity;

/** J28: the ad SDK's service starts at launch and, with its online config closed, shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

   @Test
   public void serviceStartsAndShowsNothingWhileConfigIsClosed() {
      Application app = RuntimeEnvironment.getApplication();
      Robolectric.buildActivity(SplashActivity.class).setup();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
      shadowOf(app).clearNextStartedActivities();
      assertEquals(LockScreenService.class.getName(),
            shadowOf(app).getNextStartedService().getComponent().getClassName());
      Robolectric.buildService(LockScreenService.class, new Intent("com.common.sdk.startservice"))
            .create().startCommand(0, 1);
      app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
      app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));

      assertNull(shadowOf(app).getNextStartedActivity());
      NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
      assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
   }
}
