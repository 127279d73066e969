// Stand-in for the ad SDK's MyBatteryLockDataUtils: the lock screen timing checks; no lock
// screen is shown.
package a.a.a.a.a.utils;

import a.a.a.a.a.umeng.MyUmengConfigDataUtils;
import a.a.a.a.a.utils.log.MyLogUtils;

import android.content.Context;

public class MyBatteryLockDataUtils {

	/**
	 * True once the configured time (seconds) has passed since the first launch.
	 */
	public static boolean isLaunchTimeOk(Context context) {
		long first = MyDataUtils.ActionTime.getFirstLaunchTime(context);
		long wait = MyUmengConfigDataUtils.Config.getLockAfterLaunch(context) * 1000L;
		return first > 0 && System.currentTimeMillis() - first >= wait;
	}

	/**
	 * Would show the lock screen ad after the screen goes off; nothing is shown.
	 */
	public static void checkTheLockScreenStatus(Context context) {
		MyLogUtils.log("MyBatteryLockDataUtils", "checkTheLockScreenStatus", "nothing to show");
	}
}
