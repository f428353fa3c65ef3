/*
 * Coordinates Bluetooth key access as a lazily created singleton. initBluetooth builds the
 * scanner, the BluetoothHandler and the BluetoothService, and on devices with BLE it binds the NRF
 * and CSR UART services; their ServiceConnection callbacks store and initialize those services
 * once binding completes. registerReceiver routes GATT, adapter and result broadcasts into the
 * same handler, which turns message codes into calls on the shared static listener. initBluetooth
 * must run before scanning, registering the receiver or writing, because those methods use the
 * fields it sets. Commands queued with addPendingWrite stay until writePending passes them to the
 * NRF service or clearPending empties them.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CommonInfo;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.BtCommand;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.CommandCallback;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.CommandQueue;
import com.dalretec.miaodou.sdk.core.bluetooth.BtCommandQueue.MsgDef;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BluetoothManager {
    /**
     * Created once by getInstance from the first Context passed; later calls return the same
     * object and ignore their argument.
     */
    private static BluetoothManager instance;
    /**
     * Static so the static nested BluetoothHandler can reach it without a manager reference;
     * setListener replaces it for every caller at once.
     */
    private static BluetoothListener listener;
    private BluetoothHandler handler;
    private BluetoothService service;
    private BluetoothScan scan;

    private Context context;

    private BluetoothLeBroadcastReceiver receiver;

    private NRFUartService nrfService;

    private CSRUartService csrService;
    /**
     * Accumulates commands in arrival order; writePending hands the whole list to the NRF service
     * in one call, and only clearPending empties it.
     */
    private List<byte[]> pendingWrites = new ArrayList<byte[]>();

    /**
     * Binding is asynchronous, so nrfService stays null until nrfConnection.onServiceConnected
     * runs; a connectNrf call before that reports error -2023.
     */
    private void bindNrfService() {
        Logger.debug("MDBluetoothManager", "NRF init begin");
        Intent bindIntent = new Intent(context, NRFUartService.class);
        context.bindService(bindIntent, nrfConnection, Context.BIND_AUTO_CREATE);
    }

    private void bindCsrService() {
        Intent bindIntent = new Intent(context, CSRUartService.class);
        context.bindService(bindIntent, csrConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Rebuilt on each registerReceiver call. NRF actions carry the app-specific prefix from
     * CommonInfo.getBroadcastTag(), while the CSR actions use fixed names. IO_FINISHED_MSG is the
     * action sendBroadcast emits, so finished results come back through this receiver.
     */
    private IntentFilter buildIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_CONNECTED");
        Logger.debug("MDBluetoothManager", CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_CONNECTED");
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_DATA_AVAILABLE");
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.DEVICE_DOES_NOT_SUPPORT_UART");
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.GATT_SERVICE_ERROR");
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_CONNECTED_FAILED");
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_WRITE_DATA_FAILED");
        intentFilter.addAction(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_WRITE_DES_DONE");

        //加入CSR的receier监视
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.hm.csrUART.ACTION_DATA_AVAILABLE");

        //设备断开链接
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        //结果通知
        intentFilter.addAction("IO_FINISHED_MSG");

        //BL状态改变
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        return intentFilter;
    }

    /**
     * Remember the target of the latest enqueueConnect call; they are overwritten even when that
     * command is not enqueued.
     */
    String deviceAddress = null;
    MDVirtualKey deviceKey = null;

    private BluetoothManager(Context context) {
        this.context = context;
    }

    public static BluetoothManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothManager(context);
        }
        return instance;
    }

    public BluetoothService getService() {
        return service;
    }

    public void setListener(BluetoothListener listener) {
        BluetoothManager.listener = listener;
    }

    /**
     * Depends on initBluetooth having created scan and handler; before that, scan is null and this
     * call throws.
     */
    public void startDiscovery(MDVirtualKey key) {
        scan.doDiscovery(handler, key);
    }

    /**
     * Connects only after the NRF service is bound and the address passes AppUtil.isValidAddress.
     * Otherwise the listener, if any, gets -2023 and no connection is attempted.
     */
    public void connectNrf(String deviceAddress) {
        Logger.debug("MDBluetoothManager", "NRF connect begin " + deviceAddress);
        if ((nrfService != null) && (AppUtil.isValidAddress(deviceAddress))) {
            Logger.debug("MDBluetoothManager", "NRF service.connect");
            nrfService.connect(deviceAddress);
        } else {
            if (listener != null) {
                listener.onError(-2023);
            }
            Logger.debug("MDBluetoothManager", "Did NRF Service had  being added to manifest? ");
        }
    }

    /**
     * prepare() runs before the checks, so its IOException reaches the caller even for a null key
     * or a bad address. The command joins the CommandQueue singleton only when the key is non-null
     * and the address is valid; otherwise a warning is logged and nothing is queued.
     */
    public void enqueueConnect(String address, MDVirtualKey key) throws IOException {
        this.deviceAddress = address;
        this.deviceKey = key;
        BtCommand command = new BtCommand(address, key);
        command.prepare();
        if (key != null && AppUtil.isValidAddress(address)) {
            CommandQueue.getInstance().enqueue(command);
        } else {
            Log.w("MDBluetoothManager", "No key matched the given device!");
        }
    }

    /**
     * Writes through BluetoothService rather than either UART service, so it needs initBluetooth
     * to have run.
     */
    public void write(byte[] msg) throws IOException {
        service.write(msg);
    }

    /**
     * mBLE_enable is only ever set to true here, never reset. Its value decides whether both UART
     * services are bound, and stopServices checks the same flag before unbinding.
     */
    public void initBluetooth() {
        Logger.debug("MDBluetoothManager", "initBluetooth");
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MiaodouKeyAgent.mBLE_enable = true;
        }
        scan = BluetoothScan.getInstance(context);
        handler = new BluetoothHandler(this);
        service = new BluetoothService(context, handler);
        Logger.debug("MDBluetoothManager", "is ble enable " + MiaodouKeyAgent.mBLE_enable);
        if (MiaodouKeyAgent.mBLE_enable) {
            Logger.debug("MDBluetoothManager", "mBLE_enable init begin");
            bindNrfService();
            bindCsrService();
        }
    }

    public void connectCsr(String deviceAddress) {
        if ((csrService != null) && (AppUtil.isValidAddress(deviceAddress))) {
            Logger.debug("MDBluetoothManager", "connectcsr");
            csrService.connect(deviceAddress);
        } else {
            if (listener != null) {
                listener.onError(-2023);
            }
            Log.e("MDBluetoothManager", "Did csrService had being added to manifest?");
        }
    }

    /**
     * Calls the NRF service directly, so it needs a completed binding; nrfService is null before
     * onServiceConnected and after disconnect or stopServices.
     */
    public void writeNrf(byte[] cmd) {
        nrfService.writeRXCharacteristicItem(cmd);
    }

    public void addPendingWrite(byte[] cmd) {
        pendingWrites.add(cmd);
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each call makes a new receiver and overwrites the field, so only the latest one can be
     * unregistered later. From Android 13 (TIRAMISU) it is registered as RECEIVER_NOT_EXPORTED,
     * which accepts broadcasts from this app only, the same scope that sendBroadcast targets with
     * setPackage.
     */
    public void registerReceiver() {
        receiver = new BluetoothLeBroadcastReceiver(handler);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, buildIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, buildIntentFilter());
        }
    }

    public void writeCsr(byte[] buffer) {
        csrService.writeValues(buffer);
    }

    /**
     * Exceptions such as unregistering a receiver that is not registered are printed and
     * swallowed. The field is not cleared, so a second call attempts the same unregister again.
     */
    public void unregisterReceiver() {
        try {
            if (receiver != null)
                context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The service becomes usable only here, after the binder is unwrapped and initialize() has
     * run; the methods that guard with a null check rely on this field.
     */
    protected ServiceConnection nrfConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            Logger.debug("MDBluetoothManager", "NFR connection call back, service init");
            nrfService = ((NRFUartService.LocalBinder) rawBinder).getService();
            nrfService.initialize();
        }

        // Clearing the reference makes connectNrf report -2023 and the null-guarded calls skip the
        // NRF service until it binds again.
        public void onServiceDisconnected(ComponentName classname) {
            nrfService = null;
        }
    };

    protected ServiceConnection csrConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName classname, IBinder rawBinder) {
            csrService = ((CSRUartService.CsrBinder) rawBinder).getService();
            csrService.initialize();
        }

        public void onServiceDisconnected(ComponentName classname) {
            csrService = null;
        }
    };

    public void startService() {
        if (service != null)
            service.start();
    }

    /**
     * Calls close() on whichever of the two UART services is currently bound and skips any that is
     * null.
     */
    public void closeServices() {
        if (nrfService != null)
            nrfService.close();
        if (csrService != null)
            csrService.close();
    }

    public void resetServices() {
        if (nrfService != null)
            nrfService.reset();
        if (csrService != null)
            csrService.close();
    }

    /**
     * Unbinds both connections only under the same BLE flag that initBluetooth used to bind them,
     * then stops each bound service and drops its reference.
     */
    public void stopServices() {
        if (MiaodouKeyAgent.mBLE_enable) {
            context.unbindService(nrfConnection);
            if (nrfService != null) {
                nrfService.stopSelf();
                nrfService = null;
            }

            context.unbindService(csrConnection);
            if (csrService != null) {
                csrService.stopSelf();
                csrService = null;
            }

        }
    }

    public void enableNotification() {
        if (nrfService != null)
            nrfService.enableTXNotification();
    }

    public void startScan() {
        scan.doDiscovery(handler);
    }

    public void disconnectAll() {
        if (nrfService != null)
            nrfService.disconnect();
        if (csrService != null)
            csrService.disconnect();
    }

    //对等待指令进行处理
    public void writePending() {
        nrfService.writeRXCharacteristic(pendingWrites);
    }

    public void clearPending() {
        if (this.pendingWrites != null)
            this.pendingWrites.clear();
    }


    /**
     * Runs on the Looper of the thread that created it in initBluetooth. It forwards each message
     * to the static listener and keeps the manager only so that finished IO results can be
     * rebroadcast.
     */
    public static class BluetoothHandler extends Handler {
        BluetoothManager manager;

        public BluetoothHandler(BluetoothManager manager) {
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 2 and 10000 carry received bytes in obj and a number in arg1. Code 1 selects
            // its event from arg1, and codes 1001 and 1002 pass a result object or signal
            // completion. Codes 10001 to 10007 report connection, disconnection, errors and write
            // completion. Any other code is ignored.
            switch (msg.what) {
                case 2:
                    if (listener != null) {
                        try {
                            listener.onDataReceived((byte[]) msg.obj, msg.arg1);
                        } catch (IOException e) {
                            listener.onError(-2017);
                        }
                    }
                    break;
                case 1:
                    // Inside code 1, arg1 3 means connected, 4 reports error -2004, and 5 means
                    // disconnected; other arg1 values do nothing.
                    switch (msg.arg1) {
                        case 3:
                            if (listener != null) {
                                try {
                                    listener.onConnected();
                                } catch (IOException e) {
                                    listener.onError(0);
                                }
                            }
                            break;
                        case 4:
                            if (listener != null) {
                                Logger.debug("MDBluetoothManager", "STATE_NOT_CONNECTED");
                                listener.onError(-2004);
                            }
                            break;
                        case 5:
                            if (listener != null)
                                listener.onDisconnected();
                            break;
                    }
                    break;
                case 1001:
                    if (listener != null)
                        listener.onResult(msg.obj);
                    break;
                case 1002:
                    if (listener != null)
                        listener.onComplete();
                    break;
                // The same data path as code 2, except that an IOException from the listener is
                // reported as a disconnection instead of error -2017.
                case 10000:
                    if (listener != null) {
                        try {
                            listener.onDataReceived((byte[]) msg.obj, msg.arg1);
                        } catch (IOException e) {
                            listener.onDisconnected();
                        }
                    }
                    break;
                case 10001:
                    if (listener != null) {
                        try {
                            listener.onConnected();
                        } catch (IOException e) {
                            listener.onError(0);
                        }
                    }
                    break;
                case 10002:
                    if (listener != null) {
                        Logger.debug("MDBluetoothManager", "Listener.disconnected");
                        listener.onDisconnected();
                    } else
                        Logger.warn("MDBluetoothManager", "No listener");
                    break;
                case 10003:
                    if (listener != null) {
                        Logger.debug("MDBluetoothManager", "Not connected because service not found!");
                        listener.onError(-2015);
                    } else
                        Logger.warn("MDBluetoothManager", "No listener");
                    break;
                case 10005:
                    if (listener != null) {
                        Logger.debug("MDBluetoothManager", "Connect failed!");
                        listener.onError(-2004);
                    } else
                        Logger.warn("MDBluetoothManager", "No listener");
                    break;
                case 10006:
                    if (listener != null) {
                        Logger.debug("MDBluetoothManager", "Write failed!");
                        listener.onError(-2027);
                    } else
                        Logger.warn("MDBluetoothManager", "No listener");
                    break;
                case 10007:
                    if (listener != null)
                        listener.onWriteComplete();
                    break;
                // Code 9999998 is not logged; other codes are logged before the callback runs.
                // Exceptions from the callbacks are printed rather than thrown. Elapsed time is
                // measured from the callback's nanoTime start and converted to whole milliseconds:
                // a start of 1,000,000,000 ns and a current time of 1,250,400,000 ns gives the
                // string "250". The finally block rebroadcasts the error message with arg1 even
                // when the callbacks fail.
                case 9999999:
                    MsgDef.IOFinishedResult message = (MsgDef.IOFinishedResult) msg.obj;
                    try {
                        if (message.errcode != 9999998) {
                            Logger.debug("MDBluetoothManager", "传感器返回信息:" + message.errcode);
                        }
                        try {
                            message.getOpenDoorPair().getCallback().onFinished(message.getErrmsg());
                            //统计时间信息
                            CommandCallback callback = message.getOpenDoorPair().getCallback();
                            if (callback != null) {
                                callback.onElapsedTime("" + TimeUnit.MILLISECONDS.convert(System.nanoTime() - callback.getStartTime(), TimeUnit.NANOSECONDS));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                        manager.sendBroadcast(message.getErrmsg(), "IO_FINISHED_MSG", msg.arg1);
                    }
                    break;
            }
        }

    }

    /**
     * Delivery is limited to this app's package. The text goes in the "MSG" extra and the type
     * number in "NUM", where the receiver registered with IO_FINISHED_MSG can read them.
     */
    private void sendBroadcast(String msg, String destaction, int type) {
        Intent broadcastIntent = new Intent(destaction);
        broadcastIntent.setPackage(context.getPackageName());
        broadcastIntent.putExtra("MSG", msg);
        broadcastIntent.putExtra("NUM", type);
        context.sendBroadcast(broadcastIntent);
    }


}
