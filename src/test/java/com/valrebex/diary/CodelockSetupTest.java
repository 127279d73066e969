package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CodelockActivatedActivity;
import com.valrebex.diary.activity.CodelockSetupActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.util.AppPrefs;

/** J9: the drawer's code lock screen sets a code and its recovery email, and removes them. */
@RunWith(RobolectricTestRunner.class)
public class CodelockSetupTest {

   private final Context app = RuntimeEnvironment.getApplication();

   /** Opens the note list, picks the drawer's code lock entry and builds the screen it opens. */
   private static CodelockSetupActivity openFromDrawer() {
      NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
      shadowOf(list).clearNextStartedActivities();
      ListView menu = list.findViewById(R.id.notes_list_menu_list);
      for (int i = 0; i < menu.getAdapter().getCount(); i++) {
         View row = menu.getAdapter().getView(i, null, menu);
         if ("codelock".equals(row.getTag()))
            menu.performItemClick(row, i, i);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
      Intent intent = shadowOf(list).getNextStartedActivity();
      assertEquals(CodelockSetupActivity.class.getName(), intent.getComponent().getClassName());
      return Robolectric.buildActivity(CodelockSetupActivity.class, intent).setup().get();
   }

   private static void fill(Activity setup, String code, String email, String confirmation) {
      ((TextView) setup.findViewById(R.id.lock_password)).setText(code);
      ((TextView) setup.findViewById(R.id.email)).setText(email);
      ((TextView) setup.findViewById(R.id.confirmation)).setText(confirmation);
   }

   private static String error(Activity setup, int id) {
      CharSequence error = ((TextView) setup.findViewById(id)).getError();
      return error == null ? null : error.toString();
   }

   @Test
   public void drawerEntrySavesCodeShowsActivatedScreenAndResetRemovesIt() {
      CodelockSetupActivity setup = openFromDrawer();
      assertEquals(View.GONE, setup.findViewById(R.id.reset_button).getVisibility());
      fill(setup, "2468", "me@example.com", "me@example.com");
      setup.findViewById(R.id.cms_button).performClick();

      assertEquals("2468", AppPrefs.getCodelock(app));
      assertEquals("me@example.com", AppPrefs.getCodelockEmail(app));
      assertTrue(setup.isFinishing());
      Intent toActivated = shadowOf(setup).getNextStartedActivity();
      assertEquals(CodelockActivatedActivity.class.getName(), toActivated.getComponent().getClassName());
      Activity activated = Robolectric.buildActivity(CodelockActivatedActivity.class, toActivated).setup().get();
      activated.findViewById(R.id.codelock_activated_done).performClick();
      assertTrue(activated.isFinishing());

      setup = openFromDrawer();
      assertEquals("2468", ((TextView) setup.findViewById(R.id.lock_password)).getText().toString());
      assertEquals("me@example.com", ((TextView) setup.findViewById(R.id.email)).getText().toString());
      setup.findViewById(R.id.reset_button).performClick();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Remove the code lock?", shadowOf(dialog).getMessage().toString());
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();

      assertNull(AppPrefs.getCodelock(app));
      assertNull(AppPrefs.getCodelockEmail(app));
      assertEquals("The code lock has been removed.", ShadowToast.getTextOfLatestToast());
      assertTrue(setup.isFinishing());
   }

   @Test
   public void emptyCodeBadEmailAndDifferentConfirmationAreRefused() {
      CodelockSetupActivity setup = Robolectric.buildActivity(CodelockSetupActivity.class).setup().get();
      View save = setup.findViewById(R.id.cms_button);

      fill(setup, "  ", "me@example.com", "me@example.com");
      save.performClick();
      assertEquals("This field is required.", error(setup, R.id.lock_password));
      assertEquals("This field is required.", ShadowToast.getTextOfLatestToast());

      fill(setup, "2468", "me@example", "me@example");
      save.performClick();
      assertNull(error(setup, R.id.lock_password));
      assertEquals("Please enter a valid email address.", error(setup, R.id.email));

      fill(setup, "2468", "me@example.com", "you@example.com");
      save.performClick();
      assertNull(error(setup, R.id.email));
      assertEquals("The email addresses do not match.", error(setup, R.id.confirmation));

      assertNull(AppPrefs.getCodelock(app));
      assertNull(shadowOf(setup).getNextStartedActivity());
      assertFalse(setup.isFinishing());
   }

   @Test
   public void backWithChangesAsksAndYesSavesWhileUnchangedCodeJustCloses() {
      CodelockSetupActivity setup = Robolectric.buildActivity(CodelockSetupActivity.class).setup().get();
      fill(setup, "2468", "me@example.com", "me@example.com");
      setup.onBackPressed();
      assertFalse(setup.isFinishing());
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("2468", AppPrefs.getCodelock(app));
      assertEquals(CodelockActivatedActivity.class.getName(),
            shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

      setup = Robolectric.buildActivity(CodelockSetupActivity.class).setup().get();
      setup.findViewById(R.id.cms_button).performClick();
      assertTrue(setup.isFinishing());
      assertNull(shadowOf(setup).getNextStartedActivity());
   }
}
