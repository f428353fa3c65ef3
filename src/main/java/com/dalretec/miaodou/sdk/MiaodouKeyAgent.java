/*
 * Drives a Bluetooth LE door-open flow from static state. makeVirtualKey builds a key from
 * delimited QR data, and setKeyType picks a key type from its pid. connectKey reaches the device
 * through BleManager, dispatchWrite sends the open packet in a type-specific way, and
 * onDataReceived collects reply fragments until handleParsedStatus can decide the result. Outcomes
 * go to one MDActionListener and are kept as open records that are uploaded at once or saved to
 * disk for a later sync. The flags opening, bScannning, bPreScannning, bShouldReturnKey and
 * shakeDiscovery route bleListener callbacks between pre-scan, scan-to-return, shake and open
 * modes. Call init first, then registerBluetooth, then openDoor or scanDevices.
 */
package com.dalretec.miaodou.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CommonInfo;
import com.dalretec.miaodou.sdk.common.util.JsonUtil;
import com.dalretec.miaodou.sdk.common.util.KeyUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.task.RegisterTask;
import com.dalretec.miaodou.sdk.core.task.SurpriseTask;
import com.dalretec.miaodou.sdk.core.task.UploadLogTask;
import com.dalretec.miaodou.sdk.core.api.NewKeyPacket;
import com.dalretec.miaodou.sdk.core.bluetooth.BleConfig;
import com.dalretec.miaodou.sdk.core.bluetooth.BleManager;
import com.dalretec.miaodou.sdk.core.bluetooth.BleStateListener;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothScan;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.dao.FileHelper;
import com.dalretec.miaodou.sdk.core.dao.FileIdStore;
import com.dalretec.miaodou.sdk.core.model.DeviceInfo;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.dalretec.miaodou.sdk.core.model.OpenRecord;
import com.dalretec.miaodou.sdk.core.protocol.MDKeyProtocol;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class MiaodouKeyAgent {
    /**
     * Key of the attempt in progress, set by openDoor and connectKey. The packet builders, the
     * reply parser and error reports read it.
     */
    protected static MDVirtualKey currentKey;
    /**
     * Set at the end of init. init returns early once it is true, and each openDoor overload
     * returns early while it is false.
     */
    private static boolean mIsInit = false;
    /**
     * True while an open or discovery scan is active. The shake handler refuses to start another
     * scan while it is set, and onScanFinished uses it to choose the error code.
     */
    private static boolean bScannning;
    /**
     * setKeyType gives a key type 4 when its trimmed, upper-cased pid contains either prefix. For
     * example, pid " blzxh7 " becomes "BLZXH7" and is type 4.
     */
    private static String blePrefixC = "BLZXC";
    private static String blePrefixH = "BLZXH";
    /**
     * Delay in milliseconds before mRunnable fires for a fresh attempt. A reconnect after a
     * failure re-arms it with 6000 instead.
     */
    private static int openTimeout = 10000;
    /**
     * 开门超时定时器 <a/>
     */
    private static Handler mHandler = new Handler();
    private static BleManager mBleManager;
    /**
     * Timeout for an open attempt. It cancels the BLE operation and reports 1008/-2022, and
     * onError then clears opening and removes this callback.
     */
    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.debug("MiaodouKeyAgent", "sdk open door time out");
            mBleManager.cancel();
            bScannning = false;
            MiaodouKeyAgent.onError(1008, -2022, currentKey);
        }
    };
    /**
     * Reply bytes gathered across onDataRead calls. It is cleared on disconnect and once
     * handleParsedStatus has parsed it, so the next attempt starts empty.
     */
    private static byte[] resbytes;
    /**
     * startTime is set in connectKey and endTime on each read. onOpenComplete stores endTime -
     * startTime as the open duration.
     */
    private static long startTime;
    private static long endTime;
    private static Context mAppContext;
    /**
     * Must be true for connectNrf and connectCsr to connect; otherwise they report -2024.
     */
    public static boolean mBLE_enable;
    /**
     * Read from manifest meta-data in init and copied into every key from makeVirtualKey. When it
     * is empty, openDoor and the shake path stop with -1000.
     */
    private static volatile String sAppKey;
    // 连接失败后是否已重试过
    private static boolean bConnectedBlueTooth = false;
    /**
     * Receives BleManager events once registerBluetooth has set it as the listener. The mode flags
     * decide whether a found key is cached, returned or opened.
     */
    private static BleStateListener bleListener = new BleStateListener() {

        @Override
        public void onDiscovered(Object o) {
            if (o instanceof MDVirtualKey) {
                MDVirtualKey key = (MDVirtualKey) o;
                // Pre-scan mode: keep the key and its time, so scanDevices can hand it out within
                // 30 s without scanning again.
                if (bPreScannning) {
                    cachedKey = key;
                    bScannning = false;
                    bPreScannning = false;
                    lastKeyTime = System.currentTimeMillis();
                } else if (bShouldReturnKey) {
                    if (actionListener != null) {
                        actionListener.onKeyFound(key);
                    }
                    bShouldReturnKey = false;
                } else {
                    String logMessage = "on discovery and connect item";
                    // A shake-started scan only opens keys that are unexpired and allow opening
                    // without a password. Any other key ends the scan with -3002.
                    if (shakeDiscovery) {
                        if (KeyUtil.isExpried(key)) {
                            bScannning = false;
                            onError(1008, -3002, key);
                            return;
                        }
                        if (!key.openNoPassword) {
                            bScannning = false;
                            onError(1008, -3002, key);
                            return;
                        }
                        logMessage = "Shake shake discoveryed";
                    }
                    LogUtil.debug("MiaodouKeyAgent", logMessage);
                    // A new connection gets its own single retry in onFailed.
                    bConnectedBlueTooth = false;
                    connectKey(key);
                }
            } else {
                LogUtil.error("MiaodouKeyAgent", "Discovery is not a instance of MDVirtualKey");
                // The -2009 error is only raised when a listener exists to receive it.
                if (actionListener != null) {
                    MiaodouKeyAgent.onError(1008, -2009, null);
                }
                bScannning = false;
                bShouldReturnKey = false;
            }
        }

        @Override
        public void onScanFinished() {
            // The scan ended without a usable result. Waiting for scanDevices gives 1009/-2009. An
            // open scan that is still flagged gives 1009/-2009. Otherwise the code is 1008/-2003,
            // and a finished pre-scan is only logged.
            if (bShouldReturnKey) {
                MiaodouKeyAgent.onError(1009, -2009, null);
                bShouldReturnKey = false;
            } else if (actionListener != null) {
                if (bPreScannning) {
                    Log.e("MiaodouKeyAgent", "Error: Is listener inited?");
                } else if (bScannning) {
                    MiaodouKeyAgent.onError(1009, -2009, null);
                } else {
                    MiaodouKeyAgent.onError(1008, -2003, null);
                }
            } else {
                Log.e("MiaodouKeyAgent", "Error: Is listener inited?");
            }
            // Every branch ends by stopping the scan and clearing both scan flags.
            mBleManager.stop();
            bScannning = false;
            bPreScannning = false;
        }

        @Override
        public void onConnected() {
            bPreScannning = false;

            // Type 4 keys write a descriptor first, and their packets go out later from
            // onDescriptorWritten. Other types wait the configured write delay and then write
            // directly.
            if (currentKey != null && currentKey.type == 4) {
                mBleManager.writeDescriptor();
                LogUtil.debug("MiaodouKeyAgent", "Device connected and write begin");
            } else {
                AppUtil.sleep(BleConfig.getWriteDelay());
                LogUtil.debug("MiaodouKeyAgent", "Device connected and write begin");
                dispatchWrite();
            }
        }

        @Override
        public void onFailed(int errorCode) {
            LogUtil.error("MiaodouKeyAgent",
                    "Connect or write error,code:" + errorCode + " had retry " + bConnectedBlueTooth);
            if (!bConnectedBlueTooth && (errorCode == -2004 || errorCode == -2015)) {
                // 连接失败，重连一次
                bConnectedBlueTooth = true;
                bScannning = false;
                bPreScannning = false;
                opening = false;
                LogUtil.debug("MiaodouKeyAgent", "retry connect item!");
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 6000);
                connectKey(currentKey);
                return;
            }
            if (!bPreScannning) {
                MiaodouKeyAgent.onError(1008, errorCode, currentKey);
            }
            mBleManager.stop();
            bScannning = false;
            bPreScannning = false;
        }

        @Override
        public void onDataRead(byte[] bytes, int size) {
            // Every read cancels the timeout, even one that turns out to be null.
            mHandler.removeCallbacks(mRunnable);
            if (bytes == null) {
                LogUtil.error("MiaodouKeyAgent", "Data read error");
                return;
            }
            String message = AppUtil.bytesToHex(bytes);
            // The logged hex is cut to 160 characters, which is 80 bytes.
            LogUtil.debug("MiaodouKeyAgent", "Read message back" + (message.length() > 160 ? message.substring(0, 160) :
                    message));
            // Marks the end of the attempt for the duration in onOpenComplete.
            endTime = System.currentTimeMillis();
            MiaodouKeyAgent.onDataReceived(bytes, size);
        }

        @Override
        public void onDescriptorWritten() {
            Log.i("MiaodouKeyAgent", "BLE write des done");
            // Second step of the type 4 sequence started in onConnected.
            dispatchWrite();
        }

        @Override
        public void onDisconnected() {
            // A partial reply would corrupt the next attempt's parse, so it is dropped along with
            // the connection state.
            resbytes = null;
            mBleManager.clearConnection();
            bScannning = false;
            if (actionListener != null) {
                actionListener.onDisconnected();
            }
        }
    };

    /**
     * Runs on a background thread from init. Each stored id whose file exists is uploaded as a
     * one-element JSON array; ids without a file are removed from the store. num counts existing
     * files and only counts 1 to 99 start an upload. With 120 files, 99 are sent and the other 21
     * keep their ids for a later sync.
     */
    private static synchronized void syncUsageInfo() {
        FileIdStore store = new FileIdStore(mAppContext);
        int num = 0;
        LogUtil.debug("MiaodouKeyAgent", "ids: " + store.getIdsString());
        for (String id : store.getIds()) {
            LogUtil.debug("MiaodouKeyAgent", "id is " + id);
            FileHelper helper = new FileHelper(mAppContext, id);
            if (helper.bIsFileExist()) {
                LogUtil.debug("MiaodouKeyAgent", "sync open door info, file exist: " + helper.bIsFileExist());
                // Uses the same bracketed array form that saveOpenRecord uses for online uploads.
                String jsonString = " [ " + helper.getJsonStringFromFile() + " ] ";
                num++;
                if (num < 100) {
                    UploadLogTask task = new UploadLogTask(mAppContext, null);
                    task.start(new String[]{jsonString, id});
                }
            } else {
                store.removeId(id);
                LogUtil.debug("MiaodouKeyAgent", "File " + id + "not exist");
            }
        }
    }

    /**
     * First-use registration. When the "USED" preference is false, the device info JSON is sent
     * with the current time in milliseconds. The flag is then committed synchronously right after
     * the task starts, so later runs skip this step.
     */
    private static void checkIfNotUsedBefore() {
        SharedPreferences preferences = mAppContext.getSharedPreferences("USED", Context.MODE_PRIVATE);
        boolean bUsed = preferences.getBoolean("USED", false);
        if (!bUsed) {
            String start_time = String.valueOf(System.currentTimeMillis());
            String appKey = readAppKey(mAppContext);
            DeviceInfo deviceInfo = DeviceInfo.create(mAppContext, appKey);
            String jsonMessage = JsonUtil.toJson(deviceInfo);
            LogUtil.debug("MiaodouKeyAgent", jsonMessage);
            RegisterTask task = new RegisterTask(mAppContext, null);
            task.start(new String[]{jsonMessage, start_time});
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("USED", true);
            editor.commit();
        }
    }

    /**
     * Chooses the write method by key type. Types 0 and 3 send one framed packet. Type 4 uses
     * queued writes with response, or paced writes without response, depending on
     * bBleResponseNeeded. Type 5 uses writeCsr with 10 ms gaps. Any other type writes nothing.
     */
    private static void dispatchWrite() {
        if (currentKey != null) {
            LogUtil.info("MiaodouKeyAgent", "！！！send begin " + (System.currentTimeMillis() - startTime));
            switch (currentKey.type) {
                case 0:
                case 3:
                    writeKeyPacket();
                    break;
                case 4:
                    if (bBleResponseNeeded) {
                        writeKeyPacketsWithResponse();
                    } else {
                        writeKeyPacketsWithoutResponse();
                    }
                    break;
                case 5:
                    writeKeyPacketsPaced();
                    break;
            }
        } else {
            LogUtil.info("MiaodouKeyAgent", "Key error");
        }
    }

    private static void writeKeyPacket() {
        // A null open packet sends nothing. An IOException from framing is only logged, so the
        // timeout then ends the attempt.
        byte[] openPacket = MDKeyProtocol.getInstance().buildOpenPacket(currentKey);
        try {
            if (openPacket != null) {
                byte[] writebtyes = NewKeyPacket.createPacket(openPacket);
                mBleManager.write(writebtyes);
            }
        } catch (IOException e) {
            LogUtil.info("MiaodouKeyAgent", e.toString());
        }
    }

    private static void writeKeyPacketsWithResponse() {
        byte[] writeData = MDKeyProtocol.getInstance().buildOpenPacket(currentKey);
        // The packet is sent in 16-byte chunks. For example, a 64-byte packet gives lgt 4 and
        // chunk indices 0 to 3.
        int lgt = writeData.length / 16;
        LogUtil.debug("MiaodouKeyAgent", "write data list size " + lgt);
        // Empties the queue so chunks left from an earlier attempt are not sent with this one.
        mBleManager.clearWriteQueue();
        for (int i = 0; i < lgt; i++) {
            mBleManager.queuePacket(NewKeyPacket.createPerPacket(writeData, i));
        }
        mBleManager.sendQueuedPackets();
    }

    private static void writeKeyPacketsWithoutResponse() {
        byte[] writeData = MDKeyProtocol.getInstance().buildOpenPacket(currentKey);
        int lgt = writeData.length / 16;
        LogUtil.debug("MiaodouKeyAgent", "write data without response, list size " + lgt);
        mBleManager.clearWriteQueue();
        // 每包之间休眠，控制发送速度
        for (int i = 0; i < lgt; i++) {
            mBleManager.writeWithoutResponse(NewKeyPacket.createPerPacket(writeData, i));
            // This blocks the calling thread: four chunks sleep four times the configured delay.
            SystemClock.sleep(BleConfig.getWriteDelay());
        }
        LogUtil.debug("MiaodouKeyAgent", "write data done");
    }

    /**
     * Type 5 path. It sends the same 16-byte chunks through writeCsr and sleeps 10 ms after each
     * one.
     */
    private static void writeKeyPacketsPaced() {
        byte[] writeData = MDKeyProtocol.getInstance().buildOpenPacket(currentKey);
        int lgt = writeData.length / 16;
        for (int i = 0; i < lgt; i++) {
            mBleManager.writeCsr(NewKeyPacket.createPerPacket(writeData, i));
            AppUtil.sleep(10);
        }
    }

    private static void onOpenComplete() {
        Log.i("MiaodouKeyAgent", "on complete");
        LogUtil.debug("MiaodouKeyAgent", "open door done, time spend: " + (endTime - startTime));
        // A slow open is only logged; it is still recorded as a success.
        if (endTime - startTime > 4000L) {
            LogUtil.debug("MiaodouKeyAgent", "Take too much time");
        }
        // An elapsed time above 99999 ms is stored as 0. For example, with startTime left at 0,
        // endTime - startTime equals the whole epoch time in milliseconds.
        if (endTime - startTime > 99999) {
            LogUtil.debug("MiaodouKeyAgent", "Time error, done at " + endTime + " begin at " + startTime);
            saveOpenRecord(0, 0L, 0);
        } else {
            saveOpenRecord(0, endTime - startTime, 0);
        }
        // Clearing opening lets the next openDoor proceed. The timeout was already cancelled in
        // onDataRead.
        opening = false;
        mBleManager.disconnect();

        actionListener.onSuccess(1008, currentKey);
    }

    /**
     * Parses the gathered reply for currentKey. Status "0" reports success through onOpenComplete,
     * "2" reports -2003, an empty status reports -2007, and a missing key reports -3005. Scanning
     * is marked finished whatever the outcome.
     */
    private static void handleParsedStatus() {
        int errorCode = 0;
        if (currentKey != null) {
            String tair = MDKeyProtocol.getInstance().parseOpenResult(resbytes, currentKey);
            LogUtil.debug("MiaodouKeyAgent", "parsing status: " + tair);
            // The buffer is consumed here, so leftover bytes do not reach a later parse.
            resbytes = null;
            if (AppUtil.isNotEmptyString(tair)) {
                if (tair.equals("0")) {
                    if (actionListener != null) {
                        onOpenComplete();
                    } else {
                        LogUtil.error("MiaodouKeyAgent", "Error! is listener inited?");
                    }
                } else if (tair.equals("1") || !tair.equals("2")) {
                    onError(1008, errorCode, currentKey);
                } else {
                    errorCode = -2003;
                    onError(1008, errorCode, currentKey);
                }
            } else {
                errorCode = -2007;
                onError(1008, errorCode, currentKey);
            }
        } else {
            errorCode = -3005;
            Log.e("MiaodouKeyAgent", "Null key error");
            onError(1008, errorCode, currentKey);
        }
        bScannning = false;
    }

    private static String readAppKey(Context context) {
        return readMetaData(context, "MIAODOU_APP_KEY");
    }

    /**
     * Reads a string from the application's manifest meta-data and returns null when the app has
     * no meta-data bundle.
     */
    private static String readMetaData(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            return info.metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            // Reported as 1008/-2008 before returning null.
            onError(1008, -2008, null);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a bare 12-hex-character address into colon form, so "AABBCCDDEEFF" becomes
     * "AA:BB:CC:DD:EE:FF", and characters after the 12th are ignored. Empty input, input shorter
     * than 12, or input that already contains ':' returns null.
     */
    private static String formatMacAddress(String establishMacAddress) {
        StringBuilder sb = new StringBuilder();
        String result = null;
        if (AppUtil.isNotEmptyString(establishMacAddress)) {
            if (establishMacAddress.length() >= 12) {
                if (establishMacAddress.indexOf(":") == -1) {
                    sb.append(establishMacAddress.substring(0, 2));
                    sb.append(":");
                    sb.append(establishMacAddress.substring(2, 4));
                    sb.append(":");
                    sb.append(establishMacAddress.substring(4, 6));
                    sb.append(":");
                    sb.append(establishMacAddress.substring(6, 8));
                    sb.append(":");
                    sb.append(establishMacAddress.substring(8, 10));
                    sb.append(":");
                    sb.append(establishMacAddress.substring(10, 12));
                    result = sb.toString();
                }
            }
        }
        return result;
    }

    /**
     * @param result   0 success, 1 failure
     * @param timeInMS open door time in ms
     * @param extra    error code
     */
    private static void saveOpenRecord(int result, long timeInMS, int extra) {
        // The record id is the current time in milliseconds. When the store refuses the id, the
        // record is not saved at all.
        FileIdStore store = new FileIdStore(mAppContext);
        long time = System.currentTimeMillis();
        String fileID = String.valueOf(time);
        if (!store.addId(fileID)) {
            LogUtil.debug("MiaodouKeyAgent", "Add Open door saved failed");
        } else {
            OpenRecord openRecord = OpenRecord.create(currentKey, result, timeInMS, extra);
            // With a network the record is uploaded at once under its id. Without one it is
            // written to a file named by the id, and syncUsageInfo uploads it on a later init.
            if (AppUtil.isNetworkAvailable(mAppContext)) {
                LogUtil.debug("MiaodouKeyAgent", "Open door saved");
                String jsonString = " [ " + JsonUtil.toJson(openRecord) + " ] ";
                UploadLogTask task = new UploadLogTask(mAppContext, null);
                task.start(new String[]{jsonString, fileID});
            } else {
                FileHelper helper = new FileHelper(mAppContext, fileID);
                helper.SaveLogToLocalDisk(JsonUtil.toJson(openRecord));
            }
        }
    }

    /**
     * Shared failure path. It does nothing while a pre-scan runs or for -2006. Every code except
     * -2028 ends the attempt by clearing opening and cancelling the timeout. With a listener set,
     * both onError overloads are called and a failure record with the code is saved. The link is
     * dropped unless BleConfig keeps connections.
     */
    private static void onError(int functionID, int errorCode, MDVirtualKey failedKey) {
        LogUtil.debug("MiaodouKeyAgent", "onErrorAdapter " + errorCode);
        if (bPreScannning) {
            return;
        }
        if (errorCode == -2006) {
            // 蓝牙连接断开
            LogUtil.debug("MiaodouKeyAgent", "DEVICE_DISCONNECT");
            return;
        }
        if (errorCode != -2028) {
            opening = false;
            mHandler.removeCallbacks(mRunnable);
        }
        if (actionListener != null) {
            actionListener.onError(functionID, errorCode);
            actionListener.onError(functionID, errorCode, failedKey);
            // 保存开门失败记录
            saveOpenRecord(1, 0, errorCode);
        }
        if (!BleConfig.keepConnection()) {
            mBleManager.disconnect();
        }
    }

    private static void setKeyType(MDVirtualKey key) {
        // A null or empty pid, or one without either prefix, gives type 3.
        if (key.pid == null || key.pid.length() == 0) {
            key.type = 3;
        } else {
            if (key.pid.trim().toUpperCase().contains(blePrefixC)
                    || key.pid.trim().toUpperCase().contains(blePrefixH)) {
                key.type = 4;
            } else {
                key.type = 3;
            }
        }
    }

    private static void onDataReceived(byte[] bytes, int size) {
        if (currentKey != null) {
            // Types 0 and 3: the first size bytes of each chunk are appended. Once the buffer is
            // over 8 bytes and its last four bytes read as "95B4" text, the first and last four
            // bytes are stripped and the rest is parsed. For example, a 20-byte buffer keeps bytes
            // 4 to 15, which is 12 bytes.
            switch (currentKey.type) {
                case 0:
                case 3:
                    byte[] subBytes = KeyUtil.subBytes(bytes, 0, size);
                    if (subBytes != null) {
                        resbytes = KeyUtil.add(resbytes, subBytes);
                    }
                    if (resbytes != null && resbytes.length > 8) {
                        byte[] tmp = KeyUtil.subBytes(resbytes, resbytes.length - 4, 4);
                        String str = new String(tmp);
                        if (AppUtil.isNotEmptyString(str) && str.equals("95B4")) {
                            resbytes = KeyUtil.subBytes(resbytes, 4, resbytes.length - 8);
                            handleParsedStatus();
                        }
                    }
                    break;
                case 4:
                case 5:
                    // Types 4 and 5 append the raw chunk. The tair parsed from this latest chunk
                    // decides whether the reply is complete.
                    resbytes = NewKeyPacket.appendPacket(resbytes, bytes);
                    LogUtil.debug("MiaodouKeyAgent", "final parsing resbytes " + AppUtil.bytesToHex(resbytes));
                    if (resbytes != null) {
                        String tair = NewKeyPacket.parsePacketNumberTair(bytes);
                        LogUtil.debug("MiaodouKeyAgent", "Parsed tair" + tair);
                        // Only "FF", "03" or "00" lead to parsing. Any other tair, or a null
                        // buffer, reports -2007.
                        if (AppUtil.isNotEmptyString(tair) && (tair.equals("FF") || tair.equals("03") || tair
                                .equals("00"))) {
                            handleParsedStatus();
                            return;
                        } else {
                            LogUtil.debug("MiaodouKeyAgent", "Parsing failed");
                        }
                    }
                    onError(1008, -2007, currentKey);
                    break;
            }
        }
    }

    /**
     * Starts an open attempt: it marks opening, arms the timeout, fixes the type and records
     * startTime before connecting. A known address connects directly by type; without one the
     * manager scans for the key and connects. If the manager is not ready, it returns with opening
     * still set, and the timeout later ends the attempt with -2022.
     */
    private static void connectKey(MDVirtualKey key) {
        LogUtil.debug("MiaodouKeyAgent", "ConnectItem begin");
        if (opening) {
            warnBusy();
        }
        opening = true;
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, openTimeout);
        setKeyType(key);
        currentKey = key;
        startTime = System.currentTimeMillis();

        switch (key.type) {
            case 0:
            case 3:
                if (!mBleManager.isReady()) {
                    return;
                }
                if (AppUtil.isNotEmptyString(key.address)) {
                    LogUtil.debug("MiaodouKeyAgent", "Connect cj begin");
                    LogUtil.debug("MiaodouKeyAgent", "cj value is " + AppUtil.bytesToHex(MDKeyProtocol.getInstance()
                            .buildOpenPacket(currentKey)));
                    connectCj();
                } else {
                    mBleManager.scanAndConnect(key);
                }
                break;
            case 4:
                if (!mBleManager.isReady()) {
                    return;
                }
                if (AppUtil.isNotEmptyString(key.address)) {
                    LogUtil.debug("MiaodouKeyAgent", "Connect nrf begin");
                    connectNrf();
                } else {
                    mBleManager.scanAndConnect(key);
                }
                break;
            case 5:
                if (!mBleManager.isReady()) {
                    return;
                }
                if (AppUtil.isNotEmptyString(key.address)) {
                    LogUtil.debug("MiaodouKeyAgent", "Connect csr begin");
                    connectCsr();
                } else {
                    mBleManager.scanAndConnect(key);
                }
                break;
            default:
                // For an unknown type nothing connects, and only the armed timeout will end the
                // attempt.
                startTime = 0;
                break;
        }
    }

    /**
     * init runs this on a new thread, so file reads and upload start-up stay off the caller's
     * thread.
     */
    private static Runnable syncKeysTask = new Runnable() {
        @Override
        public void run() {
            MiaodouKeyAgent.syncUsageInfo();
        }
    };
    /**
     * Stops registerBluetooth from running twice. releaseBluetooth clears it.
     */
    private static boolean bluetoothRegistered;

    private static void warnBusy() {
        LogUtil.error("MiaodouKeyAgent", "当前正在开门,请稍候...");
    }

    /**
     * Exceptions, including the NullPointerException when the manager was never created, are
     * swallowed so teardown continues.
     */
    private static void releaseBluetooth() {
        try {
            mBleManager.stop();
            mBleManager.release();
            bluetoothRegistered = false;
        } catch (Exception ignored) {

        }
    }

    private static void connectCj() {
        // The formatted address may be null; it is passed on as is. An IOException is only logged,
        // and the timeout then ends the attempt.
        String address = formatMacAddress(currentKey.address);
        try {
            LogUtil.debug("MiaodouKeyAgent", "connect cj + " + address);
            mBleManager.connectCj(address, currentKey);
        } catch (IOException e) {
            LogUtil.info("MiaodouKeyAgent", e.toString());
        }
    }

    /**
     * Connects only with a formatted address and BLE enabled. When BLE is disabled, -2024 is
     * reported in place of -2001, and the error carries no key.
     */
    private static void connectNrf() {
        String address = formatMacAddress(currentKey.address);
        if (AppUtil.isNotEmptyString(address) && mBLE_enable) {
            mBleManager.connectNrf(address);
            return;
        }

        int errorCode = -2001;
        if (!mBLE_enable) {
            errorCode = -2024;
        }
        onError(1008, errorCode, null);
    }

    private static void connectCsr() {
        String address = formatMacAddress(currentKey.address);
        if (AppUtil.isNotEmptyString(address) && mBLE_enable) {
            mBleManager.connectCsr(address);
            return;
        }

        int errorCode = -2001;
        if (!mBLE_enable) {
            errorCode = -2024;
        }
        onError(1008, errorCode, null);
    }

    public static final int SENSOR_SHAKE = 10;
    /**
     * The single listener for results. Most call sites check it for null, because
     * unregisterMiaodouAgent clears it.
     */
    private static MDActionListener actionListener;
    /**
     * Threshold in m/s² applied to each accelerometer axis separately. The reading includes
     * gravity, so a resting phone shows about 9.8 on one axis, which is below the default 16.
     */
    private static int sensorThreshold = 16;
    /**
     * Shake scans start only when this is true; it defaults to false.
     */
    private static boolean needSensor;
    private static SensorManager sensorManager;
    private static Vibrator vibrator;
    /**
     * Marks a scan started by shaking, so onDiscovered checks expiry and password-free opening
     * before it connects.
     */
    private static boolean shakeDiscovery;
    private static SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // Any single axis over the threshold counts as a shake. With threshold 16, a
                // reading of (3, 17, 9) triggers and (12, 12, 12) does not.
                if ((Math.abs(values[0]) > sensorThreshold || Math.abs(values[1]) > sensorThreshold || Math.abs
                        (values[2]) > sensorThreshold)) {
                    if (opening) {
                        warnBusy();
                    } else {
                        if (TextUtils.isEmpty(sAppKey)) {
                            LogUtil.error("MiaodouKeyAgent", "APP_KEY can not be empty");
                            MiaodouKeyAgent.onError(1008, -1000, null); // APP_KEY不能为空
                            return;
                        }
                        // The scan itself is handed to shakeHandler rather than started inside the
                        // sensor callback.
                        shakeHandler.sendEmptyMessage(1);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    private static Handler shakeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A shake scan starts only when no scan is running, keys exist, the manager is ready
            // and shaking is enabled; it vibrates for 500 ms. Clearing the pre-scan flag first
            // makes a discovery count as a shake open, not a cached key. When no scan is running
            // and shaking is enabled but another condition fails, -2013 is reported.
            if (msg.what == 1) {
                if (keyList == null) {
                    LogUtil.error("MiaodouKeyAgent", "key list is null");
                    return;
                }
                if (bPreScannning) {
                    bPreScannning = false;
                }
                LogUtil.debug("MiaodouKeyAgent", "shake shake in");
                if (!bScannning && keyList != null && keyList.size() > 0 && mBleManager.isReady() && needSensor) {
                    bScannning = true;
                    shakeDiscovery = true;
                    vibrator.vibrate(500);
                    mBleManager.startScan();
                    if (actionListener != null) {
                        actionListener.onScanStart();
                    }
                } else {
                    LogUtil.debug("MiaodouKeyAgent", "shake shake ingroned isScaning ? " + bScannning + " ");
                    if (!bScannning && needSensor) {
                        onError(1008, -2013, null);
                    }
                }
            }
        }
    };
    /**
     * Must be filled by the caller before shaking can start a scan; while it is null, shakes are
     * only logged.
     */
    public static List<MDVirtualKey> keyList;
    /**
     * True from connectKey until success or most errors. Every openDoor overload and the shake
     * path refuse to start while it is set.
     */
    private static boolean opening;
    /**
     * True during the background scan from registerBluetooth. While set, onError reports nothing,
     * and discoveries are cached rather than opened.
     */
    private static boolean bPreScannning;

    public static synchronized void unregisterMiaodouAgent() {
        // 清理
        actionListener = null;
        // mIsInit stays true, so a later init call returns early and does not register the
        // accelerometer again.
        needSensor = false;
        releaseBluetooth();
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);

        }
        if (mBleManager != null) {
            mBleManager.unregister();
        }
    }

    public static void setNeedSensor(Boolean val) {
        needSensor = val;
    }

    public static void setSensorThreshold(int value) {
        sensorThreshold = value;
    }

    public static void setMDActionListener(MDActionListener listener) {
        actionListener = listener;
    }

    /**
     * If a pre-scan is running, it is turned into a visible scan. With bShouldReturnKey unset, its
     * next discovery is connected and opened. Otherwise a key cached within 30 s is returned at
     * once, or a new scan starts that hands the first key to the listener.
     */
    public static void scanDevices() {
        LogUtil.debug("MiaodouKeyAgent", "Scan Device");
        if (bPreScannning) {
            bPreScannning = false;
            shakeDiscovery = false;
            if (actionListener != null) {
                actionListener.onScanStart();
            }
            return;
        }
        if (opening) {
            warnBusy();
        } else {
            if (cachedKey != null && isCachedKeyValid()) {
                LogUtil.debug("MiaodouKeyAgent", "Already got a key!");
                if (actionListener != null) {
                    actionListener.onKeyFound(cachedKey);
                }
            } else {
                bScannning = true;
                bShouldReturnKey = true;
                cachedKey = null;
                LogUtil.debug("MiaodouKeyAgent", "Scan device begin");
                mBleManager.startScan();
                if (actionListener != null) {
                    actionListener.onScanStart();
                }
            }
        }
    }

    /**
     * The broadcast tag is set on every call, but the rest runs once. That covers the application
     * context and manager, the native library, the app key, the background log sync, first-use
     * registration and the accelerometer listener at UI rate.
     */
    public static synchronized void init(Context appContext) {
        Log.w("MiaodouKeyAgent", "Miaodou SDK version " + "1.1.4.160810_1" + " init begin, Package name: " +
                appContext.getPackageName());
        CommonInfo.setBroadCastTag(appContext.getPackageName());
        if (mIsInit) {
            return;
        }
        mAppContext = appContext.getApplicationContext();
        // mBleManager is created only with a non-null application context. The Bluetooth methods
        // that run later depend on it.
        if (mAppContext != null) {
            mBleManager = BleManager.getInstance(mAppContext);
        }
        // 加载so库
        loadNativeLibrary();
        sAppKey = readAppKey(appContext);
        // 同步log
        new Thread(syncKeysTask).start();
        checkIfNotUsedBefore();
        // 处理摇一摇
        sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        startTime = endTime = 0;
        mIsInit = true;
    }

    /**
     * getSurprise contacts the server only while this is true.
     */
    public static void setNeedSurprise(boolean needSurprise) {
        bNeedSurprise = needSurprise;
    }

    public static boolean checkBluetoothExist() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean checkBluetoothEnable() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        return bt != null && bt.isEnabled();
    }

    public static void enableToast() {
        CommonInfo.bToastNeed = true;
    }

    public static void disableToast() {
        CommonInfo.bToastNeed = false;
    }

    /**
     * The key found by the pre-scan. scanDevices returns it while isCachedKeyValid holds.
     */
    protected static MDVirtualKey cachedKey;
    private static boolean bShouldReturnKey;

    /**
     * A key found at time t is still valid at t + 25 s and is replaced by a new scan at t + 31 s.
     */
    private static boolean isCachedKeyValid() {
        return System.currentTimeMillis() - lastKeyTime <= 30 * 1000;
    }

    private static long lastKeyTime;

    private static boolean bNeedSurprise;
    /**
     * 为true时写入需要回应；为false时写入不需要回应，通过每包之间线程休眠控制发送速度<a/>
     */
    public static boolean bBleResponseNeeded = true;

    /**
     * 获取奖励的结果
     *
     * @param token
     * @param timeStamp
     * @param sign
     */
    public static void getSurprise(String token, String timeStamp, String sign) {
        // Sends token, timeStamp and sign in that order. The result arrives through
        // taskDoneCallback.
        if (bNeedSurprise) {
            SurpriseTask task = new SurpriseTask(mAppContext, null, taskDoneCallback);
            task.start(new String[]{token, timeStamp, sign});
        } else {
            LogUtil.debug("MiaodouKeyAgent", "Promotion not needed");
        }
    }


    /**
     * Set only after a successful load, so a failed load can be tried again.
     */
    private static volatile boolean libraryLoaded = false;

    /**
     * 注册蓝牙<a/>
     *
     * @param activity
     */
    public static void registerBluetooth(Activity activity) {
        LogUtil.debug("MiaodouKeyAgent", "Reg bt begin");
        // Runs once until releaseBluetooth. When the adapter is off, the user is asked to enable
        // it with request code 1028, but setup goes on without waiting for the answer. Needs init
        // first, because it uses mBleManager.
        if (bluetoothRegistered) {
            return;
        }
        BluetoothAdapter blueToothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (blueToothAdapter != null && !blueToothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(intent, 1028);
        }
        mBleManager.initialize();
        mBleManager.register();
        mBleManager.setListener(bleListener);
        // Stops any scan already in progress before the pre-scan begins.
        mBleManager.stop();
        bluetoothRegistered = true;

        // 预先扫描设备
        startPreScan();
    }

    private static void startPreScan() {
        // Both flags are set, so the shake handler sees a scan running and onDiscovered caches the
        // key.
        bPreScannning = true;
        bScannning = true;
        LogUtil.debug("MiaodouKeyAgent", "preScan device ");
        mBleManager.startScan();
    }

    /**
     * Splits the QR data on "&#" and needs at least 7 fields. Field 0 is id, 1 is time, 2 is
     * server_ssid, 5 is address and 6 is pid; fields 3 and 4 go through NativeCryptUtil.b with
     * getDBKey(id). With fewer fields, only the user fields are set. An exception leaves the key
     * partly filled and not marked invalid.
     */
    public static synchronized MDVirtualKey makeVirtualKey(Context context, String userId, String name,
                                                           String community, String doorServerQrData) {
        MDVirtualKey key = new MDVirtualKey();
        if (AppUtil.isNotEmptyString(doorServerQrData)) {
            String[] qrDataElements = doorServerQrData.split("&#");
            key.userId = userId;
            key.name = name;
            key.community = community;
            if (qrDataElements.length >= 7) {
                try {
                    key.id = qrDataElements[0];
                    key.address = qrDataElements[5];
                    key.server_ssid = qrDataElements[2];
                    key.server_id = NativeCryptUtil.b(MDVirtualKey.getDBKey(key.id), qrDataElements[3]);
                    key.dataPassword = NativeCryptUtil.b(MDVirtualKey.getDBKey(key.id), qrDataElements[4]);
                    key.time = qrDataElements[1];
                    key.id2 = key.getID2();
                    key.appKey = sAppKey;
                    key.appPackage = context.getPackageName();
                    key.pid = qrDataElements[6];
                    setKeyType(key);
                    LogUtil.info("MiaodouKeyAgent", "key id: " + key.pid + " type: " + key.type);
                    // Today as year*10000 + (month+1)*100 + day, in the same numeric form as
                    // key.time. The key becomes invalid only when today's number is greater, so it
                    // still opens on the day it equals key.time.
                    int dateNumber = Calendar.getInstance().get(Calendar.YEAR) * 10000 + (Calendar.getInstance().get
                            (Calendar.MONTH) + 1) * 100 + Calendar.getInstance().get(Calendar.DATE);
                    if (key.time != null) {
                        if (dateNumber > Integer.valueOf(key.time)) {
                            key.invalid = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return key;
    }

    public static synchronized void openDoor(Context context, String userId, String name, String community, String
            doorServerQrData) {
        // The QR overload also requires init and no attempt in progress. A key that makeVirtualKey
        // marked invalid reports -2018 without any Bluetooth work.
        if (!mIsInit) {
            Log.e("MiaodouKeyAgent", "ERROR:Is sdk initialized?");
            return;
        }
        if (opening) {
            warnBusy();
            return;
        }
        MDVirtualKey key = makeVirtualKey(context, userId, name, community, doorServerQrData);
        LogUtil.debug("MiaodouKeyAgent", " synchronized open door begin");
        if (!key.invalid) {
            openDoor(key);
        } else {
            MiaodouKeyAgent.onError(1008, -2018, key);
        }
    }

    public static void openDoor(MDVirtualKey key, boolean needSurprise) {
        if (!mIsInit) {
            Log.e("MiaodouKeyAgent", "ERROR:Is sdk initialized?");
            return;
        }
        if (opening) {
            warnBusy();
            return;
        }
        // Delegates to openDoor(key), then stores needSurprise for later getSurprise calls.
        openDoor(key);
        bNeedSurprise = needSurprise;
    }

    public static void openDoor(MDVirtualKey key) {
        // A null key reports -3005 before the init check. After that the checks run in order:
        // init, busy, app key (-1000), expiry (-2018), adapter present, adapter enabled (-2002)
        // and address (-2001).
        if (key == null) {
            onError(1008, -3005, null);
            return;
        }
        if (!mIsInit) {
            Log.e("MiaodouKeyAgent", "ERROR:Is sdk initialized?");
            return;
        }
        if (opening) {
            warnBusy();
            return;
        }
        LogUtil.debug("MiaodouKeyAgent", "Open door");
        // Clearing these flags makes discoveries during this attempt go down the plain open path.
        bPreScannning = false;
        shakeDiscovery = false;
        setKeyType(key);
        // currentKey is set before the checks, so failure records and callbacks refer to this key.
        currentKey = key;
        LogUtil.info("MiaodouKeyAgent", "Opendoor begin,key id: " + currentKey.pid + " type: " + currentKey.type);
        if (TextUtils.isEmpty(sAppKey)) {
            LogUtil.error("MiaodouKeyAgent", "APP_KEY can not be empty");
            onError(1008, -1000, key); // APP_KEY不能为空
            return;
        }
        if (MDNativeKeyUtil.isExpried(key)) {
            onError(1008, -2018, key); // 密钥已过期
            return;
        }
        // A missing adapter reports -2019 and returns.
        if (!checkBluetoothExist()) {
            onError(1008, -2019, null);
            return;
        }
        int result = 0;
        if (checkBluetoothEnable()) {
            if (TextUtils.isEmpty(key.address)) {
                LogUtil.error("MiaodouKeyAgent", "target device's mac address is empty");
                result = -2001;
            } else {
                // A fresh open gets its own single reconnect in onFailed.
                bConnectedBlueTooth = false;
                connectKey(key);
                return;
            }
        } else {
            LogUtil.error("MiaodouKeyAgent", "device's bluetooth not open");
            result = -2002;
        }

        onError(1008, result, key);
    }

    /**
     * 设置是否使用BLE扫描方式过滤设备
     *
     * @param bleScan
     */
    public static void setBleScan(boolean bleScan) {
        // Sets a static switch on BluetoothScan for whether BLE scanning is used to filter
        // devices.
        BluetoothScan.bleScan = bleScan;
    }

    /**
     * 加载so库<a/>
     */
    private static void loadNativeLibrary() {
        // Loads the native library at most once per process.
        if (libraryLoaded) {
            return;
        }

        try {
            System.loadLibrary("miaodou_key_1");
            libraryLoaded = true;
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to each SurpriseTask started by getSurprise, so its result reaches the listener.
     */
    private static SurpriseTask.TaskCallback taskDoneCallback = new SurpriseTask.TaskCallback() {
        @Override
        public void onTaskDone(Object object) {
            LogUtil.debug("MiaodouKeyAgent", "on task done");
            // The task result is expected to be a List. It is dropped if actionListener was
            // cleared before the task finishes.
            List result = (List) object;
            if (actionListener != null) {
                actionListener.onSurpriseResult(result);
            }
        }
    };
}
