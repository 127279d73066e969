/*
 * Exercises the setup screen reached from the list's drawer: saving a valid code and a confirmed
 * email stores both in app prefs and opens the activated screen. Reopening shows the stored
 * values, and reset clears both after its dialog is confirmed. Invalid input is refused field by
 * field with errors on the fields, and back with unsaved input asks before closing.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CodelockActivatedActivity;
import com.valrebex.diary.activity.CodelockSetupActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.util.AppPrefs;

/** The drawer's code lock screen sets a code and its recovery email, and removes them. */
@RunWith(RobolectricTestRunner.class)
public class CodelockSetupTest {

   /**
    * Goes through the list's drawer as a user does, so the setup screen checked is the one the
    * list started.
    */
   private static CodelockSetupActivity openFromDrawer() {
      NoteListActivity list = openList();
      pick(list, "codelock");
      return follow(list);
   }

   /**
    * Types into the code, email and confirmation fields in that order; each call overwrites the
    * earlier values, which the refusal test relies on when it retries on the same screen.
    */
   private static void fill(Activity setup, String code, String email, String confirmation) {
      type(setup, R.id.lock_password, code);
      type(setup, R.id.email, email);
      type(setup, R.id.confirmation, confirmation);
   }

   @Test
   public void drawerEntrySavesCodeShowsActivatedScreenAndResetRemovesIt() {
      CodelockSetupActivity setup = openFromDrawer();
      // Reset is hidden while no code is stored.
      assertFalse(shown(setup, R.id.reset_button));
      fill(setup, "2468", "me@example.com", "me@example.com");
      tap(setup, R.id.cms_button);

      assertEquals("2468", AppPrefs.getCodelock(app()));
      assertEquals("me@example.com", AppPrefs.getCodelockEmail(app()));
      assertTrue(setup.isFinishing());
      CodelockActivatedActivity activated = follow(setup);
      tap(activated, R.id.codelock_activated_done);
      assertTrue(activated.isFinishing());

      setup = openFromDrawer();
      assertEquals("2468", text(setup, R.id.lock_password));
      assertEquals("me@example.com", text(setup, R.id.email));
      tap(setup, R.id.reset_button);
      // The remove dialog must be accepted before both prefs are cleared and the screen closes.
      assertEquals("Remove the code lock?", answer(DialogInterface.BUTTON_POSITIVE));

      assertNull(AppPrefs.getCodelock(app()));
      assertNull(AppPrefs.getCodelockEmail(app()));
      assertEquals("The code lock has been removed.", toast());
      assertTrue(setup.isFinishing());
   }

   @Test
   public void emptyCodeBadEmailAndDifferentConfirmationAreRefused() {
      CodelockSetupActivity setup = open(CodelockSetupActivity.class, null);

      // A code of only spaces counts as empty, and its error appears both on the field and as a
      // toast.
      fill(setup, "  ", "me@example.com", "me@example.com");
      tap(setup, R.id.cms_button);
      assertEquals("This field is required.", error(setup, R.id.lock_password));
      assertEquals("This field is required.", toast());

      // Each tap clears the error of a field that now passes, so the code error is null here while
      // me@example is refused as an email address.
      fill(setup, "2468", "me@example", "me@example");
      tap(setup, R.id.cms_button);
      assertNull(error(setup, R.id.lock_password));
      assertEquals("Please enter a valid email address.", error(setup, R.id.email));

      fill(setup, "2468", "me@example.com", "you@example.com");
      tap(setup, R.id.cms_button);
      assertNull(error(setup, R.id.email));
      assertEquals("The email addresses do not match.", error(setup, R.id.confirmation));

      // None of the three refused attempts stored a code, started a screen or closed the setup
      // screen.
      assertNull(AppPrefs.getCodelock(app()));
      assertNull(shadowOf(setup).getNextStartedActivity());
      assertFalse(setup.isFinishing());
   }

   @Test
   public void backWithChangesAsksAndYesSavesWhileUnchangedCodeJustCloses() {
      CodelockSetupActivity setup = open(CodelockSetupActivity.class, null);
      fill(setup, "2468", "me@example.com", "me@example.com");
      // Back with unsaved input does not close the screen; the positive answer saves just as the
      // save button would and opens the activated screen.
      setup.onBackPressed();
      assertFalse(setup.isFinishing());
      answer(DialogInterface.BUTTON_POSITIVE);
      assertEquals("2468", AppPrefs.getCodelock(app()));
      assertEquals(CodelockActivatedActivity.class.getName(),
            shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

      // The fresh screen shows the stored code, so saving it unchanged only closes the screen and
      // starts nothing.
      setup = open(CodelockSetupActivity.class, null);
      tap(setup, R.id.cms_button);
      assertTrue(setup.isFinishing());
      assertNull(shadowOf(setup).getNextStartedActivity());
   }
}
