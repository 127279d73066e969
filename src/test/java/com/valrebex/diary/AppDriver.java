package com.valrebex.diary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cloudapi.CloudApiServer;
import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.analytics.SignupTask;
import com.valrebex.diary.util.AppPrefs;

/** What a user does on the app's screens, step by step, for the tests. */
final class AppDriver {

   /** The cloud stand-in's port, the one the app's debug base URL names. */
   static final int PORT = 18080;
   /**
    * Set by cloud() before each test; tests read its outbox.
    */
   static CloudApiServer server;
   /** The screens opened here, how each was started and by which screen. */
   private static final Map<Activity, ActivityController<? extends Activity>> screens = new LinkedHashMap<>();
   /**
    * starts and openers are filled only by follow(), and closes() needs both. So only screens
    * opened through follow() can be passed to closes().
    */
   private static final Map<Activity, ShadowActivity.IntentForResult> starts = new HashMap<>();
   private static final Map<Activity, Activity> openers = new HashMap<>();

   private AppDriver() {
   }

   static Application app() {
      return RuntimeEnvironment.getApplication();
   }

   /** Runs the cloud stand-in for each test. */
   static ExternalResource cloud() {
      return new ExternalResource() {
         @Override
         protected void before() {
            // The maps are static and outlive a test. They are cleared so that screens from an
            // earlier test are never resumed or closed.
            screens.clear();
            starts.clear();
            openers.clear();
            server = CloudApiServer.start(PORT);
         }

         @Override
         protected void after() {
            server.stop();
         }
      };
   }

