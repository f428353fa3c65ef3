/*
 * Static helpers around native key routines: AES key derivation from an ssid, the zero-padding
 * count for ids, and a date-based expiry check for virtual keys. It also has byte-array helpers
 * for copying a range and joining arrays, and a random four-digit hex generator. getDBKey turns an
 * UnsatisfiedLinkError from its native call into IllegalStateException.
 */
package com.dalretec.miaodou.sdk.core.protocol;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.security.SecureRandom;
import java.util.Date;

/**
 * <p>
 * KeyUtil
 * </p>
 *
 */
public class MDNativeKeyUtil {

    public static final String TAG = "KeyUtil";

    private static final SecureRandom RANDOM = new SecureRandom();


    /**
     * 随机出4位16进制
     *
     * @return
     */
    public static String getFourChars() {
        // nextInt(65535) gives 0 to 65534, so the result is always four uppercase hex digits from
        // "0000" to "FFFE". "FFFF" never appears.
        return String.format("%04X", RANDOM.nextInt(65535));
    }

    /**
     * 根据ssid获取AES密钥。
     *
     * @param ssid
     * @return
     */
    public static String getAESKeyForNew(String ssid) {
        // An empty ssid or one shorter than eight characters gives null. Otherwise the native
        // bytes become a String, and NativeCryptUtil.encodeKey turns it into the returned text.
        if (AppUtil.isNotEmptyString(ssid) && ssid.length() >= 8) {
            byte[] aesKey = getNativeAesKeyForNew(ssid);
            String aesHex = NativeCryptUtil.encodeKey(new String(aesKey));
            return aesHex;
        } else {
            return null;
        }
    }


    /**
     * 根据ID获取需要补0的位数。
     *
     * @param id
     * @return
     */
    public static int getDBKey(String id) {
        char ret;
        try {
            ret = getNativeDBKey(id);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException("门锁密钥库 miaodou_key_1 未加载", e);
        }
        // The native char is returned as its numeric code, which callers use as a zero-padding
        // count.
        return (int) ret;
    }


    /**
     * 比较当前日期和过期日期。
     *
     * @param key
     * @return
     */
    public static boolean isExpried(MDVirtualKey key) {
        /** compare dates */

        String timeNow = DateUtil.getDate(new Date(System.currentTimeMillis()), DateUtil.myPattern);
        // Only the first eight characters of the formatted current date are compared. A key time
        // of eight characters or fewer is used whole.
        timeNow = timeNow.substring(0,8);
        String time = key.time;
        if(key != null && AppUtil.isNotEmptyString(key.time) && key.time.length()>8){
            time = key.time.substring(0,8);
        }
        // Both values are parsed as longs, so a key counts as expired only when the current value
        // is strictly greater: 12345679 against 12345678 is expired, and equal values are not. An
        // empty time means not expired. Non-numeric text throws NumberFormatException to the
        // caller.
        if (AppUtil.isNotEmptyString(key.time) && Long.parseLong(timeNow) > Long.parseLong(time)) {
            return true;
        }

        return false;
    }

    //---------------------------Native Func
    /**
     * 根据服务器返回的ssid，返回密钥。
     * @param ssid
     * @return
     */
    private native static byte[] getNativeAesKeyForNew(String ssid);

    /**
     * 根据ID获得DB key
     * @param id
     * @return
     */
    private native static char getNativeDBKey(String id);

    /**
     * 拷贝数组的一段
     * @param oriByteData
     * @param offSet
     * @param length
     * @return
     */
    public static byte[] subBytes(byte[] oriByteData, int offSet, int length) {
        // Copies length bytes starting at offSet, since the last copy argument works out to
        // length. An out-of-range offset or a negative length is caught and gives null.
        try {
            byte[] newByte = new byte[length];
            System.arraycopy(oriByteData, offSet, newByte, 0, offSet + length - offSet);
            return newByte;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null message returns keyBytes itself, not a copy. Otherwise the result is a new array
     * holding message followed by keyBytes.
     */
    public static byte[] add(byte[] message, byte[] keyBytes) {
        if(message == null){
            return keyBytes;
        }
        byte[] byte_3 = new byte[message.length + keyBytes.length];
        System.arraycopy(message, 0, byte_3, 0, message.length);
        System.arraycopy(keyBytes, 0, byte_3, message.length, keyBytes.length);
        return byte_3;
    }

    public final static String zeroString = "0000000000000000000000000000000000000000000000000";

    /**
     * Null entries are skipped when sizing and when copying. A null or empty argument list returns
     * null, while a list of only null entries gives an empty array.
     */
    public static byte[] byteArraysCat(byte[]... bytes) { // 不改变原数组的合并方式
        int length = 0;
        if (null != bytes && bytes.length > 0) {
            for (byte[] b : bytes) {
                if (null != b) {
                    length += b.length;
                }
            }
            byte[] message = new byte[length];
            int offset = 0;
            for (byte[] b : bytes) {
                if (null != b) {
                    System.arraycopy(b, 0, message, offset, b.length);
                    offset += b.length;
                }
            }
            return message;
        } else {
            return null;
        }
    }
}
