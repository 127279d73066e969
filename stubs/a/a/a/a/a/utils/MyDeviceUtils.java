// Stand-in for the ad SDK's MyDeviceUtils: the screen size from the platform display metrics.
package a.a.a.a.a.utils;

import android.content.Context;

public class MyDeviceUtils {

	private static final MyDeviceUtils instance = new MyDeviceUtils();

	public static MyDeviceUtils shared(Context context) {
		return instance;
	}

	/**
	 * In pixels.
	 */
	public int getWindowHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
