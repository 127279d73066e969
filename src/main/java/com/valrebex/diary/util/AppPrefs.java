/*
 * Typed getters and setters over one private SharedPreferences file, each setting with a fixed key
 * and default. Every write goes through putInt, putString or putBoolean, which commit at once, and
 * every read goes through a matching getter that returns the default when the key is absent.
 * getThemeColor is the only reader that changes the stored value before returning it.
 */
package com.valrebex.diary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class AppPrefs {

	/**
	 * Seconds between ad loads; AdMobHelper multiplies this by 1000, so the default of 180 gives
	 * 180000 ms.
	 */
	public static int getAdRefreshRate(Context context) { 
		return AppPrefs.getInt(context, "ad_refresh_rate", 180);
	}
	public static void setNoteUpdatedCounter(Context context, int value) {
		AppPrefs.putInt(context, "note_updated_counter", value);
	}
	public static int getNoteUpdatedCounter(Context c) {
		// Zero until setNoteUpdatedCounter stores a value; no method here increments it.
		return AppPrefs.getInt(c, "note_updated_counter", 0);
	}
	public static boolean isRatingIntroduced(Context context) {
		return AppPrefs.getBooleanPref(context, "rating_introduced", false);
	}
	/**
	 * False until the options switch writes this key through setSyncOnWifiOnly.
	 */
	public static boolean isSyncOnWifiOnly(Context context) {
		return AppPrefs.getBooleanPref(context, "sync_on_wifi_only", false);
	}
	public static void setSyncOnWifiOnly(Context context, boolean syncOnWifiOnly) {
		AppPrefs.putBoolean(context, "sync_on_wifi_only", syncOnWifiOnly);
	}
	public static int getTextSize(Context c) {
		return AppPrefs.getInt(c, "text_size", 19);
	}

	public static String getThemeColor(Context c) {
		// Named themes map to hex colours. Any other colour, including a hex string, is returned
		// unchanged; a value that is not a colour gives the default.
		String color = AppPrefs.getString(c, "theme", "#d1009a");
		if (color.equals("pink")) {
			color = "#df1a86";
		}
		else if (color.equals("blue")) {
			color = "#213f99";
		}
		else if (color.equals("purple")) {
			color = "#8110d2";
		}
		else if (color.equals("orange")) {
			color = "#f8901f";
		}
		else if (color.equals("gray")) {
			color = "#757575";
		}
		// parseColor only validates here: "blue" has already become "#213f99" and passes, while
		// "xyz" throws and is replaced by "#d1009a".
		try {
			Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			color = "#d1009a";
		}
		return color;
	}
	public static void setTheme(Context context, String value) {
		AppPrefs.putString(context, "theme", value);
	}

	public static void setReminderInterval(Context context, int value) {
		AppPrefs.putInt(context, "reminder_interval", value);
	}
	public static int getReminderInterval(Context context) {
		// -1 means no reminder. startAlarms schedules an alarm only for an interval of 1 or more
		// days.
		return AppPrefs.getInt(context, "reminder_interval", -1);
	}
	public static void setMenuIntroduced(Context context, boolean introduced) {
		AppPrefs.putBoolean(context, "menu_introduced", introduced);
	}
	public static void setRatingIntroduced(Context context, boolean introduced) {
		AppPrefs.putBoolean(context, "rating_introduced", introduced);
	}
	public static void setHasRated(Context context, boolean hasRated) {
		AppPrefs.putBoolean(context, "has_rated", hasRated);
	}
	public static void setCloudPromotionEnabled(Context context, boolean cloudPromotion) {
		putBoolean(context, "cloud_promotion_enabled", cloudPromotion);
	}
	public static void setCodelock(Context c, String codelock) {
		AppPrefs.putString(c, "codelock", codelock);
	}
	public static void setCodelockEmail(Context c, String codelockEmail) {
		AppPrefs.putString(c, "codelock_email", codelockEmail);
	}
	public static void setUnsavedTitle(Context c, String unsavedTitle) {
		// The unsaved title, note and date sit under separate keys, each written in its own
		// commit, so saving a whole draft takes all three setter calls.
		AppPrefs.putString(c, "unsaved_title", unsavedTitle);	}
	public static void setUnsavedNote(Context c, String unsavedNote) {
		AppPrefs.putString(c, "unsaved_note", unsavedNote);
	}
	public static void setUnsavedDate(Context c, String unsavedDate) {
		AppPrefs.putString(c, "unsaved_date", unsavedDate);
	}
	public static void setToken(Context context, String currentToken) {	
		AppPrefs.putString(context, "token", currentToken);
	}
	/**
	 * Null until a token has been stored, so callers must handle a missing token.
	 */
	public static String getToken(Context context) {
		return AppPrefs.getString(context, "token", null);
	}
	/**
	 * AdMobHelper skips loading ads whenever this value is non-null, so removing "gpa" with
	 * clearPref makes ad loads possible again.
	 */
	public static void setGpa(Context context, String gpa) {
		AppPrefs.putString(context, "gpa", gpa);
	}

	public static void setTextSize(Context c, int textSize) {
		
		AppPrefs.putInt(c, "text_size", textSize);
	}
	/**
	 * Written under "text_color_new", the same key getTextColor reads, with a default of
	 * "#b20a8a".
	 */
	public static void setTextColor(Context c, String textColor) {
		AppPrefs.putString(c, "text_color_new", textColor);
	}
	public static void setCloudEmail(Context context, String email) {
		AppPrefs.putString(context, "cloud_email", email);
	}
	public static String getCloudEmail(Context c) {
		return AppPrefs.getString(c, "cloud_email", null);
	}

	public static int getCodelockTimeout(Context c) {
		return AppPrefs.getInt(c, "codelock_timeout", 20);
	}

	public static void setSelectedTypeface(Context c, String selectedTypeface) {
		AppPrefs.putString(c, "selected_typeface", selectedTypeface);
	}	
	public static String getSelectedTypeface(Context c) {
		return AppPrefs.getString(c, "selected_typeface", "default");
	}

	public static String getTextColor(Context c) {
		return AppPrefs.getString(c, "text_color_new", "#b20a8a");
	}	
	public static void setDebug(Context c, boolean active) {
		AppPrefs.putBoolean(c, "debug", active);
	}

	public static boolean isDebug(Context c) {
		return AppPrefs.getBooleanPref(c, "debug", false);
	}
	public static String getUnsavedDate(Context c) {
		return AppPrefs.getString(c, "unsaved_date", null);
	}
	public static String getUnsavedNote(Context c) {
		return AppPrefs.getString(c, "unsaved_note", null);
	}
	public static String getUnsavedTitle(Context c) {
		return AppPrefs.getString(c, "unsaved_title", null);
			
	}
	/**
	 * Null until a sync time is stored; the string is returned exactly as it was saved.
	 */
	public static String getCloudLastSyncDatetime(Context c) {
		return AppPrefs.getString(c, "cloud_last_sync_datetime", null);
	}
	public static void setCloudLastSyncDatetime(Context c, String lastSyncDatetime) {
		
		AppPrefs.putString(c, "cloud_last_sync_datetime", lastSyncDatetime);
	}

	public static String getGpa(Context context) {
		return AppPrefs.getString(context, "gpa", null);
	}
	public static String getCodelockEmail(Context c) {
		return AppPrefs.getString(c, "codelock_email", null);
	}
	public static String getCodelock(Context c) {
		return AppPrefs.getString(c, "codelock", null);
	}
	/**
	 * Defaults to true, unlike the other boolean getters here, so promotion stays on until it is
	 * turned off.
	 */
	public static boolean isCloudPromotionEnabled(Context context) {
		return AppPrefs.getBooleanPref(context, "cloud_promotion_enabled", true);
	}

	/**
	 * commit writes at once and blocks the caller until the write ends; its boolean result is
	 * ignored here and in the other put helpers.
	 */
	public static void putInt(Context context, String key, int value) {
		AppPrefs.getPrefs(context)
			.edit()
				.putInt(key, value)
			.commit();
	}
	public static int getInt(Context context, String key, int defValue) {
		return AppPrefs.getPrefs(context)
			.getInt(key, defValue);
	}
	public static void putString(Context context, String key, String value) {
		AppPrefs.getPrefs(context)
			.edit()
				.putString(key, value)
			.commit();
	}
	public static String getString(Context context, String key, String defValue) {
		return AppPrefs.getPrefs(context)
				.getString(key, defValue);
	}
	/**
	 * Private, unlike putInt and putString, so other classes can change boolean keys only through
	 * the named setters.
	 */
	private static void putBoolean(Context context, String key, boolean value) {
		AppPrefs.getPrefs(context)
			.edit()
				.putBoolean(key, value)
			.commit();
	}
	private static boolean getBooleanPref(Context context, String key, boolean defValue) {
		return AppPrefs.getPrefs(context)
			.getBoolean(key, defValue);
	}
	/**
	 * After a key is removed, its getter returns the default again; for example, clearing
	 * "reminder_interval" gives -1.
	 */
	public static void clearPref(Context context, String key) {
		AppPrefs.getPrefs(context)
			.edit().remove(key)
			.commit();
	}
	/**
	 * Every setting shares the "PREF_NAME" file; the API client keeps its SSL cache in a separate
	 * "API" file.
	 */
	private static SharedPreferences getPrefs(Context context) {
		// Use Single Shared Prefrences appPrefs
		return context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
	}

}
