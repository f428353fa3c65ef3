package com.lorveno.project.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * 类名：图片工具与空号检测状态的图标、提示.<br>
 * 空号检测状态：0 空号，1、3 正常，2 停机，4 沉默号，5 风险号（检测方式 1）；
 * 201、202 风险号（检测方式 2）；101 平台禁止拨打.
 */
public class ImageUtils {

	/** 压缩到不超过 maxKb 千字节 */
	public static Bitmap imageZoom(Bitmap bitmap, double maxKb) {
		return BitmapUtils.compressBitmap(bitmap, maxKb);
	}

	/**
	 * 检测方式 3 只给分数（0-100，越高越可靠），按分数归到检测方式 1 的状态：
	 * 80 分及以上正常，60-79 沉默号，30-59 风险号，30 分以下空号
	 */
	public static int getNumberScore(int score) {
		if (score >= 80) {
			return 1;
		} else if (score >= 60) {
			return 4;
		} else if (score >= 30) {
			return 5;
		}
		return 0;
	}

	public static int getNumberScore(String score) {
		return getNumberScore(NumberUtils.parseInt(score));
	}

	/** 点击状态图标时的说明 */
	public static String getCheckSpaceHint(int status) {
		switch (status) {
			case 0:
				return "空号";
			case 1:
			case 3:
				return "正常的号码";
			case 2:
				return "已停机的号码";
			case 4:
				return "快投入市场的空号、小号、新号、非智能机客户";
			case 5:
				return "长时间关机或未开通语音服务以及易投诉的用户";
			case 101:
				return "平台禁止拨打的号码";
			case 201:
			case 202:
				return "易投诉的风险号码";
			default:
				return "未检测的号码";
		}
	}

	/** 状态颜色：正常绿色，沉默灰色，风险橙色，空号、停机和禁止拨打红色 */
	private static int statusColor(int status) {
		switch (status) {
			case 1:
			case 3:
				return Color.parseColor("#4CAF50");
			case 4:
				return Color.parseColor("#9E9E9E");
			case 5:
			case 201:
			case 202:
				return Color.parseColor("#FF9800");
			default:
				return Color.parseColor("#F44336");
		}
	}

	/** 空号检测状态的小圆点图标，size 为直径（px），strokeWidth 为外圈宽度（px） */
	public static Drawable createIconDrawableStatus(Context context, Resources resources, int size, int strokeWidth, int status) {
		int color = statusColor(status);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		drawable.setSize(size, size);
		drawable.setColor(Color.argb(80, Color.red(color), Color.green(color), Color.blue(color)));
		drawable.setStroke(strokeWidth, color);
		return drawable;
	}

	/**
	 * 按目标宽高取 2 的幂次采样率解码图片文件，避免大图按原尺寸载入
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 读出一张图片资源（RGB_565，省内存）
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	/**
	 * 释放 ImageView 上显示的图片
	 */
	public static void destroyBitmap(ImageView imageView) {
		if (imageView == null || !(imageView.getDrawable() instanceof BitmapDrawable)) {
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		imageView.setImageDrawable(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