   /** Lets the given time pass on the main looper, running what falls due. */
   static void idle(long millis) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
   }

   /** Runs the main looper, without letting its time pass, until the check holds (at most 10 s). */
   static void waitFor(BooleanSupplier check) {
      long end = System.currentTimeMillis() + 10000;
      while (!check.getAsBoolean()) {
         assertTrue("timed out", System.currentTimeMillis() < end);
         idle(0);
         try {
            // Real time for background threads, such as tasks and server requests, to finish.
            // idle(0) then runs what they posted to the main looper.
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }

   /** Waits for a toast and returns its text. */
   static String toast() {
      waitFor(() -> ShadowToast.getLatestToast() != null);
      String text = ShadowToast.getTextOfLatestToast();
      // Reset so that the next toast() waits for a new toast instead of returning this one again.
      ShadowToast.reset();
      return text;
   }

   /** Builds a screen and takes it through its start, as the system does. */
   static <T extends Activity> T open(Class<T> type, Intent intent) {
      // setup() takes the screen through create, start and resume to visible.
      ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
      screens.put(controller.get(), controller);
      return controller.get();
   }

   static ActivityController<? extends Activity> lifecycle(Activity screen) {
      return screens.get(screen);
   }

   /** Opens the note list and lets the second pass after which, under two notes, it opens its drawer. */
   static NoteListActivity openList() {
      NoteListActivity list = open(NoteListActivity.class, null);
      idle(1000);
      return list;
   }

   /** Taps the list's drawer row with the given tag. */
   static void pick(Activity list, String tag) {
      ListView drawer = list.findViewById(R.id.notes_list_menu_list);
      for (int i = 0; i < drawer.getCount(); i++) {
         // Builds a fresh row for each position and reads the tag from it, whether or not the row
         // is on screen.
         View row = drawer.getAdapter().getView(i, null, drawer);
         // There is no break, so every row with the tag is clicked. An unknown tag clicks nothing
         // but still idles.
         if (tag.equals(row.getTag())) drawer.performItemClick(row, i, i);
      }
      idle(300);
   }

   /** Builds the screen the given one started last; the given one goes to the background. */
   @SuppressWarnings("unchecked")
   static <T extends Activity> T follow(Activity from) {
      // Null if the screen started nothing, and the lines below then throw.
      ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
      // Also drains the plain start queue, so the next follow() sees the next start.
      shadowOf(from).getNextStartedActivity();
      // A finishing screen may already have been removed from screens by closes(), so its
      // controller is left alone.
      if (!from.isFinishing()) screens.get(from).pause().stop();
      try {
         T screen = open((Class<T>) Class.forName(next.intent.getComponent().getClassName()), next.intent);
         starts.put(screen, next);
         openers.put(screen, from);
         return screen;
      } catch (ClassNotFoundException e) {
         throw new AssertionError(e);
      }
   }

   /** Waits until the screen finishes and destroys it; the one below comes back, with the result if it asked. */
   static void closes(Activity screen) {
      waitFor(screen::isFinishing);
      screens.remove(screen).pause().stop().destroy();
      Activity below = openers.get(screen);
      // A negative request code means the start asked for no result, so onActivityResult is
      // skipped.
      if (starts.get(screen).requestCode >= 0) {
         shadowOf(below).callOnActivityResult(starts.get(screen).requestCode, shadowOf(screen).getResultCode(),
               shadowOf(screen).getResultIntent());
      }
      // The screen below must still be registered. restart then resume is what returning to it
      // does.
      screens.get(below).restart().resume();
      idle(0);
   }

   /** Closes every screen still open, as leaving the app does. */
   static void closeAll() {
      for (ActivityController<? extends Activity> screen : screens.values()) {
         // Screens already destroyed are skipped, since destroying twice is not what the system
         // does.
         if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
      }
      screens.clear();
   }

   static void type(Activity screen, int id, String text) {
      ((TextView) screen.findViewById(id)).setText(text);
   }

   static void tap(Activity screen, int id) {
      screen.findViewById(id).performClick();
   }

   static String text(View view, int id) {
      return ((TextView) view.findViewById(id)).getText().toString();
   }

   static String text(Activity screen, int id) {
      return text(screen.getWindow().getDecorView(), id);
   }

   static String error(Activity screen, int id) {
      CharSequence error = ((TextView) screen.findViewById(id)).getError();
      // Null when the field has no error set.
      return error == null ? null : error.toString();
   }

   static boolean shown(Activity screen, int id) {
      return screen.findViewById(id).getVisibility() == View.VISIBLE;
   }

   /** Moves the screen's seek bar (text size or reminder days). */
   static void seek(Activity screen, int progress) {
      ((SeekBar) screen.findViewById(R.id.typeface_size_seekbar)).setProgress(progress);
   }

   /** Presses a button of the latest alert dialog; returns the dialog's message. */
   static String answer(int button) {
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      dialog.getButton(button).performClick();
      idle(0);
      // String.valueOf returns "null" for a dialog without a message instead of throwing.
      return String.valueOf(shadowOf(dialog).getMessage());
   }

   static ListView notes(Activity list) {
      return list.findViewById(R.id.install_tads_install);
   }

   static View row(Activity list, int position) {
      return notes(list).getAdapter().getView(position, null, notes(list));
   }

   static NoteActivity newNote(Activity list) {
      tap(list, R.id.search_header_title);
      return follow(list);
   }

   static NoteActivity openNote(Activity list, int position) {
      notes(list).performItemClick(row(list, position), position, 0);
      return follow(list);
   }

   /** Writes a note of today on a new note screen and saves it; returns the closed screen. */
   static NoteActivity write(Activity list, String title, String body) {
      NoteActivity note = newNote(list);
      type(note, R.id.note_title_input, title);
      type(note, R.id.note_body_input, body);
      tap(note, R.id.note_save_label);
      closes(note);
      return note;
   }

   /** A note already in the diary before the test; returns its id. */
   static String stored(String date, String title, String body) {
      ContentValues values = new ContentValues();
      values.put("date", date);
      values.put("title", title);
      values.put("body", body);
      NoteDatabase db = new NoteDatabase(app());
      String id = db.insertNote(values);
      db.close();
      return id;
   }

   static HashMap<String, String> stored(String id) {
      NoteDatabase db = new NoteDatabase(app());
      HashMap<String, String> note = db.getNote(id);
      db.close();
      return note;
   }

   /** Marks a stored note as synced under the given remote id. */
   static void synced(String id, String rid) {
      NoteDatabase db = new NoteDatabase(app());
      db.setSynced(id, rid, "2024-05-01 10:00:00.000");
      db.close();
   }

   /** Puts the device on Wi-Fi or mobile data (ConnectivityManager.TYPE_WIFI / TYPE_MOBILE), or off line (-1). */
   static void network(int type) {
      ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            type, 0, true, NetworkInfo.State.CONNECTED);
      // Only the Wi-Fi type gets Wi-Fi info. On mobile data the Wi-Fi entry is null, so Wi-Fi-only
      // checks see no Wi-Fi.
      shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            type == ConnectivityManager.TYPE_WIFI ? info : null);
      shadowOf(connectivity).setActiveNetworkInfo(info);
   }

   /** Makes an account on the stand-in through the app's sign-up task: the app is then connected. */
   static void connect(String email, String password) {
      // Uses the app's own task against the test server, then waits up to 10 s for the token it
      // stores.
      new SignupTask(app(), email, password).execute(new Void[0]);
      waitFor(() -> AppPrefs.getToken(app()) != null);
   }

   /** Fills in the login screen and taps its button. */
   static void logIn(Activity login, String email, String password) {
      type(login, R.id.autoCompleteTextView1, email);
      type(login, R.id.OldPasswordEdit, password);
      tap(login, R.id.et_show_pwd);
   }
}
