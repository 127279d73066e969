/*
 * Button handler for the exit dialog. It dismisses the activity's current dialog, then finishes
 * the activity only when it was built with finishAfter set to true.
 */
package com.valrebex.diary.util;

import android.content.DialogInterface;

class ConditionalFinishListener implements DialogInterface.OnClickListener {
   /** Finish after if true */
   private final boolean finishAfter;
   final BaseActivity activity;

   ConditionalFinishListener(BaseActivity baseActivity, boolean finishAfter) {
      this.activity = baseActivity;
      this.finishAfter = finishAfter;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.dismissDialog();
      if (finishAfter) {
         activity.finish();
      }
   }
}
