/*
 * Defines int status codes and a table from each code to a Chinese display label. The CallSource
 * constants carry those same codes, so getUrlPath() can be used as a key into getFromSource.
 */
package com.lorveno.project.common;

import java.util.HashMap;
import java.util.Map;

public class GlobalConfig {

	public static final int SMS_READ = 1;
	public static final int SMS_UNREAD = 2;
	public static final int SMS_SEND = 3;
	public static final int SMS_UNSEND = 4;

	public static String PACKAGE_NAME = "com.lorveno.project";
	public static Map<Integer, String> getFromSource = new HashMap<Integer, String>() {
		{
			put(SMS_UNREAD, "公司团队");
			put(SMS_READ, "客户通讯录");
			put(SMS_SEND, "个人通讯录");
			put(SMS_UNSEND, "手机通讯录");
		}
	};

	public enum CallSource {

		/**
		 * Each constant is backed by a key of getFromSource; for example, company carries
		 * SMS_UNREAD (2), which maps to the same label as put(SMS_UNREAD, ...).
		 */
		company(SMS_UNREAD), client(SMS_READ), personal(SMS_SEND), other(
				SMS_UNSEND);

		private int urlPath;

		CallSource(int urlPath) {
			this.urlPath = urlPath;
		}

		public int getUrlPath() {
			return urlPath;
		}
	}
}
