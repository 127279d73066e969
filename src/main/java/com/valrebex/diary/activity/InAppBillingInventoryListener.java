/*
 * Receives the result of the store inventory query and updates the purchase screen from it. On
 * success it shows the premium item's price, keeps the item's details, currency and price on the
 * activity for later server requests, and, if the item is already owned, records its order id,
 * shows a message and broadcasts the premium upgrade action. A failed query only logs and shows a
 * toast.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.billing.IabSkuDetails;
import com.valrebex.diary.billing.Inventory;
import com.valrebex.diary.billing.InventoryListener;
import com.valrebex.diary.billing.OperationResult;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;

class InAppBillingInventoryListener implements InventoryListener {

    final InAppBillingActivity activity;

    InAppBillingInventoryListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryLoaded(OperationResult result, Inventory inventory) {
        if (result.isFailure()) {
            Logger.debug(activity.context, "result.isFailure == true !" + result.getMessage());
            Toast.makeText(activity.context, "Inventory Query failed", Toast.LENGTH_LONG).show();
        } else {
            // When the item has no details, the price fields on the activity are left untouched,
            // so later requests send whatever they held before.
            if (inventory.hasSkuDetails("com.writediary.premium")) {
                IabSkuDetails sku = inventory.getSkuDetails("com.writediary.premium");
                Logger.debug(activity.context, "MY SKU details:  " + sku.toString());
                TextView offerTextView = (TextView) activity.findViewById(R.id.offer_text);
                offerTextView.setText(sku.getPrice());
                offerTextView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.original_price_text).setVisibility(View.GONE);
                // These three values are read later by InAppBillingRequestTask and
                // InAppBillingReportTask, which send them to the server.
                activity.skuDetails = sku.toString();
                activity.skuCurrency = sku.getCurrency();
                activity.skuPrice = sku.getPrice();
            }
            if (inventory.hasPurchase("com.writediary.premium") &&
                    inventory.getPurchase("com.writediary.premium").getPurchaseState() == 0) {
                Logger.debug(activity.context, "IS PREMIUM! " + inventory.getPurchase("com.writediary.premium").toString());
                String purchaseId = inventory.getPurchase("com.writediary.premium").getOrderId();
                AppPrefs.setGpa(activity.context, purchaseId);
                MessageHelper.show(activity.context, R.dimen.lock_screen_weather_card_upper_block_height);
                // InAppBillingUpgradeReceiver finishes the activity when it receives this action,
                // and NoteBroadcastReceiver uses it to unlock premium features.
                Intent intent = new Intent("com.valrebex.diary.ACTION_PREMIUM_UPGRADE");
                activity.sendBroadcast(intent);
            } else {
                Logger.debug(activity.context, "IS *not* PREMIUM!");
            }
        }
    }
}
