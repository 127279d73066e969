package com.valrebex.diary.activity;

import android.view.View;

class NoteSaveClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteSaveClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}
