/*
 * Closes the purchase screen when the premium upgrade broadcast arrives; any other action is only
 * logged.
 */
package com.valrebex.diary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrebex.diary.util.Logger;

class InAppBillingUpgradeReceiver extends BroadcastReceiver {

    final InAppBillingActivity activity;

    InAppBillingUpgradeReceiver(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger.debug(context, "onReceive: " + action);
        // The inventory and purchase listeners send this action once premium ownership is
        // confirmed.
        if (action.equals("com.valrebex.diary.ACTION_PREMIUM_UPGRADE")) {
            activity.finish();
        }
    }

}
