/*
 * Builds display and ad-id settings for a lazily created singleton: defaults first, then overrides
 * from the online config parameter stored under "bgi". shared(context) calls init on every use,
 * but init rebuilds only when no config exists or the cache window has passed. Each JSON field is
 * read in its own try block, so a missing or malformed field keeps its default while the other
 * fields still apply. Callers then read the result through the getters.
 */
package a.a.a.a.a.bgi;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BGIOnlineUtils {
	/**
	 * Time in ms of the last rebuild; with config still null, the first call always builds.
	 */
	private long lastInitTime = 0;
	
	private Config config;
	
	public Config getConfig() {
		return config;
	}

	public String getEcpmId() {
		return config.ecpmId;
	}

	public String getFillRateId() {
		return config.fillRateId;
	}
	
	// Shared Instance
	private static class BGIOnlineUtilsHolder {
		private static BGIOnlineUtils instance = new BGIOnlineUtils();
	}
	
	/**
	 * Every call may refresh the config, and every caller receives the same instance.
	 */
	public static BGIOnlineUtils shared(Context context) {
		BGIOnlineUtilsHolder.instance.init(context);
		return BGIOnlineUtilsHolder.instance;
	}
	
	private void initDefaultData() {
		config = new Config();
		// The check interval is 30000 ms. The default rule passes 3 * 3600 = 10800 seconds, which
		// the constructor turns into 10800000 ms with rate 0.1.
		config.checkInterval = 1000 * 30;
		config.isOpen = true;
		config.rateConfigs.add(new RateConfig(3 * 3600, 0.1));
		config.ecpmId = BGIConstants.Config.FB.ecpm;
		config.fillRateId = BGIConstants.Config.FB.fillrate;
	}
	
	private void init(Context context) {
		// Uses <=, so with a rebuild at time t, a call at t+180000 reuses the cache and a call at
		// t+180001 rebuilds.
		if (config != null && 
				System.currentTimeMillis() - lastInitTime <= BGIConstants.UMOnline.resetCacheInterval) {
			log("init", "use cache datas");
			return;
		}
		
		log("init", "");
		
		// The time is stamped before fetching, so even when the fetch yields nothing, the defaults
		// stay cached for the full window.
		lastInitTime = System.currentTimeMillis();
		initDatas(context);
	}
	
	private void initDatas(Context context) {
		
		// Replaces config with a fresh default object, so values from an earlier fetch do not
		// carry over.
		initDefaultData();
		
		OnlineConfigAgent.getInstance().updateOnlineConfig(context);
		String configStr = OnlineConfigAgent.getInstance().getConfigParams(context, 
				BGIConstants.UMOnline.root);
		
		JSONObject jo = null;
		// An empty string or invalid JSON leaves jo null, and the defaults stand unchanged.
		if (!TextUtils.isEmpty(configStr)) {
			try {
				jo = new JSONObject(configStr);
			} catch (JSONException e) {
			}
		}
		
		if (jo != null) {
			try {
				config.isOpen = jo.getBoolean(BGIConstants.UMOnline.isOpen);
			} catch (JSONException e) {
			}
			
			try {
				// "ci" is given in seconds; for example, 60 becomes 60000 ms.
				config.checkInterval = jo.getLong(BGIConstants.UMOnline.checkInterval) * 1000;
			} catch (JSONException e) {
			}	
			
			try {
				JSONArray jaRates = jo.getJSONArray(BGIConstants.UMOnline.ShowRule.root);
				
				// The list is replaced only after the "sr" array is found. An error partway
				// through the loop keeps the rules parsed so far, not the default rule.
				config.rateConfigs = new ArrayList<BGIOnlineUtils.RateConfig>();
				for (int i = 0; i < jaRates.length(); i++) {
					JSONObject joRate = jaRates.getJSONObject(i);
					config.rateConfigs.add(new RateConfig(joRate));
				}
			} catch (JSONException e) {
			}
			
			try {
				JSONObject joIds = jo.getJSONObject(BGIConstants.UMOnline.Ids.root);
				// If "e" is missing, neither id changes; if only "f" is missing, the ecpm id
				// updates and the fill-rate id keeps its default.
				config.ecpmId = joIds.getString(BGIConstants.UMOnline.Ids.ecpm);
				config.fillRateId = joIds.getString(BGIConstants.UMOnline.Ids.fillRate);
			} catch (JSONException e) {
			}
			
			printConfig();
		}
	}
	
	private void printConfig() {
	}
	
	public class Config {		
		// 是否开启
		private boolean isOpen;
		// 检查间隔
		private long checkInterval;
		// 费率配置
		private List<RateConfig> rateConfigs = new ArrayList<BGIOnlineUtils.RateConfig>();
		// Id配置
		private String ecpmId;
		private String fillRateId;
		
		public long getCheckInterval() {
			return checkInterval;
		}
		public boolean isOpen() {
			return isOpen;
		}
		public List<RateConfig> getRateConfigs() {
			return rateConfigs;
		}
	}
	
	/**
	 * Pairs a time interval, stored in ms, with a display probability.
	 */
	public class RateConfig {
		// 有效的时间间隔
		private int interval;
		// 相应的显示概率
		private double rate;
		
		public RateConfig(JSONObject jo) {
			try {
				// Converts seconds to ms. If a key is missing, the fields not yet set stay 0.
				interval = jo.getInt(BGIConstants.UMOnline.ShowRule.interval) * 1000;
				rate = (float) jo.getDouble(BGIConstants.UMOnline.ShowRule.rate);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * The interval is given in seconds and stored in ms.
		 */
		public RateConfig(int interval, double rate) {
			this.interval = interval * 1000;
			this.rate = rate;
		}

		public int getInterval() {
			return interval;
		}
		public double getRate() {
			return rate;
		}
	}

	private static void log(String methodName, String msg) {
	}
	
}
