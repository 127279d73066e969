package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.AboutActivity;
import com.valrebex.diary.activity.CodelockActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.SplashActivity;
import com.valrebex.diary.util.AppPrefs;

/** J10: the lock screen asks for the code at start and on coming back after the timeout. */
@RunWith(RobolectricTestRunner.class)
public class CodelockLockTest {

   @Before
   public void setCode() {
      AppPrefs.setCodelock(RuntimeEnvironment.getApplication(), "2468");
   }

   private static void idle(long millis) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
   }

   private static Intent next(Activity from) {
      return shadowOf(from).getNextStartedActivity();
   }

   @Test
   public void startAsksForCodeRefusesWrongOneOpensListAndAsksAgainAfterTimeout() {
      Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      Intent toLock = next(splash);
      ActivityController<CodelockActivity> lockController =
            Robolectric.buildActivity(CodelockActivity.class, toLock).setup();
      CodelockActivity lock = lockController.get();
      EditText code = lock.findViewById(R.id.codelock_code);
      Button unlock = lock.findViewById(R.id.codelock_unlock);

      code.setText("1357");
      unlock.performClick();
      assertFalse(unlock.isEnabled());
      assertEquals("Wrong code", unlock.getText().toString());
      assertEquals("", code.getText().toString());
      assertNull(next(lock));
      idle(2100);
      assertTrue(unlock.isEnabled());
      assertEquals("Unlock", unlock.getText().toString());

      code.setText("2468");
      code.onEditorAction(EditorInfo.IME_ACTION_DONE);
      Intent toList = next(lock);
      assertEquals(NoteListActivity.class.getName(), toList.getComponent().getClassName());
      assertTrue(lock.isFinishing());
      lockController.pause().stop().destroy();

      ActivityController<NoteListActivity> list = Robolectric.buildActivity(NoteListActivity.class, toList).setup();
      assertNull(next(list.get()));
      list.pause().stop();
      idle(21000);
      shadowOf(list.get()).clearNextStartedActivities();
      list.restart().start().resume();
      Intent relock = next(list.get());
      assertEquals(CodelockActivity.class.getName(), relock.getComponent().getClassName());

      CodelockActivity lockOnResume = Robolectric.buildActivity(CodelockActivity.class, relock).setup().get();
      ((EditText) lockOnResume.findViewById(R.id.codelock_code)).setText("2468");
      lockOnResume.findViewById(R.id.codelock_unlock).performClick();
      assertTrue(lockOnResume.isFinishing());
      assertNull(next(lockOnResume));
   }

   @Test
   public void screenLocksOnlyWhenACodeIsSetAndTheTimeoutHasPassed() {
      ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
      shadowOf(about.get()).clearNextStartedActivities();

      about.pause();
      idle(19000);
      about.resume();
      assertNull(next(about.get()));

      about.pause();
      idle(21000);
      about.resume();
      assertEquals(CodelockActivity.class.getName(), next(about.get()).getComponent().getClassName());

      AppPrefs.setCodelock(about.get(), null);
      about.pause();
      idle(60000);
      about.resume();
      assertNull(next(about.get()));
   }

   @Test
   public void backOnTheLockScreenClosesTheApp() {
      NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
      AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
      CodelockActivity lock = Robolectric.buildActivity(CodelockActivity.class).setup().get();

      lock.onBackPressed();
      idle(0);

      assertTrue(lock.isFinishing());
      assertTrue(about.isFinishing());
      assertTrue(list.isFinishing());
   }
}
