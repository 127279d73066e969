// Stand-in for the ad SDK's MyUmengOnlineUtils: asks the online config stand-in for an update.
package a.a.a.a.a.umeng;

import android.content.Context;

import com.umeng.onlineconfig.OnlineConfigAgent;

public class MyUmengOnlineUtils {

	public static void init(Context context) {
		OnlineConfigAgent.getInstance().updateOnlineConfig(context);
	}
}
