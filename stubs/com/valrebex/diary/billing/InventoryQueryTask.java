// Stand-in for the in-app billing helper's inventory query: with no billing service the
// inventory holds no purchase and no SKU details.
package com.valrebex.diary.billing;

class InventoryQueryTask implements Runnable {
   final BillingHelper helper;
   private final InventoryListener listener;

   InventoryQueryTask(BillingHelper helper, InventoryListener listener) {
      this.helper = helper;
      this.listener = listener;
   }

   public void run() {
      OperationResult result = new OperationResult(0, "Inventory refresh successful.");
      helper.handler.post(new ListenerRunnable(this, listener, result, new Inventory()));
   }
}
