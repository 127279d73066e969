package com.valrebex.diary.util;

import android.content.Context;
import android.util.Log;

/**
 * 
 * Logger class to print debug messages when Debug is enabled in the AppConfig.
 * 
 */
public class Logger {

	/**
	 * Every level is silent unless debug is enabled. Each call reads the config resource and
	 * preferences again.
	 */
	public static void info(Context context, String str) {
		if (AppConfig.isDebugEnabled(context)) {
			Log.i("DIARY", str);
		}
	}

	public static void error(Context c, String str) {
		if (AppConfig.isDebugEnabled(c)) {
			Log.e("DIARY", str);
		}
	}

	public static void debug(Context c, String str) {
		if (AppConfig.isDebugEnabled(c)) {
			Log.d("DIARY", str);
		}
	}

	public static void warn(Context c, String str) {
		if (AppConfig.isDebugEnabled(c)) {
			Log.w("DIARY", str);
		}
	}

	
}
