/*
 * Finishes the splash activity on any broadcast it is delivered; the action is only logged, not
 * checked, so every action leads to the same finish.
 */
package com.valrebex.diary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrebex.diary.util.Logger;

class SplashReceiver extends BroadcastReceiver {

    final SplashActivity activity;

    SplashReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context appContext, Intent intent) {
        Logger.info(activity.context, "SplashActivity onReceive action = "
                + intent.getAction());
        activity.finish();
    }
}
