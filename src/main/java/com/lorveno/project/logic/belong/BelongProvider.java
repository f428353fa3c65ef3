/*
 * Read-only lookup provider over the number-location database. onCreate starts BelongLoadDatabase
 * with loadListener, which creates the helper once loading completes. Until then, query, insert,
 * delete and update log an error and return null or 0. query treats its selection argument as a
 * phone number: it strips separators and dial prefixes, then matches either the 7-digit mobile
 * segment or a 3- or 4-digit city code.
 */
package com.lorveno.project.logic.belong;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class BelongProvider extends ContentProvider {
	private final static String TAG = "BelongProvider";
	/**
	 * volatile so the helper written by the load callback is visible to threads that later call
	 * query or insert.
	 */
	private volatile BelongDatabaseHelper databaseHelper;
	private final static UriMatcher uriMatcher;

	/**
	 * Checked in array order, and only the first matching prefix is removed.
	 */
	private static final String[] dialPrefixes = new String[] { "17951", //
			"12593", //
			"17911", //
			"10193", //
			"17909", //
			"+86" //
	};

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(BelongContract.AUTHORITY, "phone", 0);
	}

	private final static HashMap<String, String> projectionMap;
	static {
		// Identity map of the six columns. A requested column outside it makes the builder throw,
		// and the catch in query turns that into a null cursor.
		projectionMap = new HashMap<String, String>();
		projectionMap.put("phone", "phone");
		projectionMap.put("province", "province");
		projectionMap.put("city", "city");
		projectionMap.put("pref", "pref");
		projectionMap.put("isp", "isp");
		projectionMap.put("city_code", "city_code");
	}

	OnLoadComplete loadListener = new OnLoadComplete() {
		@Override
		public void onLoadComplete(Context context) {
			databaseHelper = new BelongDatabaseHelper(context);
		}
	};

	/**
	 * For example, "+8618535501234" becomes "18535501234" and "1795118535501234" becomes
	 * "18535501234"; a number with no listed prefix is returned as is.
	 */
	private String stripDialingPrefix(String number) {
		for (String prefix : dialPrefixes) {
			if (number.startsWith(prefix)) {
				return number.substring(prefix.length(), number.length());
			}
		}
		return number;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (databaseHelper == null) {
			Log.e(TAG, "delete database have not been loaded complete!");
			return 0;
		}
		// Even after loading, nothing is deleted and the count is 0.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues value) {
		if (databaseHelper == null) {
			Log.e(TAG, "insert database have not been loaded complete!");
			return null;
		}
		// Uses "phone" as the null-column hack. A row ID of 0 or less, including the -1 failure
		// result, returns null.
		long rowId = databaseHelper.getWritableDatabase().insert(BelongContract.Gecode.TABLE_NAME, BelongContract.Gecode.TABLE_NAME, value);
		if (rowId > 0) {
			Uri url = ContentUris.withAppendedId(uri, rowId);
			return url;
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		Log.d(TAG, "onCreate...");
		Context context = getContext();
		// The helper is not built here; it appears only when the loader calls loadListener.
		new BelongLoadDatabase(context, loadListener).excute();
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (databaseHelper == null) {
			Log.e(TAG, "query database have not been loaded complete!");
			return null;
		}
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		int ret = uriMatcher.match(uri);
		switch (ret) {
		case 0:
			qb.setTables("phone");
			// The caller's selection must be a phone number string, not SQL; a null selection is
			// not handled here.
			selection = PhoneNumberUtils.stripSeparators(selection);
			selection = stripDialingPrefix(selection);
			int length = selection.length();
			StringBuffer buf = new StringBuffer();
			buf.append("");
			// Caller-supplied selectionArgs are discarded, and arguments are rebuilt per branch.
			selectionArgs = null;
			// Numbers starting with "0" and at least 3 long are area codes. Anything else must
			// start with "1" and have at least 11 characters, or null is returned.
			if (!selection.startsWith("0") || length < 3) {
				if (!selection.startsWith("1") || length < 11) {
					return null;
				}
				// For example, "18535501234" gives segment "1853550" and condition phone=1853550.
				// The digits check allows the segment to be appended directly instead of bound.
				String segment = selection.substring(0, 7);
				if (!TextUtils.isDigitsOnly(segment)) {
					return null;
				}
				buf.append(BelongContract.Gecode.SEGMENT_NUMBER);
				buf.append("=");
				buf.append(segment);
			} else if (length == 3 || length == 4) {
				buf.append("city_code");
				buf.append("=?");
				selectionArgs = new String[] { selection };
			} else if (length > 4) {
				buf.append("city_code");
				buf.append("=?");
				buf.append(" OR ");
				buf.append("city_code");
				buf.append("=?");
				selectionArgs = new String[] { selection.substring(0, 3), selection.substring(0, 4) };
			}
			selection = buf.toString();
			qb.setProjectionMap(projectionMap);
			Cursor c = null;
			// Query failures are logged and yield a null cursor rather than an exception.
			try {
				c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
			} catch (Exception e) {
				Log.e("BelongProvider", "error msg: " + e.toString());
			}
			return c;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (databaseHelper == null) {
			Log.e(TAG, "update database have not been loaded complete!");
			return 0;
		}
		// Even after loading, nothing is updated and the count is 0.
		return 0;
	}
	
}
