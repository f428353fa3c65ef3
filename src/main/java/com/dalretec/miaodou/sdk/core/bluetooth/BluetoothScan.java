/*
 * Scans for a nearby Bluetooth device over BLE or classic discovery and reports the outcome to a
 * caller's Handler. Each doDiscovery variant sets scanType, then startScan begins a scan and a
 * watchdog thread that ticks once per second. Found devices pass through onDeviceFound. It matches
 * them against every key in MiaodouKeyAgent.keyList, against one given key, or against a SmartKey_
 * name pattern for binding. A match or a final timeout ends in finishDiscovery, which stops
 * scanning, unregisters the classic receiver and posts TYPE_SCAN_FINISH or TYPE_SCAN_FINISH_NULL.
 * All state lives in one lazily created singleton shared by the scan callbacks, the watchdog
 * thread and messageHandler.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CommonInfo;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class BluetoothScan {
	private static BluetoothScan instance;
	private Context context;
	private BluetoothAdapter adapter;
	private DiscoveryReceiver receiver;

	/**
	 * This is the watchdog loop condition. It is set true on a match or a final timeout, and reset
	 * by each doDiscovery variant.
	 */
	private boolean finished = false;
	/**
	 * Counts one-second watchdog ticks; it is reset when the watchdog starts and when
	 * messageHandler handles failMsg or retryMsg.
	 */
	private int detectCount = 0;

	
	/**
	 * These scanType values choose which matching rule onDeviceFound applies.
	 */
	public static final int TYPE_SCAN_ALL_KEY = 1;
	public static final int TYPE_SCAN_ONE_KEY = 2;
	public static final int TYPE_SCAN_BIND = 3;

	/**
	 * These are what codes posted to the caller's scanHandler. FINISH carries a key or a device in
	 * obj; FINISH_NULL carries nothing.
	 */
	public static final int TYPE_SCAN_FINISH = 1001;
	public static final int TYPE_SCAN_FINISH_NULL = 1002;
	private int scanType = TYPE_SCAN_ONE_KEY;
	
	private Thread scanThread;
	/**
	 * In bind mode, the bind scan uses BLE and accepts only names ending in L or B. It also makes
	 * a timeout retry as a classic bind scan.
	 */
	private boolean bindMode = false;
	private String tag = "BluetoothScan";
	
	/**
	 * This is created only on SDK 18 and above and is null otherwise; finishDiscovery checks for
	 * null before stopping a BLE scan.
	 */
	@SuppressLint("NewApi")
	private BluetoothAdapter.LeScanCallback leScanCallback = null;
	/**
	 * Removes repeats of BLE callbacks for the same device. It is cleared at each BLE scan start.
	 * Devices from classic discovery are not added.
	 */
	private List<BluetoothDevice> foundDevices=new ArrayList<BluetoothDevice>();
	
	/**
	 * This is static and public, so it is shared beyond this instance. This class sets it true
	 * when a BLE scan starts and never clears it, so later doDiscovery calls then also scan over
	 * BLE.
	 */
	public static boolean bleScan = false;
	private Handler scanHandler;
	private MDVirtualKey virtualKey;
	
	private String deviceName = null;
	/**
	 * Name and address of the device most recently passed to onDeviceFound; the matching helpers
	 * read these fields instead of taking parameters.
	 */
	private String deviceAddress = null; // Device MAC address;
	
	/**
	 * Only the first caller's context is kept; later calls return the same instance whatever
	 * context they pass.
	 */
	public static BluetoothScan getInstance(Context context) {
		if (instance == null) {
			instance = new BluetoothScan(context);
		}
		return instance;
	}
	
	@SuppressLint("NewApi")
	private BluetoothScan(Context context) {
	    this.context = context;
	    if(CommonInfo.getDeviceSdkVersion() >= 18) {
		    leScanCallback = new BluetoothAdapter.LeScanCallback(){
		         @Override
		         public void onLeScan(final BluetoothDevice device,final int rssi,final byte[] scanRecord){
		           Log.i(tag, "Device"+device.getAddress()+"rssi"+rssi);
		           // onLeScan can report one device many times, so only its first report is
		           // matched.
		           if(!foundDevices.contains(device)){
		        	   foundDevices.add(device);
	        		   onDeviceFound(device);
	        	   }else{
	        		   Logger.debug(tag, "Device exist");
	        	   }
		         }
		       };
	    }
	}
	
	/**
	 * Registration is guarded by receiver being null, and finishDiscovery unregisters and nulls
	 * it. So each scan registers once, and finishDiscovery only posts a result while a receiver is
	 * registered.
	 */
	protected void registerReceivers() {
		if(receiver == null) {
			receiver = new DiscoveryReceiver();

			   IntentFilter filter = new IntentFilter(
	                   BluetoothDevice.ACTION_FOUND);
			   context.registerReceiver(receiver, filter);
	      
			   filter = new IntentFilter(
	                   BluetoothAdapter.ACTION_DISCOVERY_STARTED);
			   context.registerReceiver(receiver, filter);
				
			   filter = new IntentFilter(
	                   BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			   context.registerReceiver(receiver, filter);
		}
	}

	public void doDiscovery(Handler scanHandler) {
		this.scanHandler = scanHandler;
		this.finished = false;
	
	    scanType = TYPE_SCAN_ALL_KEY;
	    Logger.debug(tag,"Try to get adapter");
		adapter = BluetoothAdapter.getDefaultAdapter();
		
			// The transport follows the static flag: classic discovery until some BLE scan has set
			// bleScan.
			startScan(bleScan);
	}
	
	public void doDiscovery(Handler scanHandler, MDVirtualKey virtualKey) {
		this.finished = false;
		this.scanHandler = scanHandler;
		this.virtualKey = virtualKey;
		this.scanType = TYPE_SCAN_ONE_KEY;
		adapter = BluetoothAdapter.getDefaultAdapter();
		
		// Try to conntect to online device
			if(bleScan) {
				startScan(true);
			} else {
				startScan(false);
			}
	}
	
	private void startScan(boolean useBle) {
		Logger.debug(tag, "discoveryOnline ble? " + useBle);
		
		this.registerReceivers();

            // A running scan is stopped first. Which stop is used depends on the bleScan flag, not
            // on useBle.
            if(adapter.isDiscovering()) {
        		if(!bleScan) adapter.cancelDiscovery();
        		else adapter.stopLeScan(leScanCallback);
            }
            if(useBle) {
            	// Clearing lets devices seen in an earlier BLE scan match again.
            	foundDevices.clear();
            	bleScan = true;
                // A failed start is only logged. The watchdog still starts, so that scan ends
                // through the timeout path.
                if(adapter.startLeScan(leScanCallback)) {
                    Logger.debug(tag, "BLE scan begin!");
                }
                else {
                    Logger.debug(tag, "BLE scan Error!");
                }
            }
            else {
            	Logger.debug(tag, "startDiscovery!");
                adapter.startDiscovery();
            }
  
		// Each startScan launches a new watchdog thread, including restarts from messageHandler.
		scanThread = new Thread(detectRunnable);
		scanThread.start();
	}

	public void doDiscoveryForBind(Handler handler, boolean bindMode) {
		// Try to conntect to online device
		this.scanType = TYPE_SCAN_BIND;
		this.scanHandler = handler;
		this.finished = false;
	    adapter = BluetoothAdapter.getDefaultAdapter();
	    
	    this.bindMode = bindMode;
			startScan(bindMode);
			//If bindMode, first try to scan for BLE device, if no one found start a new thread to classic bluetooth
	}
	
	
	/**
	 * The watchdog ticks once per second. After maxDetectTries ticks (3, about 3 s) with no match,
	 * a BLE scan or a pre-18 device ends the scan with retryMsg in bind mode or failMsg otherwise.
	 * Classic discovery on 18+ does not set finished; it posts timeoutMsg once and that watchdog
	 * ends, and the scan restarts as a BLE scan.
	 */
	private Runnable detectRunnable = new Runnable() {
		public void run() {	
			detectCount = 0;
			while(!finished) {
				Logger.debug(tag, "Try to detect device " + detectCount);
				// Example: detectCount is 0, 1 and 2 on the first three passes, each followed by a
				// 1 s sleep. On the fourth pass it is 3, and this branch runs.
				if((detectCount >= maxDetectTries)) {
					// This path is taken for a BLE scan, or for classic discovery on a device
					// below SDK 18, where no BLE retry exists.
					if(bleScan || (!bleScan && CommonInfo.getDeviceSdkVersion() < 18)) {
						if(bindMode) {
							finished = true;
							messageHandler.sendEmptyMessage(retryMsg);
						} else {
							finished = true;
							messageHandler.sendEmptyMessage(failMsg);
						}
					} else {
						// finished stays false here. The loop exits by break, and the BLE restart
						// gets its own watchdog.
						messageHandler.sendEmptyMessage(timeoutMsg);
						break;
					}
				}
				AppUtil.sleep(1000L);
				detectCount++;
			}
		}
	};
	
    /**
     * These are what codes for messageHandler. Code 3 is also used internally for the bind-mode
     * rescan.
     */
    private int timeoutMsg = 1000;
    private int retryMsg = 1;
    private int failMsg = 0;
	/**
	 *  Maximum allowance time to find the device, 3 seconds max.
	 */
	private int maxDetectTries = 3;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the singleton, so
	 * that thread needs a Looper. All retry steps run there.
	 */
	private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
        	Logger.debug(tag, "Detect device failed :  " + msg.what);
        	if(msg.what == failMsg) {
        		scanThread = null;
        		detectCount = 0;
				finishDiscovery(false, null, null);
        	} else if(msg.what == retryMsg) {
        		scanThread = null;
        		detectCount = 0;
        		// The rescan is posted as a separate message instead of being run inline.
        		this.sendEmptyMessage(3);
        	} else if(msg.what == timeoutMsg) {
        		AppUtil.sleep(100L);
        		// The scan restarts as BLE. registerReceivers does nothing because the receiver is
        		// still registered.
        		startScan(true);
        	}else if(msg.what == 3) {
        		AppUtil.sleep(100L);
    	    	// The retry repeats the bind scan with bindMode false, which means classic
    	    	// discovery and the non-bind name rules. It also clears the BLE-enable flag first.
    	    	bindMode = false;
    	    	MiaodouKeyAgent.mBLE_enable = false;
    			doDiscoveryForBind(scanHandler, bindMode);    			
    		}
        };
  	};
    
	// Find the device related with the virtual key. 
	@SuppressLint("NewApi")
	private void onDeviceFound(BluetoothDevice device) {
		// This is called from both the BLE callback and the classic receiver. Locking keeps
		// deviceName, deviceAddress and finished consistent for one device at a time.
		synchronized(this) {
			
			MDVirtualKey matchingKey = null;
			this.deviceName = device.getName();
			this.deviceAddress = device.getAddress();
			
			Logger.debug(tag, "scan device call back" + this.deviceAddress);
			
			// 如果找到匹配的钥匙直接通信
 			switch(this.scanType) {
 			// Otherwise send the matched key back.
			case TYPE_SCAN_ALL_KEY:
				matchingKey = findMatchingKey();
				if (matchingKey != null) {
					finished = true;
					scanThread = null;
					// A key without an address takes the device's address with colons removed, for
					// example AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
					if (AppUtil.isEmpty(matchingKey.address)) {
						matchingKey.address = this.deviceAddress.replaceAll(":",
								"");
					}
					finishDiscovery(true, matchingKey, null);
				}
				break;
			// Try to find only one key by virtual key bundle
			case TYPE_SCAN_ONE_KEY:
				if (isMatchingKey(virtualKey)) {
					finished = true;
					scanThread = null;
					if (AppUtil.isEmpty(virtualKey.address)) {
						virtualKey.address = this.deviceAddress.replaceAll(":",
								"");
					}
					finishDiscovery(true, virtualKey, null);
				}
				break;
			case TYPE_SCAN_BIND:
				// A bind scan returns the raw device instead of a key.
				if (this.isSmartKeyName()) {
					finished = true;
					scanThread = null;
					finishDiscovery(true, null, device);
				}
				break;
			}
		}
	}
	
	/**
	 * Check if the discovered device matches the key
	 * @param key
	 * @return true if the device matches the key
	 */
	private boolean isMatchingKey(MDVirtualKey key) {
        // The address is used when the key has one. Otherwise the device name must equal the key's
        // server_ssid.
        if(AppUtil.isNotEmpty(key.address)) {
           return isMatchingAddress(key.address, deviceAddress);
        } else {
           return isSameName(deviceName, key.server_ssid);
        }
	}
	
	/**
	 * Check if the device name is equal to the key's ssid
	 * @param deviceName
	 * @param ssid
	 * @return true if the key and device are the same
	 */
	private boolean isSameName(String deviceName, String ssid) {
		  
		return AppUtil.isNotEmpty(deviceName) && AppUtil.isNotEmpty(ssid) && deviceName.equals(ssid);
	}
	
	/**
	 * Chcek if the key name has appropriated prefix and postfix.
	 * @return
	 */
	private boolean isSmartKeyName() {
		// In bind mode, names ending in L or B match. Otherwise L or E match, and B also matches
		// but sets mBLE_enable. For example, SmartKey_01B matches in both modes.
		if(bindMode) {
			if(AppUtil.isNotEmpty(deviceName) && deviceName.startsWith("SmartKey_") && (deviceName.endsWith("L") || deviceName.endsWith("B"))) {
				return true;
			}
		} else {
			if(AppUtil.isNotEmpty(deviceName) && deviceName.startsWith("SmartKey_") && (deviceName.endsWith("L") || deviceName.endsWith("E"))) {
				return true;
			} else if(AppUtil.isNotEmpty(deviceName) && deviceName.startsWith("SmartKey_") && deviceName.endsWith("B")) {
				MiaodouKeyAgent.mBLE_enable = true;
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	private boolean isMatchingAddress(String keyAddress, String deviceAddress) {
		if(AppUtil.isNotEmpty(deviceAddress)) {
			// Comparison is done without colons, so key addresses must be stored in colon-free
			// form.
			String address = deviceAddress.replaceAll(":", "");
			if(AppUtil.isNotEmpty(keyAddress)) {
					if(keyAddress.equals(address)) {
						return true;
					} else {
						return false;
					}				
			}
		}
		return false;
	}
	
	/**
	 * Returns the first key in list order that matches, or null for a null or empty list.
	 */
	private MDVirtualKey findMatchingKey() {
		if(MiaodouKeyAgent.keyList == null) {
			return null;
		}
		if(MiaodouKeyAgent.keyList.size() == 0) {
			return null;
		}
		
		for(MDVirtualKey key : MiaodouKeyAgent.keyList) {
			if(this.isMatchingKey(key)) {
				Logger.debug(tag, "Check key: key is " + key.address + " type " + key.type);
				return key;
			}
		}
		Logger.debug(tag, "No key matched!");
		return null;
	}

	@SuppressLint("NewApi")
	public synchronized void finishDiscovery(boolean result, MDVirtualKey key, BluetoothDevice device) {
		Logger.debug(tag, "FinishDiscovery ");
		if (adapter != null) {
			// Both BLE and classic scans are stopped, whatever the static bleScan flag says.
			if(leScanCallback != null) { 
				adapter.stopLeScan(leScanCallback);
			}
			adapter.cancelDiscovery();
		}
		
		// Once the receiver is gone, later calls send nothing. So only the first finish of a scan
		// reaches scanHandler.
		if (receiver == null) {
			return;
		}
		context.unregisterReceiver(receiver);
		receiver = null;
		
		if(scanHandler != null) {
			Logger.debug(tag, "finishDiscovery scanHandler not null");
			Message m;
			// When both are given, the key takes priority over the device in obj.
			if (result) {
				m = new Message();
				if (key != null) {
					m.obj = key;
					Logger.debug(tag, "get key" + key.address);
				} else if (device != null) {
					m.obj = device;
					Logger.debug(tag, "device is not null");
				}
				m.what = TYPE_SCAN_FINISH;
			} else {
				Log.e(tag, "Device discover return false");
				m = new Message();
				m.what = TYPE_SCAN_FINISH_NULL;
			}
			scanHandler.sendMessage(m);
		}else{
			Log.e(tag, "Call back handler is null");
		}
	}
	
	/**
	 * Receives classic Bluetooth discovery broadcasts.
	 */
	private class DiscoveryReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();

	        // When discovery finds a device
	        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
	            // Get the BluetoothDevice object from the Intent
	            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	            // Classic results are not deduplicated, so one device may pass through
	            // onDeviceFound more than once.
	            onDeviceFound(device);
	            Logger.debug(tag, "Get device by cj : " + device.getAddress());
	        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
	        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
	        }
	    }
	}
}
