/*
 * Opens the typeface picker on click by calling showTypefacePicker; the font selection itself is
 * handled elsewhere, not here.
 */
package com.valrebex.diary.activity;

import android.view.View;

/**
 * Click handler that opens the typeface picker.
 */
class PersonalizeOpenClickListener implements View.OnClickListener {

    final PersonalizeActivity activity;

    PersonalizeOpenClickListener(PersonalizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTypefacePicker();
    }
}
