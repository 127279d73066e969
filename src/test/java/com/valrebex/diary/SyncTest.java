package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cloudapi.CloudApiServer;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CloudConnectActivity;
import com.valrebex.diary.activity.CloudInterimActivity;
import com.valrebex.diary.activity.CloudOptionsActivity;
import com.valrebex.diary.activity.NoteActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.util.AppPrefs;

/** J21: notes go to the cloud and come back, with the sync indicator, the sync icons and the Wi-Fi-only rule. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

   private static final String EMAIL = "sync@example.com";
   private static final String PASSWORD = "secret12";

   private final Context app = RuntimeEnvironment.getApplication();
   private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
   private final List<ActivityController<?>> opened = new ArrayList<>();
   private final List<String> syncEvents = new ArrayList<>();
   private final BroadcastReceiver syncWatcher = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         syncEvents.add(intent.getAction().substring(intent.getAction().lastIndexOf('_') + 1) + ":"
               + list.findViewById(R.id.notes_list_activity_note_list_screen).getVisibility());
      }
   };
   private CloudApiServer server;
   private NoteListActivity list;

   @Before
   public void startServer() throws IOException {
      server = CloudApiServer.start(18080);
      post("account/create", "email=" + EMAIL + "&password=" + PASSWORD);
   }

   @After
   public void stopServer() {
      server.stop();
   }

   @Test
   public void notesGoUpWithIconsAndIndicatorThenEditsDeletesAndAFreshInstallFollow() throws Exception {
      openApp();
      logIn();
      NetworkInfo mobile = connectivity.getActiveNetworkInfo();
      shadowOf(connectivity).setActiveNetworkInfo(null);
      writeNote("Trip", "Sea and sand");
      writeNote("Work", "Long day");
      idle();
      assertEquals(Arrays.asList("Work: Long day *", "Trip: Sea and sand *"), rows());

      // Back online, the app's next start syncs: the indicator shows while it runs, then the icons go.
      shadowOf(connectivity).setActiveNetworkInfo(mobile);
      closeAll();
      openApp();
      waitFor(() -> syncEvents.contains("COMPLETE:" + View.GONE));
      assertEquals(Arrays.asList("START:" + View.VISIBLE, "COMPLETE:" + View.GONE), syncEvents);
      assertEquals(Arrays.asList("Work: Long day", "Trip: Sea and sand"), rows());

      syncEvents.clear();
      NoteActivity trip = openNote(1);
      ((EditText) trip.findViewById(R.id.note_body_input)).setText("Sea & sand, 100% café");
      trip.findViewById(R.id.note_save_label).performClick();
      finishNote(trip);
      NoteActivity work = openNote(0);
      work.findViewById(R.id.note_icon).performClick();
      ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle();
      finishNote(work);
      // Each change is synced at once.
      waitFor(() -> syncEvents.size() == 4 && rows().equals(Arrays.asList("Trip: Sea & sand, 100% café")));
      assertEquals(Arrays.asList("Trip|Sea & sand, 100% café|0", "Work|Long day|1"), serverCopy());

      // A fresh install logged in to the same account receives the notes' current state.
      closeAll();
      app.deleteDatabase("notes.db");
      app.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit().clear().commit();
      openApp();
      logIn();
      waitFor(() -> rows().equals(Arrays.asList("Trip: Sea & sand, 100% café")));
   }

   @Test
   public void changesFromAnotherDeviceArriveByRemoteId() throws Exception {
      openApp();
      logIn();
      writeNote("Trip", "Sea");
      writeNote("Work", "Long day");
      waitFor(() -> rows().equals(Arrays.asList("Work: Long day", "Trip: Sea")));
      JSONArray notes = serverNotes("[]");
      String trip = notes.getJSONObject(0).getString("rid");
      String work = notes.getJSONObject(1).getString("rid");
      serverNotes("[{\"rid\":\"" + trip + "\",\"date\":\"2024-05-01\",\"title\":\"Trip\",\"body\":\"Sea and sun\",\"deleted\":\"0\"},"
            + "{\"rid\":\"" + work + "\",\"deleted\":\"1\"},"
            + "{\"date\":\"2024-05-02\",\"title\":\"Home\",\"body\":\"Quiet\",\"deleted\":\"0\"}]");

      closeAll();
      openApp();
      waitFor(() -> rows().equals(Arrays.asList("Home: Quiet", "Trip: Sea and sun")));
      assertEquals(3, serverNotes("[]").length());
   }

   @Test
   public void wifiOnlyHoldsTheSyncUntilWifiConnects() throws Exception {
      openApp();
      logIn();
      CloudOptionsActivity options = open(CloudOptionsActivity.class, openDrawerEntry("sync"));
      options.findViewById(R.id.cbWifiOnly).performClick();
      assertTrue(AppPrefs.isSyncOnWifiOnly(app));

      syncEvents.clear();
      writeNote("Trip", "Sea");
      idle();
      assertEquals(Arrays.asList(), syncEvents);
      assertEquals(Arrays.asList("Trip: Sea *"), rows());
      assertEquals(Arrays.asList(), serverCopy());

      NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
      shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
      shadowOf(connectivity).setActiveNetworkInfo(wifi);
      writeNote("Work", "Long day");
      waitFor(() -> rows().equals(Arrays.asList("Work: Long day", "Trip: Sea")));
      assertEquals(Arrays.asList("Trip|Sea|0", "Work|Long day|0"), serverCopy());
   }

   @Test
   public void aRejectedSyncHidesTheIndicatorAndKeepsTheIcons() throws Exception {
      openApp();
      logIn();
      String lastSync = AppPrefs.getCloudLastSyncDatetime(app);
      // A password reset on another device voids this device's token.
      post("account/reset_password", "email=" + EMAIL);

      syncEvents.clear();
      writeNote("Trip", "Sea");
      waitFor(() -> syncEvents.contains("COMPLETE:" + View.GONE));
      assertEquals(Arrays.asList("Trip: Sea *"), rows());
      assertEquals(lastSync, AppPrefs.getCloudLastSyncDatetime(app));
   }

   /**
    * Sends notes (a JSON array) from another device logged in to the account and returns every
    * other note the server keeps for it, deleted ones included.
    */
   private static JSONArray serverNotes(String sent) throws Exception {
      String token = new JSONObject(post("account/login", "email=" + EMAIL + "&password=" + PASSWORD)).getString("token");
      return new JSONObject(post("notes/sync", "token=" + token + "&last_sync=1970-01-01+00%3A00%3A00.000&notes="
            + URLEncoder.encode(URLEncoder.encode(sent, "UTF-8"), "UTF-8"))).getJSONArray("notes");
   }

   /** The server's notes of the account, as "title|body|deleted", ordered by title. */
   private static List<String> serverCopy() throws Exception {
      JSONArray notes = serverNotes("[]");
      List<String> copy = new ArrayList<>();
      for (int i = 0; i < notes.length(); i++) {
         JSONObject n = notes.getJSONObject(i);
         copy.add(n.getString("title") + "|" + n.getString("body") + "|" + n.getString("deleted"));
      }
      copy.sort(null);
      return copy;
   }

   /** Posts a form to the stand-in, as another device would, and returns its reply. */
   private static String post(String path, String form) throws IOException {
      HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) {
         out.write(form.getBytes("UTF-8"));
      }
      try (InputStream in = c.getInputStream()) {
         return new String(in.readAllBytes(), "UTF-8");
      }
   }

   private <T extends Activity> T open(Class<T> type, Intent intent) {
      ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
      opened.add(controller);
      return controller.get();
   }

   /** Opens the note list and waits the 2 s after which it asks for a sync. */
   private void openApp() {
      list = open(NoteListActivity.class, null);
      // Notes the sync broadcasts with the indicator's state once the list has handled them.
      syncEvents.clear();
      app.registerReceiver(syncWatcher, new IntentFilter("com.valrebex.diary.SYNC_START"));
      app.registerReceiver(syncWatcher, new IntentFilter("com.valrebex.diary.SYNC_COMPLETE"));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
   }

   /** Closes every screen, as leaving the app does. */
   private void closeAll() {
      for (ActivityController<?> controller : opened) {
         controller.pause().stop().destroy();
      }
      opened.clear();
      app.unregisterReceiver(syncWatcher);
   }

   /** Taps a drawer entry and returns the screen it starts. */
   private Intent openDrawerEntry(String tag) {
      ListView drawer = list.findViewById(R.id.notes_list_menu_list);
      for (int i = 0; i < drawer.getCount(); i++) {
         View row = drawer.getAdapter().getView(i, null, drawer);
         if (tag.equals(row.getTag())) {
            drawer.performItemClick(row, i, i);
         }
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      return shadowOf(list).getNextStartedActivity();
   }

   /** Logs in through the drawer's sync entry, the interim screen and the login screen. */
   private void logIn() {
      CloudInterimActivity interim = open(CloudInterimActivity.class, openDrawerEntry("sync"));
      interim.findViewById(R.id.et_show_pwd).performClick();
      CloudConnectActivity connect = open(CloudConnectActivity.class, shadowOf(interim).getNextStartedActivity());
      ((EditText) connect.findViewById(R.id.autoCompleteTextView1)).setText(EMAIL);
      ((EditText) connect.findViewById(R.id.OldPasswordEdit)).setText(PASSWORD);
      syncEvents.clear();
      connect.findViewById(R.id.et_show_pwd).performClick();
      // The login asks for a sync.
      waitFor(() -> connect.isFinishing() && syncEvents.contains("COMPLETE:" + View.GONE));
   }

   private void writeNote(String title, String body) {
      list.findViewById(R.id.search_year_edittext).performClick();
      NoteActivity note = open(NoteActivity.class, shadowOf(list).peekNextStartedActivityForResult().intent);
      ((EditText) note.findViewById(R.id.note_title_input)).setText(title);
      ((EditText) note.findViewById(R.id.note_body_input)).setText(body);
      note.findViewById(R.id.note_save_label).performClick();
      finishNote(note);
   }

   private NoteActivity openNote(int position) {
      ListView notes = list.findViewById(R.id.install_tads_install);
      notes.performItemClick(notes.getAdapter().getView(position, null, notes), position, 0);
      return open(NoteActivity.class, shadowOf(list).peekNextStartedActivityForResult().intent);
   }

   /** Hands the note screen's result back to the list. */
   private void finishNote(NoteActivity note) {
      assertTrue(note.isFinishing());
      shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
            shadowOf(note).getResultCode(), null);
   }

   /** The list's rows as "title: body", each followed by " *" while its sync icon shows. */
   private List<String> rows() {
      ListView notes = list.findViewById(R.id.install_tads_install);
      List<String> rows = new ArrayList<>();
      for (int i = 0; i < notes.getCount(); i++) {
         View row = notes.getAdapter().getView(i, null, notes);
         boolean icon = row.findViewById(R.id.syncIcon).getVisibility() == View.VISIBLE;
         rows.add(((TextView) row.findViewById(R.id.alSubListTitle)).getText() + ": "
               + ((TextView) row.findViewById(R.id.alSubListCustomView)).getText() + (icon ? " *" : ""));
      }
      return rows;
   }

   private static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Idles the main looper until the background tasks' effects show (at most 10 s). */
   private static void waitFor(BooleanSupplier done) {
      long end = System.currentTimeMillis() + 10000;
      while (!done.getAsBoolean()) {
         assertTrue("timed out", System.currentTimeMillis() < end);
         idle();
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }
}
