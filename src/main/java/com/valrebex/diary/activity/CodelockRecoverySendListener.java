package com.valrebex.diary.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.valrebex.diary.analytics.RecoveryCodeTask;
import com.valrebex.diary.util.Logger;

/**
 * Without a network an error is shown and nothing is sent. Otherwise the progress view is shown
 * before the background task starts.
 */
class CodelockRecoverySendListener implements android.view.View.OnClickListener {

    final CodelockRecoveryActivity activity;

    CodelockRecoverySendListener(CodelockRecoveryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @SuppressLint({"InlinedApi", "NewApi"})
    public void onClick(View view) {
        Logger.info(activity.context, "Onclick SEND");
        if (!activity.hasNetwork()) {
            activity.showNetworkError();
        } else {
            Logger.info(activity.context, "Pre SendTask");
            activity.setProgressVisible(true);
            new RecoveryCodeTask(activity.context)
                    .execute(new Void[0]);
        }
    }
}
