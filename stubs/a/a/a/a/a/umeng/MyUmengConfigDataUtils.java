// Stand-in for the ad SDK's MyUmengConfigDataUtils: the switches and delays read from the online
// config (root "config"); every switch stays closed when nothing is set.
package a.a.a.a.a.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;

import org.json.JSONException;
import org.json.JSONObject;

import security.applock.fingerprint.protector.MyConstants.UmengConfig.AppConfig;

public class MyUmengConfigDataUtils {

	public static final class Config {

		/**
		 * The "config" parameter as JSON; empty when it is not set or not JSON.
		 */
		private static JSONObject read(Context context) {
			String configStr = OnlineConfigAgent.getInstance().getConfigParams(context, AppConfig.root);
			if (!TextUtils.isEmpty(configStr)) {
				try {
					return new JSONObject(configStr);
				} catch (JSONException e) {
				}
			}
			return new JSONObject();
		}

		public static boolean isNotifyAdOpened(Context context) {
			return read(context).optBoolean(AppConfig.io_ad_p, false);
		}

		public static boolean isNotifyBoostOpened(Context context) {
			return read(context).optBoolean(AppConfig.io_ad_b, false);
		}

		public static boolean isBatteryLockerOpened(Context context) {
			return read(context).optBoolean(AppConfig.io_ad_pr, false);
		}

		/**
		 * In seconds.
		 */
		public static long getPushAdDeley(Context context) {
			return read(context).optLong(AppConfig.push_ad_deley, 0);
		}

		/**
		 * In seconds.
		 */
		public static long getPushBoostDelay(Context context) {
			return read(context).optLong(AppConfig.push_boost_delay, 0);
		}

		/**
		 * Seconds after the first launch before the lock screen may show.
		 */
		public static long getLockAfterLaunch(Context context) {
			return read(context).optLong(AppConfig.lock_after_launch, 0);
		}
	}
}
