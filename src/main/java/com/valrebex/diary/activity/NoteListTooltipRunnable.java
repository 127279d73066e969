/*
 * Shows a tooltip through MessageHelper when run, but skips it once the list activity has set
 * exitRequested, so a delayed post stays silent after exit.
 */
package com.valrebex.diary.activity;

import com.valrebex.diary.util.MessageHelper;
import com.facebook.R;

class NoteListTooltipRunnable implements Runnable {

    final NoteListActivity activity;

    NoteListTooltipRunnable(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.exitRequested) {
            MessageHelper.showTooltip(activity.getBaseContext(), R.dimen.com_facebook_tooltip_horizontal_padding);
        }
    }
}
