package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteListActivity;

/** Steps the settings tests share: the note list's drawer entries, the next screen, dialogs, waiting. */
final class SettingsDrawer {

   private SettingsDrawer() {
   }

   static NoteListActivity openList() {
      return Robolectric.buildActivity(NoteListActivity.class).setup().get();
   }

   /** Taps the drawer row with the given tag and returns the intent of the screen it opens. */
   static Intent pick(NoteListActivity list, String tag) {
      ListView drawer = list.findViewById(R.id.notes_list_menu_list);
      ListAdapter adapter = drawer.getAdapter();
      for (int i = 0; i < adapter.getCount(); i++) {
         View row = adapter.getView(i, null, drawer);
         if (tag.equals(row.getTag())) {
            drawer.performItemClick(row, i, i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent next = shadowOf(list).getNextStartedActivity();
            assertNotNull(tag, next);
            return next;
         }
      }
      throw new AssertionError("no drawer row " + tag);
   }

   /** Checks that the intent names the screen and builds it, as the platform would start it. */
   static <T extends Activity> T follow(Intent intent, Class<T> screen) {
      assertEquals(screen.getName(), intent.getComponent().getClassName());
      return Robolectric.buildActivity(screen, intent).setup().get();
   }

   /** Presses a button of the latest dialog; its listener runs from the main looper. */
   static void press(int which) {
      ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Moves the screen's seek bar (text size or reminder days). */
   static void seek(Activity screen, int progress) {
      ((SeekBar) screen.findViewById(R.id.typeface_size_seekbar)).setProgress(progress);
   }

   static String text(Activity screen, int id) {
      return ((TextView) screen.findViewById(id)).getText().toString();
   }

   /** Idles the main looper until the condition holds (at most 10 s); background tasks post their results to it. */
   static boolean await(BooleanSupplier condition) throws InterruptedException {
      for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
         Thread.sleep(100);
         shadowOf(Looper.getMainLooper()).idle();
      }
      return condition.getAsBoolean();
   }
}
