// Stand-in for the ad SDK's MyPhoneStatusUtils: tells from the platform audio mode whether a
// call is in progress.
package a.a.a.a.a.utils;

import android.content.Context;
import android.media.AudioManager;

public class MyPhoneStatusUtils {

	/**
	 * True when no call is ringing or in progress.
	 */
	public static boolean isCanStartBatteryLock(Context context) {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return audio.getMode() == AudioManager.MODE_NORMAL;
	}
}
