/*
 * Requests a password reset for an email through account/reset_password and reports the reply. The
 * email and device language are posted on the worker thread, and showResult hides progress, then
 * compares the reply ignoring case. "Password changed" and "Unknown email" both show the same
 * message and broadcast ACTION_TASK_DONE. "Invalid email" shows its own message, and null or any
 * other reply shows an error message.
 */
package com.valrebex.diary.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.ApiClient;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;

import java.util.HashMap;
import java.util.Locale;

public class ResetPasswordTask extends AsyncTask {

	private final Context context;
	private final String email;

	public ResetPasswordTask(Context context, String email) {
		this.context = context;
		this.email = email;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestReset((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String requestReset(Void... arg0) {
		HashMap<String, String> postData = new HashMap<>();
		postData.put("email", email);
		postData.put("lang", Locale.getDefault().getLanguage());
		return ApiClient.postRequest(context, "account/reset_password",
				postData);
	}

	protected void showResult(String result) {
		Logger.info(context, "Response : " + result);
		context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_HIDE_PROGRESS"));

		// Null is checked first because the equalsIgnoreCase calls below are made on the reply
		// itself.
		if (result == null) {
			MessageHelper.showMessage(context,
					R.dimen.applock_change_password_icon_margin);
		} else if (result.equalsIgnoreCase("Password changed")) {
			MessageHelper.showMessage(context,
					R.dimen.battery_ad_head_text_size);
			context.sendBroadcast(new Intent(
					"com.valrebex.diary.ACTION_TASK_DONE"));
		} else if (result.equalsIgnoreCase("Invalid email")) {
			MessageHelper.showMessage(context,
					R.dimen.applock_timeline_item_corner_radius_zero);
		} else if (result.equalsIgnoreCase("Unknown email")) {
			// An unknown email is handled just like a changed password, so the caller sees the
			// same outcome either way.
			MessageHelper.showMessage(context,
					R.dimen.battery_ad_head_text_size);
			context.sendBroadcast(new Intent(
					"com.valrebex.diary.ACTION_TASK_DONE"));
		} else {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		}
	}
}
