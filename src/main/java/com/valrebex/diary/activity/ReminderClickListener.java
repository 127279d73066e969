package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that cancels the task.
 */
class ReminderClickListener implements View.OnClickListener {

    final ReminderActivity activity;

    ReminderClickListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click cancels the task; the view argument is unused.
        activity.cancelTask();
    }
}
