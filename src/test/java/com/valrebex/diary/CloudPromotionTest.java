package com.valrebex.diary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.CloudPromotionActivity;
import com.valrebex.diary.activity.CloudSignupActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.AppPrefs;

/** J22: the note list offers a cloud account at start, once the drawer no longer opens by itself. */
@RunWith(RobolectricTestRunner.class)
public class CloudPromotionTest extends CloudScreens {

   @Before
   public void twoNotes() {
      NoteDatabase db = new NoteDatabase(app);
      for (String title : new String[] { "One", "Two" }) {
         ContentValues values = new ContentValues();
         values.put("date", "2024-05-01");
         values.put("title", title);
         values.put("body", title + " body");
         db.insertNote(values);
      }
      db.close();
   }

   private Activity promotion() {
      Activity promotion = follow(open(NoteListActivity.class, null));
      assertScreen(CloudPromotionActivity.class, promotion);
      return promotion;
   }

   @Test
   public void promotionLeadsToSignUp() {
      Activity promotion = promotion();
      assertTrue(((CheckBox) promotion.findViewById(R.id.cloud_promotion_show_again)).isChecked());
      click(promotion, R.id.cloud_promotion_signup);
      assertTrue(promotion.isFinishing());
      assertScreen(CloudSignupActivity.class, follow(promotion));
      assertTrue(AppPrefs.isCloudPromotionEnabled(app));
   }

   @Test
   public void untickedPromotionStaysClosed() {
      Activity promotion = promotion();
      click(promotion, R.id.cloud_promotion_show_again);
      assertFalse(AppPrefs.isCloudPromotionEnabled(app));
      click(promotion, R.id.cloud_promotion_later);
      assertTrue(promotion.isFinishing());

      Activity list = open(NoteListActivity.class, null);
      assertNull(shadowOf(list).peekNextStartedActivityForResult());
   }

   @Test
   public void noPromotionWhenConnectedOrWithFewerNotes() {
      AppPrefs.setToken(app, "token");
      assertNull(shadowOf(open(NoteListActivity.class, null)).peekNextStartedActivityForResult());
      AppPrefs.setToken(app, null);
      new NoteDatabase(app).deleteNote("1");
      assertNull(shadowOf(open(NoteListActivity.class, null)).peekNextStartedActivityForResult());
   }
}
