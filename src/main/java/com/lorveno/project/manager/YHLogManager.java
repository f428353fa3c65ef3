/*
 * Maps each app log or prompt message to a numeric code and a string resource, and builds the text
 * shown to the user. getLogString fetches the resource through the application instance,
 * optionally formatting it with arguments, and typeSplice then adds a prefix chosen by the code's
 * range.
 */
package com.lorveno.project.manager;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;

/**
 * 这个类用来管理日志类 log
 * 此log将用于app 日志记录以及友好提示
 */
public enum YHLogManager {
    /**
     * Codes are not in declaration order (40021 is second, 40022 and 40023 come last), so
     * ordinal() does not follow the code.
     */
    CALL_NOT_IN_TIME(40001, R.string.yh_call_not_intime),
    CALL_NUMBER_STATUS_0(40021, R.string.yh_call_number_status_0),
    CALL_NUMBER_STATUS_101(40002, R.string.yh_call_number_status_101),
    CALL_NUMBER_STATUS_2(40003, R.string.yh_call_number_status_2),
    CALL_NUMBER_STATUS_4(40004, R.string.yh_call_number_status_4),
    CALL_NUMBER_STATUS_5(40005, R.string.yh_call_number_status_5),
    CALL_NUMBER_STATUS_201(40006, R.string.yh_call_number_status_201),
    CALL_NUMBER_STATUS_202(40007, R.string.yh_call_number_status_202),
    CALL_NUMBER_STATUS_635(40008, R.string.yh_call_number_status_635),
    CALL_NUMBER_STATUS_657(40009, R.string.yh_call_number_status_657),
    CALL_NUMBER_STATUS_671(40010, R.string.yh_call_number_status_671),
    CALL_SIM_LIMIT(40011, R.string.call_sim_limit),
    CALL_MINUTES_MONTH(40012, R.string.yh_call_minutes_month),
    CALL_INTERVAL_LIMIT_SPACE(40013, R.string.yh_call_interval_limit_space),
    CALL_INTERVAL_UPPER_LIMIT(40014, R.string.yh_call_interval_upper_limit),
    CALL_TRANSFER_SETTING(40015, R.string.yh_call_transfer_setting),
    CALL_INTERVAL_LIMIT_1M(40016, R.string.yh_call_interval_limit_1m),
    CALL_INTERVAL_LIMIT_30M(40017, R.string.yh_call_interval_limit_30m),
    CALL_INTERVAL_LIMIT_60M(40018, R.string.yh_call_interval_limit_60m),
    CALL_INTERVAL_LIMIT_1D(40019, R.string.yh_call_interval_limit_1d),
    CALL_INTERVAL_LIMIT_DOU(40020, R.string.yh_call_interval_limit_dou),
    CALL_ONLY_MOBILE(50001, R.string.yh_call_only_mobile),
    CALL_HIDDEN_SIGN(50002, R.string.hidden_sign_failed),
    CALL_PERMISSION_DENIED(50003, R.string.yh_call_forbidden),
    RECORD_PERMISSION_DENIED(50004, R.string.yh_call_record_forbidden),
    CALLER_NOT_BIND(50005, R.string.yh_call_show_not_bind),
    CALLER_NOT_CHOICE(50006, R.string.yh_call_show_not_choice),
    XNUMBER_NOT_BIND(50007, R.string.yh_x_number_no_bind),
    NOT_RECORD(40022, R.string.not_record),
    NOT_RECORD_LIMIT(40023, R.string.not_record_limit),
    ;

    /**
     * Both fields can be changed through the setters, and since each constant exists once per
     * process, a change affects every later use of that constant.
     */
    private int code;
    private int resId;

    YHLogManager(int code, int resId) {
        this.code = code;
        this.resId = resId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }


    public String getLogString() {
        return typeSplice(CIOApplication.getInstance().getString(resId));
    }

    /**
     * The params fill the format specifiers in the resource string, as with Context.getString(int,
     * Object...).
     */
    public String getLogString(Object... param) {
        return typeSplice(CIOApplication.getInstance().getString(resId, param));
    }

    /**
     * Both bounds are exclusive, so 40000, 50000 and 60000 themselves get no prefix. For example,
     * CALL_ONLY_MOBILE (50001) yields 操作提示(50001:text) and CALL_NOT_IN_TIME (40001) yields
     * 呼叫限制(40001:text); every constant declared here falls in one of the two ranges.
     */
    private String typeSplice(String log) {
        if (code > 40000 && code < 50000) {
            return "呼叫限制(" + code + ":" + log + ")";
        } else if (code > 50000 && code < 60000) {
            return "操作提示(" + code + ":" + log + ")";
        } else {
            return log;
        }
    }

}
