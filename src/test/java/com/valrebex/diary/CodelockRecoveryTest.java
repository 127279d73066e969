package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cloudapi.CloudApiServer;
import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CodelockActivity;
import com.valrebex.diary.activity.CodelockRecoveryActivity;
import com.valrebex.diary.activity.CodelockRecoverySuccessActivity;
import com.valrebex.diary.util.AppPrefs;

/** J11: the lock screen's "forgot" sends the stored code to the recovery email through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class CodelockRecoveryTest {

   private final Context app = RuntimeEnvironment.getApplication();
   private CloudApiServer server;

   @Before
   public void setUp() {
      server = CloudApiServer.start(18080);
      AppPrefs.setCodelock(app, "2468");
      AppPrefs.setCodelockEmail(app, "me@example.com");
      setConnected(true);
   }

   @After
   public void tearDown() {
      server.stop();
   }

   private void setConnected(boolean connected) {
      ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
      shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED) : null);
   }

   /** Idles the main looper until the condition holds, at most 10 s. */
   private static void waitFor(BooleanSupplier condition) throws InterruptedException {
      for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
         Thread.sleep(50);
         shadowOf(Looper.getMainLooper()).idle();
      }
      assertTrue(condition.getAsBoolean());
   }

   /** Opens recovery from the lock screen's "forgot" link. */
   private static CodelockRecoveryActivity openRecovery() {
      Activity lock = Robolectric.buildActivity(CodelockActivity.class).setup().get();
      lock.findViewById(R.id.codelock_forgot).performClick();
      Intent intent = shadowOf(lock).getNextStartedActivity();
      assertEquals(CodelockRecoveryActivity.class.getName(), intent.getComponent().getClassName());
      return Robolectric.buildActivity(CodelockRecoveryActivity.class, intent).setup().get();
   }

   @Test
   public void forgotSendsTheCodeToTheRecoveryEmailAndShowsSuccess() throws InterruptedException {
      CodelockRecoveryActivity recovery = openRecovery();
      assertEquals("me@example.com",
            ((TextView) recovery.findViewById(R.id.codelock_recovery_email)).getText().toString());

      recovery.findViewById(R.id.codelock_recovery_send).performClick();
      assertEquals(View.VISIBLE, recovery.findViewById(R.id.notesListLabel).getVisibility());
      waitFor(() -> recovery.isFinishing());

      assertEquals(1, server.outbox().size());
      assertEquals("me@example.com", server.outbox().get(0).to);
      assertEquals("2468", server.outbox().get(0).body);
      Intent toSuccess = shadowOf(recovery).getNextStartedActivity();
      assertEquals(CodelockRecoverySuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
      Activity success = Robolectric.buildActivity(CodelockRecoverySuccessActivity.class, toSuccess).setup().get();
      success.findViewById(R.id.codelock_recovery_success_done).performClick();
      assertTrue(success.isFinishing());
   }

   @Test
   public void offlineAndRefusedEmailShowTheirErrorsAndSendNothing() throws InterruptedException {
      setConnected(false);
      CodelockRecoveryActivity recovery = openRecovery();
      recovery.findViewById(R.id.codelock_recovery_send).performClick();
      assertEquals("Cannot reach the server. Please check your internet connection and try again.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      assertEquals(View.VISIBLE, recovery.findViewById(R.id.notesListView2).getVisibility());

      // An address kept from an old version that the server refuses
      AppPrefs.setCodelockEmail(app, "old-address");
      setConnected(true);
      recovery = openRecovery();
      View content = recovery.findViewById(R.id.notesListView2);
      recovery.findViewById(R.id.codelock_recovery_send).performClick();
      assertEquals(View.GONE, content.getVisibility());
      waitFor(() -> content.getVisibility() == View.VISIBLE);
      assertEquals("Something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
      assertFalse(recovery.isFinishing());
      assertTrue(server.outbox().isEmpty());
   }
}
