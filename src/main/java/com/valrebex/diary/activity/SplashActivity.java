package com.valrebex.diary.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.analytics.CounterTask;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.NotificationHelper;
import com.valrebex.diary.util.SystemUtils;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import security.applock.fingerprint.protector.MyConstants;

/**
 * Entry screen. It migrates old preferences, counts startups, then either goes to the code lock or
 * continues after a delay.
 */
public class SplashActivity extends BaseActivity {

	private final String closeAction = "com.valrebex.diary.CLOSE_SPLASH";

	private BroadcastReceiver closeReceiver;

	static {
		// Loaded once when the class is first used, before any instance runs.
		System.loadLibrary("wtf");
		AdSettings.addTestDevice("1");
	}

	/** Sets the fonts of the splash's title and text. */
	private void prepareContent() {
		applyTypefaces();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyConstants.fbinit(this);

		super.initLayout(savedInstanceState, R.layout.applock_dialog_intruder_applist_close_layout);

		Logger.info(context, "*** APP START ***");

		setLockOnResume(false);

		// One-time startup work runs only on a fresh launch, not on recreation.
		if (savedInstanceState == null) {
			// Compat with old email pref
			if (AppPrefs.getString(this, "email", null) != null) {
				String email = AppPrefs.getString(this, "email", null);
				AppPrefs.setCloudEmail(context, email);

				// Compat with code lock email
				AppPrefs.setCodelockEmail(context, email);

				// Clear up unused preference
				AppPrefs.clearPref(this, "email");
			}

			// Compat with code lock pincode
			if (AppPrefs.getString(this, "pincode", null) != null) {
				String pincode = AppPrefs.getString(this, "pincode", null);
				AppPrefs.setCodelock(context, pincode);

				// Clear up unused preference
				AppPrefs.clearPref(this, "pincode");
			}

			// Compat with theme text_color
			if (AppPrefs.getInt(this, "text_color", -1) != -1) {
				AppPrefs.setTextColor(this, SystemUtils.toColorHex(AppPrefs.getInt(this, "text_color", -13553615)));

				// Clear up unused preference
				AppPrefs.clearPref(this, "text_color");
			}

			// Set a default reminder interval
			if (AppPrefs.getReminderInterval(this) == -1) {
				AppPrefs.setReminderInterval(this, 1);
			}

			// Clear all notifications
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancelAll();

			// Reschedule alarms
			NotificationHelper.rescheduleAlarms(this);

			// Count app entry
			String category = "startup";

			// Add extra item to category if it is from notification broadcast
			Bundle params = getIntent().getExtras();
			if (params != null) {
				if (params.getBoolean("from_notification")) {
					category += "|startup_from_notification";
				}
			}

			// The count starts at 1, so the first launch is tagged "startup_first" before the
			// count is increased.
			int count = AppPrefs.getInt(context, "num_startups", 1);
			if (count == 1) {
				category += "|startup_first";
			}
			CounterTask.countIfOnline(this, category);

			count++;
			AppPrefs.putInt(context, "num_startups",
					count);

		}

		// When a code lock is set, the splash is skipped and none of the later steps run,
		// including registering the receiver.
		if (AppPrefs.getCodelock(context) != null) {
			// Switch to codelock when codelock pin is detected
			startActivity(new Intent(this, CodelockActivity.class));
			finish();
		} else {
			prepareContent();
			// Prepare the close receiver
			IntentFilter filter = new IntentFilter();
			filter.addAction(closeAction);
			closeReceiver = new SplashReceiver(this);
			registerReceiver(closeReceiver, filter);

			if (AppPrefs.getGpa(context) != null) {
				findViewById(R.id.bt_share).setVisibility(View.VISIBLE);
			}

			// Continue after a short delay
			if (savedInstanceState == null) {
				new Handler().postDelayed(new SplashStartRunnable(this), 2000);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The receiver is registered only when no code lock is set, so it may be null here.
		if (closeReceiver != null)
			unregisterReceiver(closeReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		AppEventsLogger.activateApp(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		AppEventsLogger.deactivateApp(this);
	}
}
