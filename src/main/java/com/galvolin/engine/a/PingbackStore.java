/*
 * Keeps pending pingbacks in one SQLite table, where the autoincremented id records insertion
 * order. d adds rows when a report is queued, its worker reads the lowest id, and a(a) deletes a
 * row by that id.
 */
package com.galvolin.engine.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The pingbacks not yet delivered, oldest first.
 */
class PingbackStore extends SQLiteOpenHelper {

	PingbackStore(Context context) {
		super(context, "galvolin_pingback.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file is first created; the column order here fixes
		// the cursor indexes 0 to 3 that oldest reads.
		db.execSQL("CREATE TABLE pingback (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " method TEXT NOT NULL, path TEXT NOT NULL, body TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	void add(String method, String path, String body) {
		ContentValues values = new ContentValues();
		values.put("method", method);
		values.put("path", path);
		values.put("body", body);
		getWritableDatabase().insert("pingback", null, values);
	}

	a oldest() {
		try (Cursor cursor = getReadableDatabase().query("pingback", null, null, null,
				null, null, "id", "1")) {
			if (!cursor.moveToFirst()) {
				return null;
			}
			return new a(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3));
		}
	}

	/**
	 * Removes a delivered pingback.
	 */
	void a(a pingback) {
		getWritableDatabase().delete("pingback", "id = ?",
				new String[] { String.valueOf(pingback.id) });
	}
}
