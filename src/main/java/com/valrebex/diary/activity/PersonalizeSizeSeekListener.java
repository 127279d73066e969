/*
 * Updates the preview text size live as the seek bar moves; the touch start and stop callbacks
 * need no action.
 */
package com.valrebex.diary.activity;

import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * Change listener for the font size seek bar.
 */
class PersonalizeSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PersonalizeActivity activity;

    PersonalizeSizeSeekListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The size is offset from 17, so progress 0 gives 17sp and progress 8 gives 25sp; the
        // value is kept in the activity's textSize field.
        activity.textSize = 17 + progress;
        activity.previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.textSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
