/*
 * Holds one shared int constant, 9, for a video-record activity request.
 */
package com.lorveno.project.ui.message.ui.chatting;

public class GlobalConstant {

    public static final int ACTIVITY_FOR_RESULT_VIDEORECORD = 9;

}
