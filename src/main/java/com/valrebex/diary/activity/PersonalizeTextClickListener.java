/*
 * Sets the color target to text before opening the picker, so PersonalizeColorPickListener applies
 * the chosen color to the preview text.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler for the text color button.
 */
class PersonalizeTextClickListener implements View.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeTextClickListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorTarget = "text";
        activity.showColorPicker();
    }
}
