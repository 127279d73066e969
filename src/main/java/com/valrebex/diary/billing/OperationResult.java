/*
 * Pairs a billing response code with a readable message. Code 0 counts as success, and any other
 * code as failure.
 */
package com.valrebex.diary.billing;

public class OperationResult {
   int code;
   String message;

   public OperationResult(int code, String message) {
      this.code = code;
      // A null or blank message falls back to the code's description alone. Otherwise the
      // description is appended, so "Done" becomes "Done (response: <description of code>)".
      if(message != null && message.trim().length() != 0) {
         this.message = message + " (response: " + BillingHelper.getResponseDescription(code) + ")";
      } else {
         this.message = BillingHelper.getResponseDescription(code);
      }
   }

   public int getCode() {
      return this.code;
   }

   public String getMessage() {
      return this.message;
   }

   public boolean isSuccess() {
      return this.code == 0;
   }

   public boolean isFailure() {
      return !this.isSuccess();
   }

   public String toString() {
      return "IabResult: " + this.getMessage();
   }
}
