package com.valrebex.diary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages shown to the user as toasts; texts are given by resource id or as plain text.
 */
public class MessageHelper {

   /** Shows the text of the resource as a long toast. */
   public static void showMessage(Context context, int resId) {
      Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
   }

   /** Shows the text of the resource as a short toast. */
   public static void showToast(Context context, int resId) {
      Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
   }

   /**
    * Same as showMessage: the resource text is shown as a long toast.
    */
   public static void show(Context context, int resId) {
      Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
   }

   /**
    * Plain-text form for messages that are not resources, also shown as a long toast.
    */
   public static void show(Context context, String text) {
      Toast.makeText(context, text, Toast.LENGTH_LONG).show();
   }

   /** A brief hint, such as the press-back-again notice. */
   public static void showTooltip(Context context, int resId) {
      Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
   }
}
