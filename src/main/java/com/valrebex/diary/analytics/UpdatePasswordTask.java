/*
 * Changes the account password and keeps the session token current. requestUpdate posts the stored
 * token and the URL-encoded new password on the worker thread, and turns an encoding failure into
 * "EncodingError". showResult hides progress and otherwise expects a JSON reply with a "token"
 * field. A non-empty token replaces the stored one, a message is shown and ACTION_TASK_DONE is
 * broadcast, while an empty token, a non-JSON reply or a missing field each show an error message.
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

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordTask extends AsyncTask {

	private final Context context;
	private final String newPassword;

	public UpdatePasswordTask(Context context, String newPassword) {
		this.context = context;
		this.newPassword = newPassword;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestUpdate((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String requestUpdate(Void... arg0) {
		String result;
		HashMap<String, String> params = new HashMap<>();
		try {
			params.put("token", AppPrefs.getToken(context));
			params.put("np", URLEncoder.encode(newPassword, "UTF-8"));
			result = ApiClient.postRequest(context, "account/update_password", params);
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
		} else {
			try {
				JSONObject json = new JSONObject(result);
				// getString throws JSONException when "token" is absent, which the catch below
				// handles the same way as unparseable JSON.
				String token = json.getString("token");
				if (token.length() == 0) {
					Logger.info(context, "Update password failed. Invalid token returned");
					MessageHelper.showMessage(context,
							R.dimen.applock_ad_default_arrow_text_size);
				} else {
					// The new token is stored only when one is already saved; when none is,
					// nothing is stored, but the success message and ACTION_TASK_DONE still
					// follow.
					if (AppPrefs.getToken(context) != null) {
						AppPrefs.setToken(context, token);
					}
					MessageHelper.showMessage(context,
							R.dimen.battery_ad_install_margin_left);
					context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_TASK_DONE"));
				}
			} catch (JSONException e) {
				Logger.info(context, "Update password failed, invalid json : "
						+ e.getMessage());
				MessageHelper.showMessage(context,
						R.dimen.intl_antiharass_custom_title_text);
			}
		}
	}
}
