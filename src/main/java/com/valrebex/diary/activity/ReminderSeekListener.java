package com.valrebex.diary.activity;

import android.widget.SeekBar;

/**
 * Change listener for the reminder seekbar.
 */
class ReminderSeekListener implements SeekBar.OnSeekBarChangeListener {

    final ReminderActivity activity;

    ReminderSeekListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw seekbar progress is passed on to the label as it is.
        activity.updateCountLabel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
