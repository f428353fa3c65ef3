package com.lorveno.project.logic.type;

/**
 * 操作信息
 */
public enum OperationMethod {
    /**
     * 1进入企业通讯录
     * 2进入客户通讯录
     * 3进入个人通讯录
     * 4进入查询界面
     */
    COMPANYCONTACT(1),
    /**
     * Codes 2 to 4 are described in the comment above COMPANYCONTACT.
     */
    CLIENTCONTACT(2),
    PERSONALCONTACT(3),
    SEARCHCONTACT(4),
    /**
     * 进入开门界面
     */
    DOOR(5),
    /**
     * 进入考勤界面
     */
    ATTENDANCE(6),
    /**
     * 进入查看大屏
     */
    SCREEN(7),
    /**
     * 联系人右边点击打卡
     */
    CARD(8),
    /**
     * 进入日历界面
     */
    CALENDAR(9),
    /**
     * 进入日历查询界面
     */
    SEARCHCALENDAR(10),
    /**
     * 进入SIP界面
     */
    INTOSIP(11),
    /**
     * 添加SIP
     */
    ADDSIP(12),
    /**
     * 点击QQ分享
     */
    SHAREQQ(13),
    /**
     * 点击微信分享
     */
    SHAREWX(14),
    /**
     * 广播
     */
    NOTICE(15),
    /**
     * 进入IM
     */
    INTOIM(16),
    /**
     * 发送IM
     */
    SENDIM(17);

    /**
     * Codes run from 1 to 17 without gaps, so each one equals ordinal()+1. Use this code rather
     * than the ordinal, because reordering the constants changes only the ordinal. The 0 default
     * is always overwritten.
     */
    private int method = 0;

    /**
     * 操作编号
     */
    public int getMethod() {
        return method;
    }

    /**
     * 构造方法
     */
    private OperationMethod(int method) {
        this.method = method;
    }
}
