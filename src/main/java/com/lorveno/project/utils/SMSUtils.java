package com.lorveno.project.utils;

import android.content.Context;

/**
 * 类名：短信（旧名），打开系统短信界面.<br>
 */
public class SMSUtils {

	/** 打开系统短信界面，收件人和内容已填好 */
	public static void doSendSMSTo(Context context, String phoneNumber, String message) {
		SmsSender.openSmsComposer(context, phoneNumber, message);
	}

	/** 直接发送短信（需发短信权限），发送成功时提示 */
	public static void sendSMS(Context context, String phoneNumber, String message) {
		SmsSender.sendSms(context, phoneNumber, message);
	}
}
