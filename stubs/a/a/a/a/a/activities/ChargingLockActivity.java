// Stand-in for the ad SDK's ChargingLockActivity (charging lock screen with ads): shows nothing
// and closes at once.
package a.a.a.a.a.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ChargingLockActivity extends Activity {
	/**
	 * Stays false: the screen closes before it is resumed.
	 */
	public static boolean isResumed = false;

	private static Handler chargingStatusHandler;

	/**
	 * Handler for the power messages (1 connected, 2 disconnected); nothing reacts to them.
	 */
	public static synchronized Handler getChargingStatusHandler() {
		if (chargingStatusHandler == null) {
			chargingStatusHandler = new Handler(Looper.getMainLooper());
		}
		return chargingStatusHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
