/*
 * Dialog save button handler that applies the reminder from the seekbar's raw progress and then
 * finishes, ignoring which button index was pressed.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

/**
 * Click handler for the save reminder dialog.
 */
class ReminderSaveDialogListener implements DialogInterface.OnClickListener {

    final ReminderActivity activity;

    ReminderSaveDialogListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.applyReminder(activity.context, activity.reminderSeekBar.getProgress());
        activity.finish();
    }
}
