/*
 * Runnable that dismisses the activity's progress display when run; it holds no other state.
 */
package com.valrebex.diary.activity;

class InAppBillingRefreshRunnable implements Runnable {

    final InAppBillingActivity activity;

    InAppBillingRefreshRunnable(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
    }

}
