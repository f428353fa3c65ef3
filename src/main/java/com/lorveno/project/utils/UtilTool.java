package com.lorveno.project.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorveno.project.common.AppSettings;

import com.lorveno.project.logic.bean.submit.SubmitOperation;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.type.OperationMethod;
import com.calvafen.frame.util.RUIDateHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类名：旧版常用工具.<br>
 */
public class UtilTool {

	/** 是否有可用网络 */
	public static boolean isConnectInternet(Context context) {
		return KeyboardUtils.isNetworkAvailable(context);
	}

	/** 手机号码，同 StringUtils.isMobile */
	public static boolean isMobile(String phone) {
		return StringUtils.isMobile(phone);
	}

	/** 短提示，经 ToastUtil 显示 */
	public static void showToast(Context context, CharSequence text) {
		if (context != null) ToastUtil.init(context);
		ToastUtil.showDefaultToast(text);
	}

	public static void showToast(Context context, int resId) {
		ToastUtil.showDefaultToast(context, resId);
	}

	/** 取号码中的拨号字符，去掉 +86 前缀 */
	public static String getMobile(String phone, String replacement) {
		return KeyboardUtils.formatPhone(phone, replacement);
	}

	/** 记录一次功能操作：同一功能当天的次数累加，存库后由 DataSubmitRunnable 上传 */
	public static void recordOperation(OperationMethod method) {
		SubmitOperation operation = new SubmitOperation();
		operation.model = method.getMethod();
		operation.addtime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		operation.inttime = String.valueOf(RUIDateHelper.getSeconds());
		DBOther.getInstance().insertOperationInfo(operation);
	}

	/** 取号码中的拨号字符（去掉空格横线等），去掉 +86 前缀；replacement 为 null 时按空串 */
	public static String getDialMobile(String phone, String replacement) {
		return KeyboardUtils.formatDialNumber(phone, replacement == null ? "" : replacement);
	}

	/** 只保留数字 */
	public static String removeNoNumber(String str) {
		return str == null ? "" : str.replaceAll("[^0-9]", "");
	}

	/** 号码归属地（省 市），查不到为空串 */
	public static String query_Belong(Context context, String number) {
		return KeyboardUtils.getBelongArea(context, number);
	}

	/** 该类型联系人的号码被隐藏（开启了隐号）：此时不显示拨号、短信入口 */
	public static boolean isDisplayNumber(Context context, int type) {
		return AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(type);
	}

	public static boolean isEmail(String text) {
		return KeyboardUtils.isEmail(text);
	}

	/** 用系统应用打开文件 */
	public static void openFile(Context context, File file) {
		KeyboardUtils.openFile(context, file);
	}

	/** 嵌在滚动布局里的 ListView：按全部子项的高度设置自身高度 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	public static void HideKeyboard(Context context, View view) {
		hideSoftInputMethod(context, view);
	}

	public static void hideSoftInputMethod(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showKeyboard(EditText editText) {
		KeyboardUtils.showSoftInput(editText);
	}

	private static final int[] AVATAR_COLORS = {0xFF5C9DF2, 0xFF4CC3B0, 0xFFF5A623, 0xFFEF6F6C, 0xFF8E7CC3, 0xFF6BBF59};

	/** 无头像时的底色：同一姓名和号码总是同一种颜色 */
	public static void setLayoutBackgroup(String name, String phone, View view, Context context) {
		if (view == null) {
			return;
		}
		String key = (name == null ? "" : name) + (phone == null ? "" : phone);
		view.setBackgroundColor(AVATAR_COLORS[(key.hashCode() & 0x7fffffff) % AVATAR_COLORS.length]);
	}

	/** 普通日志 */
	public static void showLogcat(String msg) {
		Logger.info("UtilTool", msg);
	}

	/** socket 通道日志（标签与 ClientCIOHandler.TAG 相同） */
	public static void showSocketLogcat(String msg) {
		Logger.info("socketlog", msg);
	}

	/** socket 通道错误日志 */
	public static void showSocketLogcat_e(String msg) {
		Logger.error("socketlog", msg);
	}

    /**
     * 名字的首字母（按拼音，大写），名字为空时为 "#"
     */
    public static String getLetter(String name) {
        String pinyin = com.lorveno.project.logic.pinyin.PinYin.getPinYin(name);
        return pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
    }
}
