/*
 * Keeps finished-game scores in one SQLite table, tb_rank, with an autoincrement id, a time text
 * and an integer score. getRecords and insertRecord each open the database, do one query or
 * insert, and close it in finally. Exceptions are printed and turned into the result gathered so
 * far or -1. getTopScore reuses getRecords and takes its first row.
 */
package cn.brirovia.sh.typingmania.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.brirovia.sh.typingmania.model.RankRecord;

import java.util.ArrayList;

public final class RecordDatabase extends SQLiteOpenHelper {
	
	public RecordDatabase(Context context) {
		super(context, "typingmania", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String createTableSql = "CREATE TABLE tb_rank (" + " rank_id INTEGER PRIMARY KEY autoincrement," + " rank_time TEXT," + " rank_score INTEGER);";
	    db.execSQL(createTableSql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public final ArrayList<RankRecord> getRecords() {
		SQLiteDatabase database = null;
		Cursor cursor = null;
		ArrayList<RankRecord> list = new ArrayList<>();
		try {
			database = this.getWritableDatabase();
			// Ordered by rank_score descending, so index 0 holds the highest score.
			cursor = database.query("tb_rank", null, null, null, null, null, "rank_score desc ");
			while (cursor != null && cursor.moveToNext()) {
				String time = cursor.getString(cursor.getColumnIndexOrThrow("rank_time"));
				int score = cursor.getInt(cursor.getColumnIndexOrThrow("rank_score"));
				list.add(new RankRecord(time, score));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
		}
		return list;
	}
	
	public final long insertRecord(RankRecord record) {
		SQLiteDatabase database = null;
		long returnId = -1;
		try {
			database = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("rank_time", record.getTime());
			values.put("rank_score", record.getScore());
			// Returns the new row id or -1; the rank_id null-column hint only matters for empty
			// values, which never happens here.
			returnId = database.insert("tb_rank", "rank_id", values);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return returnId;
	}
	
	public final int getTopScore() {
		ArrayList<RankRecord> records = this.getRecords();
		if (records.size() > 0) {
			return records.get(0).getScore();
		}
		// -1 means no rows, either because none were saved or because the query failed.
		return -1;
	}
}
