/*
 * Only onTextChanged does anything; the other two callbacks are empty, and titleField is looked up
 * on the activity at each change.
 */
package com.valrebex.diary.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error of the title field once its text changes.
 */
class TitleTextWatcher implements TextWatcher {

    final NoteActivity activity;

    TitleTextWatcher(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called for every edit, so any typing removes a validation error set earlier.
        activity.titleField.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
