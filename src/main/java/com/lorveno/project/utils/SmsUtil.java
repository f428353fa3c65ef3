package com.lorveno.project.utils;

import android.content.Context;

/**
 * 类名：短信（旧名），打开系统短信界面.<br>
 */
public class SmsUtil {

	/** 打开系统短信界面，收件人和内容已填好 */
	public static void sendSms(Context context, String phoneNumber, String message) {
		SmsSender.openSmsComposer(context, phoneNumber, message);
	}
}
