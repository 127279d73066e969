/*
 * Button handler that finishes the owning activity. It is the negative button of showActionDialog.
 */
package com.valrebex.diary.util;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
   final BaseActivity activity;

   FinishClickListener(BaseActivity baseActivity) {
      this.activity = baseActivity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.finish();
   }
}
