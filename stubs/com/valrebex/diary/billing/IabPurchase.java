// Stand-in for the in-app billing helper's purchase record; with no billing service none is
// ever made.
package com.valrebex.diary.billing;

public class IabPurchase {
   String itemType;
   String orderId;
   String packageName;
   String sku;
   long purchaseTime;
   int purchaseState;
   String payload;
   String token;
   String originalJson;
   String signature;

   public String getItemType() { return itemType; }
   public String getOrderId() { return orderId; }
   public String getPackageName() { return packageName; }
   public String getSku() { return sku; }
   public long getPurchaseTime() { return purchaseTime; }
   public int getPurchaseState() { return purchaseState; }
   public String getPayload() { return payload; }
   public String getToken() { return token; }
   public String getOriginalJson() { return originalJson; }
   public String getSignature() { return signature; }
}
