/*
 * Opens the rate screen from the list's drawer and checks its three outgoing actions. The rate
 * button acts only on touch release: it sets "has_rated" and starts a view intent on the market
 * URI for this package. The like button starts a view intent on a web page, and feedback finishes
 * the screen and starts FeedbackActivity. Opening the screen also marks rating as introduced.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.FeedbackActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.RateAndReviewActivity;
import com.valrebex.diary.util.AppPrefs;

/** The rate screen opens the store page on release of the rate button, the Facebook page, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

   private final Context app = app();
   /**
    * Read directly, since "has_rated" is checked by key and not through AppPrefs.
    */
   private final SharedPreferences prefs = app.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);

   @Test
   public void rateOnReleaseLikeAndFeedbackOpenTheirPages() {
      NoteListActivity list = openList();
      pick(list, "rate");
      RateAndReviewActivity screen = follow(list);
      assertTrue(AppPrefs.isRatingIntroduced(app));
      View rate = screen.findViewById(R.id.rate_button);

      // A press alone must start nothing and set nothing; only the release below acts.
      touch(rate, MotionEvent.ACTION_DOWN);
      assertNull(shadowOf(screen).getNextStartedActivity());
      assertFalse(prefs.getBoolean("has_rated", false));
      touch(rate, MotionEvent.ACTION_UP);
      assertTrue(prefs.getBoolean("has_rated", false));
      Intent store = shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      // The store URI is built from the running package name, so it follows any package change.
      assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

      tap(screen, R.id.like_button);
      Intent like = shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, like.getAction());
      assertEquals("https://www.facebook.com/ExamplePage", like.getDataString());

      tap(screen, R.id.send_feedback_button);
      assertTrue(screen.isFinishing());
      assertEquals(FeedbackActivity.class, follow(screen).getClass());
   }

   /**
    * Builds one event at point (5, 5) with equal down and event times, sends it through the view's
    * touch handling, then recycles it because MotionEvent objects are pooled.
    */
   private static void touch(View view, int action) {
      long now = SystemClock.uptimeMillis();
      MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
      view.dispatchTouchEvent(event);
      event.recycle();
   }
}
