package com.lorveno.project.ui.message.common.utils;

/**
 * IM 的设置项：键名与缺省值（缺省值也决定可写入的类型）
 */
public enum ECPreferenceSettings {

	/** 自动登录的账号（空为不自动登录） */
	SETTINGS_REGIST_AUTO("com.lorveno.project.im.setting_regist_auto", "");

	private final String mId;
	private final Object mDefaultValue;

	ECPreferenceSettings(String id, Object defaultValue) {
		this.mId = id;
		this.mDefaultValue = defaultValue;
	}

	public String getId() {
		return mId;
	}

	public Object getDefaultValue() {
		return mDefaultValue;
	}
}
