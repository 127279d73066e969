/*
 * Forwards a click on the purchase button to the activity's cancelTask method; nothing else
 * happens here.
 */
package com.valrebex.diary.activity;

import android.view.View;

class InAppBillingPurchaseClickListener implements View.OnClickListener {

    final InAppBillingActivity activity;

    InAppBillingPurchaseClickListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelTask();
    }
}
