/*
 * Holds the context and retry flags for one ad load and counts each ad lifecycle event by name
 * when the device is online. A failed load can start one more load through AdMobHelper.loadAd, and
 * a successful load can record the load time through loadAdIfDue.
 */
package com.valrebex.diary.util;

import android.content.Context;

import com.valrebex.diary.analytics.CounterTask;

class AdMobListener {

	private final Context context;
	private final boolean loadOnError;
	private final boolean checkTimeInterval;
	
	AdMobListener(Context context, boolean loadOnError, boolean checkTimeInterval) {
		this.context = context;
		this.loadOnError = loadOnError;
		this.checkTimeInterval = checkTimeInterval;
	}

	public void onAdClosed() {
		
		CounterTask.countIfOnline(context, "admob_closed");
	}

	public void onAdFailedToLoad(int errorCode) {
		CounterTask.countIfOnline(context, "admob_failed_to_load");

		if (loadOnError) {
			// retry once, without a further retry on error
			AdMobHelper.loadAd(context, false, checkTimeInterval);
		}
	}

	public void onAdLeftApplication() {
		CounterTask.countIfOnline(context, "admob_left_app");
	}

	public void onAdLoaded() {
		CounterTask.countIfOnline(context, "admob_loaded");

		// A successful load goes through loadAdIfDue only when this load was asked to respect the
		// refresh interval.
		if (checkTimeInterval) {
			AdMobHelper.loadAdIfDue(context);
		}
	}

	public void onAdOpened() {
		CounterTask.countIfOnline(context, "admob_open");
	}	
}
