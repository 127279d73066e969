/*
 * Posts a named counter to the server's counter/count endpoint in the background and ignores the
 * reply. countIfOnline is the entry point, and it skips the request when no network is connected.
 */
package com.valrebex.diary.analytics;

import android.content.Context;
import android.os.AsyncTask;

import com.valrebex.diary.util.ApiClient;
import com.valrebex.diary.util.SystemUtils;

import java.util.HashMap;

public class CounterTask extends AsyncTask {

	private Context context;
	private String counter;

	public CounterTask(Context context, String counter) {
		this.context = context;
		this.counter = counter;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendCount((Void[]) params);
	}

	public static void countIfOnline(Context ctx, String counter) {
		if (SystemUtils.isNetworkConnected(ctx)) {
			// new Void[0] matches the Void[] cast in doInBackground.
			new CounterTask(ctx, counter).execute(new Void[0]);
		}
	}

	protected Void sendCount(Void... arg0) {
		HashMap<String, String> postData = new HashMap<>();
		postData.put("counter", counter);
		ApiClient.postRequest(context, "counter/count", postData);
		return null;
	}
}
