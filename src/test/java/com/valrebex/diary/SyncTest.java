package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CloudInterimActivity;
import com.valrebex.diary.activity.CloudConnectActivity;
import com.valrebex.diary.activity.CloudOptionsActivity;
import com.valrebex.diary.activity.NoteActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.util.AppPrefs;

/** Notes go to the cloud and come back, with the sync indicator, the sync icons and the Wi-Fi-only rule. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

   private static final String EMAIL = "sync@example.com";
   private static final String PASSWORD = "secret12";

   @Rule
   public final ExternalResource cloud = cloud();

   private final Application app = app();
   private final List<String> syncEvents = new ArrayList<>();
   private final BroadcastReceiver syncWatcher = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         // Records the part of the action after its last '_' (START or COMPLETE) with the
         // indicator's visibility at delivery. It reads the list field, so openApp sets list
         // before registering.
         syncEvents.add(intent.getAction().substring(intent.getAction().lastIndexOf('_') + 1) + ":"
               + list.findViewById(R.id.notes_list_activity_note_list_screen).getVisibility());
      }
   };
   private NoteListActivity list;

   @Before
   public void account() throws IOException {
      // Every test starts with this account on the server and logs in to it.
      post("account/create", "email=" + EMAIL + "&password=" + PASSWORD);
   }

   @Test
   public void notesGoUpWithIconsAndIndicatorThenEditsDeletesAndAFreshInstallFollow() throws Exception {
      openApp();
      logInFromDrawer();
      // With network(-1), writes stay local and their sync icons show.
      network(-1);
      write(list, "Trip", "Sea and sand");
      write(list, "Work", "Long day");
      // Rows are newest first, and " *" marks a note not yet synced.
      assertEquals(Arrays.asList("Work: Long day *", "Trip: Sea and sand *"), rows());

      // Back online, the app's next start syncs: the indicator shows while it runs, then the icons go.
      network(ConnectivityManager.TYPE_MOBILE);
      closeApp();
      openApp();
      waitFor(() -> syncEvents.contains("COMPLETE:" + View.GONE));
      // Exactly one START and then one COMPLETE, seen with the indicator visible and then gone.
      assertEquals(Arrays.asList("START:" + View.VISIBLE, "COMPLETE:" + View.GONE), syncEvents);
      assertEquals(Arrays.asList("Work: Long day", "Trip: Sea and sand"), rows());

      syncEvents.clear();
      NoteActivity trip = openNote(list, 1);
      // The ampersand, percent sign and non-ASCII letter check that the text survives the form
      // encoding both ways.
      type(trip, R.id.note_body_input, "Sea & sand, 100% café");
      tap(trip, R.id.note_save_label);
      closes(trip);
      NoteActivity work = openNote(list, 0);
      // note_icon deletes after confirmation. The server keeps the note with deleted 1, but it
      // leaves the list.
      tap(work, R.id.note_icon);
      answer(DialogInterface.BUTTON_POSITIVE);
      closes(work);
      // Each change is synced at once.
      waitFor(() -> syncEvents.size() == 4 && rows().equals(Arrays.asList("Trip: Sea & sand, 100% café")));
      // serverCopy sorts by title, so this order does not depend on the server.
      assertEquals(Arrays.asList("Trip|Sea & sand, 100% café|0", "Work|Long day|1"), serverCopy());

      // A fresh install logged in to the same account receives the notes' current state.
      closeApp();
      // Deleting the database and clearing the prefs leave the app as on a fresh install.
      app.deleteDatabase("notes.db");
      app.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit().clear().commit();
      openApp();
      logInFromDrawer();
      // The deleted note does not come back on the new install.
      waitFor(() -> rows().equals(Arrays.asList("Trip: Sea & sand, 100% café")));
   }

   @Test
   public void changesFromAnotherDeviceArriveByRemoteId() throws Exception {
      openApp();
      logInFromDrawer();
      write(list, "Trip", "Sea");
      write(list, "Work", "Long day");
      waitFor(() -> rows().equals(Arrays.asList("Work: Long day", "Trip: Sea")));
      // With nothing sent, the server returns both notes. Their rid values, taken in the order the
      // server returns them, identify them.
      JSONArray notes = serverNotes("[]");
      String trip = notes.getJSONObject(0).getString("rid");
      String work = notes.getJSONObject(1).getString("rid");
      // As from another device: an edit matched by rid, a deletion given by rid alone, and a new
      // note without a rid.
      serverNotes("[{\"rid\":\"" + trip + "\",\"date\":\"2024-05-01\",\"title\":\"Trip\",\"body\":\"Sea and sun\",\"deleted\":\"0\"},"
            + "{\"rid\":\"" + work + "\",\"deleted\":\"1\"},"
            + "{\"date\":\"2024-05-02\",\"title\":\"Home\",\"body\":\"Quiet\",\"deleted\":\"0\"}]");

      closeApp();
      openApp();
      // The next start pulls these: Work is gone, Trip is edited and Home is added, newest first.
      waitFor(() -> rows().equals(Arrays.asList("Home: Quiet", "Trip: Sea and sun")));
      // Three notes, because the deleted Work is still returned.
      assertEquals(3, serverNotes("[]").length());
   }

   @Test
   public void wifiOnlyHoldsTheSyncUntilWifiConnects() throws Exception {
      openApp();
      logInFromDrawer();
      pick(list, "sync");
      CloudOptionsActivity options = follow(list);
      tap(options, R.id.cbWifiOnly);
      assertTrue(AppPrefs.isSyncOnWifiOnly(app));

      syncEvents.clear();
      write(list, "Trip", "Sea");
      // On a non-Wi-Fi network no sync starts at all; the note keeps its icon and the server has
      // nothing.
      idle(0);
      assertEquals(Arrays.asList(), syncEvents);
      assertEquals(Arrays.asList("Trip: Sea *"), rows());
      assertEquals(Arrays.asList(), serverCopy());

      // Once on Wi-Fi, the next write syncs both pending notes.
      network(ConnectivityManager.TYPE_WIFI);
      write(list, "Work", "Long day");
      waitFor(() -> rows().equals(Arrays.asList("Work: Long day", "Trip: Sea")));
      assertEquals(Arrays.asList("Trip|Sea|0", "Work|Long day|0"), serverCopy());
   }

   @Test
   public void aRejectedSyncHidesTheIndicatorAndKeepsTheIcons() throws Exception {
      openApp();
      logInFromDrawer();
      // The last sync time is kept from before the sync that will be rejected.
      String lastSync = AppPrefs.getCloudLastSyncDatetime(app);
      // A password reset on another device voids this device's token.
      post("account/reset_password", "email=" + EMAIL);

      syncEvents.clear();
      write(list, "Trip", "Sea");
      waitFor(() -> syncEvents.contains("COMPLETE:" + View.GONE));
      assertEquals(Arrays.asList("Trip: Sea *"), rows());
      // A rejected sync still broadcasts COMPLETE and hides the indicator, but keeps the icon and
      // leaves the last sync time unchanged.
      assertEquals(lastSync, AppPrefs.getCloudLastSyncDatetime(app));
   }

   /**
    * Sends notes (a JSON array) from another device logged in to the account and returns every
    * other note the server keeps for it, deleted ones included.
    */
   private static JSONArray serverNotes(String sent) throws Exception {
      String token = new JSONObject(post("account/login", "email=" + EMAIL + "&password=" + PASSWORD)).getString("token");
      // last_sync at the epoch covers every note; in the form, '+' is a space and %3A a colon. The
      // notes array is URL-encoded twice before going into the form.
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
      // Sorting makes the comparison independent of the server's order.
      copy.sort(null);
      return copy;
   }

   /** Posts a form to the stand-in, as another device would, and returns its reply. */
   private static String post(String path, String form) throws IOException {
      HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/" + path).openConnection();
      // Enabling output turns the request into a POST.
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) {
         out.write(form.getBytes("UTF-8"));
      }
      try (InputStream in = c.getInputStream()) {
         // A reply with an error status makes getInputStream throw IOException, which fails the
         // test.
         return new String(in.readAllBytes(), "UTF-8");
      }
   }

   /** Opens the note list and lets pass the 2 s after which it asks for a sync. */
   private void openApp() {
      // list must be set before the receiver is registered, since onReceive reads it.
      list = openList();
      // Notes the sync broadcasts with the indicator's state once the list has handled them.
      syncEvents.clear();
      // One receiver is registered under two filters; the single unregisterReceiver call in
      // closeApp removes both.
      app.registerReceiver(syncWatcher, new IntentFilter("com.valrebex.diary.SYNC_START"));
      app.registerReceiver(syncWatcher, new IntentFilter("com.valrebex.diary.SYNC_COMPLETE"));
      idle(1000);
   }

   private void closeApp() {
      closeAll();
      // Unregistering on every close is needed because openApp registers the receiver again.
      app.unregisterReceiver(syncWatcher);
   }

   /** Logs in through the drawer's sync entry, the interim screen and the login screen. */
   private void logInFromDrawer() {
      pick(list, "sync");
      CloudInterimActivity interim = follow(list);
      tap(interim, R.id.et_show_pwd);
      CloudConnectActivity login = follow(interim);
      // The events are cleared just before the login, so the wait below sees only the login's
      // sync.
      syncEvents.clear();
      logIn(login, EMAIL, PASSWORD);
      // The login asks for a sync.
      waitFor(() -> login.isFinishing() && syncEvents.contains("COMPLETE:" + View.GONE));
   }

   /** The list's rows as "title: body", each followed by " *" while its sync icon shows. */
   private List<String> rows() {
      List<String> rows = new ArrayList<>();
      for (int i = 0; i < notes(list).getCount(); i++) {
         View row = row(list, i);
         rows.add(text(row, R.id.alSubListTitle) + ": " + text(row, R.id.alSubListCustomView)
               + (row.findViewById(R.id.syncIcon).getVisibility() == View.VISIBLE ? " *" : ""));
      }
      return rows;
   }
}
