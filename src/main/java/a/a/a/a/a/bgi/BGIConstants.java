/*
 * Compile-time constants: test flags, fallback ad placement ids, a preference key, and the keys
 * and cache lifetime used to read the online config JSON. The nested UMOnline classes mirror that
 * JSON: a root "bgi" object with "io", "ci", an "sr" array of objects with "i" and "r", and an
 * "ids" object with "e" and "f".
 */
package a.a.a.a.a.bgi;

public class BGIConstants {
	public static final class Config {
		public static final class Test {
			public static final boolean isLogOn = false;						
			public static final boolean isTest = false;						// FIXME 测试用开关
			public static final boolean isTestDefaultConfig = false;		// FIXME 测试用配置开关
		}
		
		public static final class FB {
			public static final String cacheFileName = "iad_cache";
						
			/**
			 * Kept as the ecpm id when the online config supplies no usable "ids" object.
			 */
			public static final String ecpm = "YOUR_FB_ECPM_PLACEMENT_ID";
			public static final String fillrate = "YOUR_FB_FILLRATE_PLACEMENT_ID";
		}
	}
	
	public static final class SP {
		public static final class Time {
			// App First Launch
			public static final String appFirstLaunch = "bgi_tafl";
		}
	}
	
	// UMeng 相关配置
	public static final class UMOnline {
		/**
		 * 1000 * 60 * 3 = 180000 ms, so a parsed config is reused for three minutes.
		 */
		public static final long resetCacheInterval = 1000 * 60 * 3;
		
		public static final String root = "bgi";
		public static final String isOpen = "io";
		public static final String checkInterval = "ci";
		
		public static final class ShowRule {
			public static final String root = "sr";
			public static final String interval = "i";
			public static final String rate = "r";
		}
		
		public static final class Ids {
			public static final String root = "ids";
			public static final String ecpm = "e";
			public static final String fillRate = "f";
		}
	}
}
