/*
 * Lists the eleven chat row layouts, each pairing a code string with a numeric id. Ids run 1 to 11
 * in declaration order, so each id is its ordinal plus one. The holders store the id, and the row
 * classes report the ordinal as their view type. fromValue maps a code string back to its
 * constant.
 */
package com.lorveno.project.ui.message.ui.chatting.model;

/**
 * 聊天页面布局类型
 *
 */

public enum ChattingRowType {

    /***
     * 图片接收布局
     */
    IMAGE_ROW_RECEIVED("C200R", 1),

    /***
     * 图片发送布局
     */
    IMAGE_ROW_TRANSMIT("C200T", 2),
    /***
     * 文件接收布局
     */
    FILE_ROW_RECEIVED("C1024R", 3),
    /***
     * 文件发送布局
     */
    FILE_ROW_TRANSMIT("C1024T", 4),

    /***
     * 聊天接收语音布局
     */
    VOICE_ROW_RECEIVED("C60R", 5),
    /***
     * 聊天发送语音布局
     */
    VOICE_ROW_TRANSMIT("C60T", 6),

    /***
     * 文本消息接收布局
     */
    DESCRIPTION_ROW_RECEIVED("C2000R", 7),

    /***
     * 文本消息发送布局
     */
    DESCRIPTION_ROW_TRANSMIT("C2000T", 8),
    /***
     * 系统信息
     */
    CHATTING_SYSTEM("C10000000000R", 9),

    /***
     * 名片 的接收
     */
    CARD_ROW_RECEIVED("C2001R", 10),

    /***
     * 名片 的发送
     */
    CARD_ROW_TRANSMIT("C2001T", 11);


    /**
     * Numeric id, 1 to 11, which the holders store as their type.
     */
    private final Integer mId;
    /**
     * Code string that fromValue matches against.
     */
    private final Object mDefaultValue;

    private ChattingRowType(Object defaultValue, Integer id) {
        mId = id;
        mDefaultValue = defaultValue;
    }

    public Integer getId() {
        return mId;
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * Scans the constants in order and compares with equals, so "C2001T" yields CARD_ROW_TRANSMIT.
     * An unknown string or null yields null.
     */
    public static ChattingRowType fromValue(String other) {
        for (ChattingRowType r : ChattingRowType.values()) {
            if (r.getDefaultValue().equals(other)) {
                return r;
            }
        }
        return null;
    }
}
