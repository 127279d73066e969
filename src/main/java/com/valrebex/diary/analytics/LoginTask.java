/*
 * Logs in with an email and password and, on success, stores the returned session token.
 * requestLogin posts the app version code, the email and the URL-encoded password on the worker
 * thread. showResult hides progress and then reads the reply either as a known error string or as
 * JSON holding a "token" field. A non-empty token is saved together with the email, the last cloud
 * sync time is reset and ACTION_TASK_DONE is broadcast; an empty token shows the same message as
 * "No diary".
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
import com.valrebex.diary.util.SystemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask {

	private final Context context;
	private final String email;
	private final String password;

	public LoginTask(Context context, String email, String password) {
		this.context = context;
		this.email = email;
		this.password = password;
	}

	protected String requestLogin(Void... arg0) {
		String result;
		try {
			HashMap<String, String> params = new HashMap<>();
			params.put("version", SystemUtils.getVersionCode(context) + "");
			params.put("email", email);
			params.put("password", URLEncoder.encode(password, "UTF-8"));
			// The server reply is returned unchanged; it may be a plain error string or JSON, and
			// showResult decides which.
			result = ApiClient.postRequest(context, "account/login", params);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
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
		} else if ("EncodingError".equals(result)) {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		} else if ("No diary".equals(result)) {
			MessageHelper.showMessage(context,
					R.dimen.applock_timeline_item_title_size);
		} else {
			try {
				// Any reply that is not one of the strings above is parsed as JSON; a non-JSON
				// reply, or one without "token", lands in the catch below.
				JSONObject json = new JSONObject(result);
				String token = json.getString("token");
				if (token.length() == 0) {
					MessageHelper.showMessage(context,
							R.dimen.applock_timeline_item_title_size);
				} else {
					AppPrefs.setToken(context, token);
					AppPrefs.setCloudEmail(context, email);
					AppPrefs.setCloudLastSyncDatetime(context, null);
					context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_TASK_DONE"));
				}
			} catch (JSONException e) {
				Logger.info(context, "Login failed, invalid json : " + e.getMessage());
				MessageHelper.showMessage(context,
						R.dimen.applock_ad_default_arrow_text_size);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestLogin((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}
}
