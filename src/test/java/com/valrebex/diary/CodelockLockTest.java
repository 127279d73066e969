/*
 * Drives the code lock through Robolectric, with the code 2468 stored before each test. The tests
 * check three things: the launch path stops on the lock screen until the right code is typed, a
 * screen resumed after a pause shows the lock only when the pause was long enough and a code is
 * still set, and back on the lock screen finishes every open screen. Started screens are read from
 * each activity's shadow, so a null next intent means that no screen was opened.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.AboutActivity;
import com.valrebex.diary.activity.CodelockActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.SplashActivity;
import com.valrebex.diary.util.AppPrefs;

/** The lock screen asks for the code at start and on coming back after the timeout. */
@RunWith(RobolectricTestRunner.class)
public class CodelockLockTest {

   /**
    * Runs before each test so the lock is armed; the pause test later clears the code to show that
    * no code means no lock.
    */
   @Before
   public void setCode() {
      AppPrefs.setCodelock(app(), "2468");
   }

   /**
    * Takes, and so removes, the next intent the activity started, or returns null when it started
    * none; a second call returns the intent after that one.
    */
   private static Intent next(Activity from) {
      return shadowOf(from).getNextStartedActivity();
   }

   @Test
   public void startAsksForCodeRefusesAWrongOneAndOpensTheList() {
      CodelockActivity lock = follow(open(SplashActivity.class, null));
      EditText code = lock.findViewById(R.id.codelock_code);
      Button unlock = lock.findViewById(R.id.codelock_unlock);

      code.setText("1357");
      unlock.performClick();
      assertFalse(unlock.isEnabled());
      assertEquals("Wrong code", unlock.getText().toString());
      assertEquals("", code.getText().toString());
      assertNull(next(lock));
      // After 2100 ms the refused state must be over, with the button enabled and labelled Unlock
      // again, so the wrong-code label lasts no longer than that.
      idle(2100);
      assertTrue(unlock.isEnabled());
      assertEquals("Unlock", unlock.getText().toString());

      code.setText("2468");
      // The keyboard's Done action on the code field unlocks just as the button does.
      code.onEditorAction(EditorInfo.IME_ACTION_DONE);
      assertTrue(lock.isFinishing());
      NoteListActivity list = follow(lock);
      assertNull("just unlocked: the list does not lock again", next(list));
   }

   @Test
   public void screenLocksOnlyWhenACodeIsSetAndTheTimeoutHasPassed() {
      AboutActivity about = open(AboutActivity.class, null);
      shadowOf(about).clearNextStartedActivities();

      // A 19 s pause stays under the timeout and the 21 s pause below goes past it, so the timeout
      // lies between those two values.
      lifecycle(about).pause();
      idle(19000);
      lifecycle(about).resume();
      assertNull(next(about));

      lifecycle(about).pause();
      idle(21000);
      lifecycle(about).resume();
      CodelockActivity lock = follow(about);
      type(lock, R.id.codelock_code, "2468");
      tap(lock, R.id.codelock_unlock);
      closes(lock);
      assertNull("unlocking on the way back opens nothing more", next(lock));

      // With the code cleared, even a 60 s pause brings the screen back without the lock.
      AppPrefs.setCodelock(about, null);
      lifecycle(about).pause();
      idle(60000);
      lifecycle(about).resume();
      assertNull(next(about));
   }

   @Test
   public void backOnTheLockScreenClosesTheApp() {
      NoteListActivity list = open(NoteListActivity.class, null);
      AboutActivity about = open(AboutActivity.class, null);
      CodelockActivity lock = open(CodelockActivity.class, null);

      lock.onBackPressed();
      // Runs pending main-thread work so that what back does to the screens below the lock has
      // taken effect before the checks.
      idle(0);

      assertTrue(lock.isFinishing());
      assertTrue(about.isFinishing());
      assertTrue(list.isFinishing());
   }
}
