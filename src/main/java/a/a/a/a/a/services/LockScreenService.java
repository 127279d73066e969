/*
 * Long-running started service that keeps two receivers registered. Power connect and disconnect
 * events open or update the charging lock activity, and screen-off events trigger a lock-screen
 * status check. The receivers live in static fields and are created only while null, so repeated
 * start commands register each of them once; onDestroy unregisters both and clears the fields. A
 * start intent with action "com.common.sdk.startservice" also schedules notification ad and boost
 * pushes after configured delays. Both receivers first check an online switch, then report an
 * analytics event recording the action, the call state and the outcome.
 */
package a.a.a.a.a.services;

import a.a.a.a.a.activities.ChargingLockActivity;
import a.a.a.a.a.activities.NotifyBoostResultActivity;
import a.a.a.a.a.umeng.MyUmengConfigDataUtils;
import a.a.a.a.a.umeng.MyUmengOnlineUtils;
import a.a.a.a.a.utils.MyBatteryLockDataUtils;
import a.a.a.a.a.utils.MyDataUtils;
import a.a.a.a.a.utils.MyDeviceUtils;
import a.a.a.a.a.utils.MyPhoneStatusUtils;
import a.a.a.a.a.utils.log.MyLogUtils;
import a.a.a.a.a.utils.push.MyNotifyUtils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LockScreenService extends Service {
	private static BroadcastReceiver screenReceiver;
	private static BroadcastReceiver powerReceiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Records the first launch time whenever the service is created.
		MyDataUtils.ActionTime.setFirstLaunchTime(getApplicationContext());
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// Registering here, not only in onCreate, re-registers after onDestroy has cleared the
		// fields, for example when the system restarts the service.
		registerScreenReceiver(LockScreenService.this);
		
		registerPowerReceiver(LockScreenService.this);
		
		String action = "";
		if (intent != null) {
			action = intent.getAction();
		}
		
		// A null intent or a null action fails this check, so doPush runs only for an explicit
		// start with this action.
		if ("com.common.sdk.startservice".equals(action)) {
			doPush();
		}
		
		// START_STICKY lets the system recreate the service after it is killed, typically with a
		// null intent. That restores the receivers but does not push.
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Both calls share one try block, so an exception from the first skips the second; both
		// fields are still cleared afterwards.
		try {
			unregisterReceiver(screenReceiver);
			unregisterReceiver(powerReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 允许服务重启时重新注册
		screenReceiver = null;
		powerReceiver = null;

	}
	
	/**
	 * Refreshes the online config first, so both switches and delays read current values. The two
	 * pushes are scheduled independently. Delays are in seconds, and multiplying by 1000L does the
	 * arithmetic in long.
	 */
	private void doPush() {
		// 获取配置数据
		MyUmengOnlineUtils.init(getApplicationContext());
		
		// 检查配置开关
		if (MyUmengConfigDataUtils.Config.isNotifyAdOpened(getApplicationContext())) {
			// Handler() binds to the current thread's looper, which is the main thread here
			// because onStartCommand runs there.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					MyNotifyUtils.pushAd(getApplicationContext());
				}
			}, MyUmengConfigDataUtils.Config.getPushAdDeley(LockScreenService.this) * 1000L);
		} else {
			log("doPush", "ad not opened!");
		}
		
		// 检查配置开关
		if (MyUmengConfigDataUtils.Config.isNotifyBoostOpened(getApplicationContext())) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					MyNotifyUtils.pushBoostClean(getApplicationContext());
				}
			}, MyUmengConfigDataUtils.Config.getPushBoostDelay(LockScreenService.this) * 1000L);
		} else {
			log("doPush", "boost not opened!");
		}
	}
	
	private void registerPowerReceiver(Context ctx) {
		try {
			if (powerReceiver == null) {
				powerReceiver = new BroadcastReceiver() {

					@Override
					public void onReceive(Context context, Intent intent) {
						
						if (!MyUmengConfigDataUtils.Config.isBatteryLockerOpened(context)) {
							log("onReceive", "batteryLocker not opened!");
							return;
						}
						
						String action = intent.getAction();
						
						Map<String, String> umengMap = new HashMap<String, String>();
						umengMap.put("action", action);
						
						// A true result is treated as "not in a call", so the logged "calling"
						// value is its inverse.
						boolean isNotPhoneCalling = MyPhoneStatusUtils.isCanStartBatteryLock(context);
						umengMap.put("calling", isNotPhoneCalling ? "false" : "true");
						
						// 判断是否需要锁屏
						if (MyDeviceUtils.shared(context).getWindowHeight(context) > 780 
								&& !MyDataUtils.Switches.isChargingLockerDisabled(context) 
								&& MyBatteryLockDataUtils.isLaunchTimeOk(context) 
								&& NotifyBoostResultActivity.isNotCleaning()
								&& isNotPhoneCalling) {	
							umengMap.put("open", "true");
							
							if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
					        	// If the activity is not resumed, it is started with NEW_TASK,
					        	// which a non-activity context needs, plus SINGLE_TOP and
					        	// power_connect=true. Otherwise its handler gets message 1 (2 on
					        	// disconnect), and "open" records "restart".
					        	if (!ChargingLockActivity.isResumed) {
					        		Intent theIntent = new Intent(context, ChargingLockActivity.class);
									theIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									theIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									theIntent.putExtra("power_connect", true);
									context.startActivity(theIntent);
									umengMap.put("open", "new");
					        	} else {
					        		ChargingLockActivity.getChargingStatusHandler().sendEmptyMessage(1);
					        		umengMap.put("open", "restart");
					        	}
					        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
					        	if (!ChargingLockActivity.isResumed) {
					        		Intent theIntent = new Intent(context, ChargingLockActivity.class);
									theIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									theIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									theIntent.putExtra("power_connect", false);
									context.startActivity(theIntent);
									umengMap.put("open", "new");
					        	} else {
					        		ChargingLockActivity.getChargingStatusHandler().sendEmptyMessage(2);
					        		umengMap.put("open", "restart");
					        	}
					        }
						} else {
							umengMap.put("open", "false");
						}

						MobclickAgent.onEvent(context, "PowerReceiver_onReceive", umengMap);
					}
					
				};
				
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
				intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
				
				ctx.registerReceiver(powerReceiver, intentFilter);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void registerScreenReceiver(final Context ctx) {
		try {
			if (screenReceiver == null) {
				screenReceiver = new BroadcastReceiver() {
					
					@Override
					public void onReceive(Context context, Intent intent) {
						
						if (!MyUmengConfigDataUtils.Config.isBatteryLockerOpened(context)) {
							log("onReceive", "batteryLocker not opened!");
							return;
						}
						
						Map<String, String> umengMap = new HashMap<String, String>();
						String action = intent.getAction();
						umengMap.put("action", action);
						
						// Uses the service context captured at registration, not the receiver's
						// context argument.
						boolean isNotPhoneCalling = MyPhoneStatusUtils.isCanStartBatteryLock(ctx);
						umengMap.put("calling", isNotPhoneCalling ? "false" : "true");
						
						log("onReceive", action);
						// Screen-on is received only for logging. Only screen-off outside a call
						// triggers the check.
						if (Intent.ACTION_SCREEN_OFF.equals(action) && isNotPhoneCalling) {
							MyBatteryLockDataUtils.checkTheLockScreenStatus(ctx);
							umengMap.put("willCheck", "true");
						} else {
							umengMap.put("willCheck", "false");
						}
							
						MobclickAgent.onEvent(context, "Service_LockScreen_onReceive", umengMap);
					}
				};
				
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_SCREEN_OFF);
				ctx.registerReceiver(screenReceiver, filter);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tags every message with this class name.
	 */
	private static void log(String methodName, String msg) {
		MyLogUtils.log("LockScreenService", methodName, msg);
	}

}
