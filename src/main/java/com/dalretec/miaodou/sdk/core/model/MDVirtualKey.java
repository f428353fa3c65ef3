/*
 * Holds one virtual lock key from the server and turns the server's key-list JSON into such
 * objects, keeping only entries for a given user. It also derives two values from the key id. One
 * is a second id, produced natively from the id as hex digits together with the validity time. The
 * other is the id padded with zeros by the native DB key. The type field holds one of the BLE type
 * constants, which MDKeyProtocol reads when building the open packet.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * key
 * </p>
 *
 */
public class MDVirtualKey implements Serializable {
    public String id;
    public String name;
    public String id2;
    public String time;
    public String server_ssid;
    public String address;
    public String server_id;
    public String dataPassword;
    public boolean isChecked;
    public boolean openNoPassword = true;
    public String open_password2;
    public String userId;
    public String community;
    public String appKey;
    public String appPackage;
    public String pid;
    /**
     * parseKeyList sets this to true when the server status equals 1.
     */
    public boolean invalid = false;

    public final static int BLE_TYPE_NONE = 0;
    public final static int BLE_TYPE_CJ = 3;
    public final static int BLE_TYPE_NRF = 4;
    public final static int BLE_TYPE_CSR = 5;

    public final static String TAG = "MDVirtualKey";
    // 默认值：0
    public int type = 0;

    /**
     * Returns an empty string unless the hex form of id and time are each exactly eight characters
     * and the native call returns non-null. The native bytes are decoded with the platform
     * charset. Example: id "16909060" gives hex "1020304", padded to "01020304", which qualifies.
     */
    public String getID2() {
        String ID = toPaddedHex(id);
        if (AppUtil.isNotEmptyString(ID) && ID.length() == 8) {
            if (AppUtil.isNotEmptyString(time) && time.length() == 8) {
                byte[] id2byte = getNativeID2(ID, time);
                if (id2byte != null) {
                    return new String(id2byte);
                }
            }
        }

        return "";
    }


    /**
     * Uses the same padding as MDRecord.createRecord: id "42" with DB key 2 gives "4200". Throws
     * IllegalStateException when the native call fails to link, and
     * StringIndexOutOfBoundsException when the DB key exceeds the zero string's length.
     */
    public static String getDBKey(String id) {
        int key = MDNativeKeyUtil.getDBKey(id);

        String zeroString = "0000000000000000000000000000000000000000000000000";
        String pwd = zeroString.substring(0, key);
        return id + pwd;
    }

    /**
     * ID1：十进制转为大写十六进制，左补0至原长度
     *
     * @param str
     * @return
     */
    private static String toPaddedHex(String str) {
        // str must be non-null, because its length is read outside the try. Padding is to str's
        // own length, not to eight: "255" becomes "0FF". When str is not an int, or the padding
        // needed is negative or over eight characters, the parse or substring throws and the fixed
        // eight-character tmp string is returned.
        int length = str.length();
        String tmp = "00000000";
        try {
            String key = Integer.toHexString(Integer.valueOf(str));
            return (tmp.substring(0, length - key.length()) + key).toUpperCase();
        } catch (Exception e) {
            return tmp;
        }
    }

    /**
     * Walks the "bizobj" array and skips entries whose user_id differs from targetUserId.
     * targetUserId must be non-null, and the match is case-sensitive. Missing integer fields read
     * as zero, so type falls back to BLE_TYPE_NONE and invalid to false.
     */
    public static List<MDVirtualKey> parseKeyList(String targetUserId, JSONObject obj) {
        List<MDVirtualKey> ret_list = new ArrayList<>();
        JSONArray jsonArray = AppUtil.optJSONArray(obj, "bizobj");

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = AppUtil.getJSONObjectAt(jsonArray, i);
            LogUtil.debug(TAG, "Get Json array form server" + jsonObject.toString());
            String user_id_temp = AppUtil.optString(jsonObject, "user_id");

            if(!targetUserId.equals(user_id_temp)){
                continue;
            }

            MDVirtualKey mDVirtualKey = new MDVirtualKey();
            mDVirtualKey.id = AppUtil.optString(jsonObject, "serial_num");
            mDVirtualKey.time = AppUtil.optString(jsonObject, "validity");
            mDVirtualKey.server_ssid = AppUtil.optString(jsonObject, "ssid");
            mDVirtualKey.server_id = AppUtil.optString(jsonObject, "lock_validity");
            mDVirtualKey.dataPassword = AppUtil.optString(jsonObject, "private_key");
            mDVirtualKey.id2 = AppUtil.optString(jsonObject, "serial_nums");
            mDVirtualKey.address = AppUtil.optString(jsonObject, "mac");
            mDVirtualKey.open_password2 = AppUtil.optString(jsonObject, "open_pwd");
            mDVirtualKey.name = AppUtil.optString(jsonObject, "lock_name");

            mDVirtualKey.pid = AppUtil.optString(jsonObject, "pid");
            mDVirtualKey.type = AppUtil.optIntOrZero(jsonObject, "key_type");
            mDVirtualKey.invalid = AppUtil.optIntOrZero(jsonObject, "status") == 1;

            ret_list.add(mDVirtualKey);
        }
        return ret_list;
    }

    /**
     * getID2 turns a null result from this native call into an empty string.
     */
    private native byte[] getNativeID2(String ID1, String id1Time);
}
