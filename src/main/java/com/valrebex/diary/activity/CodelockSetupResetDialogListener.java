/*
 * When the dialog button is pressed, clears the stored lock code and its email, shows a
 * confirmation message and closes the setup screen.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.MessageHelper;

class CodelockSetupResetDialogListener implements DialogInterface.OnClickListener {

    final CodelockSetupActivity activity;

    CodelockSetupResetDialogListener(CodelockSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Both preferences are cleared before finish(), so the stored state is already updated by
        // the time the screen goes away.
        AppPrefs.setCodelock(activity.context, null);
        AppPrefs.setCodelockEmail(activity.context, null);
        MessageHelper.show(activity.context, R.dimen.applock_ad_full_width_subtitle_text_size);
        activity.finish();
    }
}
