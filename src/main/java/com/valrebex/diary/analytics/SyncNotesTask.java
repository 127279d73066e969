package com.valrebex.diary.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.valrebex.diary.adapter.NoteDatabase;
import com.valrebex.diary.util.ApiClient;
import com.valrebex.diary.util.AppPrefs;
import com.valrebex.diary.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the notes changed since the last sync (new, edited, marked deleted) with the token and the
 * last sync time, then applies the reply: remote ids and synced marks for the notes sent, the notes
 * changed on the server, and the new sync time.
 */
public class SyncNotesTask extends AsyncTask {

	private final Context context;

	public SyncNotesTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before the request starts, so listeners see SYNC_START before
		// any local note changes.
		context.sendBroadcast(new Intent("com.valrebex.diary.SYNC_START"));
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Started with execute() and no arguments, so params is an empty Object array.
		return requestSync();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String requestSync() {
		NoteDatabase db = new NoteDatabase(context);
		String result;
		try {
			ArrayList<HashMap<String, String>> unsynced = db.getUnsyncedNotes();
			// Keyed by local id so that reply entries can be matched back to the note that was
			// sent. Two notes with the same id would keep only the last one.
			HashMap<String, HashMap<String, String>> sent = new HashMap<>();
			JSONArray notes = new JSONArray();
			for (HashMap<String, String> note : unsynced) {
				sent.put(note.get("id"), note);
				notes.put(new JSONObject(note));
			}
			HashMap<String, String> postData = new HashMap<>();
			postData.put("token", AppPrefs.getToken(context));
			postData.put("last_sync", AppPrefs.getCloudLastSyncDatetime(context));
			// URL-encoded before posting, as the other tasks do with free text.
			postData.put("notes", URLEncoder.encode(notes.toString(), "UTF-8"));
			result = ApiClient.postRequest(context, "notes/sync", postData);
			// A null reply or one that is not a JSON object changes nothing locally. It is passed
			// on unchanged to showResult.
			if (result != null && result.startsWith("{")) {
				applyReply(db, new JSONObject(result), sent);
			}
		} catch (UnsupportedEncodingException e) {
			Logger.error(context, "UnsupportedEncodingException: " + e.toString());
			result = "EncodingError";
		} catch (JSONException e) {
			Logger.error(context, "Sync failed, invalid json : " + e.getMessage());
			result = "JsonError";
		}
		// Also reached after either catch, so the database is closed on encoding and JSON failures
		// too.
		db.close();
		return result;
	}

	/**
	 * A deleted note that reached the server is removed locally; every other note sent gets its
	 * remote id and the synced mark. Notes changed on the server are stored by remote id.
	 */
	private void applyReply(NoteDatabase db, JSONObject json,
			HashMap<String, HashMap<String, String>> sent) throws JSONException {
		// This is read first, so a reply without sync_time throws before any local note changes.
		String syncTime = json.getString("sync_time");
		JSONArray ids = json.getJSONArray("sent");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject item = ids.getJSONObject(i);
			String id = item.getString("id");
			HashMap<String, String> note = sent.get(id);
			// An id in the reply that was not in this batch is ignored.
			if (note != null && "1".equals(note.get("deleted"))) {
				db.deleteNote(id);
			} else if (note != null) {
				db.setSynced(id, item.getString("rid"), syncTime);
			}
		}
		JSONArray changed = json.getJSONArray("notes");
		for (int i = 0; i < changed.length(); i++) {
			JSONObject note = changed.getJSONObject(i);
			if ("1".equals(note.getString("deleted"))) {
				db.deleteByRid(note.getString("rid"));
			} else {
				db.saveRemoteNote(note.getString("rid"), note.getString("date"),
						note.getString("title"), note.getString("body"), syncTime);
			}
		}
		// This is stored only after both lists are applied. A JSONException partway through keeps
		// the old time, so the next sync asks from there again.
		AppPrefs.setCloudLastSyncDatetime(context, syncTime);
	}

	protected void showResult(String result) {
		Logger.info(context, "Sync response : " + result);
		context.sendBroadcast(new Intent("com.valrebex.diary.SYNC_COMPLETE"));
	}
}
