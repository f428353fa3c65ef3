package com.lorveno.project.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.PhoneSimInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：手机信息：品牌、型号、系统版本、设备标识、SIM 卡.<br>
 */
public class PhoneHelper {

	private static PhoneHelper instance;

	public static synchronized PhoneHelper getInstance() {
		if (instance == null) {
			instance = new PhoneHelper();
		}
		return instance;
	}

	public static String getBrand() {
		return Build.BRAND == null ? "" : Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getRelease() {
		return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
	}

	/** 设备标识 */
	public static String getIMEI(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public PackageInfo getPackageInfo() {
		Context context = CIOApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return new PackageInfo();
		}
	}

	/** 已插入的 SIM 卡（卡槽顺序），需要读取手机状态权限 */
	@SuppressLint("MissingPermission")
	public List<PhoneSimInfo> getPhoneSimInfo() {
		List<PhoneSimInfo> result = new ArrayList<>();
		Context context = CIOApplication.getInstance();
		if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return result;
		}
		SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
		TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
		List<SubscriptionInfo> subs = sm == null ? null : sm.getActiveSubscriptionInfoList();
		List<PhoneAccountHandle> handles = tm == null ? null : tm.getCallCapablePhoneAccounts();
		if (subs == null) {
			return result;
		}
		for (int i = 0; i < subs.size(); i++) {
			SubscriptionInfo sub = subs.get(i);
			PhoneSimInfo info = new PhoneSimInfo();
			info.setImsi(String.valueOf(sub.getIccId()));
			info.setPhone(sub.getNumber());
			if (handles != null && i < handles.size()) {
				info.setPhoneAccountHandle(handles.get(i));
			}
			result.add(info);
		}
		return result;
	}
}
