/*
 * Reacts to the end of billing setup: a failure is logged and shown as a message, while success
 * starts an asynchronous inventory query for the premium item, whose result goes to the activity's
 * billingStateListener.
 */
package com.valrebex.diary.activity;

import com.valrebex.diary.billing.OperationResult;
import com.valrebex.diary.billing.ResultListener;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;

class InAppBillingSetupListener implements ResultListener {

    final InAppBillingActivity activity;

    InAppBillingSetupListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultReady(OperationResult result) {
        if (!result.isSuccess()) {
            Logger.debug(activity.context, "In-app Billing setup failed: " + result);
            MessageHelper.show(activity.context, "In-app Billing setup failed: " + result);
        } else {
            Logger.debug(activity.context, "In-app Billing is set up OK");
            List<String> additionalSkuList = new ArrayList<String>();
            additionalSkuList.add("com.writediary.premium");
            // The list names the one item whose details are requested, so that its price can be
            // shown once the query returns.
            activity.billingHelper.queryInventoryAsync(true, additionalSkuList, activity.billingStateListener);
        }
    }
}
