/*
 * Forwards a click to the note activity's showDatePicker, which owns the picker; this handler
 * keeps no state of its own.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that shows the date picker.
 */
class NoteActivityDatePickerClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteActivityDatePickerClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDatePicker();
    }
}
