/*
 * Posts the stored code lock email and code, with the device language, to the server's
 * coderecovery endpoint and reports the reply. requestRecovery reads both values from AppPrefs on
 * the worker thread. showResult then broadcasts ACTION_TASK_DONE when the reply is "Success" in
 * any letter case, and otherwise hides progress and shows a message.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class RecoveryCodeTask extends AsyncTask {

	private final Context context;

	public RecoveryCodeTask(Context context) {
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestRecovery((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String requestRecovery(Void... arg0) {
		HashMap<String, String> postData = new HashMap<>();
		String email = AppPrefs.getCodelockEmail(context);
		String code = AppPrefs.getCodelock(context);
		postData.put("email", email);
		try {
			postData.put("code", URLEncoder.encode(code, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		postData.put("lang", Locale.getDefault().getLanguage());
		Logger.info(context, "Post coderecovery");
		return ApiClient.postRequest(context, "coderecovery", postData);
	}

	protected void showResult(String result) {
		Logger.info(context, "Response : " + result);

		Intent intent = new Intent();
		// Calling equalsIgnoreCase on the literal also copes with a null reply, which falls to the
		// else branch; "SUCCESS" counts as success but null does not.
		if ("Success".equalsIgnoreCase(result)) {
			intent.setAction("com.valrebex.diary.ACTION_TASK_DONE");
			context.sendBroadcast(intent);
		} else {
			intent.setAction("com.valrebex.diary.ACTION_HIDE_PROGRESS");
			context.sendBroadcast(intent);

			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		}
	}
}
