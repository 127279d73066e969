package com.valrebex.diary.activity;

import android.view.View;

/**
 * Focus handler for the title field; hides the given view when focused.
 */
class TitleFocusListener implements View.OnFocusChangeListener {

    final NoteActivity activity;

    /**
     * View hidden whenever the title field gains focus.
     */
    private final View view;

    TitleFocusListener(NoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, so the last focused field and the hidden view stay as they
        // are.
        if (hasFocus) {
            // Records the title field as the field that last had focus.
            activity.focusedField = activity.titleField;
            // Hidden only when focus arrives; a blur does not show it again.
            this.view.setVisibility(View.GONE);
        }
    }
}
