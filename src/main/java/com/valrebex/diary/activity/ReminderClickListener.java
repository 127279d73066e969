package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that closes the screen, asking first when there are unsaved changes.
 */
class ReminderClickListener implements View.OnClickListener {

    final ReminderActivity activity;

    ReminderClickListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click asks to close; the view argument is unused.
        activity.confirmClose();
    }
}
