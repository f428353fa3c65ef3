package com.lorveno.project.logic.belong;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the number-region database (gecode.db) that BelongLoadDatabase prepared. The "phone" table
 * holds one row per 7-digit segment or area code.
 */
class BelongDatabaseHelper extends SQLiteOpenHelper {

	BelongDatabaseHelper(Context context) {
		super(context, BelongContract.Gecode.DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + BelongContract.Gecode.TABLE_NAME + " ("
				+ BelongContract.Gecode.SEGMENT_NUMBER + " INTEGER, "
				+ BelongContract.Gecode.SEGMENT_PROVINCE + " TEXT, "
				+ BelongContract.Gecode.SEGMENT_CITY + " TEXT, "
				+ BelongContract.Gecode.SEGMENT_PREF + " TEXT, "
				+ BelongContract.Gecode.SEGMENT_ISP + " TEXT, "
				+ BelongContract.Gecode.SEGMENT_CITY_CODE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
