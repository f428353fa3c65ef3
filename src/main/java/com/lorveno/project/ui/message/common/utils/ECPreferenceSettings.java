package com.lorveno.project.ui.message.common.utils;

/**
 * IM 模块保存在偏好设置里的项：键名与默认值
 */
public enum ECPreferenceSettings {

    /** 自动登录用的账号（ClientUser 的 JSON），为空则不自动登录 */
    SETTINGS_REGIST_AUTO("com.lorveno.project.im.regist_auto", ""),

    /** 新消息提示音，默认开 */
    SETTINGS_NEW_MSG_SOUND("com.lorveno.project.im.new_msg_sound", Boolean.TRUE),

    /** 新消息振动，默认开 */
    SETTINGS_NEW_MSG_SHAKE("com.lorveno.project.im.new_msg_shake", Boolean.TRUE);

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
