/*
 * Background task that asks the app's server to prepare a purchase and then starts the store
 * purchase flow. On a worker thread it posts the stored emails, device id, locale, app version,
 * token and the item details kept on the activity to iab/request. Back on the main thread it
 * re-enables the upgrade button, keeps the response as the purchase payload, and launches the flow
 * if billingReady was not already set.
 */
package com.valrebex.diary.activity;

import android.os.AsyncTask;

import com.valrebex.diary.util.ApiClient;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.SystemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

class InAppBillingRequestTask extends AsyncTask {

    final InAppBillingActivity activity;

    InAppBillingRequestTask(InAppBillingActivity activity) {
        this.activity = activity;
    }

    protected String requestInit(Void... params) {
        final HashMap<String, String> map = new HashMap<String, String>();
        String email1 = new StringBuilder(String.valueOf(AppPrefs.getCodelockEmail(activity.context))).toString();
        String email2 = new StringBuilder(String.valueOf(AppPrefs.getCloudEmail(activity.context))).toString();
        String installId = new StringBuilder(String.valueOf(SystemUtils.getDeviceId(activity.context))).toString();
        String lang = new StringBuilder(String.valueOf(Locale.getDefault().getLanguage())).toString();
        String country = new StringBuilder(String.valueOf(Locale.getDefault().getCountry())).toString();
        try {
            map.put("email1", email1);
            map.put("email2", email2);
            map.put("install_id", installId);
            map.put("lang", lang);
            map.put("country", country);
            map.put("pid", "com.writediary.premium");
            map.put("app_ver", new StringBuilder(String.valueOf(SystemUtils.getVersionCode(activity.context))).append(" ").append(SystemUtils.getVersionName(activity.context)).toString());
            map.put("token", AppPrefs.getToken(activity.context));
            // skuDetails and skuPrice are filled in by InAppBillingInventoryListener and are
            // URL-encoded here; the currency code is sent as it is.
            map.put("sdetails", URLEncoder.encode(activity.skuDetails, "UTF-8"));
            map.put("sprice", URLEncoder.encode(activity.skuPrice, "UTF-8"));
            map.put("scurrency", activity.skuCurrency);
        } catch (UnsupportedEncodingException ignore) {
            ignore.printStackTrace();
        }
        return ApiClient.postRequest(activity.context, "iab/request", map);
    }

    protected void onInitResponse(String result) {
        Logger.debug(activity.context, "RFP init response = " + result);
        // This runs on the main thread, so it can change the button and the activity fields
        // directly.
        activity.purchasing = false;
        activity.upgradeButton.setEnabled(true);
        activity.upgradeButton.setClickable(true);
        activity.payload = result;
        // The flag blocks a second purchase flow until InAppBillingPurchaseListener clears it when
        // a purchase finishes; the server's response is passed to the flow as its payload.
        if (!activity.billingReady) {
            activity.billingReady = true;
            activity.billingHelper.launchPurchaseFlow(activity, "com.writediary.premium", 10001, activity.purchaseListener, activity.payload);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestInit((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object object) {
        onInitResponse((String) object);
    }

}
