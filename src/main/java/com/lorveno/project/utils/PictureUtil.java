/*
 * Computes file and folder sizes and shrinks large images for upload. Sizes come from getFileSize
 * or the recursive getDirSize. convertSize turns them into a rounded double in a chosen unit, and
 * formatSize into text with a unit picked automatically. bitmapToString uses the size in MB to
 * decide whether an image of 2 MB or more is decoded downsampled, through getSmallBitmap and
 * calculateInSampleSize, and written as a JPEG into the directory from getAlbumDir.
 */
package com.lorveno.project.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PictureUtil {
	/** 文件大小的单位为B */
	public static final int SIZETYPE_B = 1;
	/** 文件大小的单位为KB */
	public static final int SIZETYPE_KB = 2;
	/** 文件大小的单位为MB */
	public static final int SIZETYPE_MB = 3;
	/** 文件大小的单位为GB */
	public static final int SIZETYPE_GB = 4;

	// 获取文件指定文件的指定单位的大小
	@SuppressWarnings("resource")
	private static double convertSize(long fileS, int sizeType) {
		// US symbols keep '.' as the decimal point so Double.valueOf can parse the text in any
		// locale; 3,670,016 bytes in MB formats as "3.50" and parses to 3.5.
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)); // 保留2位小数
		double fileSizeLong = 0;
		switch (sizeType) {
		case SIZETYPE_B:
			fileSizeLong = Double.valueOf(df.format((double) fileS));
			break;
		case SIZETYPE_KB:
			fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
			break;
		case SIZETYPE_MB:
			fileSizeLong = Double.valueOf(df.format((double) fileS / (1024 * 1024)));
			break;
		case SIZETYPE_GB:
			fileSizeLong = Double.valueOf(df.format((double) fileS / (1024 * 1024 * 1024)));
			break;
		// An unknown unit leaves the result at 0.
		default:
			break;
		}
		return fileSizeLong;
	}

	// 读取文件大小
	private static long getFileSize(File file) throws Exception {
		long size = 0;
		// A missing path is reported as size 0 rather than as an error.
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			try {
				// length() returns the full size as a long.
				size = file.length();
			} finally {
				fis.close();
			}
		} else {
			// A missing file is reported as 0.
		}
		return size;
	}

	// 自动选择单位
	private static String formatSize(long fileS) {
		// Uses the default locale, unlike convertSize. 1536 gives "1.50KB" and 512 gives
		// "512.00B".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "0B";
		if (fileS == 0) {
			return fileSizeString;
		} else if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	// 采用递归获取文件夹大小
	private static long getDirSize(File file) throws Exception {
		long size = 0;
		File[] fileList = file.listFiles();
		// Files at every depth are counted, with subfolders added through recursion.
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size += getDirSize(fileList[i]);
			} else {
				size += getFileSize(fileList[i]);
			}
		}
		return size;
	}


	/**
	 * 图片不小于2MB时压缩为小图，返回小图路径
	 * 
	 * @return
	 */
	
	public static String bitmapToString(final String path) {  
	    // The text after the last dot is uppercased, so "a.jpg" and "A.JPG" both match.
	    String ext = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
	    String  newPath = path;
	    if (ext.equals("BMP") ||  ext.equals("JPG") ||ext.equals("JPEG")|| ext.equals("PNG")) {
	      double imageM = getFileOrFilesSize(path, SIZETYPE_MB);
	      // Below 2 MB, or when decoding returns null, the original path is returned unchanged.
	      if (imageM >= 2) {
	        File file = new File(path);
	        Bitmap bitmap = getSmallBitmap(path);
	        if (bitmap != null) {
	        try {
	          // The output is "small_" plus the original name in the album directory;
	          // FileOutputStream overwrites a file already there.
	          file = new File(getAlbumDir(), "small_" + new File(path).getName());
	          FileOutputStream out = new FileOutputStream(file);
	          try {
			  // Always written as JPEG at quality 0, whatever the source format.
			  bitmap.compress(Bitmap.CompressFormat.JPEG, 0, out);
	          } finally {
	            out.close();
	          }
	          // The path changes only after the write succeeds; on IOException the original path
	          // is returned.
	          newPath = file.getPath();
	        } catch (IOException e) {
	          e.printStackTrace();
	        }
	        }
	      }
	    }
	    return newPath;
	  }
	
	
	
	/*Bitmap工具类*/

	/**
     * 在输出尺寸固定的情况下的缩放系数
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(Options options,
                                            int reqWidth, int reqHeight) {
        // outHeight is compared with reqHeight and outWidth with reqWidth, and the smaller rounded
        // ratio wins. With outWidth 3000, outHeight 4000 and 480x800: round(4000/800)=5 and
        // round(3000/480)=6, so the result is 5.
        final int width = options.outHeight;
        final int height = options.outWidth;
        int inSampleSize = 1;
        // An image within both limits keeps a sample size of 1.
        if (width > reqHeight || height > reqWidth) {
            final int heightRatio = Math.round((float) width
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) height
                    / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
  
    /**
     * 删除临时文件
     *
     * @param filePath
     */
    public static void deleteTempFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }
	
	/**
	 * 通知媒体库扫描此图片
	 * 
	 * @param mContext
	 * @param imagePath
	 */
	public static void galleryAddPic(Context mContext, String imagePath) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(imagePath);
		// The media scanner broadcast carries the image as a file Uri.
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		mContext.sendBroadcast(mediaScanIntent);
	}

	public static File getAlbumDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				getAlbumName());
		// Created on first use under the public Pictures directory.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static String getAlbumName() {
		return "CIO/upload";
	}

	/**
	 * 调用这个方法，自动识别是文件还是文件夹大小,自动选择单位。
	 *
	 * @param filePath
	 * @return
	 */
	public static String getAutoFileOrFilesSize(String filePath) {
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getDirSize(file);
			} else {
				blockSize = getFileSize(file);
			}
		} catch (Exception e) {
			// After a failure the size stays 0, so the result is "0B".
			e.printStackTrace();
		}
		return formatSize(blockSize);
	}

	/**
	 * 获取指定文件大小
	 *
	 * @param filePath
	 * @param sizeType
	 *            获取大小的类型1为B、2为KB、3为MB、4为GB
	 * @return double值的大小
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getDirSize(file);
			} else {
				blockSize = getFileSize(file);
			}
		} catch (Exception e) {
			// After a failure the size stays 0, so the result is 0.0 in any unit.
			e.printStackTrace();
		}
		return convertSize(blockSize, sizeType);
	}
	
	/**
   	 * 读取图片文件
   	 *
   	 * @return
   	 */

	public static Bitmap getSmallBitmap(String filePath) {
		final Options options = new Options();
		// The first decode only fills in the dimensions; the second decodes the pixels with the
		// sample size computed from them.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(filePath, options);
		return bm;
	}

}
