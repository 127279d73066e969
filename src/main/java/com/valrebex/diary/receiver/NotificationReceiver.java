/*
 * Broadcast receiver that logs the call and then shows the app's notification each time it fires,
 * whatever the intent's action or extras.
 */
package com.valrebex.diary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.NotificationHelper;

public class NotificationReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        Logger.info(context, "onReceve! - Notify!");
        NotificationHelper.showNotification(context);
    }
}
