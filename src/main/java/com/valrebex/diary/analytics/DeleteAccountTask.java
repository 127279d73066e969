/*
 * Deletes the signed-in account on the server and, on success, clears local account state.
 * requestDelete posts the stored token on the worker thread. Only when the reply is exactly
 * "Account deleted" does it clear the rids in the local note database before returning. showResult
 * then, on the main thread, drops the saved token and last cloud sync time and broadcasts
 * ACTION_TASK_DONE, while every other reply shows a message.
 */
package com.valrebex.diary.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.ApiClient;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;
import com.valrebex.diary.util.MessageHelper;

import java.util.HashMap;

public class DeleteAccountTask extends AsyncTask {

	private Context context;

	public DeleteAccountTask(Context context) {
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestDelete((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String requestDelete(Void... arg0) {
		HashMap<String, String> postData = new HashMap<>();
		postData.put("token", AppPrefs.getToken(context));
		String result = ApiClient
				.postRequest(context, "account/delete", postData);
		if ("Account deleted".equals(result)) {
			NoteDatabase db = new NoteDatabase(context);
			db.clearRids();
			db.close();
		}
		return result;
	}

	protected void showResult(String result) {
		Logger.info(context, "Response : " + result);
		// Null means the request produced no reply; it is tested first so the later equals calls
		// cannot throw.
		if (result == null) {
			MessageHelper.showMessage(context,
					R.dimen.applock_change_password_icon_margin);
		} else if ("EncodingError".equals(result)) {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		} else if (result.equals("Database error")) {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		} else if (result.equals("Account deleted")) {
			AppPrefs.setToken(context, null);
			AppPrefs.setCloudLastSyncDatetime(context, null);
			context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_TASK_DONE"));
		} else {
			MessageHelper.showMessage(context,
					R.dimen.applock_ad_default_arrow_text_size);
		}
	}
}
