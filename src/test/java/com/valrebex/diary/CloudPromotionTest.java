/*
 * Robolectric tests of the promotion screen that the note list starts when it opens with no token
 * stored. The @Before method stores two notes, so the list does not open its drawer by itself.
 * openList() then lets a second pass, which gives the list time to start the promotion, and
 * follow() builds it. The tests check the promotion's show-again preference and the cases where
 * the list starts nothing.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CloudPromotionActivity;
import com.valrebex.diary.activity.CloudSignupActivity;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.AppPrefs;

/** The note list offers a cloud account at start, once the drawer no longer opens by itself. */
@RunWith(RobolectricTestRunner.class)
public class CloudPromotionTest {

   @Rule
   public final ExternalResource cloud = cloud();

   /**
    * Kept so that one test can delete it and leave a single note.
    */
   private String first;

   @Before
   public void twoNotes() {
      first = stored("2024-05-01", "One", "One body");
      stored("2024-05-02", "Two", "Two body");
   }

   @Test
   public void promotionLeadsToSignUp() {
      CloudPromotionActivity promotion = follow(openList());
      // The show-again box starts ticked, matching the enabled preference.
      assertTrue(((CheckBox) promotion.findViewById(R.id.cloud_promotion_show_again)).isChecked());
      tap(promotion, R.id.cloud_promotion_signup);
      // Choosing sign-up finishes the promotion itself, starts the signup screen and leaves the
      // preference on.
      assertTrue(promotion.isFinishing());
      assertEquals(CloudSignupActivity.class, follow(promotion).getClass());
      assertTrue(AppPrefs.isCloudPromotionEnabled(app()));
   }

   @Test
   public void untickedPromotionStaysClosed() {
      CloudPromotionActivity promotion = follow(openList());
      // Unticking writes the preference at once, before any button is pressed, and a list opened
      // later starts nothing.
      tap(promotion, R.id.cloud_promotion_show_again);
      assertFalse(AppPrefs.isCloudPromotionEnabled(app()));
      tap(promotion, R.id.cloud_promotion_later);
      closes(promotion);
      assertNull(shadowOf(openList()).getNextStartedActivity());
   }

   @Test
   public void noPromotionWhenConnectedOrWithFewerNotes() {
      // A stored token alone stops the promotion. After the token is cleared, a single remaining
      // note also stops it.
      AppPrefs.setToken(app(), "token");
      assertNull(shadowOf(openList()).getNextStartedActivity());
      AppPrefs.setToken(app(), null);
      NoteDatabase db = new NoteDatabase(app());
      db.deleteNote(first);
      db.close();
      assertNull(shadowOf(openList()).getNextStartedActivity());
   }
}
