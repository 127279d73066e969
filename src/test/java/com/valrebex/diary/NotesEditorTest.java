package com.valrebex.diary;

import static com.valrebex.diary.NotesUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.RateAndReviewActivity;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.AppPrefs;

/** The note screen: J3 write, J4 draft, J5 edit, J6 delete, J7 share. */
@RunWith(RobolectricTestRunner.class)
public class NotesEditorTest {

   @Rule
   public final ExternalResource cloud = cloud();

   private final Application app = RuntimeEnvironment.getApplication();

   private void markSynced(String id, String rid) {
      NoteDatabase db = new NoteDatabase(app);
      db.setSynced(id, rid, "2024-05-11 10:00:00.000");
      db.close();
   }

   @Test
   public void newNoteWithPickedDateAndEmojiIsSavedAndListed() {
      NoteListActivity list = openList();
      ActivityController<NoteActivity> note = tapNew(list);
      type(note.get(), R.id.note_title_input, "Picnic");
      pickDate(note.get(), 2023, 5, 15);
      EditText body = (EditText) note.get().findViewById(R.id.note_body_input);
      body.performClick();
      body.requestFocus();
      body.setText("Sunny day ");
      body.setSelection(body.length());
      tap(note.get(), R.id.note_style_tab);
      assertTrue(shown(note.get(), R.id.emoji_scroll));
      ((ViewGroup) ((ViewGroup) note.get().findViewById(R.id.note_emoji_view)).getChildAt(0)).getChildAt(0).performClick();
      assertEquals("Sunny day \uD83D\uDE00", body.getText().toString());
      tap(note.get(), R.id.note_save_label);
      assertTrue(note.get().isFinishing());
      back(list, note);

      assertEquals(1, notes(list).getCount());
      View row = row(list, 0);
      assertEquals("Picnic", text(row, R.id.alSubListTitle));
      assertEquals("Sunny day \uD83D\uDE00", text(row, R.id.alSubListCustomView));
      assertEquals("JUN 15 2023", text(row, R.id.month) + " " + text(row, R.id.day) + " " + text(row, R.id.year));
   }

   @Test
   public void emptyBodyAndSameNoteTwiceAreRefused() {
      NoteListActivity list = openList();
      ActivityController<NoteActivity> note = tapNew(list);
      type(note.get(), R.id.note_title_input, "Only a title");
      type(note.get(), R.id.note_body_input, "   ");
      tap(note.get(), R.id.note_save_label);
      assertEquals("This field is required.", ShadowToast.getTextOfLatestToast());
      assertEquals("This field is required.", error(note.get(), R.id.note_body_input));
      assertFalse(note.get().isFinishing());

      write(list, "Rain", 2024, 0, 3, "Stayed in");
      note = tapNew(list);
      type(note.get(), R.id.note_title_input, "Rain");
      pickDate(note.get(), 2024, 0, 3);
      type(note.get(), R.id.note_body_input, "Stayed in ");
      tap(note.get(), R.id.note_save_label);
      assertEquals("This note has already been saved.", ShadowToast.getTextOfLatestToast());
      assertFalse(note.get().isFinishing());
      assertEquals(1, notes(list).getCount());
   }

   @Test
   public void ratingScreenOpensAfterMoreThanThreeSavesOnlineOnly() {
      ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo online = connectivity.getActiveNetworkInfo();
      NoteListActivity list = openList();
      for (int i = 1; i <= 3; i++) {
         assertNull(shadowOf(write(list, "", -1, 0, 0, "Day " + i).get()).getNextStartedActivity());
      }
      shadowOf(connectivity).setActiveNetworkInfo(null);
      assertNull(shadowOf(write(list, "", -1, 0, 0, "Day 4").get()).getNextStartedActivity());
      shadowOf(connectivity).setActiveNetworkInfo(online);
      assertEquals(RateAndReviewActivity.class.getName(), shadowOf(write(list, "", -1, 0, 0, "Day 5").get())
            .getNextStartedActivity().getComponent().getClassName());
   }

   @Test
   public void halfWrittenNoteComesBackAsDraftAndBackAsksWhatToDo() {
      NoteListActivity list = openList();
      ActivityController<NoteActivity> note = tapNew(list);
      type(note.get(), R.id.note_title_input, " Letter ");
      pickDate(note.get(), 2022, 11, 24);
      type(note.get(), R.id.note_body_input, "Dear diary,");
      note.pause().stop().destroy();

      note = tapNew(list);
      assertEquals("Letter", text(note.get(), R.id.note_title_input));
      assertEquals("Dear diary,", text(note.get(), R.id.note_body_input));
      assertTrue(text(note.get(), R.id.note_date_input).contains("2022"));
      tap(note.get(), R.id.note_style_tab);
      Object picker = ShadowAlertDialog.getLatestAlertDialog();
      note.get().onBackPressed();
      assertFalse("back first closes the emoji panel", shown(note.get(), R.id.emoji_scroll));
      assertSame(picker, ShadowAlertDialog.getLatestAlertDialog());
      note.get().onBackPressed();
      assertEquals("You have unsaved changes. Save them?", answer(DialogInterface.BUTTON_NEGATIVE));
      assertTrue(note.get().isFinishing());
      back(list, note);
      assertEquals(0, notes(list).getCount());

      note = tapNew(list);
      assertEquals("", text(note.get(), R.id.note_title_input) + text(note.get(), R.id.note_body_input));
      type(note.get(), R.id.note_body_input, "Second try");
      note.get().onBackPressed();
      answer(DialogInterface.BUTTON_POSITIVE);
      assertTrue(note.get().isFinishing());
      back(list, note);
      assertEquals(1, notes(list).getCount());
      assertNull(AppPrefs.getUnsavedNote(list));

      note = tapNew(list);
      tap(note.get(), R.id.note_back_icon);
      assertTrue("nothing typed: back closes without asking", note.get().isFinishing());
   }

