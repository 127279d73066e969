/*
 * Opens the date picker through the note activity on click; NoteDateFieldClickListener makes the
 * same call.
 */
package com.valrebex.diary.activity;

import android.view.View;

class NoteCalendarClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteCalendarClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}
