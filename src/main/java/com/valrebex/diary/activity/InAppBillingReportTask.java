/*
 * Background task that reports a purchase attempt to the app's server. On a worker thread it
 * gathers the stored emails, device id, locale, app version and token, the operation result, the
 * purchase's fields when there is one, and the item details kept on the activity. It then posts
 * them as a map to the iab/report endpoint. Back on the main thread the server's response is only
 * logged.
 */
package com.valrebex.diary.activity;

import android.os.AsyncTask;

import com.valrebex.diary.billing.IabPurchase;
import com.valrebex.diary.billing.OperationResult;
import com.valrebex.diary.util.ApiClient;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.SystemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

class InAppBillingReportTask extends AsyncTask {

    final InAppBillingActivity activity;
    /**
     * Operation result passed in by the caller; its text and success flag go into the report.
     */
    private final OperationResult inventory;
    /**
     * May be null, in which case every purchase field below is sent as an empty string.
     */
    private final IabPurchase purchase;

    InAppBillingReportTask(InAppBillingActivity activity, OperationResult inventory, IabPurchase purchase) {
        this.activity = activity;
        this.inventory = inventory;
        this.purchase = purchase;
    }

    protected String sendReport(Void... params) {
        // String.valueOf turns a missing email into the text "null" rather than failing, so a
        // value is always put into the map.
        String email1 = new StringBuilder(String.valueOf(AppPrefs.getCodelockEmail(activity.context))).toString();
        String email2 = new StringBuilder(String.valueOf(AppPrefs.getCloudEmail(activity.context))).toString();
        String installId = new StringBuilder(String.valueOf(SystemUtils.getDeviceId(activity.context))).toString();
        String lang = new StringBuilder(String.valueOf(Locale.getDefault().getLanguage())).toString();
        String country = new StringBuilder(String.valueOf(Locale.getDefault().getCountry())).toString();
        String iresult = inventory.toString();
        // The success flag travels as "1" or "0" rather than as a boolean.
        String isuccess = inventory.isSuccess() ? "1" : "0";
        String payload = "";
        String type = "";
        String orderId = "";
        String json = "";
        String packageName = "";
        String sig = "";
        String psku = "";
        String ptoken = "";
        String pstate = "";
        String ptime = "";
        if (purchase != null) {
            payload = purchase.getPayload();
            type = purchase.getItemType();
            orderId = purchase.getOrderId();
            json = purchase.getOriginalJson();
            packageName = purchase.getPackageName();
            sig = purchase.getSignature();
            psku = purchase.getSku();
            ptoken = purchase.getToken();
            // State and time are turned into text so every map value is a String.
            pstate = new StringBuilder(String.valueOf(purchase.getPurchaseState())).toString();
            ptime = new StringBuilder(String.valueOf(purchase.getPurchaseTime())).toString();
        }
        // A missing payload from the init request is replaced with NA on the activity itself, so
        // the value stays set after this report.
        if (activity.payload == null) {
            activity.payload = "NA";
        }
        // If UTF-8 encoding throws, the keys after the failing one are left out and the request is
        // still posted with whatever was added so far.
        final HashMap<String, String> map = new HashMap<String, String>();
        try {
            map.put("email1", email1);
            map.put("email2", email2);
            map.put("install_id", installId);
            map.put("lang", lang);
            map.put("country", country);
            map.put("pid", "com.writediary.premium");
            map.put("app_ver", new StringBuilder(String.valueOf(SystemUtils.getVersionCode(activity.context))).append(" ").append(SystemUtils.getVersionName(activity.context)).toString());
            map.put("token", AppPrefs.getToken(activity.context));
            map.put("success", isuccess);
            // Free-form values such as the result text, payload, order id, JSON, signature and
            // token are URL-encoded as UTF-8; short codes like type, package, SKU and state are
            // put in as they are.
            map.put("result", URLEncoder.encode(iresult, "UTF-8"));
            map.put("payload", URLEncoder.encode(payload, "UTF-8"));
            map.put("type", type);
            map.put("order_id", URLEncoder.encode(orderId, "UTF-8"));
            map.put("json", URLEncoder.encode(json, "UTF-8"));
            map.put("package", packageName);
            map.put("sig", URLEncoder.encode(sig, "UTF-8"));
            map.put("psku", psku);
            map.put("ptoken", URLEncoder.encode(ptoken, "UTF-8"));
            map.put("pstate", pstate);
            map.put("ptime", ptime);
            // rpayload is the init response that InAppBillingRequestTask stored on the activity,
            // or NA when there was none.
            map.put("rpayload", activity.payload);
            map.put("sdetails", URLEncoder.encode(activity.skuDetails, "UTF-8"));
            map.put("sprice", URLEncoder.encode(activity.skuPrice, "UTF-8"));
            map.put("scurrency", activity.skuCurrency);
        } catch (UnsupportedEncodingException ignore) {
            ignore.printStackTrace();
        }
        // Runs on the background thread; the response text returned here becomes the task's
        // result.
        return ApiClient.postRequest(activity.context, "iab/report", map);
    }

    protected void onReportSent(String result) {
        Logger.debug(activity.context, "RFP report sent! resonse = " + result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendReport((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object object) {
        // Runs on the main thread with the string returned from sendReport and only logs it.
        onReportSent((String) object);
    }

}
