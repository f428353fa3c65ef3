/*
 * Turns a virtual key into an open-lock request packet and reads the lock's reply, through a
 * single shared instance with no changing state. A reply goes first to a native parser along with
 * the key's ssid, an action flag and the data password. When that returns nothing, the raw bytes
 * are matched against three fixed status replies. Packet building joins and encodes the server id
 * with the second id, gets an AES key from the ssid and picks the packet variant from the key's
 * BLE type.
 */
package com.dalretec.miaodou.sdk.core.protocol;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.KeyUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.common.util.StringEncodeUtil;
import com.dalretec.miaodou.sdk.core.api.NewKeyPacket;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

public class MDKeyProtocol {

    private static MDKeyProtocol instance;

    private String statusCode0Hex = "30000000000000000000000000000000";
    private String statusCode7Hex = "37000000000000000000000000000000";
    private String statusCode2Hex = "32000000000000000000000000000000";

    private MDKeyProtocol() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static MDKeyProtocol getInstance() {
        if (instance == null) {
            instance = new MDKeyProtocol();
        }
        return instance;
    }

    /**
     * Uses the open flag "1C" and keeps only the first character of the parsed text, such as "0"
     * or "7" from the fallback path. A null or empty parse result gives null.
     */
    public String parseOpenResult(byte[] result, MDVirtualKey key) {
        String hexResult = parseOpenData(result, key.server_ssid, "1C", key.dataPassword);

        if (AppUtil.isNotEmptyString(hexResult)) {
            return hexResult.substring(0, 1);
        }

        return null;

    }

    public String parseOpenData(byte[] baseContent, String serverSsid, String openFlag, String dataPassword) {
        if (null == baseContent) {
            LogUtil.warn("KeyProtocol", "target device response null");
            return null;
        }

        byte[] nativeResponse = parseNativeOpenData(baseContent, baseContent.length, serverSsid, openFlag, dataPassword);
        if (nativeResponse != null) {
            // The native bytes are decoded with the platform charset and returned whole.
            String nativeHexResponse = new String(nativeResponse);
            LogUtil.verbose("KeyProtocol", "NativeParseOpenData = |" + nativeHexResponse + "|");
            return nativeHexResponse;
        } else {
            LogUtil.debug("KeyProtocol", "parseNativeOpenData got null response");

            // The fallback compares the full hex dump with each constant, so the reply must equal
            // one of them exactly. Any other content gives null.
            String baseResponse = AppUtil.bytesToHex(baseContent);

            if (statusCode7Hex.equals(baseResponse)) {
                return "7";
            }

            if (statusCode0Hex.equals(baseResponse)) {
                return "0";
            }

            if (statusCode2Hex.equals(baseResponse)) {
                return "2";
            }

            return null;
        }
    }

    public byte[] buildOpenPacket(MDVirtualKey virtualKey) {
        LogUtil.debug("KeyProtocol","key.server_id: " + virtualKey.server_id + " key.id2: " + virtualKey.id2);
        // server_id and id2 are concatenated before encoding, so a null field appears as the text
        // "null".
        String IDMerge = virtualKey.server_id + virtualKey.id2;
        String key_id = StringEncodeUtil.encode(IDMerge);
        LogUtil.debug("KeyProtocol", "server_ssid: " + virtualKey.server_ssid);
        String AESKeyForNew = KeyUtil.getAESKeyForNew(virtualKey.server_ssid);
        // Types NONE and CJ build the packet with flag false. NRF, CSR and any other type value
        // use true.
        NewKeyPacket snp = virtualKey.type == MDVirtualKey.BLE_TYPE_CJ || virtualKey.type == MDVirtualKey.BLE_TYPE_NONE ?
                new NewKeyPacket(KeyUtil.getFourChars(), AESKeyForNew, false):
                new NewKeyPacket(KeyUtil.getFourChars(), AESKeyForNew, true);
        return snp.getOpenPacket(key_id, virtualKey.id2, virtualKey.time, virtualKey.dataPassword);
    }

    /**
     * NATIVE
     */

    /**
     * 由native层解析开锁响应数据
     *
     * @param rawData          响应数据
     * @param s                响应数据长度
     * @param ID2              server_ssid
     * @param responseLockFlag 开锁返回的动作标识
     * @param ID1              dataPassword
     * @return 解析结果，失败时为null
     */
    private native byte[] parseNativeOpenData(byte[] rawData, int s, String ID2, String responseLockFlag, String ID1);
}
