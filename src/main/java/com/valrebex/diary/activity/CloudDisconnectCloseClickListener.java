/*
 * Finishes the disconnect screen on close, leaving the stored token and email untouched, unlike
 * the disconnect button handler.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler for the close button.
 */
class CloudDisconnectCloseClickListener implements View.OnClickListener {

    final CloudDisconnectActivity activity;

    CloudDisconnectCloseClickListener(CloudDisconnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
