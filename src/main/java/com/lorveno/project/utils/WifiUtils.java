/*
 * Scans nearby Wi-Fi networks, reports them grouped by SSID to a WifiScanCallback, and reads the
 * BSSID of the current connection. startWifiScan starts a background thread that registers
 * WiFiScanReceiver, triggers a scan and waits up to 20 seconds on a condition of the shared lock.
 * The receiver builds the result list and signals that condition. The scanFinished flag is read
 * and set under the lock, so at most one of timeout or result is reported per scan.
 */
package com.lorveno.project.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lorveno.project.logic.bean.submit.SubmitWifiBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WifiUtils {
	/**
	 * 错误类型的枚举
	 */
	public static enum ErrorType {
		SEARCH_WIFI_TIMEOUT, // 搜索超时
		NO_WIFI_FOUND // 没有wifi被搜索到
	}

	/**
	 * 回调接口
	 */
	public interface WifiScanCallback {

		public void onScanError(ErrorType err);

		public void onScanResult(List<SubmitWifiBean> wifiBeans);
	}

	private Context context;
	private Lock lock;
	private WifiManager wifiManager;
	private Condition scanCondition;
	/**
	 * Set by whichever of the receiver or the timed-out waiter gets there first; the other then
	 * reports nothing.
	 */
	private boolean scanFinished = false;
	private WiFiScanReceiver scanReceiver;
	private WifiInfo connectionInfo;
	/**
	 * Stops a second scan thread from starting while one is still waiting; cleared in that
	 * thread's finally block.
	 */
	boolean scanning = false;
	private WifiScanCallback callback;
	/**
	 * Scanned networks whose SSID appears here get wifistatus 3; null skips this marking.
	 */
	List<SubmitWifiBean> savedWifis;

	public WifiUtils(Context context, WifiScanCallback callback, List<SubmitWifiBean> savedWifis) {
		this.context = context;
		this.lock = new ReentrantLock();
		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		this.callback = callback;
		this.savedWifis = savedWifis;
		this.scanCondition = lock.newCondition();
		this.scanReceiver = new WiFiScanReceiver();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public WifiUtils(Context context) {
		this.context = context;
		this.lock = new ReentrantLock();
		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		this.scanCondition = lock.newCondition();
		this.scanReceiver = new WiFiScanReceiver();
	}

	public void refreshConnectionInfo() {
		connectionInfo = wifiManager.getConnectionInfo();
	}

	/** 当前连接的 WiFi 的 MAC（BSSID） */
	public String getConnectedMacAddress() {
		return getBssid();
	}

	public String getBssid() {
		// Re-reads the connection info on each call so the result reflects the current connection;
		// null when no info is returned.
		refreshConnectionInfo();
		return connectionInfo == null ? null : connectionInfo.getBSSID();
	}

	/**
	 * 开始扫描WiFi。
	 */
	public void startWifiScan() {
		if (scanning) {
			return;
		}
		if (!wifiManager.isWifiEnabled()) {
			return;
		}

		scanning = true;
		// 在子线程中等待扫描结果，最多20秒
		new Thread(new Runnable() {

			public void run() {
				// The lock is taken before registering, so an early broadcast blocks in onReceive
				// until await releases the lock.
				lock.lock();
				boolean registered = false;
				try {
					context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
					registered = true;
					wifiManager.startScan();
					try {
						scanFinished = false;
						// await releases the lock while waiting and returns on a signal or after
						// 20 seconds; the flag, not the return value, decides whether a timeout is
						// reported.
						scanCondition.await(20, TimeUnit.SECONDS);
						if (!scanFinished) {
							scanFinished = true;
							callback.onScanError(ErrorType.SEARCH_WIFI_TIMEOUT);// 搜索超时
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {

				} finally {
					// Unregisters only if registration succeeded.
					if (registered) {
						context.unregisterReceiver(scanReceiver);
					}
					lock.unlock();
					scanning = false;
				}
			}
		}).start();

	}

	/**
	 * WIFI扫描结果的广播接收器
	 *
	 */
	protected class WiFiScanReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			lock.lock();
			// Test-and-set under the lock: if the waiter already reported a timeout, this
			// broadcast is ignored.
			boolean late = scanFinished;
			scanFinished = true;
			lock.unlock();
			if (late) {
				return;
			}
			List<ScanResult> results = wifiManager.getScanResults();

			List<SubmitWifiBean> ssids = new ArrayList<SubmitWifiBean>();
			// Groups results by SSID, e.g. A/x, A/y, B/z give two beans: A with MACs x and y, B
			// with z; a repeated BSSID under one SSID is kept once.
			for (ScanResult result : results) {
				SubmitWifiBean bean = null;
				boolean b = true;
				for (SubmitWifiBean beans : ssids) {
					if (beans.getwifi().equals(result.SSID)) {
						if (!beans.getmac().contains(result.BSSID)) {
							beans.getmac().add(result.BSSID);
						}
						b = false;
						break;
					}
				}
				if (savedWifis != null && b) {
					bean = new SubmitWifiBean();
					bean.wifi = result.SSID;
					bean.addmac(result.BSSID);
					for (SubmitWifiBean beans : savedWifis) {
						if (beans.getwifi().equals(bean.getwifi())) {
							bean.wifistatus = 3;
						}
					}
					ssids.add(bean);
				} else {
					if (b) {
						bean = new SubmitWifiBean();
						bean.wifi = result.SSID;
						bean.addmac(result.BSSID);
						ssids.add(bean);
					}
				}

			}

			if (ssids.isEmpty()) {
				callback.onScanError(ErrorType.NO_WIFI_FOUND);
			} else {
				callback.onScanResult(ssids);
			}

			// Wakes the waiting thread so it skips the timeout report and unregisters the
			// receiver.
			lock.lock();
			scanFinished = true;
			scanCondition.signalAll();
			lock.unlock();
		}

	}
}
