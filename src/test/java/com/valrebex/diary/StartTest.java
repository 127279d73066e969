/*
 * Checks what the launcher screen does on start. It moves legacy keys out of PREF_NAME into
 * AppPrefs, schedules the reminder with a default of one day, and hands over to the note list
 * after about two seconds. If a lock code is stored, it opens the code lock at once instead.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.valrebex.diary.activity.CodelockActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.SplashActivity;
import com.valrebex.diary.util.AppPrefs;

/** The launcher screen migrates old settings, schedules the reminder and moves on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

   private final Context app = app();
   /**
    * The legacy file is written and read raw, so the keys removed by migration can be checked.
    */
   private final SharedPreferences prefs = app.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);

   @Test
   public void freshStartMigratesPrefsSchedulesReminderAndOpensNoteListAfterTwoSeconds() {
      // "email" is copied to both the cloud and lock emails and then removed. The int colour
      // 0xff112233 becomes "#112233" and its key is removed.
      prefs.edit().putString("email", "old@example.com").putInt("text_color", 0xff112233).commit();

      SplashActivity splash = open(SplashActivity.class, null);

      assertEquals("old@example.com", AppPrefs.getCloudEmail(app));
      assertEquals("old@example.com", AppPrefs.getCodelockEmail(app));
      assertNull(prefs.getString("email", null));
      assertEquals("#112233", AppPrefs.getTextColor(app));
      assertEquals(-1, prefs.getInt("text_color", -1));
      assertEquals(1, AppPrefs.getReminderInterval(app));
      AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
      assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

      // Nothing starts after 1900 ms, but the list has opened by 2100 ms, so the hand-over delay
      // lies between those times.
      idle(1900);
      assertNull(shadowOf(splash).getNextStartedActivity());
      idle(200);
      assertEquals(NoteListActivity.class.getName(),
            shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
   }

   @Test
   public void storedCodeOpensTheCodeLockAtOnce() {
      // The old "pincode" key is migrated, and the lock screen opens with no delay.
      prefs.edit().putString("pincode", "4321").commit();

      SplashActivity splash = open(SplashActivity.class, null);

      assertEquals("4321", AppPrefs.getCodelock(app));
      assertNull(prefs.getString("pincode", null));
      assertEquals(CodelockActivity.class.getName(),
            shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
   }
}