   @Test
   public void draftKeepsNoDateForTodayAndDropsAFieldEmptiedSince() {
      ActivityController<NoteActivity> note = tapNew(openList());
      type(note.get(), R.id.note_title_input, "Plan");
      type(note.get(), R.id.note_body_input, "Groceries");
      note.pause();
      assertEquals("Plan", AppPrefs.getUnsavedTitle(note.get()));
      assertNull(AppPrefs.getUnsavedDate(note.get()));
      note.resume();
      type(note.get(), R.id.note_title_input, "  ");
      note.pause();
      assertNull(AppPrefs.getUnsavedTitle(note.get()));
      assertEquals("Groceries", AppPrefs.getUnsavedNote(note.get()));
   }

   @Test
   public void editedNoteIsSavedListedAndLosesItsSyncMark() {
      NoteListActivity list = openList();
      write(list, "Market", 2024, 4, 11, "Bought apples");
      String id = (String) ((HashMap<?, ?>) notes(list).getAdapter().getItem(0)).get("id");
      markSynced(id, "r1");

      ActivityController<NoteActivity> note = tapRow(list, 0);
      assertEquals("Market", text(note.get(), R.id.note_title_input));
      assertEquals("Bought apples", text(note.get(), R.id.note_body_input));
      type(note.get(), R.id.note_body_input, "Bought apples and pears");
      tap(note.get(), R.id.note_save_label);
      assertTrue(note.get().isFinishing());
      back(list, note);

      assertEquals("Bought apples and pears", text(row(list, 0), R.id.alSubListCustomView));
      assertNull(stored(id).get("synced"));
      assertEquals("r1", stored(id).get("rid"));
   }

   @Test
   public void noteDeletedFromItsActionIconLeavesTheList() {
      NoteListActivity list = openList();
      write(list, "Mistake", -1, 0, 0, "Typed by accident");
      ActivityController<NoteActivity> note = tapRow(list, 0);
      tap(note.get(), R.id.note_icon);
      assertEquals("Delete this note?", answer(DialogInterface.BUTTON_POSITIVE));
      assertTrue(note.get().isFinishing());
      back(list, note);
      assertEquals(0, notes(list).getCount());
      assertTrue(shown(list, R.id.search_finish_layout));
   }

   @Test
   public void shareSendsBodyAndLinkToAChooserAndRefusesAnEmptyBody() {
      NoteActivity note = tapNew(openList()).get();
      tap(note, R.id.note_share_icon);
      assertEquals("This field is required.", ShadowToast.getTextOfLatestToast());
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

   /** Opens a stored note as a tap on its row does. */
   private ActivityController<NoteActivity> open(String id) {
      return NotesUser.open(new Intent(app, NoteActivity.class).putExtra("id", id));
   }

   private boolean syncAsked() {
      return shadowOf(app).getBroadcastIntents().stream()
            .anyMatch(i -> "com.valrebex.diary.SYNC_NOTES".equals(i.getAction()));
   }

   @Test
   public void syncedNoteIsOnlyMarkedDeletedAndSyncIsAskedWhenConnected() {
      String offline = stored("2024-01-01", "A", "kept for the server");
      String online = stored("2024-01-02", "B", "kept for the server too");
      markSynced(offline, "r1");
      markSynced(online, "r2");

      tap(open(offline).get(), R.id.note_icon);
      answer(DialogInterface.BUTTON_POSITIVE);
      assertEquals("1", stored(offline).get("deleted"));
      assertFalse(syncAsked());

      AppPrefs.setToken(app, "token-1");
      tap(open(online).get(), R.id.note_icon);
      answer(DialogInterface.BUTTON_POSITIVE);
      assertEquals("1", stored(online).get("deleted"));
      assertNull(stored(online).get("synced"));
      assertTrue(syncAsked());
      NoteDatabase db = new NoteDatabase(app);
      assertEquals(0, db.getNotes("", "all").size() + db.getYears().size());
      db.close();
   }

   @Test
   public void unchangedNoteClosesWithoutAskingAndItsEditsKeepNoDraft() {
      String id = stored("2024-02-02", "Lunch", "Soup");
      ActivityController<NoteActivity> note = open(id);
      tap(note.get(), R.id.note_save_label);
      assertTrue("saving an unchanged note is no duplicate", note.get().isFinishing());
      assertNull(ShadowAlertDialog.getLatestAlertDialog());

      note = open(id);
      type(note.get(), R.id.note_title_input, "Lunch ");
      note.pause();
      assertNull(AppPrefs.getUnsavedTitle(app));
      note.resume().get().onBackPressed();
      assertEquals("You have unsaved changes. Save them?", answer(DialogInterface.BUTTON_NEGATIVE));
      assertTrue(note.get().isFinishing());
      assertEquals("Lunch", stored(id).get("title"));
   }
}
