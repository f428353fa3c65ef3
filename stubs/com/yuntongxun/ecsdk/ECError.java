/*
 * 替身：容联云通讯 IM SDK 的替身：错误码与说明（200 为成功）。
 */
package com.yuntongxun.ecsdk;

/** 错误码与说明 */
public class ECError {
    public static final int SUCCESS = 200;
    /** 登录参数不全 */
    public static final int PARAMS_ERROR = 171130;
    /** 群组不存在 */
    public static final int GROUP_NOT_EXIST = 590010;
    /** 不是群成员 */
    public static final int NOT_GROUP_MEMBER = 590017;
    /** 已经是群成员 */
    public static final int ALREADY_MEMBER = 590018;
    /** 群组名称为空 */
    public static final int GROUP_NAME_EMPTY = 590001;
    /** 私有群只能被邀请加入 */
    public static final int GROUP_PRIVATE = 590019;
    /** 没有收信人 */
    public static final int NO_RECEIVER = 170003;

    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

}
