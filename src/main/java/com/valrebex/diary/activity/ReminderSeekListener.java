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
    public void onProgressChanged(SeekBar seekBar, int ndx, boolean fromUser) {
        // ndx is the raw seekbar progress, passed on to the label as it is.
        activity.updateCountLabel(ndx);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
