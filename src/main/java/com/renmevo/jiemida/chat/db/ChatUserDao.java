/*
 * Stores chat contacts' usernames in a one-column table of a local SQLite database and reads them
 * back. saveContactList replaces the whole table inside one transaction, and getContactList
 * returns the rows as ChatUser objects keyed by username. Both go through a single DbOpenHelper
 * shared by every instance.
 */
package com.renmevo.jiemida.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renmevo.jiemida.chat.domain.ChatUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信好友列表: the chat contacts (usernames) in the local database "chat_user.db".
 */
public class ChatUserDao {

	private static final String TABLE_NAME = "uers";
	private static final String COLUMN_NAME_ID = "username";

	private static final String DATABASE_NAME = "chat_user.db";
	private static final int DATABASE_VERSION = 1;

	private final DbOpenHelper dbHelper;

	public ChatUserDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/**
	 * Replaces the stored list by the given contacts. Contacts without a username are skipped.
	 */
	public void saveContactList(List<ChatUser> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Delete and inserts share one transaction: if any step throws, endTransaction runs
		// without setTransactionSuccessful, everything rolls back and the old list stays; a null
		// contactList throws here too.
		db.beginTransaction();
		try {
			db.delete(TABLE_NAME, null, null);
			for (ChatUser user : contactList) {
				if (user == null || user.getUsername() == null) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put(COLUMN_NAME_ID, user.getUsername());
				// replace on the primary key collapses repeated usernames, so the input a, a, b
				// stores two rows.
				db.replace(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The stored contacts keyed by username; empty when none are stored.
	 */
	public Map<String, ChatUser> getContactList() {
		Map<String, ChatUser> users = new HashMap<String, ChatUser>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { COLUMN_NAME_ID }, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				String username = cursor.getString(0);
				ChatUser user = new ChatUser();
				user.setUsername(username);
				users.put(username, user);
			}
		} finally {
			// Closed in finally, so the cursor is released even when reading a row throws.
			cursor.close();
		}
		return users;
	}

	private static class DbOpenHelper extends SQLiteOpenHelper {

		private static DbOpenHelper instance;

		private DbOpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		static synchronized DbOpenHelper getInstance(Context context) {
			if (instance == null) {
				// The application context is kept, so the shared helper does not hold on to an
				// Activity.
				instance = new DbOpenHelper(context.getApplicationContext());
			}
			return instance;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// username is the primary key, which is what lets replace overwrite a repeat instead
			// of adding a row.
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID + " TEXT PRIMARY KEY)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
