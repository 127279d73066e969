/*
 * Exercises the feedback screen against the server from the rule. An empty send is refused with a
 * toast and a field error, while a typed message is posted once and closes the screen. Back with
 * text asks whether to discard or send. Being offline, or sending blanks, keeps the screen open
 * and the server receives nothing. Expected texts are read from app resources through the
 * Application held in a field.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.FeedbackActivity;
import com.valrebex.diary.activity.NoteListActivity;

/** The feedback screen sends a message to the cloud; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

   @Rule
   public final ExternalResource cloud = cloud();

   private final Application app = app();

   @Test
   public void messageIsSentAndTheScreenClosesButAnEmptyOneIsRefused() {
      NoteListActivity list = openList();
      pick(list, "feedback");
      FeedbackActivity screen = follow(list);

      tap(screen, R.id.cms_button);
      // The same resource string is expected both as the toast and as the field's error.
      assertEquals(app.getString(R.dimen.applock_tutorial_hand_margin_top), toast());
      assertEquals(app.getString(R.dimen.applock_tutorial_hand_margin_top), error(screen, R.id.feedback_text_field));

      // The message mixes &, %, a colon and a non-ASCII letter, and the server must receive it
      // exactly as typed.
      type(screen, R.id.feedback_text_field, "Love the app & the fonts: 100% ü");
      tap(screen, R.id.cms_button);
      assertTrue(shown(screen, R.id.notesListLabel));
      closes(screen);
      assertEquals(Arrays.asList("Love the app & the fonts: 100% ü"), server.feedback());
      assertEquals(app.getString(R.dimen.applock_pager_margin_top_a), toast());
   }

   @Test
   public void backWithTextAsksToDiscardOrSend() {
      // Spaces alone count as no text, so back closes at once without a dialog.
      FeedbackActivity screen = feedback("   ");
      screen.onBackPressed();
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      assertTrue(screen.isFinishing());

      screen = feedback("Half a thought");
      // The save button also asks instead of closing; the negative answer discards the text and
      // closes the screen.
      tap(screen, R.id.save_button);
      assertFalse(screen.isFinishing());
      answer(DialogInterface.BUTTON_NEGATIVE);
      assertTrue(screen.isFinishing());

      FeedbackActivity sent = feedback("Send it after all");
      sent.onBackPressed();
      // The positive answer sends the message, so the screen finishes only after the send returns,
      // which is why the test waits.
      answer(DialogInterface.BUTTON_POSITIVE);
      waitFor(sent::isFinishing);
      assertEquals(Arrays.asList("Send it after all"), server.feedback());
   }

   @Test
   public void offlineOrBlankMessageKeepsTheScreen() {
      network(-1);
      FeedbackActivity screen = feedback("Half a thought");
      // Offline is reported in an alert dialog rather than the toast used for empty text, and the
      // busy view never shows.
      tap(screen, R.id.cms_button);
      assertEquals(app.getString(R.dimen.applock_change_password_icon_margin),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
      assertFalse(shown(screen, R.id.notesListLabel));

      network(ConnectivityManager.TYPE_WIFI);
      // Back online, a blank message is refused before any request is made, so the server's list
      // stays empty.
      type(screen, R.id.feedback_text_field, "  ");
      tap(screen, R.id.cms_button);
      assertEquals(app.getString(R.dimen.applock_tutorial_hand_margin_top), toast());
      assertFalse(screen.isFinishing());
      assertTrue(shown(screen, R.id.notesListView2));
      assertEquals(Collections.emptyList(), server.feedback());
   }

   /**
    * Opens the screen directly, without going through the list, and types the message.
    */
   private static FeedbackActivity feedback(String message) {
      FeedbackActivity screen = open(FeedbackActivity.class, null);
      type(screen, R.id.feedback_text_field, message);
      return screen;
   }
}
