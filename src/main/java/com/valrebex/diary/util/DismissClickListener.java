/*
 * Button handler that closes the activity's current dialog through dismissDialog, which also
 * clears the stored reference.
 */
package com.valrebex.diary.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
   final BaseActivity activity;

   DismissClickListener(BaseActivity baseActivity) {
      this.activity = baseActivity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.dismissDialog();
   }
}
