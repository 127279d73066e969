/*
 * Saves the personalize settings before finishing the activity, the same two steps that the done
 * dialog listener runs.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that saves the settings and finishes.
 */
class PersonalizeDoneClickListener implements View.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeDoneClickListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveSettings();
        activity.finish();
    }
}
