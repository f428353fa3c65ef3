package com.lorveno.project.utils.base;

import android.graphics.drawable.Drawable;

/**
 * 已安装应用的信息（名称、包名、版本、图标），用于选择地图导航应用
 */
public class AppInfo {
	private String appName;
	private String packageName;
	private String versionName;
	private int versionCode;
	private Drawable appIcon;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}
}
