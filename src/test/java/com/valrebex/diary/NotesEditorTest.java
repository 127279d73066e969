/*
 * Covers the note editor against the server from the rule: notes are created from the list or
 * opened by id, then saved, refused when empty or duplicated, deleted and shared. A half-written
 * note is kept as a draft in app prefs across a destroyed screen. Seeded notes are written and
 * read back through the stored and synced helpers, and the list's adapter is re-read after each
 * closing save. DatePickerDialog months are 0-based, so 5 is June and 11 is December.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.RateAndReviewActivity;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.AppPrefs;

/** The note screen: write, draft, edit, delete, share. */
@RunWith(RobolectricTestRunner.class)
public class NotesEditorTest {

   @Rule
   public final ExternalResource cloud = cloud();

   /**
    * The same Application builds the edit intents and serves the prefs and broadcast checks.
    */
   private final Application app = app();

   /** Month 0-based. */
   private static void pickDate(NoteActivity note, int year, int month, int day) {
      // The latest dialog is read right after the tap and idle(0), so the picker must already be
      // showing; the positive answer applies the chosen date.
      tap(note, R.id.note_calendar_button);
      idle(0);
      ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
      answer(DialogInterface.BUTTON_POSITIVE);
   }

   /** Opens a stored note as a tap on its row does. */
   private NoteActivity edit(String id) {
      // Starting the editor with the id extra lets a test edit a seeded note without opening the
      // list.
      return open(NoteActivity.class, new Intent(app, NoteActivity.class).putExtra("id", id));
   }

   @Test
   public void newNoteWithPickedDateAndEmojiIsSavedAndListed() {
      NoteListActivity list = openList();
      NoteActivity note = newNote(list);
      type(note, R.id.note_title_input, "Picnic");
      pickDate(note, 2023, 5, 15);
      EditText body = note.findViewById(R.id.note_body_input);
      // Click, focus and a cursor at the end make the picked emoji land after the trailing space
      // of the body.
      body.performClick();
      body.requestFocus();
      body.setText("Sunny day ");
      body.setSelection(body.length());
      tap(note, R.id.note_style_tab);
      assertTrue(shown(note, R.id.emoji_scroll));
      ((ViewGroup) ((ViewGroup) note.findViewById(R.id.note_emoji_view)).getChildAt(0)).getChildAt(0).performClick();
      assertEquals("Sunny day \uD83D\uDE00", body.getText().toString());
      tap(note, R.id.note_save_label);
      closes(note);

      assertEquals(1, notes(list).getCount());
      View row = row(list, 0);
      assertEquals("Picnic", text(row, R.id.alSubListTitle));
      assertEquals("Sunny day \uD83D\uDE00", text(row, R.id.alSubListCustomView));
      // The row splits the date into an upper-case month, a two-digit day and the year, so 2023
      // month 5 day 15 reads JUN 15 2023.
      assertEquals("JUN 15 2023", text(row, R.id.month) + " " + text(row, R.id.day) + " " + text(row, R.id.year));
   }

   @Test
   public void emptyBodyAndSameNoteTwiceAreRefused() {
      stored("2024-01-03", "Rain", "Stayed in");
      NoteListActivity list = openList();
      NoteActivity note = newNote(list);
      type(note, R.id.note_title_input, "Only a title");
      // A body of only spaces is refused like an empty one.
      type(note, R.id.note_body_input, "   ");
      tap(note, R.id.note_save_label);
      assertEquals("This field is required.", toast());
      assertEquals("This field is required.", error(note, R.id.note_body_input));
      assertFalse(note.isFinishing());

      // Same title and date as the seeded note, with a body that differs only by a trailing space,
      // counts as the same note, so the body is trimmed before the duplicate check.
      type(note, R.id.note_title_input, "Rain");
      pickDate(note, 2024, 0, 3);
      type(note, R.id.note_body_input, "Stayed in ");
      tap(note, R.id.note_save_label);
      assertEquals("This note has already been saved.", toast());
      assertFalse(note.isFinishing());
      assertEquals(1, notes(list).getCount());
   }

