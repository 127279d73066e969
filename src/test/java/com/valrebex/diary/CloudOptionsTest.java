/*
 * Robolectric tests for the screens reached from the drawer's "sync" entry while connected. These
 * are the options screen with its Wi-Fi-only switch and its four-entry dialog, and the backup,
 * password update, disconnect and terminate screens those entries open. connect() makes an account
 * on the CloudApiServer and stores its token, so the drawer leads to the options screen. option()
 * opens that screen, taps its upload view to show the dialog, clicks one entry and builds the
 * screen it starts. The options screen is kept in a field so tests can check that it finished
 * after a disconnect or termination.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.CheckBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CloudBackupActivity;
import com.valrebex.diary.activity.CloudConnectActivity;
import com.valrebex.diary.activity.CloudDisconnectActivity;
import com.valrebex.diary.activity.CloudDisconnectSuccessActivity;
import com.valrebex.diary.activity.CloudOptionsActivity;
import com.valrebex.diary.activity.CloudPasswordUpdateActivity;
import com.valrebex.diary.activity.CloudTerminateActivity;
import com.valrebex.diary.activity.CloudTerminateSuccessActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.util.AppPrefs;

/** The options screen the drawer's "sync" entry opens when connected, and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CloudOptionsTest {

   @Rule
   public final ExternalResource cloud = cloud();

   private final Application app = app();
   /**
    * Set by openOptions(); later checks read whether it finished.
    */
   private CloudOptionsActivity options;

   private CloudOptionsActivity openOptions() {
      NoteListActivity list = openList();
      pick(list, "sync");
      return options = follow(list);
   }

   /** Opens the options screen and its dialog, and picks the option with the given id. */
   private <T extends Activity> T option(int id) {
      tap(openOptions(), R.id.upload);
      // The latest dialog is the one the upload tap just showed; its entries are found by view id.
      ShadowAlertDialog.getLatestDialog().findViewById(id).performClick();
      // The next screen is followed from the options screen, because that screen, not the dialog,
      // starts it.
      return follow(options);
   }

   @Test
   public void optionsShowTheEmailTheWifiSwitchAndTheDialog() {
      connect("cara@example.com", "secret12");
      openOptions();
      assertEquals("cara@example.com", text(options, R.id.autoCompleteTextView1));
      CheckBox wifiOnly = options.findViewById(R.id.cbWifiOnly);
      // Wi-Fi-only sync starts off after connecting, and each click writes the flipped value to
      // AppPrefs at once.
      assertFalse(wifiOnly.isChecked());
      wifiOnly.performClick();
      assertTrue(AppPrefs.isSyncOnWifiOnly(app));
      wifiOnly.performClick();
      assertFalse(AppPrefs.isSyncOnWifiOnly(app));

      tap(options, R.id.upload);
      AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      // The four entries, for disconnect, backup, password update and terminate, must all be
      // visible in the dialog.
      for (int id : new int[] { R.id.tvYou, R.id.tvYouLocation, R.id.update, R.id.uninstall }) {
         assertTrue(dialog.findViewById(id).isShown());
      }
      // The back view finishes the options screen itself.
      tap(options, R.id.alMessageBack);
      assertTrue(options.isFinishing());
   }

   @Test
   public void backupMailsTheSyncedNotes() {
      connect("dan@example.com", "secret12");
      String id = stored("2024-05-01", "Trip", "We went to the sea.");
      CloudBackupActivity backup = option(R.id.tvYouLocation);
      // Picking an entry also dismisses the dialog.
      assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
      idle(2000); // the list's start sync
      // The backup is sent only once the note carries a remote id, which the list's sync sets
      // after the server accepts it.
      waitFor(() -> stored(id).get("rid") != null);
      // The backup screen starts with the connected account's email filled in.
      assertEquals("dan@example.com", text(backup, R.id.autoCompleteTextView1));

      tap(backup, R.id.login);
      assertEquals(app.getString(R.dimen.applock_ad_default_content_margin_right), toast());
      closes(backup);
      // The server mails the backup to that address, and the note's body appears in the mail.
      assertEquals("dan@example.com", server.outbox().get(0).to);
      assertTrue(server.outbox().get(0).body.contains("We went to the sea."));
   }

   @Test
   public void backupRefusesAShortEmailAndAnEmptyDiary() {
      connect("eli@example.com", "secret12");
      CloudBackupActivity backup = option(R.id.tvYouLocation);
      // This five-character address is refused before any request: the same message appears as a
      // toast and as the field's error.
      type(backup, R.id.autoCompleteTextView1, "a@b.c");
      tap(backup, R.id.login);
      assertEquals(app.getString(R.dimen.applock_timeline_item_corner_radius_zero), toast());
      assertEquals(app.getString(R.dimen.applock_timeline_item_corner_radius_zero), error(backup, R.id.autoCompleteTextView1));

      // With an accepted email the diary is still empty, so a different toast appears, the screen
      // stays open and nothing is mailed.
      type(backup, R.id.autoCompleteTextView1, "eli@example.com");
      tap(backup, R.id.login);
      assertEquals(app.getString(R.dimen.applock_finger_print_hint_arrow_margin_botton2), toast());
      assertFalse(backup.isFinishing());
      assertTrue(server.outbox().isEmpty());
   }

   @Test
   public void updatedPasswordLogsIn() {
      connect("flo@example.com", "secret12");
      String oldToken = AppPrefs.getToken(app);
      CloudPasswordUpdateActivity update = option(R.id.update);
      type(update, R.id.cloud_update_password, "newpass34");
      type(update, R.id.cloud_update_confirm, "newpass34");
      tap(update, R.id.cloud_update_submit);
      assertEquals(app.getString(R.dimen.battery_ad_install_margin_left), toast());
      closes(update);
      // A successful update replaces the stored token with a new one.
      assertNotEquals(oldToken, AppPrefs.getToken(app));

      AppPrefs.setToken(app, null);
      // A login screen opened directly, with no token set, shows that the server now accepts the
      // new password.
      logIn(open(CloudConnectActivity.class, null), "flo@example.com", "newpass34");
      waitFor(() -> AppPrefs.getToken(app) != null);
   }

   @Test
   public void passwordUpdateRefusesAMismatchAndAShortPassword() {
      connect("gil@example.com", "secret12");
      String token = AppPrefs.getToken(app);
      CloudPasswordUpdateActivity update = option(R.id.update);
      type(update, R.id.cloud_update_password, "newpass34");
      type(update, R.id.cloud_update_confirm, "newpass35");
      tap(update, R.id.cloud_update_submit);
      assertEquals(app.getString(R.string.cloud_password_mismatch), toast());
      assertEquals(app.getString(R.string.cloud_password_mismatch), error(update, R.id.cloud_update_confirm));

      // A four-character password gets its own message, and the token is unchanged through both
      // refusals.
      type(update, R.id.cloud_update_password, "abc1");
      type(update, R.id.cloud_update_confirm, "abc1");
      tap(update, R.id.cloud_update_submit);
      assertEquals(app.getString(R.dimen.intl_antiharass_custom_title_text), toast());
      assertFalse(update.isFinishing());
      assertEquals(token, AppPrefs.getToken(app));
   }

   @Test
   public void disconnectClearsTheTokenAndTheRemoteIds() {
      connect("hal@example.com", "secret12");
      String id = stored("2024-05-01", "Walk", "In the park.");
      // Gives the note a remote id, so the disconnect's clearing of that id can be seen.
      synced(id, "42");
      CloudDisconnectActivity disconnect = option(R.id.tvYou);

      tap(disconnect, R.id.reset);
      assertNull(AppPrefs.getToken(app));
      assertNull(AppPrefs.getCloudEmail(app));
      assertNull(AppPrefs.getCloudLastSyncDatetime(app));
      // The prefs are already cleared right after the tap. Waiting until the success screen is
      // started gives the note's remote id time to be cleared.
      waitFor(() -> shadowOf(disconnect).peekNextStartedActivityForResult() != null);
      assertNull(stored(id).get("rid"));
      closes(disconnect);
      // Disconnecting also ends the options screen that sat below it.
      assertTrue(options.isFinishing());
      assertEquals(CloudDisconnectSuccessActivity.class, follow(disconnect).getClass());
   }

   @Test
   public void terminateDeletesTheAccountSoItsLoginFails() {
      connect("ida@example.com", "secret12");
      CloudTerminateActivity terminate = option(R.id.uninstall);

      // Confirming deletes the account on the server and clears the local token before the screen
      // finishes.
      tap(terminate, R.id.cloud_terminate_confirm);
      closes(terminate);
      assertNull(AppPrefs.getToken(app));
      assertTrue(options.isFinishing());
      assertEquals(CloudTerminateSuccessActivity.class, follow(terminate).getClass());

      // Logging in again with the deleted account's credentials gets the same refusal toast as a
      // wrong password.
      logIn(open(CloudConnectActivity.class, null), "ida@example.com", "secret12");
      assertEquals(app.getString(R.dimen.applock_timeline_item_title_size), toast());
   }

   @Test
   public void terminateWithATokenTheServerDoesNotKnowKeepsTheAccount() {
      // No connect() is called here. The token alone makes the drawer open the options screen, but
      // the server has no account for it, so termination is refused and the token stays.
      AppPrefs.setToken(app, "stale");
      CloudTerminateActivity terminate = option(R.id.uninstall);
      tap(terminate, R.id.cloud_terminate_confirm);
      assertEquals(app.getString(R.dimen.applock_ad_default_arrow_text_size), toast());
      assertFalse(terminate.isFinishing());
      assertEquals("stale", AppPrefs.getToken(app));
   }
}
