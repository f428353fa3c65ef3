package com.lorveno.project.ui.message.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.lorveno.project.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.io.InputStream;

/**
 * IM 页面用的图片工具
 */
public class DemoUtils {

	private static DisplayImageOptions sChatDisplayImageOptions;

	/**
	 * 读出一张图并按屏幕密度缩放（density 为 1 时原样），读完关闭流
	 */
	public static Bitmap decodeStream(InputStream is, float density) {
		if (is == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
		options.inTargetDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
		options.inScaled = true;
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 聊天头像的加载设置：加载中与失败都显示缺省头像，内存和磁盘都缓存
	 */
	public static DisplayImageOptions getChatDisplayImageOptions() {
		if (sChatDisplayImageOptions == null) {
			sChatDisplayImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_avatar)
					.showImageForEmptyUri(R.drawable.default_avatar)
					.showImageOnFail(R.drawable.default_avatar)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		return sChatDisplayImageOptions;
	}
}
