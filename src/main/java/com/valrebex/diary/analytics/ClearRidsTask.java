/*
 * Clears the rids stored in the local note database on a background thread, then broadcasts a note
 * list refresh followed by ACTION_TASK_DONE.
 */
package com.valrebex.diary.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.Logger;

public class ClearRidsTask extends AsyncTask {

	private final Context context;

	public ClearRidsTask(Context context) {
		this.context = context;
	}

	protected String clearRids(Void... params) {
		NoteDatabase db = new NoteDatabase(context);
		db.clearRids();
		// Closing here releases the database before the result is posted; clearRids always returns
		// null, so showResult ignores its argument.
		db.close();
		return null;
	}

	protected void showResult(String result) {
		Logger.info(context, "ClearRidsFromDBTask done!");
		context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_NOTELIST_REFRESH"));
		context.sendBroadcast(new Intent("com.valrebex.diary.ACTION_TASK_DONE"));
	}

	@Override
	protected Object doInBackground(Object... params) {
		return clearRids((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}
}
