package com.lorveno.project.utils;

import android.content.Context;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 类名：字符串常用处理.<br>
 */
public class StringUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern PHONE = Pattern.compile("^[0-9+\\-* #]{3,20}$");
	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** 空值或 "0" */
	public static boolean isEmptyZero(String str) {
		return isEmpty(str) || "0".equals(str.trim());
	}

	public static boolean startsWith(String str, String prefix) {
		return str != null && prefix != null && str.startsWith(prefix);
	}

	public static int stringToInt(String str) {
		try {
			return isEmpty(str) ? 0 : Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return (int) stringToDouble(str);
		}
	}

	/** 空值为 defaultValue */
	public static int stringToInt(String str, int defaultValue) {
		return isEmpty(str) ? defaultValue : stringToInt(str);
	}

	public static long stringToLong(String str) {
		try {
			return isEmpty(str) ? 0L : Long.parseLong(str.trim());
		} catch (NumberFormatException e) {
			return (long) stringToDouble(str);
		}
	}

	public static double stringToDouble(String str) {
		try {
			return isEmpty(str) ? 0d : Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	public static int toInt(String str) {
		return stringToInt(str);
	}

	public static long toLong(String str) {
		return stringToLong(str);
	}

	public static double toDouble(String str) {
		return stringToDouble(str);
	}

	public static int parseInt(String str) {
		return stringToInt(str);
	}

	public static long parseLong(String str) {
		return stringToLong(str);
	}

	public static byte[] stringToByte(String str) {
		if (str == null) {
			return new byte[0];
		}
		try {
			return str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str.getBytes();
		}
	}

	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String getRandomString(int length) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	public static String stringToMD5(String str) {
		if (str == null) {
			return "";
		}
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(stringToByte(str));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				if ((b & 0xFF) < 0x10) {
					hex.append('0');
				}
				hex.append(Integer.toHexString(b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** 手机号码 */
	public static boolean isMobilePhone(String phone) {
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}

	public static boolean isMobile(String phone) {
		return isMobilePhone(phone);
	}

	/** 全为汉字 */
	public static boolean isChinese(String str) {
		return str != null && str.matches("[\\u4e00-\\u9fa5]+");
	}

	/** 可拨打的号码（手机、座机、短号） */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}

	/** 隐藏号码中间四位 */
	public static String getHidePhoneNumber(String phone) {
		if (isEmpty(phone) || phone.length() < 7) {
			return phone;
		}
		int start = (phone.length() - 4) / 2;
		return phone.substring(0, start) + "****" + phone.substring(start + 4);
	}

	/** 设备标识 */
	public static String getIMEI(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** 超过一万显示为“x.x万” */
	public static String FormetNumberSize(long number) {
		if (number >= 10000) {
			return String.format(java.util.Locale.getDefault(), "%.1f万", number / 10000f);
		}
		return String.valueOf(number);
	}

	/** 超出长度的部分用“...”代替 */
	public static String ignoreFormat(String str, int length) {
		if (str == null || str.length() <= length) {
			return str;
		}
		return str.substring(0, length) + "...";
	}

	/** 去掉每项首尾空格 */
	public static String[] checkArr(String[] arr) {
		if (arr == null) {
			return new String[0];
		}
		String[] result = new String[arr.length];
		for (int i = 0; i < arr.length; i++) {
			result[i] = arr[i] == null ? "" : arr[i].trim();
		}
		return result;
	}

	/** JSON 对象或 "k1=v1,k2=v2" 转为 Map */
	public static Map<String, String> transStringToMap(String str) {
		Map<String, String> map = new HashMap<>();
		if (isEmpty(str)) {
			return map;
		}
		if (str.trim().startsWith("{")) {
			// 自定义字段以 JSON 保存（transMapToString）
			return AppStringUtils.jsonToMap(str);
		}
		for (String pair : str.split(",")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return map;
	}

	// 以下与 AppStringUtils 同义的旧名

	/** 距离（米）显示为 m / km */
	public static String formatDistance(double distance) {
		return AppStringUtils.formatDistance(distance);
	}

	/** 本地新建记录的 sysID */
	public static String generateId() {
		return AppStringUtils.randomUuid();
	}

	/** 附件路径转为附件项（按扩展名定类型：1 图片，2 文档） */
	public static com.lorveno.project.ui.approval.AppRovalFlie getAppRovalFlie(String fliePath) {
		return AppStringUtils.buildApprovalFile(fliePath);
	}

	public static com.lorveno.project.ui.approval.AppRovalFlie parseAppRovalFlie(String fliePath) {
		return AppStringUtils.buildApprovalFile(fliePath);
	}

	public static boolean isUrl(String url) {
		return url != null && AppStringUtils.isUrl(url);
	}

	public static boolean isEmail(String email) {
		return email != null && AppStringUtils.isEmail(email);
	}

	public static boolean isMobileNumber(String number) {
		return AppStringUtils.isMobileNumber(number);
	}

	/** 全是数字 */
	public static boolean isDigital(String str) {
		return str != null && AppStringUtils.isDigits(str);
	}

	/** 密码 6-20 位，含数字和字母 */
	public static boolean passWordVerification(String pwd) {
		return pwd != null && AppStringUtils.isValidPassword(pwd);
	}

	/** 传真/座机号：可带区号和分机号，如 010-12345678-123 */
	public static boolean isFax(String fax) {
		return fax != null && fax.trim().matches("^(\\+?\\d{1,4}-?)?(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
	}

	/** 对象自身声明的非空字段转为 Map（字段名 -> 值） */
	public static Map<String, String> getValueMap(Object obj) {
		return AppStringUtils.reflectToMap(obj);
	}

	/** Map 转为 JSON 字符串（自定义字段的保存格式，与 AppStringUtils.jsonToMap 对应） */
	public static String transMapToString(Map<String, String> map) {
		return new org.json.JSONObject(map).toString();
	}

	/** "yyyy-MM-dd HH:mm" 转为毫秒，空值为 0 */
	public static long toMillis(String time) throws java.text.ParseException {
		return AppStringUtils.parseTimeMillis(time);
	}

	/** SHA-256 十六进制（小写） */
	public static String getSHA256String(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** 随机串（数字和大写字母），拼接网页登录参数用 */
	public static String getUrlPart(int length) {
		return AppStringUtils.randomCode(length);
	}

	/** 去掉标点和首尾空白 */
	public static String normalizeText(String text) {
		return text == null ? "" : AppStringUtils.removePunctuation(text).trim();
	}

	/** 全是数字 */
	public static boolean isNumber(String str) {
		return isDigital(str);
	}

	/** 隐藏号码中间几位 */
	public static String maskPhone(String phone) {
		return getHidePhoneNumber(phone);
	}

	/** 超出长度的部分用“...”代替 */
	public static String truncate(String str, int length) {
		return ignoreFormat(str, length);
	}

	/** 数量显示，超过一万为“x.x万” */
	public static String formatNumber(String number) {
		return FormetNumberSize(stringToLong(number));
	}

	/** 秒数显示为时长 */
	public static String formatDuration(int seconds) {
		return DateTimeUtils.formatDuration(seconds);
	}
}
