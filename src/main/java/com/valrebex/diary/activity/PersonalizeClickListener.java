package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that cancels the task.
 */
class PersonalizeClickListener implements View.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeClickListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click cancels the task; the view argument is unused.
        activity.cancelTask();
    }
}
