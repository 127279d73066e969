/*
 * Finishes the signup screen when the attached view is clicked, without submitting anything.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudSignupFinishListener implements android.view.View.OnClickListener {

    final CloudSignupActivity activity;

    CloudSignupFinishListener(CloudSignupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
