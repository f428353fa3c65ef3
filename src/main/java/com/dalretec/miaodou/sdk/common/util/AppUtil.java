/*
 * Static helpers shared across the SDK that read JSON fields without throwing, test strings for
 * emptiness, format bytes as hex, check connectivity and Bluetooth addresses, and show toasts or
 * error logs. The JSON readers never let an exception escape: a missing key, a wrong type or a
 * null object yields a default value, an empty container or null. The empty-string checks also
 * treat the literal text "null" as empty. Both toast helpers are silenced by the shared
 * CommonInfo.bToastNeed flag.
 */
package com.dalretec.miaodou.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtil {

    /**
     * Returns defaultValue when the object is null, the key is absent or getInt throws because the
     * value is not an int, so callers pick their own sentinel (see optIntOrZero and getInt).
     */
    public static int optInt(JSONObject jsonObject, String name, int defaultValue) {
        int value = defaultValue;
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                value = jsonObject.getInt(name);
            }
        } catch (Exception e) {

        }

        return value;
    }

    /**
     * Joins model, numeric API level and release name with commas, for example "Pixel,30,11".
     */
    public static final String getDeviceModelInfo() {
        return  Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
    }


    public static String optString(JSONObject jsonObject, String name) {
        String value = optStringWithDefault(jsonObject, name, "");
        return value;
    }

    /**
     * The default is returned only when the key is missing, the object is null or reading fails; a
     * present value is trimmed, and one that reads as "null" becomes "" rather than the default.
     */
    public static String optStringWithDefault(JSONObject jsonObject, String name, String defaultValue) {
        String value = defaultValue;
        try {
            if (jsonObject != null && jsonObject.has(name)) {
                value = jsonObject.getString(name);
                value = value.trim();
                if (value.equals("null")) {
                    value = "";
                }
            }
        } catch (Exception e) {

        }

        return value;
    }

    /**
     * Returns null, not "", for a null or zero-length array.
     */
    public static String
    bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so the output is "ff"
            // and not a sign-extended "ffffffff".
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single-digit values so each byte takes exactly two characters: {0x0A, 0xFF}
            // gives "0aff", not "aff".
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    public static JSONObject getJSONObjectAt(JSONArray jsonArray, int index) {
        JSONObject object = null;
        try {
            // The bounds check returns null for an out-of-range index instead of relying on the
            // exception; an element that is not an object still ends up null through the catch.
            if (jsonArray != null && index >= 0 && index < jsonArray.length()) {
                object = jsonArray.getJSONObject(index);
            }
        } catch (JSONException e) {

        }
        return object;
    }

    public static void sleep(long millis) {
        try {
            Thread.currentThread().sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt is caught and only printed, so the method returns early and the caller
            // cannot tell the sleep was cut short.
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, CharSequence msg) {
        // Checked before the message, so when CommonInfo.bToastNeed is false no toast is shown at
        // all.
        if (!CommonInfo.bToastNeed) {
            return;
        }

        if (msg != null && msg.length() > 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // No active network at all (for example, airplane mode) counts as unavailable.
            if (networkInfo == null) {
                return false;
            }

            return networkInfo.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    private class NoUnderlineSpan extends URLSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        protected NoUnderlineSpan() {
            super((String) null);
        }

    }

    public static boolean isEmptyString(String str) {
        // Whitespace-only strings and the text "null" in any surrounding whitespace count as
        // empty, matching how optStringWithDefault blanks "null".
        if (str == null || str.trim().length() == 0 || str.trim().equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    public static int optIntOrZero(JSONObject jsonObject, String name) {
        return optInt(jsonObject, name, 0);
    }

    public static boolean isNotEmptyString(String str) {
        return !isEmptyString(str);
    }

    public static JSONObject getJSONObjectOrEmpty(JSONObject jsonObject, String fieldName) {
        try {
            if (jsonObject != null && jsonObject.has(fieldName)) {
                return jsonObject.getJSONObject(fieldName);
            }
        } catch (Exception e) {
            return new JSONObject();
        }

        return new JSONObject();
    }

    public static JSONArray getJSONArrayOrEmpty(JSONObject jsonObject, String fieldName) {
        try {
            if (jsonObject != null && jsonObject.has(fieldName)) {
                return jsonObject.getJSONArray(fieldName);
            }
        } catch (Exception e) {
            // Logged under the tag "test" only when getJSONArray throws, that is, when the key
            // holds something other than an array; the caller still gets an empty array.
            logError("test", jsonObject.toString());
            return new JSONArray();
        }

        return new JSONArray();
    }

    public static int getInt(JSONObject jsonObject, String name) {
        // Uses -1 as the missing or invalid marker, so a stored -1 cannot be told apart from a
        // missing key.
        return optInt(jsonObject, name, -1);
    }

    public static org.json.JSONArray optJSONArray(JSONObject jsonObject, String name) {
        // Unlike getJSONArrayOrEmpty, this returns null for a null object, a missing key or a
        // non-array value.
        return jsonObject == null ? null : jsonObject.optJSONArray(name);
    }

    public static boolean isEmpty(String str) {
        return !isNotEmptyString(str);
    }

    public static boolean isNotEmpty(String str) {
        return isNotEmptyString(str);
    }

    /** 形如 AA:BB:CC:DD:EE:FF 的蓝牙地址 */
    public static boolean isValidAddress(String address) {
        return address != null && android.bluetooth.BluetoothAdapter.checkBluetoothAddress(address);
    }

    /** 需要提示时（CommonInfo.bToastNeed）弹出提示 */
    public static void showMessage(android.content.Context context, String message) {
        // Unlike showToast, this skips a null context but does not skip a null or empty message.
        if (CommonInfo.bToastNeed && context != null) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
