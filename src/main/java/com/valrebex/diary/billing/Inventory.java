/*
 * Holds what a billing query loaded: SKU details and purchases, each in its own map keyed by SKU
 * string. The package-private add methods fill the maps, and the public getters and has-checks
 * read them. getSkusByType lists the purchased SKUs of one item type.
 */
package com.valrebex.diary.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Inventory {
   Map skuDetailsMap;
   Map purchaseMap;

   Inventory() {
      this.skuDetailsMap = new HashMap();
      this.purchaseMap = new HashMap();
   }

   public IabSkuDetails getSkuDetails(String sku) {
      return (IabSkuDetails)this.skuDetailsMap.get(sku);
   }

   void addPurchase(IabPurchase purchase) {
      // Keyed by the purchase's SKU, so a second purchase with the same SKU replaces the first.
      this.purchaseMap.put(purchase.getSku(), purchase);
   }

   void addSkuDetails(IabSkuDetails iabSkuDetails) {
      this.skuDetailsMap.put(iabSkuDetails.getSku(), iabSkuDetails);
   }

   public IabPurchase getPurchase(String sku) {
      return (IabPurchase)this.purchaseMap.get(sku);
   }

   public boolean hasPurchase(String sku) {
      return this.purchaseMap.containsKey(sku);
   }

   public boolean hasSkuDetails(String sku) {
      return this.skuDetailsMap.containsKey(sku);
   }

   /**
    * Scans purchases only, not SKU details, and returns an empty list when none match. It calls
    * equals on each purchase's item type, so every stored purchase needs a non-null type.
    */
   List getSkusByType(String itemType) {
      ArrayList skus = new ArrayList();
      Iterator iterator = this.purchaseMap.values().iterator();

      while(iterator.hasNext()) {
         IabPurchase purchase = (IabPurchase)iterator.next();
         if(purchase.getItemType().equals(itemType)) {
            skus.add(purchase.getSku());
         }
      }

      return skus;
   }
}
