package com.lorveno.project.ui.message.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.lorveno.project.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.io.InputStream;

/**
 * IM 模块的图片工具
 */
public class DemoUtils {

    private static DisplayImageOptions chatDisplayImageOptions;
    private static DisplayImageOptions circleDisplayImageOptions;

    /**
     * 按屏幕密度解码图片流；失败时返回 null
     */
    public static Bitmap decodeStream(InputStream is, float density) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDensity = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 头像显示设置：内存与磁盘缓存，加载中与失败时显示默认头像
     */
    public static synchronized DisplayImageOptions getChatDisplayImageOptions() {
        if (chatDisplayImageOptions == null) {
            chatDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_avatar)
                    .showImageForEmptyUri(R.drawable.default_avatar)
                    .showImageOnFail(R.drawable.default_avatar)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return chatDisplayImageOptions;
    }

    /**
     * 圆形头像显示设置：同 getChatDisplayImageOptions，图片裁成圆形
     */
    public static synchronized DisplayImageOptions getCircleDisplayImageOptions() {
        if (circleDisplayImageOptions == null) {
            circleDisplayImageOptions = new DisplayImageOptions.Builder()
                    .cloneFrom(getChatDisplayImageOptions())
                    .displayer(new CircleBitmapDisplayer())
                    .build();
        }
        return circleDisplayImageOptions;
    }

    /** 群号去掉开头的 g，例如 g8000001 显示为 8000001 */
    public static String getGroupShortId(String groupId) {
        if (groupId != null && groupId.toLowerCase().startsWith("g")) {
            return groupId.substring(1);
        }
        return groupId;
    }

    /** 是否中文字符（中日韩统一表意文字与中文标点） */
    public static boolean characterChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /** 文件的扩展名（不带点）；没有时为空串 */
    public static String getExtensionName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > -1 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }
}
