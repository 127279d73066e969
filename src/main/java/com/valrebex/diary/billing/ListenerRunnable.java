/*
 * Packs a listener and the arguments for its callback into a Runnable, so the callback runs
 * whenever run is called.
 */
package com.valrebex.diary.billing;

// Delivers a finished inventory query to its listener.
class ListenerRunnable implements Runnable {
   final InventoryQueryTask owner;
   private final InventoryListener listener;
   private final Inventory inventory;
   private final OperationResult result;

   ListenerRunnable(InventoryQueryTask owner, InventoryListener listener, OperationResult result, Inventory inventory) {
      this.owner = owner;
      this.listener = listener;
      this.result = result;
      this.inventory = inventory;
   }

   /**
    * Passes the stored result and inventory on unchanged. The listener must be non-null.
    */
   public void run() {
      this.listener.onInventoryLoaded(this.result, this.inventory);
   }
}
