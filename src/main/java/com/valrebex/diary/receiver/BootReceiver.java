/*
 * Broadcast receiver that logs every delivery. When the device finishes booting, it asks the
 * notification helper to reschedule the app's alarms.
 */
package com.valrebex.diary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.NotificationHelper;

public class BootReceiver extends BroadcastReceiver {
   public void onReceive(Context context, Intent intent) {
       Logger.info(context, "BootCompletedReceiver: onReceive()");
       // The action is compared case-insensitively, and any other action is only logged.
       if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
           NotificationHelper.rescheduleAlarms(context);
       }

   }
}
