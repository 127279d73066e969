/*
 * Disconnects cloud sync on click by clearing the stored token, cloud email and last sync time,
 * then starting ClearRidsTask before leaving the screen.
 */
package com.valrebex.diary.activity;

import android.view.View;

import com.valrebex.diary.analytics.ClearRidsTask;
import com.valrebex.diary.util.AppPrefs;

/**
 * Click handler for the disconnect button.
 */
class CloudDisconnectClickListener implements View.OnClickListener {

    final CloudDisconnectActivity activity;

    CloudDisconnectClickListener(CloudDisconnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppPrefs.setToken(activity.context, null);
        AppPrefs.setCloudEmail(activity.context, null);
        AppPrefs.setCloudLastSyncDatetime(activity.context, null);

        new ClearRidsTask(activity.context).execute(new Void[0]);
        // Result code 1 is set before finish so the activity that started this screen receives it.
        activity.setResult(1);
        activity.finish();
    }
}
