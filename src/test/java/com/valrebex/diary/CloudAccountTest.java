package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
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
import com.valrebex.diary.activity.TermsActivity;
import com.valrebex.diary.util.AppPrefs;

/** J14, J15: sign-up, login and password reset from the drawer's "sync" entry when not connected. */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest extends CloudScreens {

   private Activity interim;

   private Activity signupScreen() {
      interim = openSync();
      assertScreen(CloudInterimActivity.class, interim);
      click(interim, R.id.SubUnlockStyle_Down);
      return follow(interim);
   }

   @Test
   public void signUpStoresTheTokenAndShowsTheSuccessScreen() {
      Activity signup = signupScreen();
      assertScreen(CloudSignupActivity.class, signup);
      click(signup, R.id.cloud_signup_terms);
      Activity terms = follow(signup);
      assertScreen(TermsActivity.class, terms);
      WebView page = (WebView) terms.findViewById(R.id.help_detail);
      assertTrue(shadowOf(page).getLastLoadedUrl().contains("terms"));
      shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.notebook.example/privacy");
      assertEquals("http://www.notebook.example/privacy", shadowOf(page).getLastLoadedUrl());
      terms.onBackPressed();
      closes(terms, signup);

      type(signup, R.id.cloud_signup_email, "ann@example.com");
      type(signup, R.id.cloud_signup_password, "secret12");
      type(signup, R.id.cloud_signup_confirm, "secret12");
      click(signup, R.id.cloud_signup_submit);

      closes(signup, interim);
      assertScreen(CloudSignupSuccessActivity.class, follow(signup));
      assertEquals("ann@example.com", AppPrefs.getCloudEmail(app));
      assertTrue(AppPrefs.getToken(app).length() > 0);
      assertTrue(interim.isFinishing());
   }

   @Test
   public void serverRefusalsShowOnTheirFields() {
      connect("taken@example.com", "secret12");
      AppPrefs.setToken(app, null);
      Activity signup = signupScreen();
      EditText email = (EditText) signup.findViewById(R.id.cloud_signup_email);
      EditText password = (EditText) signup.findViewById(R.id.cloud_signup_password);
      Object[][] cases = {
            { "taken@example.com", "secret12", email, R.dimen.applock_lockpattern_device_layout_width },
            { "new@example.com", "abc1", password, R.dimen.date_text_size },
            { "new@example.com", "abcdefgh", password, R.dimen.intl_antiharass_custom_title_height } };
      for (Object[] c : cases) {
         type(signup, R.id.cloud_signup_email, (String) c[0]);
         type(signup, R.id.cloud_signup_password, (String) c[1]);
         type(signup, R.id.cloud_signup_confirm, (String) c[1]);
         click(signup, R.id.cloud_signup_submit);
         EditText field = (EditText) c[2];
         waitFor(() -> field.getError() != null);
         assertEquals(app.getString((Integer) c[3]), field.getError().toString());
         assertTrue(field.hasFocus());
         assertEquals(View.VISIBLE, signup.findViewById(R.id.notesListView2).getVisibility());
      }
      assertNull(AppPrefs.getToken(app));
      assertFalse(signup.isFinishing());
   }

   private Activity loginScreen() {
      interim = openSync();
      click(interim, R.id.et_show_pwd);
      Activity login = follow(interim);
      assertScreen(CloudConnectActivity.class, login);
      return login;
   }

   private void logIn(Activity login, String email, String password) {
      type(login, R.id.autoCompleteTextView1, email);
      type(login, R.id.OldPasswordEdit, password);
      click(login, R.id.et_show_pwd);
   }

   @Test
   public void debugAsEmailTurnsDebugOnAndTheRightPasswordLogsIn() {
      connect("fay@example.com", "secret12");
      AppPrefs.setToken(app, null);
      Activity login = loginScreen();

      logIn(login, "debug", "x");
      assertTrue(AppPrefs.isDebug(app));
      assertTrue(ShadowLog.getLogsForTag("DIARY").stream().anyMatch(l -> l.msg.equals("Debug enabled")));

      logIn(login, "fay@example.com", "secret12");
      closes(login, interim);
      assertTrue(AppPrefs.getToken(app).length() > 0);
      assertEquals("fay@example.com", AppPrefs.getCloudEmail(app));
      assertTrue(interim.isFinishing());
   }

   @Test
   public void wrongPasswordOrUnknownEmailIsRefused() {
      connect("gus@example.com", "secret12");
      AppPrefs.setToken(app, null);
      Activity login = loginScreen();
      String refused = app.getString(R.dimen.applock_timeline_item_title_size);

      logIn(login, "gus@example.com", "wrong123");
      assertEquals(refused, toast());
      logIn(login, "nobody@example.com", "secret12");
      assertEquals(refused, toast());
      assertNull(AppPrefs.getToken(app));
      assertFalse(login.isFinishing());
   }

   @Test
   public void withoutANetworkLoginSendsNothingAndSaysSo() {
      connect("joe@example.com", "secret12");
      AppPrefs.setToken(app, null);
      Activity login = loginScreen();
      shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
      logIn(login, "joe@example.com", "secret12");
      assertEquals(app.getString(R.dimen.applock_change_password_icon_margin),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertNull(AppPrefs.getToken(app));
      assertFalse(login.isFinishing());
   }

   @Test
   public void passwordResetMailsANewPasswordThatLogsIn() {
      connect("hal@example.com", "secret12");
      AppPrefs.setToken(app, null);
      Activity login = loginScreen();
      type(login, R.id.autoCompleteTextView1, "hal@example.com");
      click(login, R.id.et_show_pwd_tmp);
      Activity reset = follow(login);
      assertScreen(CloudPasswordResetActivity.class, reset);
      assertEquals("hal@example.com", ((EditText) reset.findViewById(R.id.cloud_reset_email)).getText().toString());

      click(reset, R.id.cloud_reset_submit);
      assertEquals(app.getString(R.dimen.battery_ad_head_text_size), toast());
      closes(reset, login);
      CloudApiServer.Mail mail = server.outbox().get(0);
      assertEquals("hal@example.com", mail.to);

      logIn(login, "hal@example.com", mail.body);
      closes(login, interim);
      assertNotNull(AppPrefs.getToken(app));
   }

   @Test
   public void resetForAnUnknownEmailSaysTheSameAndSendsNothing() {
      Activity login = loginScreen();
      type(login, R.id.autoCompleteTextView1, "ivy@example.com");
      click(login, R.id.et_show_pwd_tmp);
      Activity reset = follow(login);
      click(reset, R.id.cloud_reset_submit);
      assertEquals(app.getString(R.dimen.battery_ad_head_text_size), toast());
      closes(reset, login);
      assertTrue(server.outbox().isEmpty());
      assertFalse(login.isFinishing());
   }
}
