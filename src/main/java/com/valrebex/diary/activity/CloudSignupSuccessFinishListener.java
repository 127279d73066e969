/*
 * Finishes the signup success screen when the attached view is clicked, with no other work done.
 */
package com.valrebex.diary.activity;

import android.view.View;

class CloudSignupSuccessFinishListener implements android.view.View.OnClickListener {
  final CloudSignupSuccessActivity activity;

  CloudSignupSuccessFinishListener(CloudSignupSuccessActivity cloudsignupsuccessactivity) {
    super();
    activity = cloudsignupsuccessactivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
