/*
 * Puts the codelock submit button back into a usable state: white text, enabled again, and its
 * label text reset.
 */
package com.valrebex.diary.activity;

import com.complainlistnumber.deal.R;

class CodelockButtonResetRunnable implements Runnable {

    final CodelockActivity activity;

    CodelockButtonResetRunnable(CodelockActivity codelockActivity) {
        super();
        activity = codelockActivity;
    }

    @Override
    public void run() {
        // Every step here changes a view, so whatever posts this runnable must have it run on the
        // UI thread.
        activity.submitButton.setTextColor(android.graphics.Color.WHITE);
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText(R.dimen.intl_applock_lockscreen_bottom_padding_bottom_with_password);
    }
}
