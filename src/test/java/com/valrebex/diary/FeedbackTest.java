package com.valrebex.diary;

import static com.valrebex.diary.SettingsDrawer.await;
import static com.valrebex.diary.SettingsDrawer.follow;
import static com.valrebex.diary.SettingsDrawer.openList;
import static com.valrebex.diary.SettingsDrawer.pick;
import static com.valrebex.diary.SettingsDrawer.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;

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
import com.valrebex.diary.activity.FeedbackActivity;

/** J23: the feedback screen sends a message to the cloud; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

   private final Context app = RuntimeEnvironment.getApplication();
   private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
   private CloudApiServer server;

   @Before
   public void startServerAndConnect() {
      server = CloudApiServer.start(18080);
      connect();
   }

   private void connect() {
      shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
   }

   @After
   public void stopServer() {
      server.stop();
   }

   @Test
   public void messageIsSentAndTheScreenClosesButAnEmptyOneIsRefused() throws Exception {
      FeedbackActivity screen = follow(pick(openList(), "feedback"), FeedbackActivity.class);
      EditText message = screen.findViewById(R.id.feedback_text_field);

      screen.findViewById(R.id.cms_button).performClick();
      assertEquals(app.getString(R.dimen.applock_tutorial_hand_margin_top), ShadowToast.getTextOfLatestToast());
      assertEquals(app.getString(R.dimen.applock_tutorial_hand_margin_top), message.getError().toString());

      message.setText("Love the app & the fonts: 100% ü");
      screen.findViewById(R.id.cms_button).performClick();
      assertEquals(View.VISIBLE, screen.findViewById(R.id.notesListLabel).getVisibility());
      assertTrue(await(screen::isFinishing));
      assertEquals(Arrays.asList("Love the app & the fonts: 100% ü"), server.feedback());
      assertEquals(app.getString(R.dimen.applock_pager_margin_top_a), ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void backWithTextAsksToDiscardOrSend() throws Exception {
      FeedbackActivity screen = open("   ");
      screen.onBackPressed();
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      assertTrue(screen.isFinishing());

      screen = open("Half a thought");
      screen.findViewById(R.id.save_button).performClick();
      assertFalse(screen.isFinishing());
      press(DialogInterface.BUTTON_NEGATIVE);
      assertTrue(screen.isFinishing());

      screen = open("Send it after all");
      screen.onBackPressed();
      press(DialogInterface.BUTTON_POSITIVE);
      assertTrue(await(screen::isFinishing));
      assertEquals(Arrays.asList("Send it after all"), server.feedback());
   }

   @Test
   public void offlineOrRefusedMessageKeepsTheScreen() throws Exception {
      shadowOf(connectivity).setActiveNetworkInfo(null);
      FeedbackActivity screen = open("  ");
      screen.findViewById(R.id.cms_button).performClick();
      assertEquals(app.getString(R.dimen.applock_change_password_icon_margin),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      assertEquals(View.GONE, screen.findViewById(R.id.notesListLabel).getVisibility());

      connect();
      screen.findViewById(R.id.cms_button).performClick();
      String refused = app.getString(R.dimen.applock_ad_default_arrow_text_size);
      assertTrue(await(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
      assertFalse(screen.isFinishing());
      assertEquals(View.VISIBLE, screen.findViewById(R.id.notesListView2).getVisibility());
      assertEquals(Collections.emptyList(), server.feedback());
   }

   private static FeedbackActivity open(String message) {
      FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
      ((EditText) screen.findViewById(R.id.feedback_text_field)).setText(message);
      return screen;
   }
}
