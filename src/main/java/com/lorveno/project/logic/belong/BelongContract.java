/*
 * Declares the content provider authority, URI and column names for the number-location table,
 * plus two lookups that query it. Each lookup strips separators and passes the bare number as the
 * selection string; the provider turns that into its real WHERE clause. Both lookups return "" for
 * an empty number, a null cursor or no matching row.
 */
package com.lorveno.project.logic.belong;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.lorveno.project.utils.StringUtils;

public final class BelongContract {
	public final static String AUTHORITY = "com.lorveno.project.belong";
	public final static Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

	public static class Gecode {
		public final static String DATABASE_NAME = "gecode.db";
		public final static String TABLE_NAME = "phone";
		/**
		 * The number column and TABLE_NAME share the value "phone", and this segment also forms
		 * CONTENT_URI.
		 */
		public final static String SEGMENT_NUMBER = "phone";
		public final static String SEGMENT_PROVINCE = "province";
		public final static String SEGMENT_CITY = "city";
		public final static String SEGMENT_PREF = "pref";
		public final static String SEGMENT_ISP = "isp";
		public final static String SEGMENT_CITY_CODE = "city_code";

		public final static Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, SEGMENT_NUMBER);
		public final static String CONTENT_TYPE = "vnd.android.cursor.dir/gecode";
		public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/gecode";

		// phone segment ("1853550") --> province-city
		public final static String getGeocodedLocation(Context context, String phoneNumber) {
			// Removes separators, so "185-3550-1234" becomes "18535501234" before the emptiness
			// check.
			phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
			if (StringUtils.isEmpty(phoneNumber)) {
				return "";
			}
			String geocodedLocation = "";
			// The number goes in the selection slot, not as SQL; the provider rewrites it into a
			// segment or area-code condition.
			Cursor cursor = context.getContentResolver().query(BelongContract.Gecode.CONTENT_URI, new String[] {
					SEGMENT_PROVINCE, SEGMENT_CITY }, phoneNumber, null, null);
			if (cursor == null) {
				return "";
			}
			cursor.moveToPosition(-1);
			// The break means only the first row is used.
			while (cursor.moveToNext()) {
				String province = cursor.getString(0);
				String city = cursor.getString(1);
				// When province and city are equal, even after trimming, only the untrimmed
				// province is returned; for example, "A" and "A " give "A". Otherwise the result
				// is "province city", with both parts trimmed.
				if (!province.equals(city) && !province.trim().equals(city.trim())) {
					geocodedLocation = province.trim() + " " + city.trim();
				} else {
					geocodedLocation = province;
				}
				break;
			}
			if (cursor != null) {
				cursor.close();
			}
			return geocodedLocation;
		}

		/**
		 * @param context Context
		 * @param number phone number(check it before use it!)
		 */
		public final static String getIsp(Context context, String number) {
			number = PhoneNumberUtils.stripSeparators(number);
			if (StringUtils.isEmpty(number)){
				return "";
			}
			String isp = "";
			Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[] { SEGMENT_ISP }, number, null, null);
			if (cursor == null) {
				return "";
			}
			cursor.moveToPosition(-1);
			// Reads the isp column of the first row by name and leaves "" when the cursor is
			// empty.
			if (cursor.moveToNext()) {
				isp = cursor.getString(cursor.getColumnIndex(SEGMENT_ISP));
			}
			if (cursor != null) {
				cursor.close();
			}
			return isp;
		}
	}

}
