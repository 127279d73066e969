/*
 * Ends the BaseActivity handed to its constructor as soon as any broadcast reaches this receiver.
 */
package com.valrebex.diary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its activity when the "com.valrebex.diary.EXIT" broadcast arrives.
 */
class ExitReceiver extends BroadcastReceiver {
   final BaseActivity activity;

   ExitReceiver(BaseActivity baseActivity) {
      this.activity = baseActivity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // The intent and its action are not checked, so which broadcasts end the activity depends
      // only on what the receiver is registered for.
      activity.finish();
   }
}
