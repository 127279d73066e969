package com.valrebex.diary;

import static com.valrebex.diary.AppDriver.*;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.util.AppPrefs;

/** The premium entry stays as it is: billing is off, nothing opens and nothing is owned. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

   @Test
   public void premiumEntryOpensNothingAndTheAppStaysUnpaid() {
      NoteListActivity list = openList();
      // Earlier starts are drained so the null below refers only to the remove_ads pick.
      shadowOf(list).clearNextStartedActivities();
      pick(list, "remove_ads");
      assertNull(shadowOf(list).getNextStartedActivity());
      // No purchase record is stored.
      assertNull(AppPrefs.getGpa(app()));
   }
}
