package com.valrebex.diary;

import static com.valrebex.diary.NotesUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteListActivity;

/** J2: the note list with its states, drawer and back key; J8: its search; J26: the drawer's links. */
@RunWith(RobolectricTestRunner.class)
public class NotesListTest {

   @Rule
   public final ExternalResource cloud = cloud();

   @Test
   public void listShowsTypedNotesDrawerMenuKeyAndBackSteps() {
      NoteListActivity list = openList();
      assertTrue(shown(list, R.id.search_finish_layout));
      assertFalse(shown(list, R.id.install_tads_install));
      assertTrue("under 2 notes the drawer opens by itself", shown(list, R.id.notes_list_menu_list));
      menuKey(list);
      assertFalse(shown(list, R.id.notes_list_menu_list));

      write(list, "Spring walk", 2024, 2, 7, "Daffodils by the river");
      assertFalse(shown(list, R.id.search_finish_layout));
      View row = row(list, 0);
      assertEquals("MAR 07 2024", text(row, R.id.month) + " " + text(row, R.id.day) + " " + text(row, R.id.year));
      assertEquals(list.getResources().getColor(R.string.al_advanced_features),
            ((ColorDrawable) row.findViewById(R.id.llDate).getBackground()).getColor());
      assertEquals("Spring walk", text(row, R.id.alSubListTitle));
      assertEquals("Daffodils by the river", text(row, R.id.alSubListCustomView));

      menuKey(list);
      list.onBackPressed();
      assertFalse(shown(list, R.id.notes_list_menu_list));
      press(search(list, "zzz", null), DialogInterface.BUTTON_POSITIVE);
      assertTrue(shown(list, R.id.search_year));
      list.onBackPressed();
      assertEquals(1, notes(list).getCount());
      list.onBackPressed();
      idle(600);
      assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
      assertFalse(list.isFinishing());
      list.onBackPressed();
      assertTrue(list.isFinishing());
   }

   private static Intent tapDrawer(NoteListActivity list, String tag) {
      if (!shown(list, R.id.notes_list_menu_list)) menuKey(list);
      ListView drawer = (ListView) list.findViewById(R.id.notes_list_menu_list);
      for (int i = 0; i < drawer.getCount(); i++) {
         View entry = drawer.getAdapter().getView(i, null, drawer);
         if (tag.equals(entry.getTag())) drawer.performItemClick(entry, i, i);
      }
      assertFalse(shown(list, R.id.notes_list_menu_list));
      idle(300);
      return shadowOf(list).getNextStartedActivity();
   }

   @Test
   public void drawerSharesTheAppAndOpensTheFacebookPage() {
      NoteListActivity list = openList();
      Intent chooser = tapDrawer(list, "share");
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      assertEquals(list.getString(R.dimen.applock_vault_grid_view_padding_tb), send.getStringExtra(Intent.EXTRA_TEXT));
      assertEquals(list.getString(R.dimen.applock_grid_view_verticalspcing), send.getStringExtra(Intent.EXTRA_SUBJECT));

      Intent page = tapDrawer(list, "facebook");
      assertEquals(Intent.ACTION_VIEW, page.getAction());
      assertTrue(page.getDataString().startsWith("https://www.facebook.com/"));
   }

   @Test
   public void twoNotesKeepTheDrawerClosedAndListNewestFirst() {
      stored("2024-01-05", "Older", "a");
      stored("2024-02-05", "Newer", "b");
      NoteListActivity list = openList();
      assertFalse(shown(list, R.id.notes_list_menu_list));
      assertEquals(Arrays.asList("Newer", "Older"), titles(list));
   }

   private static ArrayList<String> titles(NoteListActivity list) {
      ArrayList<String> titles = new ArrayList<String>();
      for (int i = 0; i < notes(list).getCount(); i++) {
         titles.add((String) ((HashMap<?, ?>) notes(list).getAdapter().getItem(i)).get("title"));
      }
      return titles;
   }

   @Test
   public void searchByWordAndYearFiltersShowsNoResultAndClears() {
      NoteListActivity list = openList();
      menuKey(list);
      write(list, "Beach", 2023, 6, 1, "Sand and sun");
      write(list, "Snow", 2024, 0, 15, "Skiing all day");
      write(list, "Books", 2024, 2, 2, "Read about the Sun");

      press(search(list, "sun", null), DialogInterface.BUTTON_POSITIVE);
      assertEquals(Arrays.asList("Books", "Beach"), titles(list));

      AlertDialog dialog = search(list, "", "2024");
      Spinner years = (Spinner) dialog.findViewById(R.id.packname_txt);
      assertEquals(Arrays.asList("All", "2024", "2023"),
            Arrays.asList(years.getItemAtPosition(0), years.getItemAtPosition(1), years.getItemAtPosition(2)));
      press(dialog, DialogInterface.BUTTON_POSITIVE);
      assertEquals(Arrays.asList("Books", "Snow"), titles(list));

      dialog = search(list, "sun", null);
      assertEquals("2024", ((Spinner) dialog.findViewById(R.id.packname_txt)).getSelectedItem());
      ((EditText) dialog.findViewById(R.id.notes_list_button)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      idle(100);
      assertFalse(dialog.isShowing());
      assertEquals(Arrays.asList("Books"), titles(list));

      press(search(list, "volcano", "All"), DialogInterface.BUTTON_POSITIVE);
      assertTrue(shown(list, R.id.search_year));
      assertFalse(shown(list, R.id.install_tads_install));
      tap(list, R.id.search_has_year);
      assertEquals(3, titles(list).size());

      press(search(list, "", "2023"), DialogInterface.BUTTON_POSITIVE);
      assertEquals(1, titles(list).size());
      list.onBackPressed();
      assertEquals("back clears a year alone too", 3, titles(list).size());
      press(search(list, "snow", null), DialogInterface.BUTTON_POSITIVE);
      press(search(list, "snow", null), DialogInterface.BUTTON_NEGATIVE);
      assertEquals(3, titles(list).size());
   }
}
