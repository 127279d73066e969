/*
 * Callback that receives a purchase flow's outcome along with the purchase record.
 */
package com.valrebex.diary.billing;

public interface PurchaseListener {
   void onPurchaseFinished(OperationResult result, IabPurchase purchase);
}
