package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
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
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.AppPrefs;

/** J16 to J20: the options screen the drawer's "sync" entry opens when connected, and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CloudOptionsTest extends CloudScreens {

   private Activity options;

   /** Opens the options screen and its dialog, and picks the option with the given id. */
   private Activity option(int id) {
      options = openSync();
      assertScreen(CloudOptionsActivity.class, options);
      click(options, R.id.upload);
      AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
      dialog.findViewById(id).performClick();
      return follow(options);
   }

   private String addNote(String title, String body) {
      NoteDatabase db = new NoteDatabase(app);
      ContentValues values = new ContentValues();
      values.put("date", "2024-05-01");
      values.put("title", title);
      values.put("body", body);
      String id = db.insertNote(values);
      db.close();
      return id;
   }

   private String rid(String id) {
      NoteDatabase db = new NoteDatabase(app);
      String rid = db.getNote(id).get("rid");
      db.close();
      return rid;
   }

   @Test
   public void optionsShowTheEmailTheWifiSwitchAndTheDialog() {
      connect("cara@example.com", "secret12");
      options = openSync();
      assertScreen(CloudOptionsActivity.class, options);
      assertEquals("cara@example.com", ((TextView) options.findViewById(R.id.autoCompleteTextView1)).getText().toString());
      CheckBox wifiOnly = (CheckBox) options.findViewById(R.id.cbWifiOnly);
      assertFalse(wifiOnly.isChecked());
      wifiOnly.performClick();
      assertTrue(AppPrefs.isSyncOnWifiOnly(app));
      wifiOnly.performClick();
      assertFalse(AppPrefs.isSyncOnWifiOnly(app));

      click(options, R.id.upload);
      AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      for (int id : new int[] { R.id.tvYou, R.id.tvYouLocation, R.id.update, R.id.uninstall }) {
         assertTrue(dialog.findViewById(id).isShown());
      }
      click(options, R.id.alMessageBack);
      assertTrue(options.isFinishing());
   }

   @Test
   public void backupMailsTheSyncedNotes() {
      connect("dan@example.com", "secret12");
      String id = addNote("Trip", "We went to the sea.");
      Activity backup = option(R.id.tvYouLocation);
      assertScreen(CloudBackupActivity.class, backup);
      assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
      waitFor(() -> rid(id) != null);
      assertEquals("dan@example.com", ((EditText) backup.findViewById(R.id.autoCompleteTextView1)).getText().toString());

      click(backup, R.id.login);
      assertEquals(app.getString(R.dimen.applock_ad_default_content_margin_right), toast());
      closes(backup, options);
      assertEquals("dan@example.com", server.outbox().get(0).to);
      assertTrue(server.outbox().get(0).body.contains("We went to the sea."));
   }

   @Test
   public void backupRefusesAShortEmailAndAnEmptyDiary() {
      connect("eli@example.com", "secret12");
      Activity backup = option(R.id.tvYouLocation);
      type(backup, R.id.autoCompleteTextView1, "a@b.c");
      click(backup, R.id.login);
      assertEquals(app.getString(R.dimen.applock_timeline_item_corner_radius_zero), toast());
      assertEquals(app.getString(R.dimen.applock_timeline_item_corner_radius_zero),
            ((EditText) backup.findViewById(R.id.autoCompleteTextView1)).getError().toString());

      type(backup, R.id.autoCompleteTextView1, "eli@example.com");
      click(backup, R.id.login);
      assertEquals(app.getString(R.dimen.applock_finger_print_hint_arrow_margin_botton2), toast());
      assertFalse(backup.isFinishing());
      assertTrue(server.outbox().isEmpty());
   }

   private void logIn(String email, String password) {
      Activity login = open(CloudConnectActivity.class, null);
      assertEquals(email, ((EditText) login.findViewById(R.id.autoCompleteTextView1)).getText().toString());
      type(login, R.id.OldPasswordEdit, password);
      click(login, R.id.et_show_pwd);
   }

   @Test
   public void updatedPasswordLogsInAndTheOldOneNoLonger() {
      connect("flo@example.com", "secret12");
      String oldToken = AppPrefs.getToken(app);
      Activity update = option(R.id.update);
      assertScreen(CloudPasswordUpdateActivity.class, update);
      type(update, R.id.cloud_update_password, "newpass34");
      type(update, R.id.cloud_update_confirm, "newpass34");
      click(update, R.id.cloud_update_submit);
      assertEquals(app.getString(R.dimen.battery_ad_install_margin_left), toast());
      closes(update, options);
      assertNotEquals(oldToken, AppPrefs.getToken(app));

      AppPrefs.setToken(app, null);
      logIn("flo@example.com", "secret12");
      assertEquals(app.getString(R.dimen.applock_timeline_item_title_size), toast());
      logIn("flo@example.com", "newpass34");
      waitFor(() -> AppPrefs.getToken(app) != null);
   }

   @Test
   public void passwordUpdateRefusesAMismatchAndAShortPassword() {
      connect("gil@example.com", "secret12");
      String token = AppPrefs.getToken(app);
      Activity update = option(R.id.update);
      type(update, R.id.cloud_update_password, "newpass34");
      type(update, R.id.cloud_update_confirm, "newpass35");
      click(update, R.id.cloud_update_submit);
      assertEquals(app.getString(R.string.cloud_password_mismatch), toast());
      assertEquals(app.getString(R.string.cloud_password_mismatch),
            ((EditText) update.findViewById(R.id.cloud_update_confirm)).getError().toString());

      type(update, R.id.cloud_update_password, "abc1");
      type(update, R.id.cloud_update_confirm, "abc1");
      click(update, R.id.cloud_update_submit);
      assertEquals(app.getString(R.dimen.intl_antiharass_custom_title_text), toast());
      assertFalse(update.isFinishing());
      assertEquals(token, AppPrefs.getToken(app));
   }

   @Test
   public void disconnectClearsTheTokenAndTheRemoteIds() {
      connect("hal@example.com", "secret12");
      String id = addNote("Walk", "In the park.");
      NoteDatabase db = new NoteDatabase(app);
      db.setSynced(id, "42", "2024-05-01 10:00:00.000");
      db.close();
      Activity disconnect = option(R.id.tvYou);
      assertScreen(CloudDisconnectActivity.class, disconnect);

      click(disconnect, R.id.reset);
      assertNull(AppPrefs.getToken(app));
      assertNull(AppPrefs.getCloudEmail(app));
      assertNull(AppPrefs.getCloudLastSyncDatetime(app));
      waitFor(() -> shadowOf(disconnect).peekNextStartedActivityForResult() != null);
      assertNull(rid(id));
      closes(disconnect, options);
      assertTrue(options.isFinishing());
      assertScreen(CloudDisconnectSuccessActivity.class, follow(disconnect));
   }

   @Test
   public void terminateDeletesTheAccountSoItsLoginFails() {
      connect("ida@example.com", "secret12");
      Activity terminate = option(R.id.uninstall);
      assertScreen(CloudTerminateActivity.class, terminate);

      click(terminate, R.id.cloud_terminate_confirm);
      closes(terminate, options);
      assertNull(AppPrefs.getToken(app));
      assertTrue(options.isFinishing());
      assertScreen(CloudTerminateSuccessActivity.class, follow(terminate));

      logIn("ida@example.com", "secret12");
      assertEquals(app.getString(R.dimen.applock_timeline_item_title_size), toast());
      assertNull(AppPrefs.getToken(app));
   }

   @Test
   public void terminateWithATokenTheServerDoesNotKnowKeepsTheAccount() {
      AppPrefs.setToken(app, "stale");
      Activity terminate = option(R.id.uninstall);
      click(terminate, R.id.cloud_terminate_confirm);
      assertEquals(app.getString(R.dimen.applock_ad_default_arrow_text_size), toast());
      assertFalse(terminate.isFinishing());
      assertEquals("stale", AppPrefs.getToken(app));
   }
}
