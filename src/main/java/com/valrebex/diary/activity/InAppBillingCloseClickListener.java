/*
 * Closes the in-app purchase screen on click by finishing the activity passed to the constructor.
 */
package com.valrebex.diary.activity;

import android.view.View;

class InAppBillingCloseClickListener implements View.OnClickListener {

    final InAppBillingActivity activity;

    InAppBillingCloseClickListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
