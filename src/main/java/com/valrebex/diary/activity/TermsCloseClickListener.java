/*
 * Finishes the terms activity when its close button is clicked; the clicked view is not used.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click listener for the close button.
 */
class TermsCloseClickListener implements View.OnClickListener {

    final TermsActivity activity;

    TermsCloseClickListener(TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
