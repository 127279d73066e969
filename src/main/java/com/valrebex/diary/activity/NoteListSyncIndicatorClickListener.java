/*
 * Shows a tooltip when the sync indicator is tapped, through MessageHelper.showTooltip with the
 * activity's base context and a resource id.
 */
package com.valrebex.diary.activity;

import android.view.View;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.MessageHelper;

/**
 * Click handler that shows a tooltip.
 */
class NoteListSyncIndicatorClickListener implements View.OnClickListener {

    final NoteListActivity activity;

    NoteListSyncIndicatorClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap shows it again; nothing here checks the sync state.
        MessageHelper.showTooltip(activity.getBaseContext(), R.dimen.applock_ad_full_width_rate_big_text_padding_right);
    }
}
