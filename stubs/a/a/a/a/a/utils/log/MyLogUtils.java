// Stand-in for the ad SDK's MyLogUtils: logs to the platform log when the SDK's log switch is on.
package a.a.a.a.a.utils.log;

import android.util.Log;

import security.applock.fingerprint.protector.MyConstants;

public class MyLogUtils {

	public static void log(String className, String methodName, String msg) {
		if (MyConstants.Config.Test.isLogOn) {
			Log.d(className, methodName + ": " + msg);
		}
	}
}
