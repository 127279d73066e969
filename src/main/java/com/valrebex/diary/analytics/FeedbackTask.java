/*
 * Sends user feedback text plus app and device details to the feedback/create endpoint and reports
 * the result. requestFeedback builds the form on the worker thread and turns a URL-encoding
 * failure into the "EncodingError" string instead of throwing. showResult hides progress, then
 * broadcasts ACTION_TASK_DONE for "Success", shows a separate message for null and a generic
 * message for anything else.
 */
package com.valrebex.diary.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.ApiClient;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;
import com.valrebex.diary.util.SystemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class FeedbackTask extends AsyncTask {

	private Context context;

	private String feedbackText;

	public FeedbackTask(Context context, String feedback) {
		this.context = context;
		this.feedbackText = feedback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestFeedback((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String requestFeedback(Void... arg0) {
		HashMap<String, String> postData = new HashMap<String, String>();
		String result;
		try {
			String gpa = AppPrefs.getGpa(context);
			// Missing stored values are sent as empty strings rather than null.
			if (gpa == null) {
				gpa = "";
			}
			String rmail = AppPrefs.getCodelockEmail(context);
			if (rmail == null) {
				rmail = "";
			}
			// The feedback text is URL-encoded as UTF-8, which every Java platform supports, so
			// the catch below only satisfies the checked exception.
			postData.put("text", URLEncoder.encode(feedbackText, "UTF-8"));
			postData.put("gpa", gpa);
			postData.put("app_ver", SystemUtils.getVersionName(context));
			postData.put("install_id", SystemUtils.getDeviceId(context));
			// SDK_INT becomes a string by concatenation with an empty string, so 30 becomes "30".
			postData.put("sdk_ver", Build.VERSION.SDK_INT + "");
			postData.put("rmail", rmail);
			postData.put("lang", Locale.getDefault().getLanguage());
			postData.put("token", AppPrefs.getToken(context));
			result = ApiClient.postRequest(context, "feedback/create", postData);
		} catch (UnsupportedEncodingException e) {
			Logger.error(context, "UnsupportedEncodingException: " + e.toString());
			result = "EncodingError";
		}
		return result;
	}

	protected void showResult(String result) {
		Logger.info(context, "Response : " + result);

		context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_HIDE_PROGRESS"));
		if (result == null) {
			MessageHelper.showMessage(context,
					R.dimen.applock_change_password_icon_margin);
		} else if ("Success".equals(result)) {
			context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_TASK_DONE"));
		} else {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		}
	}
}
