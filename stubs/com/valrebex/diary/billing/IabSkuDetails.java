// Stand-in for the in-app billing helper's SKU details; with no billing service none are ever
// loaded, so every field reads empty.
package com.valrebex.diary.billing;

public class IabSkuDetails {
   public String getSku() { return null; }
   public String getPrice() { return null; }
   public String getCurrency() { return null; }
}
