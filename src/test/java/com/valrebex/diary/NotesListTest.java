/*
 * Checks the note list screen against the server from the rule: its empty and filled states, the
 * drawer that opens by itself under two notes, the menu key, and the order of steps the back key
 * takes. It also covers the search dialog's word and year filters and the drawer's share and page
 * links. Notes are seeded before each openList so the list reads them when it starts, and titles
 * are read from the adapter's HashMap items in display order.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteListActivity;

/** The note list with its states, drawer and back key; its search; the drawer's links. */
@RunWith(RobolectricTestRunner.class)
public class NotesListTest {

   @Rule
   public final ExternalResource cloud = cloud();

   /**
    * Delivers only a key-up, straight to onKeyUp; in the tests each call toggles the drawer.
    */
   private static void menuKey(NoteListActivity list) {
      list.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
   }

   /** Opens the search dialog and fills it in; a null year leaves the spinner as it is. */
   private static AlertDialog search(NoteListActivity list, String text, String year) {
      // The dialog is taken as the latest alert dialog, so the tap itself must show it.
      tap(list, R.id.lock_screen_options);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      ((EditText) dialog.findViewById(R.id.notes_list_button)).setText(text);
      Spinner years = (Spinner) dialog.findViewById(R.id.packname_txt);
      // Selects each entry equal to year, so the last match wins, and a year not in the list
      // leaves the selection as it was.
      for (int i = 0; year != null && i < years.getCount(); i++) {
         if (year.equals(years.getItemAtPosition(i))) years.setSelection(i);
      }
      return dialog;
   }

   private static ArrayList<String> titles(NoteListActivity list) {
      ArrayList<String> titles = new ArrayList<String>();
      for (int i = 0; i < notes(list).getCount(); i++) {
         // Each adapter item is cast to a HashMap and its title key is read.
         titles.add((String) ((HashMap<?, ?>) notes(list).getAdapter().getItem(i)).get("title"));
      }
      return titles;
   }

   @Test
   public void listShowsItsNotesAndItsDrawerMenuKeyAndBackStepThrough() {
      NoteListActivity list = openList();
      // With no notes stored, the empty-state view is shown.
      assertTrue(shown(list, R.id.search_finish_layout));
      assertFalse(shown(list, R.id.install_tads_install));

      stored("2024-03-07", "Spring walk", "Daffodils by the river");
      list = openList();
      assertFalse(shown(list, R.id.search_finish_layout));
      assertTrue("under 2 notes the drawer opens by itself", shown(list, R.id.notes_list_menu_list));
      menuKey(list);
      assertFalse(shown(list, R.id.notes_list_menu_list));
      View row = row(list, 0);
      assertEquals("MAR 07 2024", text(row, R.id.month) + " " + text(row, R.id.day) + " " + text(row, R.id.year));
      assertEquals(list.getResources().getColor(R.string.al_advanced_features),
            ((ColorDrawable) row.findViewById(R.id.llDate).getBackground()).getColor());
      assertEquals("Spring walk", text(row, R.id.alSubListTitle));
      assertEquals("Daffodils by the river", text(row, R.id.alSubListCustomView));

      // Back steps in order: it closes the drawer, then clears a search with no hits back to all
      // notes, then only toasts, and a second press within the wait exits; the press after
      // idle(600) still exits, so that wait is longer than 600 ms.
      menuKey(list);
      list.onBackPressed();
      assertFalse(shown(list, R.id.notes_list_menu_list));
      search(list, "zzz", null);
      answer(DialogInterface.BUTTON_POSITIVE);
      assertTrue(shown(list, R.id.search_year));
      list.onBackPressed();
      assertEquals(1, notes(list).getCount());
      list.onBackPressed();
      idle(600);
      assertEquals("Press back again to exit.", toast());
      assertFalse(list.isFinishing());
      list.onBackPressed();
      assertTrue(list.isFinishing());
   }

   @Test
   public void drawerSharesTheAppAndOpensTheFacebookPage() {
      NoteListActivity list = openList();
      pick(list, "share");
      assertFalse(shown(list, R.id.notes_list_menu_list));
      Intent chooser = shadowOf(list).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      assertEquals(list.getString(R.dimen.applock_vault_grid_view_padding_tb), send.getStringExtra(Intent.EXTRA_TEXT));
      assertEquals(list.getString(R.dimen.applock_grid_view_verticalspcing), send.getStringExtra(Intent.EXTRA_SUBJECT));

      pick(list, "facebook");
      Intent page = shadowOf(list).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, page.getAction());
      assertTrue(page.getDataString().startsWith("https://www.facebook.com/"));
   }

   @Test
   public void twoNotesKeepTheDrawerClosedAndListNewestFirst() {
      stored("2024-01-05", "Older", "a");
      stored("2024-02-05", "Newer", "b");
      NoteListActivity list = openList();
      assertFalse(shown(list, R.id.notes_list_menu_list));
      // Newest date first: the February note comes before the January one.
      assertEquals(Arrays.asList("Newer", "Older"), titles(list));
   }

   @Test
   public void searchByWordAndYearFiltersShowsNoResultAndClears() {
      stored("2023-07-01", "Beach", "Sand and sun");
      stored("2024-01-15", "Snow", "Skiing all day");
      stored("2024-03-02", "Books", "Read about the Sun");
      NoteListActivity list = openList();

      search(list, "sun", null);
      answer(DialogInterface.BUTTON_POSITIVE);
      // The word matches title or body without regard to case, so sun finds Sand and sun and Read
      // about the Sun, newest first, while Snow has neither.
      assertEquals(Arrays.asList("Books", "Beach"), titles(list));

      Spinner years = (Spinner) search(list, "", "2024").findViewById(R.id.packname_txt);
      // The spinner lists All, then the stored years newest first.
      assertEquals(Arrays.asList("All", "2024", "2023"),
            Arrays.asList(years.getItemAtPosition(0), years.getItemAtPosition(1), years.getItemAtPosition(2)));
      answer(DialogInterface.BUTTON_POSITIVE);
      // An empty word with 2024 filters by year alone, keeping Books and Snow.
      assertEquals(Arrays.asList("Books", "Snow"), titles(list));

      AlertDialog dialog = search(list, "sun", null);
      // The dialog reopens with the last chosen year, so sun is combined with 2024 and only Books
      // remains.
      assertEquals("2024", ((Spinner) dialog.findViewById(R.id.packname_txt)).getSelectedItem());
      ((EditText) dialog.findViewById(R.id.notes_list_button)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      idle(0);
      assertFalse(dialog.isShowing());
      assertEquals(Arrays.asList("Books"), titles(list));

      search(list, "volcano", "All");
      answer(DialogInterface.BUTTON_POSITIVE);
      assertTrue(shown(list, R.id.search_year));
      assertFalse(shown(list, R.id.install_tads_install));
      // Tapping this view clears the search, restoring all three notes.
      tap(list, R.id.search_has_year);
      assertEquals(3, titles(list).size());

      search(list, "", "2023");
      answer(DialogInterface.BUTTON_POSITIVE);
      assertEquals(1, titles(list).size());
      list.onBackPressed();
      assertEquals("back clears a year alone too", 3, titles(list).size());
      search(list, "snow", null);
      answer(DialogInterface.BUTTON_POSITIVE);
      search(list, "snow", null);
      // After the snow search narrowed the list, cancelling the next dialog clears the filter back
      // to all three notes.
      answer(DialogInterface.BUTTON_NEGATIVE);
      assertEquals(3, titles(list).size());
   }
}
