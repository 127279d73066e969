/*
 * Click handler for the note screen's upgrade button; a click creates an intent for
 * InAppBillingActivity from the activity's base context.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for the upgrade button.
 */
class NoteActivityUpgradeClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteActivityUpgradeClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent gpa = new Intent(activity.getBaseContext(), InAppBillingActivity.class);
    }
}
