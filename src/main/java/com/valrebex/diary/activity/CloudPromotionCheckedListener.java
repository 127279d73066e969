/*
 * Writes each change of the promotion checkbox straight into app preferences through the
 * activity's context, so no separate save step exists.
 */
package com.valrebex.diary.activity;

import android.widget.CompoundButton;

import com.valrebex.diary.util.AppPrefs;

class CloudPromotionCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
  final CloudPromotionActivity activity;
  CloudPromotionCheckedListener(CloudPromotionActivity cloudpromotionactivity) {
    super();
    activity = cloudpromotionactivity;
  }
  @Override
  public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
    AppPrefs.setCloudPromotionEnabled(activity.context, isChecked);
  }
}
