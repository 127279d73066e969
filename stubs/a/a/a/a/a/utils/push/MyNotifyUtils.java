// Stand-in for the ad SDK's MyNotifyUtils (ad and boost notifications): posts nothing.
package a.a.a.a.a.utils.push;

import a.a.a.a.a.utils.log.MyLogUtils;

import android.content.Context;

public class MyNotifyUtils {

	public static void pushAd(Context context) {
		MyLogUtils.log("MyNotifyUtils", "pushAd", "nothing to show");
	}

	public static void pushBoostClean(Context context) {
		MyLogUtils.log("MyNotifyUtils", "pushBoostClean", "nothing to show");
	}
}
