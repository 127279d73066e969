/*
 * Checks the lock screen's forgot path against the server held by the rule, with a code and a
 * recovery email stored before each test. A send from the recovery screen must deliver exactly one
 * message to that email, with the code as its body, and then open a success screen. With no
 * network, or with an address the server refuses, the screen stays open, shows its error and
 * leaves the server's outbox empty.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CodelockActivity;
import com.valrebex.diary.activity.CodelockRecoveryActivity;
import com.valrebex.diary.activity.CodelockRecoverySuccessActivity;
import com.valrebex.diary.util.AppPrefs;

/** The lock screen's "forgot" sends the stored code to the recovery email through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class CodelockRecoveryTest {

   /**
    * A JUnit ExternalResource, so its before and after steps wrap every test method in this class.
    */
   @Rule
   public final ExternalResource cloud = cloud();

   @Before
   public void setCode() {
      AppPrefs.setCodelock(app(), "2468");
      AppPrefs.setCodelockEmail(app(), "me@example.com");
   }

   /** Opens recovery from the lock screen's "forgot" link. */
   private static CodelockRecoveryActivity openRecovery() {
      CodelockActivity lock = open(CodelockActivity.class, null);
      tap(lock, R.id.codelock_forgot);
      return follow(lock);
   }

   @Test
   public void forgotSendsTheCodeToTheRecoveryEmailAndShowsSuccess() {
      CodelockRecoveryActivity recovery = openRecovery();
      assertEquals("me@example.com", text(recovery, R.id.codelock_recovery_email));

      tap(recovery, R.id.codelock_recovery_send);
      // The busy view shows at once but the screen finishes only later, so the send completes
      // asynchronously and the test waits for the finish rather than expecting it right away.
      assertTrue(shown(recovery, R.id.notesListLabel));
      waitFor(recovery::isFinishing);

      assertEquals(1, server.outbox().size());
      assertEquals("me@example.com", server.outbox().get(0).to);
      assertEquals("2468", server.outbox().get(0).body);
      CodelockRecoverySuccessActivity success = follow(recovery);
      tap(success, R.id.codelock_recovery_success_done);
      assertTrue(success.isFinishing());
   }

   @Test
   public void offlineAndRefusedEmailShowTheirErrorsAndSendNothing() {
      network(-1);
      CodelockRecoveryActivity recovery = openRecovery();
      tap(recovery, R.id.codelock_recovery_send);
      // The offline case fails before any request: the error dialog is already up right after the
      // tap.
      assertEquals("Cannot reach the server. Please check your internet connection and try again.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      assertTrue(shown(recovery, R.id.notesListView2));

      // An address kept from an old version that the server refuses
      AppPrefs.setCodelockEmail(app(), "old-address");
      network(ConnectivityManager.TYPE_WIFI);
      CodelockRecoveryActivity again = openRecovery();
      tap(again, R.id.codelock_recovery_send);
      // Against the server, the view is hidden at first and shown again only once the refusing
      // reply returns, so the test must wait for it before reading the toast.
      assertFalse(shown(again, R.id.notesListView2));
      waitFor(() -> shown(again, R.id.notesListView2));
      assertEquals("Something went wrong. Please try again later.", toast());
      assertFalse(again.isFinishing());
      // Neither the offline attempt nor the refused address sent anything.
      assertTrue(server.outbox().isEmpty());
   }
}
