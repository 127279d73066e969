/*
 * Reads environment settings from string resources: an environment flag picks either the
 * production or the debug base URL, and debug logging is on when either the resource flag or the
 * stored debug preference is set.
 */
package com.valrebex.diary.util;

import android.content.Context;

import com.complainlistnumber.deal.R;

/**
 * 
 * Config class for common configuration (base URL for API, Debug)
 * 
 */

public class AppConfig {

	/**
	* 
	* Returns the base URL for the API
	* 
	* */
	public static String getBaseUrl(Context context) {
		String baseUrl = "";
		if (isProdEnvironment(context)) {
			baseUrl = getProdBaseUrl(context);
		}
		else {
			baseUrl = getDebugBaseUrl(context);
		}
		return baseUrl;
	}
	
	public static String getDebugBaseUrl(Context context) {
		return context.getString(R.dimen.lock_screen_head_big_ad_card_image_margin);
	}

	public static String getProdBaseUrl(Context context) {
		return context.getString(R.dimen.lock_screen_head_big_ad_card_layout_height);
	}

	public static boolean isProdEnvironment(Context context) {	
		// Exact, case-sensitive match: only the value "prod" selects production, and anything
		// else, such as "Prod", falls back to the debug URL.
		return context.getString(R.dimen.lock_screen_head_big_ad_card_hide_menu_padding).equals("prod");
	}

	public static boolean isDebugEnabled(Context context) {
		return (context.getString(R.dimen.lock_screen_head_big_ad_card_hide_menu_size).equals("true") 
				|| AppPrefs.isDebug(context));
	}

}
