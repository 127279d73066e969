/*
 * Opens the typeface picker through showTypefacePicker, exactly as PersonalizeOpenClickListener
 * does, so a second view can trigger it.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Second click handler that opens the typeface picker.
 */
class PersonalizeOpenAltClickListener implements View.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeOpenAltClickListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTypefacePicker();
    }
}
