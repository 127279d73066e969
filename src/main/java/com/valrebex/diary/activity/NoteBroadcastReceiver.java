/*
 * Listens for app broadcasts on the note screen. The exit action closes the screen. The premium
 * upgrade action hides the upgrade button and sets up the emoji picker, but only when a purchase
 * id has been stored.
 */
package com.valrebex.diary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;

class NoteBroadcastReceiver extends BroadcastReceiver {

    final NoteActivity activity;

    NoteBroadcastReceiver(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger.debug(context, "onReceive: " + action);
        if (action.equals("com.valrebex.diary.EXIT")) {
            activity.finish();
        } else if (action.equals("com.valrebex.diary.ACTION_PREMIUM_UPGRADE")) {
            String purchaseId = AppPrefs.getGpa(context);
            Logger.debug(context, "GPA SET = " + purchaseId);
            // The billing listeners write the order id before they broadcast, so a stored id is
            // what confirms the upgrade here.
            if (purchaseId != null) {
                activity.findViewById(R.id.button_upgrade_to_premium).setVisibility(View.GONE);
                activity.setupEmojiPicker();
            }
        }
    }

}
