package com.lorveno.project.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.lorveno.project.CIOApplication;

import java.io.File;

/**
 * 类名：应用文件目录访问.<br>
 */
public class FileAccessor {

	public static final String APPS_ROOT_DIR = getExternalStorePath() + "/CIO";
	public static final String IMESSAGE_VOICE = APPS_ROOT_DIR + "/voice";
	public static final String IMESSAGE_IMAGE = APPS_ROOT_DIR + "/image";
	public static final String IMESSAGE_AVATAR = APPS_ROOT_DIR + "/avatar";
	public static final String APPROVAL_FILE = APPS_ROOT_DIR + "/approval";
	public static final String ENCLOSURE_FILE = APPS_ROOT_DIR + "/Enclosure";

	/** 外部存储根目录 */
	public static String getExternalStorePath() {
		File dir = Environment.getExternalStorageDirectory();
		return dir == null ? "" : dir.getAbsolutePath();
	}

	private static String ensureDir(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	/** 异常日志目录，以 "/" 结尾 */
	public static String getCrashPath() {
		return ensureDir(CIOApplication.getInstance().getFilesDir().getAbsolutePath() + "/crash/");
	}

	public static String getCrachPath() {
		return getCrashPath();
	}

	public static String getVoicePathName() {
		return ensureDir(IMESSAGE_VOICE);
	}

	/** 图片目录（不存在时建好） */
	public static File getImagePathName() {
		return new File(ensureDir(IMESSAGE_IMAGE));
	}

	/** 所有外部存储根目录 */
	public static String[] getAllSdPaths(Context context) {
		java.util.List<String> paths = new java.util.ArrayList<>();
		paths.add(getExternalStorePath());
		File[] dirs = context.getExternalFilesDirs(null);
		if (dirs != null) {
			for (File dir : dirs) {
				if (dir == null) {
					continue;
				}
				String path = dir.getAbsolutePath();
				int i = path.indexOf("/Android/data/");
				String root = i > 0 ? path.substring(0, i) : path;
				if (!paths.contains(root)) {
					paths.add(root);
				}
			}
		}
		return paths.toArray(new String[0]);
	}

	public static boolean isFileExist(String path) {
		return path != null && new File(path).exists();
	}

	/** 非网络地址且文件在本机存在 */
	public static boolean isLocalStorage(Context context, String path) {
		return path != null && !path.startsWith("http") && new File(path).exists();
	}

	public static String getVersionName() {
		try {
			Context context = CIOApplication.getInstance();
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 清空路径所在的目录：传入文件时清空它所在的目录；相对路径从外部存储根目录算起 */
	public static void delFileForRoute(Context context, String route) {
		if (route == null || route.length() == 0) {
			return;
		}
		File file = route.startsWith("/") ? new File(route) : new File(getExternalStorePath(), route);
		if (file.isFile()) {
			file = file.getParentFile();
		}
		deleteContents(file);
	}

	/** 删除异常日志文件 */
	public static void delCrashFile(Context context) {
		deleteContents(new File(getCrashPath()));
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}

	// 以下与 com.belvavio.apps.framework.utils.FileAccessor 同名同义，直接交给它

	/** 下载到 path/fileName：已存在或下载完成返回 1 */
	public static int downLoadFile(String urlStr, String path, String fileName) {
		return com.belvavio.apps.framework.utils.FileAccessor.Companion.downLoadFile(urlStr, path, fileName);
	}

	/** 字节数显示为 B/KB/MB/GB */
	public static String FormetFileSize(long size) {
		return com.belvavio.apps.framework.utils.FileAccessor.Companion.FormetFileSize(size);
	}

	public static void savaFileToSD(String path, String filename, byte[] bytes) {
		try {
			com.belvavio.apps.framework.utils.FileAccessor.Companion.savaFileToSD(path, filename, bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 读文本文件，读不到为空串 */
	public static String readFileSdcardFile(String fileName) {
		try {
			return com.belvavio.apps.framework.utils.FileAccessor.Companion.readFileSdcardFile(fileName);
		} catch (Exception e) {
			return "";
		}
	}

	public static void saveLayoutBitmap(Context context, android.view.View view, String id) {
		com.belvavio.apps.framework.utils.FileAccessor.Companion.saveLayoutBitmap(context, view, id);
	}

	/** 按机型读录音配置 XML：第一个录音目录为 url，第二个为备用 vice_url；没有配置返回 null */
	public static com.lorveno.project.logic.bean.RecordConfig getRecordConfigFromXml(Context context, String brand, String model, String release) {
		com.belvavio.apps.framework.entity.RecordConfig found = com.belvavio.apps.framework.utils.FileAccessor.Companion.getRecordConfigFromXml(context, brand, model, release);
		if (found == null || found.getPathList() == null || found.getPathList().isEmpty()) {
			return null;
		}
		com.lorveno.project.logic.bean.RecordConfig config = new com.lorveno.project.logic.bean.RecordConfig();
		config.root = found.getRoot();
		config.url = found.getPathList().get(0);
		if (found.getPathList().size() > 1) {
			config.vice_url = found.getPathList().get(1);
		}
		return config;
	}

	/** 相册/文档 Uri 转为文件路径 */
	public static String getImageAbsolutePath(Context context, android.net.Uri imageUri) {
		return com.belvavio.apps.framework.utils.FileAccessor.Companion.getImageAbsolutePath(context, imageUri);
	}

	public static boolean delFile(String filePath) {
		return com.belvavio.apps.framework.utils.FileAccessor.Companion.delFile(filePath);
	}

	/** 外部存储根目录下建目录 */
	public static File creatSDDir(String dirName) {
		return com.belvavio.apps.framework.utils.FileAccessor.Companion.creatSDDir(dirName);
	}

	/** 录音目录配置文件（按机型列出录音目录） */
	public static File getRecordConfig() {
		return new File(CIOApplication.getInstance().getFilesDir(), "record_list_config.xml");
	}
}
