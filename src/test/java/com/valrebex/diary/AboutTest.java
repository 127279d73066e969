/*
 * Robolectric test that opens the about screen twice from the note list's drawer. The first time
 * no purchase is stored: it checks the version text, checks that the install id shown contains the
 * md5 of the Android id joined with a fixed suffix, and checks that the purchase row is hidden.
 * The second time a purchase has been stored through AppPrefs, and the row shows it.
 */
package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.AboutActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.SystemUtils;

/** The about screen shows version, install id and a stored purchase. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

   @Test
   public void aboutShowsVersionAndInstallIdAndThePurchaseRowOnlyWithOneStored() {
      Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
      NoteListActivity list = openList();
      pick(list, "about");
      AboutActivity about = follow(list);

      assertEquals("v1.0", text(about, R.id.alScroll));
      assertTrue(text(about, R.id.position).contains(SystemUtils.md5("a1b2c3:diary_install_id")));
      assertFalse(shown(about, R.id.alDividerLand));
      // Back finishes the about screen, and closes() resumes the list below it, so the same list
      // can be picked from again.
      tap(about, R.id.alMessageBack);
      closes(about);

      // Stored between the visits; the second about screen is built fresh and so reads the
      // purchase when it starts.
      AppPrefs.setGpa(app(), "order-77");
      pick(list, "about");
      about = follow(list);
      assertTrue(shown(about, R.id.alDividerLand));
      assertEquals("GPA: order-77", text(about, R.id.alTextView3));
   }
}
