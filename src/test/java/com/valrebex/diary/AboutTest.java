package com.valrebex.diary;

import static com.valrebex.diary.SettingsDrawer.follow;
import static com.valrebex.diary.SettingsDrawer.openList;
import static com.valrebex.diary.SettingsDrawer.pick;
import static com.valrebex.diary.SettingsDrawer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.AboutActivity;
import com.valrebex.diary.activity.CloudInterimActivity;
import com.valrebex.diary.activity.CloudSignupActivity;
import com.valrebex.diary.activity.NoteListActivity;
import com.valrebex.diary.activity.TermsActivity;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.SystemUtils;

/** J25: the about screen shows version, install id and a stored purchase; the terms page keeps its links. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

   private final Context app = RuntimeEnvironment.getApplication();

   @Test
   public void aboutShowsVersionAndInstallIdAndThePurchaseRowOnlyWithOneStored() {
      Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
      NoteListActivity list = openList();
      AboutActivity about = follow(pick(list, "about"), AboutActivity.class);

      assertEquals("v1.0", text(about, R.id.alScroll));
      assertTrue(text(about, R.id.position).contains(SystemUtils.md5("a1b2c3:diary_install_id")));
      assertEquals(View.GONE, about.findViewById(R.id.alDividerLand).getVisibility());
      about.findViewById(R.id.alMessageBack).performClick();
      assertTrue(about.isFinishing());

      AppPrefs.setGpa(app, "order-77");
      about = follow(pick(list, "about"), AboutActivity.class);
      assertEquals(View.VISIBLE, about.findViewById(R.id.alDividerLand).getVisibility());
      assertEquals("GPA: order-77", text(about, R.id.alTextView3));
   }

   @Test
   public void termsPageFromSignupKeepsItsLinksInItsWebView() {
      CloudInterimActivity interim = follow(pick(openList(), "sync"), CloudInterimActivity.class);
      interim.findViewById(R.id.SubUnlockStyle_Down).performClick();
      CloudSignupActivity signup = follow(shadowOf(interim).getNextStartedActivity(), CloudSignupActivity.class);
      signup.findViewById(R.id.cloud_signup_terms).performClick();
      TermsActivity terms = follow(shadowOf(signup).getNextStartedActivity(), TermsActivity.class);

      WebView page = terms.findViewById(R.id.help_detail);
      assertEquals("http://www.notebook.example/accounts/signup/terms?app", shadowOf(page).getLastLoadedUrl());
      assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.notebook.example/privacy"));
      assertEquals("http://www.notebook.example/privacy", shadowOf(page).getLastLoadedUrl());
      assertFalse(terms.isFinishing());
      terms.findViewById(R.id.back_button).performClick();
      assertTrue(terms.isFinishing());
   }
}
