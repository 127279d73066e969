package com.valrebex.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cloudapi.CloudApiServer;
import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.analytics.SignupTask;
import com.valrebex.diary.util.AppPrefs;

/** What the cloud tests share: the running API stand-in and the steps a user takes between screens. */
abstract class CloudScreens {

   final Application app = RuntimeEnvironment.getApplication();
   CloudApiServer server;
   private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();
   private final Map<Activity, Integer> requests = new HashMap<>();

   @Before
   public void startServer() {
      server = CloudApiServer.start(18080);
   }

   @After
   public void stopServer() {
      server.stop();
   }

   /** Idles the main looper until the check holds, while the tasks' threads talk to the server. */
   static void waitFor(BooleanSupplier check) {
      long end = System.currentTimeMillis() + 10000;
      while (!check.getAsBoolean()) {
         assertTrue("timed out", System.currentTimeMillis() < end);
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }

   /** Waits for the next toast and returns its text. */
   static String toast() {
      waitFor(() -> ShadowToast.getLatestToast() != null);
      String text = ShadowToast.getTextOfLatestToast();
      ShadowToast.reset();
      return text;
   }

   /** Opens the note list and picks the drawer's "sync" entry: returns the screen it opens. */
   Activity openSync() {
      Activity list = open(NoteListActivity.class, null);
      ListView drawer = (ListView) list.findViewById(R.id.notes_list_menu_list);
      for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
         View row = drawer.getAdapter().getView(i, null, drawer);
         if ("sync".equals(row.getTag())) drawer.performItemClick(row, i, i);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
      return follow(list);
   }

   /** Builds a screen and takes it through its start, as the system does. */
   <T extends Activity> T open(Class<T> type, Intent intent) {
      ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
      screens.put(controller.get(), controller);
      return controller.get();
   }

   /** The screen the given one started last: the given one goes to the background. */
   Activity follow(Activity from) {
      ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
      if (!from.isFinishing()) screens.get(from).pause().stop();
      try {
         Activity screen = open(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent);
         requests.put(screen, next.requestCode);
         return screen;
      } catch (ClassNotFoundException e) {
         throw new AssertionError(e);
      }
   }

   /** Waits until the screen finishes and is destroyed; the one below comes back, with the result if it asked for one. */
   void closes(Activity screen, Activity below) {
      waitFor(screen::isFinishing);
      screens.get(screen).pause().stop().destroy();
      if (requests.get(screen) >= 0) {
         shadowOf(below).callOnActivityResult(requests.get(screen), shadowOf(screen).getResultCode(), null);
      }
      screens.get(below).restart().resume();
   }

   static void assertScreen(Class<?> expected, Activity screen) {
      assertEquals(expected, screen.getClass());
   }

   static void type(Activity screen, int id, String text) {
      ((TextView) screen.findViewById(id)).setText(text);
   }

   static void click(Activity screen, int id) {
      screen.findViewById(id).performClick();
   }

   /** Makes an account on the server through the app's sign-up task: the app is then connected. */
   void connect(String email, String password) {
      new SignupTask(app, email, password).execute(new Void[0]);
      waitFor(() -> AppPrefs.getToken(app) != null);
   }
}
