package com.lorveno.project.ui.message.common.utils;

/**
 * IM 模块保存在偏好设置里的项：键名与默认值
 */
public enum ECPreferenceSettings {

    /** 自动登录用的账号（ClientUser 的 JSON），为空则不自动登录 */
    SETTINGS_REGIST_AUTO("com.lorveno.project.im.regist_auto", "");

    private final String id;
    private final Object defaultValue;

    ECPreferenceSettings(String id, Object defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String getId() {
        return id;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
