package com.valrebex.diary.util;

import android.content.Context;

import com.complainlistnumber.deal.R;

public class AdMobHelper {

	/**
	 * Wall-clock time of the last ad load in milliseconds. 0 means no load yet in this process.
	 */
	private static long lastAdLoadTime = 0L;
	
	/**
	 * 
	 * Respects the ad refresh interval and stores the time of the last ad load.
	 * The block is switched off by constant flags.
	 */
	public static void loadAdIfDue(Context context) {
	
		if (0 != 0 && 0 != 0) {
       	
			if (AppPrefs.getGpa(context) != null) {
				return;
			}

			// The refresh rate is stored in seconds, so the default of 180 gives 180000 ms.
			int checkIntervalInMilliseconds = AppPrefs.getAdRefreshRate(context) * 1000;
			long timeDiff = System.currentTimeMillis() - AdMobHelper.lastAdLoadTime;
			// The first load, while the time is still 0, is never throttled.
			if (AdMobHelper.lastAdLoadTime != 0L && timeDiff < checkIntervalInMilliseconds) {
				Logger.info(context, "AdMob cancelled: respect time interval (current timediff: "+timeDiff+")");
				return;
			}
	
			AdMobHelper.lastAdLoadTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * 
	 * Creates the AdMob listener if ads are not switched off and the device is online.
	 * 
	 */
	public static void loadAd(Context context, boolean loadOnError, boolean checkTimeInterval) {
		Logger.info(context, "loadAd()");
		
		if (AppPrefs.getGpa(context) != null) {
			return; // Ads off
		}

		// Nothing is created while the device is offline.
		if (!SystemUtils.isNetworkConnected(context)) {
			return;
		}

		// constant flags: the error branch never runs
		if (0 != 0) {
			Logger.info(context, "Google Services Error: "+0+", Skipping Ad load");
		}
		else if ((0 == 0 || 0 == 0) && 0 == 0) {
			context.getResources().getString(R.dimen.lock_screen_head_big_ad_card_layout_width);
			new AdMobListener(context, loadOnError, checkTimeInterval);
		}
	}

}
