/*
 * Click handler that builds an Intent addressed to InAppBillingActivity from the activity's base
 * context.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

class NoteOpenBillingClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteOpenBillingClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getBaseContext(), InAppBillingActivity.class);
    }

}
