/*
 * Robolectric tests for the account screens reached from the drawer's "sync" entry while no token
 * is stored, run against the CloudApiServer that the cloud() rule starts before each test and
 * stops after it. Tests that need an existing account first make one through connect(), then clear
 * the token so the app counts as not connected again. The interim() helper walks from the list to
 * the interim screen, taps one of its buttons and builds the screen that button starts. Checks
 * read AppPrefs, toasts, field errors, the debug log and the server's outbox.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import cloudapi.CloudApiServer;
import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CloudConnectActivity;
import com.valrebex.diary.activity.CloudInterimActivity;
import com.valrebex.diary.activity.CloudPasswordResetActivity;
import com.valrebex.diary.activity.CloudSignupActivity;
import com.valrebex.diary.activity.CloudSignupSuccessActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.TermsActivity;
import com.valrebex.diary.util.AppPrefs;

/** Sign-up, login and password reset from the drawer's "sync" entry when not connected. */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {

   /**
    * Before each test the rule clears the driver's screen maps and starts a fresh server; after
    * the test it stops that server.
    */
   @Rule
   public final ExternalResource cloud = cloud();

   private final Application app = app();
   /**
    * Set by interim(), so tests can check that a successful sign-up or login also ended the
    * interim screen.
    */
   private CloudInterimActivity interim;

   /** Opens the interim screen from the drawer and taps the given button on it. */
   private <T extends Activity> T interim(int button) {
      NoteListActivity list = openList();
      pick(list, "sync");
      interim = follow(list);
      tap(interim, button);
      // The caller's declared type fixes the unchecked cast in follow(), so tapping a button that
      // starts a different screen fails with a ClassCastException at the call site.
      return follow(interim);
   }

   @Test
   public void signUpStoresTheTokenAndShowsTheSuccessScreen() {
      CloudSignupActivity signup = interim(R.id.SubUnlockStyle_Down);
      tap(signup, R.id.cloud_signup_terms);
      TermsActivity terms = follow(signup);
      WebView page = terms.findViewById(R.id.help_detail);
      assertEquals("http://www.notebook.example/accounts/signup/terms?app", shadowOf(page).getLastLoadedUrl());
      // Links inside the terms page go through the screen's own WebViewClient, which returns true
      // and loads them into the same WebView.
      assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.notebook.example/privacy"));
      assertEquals("http://www.notebook.example/privacy", shadowOf(page).getLastLoadedUrl());
      tap(terms, R.id.back_button);
      // Closing the terms screen restarts and resumes the signup screen, so its fields can be
      // typed into again.
      closes(terms);

      type(signup, R.id.cloud_signup_email, "ann@example.com");
      type(signup, R.id.cloud_signup_password, "secret12");
      type(signup, R.id.cloud_signup_confirm, "secret12");
      tap(signup, R.id.cloud_signup_submit);

      // Only a successful sign-up finishes this screen; the success screen is then read from what
      // the signup screen started.
      closes(signup);
      assertEquals(CloudSignupSuccessActivity.class, follow(signup).getClass());
      assertEquals("ann@example.com", AppPrefs.getCloudEmail(app));
      assertTrue(AppPrefs.getToken(app).length() > 0);
      assertTrue(interim.isFinishing());
   }

   @Test
   public void serverRefusalsShowOnTheirFields() {
      connect("taken@example.com", "secret12");
      // The account now exists on the server, and without a token the drawer's "sync" entry leads
      // to the interim screen again.
      AppPrefs.setToken(app, null);
      CloudSignupActivity signup = interim(R.id.SubUnlockStyle_Down);
      // Each row holds an email, a password typed into both password fields, the field that should
      // carry the error, and the expected message's resource. The first row reuses the taken
      // email, the second uses a four-character password, and the third uses eight letters with no
      // digit.
      Object[][] cases = {
            { "taken@example.com", "secret12", R.id.cloud_signup_email, R.dimen.applock_lockpattern_device_layout_width },
            { "new@example.com", "abc1", R.id.cloud_signup_password, R.dimen.date_text_size },
            { "new@example.com", "abcdefgh", R.id.cloud_signup_password, R.dimen.intl_antiharass_custom_title_height } };
      for (Object[] c : cases) {
         type(signup, R.id.cloud_signup_email, (String) c[0]);
         type(signup, R.id.cloud_signup_password, (String) c[1]);
         type(signup, R.id.cloud_signup_confirm, (String) c[1]);
         tap(signup, R.id.cloud_signup_submit);
         EditText field = signup.findViewById((Integer) c[2]);
         // The error is set only after the server replies, so the loop waits for it rather than
         // reading the field right after the tap.
         waitFor(() -> field.getError() != null);
         assertEquals(app.getString((Integer) c[3]), field.getError().toString());
         assertTrue(field.hasFocus());
         assertTrue(shown(signup, R.id.notesListView2));
      }
      // None of the three refusals stored a token, and the signup screen stays open for another
      // try.
      assertNull(AppPrefs.getToken(app));
      assertFalse(signup.isFinishing());
   }

   @Test
   public void debugAsEmailTurnsDebugOnAndTheRightPasswordLogsIn() {
      connect("fay@example.com", "secret12");
      AppPrefs.setToken(app, null);
      CloudConnectActivity login = interim(R.id.et_show_pwd);

      // "debug" as the email turns debug mode on and logs under the tag DIARY, whatever the
      // password. The same screen then logs in normally.
      logIn(login, "debug", "x");
      assertTrue(AppPrefs.isDebug(app));
      assertTrue(ShadowLog.getLogsForTag("DIARY").stream().anyMatch(l -> l.msg.equals("Debug enabled")));

      logIn(login, "fay@example.com", "secret12");
      // closes() waits until the screen finishes, which happens only after the server accepts the
      // login.
      closes(login);
      assertTrue(AppPrefs.getToken(app).length() > 0);
      assertEquals("fay@example.com", AppPrefs.getCloudEmail(app));
      assertTrue(interim.isFinishing());
   }

   @Test
   public void wrongPasswordIsRefused() {
      connect("gus@example.com", "secret12");
      AppPrefs.setToken(app, null);
      CloudConnectActivity login = interim(R.id.et_show_pwd);
      logIn(login, "gus@example.com", "wrong123");
      // The refusal arrives as a toast while the login screen stays open, so closes() is not
      // called.
      assertEquals(app.getString(R.dimen.applock_timeline_item_title_size), toast());
      assertNull(AppPrefs.getToken(app));
      assertFalse(login.isFinishing());
   }

   @Test
   public void withoutANetworkLoginSendsNothingAndSaysSo() {
      connect("joe@example.com", "secret12");
      AppPrefs.setToken(app, null);
      CloudConnectActivity login = interim(R.id.et_show_pwd);
      // With no active network, the tap raises a dialog instead of sending the request.
      network(-1);
      logIn(login, "joe@example.com", "secret12");
      assertEquals(app.getString(R.dimen.applock_change_password_icon_margin),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      // Gives a second of looper time to any request that might have gone out; a token that is
      // still null shows no login happened.
      idle(1000);
      assertNull(AppPrefs.getToken(app));
      assertFalse(login.isFinishing());
   }

   @Test
   public void passwordResetMailsANewPasswordThatLogsIn() {
      connect("hal@example.com", "secret12");
      AppPrefs.setToken(app, null);
      CloudConnectActivity login = interim(R.id.et_show_pwd);
      type(login, R.id.autoCompleteTextView1, "hal@example.com");
      tap(login, R.id.et_show_pwd_tmp);
      CloudPasswordResetActivity reset = follow(login);
      // The email typed on the login screen is carried over into the reset screen's field.
      assertEquals("hal@example.com", text(reset, R.id.cloud_reset_email));

      tap(reset, R.id.cloud_reset_submit);
      assertEquals(app.getString(R.dimen.battery_ad_head_text_size), toast());
      closes(reset);
      // The server's outbox holds the reset mail, and its body is the new password, which is used
      // right away to log in.
      CloudApiServer.Mail mail = server.outbox().get(0);
      assertEquals("hal@example.com", mail.to);

      logIn(login, "hal@example.com", mail.body);
      closes(login);
      assertNotNull(AppPrefs.getToken(app));
   }
}
