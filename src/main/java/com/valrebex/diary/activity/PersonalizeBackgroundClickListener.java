/*
 * Sets the color target to background before opening the picker; PersonalizeColorPickListener
 * reads that target to decide where the picked color goes.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler for the background color button.
 */
class PersonalizeBackgroundClickListener implements View.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeBackgroundClickListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorTarget = "background";
        activity.showColorPicker();
    }
}
