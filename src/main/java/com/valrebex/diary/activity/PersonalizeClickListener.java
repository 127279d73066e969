package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that closes the screen, asking first when there are unsaved changes.
 */
class PersonalizeClickListener implements View.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeClickListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click asks to close; the view argument is unused.
        activity.confirmClose();
    }
}
