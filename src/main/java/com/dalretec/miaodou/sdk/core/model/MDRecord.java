/*
 * Builds a serializable record of a key use from a virtual key, copying its lock address, name,
 * community and app fields and stamping the current time. The key id is right-padded with as many
 * zeros as the native DB key gives. It is then passed with server_id to NativeCryptUtil.encrypt to
 * form serverId.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.Serializable;

/**
 * <p>
 * Record
 * </p>
 *
 */
public class MDRecord implements Serializable {
    public String id;
    public String name;
    public String community;
    public String macAddress;
    public String openTime;
    public String systemTime;
    public String serverId;
    public String userId;
    public String appKey;
    public String appPackage;

    /**
     * Returns null for a null key or when any step throws. That includes IllegalStateException
     * from getDBKey and a DB key larger than the zero string's length. Example: id "1234" with DB
     * key 3 becomes "1234000" before encryption.
     */
    public static MDRecord createRecord(MDVirtualKey mDVirtualKey) {
        MDRecord md;
        if (mDVirtualKey != null) {
            try {
                String id_tmp = mDVirtualKey.id;
                int DB_key = MDNativeKeyUtil.getDBKey(mDVirtualKey.id);
                String zeroString = "0000000000000000000000000000000000000000000000000";
                String DBKey = zeroString.substring(0, DB_key);
                id_tmp = id_tmp + DBKey;

                md = new MDRecord();
                md.macAddress = mDVirtualKey.address;
                md.name = mDVirtualKey.name;
                md.serverId = NativeCryptUtil.encrypt(id_tmp, mDVirtualKey.server_id);
                // userId takes the key's server_id value, not its userId field.
                md.userId = mDVirtualKey.server_id;
                // openTime and systemTime come from two separate clock reads, so they can differ
                // by a millisecond.
                md.openTime = String.valueOf(System.currentTimeMillis());
                md.systemTime = String.valueOf(System.currentTimeMillis());
                md.community = mDVirtualKey.community;
                md.appKey = mDVirtualKey.appKey;
                md.appPackage = mDVirtualKey.appPackage;
                return md;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
