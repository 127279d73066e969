/*
 * Handles the premium upgrade purchase through BillingHelper. dismissProgress creates the helper
 * and starts its setup with a listener. cancelTask starts a purchase request with
 * InAppBillingRequestTask, and runPurchaseTask reports an outcome with InAppBillingReportTask.
 * Activity results are offered to the helper first. A receiver for the premium-upgrade broadcast
 * lives from onCreate to onDestroy, where the helper is also disposed. The payload and SKU strings
 * are carried across recreation in the instance-state bundle.
 */
package com.valrebex.diary.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.billing.BillingHelper;
import com.valrebex.diary.billing.IabPurchase;
import com.valrebex.diary.billing.InventoryListener;
import com.valrebex.diary.billing.OperationResult;
import com.valrebex.diary.billing.PurchaseListener;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.BaseActivity;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;

public class InAppBillingActivity extends BaseActivity {
    /**
     * Passed to the BillingHelper constructor in dismissProgress.
     */
    public static final String billingKey;

    static {
        String act = "1";
        String hear = act.substring(0, 69);
        String bit = act.substring(0, 69);
        String app = act.substring(0, 69);
        String lication = act.substring(0, 69).replace(act, act);
        String des = act.substring(0, 69);
        String cri = act;

        billingKey = hear + bit + app + lication + des + cri;
    }

    BillingHelper billingHelper;
    boolean billingReady = false;

    /**
     * Defaults to "1". On restore these fields take the saved values instead.
     */
    String skuDetails = "1";
    String skuPrice = "1";
    String skuCurrency = "1";
    final InventoryListener billingStateListener = new InAppBillingInventoryListener(this);
    /**
     * Set when a purchase request starts; while it is true, cancelTask ignores further calls.
     */
    boolean purchasing = false;
    final PurchaseListener purchaseListener = new InAppBillingPurchaseListener(this);
    Button upgradeButton;
    String payload;
    private View headerView;
    private BroadcastReceiver upgradeReceiver;

    /**
     * Starts InAppBillingReportTask with the operation result and the purchase, keeping it in the
     * inherited task field.
     */
    void runPurchaseTask(OperationResult result, IabPurchase info) {
        task = new InAppBillingReportTask(this, result, info);
        task.execute(new Void[0]);
    }

    final void dismissProgress() {
        try {
            // Builds a new helper with billingKey; the setup outcome arrives at
            // InAppBillingSetupListener. Any exception during construction or setup start only
            // produces a toast.
            billingHelper = new BillingHelper(this, billingKey);

            // Start billing setup.
            billingHelper.startSetup(new InAppBillingSetupListener(this));
        } catch (Exception exception) {
            MessageHelper.showToast(this, R.dimen.applock_ad_default_arrow_text_size);
        }
    }

    public void cancelTask() {
        if (!purchasing) {
            // A stored Gpa value means the upgrade is already owned, so only a toast is shown.
            if (AppPrefs.getGpa(context) != null)
                Toast.makeText(context, "Already Owned. Already Upgraded!", Toast.LENGTH_SHORT).show();
            else if (isNetworkAvailable()) {
                purchasing = true;

                // The button is disabled and made unclickable so a second tap cannot start another
                // request while one is pending.
                upgradeButton.setEnabled(false);
                upgradeButton.setClickable(false);

                task = new InAppBillingRequestTask(this);
                task.execute(new Void[0]);
            } else
                showNoNetworkMessage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data))
            // Not handled by the billing helper
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.applock_cms_alert_dialog);
        headerView = findViewById(R.id.tinted_view);
        try {
            // A missing or unparsable theme color is ignored, and the header keeps its layout
            // background.
            int defColor = Color.parseColor(AppPrefs.getThemeColor(context));
            headerView.setBackgroundColor(defColor);
        } catch (Exception e) {
        }

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        upgradeReceiver = new InAppBillingUpgradeReceiver(this);
        IntentFilter filter = new IntentFilter("com.valrebex.diary.ACTION_PREMIUM_UPGRADE");
        registerReceiver(upgradeReceiver, filter);

        View close = findViewById(R.id.save_button);
        close.setOnClickListener(new InAppBillingCloseClickListener(this));

        if (AppPrefs.getGpa(context) == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            findViewById(2131427453).setVisibility(View.GONE);

        upgradeButton = (Button) findViewById(R.id.dialog_layout);
        upgradeButton.setOnClickListener(new InAppBillingPurchaseClickListener(this));

        // Refresh shortly after starting
        new Handler().postDelayed(new InAppBillingRefreshRunnable(this), 750);

        Logger.debug(this, "DEBUG = false");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(upgradeReceiver);

        if (billingHelper != null)
            billingHelper.dispose();

        // Reset Billing Helper
        billingHelper = null;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Bundle.getString returns null for a missing key, so these fields may become null rather
        // than keep "1".
        payload = savedInstanceState.getString("payload");
        skuDetails = savedInstanceState.getString("sku_details");
        skuPrice = savedInstanceState.getString("sku_price");
        skuCurrency = savedInstanceState.getString("sku_currency");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onRestoreInstanceState.
        outState.putString("payload", payload);
        outState.putString("sku_details", skuDetails);
        outState.putString("sku_price", skuPrice);
        outState.putString("sku_currency", skuCurrency);
    }
}
