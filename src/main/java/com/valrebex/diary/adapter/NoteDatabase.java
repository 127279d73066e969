package com.valrebex.diary.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Local store of the notes. Each note is a HashMap of String values under the keys id, date
 * (yyyy-MM-dd), title, body, rid (remote id), synced and deleted ("1" when marked deleted).
 * A note whose synced is null has changes the next sync sends.
 */
public class NoteDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "notes.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "notes";
	private static final String[] COLUMNS = {
			"id", "date", "title", "body", "rid", "synced", "deleted"
	};

	public NoteDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// deleted defaults to 0, so an insert without it is listed; synced has no default, so a
		// new note starts unsynced.
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, "
				+ "title TEXT, body TEXT, rid TEXT, synced TEXT, deleted INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Reads every row of the cursor into note maps and closes it. */
	private ArrayList<HashMap<String, String>> readNotes(Cursor cursor) {
		ArrayList<HashMap<String, String>> notes = new ArrayList<HashMap<String, String>>();
		while (cursor.moveToNext()) {
			HashMap<String, String> note = new HashMap<String, String>();
			for (String column : COLUMNS) {
				// Every column is read as a String, so deleted comes back as "0" or "1".
				note.put(column, cursor.getString(cursor.getColumnIndex(column)));
			}
			notes.add(note);
		}
		cursor.close();
		return notes;
	}

	/** The years that hold notes, newest first. */
	public ArrayList<String> getYears() {
		// The year is the yyyy part of yyyy-MM-dd; as four-digit text its order is numeric order.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT substr(date, 1, 4) AS year FROM "
				+ TABLE + " WHERE deleted = 0 ORDER BY year DESC", null);
		ArrayList<String> years = new ArrayList<String>();
		while (cursor.moveToNext()) {
			years.add(cursor.getString(0));
		}
		cursor.close();
		return years;
	}

	/** Number of notes not marked deleted. */
	public int countNotes() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE deleted = 0", null);
		// COUNT(*) always returns one row, so moveToFirst always succeeds.
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	/** Id of a note with exactly this title, date and body, or null. */
	public String findNoteId(String title, String date, String body) {
		// "= ?" never matches a NULL column, so a note with a null title, date or body is never
		// found.
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "id" },
				"title = ? AND date = ? AND body = ? AND deleted = 0", new String[] { title, date, body },
				null, null, null, "1");
		String id = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return id;
	}

	/** The note with this id, or null. */
	public HashMap<String, String> getNote(String id) {
		ArrayList<HashMap<String, String>> notes = readNotes(getReadableDatabase().query(TABLE, COLUMNS,
				"id = ?", new String[] { id }, null, null, null));
		return notes.isEmpty() ? null : notes.get(0);
	}

	/**
	 * Notes not marked deleted, newest date first. A null or empty query matches every note,
	 * otherwise the title or body must contain it; a year of null, "" or "all" matches every year.
	 */
	public ArrayList<HashMap<String, String>> getNotes(String query, String year) {
		String selection = "deleted = 0";
		ArrayList<String> args = new ArrayList<String>();
		if (query != null && query.length() > 0) {
			// The two query args must come before the year arg, in placeholder order. SQLite's
			// LIKE ignores ASCII case by default.
			selection += " AND (title LIKE ? OR body LIKE ?)";
			args.add("%" + query + "%");
			args.add("%" + query + "%");
		}
		if (year != null && year.length() > 0 && !"all".equals(year)) {
			selection += " AND substr(date, 1, 4) = ?";
			args.add(year);
		}
		return readNotes(getReadableDatabase().query(TABLE, COLUMNS, selection,
				args.toArray(new String[args.size()]), null, null, "date DESC, id DESC"));
	}

	/** Inserts the note and returns its new id. */
	public String insertNote(ContentValues values) {
		// insert returns -1 on failure, which comes back as "-1".
		return String.valueOf(getWritableDatabase().insert(TABLE, null, values));
	}

	/** Updates the note whose id is given in the values. */
	public void updateNote(ContentValues values) {
		getWritableDatabase().update(TABLE, values, "id = ?", new String[] { values.getAsString("id") });
	}

	/** Marks the note deleted, to be sent to the server by the next sync. */
	public void markDeleted(String id) {
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		// A null synced puts the row in getUnsyncedNotes; the row stays so the deletion can be
		// sent.
		values.putNull("synced");
		getWritableDatabase().update(TABLE, values, "id = ?", new String[] { id });
	}

	public void deleteNote(String id) {
		// Removes the row at once; unlike markDeleted, nothing is left to sync.
		getWritableDatabase().delete(TABLE, "id = ?", new String[] { id });
	}

	/** Drops every link to the server: remote ids and synced marks. */
	public void clearRids() {
		ContentValues values = new ContentValues();
		values.putNull("rid");
		values.putNull("synced");
		// Every row, deleted ones too, becomes unsynced and is picked up again.
		getWritableDatabase().update(TABLE, values, null, null);
	}

	/** Notes changed since the last sync, the ones marked deleted included. */
	public ArrayList<HashMap<String, String>> getUnsyncedNotes() {
		return readNotes(getReadableDatabase().query(TABLE, COLUMNS, "synced IS NULL", null, null, null, "id"));
	}

	public void setSynced(String id, String rid, String syncedAt) {
		ContentValues values = new ContentValues();
		values.put("rid", rid);
		// A non-null synced takes the note out of getUnsyncedNotes.
		values.put("synced", syncedAt);
		getWritableDatabase().update(TABLE, values, "id = ?", new String[] { id });
	}

	/** Stores a note from the server: updates the note with this remote id, else inserts it. */
	public void saveRemoteNote(String rid, String date, String title, String body, String syncedAt) {
		ContentValues values = new ContentValues();
		values.put("date", date);
		values.put("title", title);
		values.put("body", body);
		values.put("synced", syncedAt);
		SQLiteDatabase db = getWritableDatabase();
		// Updates every row with this rid and leaves deleted as it is; an insert gets deleted = 0
		// from the column default.
		if (db.update(TABLE, values, "rid = ?", new String[] { rid }) == 0) {
			values.put("rid", rid);
			db.insert(TABLE, null, values);
		}
	}

	public void deleteByRid(String rid) {
		getWritableDatabase().delete(TABLE, "rid = ?", new String[] { rid });
	}
}
