/*
 * Callback for operations that report only an outcome, with no other data.
 */
package com.valrebex.diary.billing;

public interface ResultListener {
   void onResultReady(OperationResult result);
}
