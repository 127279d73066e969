// Stand-in for the in-app billing helper's purchase record; with no billing service none is
// ever made, so every field reads empty.
package com.valrebex.diary.billing;

public class IabPurchase {
   public String getItemType() { return null; }
   public String getOrderId() { return null; }
   public String getPackageName() { return null; }
   public String getSku() { return null; }
   public long getPurchaseTime() { return 0; }
   public int getPurchaseState() { return 0; }
   public String getPayload() { return null; }
   public String getToken() { return null; }
   public String getOriginalJson() { return null; }
   public String getSignature() { return null; }
}
