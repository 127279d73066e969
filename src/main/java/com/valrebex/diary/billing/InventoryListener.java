/*
 * Callback that receives a query's outcome together with the loaded inventory.
 */
package com.valrebex.diary.billing;

public interface InventoryListener {
   void onInventoryLoaded(OperationResult result, Inventory inventory);
}
