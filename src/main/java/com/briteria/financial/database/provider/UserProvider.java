/*
 * Publishes the user table as a ContentProvider. The UriMatcher sorts each Uri into three cases:
 * item for the whole table, item/<uid> for rows with that numeric uid, and pos/<n> for the nth
 * row. Each case decides the WHERE clause or LIMIT sent to SQLite. Writes notify the Uri they were
 * given, and query cursors watch their own Uri, so UserObserver and open cursors learn of changes.
 * onCreate must cache the ContentResolver before any write uses it.
 */
package com.briteria.financial.database.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.briteria.financial.database.DatabaseHelper;
import com.briteria.financial.database.entity.UserDBInfo;

public class UserProvider extends ContentProvider {
	private static final String TAG = UserProvider.class.getSimpleName();

	/**
	 * Both open methods are synchronized and create this helper on first database access, so only
	 * one helper is ever built.
	 */
	private DatabaseHelper dbHelper = null;
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private ContentResolver contentResolver = null;

	static {
		// Each code is the switch value the methods below test for. Non-digit segments match
		// nothing and lead to IllegalArgumentException.
		uriMatcher.addURI("com.financial.providers.user", "item", 1);
		uriMatcher.addURI("com.financial.providers.user", "item/#", 2);
		uriMatcher.addURI("com.financial.providers.user", "pos/#", 3);
	}

	private synchronized SQLiteDatabase openWritableDatabase() {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(getContext());
		}

		return dbHelper.getWritableDatabase();
	}

	private synchronized SQLiteDatabase openReadableDatabase() {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(getContext());
		}

		return dbHelper.getReadableDatabase();
	}

	private Bundle countItems() {
		Log.i(TAG, "UserProvider.getItemCount");
		SQLiteDatabase db = openReadableDatabase();
		// A count(*) query always returns one row, so count is the table size, 0 when the table is
		// empty. It is returned under KEY_ITEM_COUNT.
		Cursor cursor = db.rawQuery("select count(*) from " + UserDBInfo.class.getSimpleName(), null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_ITEM_COUNT", count);
		cursor.close();
		return bundle;

	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Log.i(TAG, "UserProvider.call: " + method);
		Bundle retBundle = null;
		// Only METHOD_GET_ITEM_COUNT is handled; every other method name throws.
		if (method.equals("METHOD_GET_ITEM_COUNT")) {
			retBundle = countItems();
		} else {
			throw new IllegalArgumentException("Error method call: " + method);
		}
		return retBundle;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int num = 0;
		SQLiteDatabase db = openWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case 1:
			num = db.delete(UserDBInfo.class.getSimpleName(), selection, selectionArgs);
			break;
		case 2:
			// For item/7 the row filter becomes uid=7, and any caller selection is joined in
			// parentheses with and.
			String uid = uri.getPathSegments().get(1);
			num = db.delete(UserDBInfo.class.getSimpleName(), "uid" + "=" + uid + (!TextUtils.isEmpty(selection) ? " and (" + selection + ")" : ""), selectionArgs);
			break;
		// Positional Uris are not accepted for delete or update; only query serves pos/#.
		default:
			throw new IllegalArgumentException("Error Uri: " + uri);
		}

		// A delete that removes no rows still notifies observers.
		contentResolver.notifyChange(uri, null);

		return num;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (uriMatcher.match(uri)) {
		case 1:
			// The whole table gets the dir MIME type, and a keyed or positional single row gets
			// the item type.
			type = "vnd.android.cursor.dir/vnd.com.financial.providers.user";
			break;
		case 2:
		case 3:
			type = "vnd.android.cursor.item/vnd.com.financial.providers.user";
			break;
		default:
			throw new IllegalArgumentException("Error Uri: " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uriMatcher.match(uri) == 1) {
			SQLiteDatabase db = openWritableDatabase();
			// uid is the null-column hack, which lets empty ContentValues insert a row with uid
			// NULL. A -1 row id signals failure and ends in an SQLiteException.
			long rowId = db.insert(UserDBInfo.class.getSimpleName(), "uid", values);
			if (rowId >= 0) {
				// The item Uri names the uid, as query, update and delete read it.
				Uri rowUri = Uri.withAppendedPath(uri, values.getAsString("uid"));
				contentResolver.notifyChange(rowUri, null);
				return rowUri;
			} else {
				throw new SQLiteException("Unable to insert " + values + " for " + uri);
			}
		} else {
			throw new IllegalArgumentException("Error Uri: " + uri);
		}
	}

	@Override
	public boolean onCreate() {
		contentResolver = getContext().getContentResolver();
		Log.i(TAG, "User Provider Create");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Log.i(TAG, "UserProvider.query: " + uri);
		SQLiteDatabase db = openReadableDatabase();
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		String limit = null;

		switch (uriMatcher.match(uri)) {
		case 1:
			queryBuilder.setTables(UserDBInfo.class.getSimpleName());
			break;
		case 2:
			String uid = uri.getPathSegments().get(1);
			queryBuilder.setTables(UserDBInfo.class.getSimpleName());
			queryBuilder.appendWhere("uid" + "=" + uid);
			break;
		case 3:
			String index = uri.getPathSegments().get(1);
			queryBuilder.setTables(UserDBInfo.class.getSimpleName());
			// The limit "index, 1" means skip index rows and return one. For example, pos/0 gives
			// the first user by _ID when no sort order is passed.
			limit = index + ", 1";
			break;
		default:
			throw new IllegalArgumentException("Error Uri: " + uri);
		}

		Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, TextUtils.isEmpty(sortOrder) ? "_ID asc" : sortOrder,
				limit);
		// Lets cursors from this query hear notifyChange calls made on the same Uri.
		cursor.setNotificationUri(contentResolver, uri);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int num = 0;
		SQLiteDatabase db = openWritableDatabase();

		switch (uriMatcher.match(uri)) {
		case 1:
			num = db.update(UserDBInfo.class.getSimpleName(), values, selection, selectionArgs);
			break;
		case 2:
			String uid = uri.getPathSegments().get(1);
			num = db.update(UserDBInfo.class.getSimpleName(), values, "uid" + "=" + uid + (!TextUtils.isEmpty(selection) ? " and (" + selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Error Uri: " + uri);
		}

		// The notification goes to the request Uri even when num is 0, so observers always re-read
		// after an update call.
		contentResolver.notifyChange(uri, null);

		return num;
	}
}