   @Test
   public void ratingScreenOpensAfterMoreThanThreeSavesOnlineOnly() {
      NoteListActivity list = openList();
      for (int i = 1; i <= 3; i++) {
         assertNull(shadowOf(write(list, "", "Day " + i)).getNextStartedActivity());
      }
      // The fourth save, offline, opens nothing; the fifth, online and past three saves, opens the
      // rating screen.
      network(-1);
      assertNull(shadowOf(write(list, "", "Day 4")).getNextStartedActivity());
      network(ConnectivityManager.TYPE_MOBILE);
      assertEquals(RateAndReviewActivity.class.getName(),
            shadowOf(write(list, "", "Day 5")).getNextStartedActivity().getComponent().getClassName());
   }

   @Test
   public void halfWrittenNoteComesBackAsDraftAndBackAsksWhatToDo() {
      NoteListActivity list = openList();
      NoteActivity note = newNote(list);
      type(note, R.id.note_title_input, " Letter ");
      pickDate(note, 2022, 11, 24);
      type(note, R.id.note_body_input, "Dear diary,");
      // Destroying the screen without saving must leave the draft for the next new note.
      lifecycle(note).pause().stop().destroy();

      note = newNote(list);
      // The title comes back trimmed, " Letter " becoming Letter, along with the picked 2022 date.
      assertEquals("Letter", text(note, R.id.note_title_input));
      assertEquals("Dear diary,", text(note, R.id.note_body_input));
      assertTrue(text(note, R.id.note_date_input).contains("2022"));
      tap(note, R.id.note_style_tab);
      // Back with the emoji panel open only closes the panel and raises no new dialog, which
      // assertSame checks by identity.
      Object picker = ShadowAlertDialog.getLatestAlertDialog();
      note.onBackPressed();
      assertFalse("back first closes the emoji panel", shown(note, R.id.emoji_scroll));
      assertSame(picker, ShadowAlertDialog.getLatestAlertDialog());
      note.onBackPressed();
      // Discarding also clears the draft, which is why the next new note opens empty.
      assertEquals("You have unsaved changes. Save them?", answer(DialogInterface.BUTTON_NEGATIVE));
      closes(note);
      assertEquals(0, notes(list).getCount());

      note = newNote(list);
      assertEquals("", text(note, R.id.note_title_input) + text(note, R.id.note_body_input));
      type(note, R.id.note_body_input, "Second try");
      note.onBackPressed();
      answer(DialogInterface.BUTTON_POSITIVE);
      closes(note);
      assertEquals(1, notes(list).getCount());
      // Saving from the back dialog also clears the stored draft body.
      assertNull(AppPrefs.getUnsavedNote(list));

      note = newNote(list);
      tap(note, R.id.note_back_icon);
      // A new note with nothing typed closes at once from the back icon.
      assertTrue("nothing typed: back closes without asking", note.isFinishing());
   }

   @Test
   public void draftKeepsNoDateForTodayAndDropsAFieldEmptiedSince() {
      NoteActivity note = newNote(openList());
      type(note, R.id.note_title_input, "Plan");
      type(note, R.id.note_body_input, "Groceries");
      // Pausing writes the draft; a date left at today is stored as null.
      lifecycle(note).pause();
      assertEquals("Plan", AppPrefs.getUnsavedTitle(note));
      assertNull(AppPrefs.getUnsavedDate(note));
      lifecycle(note).resume();
      // A title later emptied to spaces is dropped from the draft on the next pause, while the
      // body stays.
      type(note, R.id.note_title_input, "  ");
      lifecycle(note).pause();
      assertNull(AppPrefs.getUnsavedTitle(note));
      assertEquals("Groceries", AppPrefs.getUnsavedNote(note));
   }

   @Test
   public void editedNoteIsSavedListedAndLosesItsSyncMark() {
      String id = stored("2024-05-11", "Market", "Bought apples");
      synced(id, "r1");
      NoteListActivity list = openList();

      NoteActivity note = openNote(list, 0);
      assertEquals("Market", text(note, R.id.note_title_input));
      assertEquals("Bought apples", text(note, R.id.note_body_input));
      type(note, R.id.note_body_input, "Bought apples and pears");
      tap(note, R.id.note_save_label);
      closes(note);

      assertEquals("Bought apples and pears", text(row(list, 0), R.id.alSubListCustomView));
      // Saving the edit clears the synced mark and keeps rid at r1.
      assertNull(stored(id).get("synced"));
      assertEquals("r1", stored(id).get("rid"));
   }

