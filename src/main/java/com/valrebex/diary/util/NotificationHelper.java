/*
 * Shows the reminder notification and manages a repeating alarm that broadcasts to
 * NotificationReceiver. startAlarms reads the reminder interval in days and schedules an inexact
 * repeating alarm when it is 1 or more; cancelAlarms cancels the matching pending intent.
 * rescheduleAlarms cancels first and then starts, so a changed interval replaces the old alarm.
 */
package com.valrebex.diary.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.activity.SplashActivity;
import com.valrebex.diary.receiver.NotificationReceiver;

public class NotificationHelper {

	public static void showNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(context, SplashActivity.class);
		notificationIntent.putExtra("from_notification", true); 
		// A random action makes the intent differ from earlier ones under intent matching, so the
		// pending intent is not one reused from an earlier notification.
		notificationIntent.setAction("" + Math.random());

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.applock_title_btn_bg);
		builder.setContentTitle(context.getString(R.dimen.com_facebook_likeboxcountview_border_width));
		builder.setAutoCancel(true);
		builder.setOnlyAlertOnce(true);
		builder.setContentText(context.getString(R.dimen.lock_screen_head_weather_card_divider_leftmargin));
		builder.setTicker(context.getString(R.dimen.applock_general_dialog_header_icon_bg_size_height));
		builder.setContentIntent(pendingIntent);
		builder.setLights(0xffff00aa, 100, 30000);
		// The notification id is always 0, so a new notification replaces any that is still shown.
		nm.notify(0, builder.getNotification());                      
	}
	
	public static void rescheduleAlarms(Context context) {
		cancelAlarms(context);
		startAlarms(context);
	}
	
	public static void startAlarms(Context context) {
		int reminderInterval = AppPrefs.getReminderInterval(context);
		Logger.info(context, "startAlarms("+reminderInterval+")");
		if (reminderInterval >= 1) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			Intent receiverIntent = new Intent(context, NotificationReceiver.class);
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, receiverIntent, 0);

			// interval in days, converted to milliseconds
			long onceADayMs = reminderInterval * 24L * 60 * 60 * 1000;
			// The first alarm comes one interval from now and then repeats every interval; 2 days
			// gives 172800000 ms for both, and the 24L keeps the math in long so large intervals
			// do not overflow int. RTC does not wake the device.
			am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + onceADayMs, onceADayMs, pi);
		}
	}
	
	public static void cancelAlarms(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent receiverIntent = new Intent(context, NotificationReceiver.class);
		// The intent and request code 0 are the same as in startAlarms, so this pending intent
		// matches the one that was scheduled and cancel removes that alarm.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, receiverIntent, 0);

		am.cancel(pi);
	}

}
