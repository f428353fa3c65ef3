/*
 * Builds and parses the byte frames exchanged with a lock device. Each getXxxPacket method sets
 * the shared commandType, length and encryptedBody fields, often encrypting a zero-padded body
 * with a key based on the current minute. It then calls getPacket, which reads those fields to
 * assemble an ASCII header, the body and a fixed trailer, and encrypts the whole frame when the
 * instance has a key. Because the builders pass state through instance fields, getPacket reflects
 * whichever builder ran last. The static helpers cut content into 20-byte chunks headed "DA" and
 * rebuild received chunks, checking that their indexes follow in order.
 */
package com.dalretec.miaodou.sdk.core.api;

import android.annotation.SuppressLint;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CryptoUtil;
import com.dalretec.miaodou.sdk.common.util.KeyUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class NewKeyPacket {
    /**
     * Head and tail markers for two framings: the BLUETOOTH_2 pair wraps a whole payload in
     * createPacket, and the BLUETOOTH_4 pair marks each 16-byte chunk in createPerPacket and is
     * what the parse methods look for.
     */
    public static final String PACKET_HEAD_BLUETOOTH_2 = "A8D3";
    public static final String PACKET_TAIL_BLUETOOTH_2 = "95B4";
    public static final String PACKET_HEAD_BLUETOOTH_4 = "DA";
    public static final String PACKET_TAIL_BLUETOOTH_4 = "FF";
    /**
     * Fixed header and trailer pieces, written as ASCII text into every frame built by getPacket;
     * the constructor replaces typeCode with either typeCodeOn or typeCodeOff.
     */
    private String headCode = "B8C1";
    private String deviceId;
    private String typeCode = "24";
    private String typeCodeOn = "24";
    private String typeCodeOff = "22";
    /**
     * Per-build state: getPacket refreshes timestamp, while length (a hex string), encryptedBody
     * and commandType are written by the builder methods and must be set before getPacket reads
     * them.
     */
    private String timestamp;
    private String zeroPadding = "000000";
    private String length;
    private byte[] encryptedBody;
    private String tail = "00000000";
    private String reserved;
    private String footerCode = "76B7";
    /**
     * Outer frame key; when it is null, getPacket returns the frame without the final encryption
     * pass.
     */
    private String key = null;
    private String commandType;

    public NewKeyPacket(String deviceId, String key, boolean isOn) {
        this.deviceId = deviceId;
        this.key = key;
        // isOn only chooses between the two type codes, which fill the second header field of
        // every frame this instance builds.
        typeCode = isOn ? typeCodeOn : typeCodeOff;
    }

    // pads with '0' characters up to a multiple of 16 bytes
    private String padString(String source) {
        // Works in bytes of the platform default charset: a 20-byte body gives base 32 and gets 12
        // '0' characters appended, a 32-byte body comes back unchanged, and an empty string stays
        // empty. At most 15 characters are ever taken from zeros.
        int base = 16;
        int oldLength = source.getBytes().length;
        if (oldLength % 16 != 0) {
            base = (oldLength / 16 + 1) * 16;
        } else {
            base = source.getBytes().length;
        }
        String zeros = "00000000000000000000000000000000000"
                + "00000000000000000000000000000";

        source += zeros.substring(0, base - oldLength);

        return source;
    }


    /**
     * Bind frame. The body key comes from CryptoUtil.generateKey over the current local time as
     * MMddHHmm, so 5 March 14:07 gives "03051407". The length field is the hex of the password,
     * address and timestamp lengths plus 20 for the user id slot: 6 + 12 + 14 + 20 = 52 gives
     * "34". Returns null if padding or encryption throws.
     */
    public byte[] getBindPacket(String password, String bluetoothAddress,
                                String userOpenId, String timeStamp) {
        commandType = "09";
        String formatter = "MMddHHmm";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
        Date date = new Date(System.currentTimeMillis());
        String datetime = simpleDateFormat.format(date);
        String bodyKey = CryptoUtil.generateKey(datetime);
        length = Integer.toHexString(
                (password + bluetoothAddress + timeStamp).length() + 20);
        try {
            String USER_ID_CSR = "00000000000000000000";
            int USER_ID_LEHGTH = USER_ID_CSR.length();
            // User ids shorter than 20 bytes are right-filled with '0' to exactly 20; longer ids
            // are kept as they are.
            if (userOpenId.getBytes().length < USER_ID_LEHGTH) {
                userOpenId += USER_ID_CSR.substring(0, USER_ID_LEHGTH
                        - userOpenId.getBytes().length);
            }

            String plainBody = password + bluetoothAddress + userOpenId + timeStamp;
            plainBody = padString(plainBody);
            encryptedBody = CryptoUtil.encrypt(bodyKey, plainBody.getBytes());
            // The plain body is only passed as an argument; the frame getPacket builds carries
            // encryptedBody.
            return getPacket(plainBody);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Status frame: the status is written as decimal text, so 1 becomes "1" and is padded to
     * sixteen bytes, "1000000000000000". The length field is fixed at "01" whatever the padding.
     */
    public byte[] getBindStatusPacket(int status) {
        commandType = "20";
        String formatter = "MMddHHmm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
        Date date = new Date(System.currentTimeMillis());
        String datetime = simpleDateFormat.format(date);
        String bodyKey = CryptoUtil.generateKey(datetime);
        length = "01";
        String plainBody = status + "";
        try {
            plainBody = padString(plainBody);
            byte bodyByte[] = plainBody.getBytes();
            encryptedBody = CryptoUtil.encrypt(bodyKey, bodyByte);
            return getPacket(plainBody);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other encrypted builders, this one does not pass the body key through
     * generateKey: the key is the MMddHHmm string with userCommunity appended, used directly. The
     * length field is the unpadded body length in hex, so 38 characters give "26".
     */
    public byte[] getOpenPacket(String password, String bluetoothAddress,
                                String timeStamp, String userCommunity) {
        commandType = "0C";
        String formatter = "MMddHHmm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
        Date date = new Date(System.currentTimeMillis());
        String datetime = simpleDateFormat.format(date);
        datetime += userCommunity;
        String bodyKey = datetime;
        String plainBody = password + bluetoothAddress + timeStamp;
        length = Integer.toHexString((password + bluetoothAddress + timeStamp).length());
        try {
            plainBody = padString(plainBody);
            byte bodyByte[] = plainBody.getBytes();
            encryptedBody = CryptoUtil.encrypt(bodyKey, bodyByte);
            return getPacket(plainBody);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clearing encryptedBody makes getPacket build a frame that is only header and trailer;
     * getDiscPacket below does the same with its own command code.
     */
    public byte[] getQueryPacket() {
        commandType = "0D";
        length = "00";
        encryptedBody = null;
        return getPacket("");
    }

    public byte[] getAddTimePacket(String password, String bluetoothAddress,
                                   String timeStamp) {
        commandType = "0F";
        String formatter = "MMddHHmm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
        Date date = new Date(System.currentTimeMillis());
        String datetime = simpleDateFormat.format(date);
        String bodyKey = CryptoUtil.generateKey(datetime);
        length = Integer.toHexString(
                (password + bluetoothAddress + timeStamp).length());
        try {
            String plainBody = padString(password + bluetoothAddress + timeStamp);
            byte bodyByte[] = plainBody.getBytes();
            encryptedBody = CryptoUtil.encrypt(bodyKey, bodyByte);
            return getPacket(plainBody);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] getDiscPacket() {
        commandType = "0E";
        length = "00";
        encryptedBody = null;
        return getPacket("");
    }

    /**
     * Assembles the ASCII header (head, type, device id, command, yyyyMMddHHmm timestamp, six
     * zeros, hex length), then encryptedBody if it is set, then tail, "0000" and the footer, all
     * joined by KeyUtil.arraycat. If key is set, the whole frame is encrypted with it; if that
     * encryption throws, the exception is only printed and the unencrypted frame is returned.
     */
    public byte[] getPacket(String plainBody) {
        String formatter = "yyyyMMddHHmm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
        Date date = new Date(System.currentTimeMillis());
        timestamp = simpleDateFormat.format(date);
        String body = typeCode + deviceId + commandType + timestamp +
                zeroPadding + length + plainBody + tail;
        reserved = "0000";
        byte[] bleData = null;

        if (encryptedBody == null) {
            bleData = KeyUtil.arraycat(
                    (headCode + typeCode + deviceId + commandType +
                            timestamp + zeroPadding + length).getBytes(),
                    (tail + reserved + footerCode).getBytes());
        } else {
            bleData = KeyUtil.arraycat(
                    (headCode + typeCode + deviceId + commandType +
                            timestamp + zeroPadding + length).getBytes(),
                    encryptedBody, (tail + reserved + footerCode).getBytes());
        }

        if (key != null) {
            try {
                bleData = CryptoUtil.encrypt(key, bleData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bleData;
    }


    public static final int STAUS_ADDTIME_ERROR = 0;

    /**
     * Status values grouped by reply type; the groups reuse the same small integers, so a value
     * can only be read together with the reply type it came in.
     */
    public static final int STATUS_OPEN_SUCCESS = 0;
    public static final int STATUS_OPEN_FAIL = 1;
    public static final int STATUS_OPEN_LOCKED = 2;
    public static final int STATUS_OPEN_NO_BINDED = 3;
    public static final int STATUS_OPEN_PWD_MISMATCH = 4;
    public static final int STATUS_OPEN_NO_USER = 5;

    public static final int STATUS_STATUS_NO_EXCEPTION = 0;
    public static final int STATUS_STATUS_FAIL = 1;
    public static final int STATUS_STATUS_LOCKED = 2;
    public static final int STATUS_STATUS_NO_BINDED = 3;
    public static final int STATUS_STATUS_PWD_MISMATCH = 4;
    public static final int STATUS_STATUS_NO_USER = 5;

    public static final int STATUS_BIND_WIFI_SUCCESS = 0;
    public static final int STATUS_BIND_FAIL = 1;
    public static final int STATUS_BIND_RECIEVED = 2;
    public static final int STATUS_BIND_WIFI_MUTIL = 3;
    public static final int STATUS_BIND_BLUETOOTH_SUCCESS = 4;
    public static final int STATUS_BIND_BLUETOOTH_MUTIL = 5;
    public static final int STATUS_BING_BLUETOOTH_CSR_SUCCESS = 6;
    public static final int STATUS_BING_BLUETOOTH_CSR_MUTIL = 7;
    public static final int STATUS_BING_BLUETOOTH_CJ_SUCCESS = 8;
    public static final int STATUS_BING_BLUETOOTH_CJ_MUTIL = 9;

    public static final int STATUS_RECV_REQ = 2;

    public static final int STATUS_NO_SERVER_CONNECT = 14;

    public static final int STATUS_SERVER_ABNORMAL = 13;

    public static final int STATUS_TCP_PARSE_ERROR = 15;

    public static final String TYPE_OPEN_RESPONSE = "1C";
    public static final String TYPE_BIND_RESPONSE = "19";
    public static final String TYPE_QUERY_RESPONSE = "1D";
    public static final String TYPE_DISC_RESPONSE = "1E";
    public static final String TYPE_ADDTIME_RESPONSE = "1F";


    /**
     * Adds one received chunk's content to the bytes gathered so far. A null chunk leaves the data
     * as it was, and a chunk that fails parsePacketContent returns null, dropping what was
     * gathered. Otherwise the 16 content bytes are appended, or returned alone when nothing has
     * been gathered yet.
     */
    public static byte[] appendPacket(byte[] orginData, byte[] packetData) {

        if (packetData == null) {
            return orginData;
        }

        byte[] result = parsePacketContent(packetData);
        if (result != null) {
            if (orginData == null) {
                return result;
            }
            return KeyUtil.arraycat(orginData, result);
        }

        return null;
    }

    /**
     * Accepts only data whose text starts with "DA" and that has at least 20 bytes, the size
     * createPerPacket produces. It then returns the 16 bytes after the two-byte head, leaving out
     * the index or tail. Anything else, including empty data, gives null.
     */
    public static byte[] parsePacketContent(byte[] packetData) {

        String responsePacket = new String(packetData);
        if (!AppUtil.isNotEmpty(responsePacket)) {
            return null;
        }

        if (responsePacket.startsWith(NewKeyPacket.PACKET_HEAD_BLUETOOTH_4)
                && packetData.length >= 20) {
            return KeyUtil.subBytes(packetData, 2, 16);
        } else {
            return null;
        }

    }

    /**
     * Reads the two characters at offset 18 as hexadecimal: a chunk ending in "0a" gives 10, and a
     * last chunk ending in "FF" gives 255. Returns -1 when the head or length check fails.
     */
    public static int parsePacketNumber(byte[] packetData) {

        String responsePacket = new String(packetData);

        if (!AppUtil.isNotEmpty(responsePacket)) {
            return -1;
        }

        if (responsePacket.startsWith(NewKeyPacket.PACKET_HEAD_BLUETOOTH_4)
                && packetData.length >= 20) {
            return Integer.parseInt(new String(KeyUtil.subBytes(packetData, 18, 2)), 16);
        } else {
            return -1;
        }

    }

    /**
     * Returns the same two characters as parsePacketNumber, but as text with no conversion and no
     * 20-byte length check.
     */
    public static String parsePacketNumberTair(byte[] packetData) {

        String packetString = new String(packetData);

        if (AppUtil.isNotEmpty(packetString) && packetString.startsWith(PACKET_HEAD_BLUETOOTH_4)) {
            return new String(KeyUtil.subBytes(packetData, 18, 2));
        } else {
            return null;
        }

    }

    /**
     * Ordered variant. The first chunk (orginData null) is taken as parsed, whatever its number.
     * Each later chunk is appended only when its number is exactly index + 1, so index 3 accepts
     * chunk 4, and any gap or repeat returns null.
     */
    public static byte[] appendPacket(byte[] orginData, byte[] packetData, int index) {

        byte[] result = parsePacketContent(packetData);
        if (orginData == null) {
            return result;
        } else {
            // check Number
            int newIndex = parsePacketNumber(packetData);
            if (newIndex - index == 1) {
                // continue
                return KeyUtil.arraycat(orginData, result);
            } else {
                return null;
            }
        }

    }

    /**
     * Wraps a whole payload between the BLUETOOTH_2 head and tail text, adding no length or index.
     */
    public static byte[] createPacket(byte[] packetContent) {

        byte[] result = KeyUtil.arraycat(
                PACKET_HEAD_BLUETOOTH_2.getBytes(),
                packetContent,
                PACKET_TAIL_BLUETOOTH_2.getBytes());

        return result;
    }


    /**
     * Builds chunk number index of a payload cut into 16-byte pieces. The chunk count is the
     * length divided by 16, rounded down, so 48 bytes give 3 chunks with indexes 0 to 2. Each
     * chunk is "DA", then 16 bytes, then two trailing characters, 20 bytes in all.
     */
    public static byte[] createPerPacket(byte[] packetContent, int index) {

        int packetCount = packetContent.length / 16;

        //indexInvalid
        if (index > (packetCount - 1)) {
            return null;
        }

        // The last chunk ends with "FF" instead of an index, and parsePacketNumber reads that as
        // 255.
        if (index == (packetCount - 1)) {
            // last packet
            byte[] innerContent = KeyUtil.subBytes(packetContent, index * 16, 16);
            return KeyUtil.arraycat(PACKET_HEAD_BLUETOOTH_4.getBytes(),
                    innerContent,
                    PACKET_TAIL_BLUETOOTH_4.getBytes());
        } else {
            byte[] innerContent = KeyUtil.subBytes(packetContent, index * 16, 16);
            // The index is written as lowercase hex filled to two characters, so index 10 becomes
            // "0a" and index 1 becomes "01".
            String hexString = Integer.toHexString(index);
            if (hexString.length() <= 1) {
                hexString = "0" + hexString;
            }
            return KeyUtil.arraycat(PACKET_HEAD_BLUETOOTH_4.getBytes(),
                    innerContent, hexString.getBytes());
        }

    }

}
