package com.lorveno.project.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 类名：全局提示工具，在主线程显示短提示.<br>
 */
public class ToastUtil {

	private static Context appContext;
	private static Toast toast;
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static void showDefaultToast(final CharSequence text) {
		showDefaultToast(text, Toast.LENGTH_SHORT);
	}

	/**
	 * duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public static void showDefaultToast(final CharSequence text, final int duration) {
		if (appContext == null || text == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show(text, duration);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					show(text, duration);
				}
			});
		}
	}

	public static void showDefaultToast(Context context, int resId) {
		if (appContext == null && context != null) {
			init(context);
		}
		if (appContext != null) {
			showDefaultToast(appContext.getString(resId));
		}
	}

	private static void show(CharSequence text, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(appContext, text, duration);
		toast.show();
	}
}
