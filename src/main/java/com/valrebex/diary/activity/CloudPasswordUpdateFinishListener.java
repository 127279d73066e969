/*
 * Finishes the password update screen when the attached view is clicked, with no check or save
 * first.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudPasswordUpdateFinishListener implements android.view.View.OnClickListener{
  
  final CloudPasswordUpdateActivity activity;
  
  CloudPasswordUpdateFinishListener(CloudPasswordUpdateActivity cloudActivity) {
    super();
    activity = cloudActivity;
  }
  
  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