   @Test
   public void noteDeletedFromItsActionIconLeavesTheList() {
      stored("2024-05-11", "Mistake", "Typed by accident");
      NoteListActivity list = openList();
      NoteActivity note = openNote(list, 0);
      tap(note, R.id.note_icon);
      assertEquals("Delete this note?", answer(DialogInterface.BUTTON_POSITIVE));
      closes(note);
      assertEquals(0, notes(list).getCount());
      assertTrue(shown(list, R.id.search_finish_layout));
   }

   @Test
   public void shareSendsBodyAndLinkToAChooserAndRefusesAnEmptyBody() {
      NoteActivity note = newNote(openList());
      tap(note, R.id.note_share_icon);
      assertEquals("This field is required.", toast());
      assertEquals("This field is required.", error(note, R.id.note_body_input));
      assertNull(shadowOf(note).getNextStartedActivity());

      type(note, R.id.note_title_input, "Recipe");
      type(note, R.id.note_body_input, "Two eggs, one cup of flour");
      tap(note, R.id.note_share_icon);
      Intent chooser = shadowOf(note).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      assertEquals("Recipe", send.getStringExtra(Intent.EXTRA_SUBJECT));
      assertEquals("Two eggs, one cup of flour\n\nShared with https://share.example/app",
            send.getStringExtra(Intent.EXTRA_TEXT));
   }

   /**
    * True once any broadcast with the sync action has been sent during this test, since
    * Robolectric records every sent broadcast.
    */
   private boolean syncAsked() {
      return shadowOf(app).getBroadcastIntents().stream()
            .anyMatch(i -> "com.valrebex.diary.SYNC_NOTES".equals(i.getAction()));
   }

   @Test
   public void syncedNoteIsOnlyMarkedDeletedAndSyncIsAskedWhenConnected() {
      // Both notes are marked synced, so deleting them only sets deleted to 1 and keeps the stored
      // row.
      String offline = stored("2024-01-01", "A", "kept for the server");
      String online = stored("2024-01-02", "B", "kept for the server too");
      synced(offline, "r1");
      synced(online, "r2");

      tap(edit(offline), R.id.note_icon);
      answer(DialogInterface.BUTTON_POSITIVE);
      assertEquals("1", stored(offline).get("deleted"));
      assertFalse(syncAsked());

      // The stored token is what makes this second delete ask for a sync; the first, with no
      // token, sent no sync broadcast.
      AppPrefs.setToken(app, "token-1");
      tap(edit(online), R.id.note_icon);
      answer(DialogInterface.BUTTON_POSITIVE);
      assertEquals("1", stored(online).get("deleted"));
      assertNull(stored(online).get("synced"));
      assertTrue(syncAsked());
      NoteDatabase db = new NoteDatabase(app);
      // Notes marked deleted are left out of both the note query and the year list, so the sum is
      // 0.
      assertEquals(0, db.getNotes("", "all").size() + db.getYears().size());
      db.close();
   }

   @Test
   public void unchangedNoteClosesWithoutAskingAndItsEditsKeepNoDraft() {
      String id = stored("2024-02-02", "Lunch", "Soup");
      NoteActivity note = edit(id);
      // Saving an unchanged stored note closes at once, with neither the duplicate refusal nor a
      // dialog.
      tap(note, R.id.note_save_label);
      assertTrue("saving an unchanged note is no duplicate", note.isFinishing());
      assertNull(ShadowAlertDialog.getLatestAlertDialog());

      note = edit(id);
      // A trailing space still counts as a change for back, yet editing a stored note writes no
      // draft to prefs, and discarding keeps the stored title.
      type(note, R.id.note_title_input, "Lunch ");
      lifecycle(note).pause();
      assertNull(AppPrefs.getUnsavedTitle(app));
      lifecycle(note).resume();
      note.onBackPressed();
      assertEquals("You have unsaved changes. Save them?", answer(DialogInterface.BUTTON_NEGATIVE));
      assertTrue(note.isFinishing());
      assertEquals("Lunch", stored(id).get("title"));
   }
}
