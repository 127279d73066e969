/*
 * When the body field gains focus, records it as the activity's focusedField and hides the view
 * given at construction; losing focus changes nothing here.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Focus handler for the note body area.
 */
class BodyFocusListener implements View.OnFocusChangeListener {

    final NoteActivity activity;

    private final View view;

    BodyFocusListener(NoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.focusedField = activity.bodyField;
            this.view.setVisibility(View.GONE);
        }
    }
}
