package com.lorveno.project.logic.db.imstorage;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorveno.project.ui.message.ui.chatting.model.ImgInfo;
import com.lorveno.project.utils.FileAccessor;

import java.io.File;

/**
 * 图片信息表 imginfo 的管理器
 */
public class ImgInfoSqlManager extends AbstractSQLManager {

	private static ImgInfoSqlManager instance;

	private ImgInfoSqlManager() {
	}

	public static synchronized ImgInfoSqlManager getInstance() {
		if (instance == null) {
			instance = new ImgInfoSqlManager();
		}
		return instance;
	}

	/**
	 * 关闭连接并清掉单例（退出登录时）
	 */
	public static synchronized void reset() {
		if (instance != null) {
			instance.release();
			instance = null;
		}
	}

	/** 最近一次保存的图片信息的编号 */
	public static int column_index = 0;

	private static final String THUMBNAIL = "THUMBNAIL://";

	/**
	 * 缩略图：url 为 THUMBNAIL://文件名（图片目录下），按 scale 缩小；没有文件时为 null
	 */
	public Bitmap getThumbBitmap(String url, float scale) {
		String name = url.startsWith(THUMBNAIL) ? url.substring(THUMBNAIL.length()) : url;
		File file = new File(FileAccessor.getImagePathName(), name);
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(1, Math.round(scale));
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/** 消息（按消息 ID）的图片信息；没有时为 null */
	public ImgInfo getImgInfo(String msgId) {
		Cursor cursor = null;
		try {
			cursor = sqliteDBForOnlyRead().rawQuery("SELECT * FROM imginfo WHERE msglocalid = ?", new String[] { msgId });
			if (cursor.moveToFirst()) {
				ImgInfo info = new ImgInfo();
				info.setId(cursor.getInt(cursor.getColumnIndex("ID")));
				info.setMsglocalid(msgId);
				info.setTotalLen(cursor.getInt(cursor.getColumnIndex("totalLen")));
				info.setBigImgPath(cursor.getString(cursor.getColumnIndex("bigImgPath")));
				info.setThumbImgPath(cursor.getString(cursor.getColumnIndex("thumbImgPath")));
				info.setCreatetime(cursor.getInt(cursor.getColumnIndex("createtime")));
				return info;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/** 保存一张图片的信息 */
	public void insertImageInfo(ImgInfo info) {
		ContentValues values = new ContentValues();
		values.put("msglocalid", info.getMsglocalid());
		values.put("totalLen", info.getTotalLen());
		values.put("bigImgPath", info.getBigImgPath());
		values.put("thumbImgPath", info.getThumbImgPath());
		values.put("createtime", String.valueOf(info.getCreatetime()));
		column_index = (int) sqliteDB().insert("imginfo", null, values);
	}
}
