/*
 * Editor action handler for the feedback screen that does nothing itself; returning false leaves
 * every action to the field's default handling.
 */
package com.valrebex.diary.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class FeedbackEditorListener implements TextView.OnEditorActionListener {

    final FeedbackActivity activity;

    FeedbackEditorListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
