/*
 * Applies the reminder from the seekbar's current progress with the activity's context and then
 * finishes; the dialog save handler does the same.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that applies the reminder and finishes.
 */
class ReminderSaveClickListener implements View.OnClickListener {

    final ReminderActivity activity;

    ReminderSaveClickListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyReminder(activity.context, activity.reminderSeekBar.getProgress());
        activity.finish();
    }
}
