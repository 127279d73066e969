/*
 * Asks the server to create a backup for a given email address and reports the outcome.
 * requestBuild-free flow: requestBackup posts the stored token, the email and the device language
 * on the AsyncTask worker thread, and its raw string reply goes to showResult on the main thread.
 * showResult hides any progress UI by broadcast, then maps the known reply strings to messages,
 * and sends ACTION_TASK_DONE only for "Success".
 */
package com.valrebex.diary.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.ApiClient;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;

import java.util.HashMap;
import java.util.Locale;

public class BackupTask extends AsyncTask {

	private final Context context;
	private String email;

	public BackupTask(Context context, String email) {
		this.context = context;
		this.email = email;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast only succeeds when execute is given a Void[] array, such as new Void[0].
		return requestBackup((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String requestBackup(Void... arg0) {
		HashMap<String, String> postData = new HashMap<>();
		postData.put("token", AppPrefs.getToken(context));
		postData.put("email", email);
		postData.put("lang", Locale.getDefault().getLanguage());
		return ApiClient.postRequest(context, "backup/create", postData);
	}

	protected void showResult(String result) {
		Logger.info(context, "Response : " + result);
		context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_HIDE_PROGRESS"));
		// A null reply from ApiClient.postRequest gets its own message, and it is checked first so
		// the equals calls below never see null.
		if (result == null) {
			MessageHelper.showMessage(context,
					R.dimen.applock_change_password_icon_margin);
		} else if (result.equals("Invalid email")) {
			MessageHelper.showMessage(context,
					R.dimen.applock_timeline_item_corner_radius_zero);
		} else if (result.equals("No diary") || result.equals("Database error")
				|| result.equals("Sending email failed")) {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		} else if (result.equals("No notes")) {
			MessageHelper.showMessage(context,
					R.dimen.applock_finger_print_hint_arrow_margin_botton2);
		} else if (!result.equals("Success")) {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		} else {
			context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_TASK_DONE"));
		}
	}
}
