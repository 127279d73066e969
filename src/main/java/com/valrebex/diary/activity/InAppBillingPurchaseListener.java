/*
 * Handles the end of a purchase flow. It clears the activity's billingReady flag and logs the
 * outcome. A successful purchase of the premium item stores its order id, shows a message and
 * broadcasts the upgrade action, while a failure other than a user cancel shows the store's
 * message. In every case it ends by handing the result and purchase to the activity's
 * runPurchaseTask.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.widget.Toast;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.billing.IabPurchase;
import com.valrebex.diary.billing.OperationResult;
import com.valrebex.diary.billing.PurchaseListener;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;

class InAppBillingPurchaseListener implements PurchaseListener {

    final InAppBillingActivity activity;

    InAppBillingPurchaseListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(OperationResult result, IabPurchase purchase) {
        // Clearing this flag first lets the next init response in InAppBillingRequestTask launch a
        // new purchase flow.
        activity.billingReady = false;
        Logger.debug(activity.context, "result=" + result + ", purchase=" + purchase);
        Logger.debug(activity.context, "result isFailure=" + result.isFailure());
        if (result.isFailure()) {
            // -1005: the user cancelled the purchase
            if (result.getCode() == -1005) {
                Logger.debug(activity.context, "User cancelled!");
            } else {
                Toast.makeText(activity.context, result.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            // A success with no purchase object, or for a different item, changes nothing in this
            // branch.
            if (purchase != null && purchase.getSku().equals("com.writediary.premium")) {
                AppPrefs.setGpa(activity.context, purchase.getOrderId());
                MessageHelper.show(activity.context, R.dimen.lock_screen_weather_card_upper_block_height);
                Intent intent = new Intent("com.valrebex.diary.ACTION_PREMIUM_UPGRADE");
                activity.sendBroadcast(intent);
            }
        }
        activity.runPurchaseTask(result, purchase);
    }
}
