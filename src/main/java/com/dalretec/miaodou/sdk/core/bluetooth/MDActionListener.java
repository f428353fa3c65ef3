package com.dalretec.miaodou.sdk.core.bluetooth;

import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.List;

/**
 * 开门结果与扫描回调
 */
public interface MDActionListener {
    void onScanStart();

    void onKeyFound(MDVirtualKey key);

    void onSuccess(int functionId, MDVirtualKey key);

    void onError(int functionId, int errorCode);

    void onError(int functionId, int errorCode, MDVirtualKey key);

    void onDisconnected();

    void onSurpriseResult(List result);
}
