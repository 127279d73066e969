package com.valrebex.diary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cloudapi.CloudApiServer;
import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.adapter.NoteDatabase;

/** What a user does on the note screens, step by step, for the notes tests. */
final class NotesUser {

   /** The cloud stand-in, for one test. */
   static ExternalResource cloud() {
      return new ExternalResource() {
         private CloudApiServer server;

         @Override
         protected void before() {
            server = CloudApiServer.start(18080);
         }

         @Override
         protected void after() {
            server.stop();
         }
      };
   }

   static void idle(long millis) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
   }

   static NoteListActivity openList() {
      NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
      idle(2500);
      return list;
   }

   static ListView notes(Activity list) {
      return (ListView) list.findViewById(R.id.install_tads_install);
   }

   static View row(Activity list, int position) {
      return notes(list).getAdapter().getView(position, null, notes(list));
   }

   static String text(View view, int id) {
      return ((TextView) view.findViewById(id)).getText().toString();
   }

   static String text(Activity screen, int id) {
      return text(screen.getWindow().getDecorView(), id);
   }

   static String error(Activity screen, int id) {
      return String.valueOf(((TextView) screen.findViewById(id)).getError());
   }

   static boolean shown(Activity screen, int id) {
      return screen.findViewById(id).getVisibility() == View.VISIBLE;
   }

   static void menuKey(Activity list) {
      list.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
   }

   static void type(Activity screen, int id, String text) {
      ((EditText) screen.findViewById(id)).setText(text);
   }

   static void tap(Activity screen, int id) {
      screen.findViewById(id).performClick();
   }

   static ActivityController<NoteActivity> tapNew(NoteListActivity list) {
      tap(list, R.id.search_header_title);
      return open(shadowOf(list).getNextStartedActivity());
   }

   static ActivityController<NoteActivity> tapRow(NoteListActivity list, int position) {
      notes(list).performItemClick(row(list, position), position, 0);
      return open(shadowOf(list).getNextStartedActivity());
   }

   static ActivityController<NoteActivity> open(Intent intent) {
      return Robolectric.buildActivity(NoteActivity.class, intent).setup();
   }

   /** Month 0-based. */
   static void pickDate(NoteActivity note, int year, int month, int day) {
      tap(note, R.id.note_calendar_button);
      idle(100);
      DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
      picker.updateDate(year, month, day);
      press(picker, DialogInterface.BUTTON_POSITIVE);
   }

   static void press(AlertDialog dialog, int button) {
      dialog.getButton(button).performClick();
      idle(100);
   }

   /** Answers the latest alert dialog; returns its message. */
   static String answer(int button) {
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      press(dialog, button);
      return shadowOf(dialog).getMessage().toString();
   }

   /** Leaves the note screen, its result going back to the list. */
   static void back(NoteListActivity list, ActivityController<NoteActivity> note) {
      note.pause().stop().destroy();
      shadowOf(list).receiveResult(note.get().getIntent(), shadowOf(note.get()).getResultCode(),
            shadowOf(note.get()).getResultIntent());
      idle(100);
   }

   /** Year -1 keeps today's date. */
   static ActivityController<NoteActivity> write(NoteListActivity list, String title, int year, int month,
         int day, String body) {
      ActivityController<NoteActivity> note = tapNew(list);
      type(note.get(), R.id.note_title_input, title);
      if (year > 0) pickDate(note.get(), year, month, day);
      type(note.get(), R.id.note_body_input, body);
      tap(note.get(), R.id.note_save_label);
      back(list, note);
      return note;
   }

   /** A null year leaves the spinner as it is. */
   static AlertDialog search(NoteListActivity list, String text, String year) {
      tap(list, R.id.lock_screen_options);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      ((EditText) dialog.findViewById(R.id.notes_list_button)).setText(text);
      Spinner years = (Spinner) dialog.findViewById(R.id.packname_txt);
      for (int i = 0; year != null && i < years.getCount(); i++) {
         if (year.equals(years.getItemAtPosition(i))) years.setSelection(i);
      }
      return dialog;
   }

   /** A note an earlier session left; returns its id. */
   static String stored(String date, String title, String body) {
      ContentValues values = new ContentValues();
      values.put("date", date);
      values.put("title", title);
      values.put("body", body);
      NoteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication());
      String id = db.insertNote(values);
      db.close();
      return id;
   }

   static HashMap<String, String> stored(String id) {
      NoteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication());
      HashMap<String, String> note = db.getNote(id);
      db.close();
      return note;
   }
}
