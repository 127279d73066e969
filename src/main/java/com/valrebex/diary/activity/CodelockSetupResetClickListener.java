/*
 * On click, shows the setup activity's message dialog with the dialog button handler supplied at
 * construction.
 */
package com.valrebex.diary.activity;

import android.content.DialogInterface;
import android.view.View;

import com.complainlistnumber.deal.R;

class CodelockSetupResetClickListener implements View.OnClickListener {

    final CodelockSetupActivity activity;
    /**
     * Button handler handed to the message dialog; the code that builds this listener decides what
     * choosing that button does.
     */
    private final DialogInterface.OnClickListener listener;

    CodelockSetupResetClickListener(CodelockSetupActivity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The message text is looked up by resource id through the activity's context.
        activity.showMessageDialog(activity.context.getString
                (R.dimen.applock_dialog_header_icon_bg_size_height), listener);
    }
}
