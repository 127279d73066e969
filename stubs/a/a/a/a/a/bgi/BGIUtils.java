// Stand-in for the ad SDK's BGIUtils (background interstitial ads): loads the online config and
// shows nothing.
package a.a.a.a.a.bgi;

import android.content.Context;

public class BGIUtils {

	public static void init(Context context) {
		BGIOnlineUtils.shared(context);
	}
}
