/*
 * Finishes the cloud connect activity given at construction whenever the close button is clicked;
 * the clicked view is not consulted.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler for the close button.
 */
class CloudConnectCloseClickListener implements View.OnClickListener {

    final CloudConnectActivity activity;

    CloudConnectCloseClickListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
