/*
 * Runs one Bluetooth LE GATT connection to a UART-style peripheral as a bound Android service,
 * sends data to it in chunks and reports every event as a broadcast limited to this app's package.
 * Callers bind through LocalBinder, call initialize() to get the adapter, then connect(address).
 * The GATT callback updates shared flags, repeats service discovery after a connect, and
 * broadcasts connect, discover, disconnect and data actions, each prefixed with
 * CommonInfo.getBroadcastTag(). Once services are found, enableTXNotification subscribes to the TX
 * characteristic, and writeRXCharacteristic queues byte chunks that are written one at a time as
 * each write callback reports success.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CommonInfo;
import com.dalretec.miaodou.sdk.common.util.LogUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class NRFUartService extends Service {
	private static final String LOG_TAG = "NRFUartService";
	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	private String deviceAddress;
	private BluetoothGatt bluetoothGatt;
	/**
	 * Holds BluetoothProfile state constants; the initial 0 equals STATE_DISCONNECTED. connect
	 * sets it to STATE_CONNECTING and the callback sets it to connected or disconnected.
	 */
	private int connectionState = 0;
	private BluetoothDevice bluetoothDevice;
	/**
	 * Set on the first STATE_CONNECTED callback after each connect. On disconnect it tells a
	 * dropped link apart from an attempt that never connected.
	 */
	private boolean connected = false;
	/**
	 * Re-entrancy guard: a notification that arrives while the previous one is still being
	 * broadcast is dropped.
	 */
	private boolean notifyPending = false;
	/**
	 * While true, read results are dropped; each connect resets it to false.
	 */
	private boolean readDisabled = false;
	/**
	 * Ensures that only the first disconnected callback per connect attempt broadcasts and closes
	 * the gatt.
	 */
	private boolean disconnectHandled = false;
	/**
	 * Public and static. Cleared when connect builds a new gatt; set again only by the disconnect
	 * callback when it closes the gatt, not by close().
	 */
	public static boolean isClosed = true;

	/**
	 * Static, so it is shared across instances. Cleared by connect and by the connected callback;
	 * set by onServicesDiscovered whatever the status.
	 */
	private static boolean servicesDiscovered = false;

	/**
	 * Milliseconds between acknowledged writes. It replaces BleConfig.getWriteInterval() only when
	 * debug logging is on and the value is not 80, so with the default 80 the BleConfig interval
	 * is always used.
	 */
	private static int writeDelay = 80;
	/**
	 * Milliseconds before the first discovery attempt and between retries.
	 */
	private static int discoverInterval = 1000;
	private static int connectTimeout = 600;
	private static int reconnectTimeout = 600;
	// Test switch: close the existing gatt before a new connection
	private static boolean gattCloseFirst = false;

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the service, so the
	 * discovery retries run on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Retry loop: it calls discoverServices and reposts itself every discoverInterval, whether or
	 * not the call started, until onServicesDiscovered removes it. It stops by itself only when
	 * the gatt is null.
	 */
	Runnable discoverServicesRunnable = new Runnable() {
		@Override
		public void run() {
			LogUtil.debug(LOG_TAG, "DiscoverServices begin");
			if (bluetoothGatt != null) {
				boolean servicesStarted = bluetoothGatt.discoverServices();
				if (!servicesStarted) {
					LogUtil.debug(LOG_TAG, "discoverServices return false");
					if (bluetoothGatt.getDevice().getBondState() != BluetoothDevice.BOND_BONDING) {
						LogUtil.warn(LOG_TAG, "BluetoothDevice.BOND_BONDING");
					}
				} else {
					LogUtil.debug(LOG_TAG, "DiscoverServices return true");
				}
				handler.postDelayed(this, discoverInterval);
			} else {
				LogUtil.warn(LOG_TAG, "Gatt is null!");
			}
		}
	};

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
											BluetoothGattCharacteristic characteristic) {
			LogUtil.debug(LOG_TAG, "onCharacteristic changed");
			// The broadcast is sent synchronously between the set and the reset, so only a
			// callback that overlaps a broadcast in progress is skipped.
			if (notifyPending) {
				return;
			}
			notifyPending = true;
			broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic);
			notifyPending = false;
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
										 BluetoothGattCharacteristic characteristic, int status) {
			if (readDisabled) {
				return;
			}
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic);
				LogUtil.debug(LOG_TAG, "onCharacteristic read GATT success");
			} else {
				LogUtil.debug(LOG_TAG, "onCharacteristic read GATT failed");
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
										  BluetoothGattCharacteristic characteristic, int status) {
			LogUtil.debug(LOG_TAG, "onCharacteristicWrite, status: " + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// A null or empty queue means the chunk just acknowledged was the last one, or
				// that nothing was queued.
				if (pendingData == null) {
					return;
				}
				if (pendingData.size() == 0) {
					return;
				}
				// With write responses, the callback sleeps between chunks and blocks the callback
				// thread. Example with 3 chunks: writeRXCharacteristic starts #0 and removes it (2
				// left); each success callback then starts the next, (1 left), (0 left); the final
				// callback returns at the size check.
				if (MiaodouKeyAgent.bBleResponseNeeded) {
					if (LogUtil.isDebug() && writeDelay != 80)
						SystemClock.sleep(writeDelay);
					else
						SystemClock.sleep(BleConfig.getWriteInterval());
					writeNextItem();
					LogUtil.debug(LOG_TAG, "GATT_WRITE_SUCCESS,move to next");
				} else {
					LogUtil.debug(LOG_TAG, "GATT_WRITE_SUCCESS!");
					writeNextItem();
				}
			} else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
				LogUtil.debug(LOG_TAG, "GATT_WRITE_NOT_PERMITTED");
			} else {
				LogUtil.debug(LOG_TAG, "Write failed , Status is " + status);
			}
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
											int newState) {
			LogUtil.debug(LOG_TAG, "onConnectionStateChange: " + status + " to " + newState);
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				// A repeated connected callback is ignored so that discovery is not scheduled
				// twice.
				if (connected == true) {
					return;
				}
				connected = true;
				connectionState = BluetoothProfile.STATE_CONNECTED;
				broadcastAction(ACTION_GATT_CONNECTED);
				LogUtil.debug(LOG_TAG, "Connected");
				if (bluetoothGatt != null) {
					// Cleared before discovery is scheduled, so a drop before discovery finishes
					// reports ACTION_GATT_SERVICE_ERROR.
					servicesDiscovered = false;
					handler.postDelayed(discoverServicesRunnable,
							discoverInterval);
				} else {
					LogUtil.warn(LOG_TAG, "On connect but gatt is null");
				}
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				connectionState = BluetoothProfile.STATE_DISCONNECTED;
				if (disconnectHandled) {
					return;
				}
				disconnectHandled = true;
				LogUtil.debug(LOG_TAG, "Disconnected from GATT server." + connected
						+ servicesDiscovered);
				// Example: never connected gives CONNECT_FAILED; connected but no discovery
				// callback gives SERVICE_ERROR; connected and discovery done gives DISCONNECTED.
				broadcastAction(connected ? (servicesDiscovered ? ACTION_GATT_DISCONNECTED
						: ACTION_GATT_SERVICE_ERROR) : ACTION_GATT_CONNECT_FAILED);
				// Without quick reconnect, the gatt is closed here so the next connect builds a
				// fresh one. With quick reconnect it stays open so connect() can reuse it through
				// gatt.connect(). The field is not nulled either way.
				if (!BleConfig.isQuickReconnect()) {
					if (bluetoothGatt != null) {
						bluetoothGatt.close();
						isClosed = true;
						LogUtil.info(LOG_TAG, "Gatt close!");
					} else {
						LogUtil.info(LOG_TAG,
								"QuickReconnectDevice get Null gatt!");
					}
				}
			} else {
				LogUtil.debug(LOG_TAG, "onConnectionStateChange code" + newState);
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
									  BluetoothGattDescriptor descriptor, int status) {
			LogUtil.debug(LOG_TAG, "onDescriptorWrite: " + status);
			// DONE is broadcast whatever the status, so receivers cannot tell success from
			// failure.
			broadcastAction(ACTION_WRITE_DES_DONE);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// Set before the status check so that a failed discovery still counts as discovered
			// when a later disconnect is classified. Removing the runnable stops the retries.
			servicesDiscovered = true;
			handler.removeCallbacks(discoverServicesRunnable);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				LogUtil.info(LOG_TAG, "mBluetoothGatt service get");
				broadcastAction(ACTION_GATT_SERVICES_DISCOVERED);
			} else {
				LogUtil.info(LOG_TAG, "onServicesDiscovered received: " + status);
				broadcastAction(ACTION_GATT_SERVICE_ERROR);
			}
		}
	};

	/**
	 * Action constants are suffixes; the tag prefix and setPackage keep the broadcast inside this
	 * app's package.
	 */
	private void broadcastAction(final String action) {
		String realAction = CommonInfo.getBroadcastTag() + action;
		LogUtil.debug(LOG_TAG, "Broadcat: " + realAction);
		final Intent intent = new Intent(realAction);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	private void broadcastCharacteristic(final String action,
									 final BluetoothGattCharacteristic characteristic) {

		String realAction = CommonInfo.getBroadcastTag() + action;
		LogUtil.debug(LOG_TAG, "Broadcat: " + realAction);
		final Intent intent = new Intent(realAction);
		intent.setPackage(getPackageName());
		// Only TX characteristic values are attached as EXTRA_DATA; other characteristics are
		// broadcast with no payload.
		if (TX_CHAR_UUID.equals(characteristic.getUuid())) {
			LogUtil.verbose(LOG_TAG,
					"Received TX: " + AppUtil.bytesToHex(characteristic.getValue()));
			intent.putExtra(EXTRA_DATA, characteristic.getValue());
		}
		sendBroadcast(intent);
	}

	/**
	 * Suffixes appended to CommonInfo.getBroadcastTag(), so receivers must register with the same
	 * prefix. EXTRA_DATA is used as-is, without a prefix.
	 */
	public static final String ACTION_GATT_CONNECT_FAILED = ".md.NRF.ACTION_GATT_CONNECTED_FAILED";
	public static final String ACTION_GATT_CONNECTED = ".md.NRF.ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = ".md.NRF.ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = ".md.NRF.ACTION_GATT_SERVICES_DISCOVERED";

	public static final String ACTION_GATT_SERVICE_ERROR = ".md.NRF.GATT_SERVICE_ERROR";

	public static final String ACTION_DATA_AVAILABLE = ".md.NRF.ACTION_DATA_AVAILABLE";
	public static final String EXTRA_DATA = "com.md.NRF.EXTRA_DATA";
	public static final String DEVICE_DOES_NOT_SUPPORT_UART = ".md.NRF.DEVICE_DOES_NOT_SUPPORT_UART";

	public static final String ACTION_WRITE_DES_DONE = ".md.NRF.ACTION_WRITE_DES_DONE";
	public static final String ACTION_WRITE_DATA_FAILED = ".md.NRF.ACTION_WRITE_DATA_FAILED";

	/**
	 * Standard 16-bit Bluetooth SIG UUIDs expanded on the base UUID. enableTXNotification writes
	 * to CCCD, the Client Characteristic Configuration descriptor.
	 */
	public static final UUID TX_POWER_UUID = UUID
			.fromString("00001804-0000-1000-8000-00805f9b34fb");
	public static final UUID TX_POWER_LEVEL_UUID = UUID
			.fromString("00002a07-0000-1000-8000-00805f9b34fb");
	public static final UUID CCCD = UUID
			.fromString("00002902-0000-1000-8000-00805f9b34fb");
	public static final UUID FIRMWARE_REVISON_UUID = UUID
			.fromString("00002a26-0000-1000-8000-00805f9b34fb");
	public static final UUID DIS_UUID = UUID
			.fromString("0000180a-0000-1000-8000-00805f9b34fb");
	private final IBinder binder = new LocalBinder();
	/**
	 * Holds the caller's list by reference. writeNextItem removes and clears items in it, so the
	 * list must be mutable and the caller sees it shrink.
	 */
	private List<byte[]> pendingData = null;

	/**
	 * Releases the gatt without disconnecting first and nulls the field; isClosed is left
	 * unchanged.
	 */
	public void close() {
		if (bluetoothGatt == null) {
			return;
		}
		LogUtil.debug(LOG_TAG, "mBluetoothGatt close");
		bluetoothGatt.close();
		bluetoothGatt = null;
	}

	// 连接远程蓝牙
	public synchronized boolean connect(String address) {
		// A true result means only that an attempt was started; the outcome arrives later as a
		// broadcast. Because the method is synchronized, its sleeps block other connect calls.
		LogUtil.debug(LOG_TAG, "NRF Connect in");
		if (bluetoothAdapter == null || address == null) {
			LogUtil.debug(LOG_TAG,
					"BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		if (bluetoothGatt == null) {
			LogUtil.debug(LOG_TAG, "Null gatt");
		}
		if (deviceAddress != null) {
			LogUtil.debug(LOG_TAG, "add " + deviceAddress + " in:" + address);
		}
		// Fast path for the same address with a live gatt: the gatt is reused and the
		// per-connection flags are reset so that the next callbacks are handled as fresh.
		if (BleConfig.isQuickReconnect()) {
			if (deviceAddress != null && address.equals(deviceAddress)
					&& bluetoothGatt != null) {
				LogUtil.debug(LOG_TAG,
						"Trying to use an existing mBluetoothGatt for connection.");
				connected = false;
				disconnectHandled = false;
				notifyPending = false;
				readDisabled = false;
				if (bluetoothGatt.connect()) {
					connectionState = BluetoothProfile.STATE_CONNECTING;
					return true;
				} else {
					LogUtil.debug(LOG_TAG, "gatt connect failed");
					return false;
				}
			}
		}
		// Test switch set by tSetGattCloseFirst: the old gatt is dropped and the caller waits 600
		// ms before connecting again.
		if (gattCloseFirst) {
			close();
			AppUtil.sleep(600L);
		}
		try {
			if (bluetoothGatt != null) {
				LogUtil.debug(LOG_TAG, "gatt status "
						+ bluetoothGatt.getDevice().getBondState());
			}
		} catch (Exception e) {
			LogUtil.debug(LOG_TAG, "gatt status get failed");
		}
		// getRemoteDevice throws IllegalArgumentException for a malformed address; the null check
		// covers only a null result.
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			LogUtil.debug(LOG_TAG, "Device not found.  Unable to connect.");
			return false;
		}
		bluetoothDevice = device;
		Log.d(LOG_TAG, "Create a new connection begin.");
		connected = false;
		disconnectHandled = false;
		notifyPending = false;
		readDisabled = false;
		// The flags are reset before getGatt so that callbacks from the new gatt see clean state.
		isClosed = false;
		getGatt(device, this, gattCallback);
		servicesDiscovered = false;
		// Even when no gatt could be created, the method still records the address and returns
		// true.
		if (bluetoothGatt == null) {
			Log.e(LOG_TAG, "Bluetooth gatt fetch error");
		} else {
			LogUtil.debug(LOG_TAG, "Wait for call back");
		}
		deviceAddress = address;
		connectionState = BluetoothProfile.STATE_CONNECTING;
		return true;
	}

	// 蓝牙断开
	public void disconnect() {
		// Only requests the disconnect; the callback later broadcasts the result and, unless quick
		// reconnect is on, closes the gatt.
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return;
		}
		bluetoothDevice = null;
		LogUtil.debug(LOG_TAG, "DDDD disconnect executed");
		bluetoothGatt.disconnect();
	}

	/**
	 * Call after ACTION_GATT_SERVICES_DISCOVERED. The TX characteristic lives under
	 * RX_SERVICE_UUID. Notifications are enabled locally, then the CCCD write is confirmed by
	 * ACTION_WRITE_DES_DONE; a missing service or characteristic broadcasts
	 * DEVICE_DOES_NOT_SUPPORT_UART.
	 */
	public void enableTXNotification() {
		if (bluetoothGatt == null) {
			LogUtil.warn(LOG_TAG, "Gatt not inited!");
			return;
		}
		BluetoothGattService RxService = bluetoothGatt.getService(RX_SERVICE_UUID);
		if (RxService == null) {
			logError("Rx service not found!");
			broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
			return;
		}
		BluetoothGattCharacteristic TxChar = RxService
				.getCharacteristic(TX_CHAR_UUID);
		if (TxChar == null) {
			logError("Tx charateristic not found!");
			broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
			return;
		}
		bluetoothGatt.setCharacteristicNotification(TxChar, true);

		BluetoothGattDescriptor descriptor = TxChar
				.getDescriptor(CCCD);
		// Without a CCCD, only the local notification flag is set and no DONE broadcast follows.
		if (descriptor != null) {
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			boolean result = bluetoothGatt.writeDescriptor(descriptor);
			if (result) {
				LogUtil.debug(LOG_TAG, "writeDescriptor done");
			} else {
				LogUtil.debug(LOG_TAG, "writeDescriptor failed");
			}
		}
	}

	/**
	 * Closes any existing gatt, then looks up the four-argument connectGatt by reflection to force
	 * LE transport. If the lookup or the call fails, it falls back to the three-argument form.
	 * autoConnect is false in both cases, which makes a direct attempt.
	 */
	public void getGatt(BluetoothDevice device, Context context,
						BluetoothGattCallback callback) {
		close();
		Method connectGattMethod;
		try {
			connectGattMethod = device
					.getClass()
					.getMethod(
							"connectGatt",
							Context.class,
							boolean.class,
							BluetoothGattCallback.class,
							int.class);
			try {
				LogUtil.debug(LOG_TAG, "connectGattMethod");
				bluetoothGatt = (BluetoothGatt) connectGattMethod.invoke(device,
						context, false, callback, BluetoothDevice.TRANSPORT_LE);
			} catch (Exception e) {
				Log.e(LOG_TAG, "connectGatt by LE faied", e);
			}
		} catch (NoSuchMethodException e) {
			LogUtil.warn(LOG_TAG, "Can not find the hidden api... ");
		}
		if (bluetoothGatt == null) {
			LogUtil.debug(LOG_TAG, "connectGatt");
			bluetoothGatt = device.connectGatt(context, false, callback);
		}
	}

	/**
	 * Returns null when there is no gatt; otherwise returns the services found by discovery.
	 */
	public List<BluetoothGattService> getSupportedGattServices() {
		if (bluetoothGatt == null) {
			return null;
		}
		return bluetoothGatt.getServices();
	}

	/**
	 * Must succeed before connect, which returns false while the adapter is null. The manager is
	 * fetched only once, but the adapter is fetched on every call.
	 */
	public boolean initialize() {
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				Log.e(LOG_TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			Log.e(LOG_TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}

		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Gives in-process clients direct access to the service instance.
	 */
	public class LocalBinder extends Binder {
		public NRFUartService getService() {
			return NRFUartService.this;
		}
	}

	private void logError(String msg) {
		Log.e(LOG_TAG, msg);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Releases the gatt when the last client unbinds, without disconnecting it first.
		close();
		return super.onUnbind(intent);
	}

//	read
	public void readCharacteristic(
			BluetoothGattCharacteristic characteristic) {
		// The result comes back through onCharacteristicRead as ACTION_DATA_AVAILABLE, with data
		// attached only for the TX characteristic.
		if ((this.bluetoothAdapter == null) || (this.bluetoothGatt == null)) {
			Log.w(LOG_TAG, "BluetoothAdapter not initialized");
			return;
		}
		this.bluetoothGatt.readCharacteristic(characteristic);
	}

	/**
	 * Returns false if the gatt, service or characteristic is missing. True means only that the
	 * read was queued.
	 */
	public boolean readCharacterByHand(UUID configUuid, UUID charUuid) {

		if (bluetoothGatt == null)
			return false;
		BluetoothGattService service = bluetoothGatt.getService(configUuid);
		if (service == null)
			return false;
		BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUuid);
		if (characteristic == null)
			return false;
		return bluetoothGatt.readCharacteristic(characteristic);
	}

	/**
	 * Issues no GATT read; it only logs the RX characteristic's locally cached value.
	 */
	public void readRXCharacteristic() {
		if (bluetoothGatt != null) {
			BluetoothGattService rxService = this.bluetoothGatt
					.getService(RX_SERVICE_UUID);
			if (rxService == null) {
				logError("Rx service not found!");
				broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
			} else {
				BluetoothGattCharacteristic rxCharacteristic = rxService
						.getCharacteristic(RX_CHAR_UUID);
				if (rxCharacteristic == null) {
					logError("Rx charateristic not found!");
					broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
				} else {
					LogUtil.debug(
							LOG_TAG,
							"Get RX Value "
									+ AppUtil.bytesToHex(rxCharacteristic
									.getValue()));
				}
			}
		}
	}

	/**
	 * Disconnects, waits 500 ms, then forgets the address so that quick reconnect cannot reuse it,
	 * and closes the gatt.
	 */
	public void reset() {
		if (bluetoothGatt == null) {
			return;
		}
		LogUtil.debug(LOG_TAG, "mBluetoothGatt reset");
		try {
			LogUtil.debug(LOG_TAG, "DDDD reset , disconnect executed");
			bluetoothGatt.disconnect();
			AppUtil.sleep(500L);
		} catch (Exception e) {
			LogUtil.warn(LOG_TAG, "Gatt already been disconnected");
		}
		deviceAddress = null;
		bluetoothDevice = null;
		close();
	}

	// write related
	private void writeNextItem() {
		// Starts the write for the head chunk and removes it as soon as the write is accepted, not
		// when it is acknowledged. If the write is refused, it broadcasts WRITE_DATA_FAILED and
		// drops the rest of the queue.
		if (pendingData.size() == 0) {
			LogUtil.debug(LOG_TAG, "Data list size is 0, finished");
			pendingData.clear();
		} else {
			if (writeRXCharacteristicItem(pendingData.get(0)) == true) {
				pendingData.remove(0);
			} else {
				LogUtil.debug(LOG_TAG, "WriteRXCharacteristicItem failed!");
				broadcastAction(ACTION_WRITE_DATA_FAILED);
				pendingData.clear();
			}
		}
	}

	/**
	 * Replaces any queue still in progress. A null or empty list is ignored. Only the first chunk
	 * is written here; later chunks are driven by onCharacteristicWrite.
	 */
	public void writeRXCharacteristic(List<byte[]> sendData) {
		if (sendData != null) {
			if (sendData.size() == 0) {
				return;
			}
			LogUtil.debug(LOG_TAG, "Data list size" + sendData.size());
			pendingData = sendData;
			writeNextItem();
		}
	}

	/**
	 * Returns false when the gatt, service or characteristic is missing or the write is refused.
	 */
	public boolean writeRXCharacteristicItem(byte[] data) {
		if (bluetoothGatt == null) {
			LogUtil.debug(LOG_TAG, "Gatt is null");
			return false;
		}
		BluetoothGattService rxService = bluetoothGatt
				.getService(RX_SERVICE_UUID);
		if (rxService == null) {
			logError("Rx service not found!");
			broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
			return false;
		} else {
			BluetoothGattCharacteristic rxCharacteristic = rxService
					.getCharacteristic(RX_CHAR_UUID);
			if (rxCharacteristic == null) {
				logError("Rx charateristic not found!");
				broadcastAction(DEVICE_DOES_NOT_SUPPORT_UART);
				return false;
			} else {
				rxCharacteristic.setValue(data);
				// The write type is set only toward no-response. When responses are needed, the
				// characteristic keeps whatever write type it already had.
				if (!MiaodouKeyAgent.bBleResponseNeeded) {
					rxCharacteristic
							.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
				}
				if (!bluetoothGatt.writeCharacteristic(rxCharacteristic)) {
					LogUtil.warn(LOG_TAG, "Write data failed!");
					return false;
				}
				return true;
			}
		}
	}

	/**
	 * Vendor UART UUIDs: values notified on TX_CHAR are forwarded as EXTRA_DATA, and chunks are
	 * written to RX_CHAR.
	 */
	public static final UUID RX_SERVICE_UUID = UUID
			.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455");
	public static final UUID TX_CHAR_UUID = UUID
			.fromString("49535343-1E4D-4BD9-BA61-23C647249616");
	public static final UUID RX_CHAR_UUID = UUID
			.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3");


	/**
	 * Static test hook with no way to unset it; it affects every later connect in the process.
	 */
	public static void tSetGattCloseFirst() {
		gattCloseFirst = true;
	}
}
