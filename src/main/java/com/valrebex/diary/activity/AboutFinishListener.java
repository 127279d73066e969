/*
 * Closes the about screen when the view this listener is attached to is clicked, by finishing the
 * activity given at construction.
 */
package com.valrebex.diary.activity;

import android.view.View;

class AboutFinishListener implements android.view.View.OnClickListener {
  final AboutActivity activity;

  AboutFinishListener(AboutActivity aboutactivity) {
    super();
    activity = aboutactivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
