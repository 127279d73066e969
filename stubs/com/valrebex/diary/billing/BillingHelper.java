// Stand-in for the in-app billing helper: no billing service is bound, so setup reports that
// billing is unavailable, the inventory holds no purchase and a purchase never completes.
package com.valrebex.diary.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BillingHelper {
   static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

   final Handler handler = new Handler(Looper.getMainLooper());

   /**
    * The key is kept by the caller; with no billing service nothing is verified against it.
    */
   public BillingHelper(Context context, String base64PublicKey) {
   }

   public void startSetup(ResultListener listener) {
      listener.onResultReady(new OperationResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
            "Billing service unavailable on device."));
   }

   public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, InventoryListener listener) {
      new Thread(new InventoryQueryTask(this, listener)).start();
   }

   public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener,
         String extraData) {
      listener.onPurchaseFinished(new OperationResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
            "Billing service unavailable on device."), null);
   }

   /**
    * No purchase flow is ever started here, so no result belongs to this helper.
    */
   public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
      return false;
   }

   public void dispose() {
   }

   /**
    * Text for a billing response code (0..8) or a helper code (-1001..-1010).
    */
   public static String getResponseDescription(int code) {
      String[] iabMsgs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
            + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
      String[] helperMsgs = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
            + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
            + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
            + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");
      if (code <= -1000) {
         int index = -1000 - code;
         if (index >= 0 && index < helperMsgs.length) return helperMsgs[index];
         return code + ":Unknown IAB Helper Error";
      }
      if (code < 0 || code >= iabMsgs.length) return code + ":Unknown";
      return iabMsgs[code];
   }
}
