package com.lorveno.project.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.belong.BelongContract;
import com.lorveno.project.logic.bean.submit.SubmitOperation;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.type.OperationMethod;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 类名：键盘、网络、进程等常用工具.<br>
 */
public class KeyboardUtils {

	private static final String TAG = "KeyboardUtils";
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	/** 根据进程号取进程名 */
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return null;
		}
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.pid == pid) {
				return info.processName;
			}
		}
		return null;
	}

	public static void log(String msg) {
		Log.e(TAG, msg);
	}

	public static void hideKeyboard(Activity activity, View view) {
		hideSoftInput(activity, view);
	}

	public static void hideSoftInput(Activity activity, View view) {
		if (activity == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showSoftInput(View view) {
		if (view == null) {
			return;
		}
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** 页面仍在前台可用（未结束） */
	public static boolean isReady(Context context) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			return !activity.isFinishing() && !activity.isDestroyed();
		}
		return context != null;
	}

	/** 页面可用且网络可用 */
	public static boolean isAvailable(Context context) {
		return isReady(context) && isNetworkAvailable(context);
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text.trim()).matches();
	}

	public static boolean isValidEmail(String text) {
		return isEmail(text);
	}

	public static boolean isLetter(String text) {
		return text != null && text.matches("[A-Z]");
	}

	public static void copyToClipboard(String text) {
		ClipboardManager cm = (ClipboardManager) CIOApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setPrimaryClip(ClipData.newPlainText("text", text));
		}
	}

	/** 去掉号码中的空格、横线等非拨号字符 */
	public static String replaceSpecialChars(String phone, String replacement) {
		if (phone == null) {
			return "";
		}
		return phone.replaceAll("[^0-9*#+]", replacement);
	}

	public static String formatPhone(String phone) {
		return formatPhone(phone, "");
	}

	public static String formatPhone(String phone, String replacement) {
		String result = replaceSpecialChars(phone, replacement);
		if (result.startsWith("+86")) {
			result = result.substring(3);
		}
		return result;
	}

	public static String formatDialNumber(String phone, String replacement) {
		return formatPhone(phone, replacement);
	}

	/** 用系统应用打开文件 */
	public static void openFile(Context context, File file) {
		if (context == null || file == null || !file.exists()) {
			return;
		}
		String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName().toLowerCase(Locale.ROOT));
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			ToastUtil.showDefaultToast("没有匹配的程序");
		}
	}

	/** 记录将要打开的网址（写入日志） */
	public static void handleUrl(String url) {
		log(url);
	}

	/** 记录一次进入某功能的操作，同一天同一功能累加次数，随其他数据一起上传 */
	public static void recordOperation(OperationMethod method) {
		SubmitOperation operation = new SubmitOperation();
		operation.setModel(method.getMethod());
		operation.setAddtime(DateUtil.getNowDate());
		operation.setInttime(DateUtil.getNowTime());
		DBOther.getInstance().insertOperationInfo(operation);
	}

	/** 号码归属地（省 市），查不到为空串 */
	public static String getBelongArea(Context context, String number) {
		try {
			return BelongContract.Gecode.getGeocodedLocation(context, number);
		} catch (Exception e) {
			return "";
		}
	}

	/** 7、8 位的本地固话号码前加上设置的区号；其他号码不变 */
	public static String addAreaCode(String number, String areaCode) {
		if (number == null || areaCode == null || areaCode.length() == 0) {
			return number;
		}
		if ((number.length() == 7 || number.length() == 8) && !number.startsWith("0") && !number.startsWith("1")
				&& number.matches("[0-9]+")) {
			return areaCode + number;
		}
		return number;
	}

	/** 个人、企业拨号经服务器回拨，须有网络 */
	public static boolean isDialSupported(Context context) {
		return isNetworkAvailable(context);
	}

	/** 号码归属地 */
	public static String getAttribution(Context context, String number) {
		return getBelongArea(context, number);
	}

	/** 无头像时的底色 */
	public static void bindInitialLayout(String name, String phone, View view, Context context) {
		UtilTool.setLayoutBackgroup(name, phone, view, context);
	}

	public static void showKeyboard(android.widget.EditText editText) {
		showSoftInput(editText);
	}
}
