// Stand-in for the ad SDK's MyDataUtils: its stored times and switches, in the app's
// preferences.
package a.a.a.a.a.utils;

import android.content.Context;
import android.content.SharedPreferences;

import security.applock.fingerprint.protector.MyConstants;

public class MyDataUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("sdk_data", Context.MODE_PRIVATE);
	}

	public static final class ActionTime {

		private static final String firstLaunch = "first_launch_time";

		/**
		 * Keeps the first time only.
		 */
		public static void setFirstLaunchTime(Context context) {
			if (!prefs(context).contains(firstLaunch)) {
				prefs(context).edit().putLong(firstLaunch, System.currentTimeMillis()).apply();
			}
		}

		/**
		 * 0 when not set.
		 */
		public static long getFirstLaunchTime(Context context) {
			return prefs(context).getLong(firstLaunch, 0);
		}
	}

	public static final class Switches {

		public static boolean isChargingLockerDisabled(Context context) {
			return prefs(context).getBoolean(MyConstants.BatteryLocker.Setting.disableLocker, false);
		}
	}
}
