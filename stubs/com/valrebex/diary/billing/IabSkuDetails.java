// Stand-in for the in-app billing helper's SKU details; with no billing service none are ever
// loaded.
package com.valrebex.diary.billing;

public class IabSkuDetails {
   String sku;
   String price;
   String currency;
   String json;

   public String getSku() { return sku; }
   public String getPrice() { return price; }
   public String getCurrency() { return currency; }
}
