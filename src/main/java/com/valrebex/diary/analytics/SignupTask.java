/*
 * Creates a new account from an email and password and stores the returned session token.
 * requestSignup posts the credentials on the worker thread, together with the locale, the install
 * id and the current theme, text and reminder settings. showResult hides progress and maps the
 * reply: an invalid email, a short or weak password, or an already registered email each send a
 * dedicated broadcast for the screen to handle, while other errors show messages. Any other reply
 * is parsed as JSON, and a non-empty "token" is saved along with the email before ACTION_TASK_DONE
 * is broadcast.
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
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupTask extends AsyncTask {

	private final Context context;
	private final String email;
	private final String password;

	public SignupTask(Context context, String email, String password) {
		this.context = context;
		this.email = email;
		this.password = password;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestSignup((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String requestSignup(Void... arg0) {
		// Starts as "EncodingError" so that if URL-encoding the password throws, the empty catch
		// still returns that value and showResult reports it.
		String result = "EncodingError";
		try {
			HashMap<String, String> params = new HashMap<>();
			params.put("version", SystemUtils.getVersionCode(context) + "");
			params.put("email", email);
			params.put("password", URLEncoder.encode(password, "UTF-8"));
			params.put("country", Locale.getDefault().getCountry());
			params.put("language", Locale.getDefault().getLanguage());
			params.put("install_id", SystemUtils.getDeviceId(context));
			params.put("theme", AppPrefs.getThemeColor(context));
			// Numeric settings are sent as strings through concatenation, so a text size of 16
			// becomes "16".
			params.put("textsize", AppPrefs.getTextSize(context) + "");
			params.put("textcolor", AppPrefs.getTextColor(context));
			params.put("notification", AppPrefs.getReminderInterval(context) + "");
			result = ApiClient.postRequest(context, "account/create", params);
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}

	protected void showResult(String result) {
		context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_HIDE_PROGRESS"));
		if (result == null) {
			MessageHelper.showMessage(context,
					R.dimen.applock_change_password_icon_margin);
		} else if ("EncodingError".equals(result)) {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		} else if (result.equalsIgnoreCase("Invalid email")) {
			// From here the comparisons ignore case, whereas "EncodingError" above must match
			// exactly.
			context.sendBroadcast(new Intent(
					"com.valrebex.diary.ACTION_ERROR_INVALID_EMAIL"));
		} else if (result.equalsIgnoreCase("Password too short")) {
			context.sendBroadcast(new Intent(
					"com.valrebex.diary.ACTION_ERROR_SHORT_PASSWORD"));
		} else if (result.equalsIgnoreCase("Password too weak")) {
			context.sendBroadcast(new Intent(
					"com.valrebex.diary.ACTION_ERROR_WEAK_PASSWORD"));
		} else if (result.equalsIgnoreCase("Email already registered")) {
			Logger.info(context, "Email registered error!");
			context.sendBroadcast(new Intent(
					"com.valrebex.diary.ACTION_ERROR_ACCOUNT_EXISTS"));
		} else if (result.equalsIgnoreCase("Database error")) {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		} else {
			// Only replies not matched above reach the JSON parse; a non-JSON reply, or one
			// without "token", goes to the catch and shows its own message.
			try {
				JSONObject json = new JSONObject(result);
				String token = json.getString("token");
				if (token.length() == 0) {
					MessageHelper.showMessage(context,
							R.dimen.applock_ad_default_arrow_text_size);
				} else {
					AppPrefs.setToken(context, token);
					AppPrefs.setCloudEmail(context, email);
					context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_TASK_DONE"));
				}
			} catch (JSONException e) {
				Logger.info(context, "Signup failed, invalid json : " + e.getMessage());
				MessageHelper.showMessage(context,
						R.dimen.applock_vault_grid_view_size);
			}
		}
	}
}
