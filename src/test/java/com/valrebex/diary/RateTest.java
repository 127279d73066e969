package com.valrebex.diary;

import static com.valrebex.diary.SettingsDrawer.follow;
import static com.valrebex.diary.SettingsDrawer.openList;
import static com.valrebex.diary.SettingsDrawer.pick;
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
import org.robolectric.RuntimeEnvironment;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.FeedbackActivity;
import com.valrebex.diary.activity.RateAndReviewActivity;
import com.valrebex.diary.util.AppPrefs;

/** J24: the rate screen opens the store page on release of the rate button, the Facebook page, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

   private final Context app = RuntimeEnvironment.getApplication();
   private final SharedPreferences prefs = app.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);

   @Test
   public void rateOnReleaseLikeAndFeedbackOpenTheirPages() {
      RateAndReviewActivity screen = follow(pick(openList(), "rate"), RateAndReviewActivity.class);
      assertTrue(AppPrefs.isRatingIntroduced(app));
      View rate = screen.findViewById(R.id.rate_button);

      touch(rate, MotionEvent.ACTION_DOWN);
      assertNull(shadowOf(screen).getNextStartedActivity());
      assertFalse(prefs.getBoolean("has_rated", false));
      touch(rate, MotionEvent.ACTION_UP);
      assertTrue(prefs.getBoolean("has_rated", false));
      Intent store = shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

      screen.findViewById(R.id.like_button).performClick();
      Intent like = shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, like.getAction());
      assertEquals("https://www.facebook.com/ExamplePage", like.getDataString());

      screen.findViewById(R.id.send_feedback_button).performClick();
      follow(shadowOf(screen).getNextStartedActivity(), FeedbackActivity.class);
      assertTrue(screen.isFinishing());
   }

   private static void touch(View view, int action) {
      long now = SystemClock.uptimeMillis();
      MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
      view.dispatchTouchEvent(event);
      event.recycle();
   }
}
