/*
 * Adds photo capture and file picking, and hands the result to handleSelectedFile as an
 * AppRovalFlie. For a photo, takePhoto sets photoName and the camera writes to a fixed
 * external-storage file. On RESULT_OK, takephotoResult downsamples and compresses that file on a
 * background thread into compressDirectory under a name built from photoName, then delivers the
 * result on the UI thread. For a picked file, resultSelectFile wraps the returned Uri and, for
 * REQUEST_CODE_PICTURE, sets the type from the file extension.
 */
package com.lorveno.project.base;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.zxing.util.QrImageDecoder;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class BasicPictureFragment extends BasicFragment {

	/**
	 * The three request codes tell onActivityResult which flow a result belongs to.
	 */
	public static final int REQUEST_CODE_CAMERA = 222;

	public static final int REQUEST_CODE_PICTURE = 223;

	public static final int REQUEST_CODE_FLIE = 224;

	/**
	 * Millisecond timestamp set by each takePhoto call and read later by compressImage to name the
	 * output; empty before the first photo.
	 */
	private String photoName = "";

	String compressDirectory = Environment.getExternalStorageDirectory()
			+ "/CIO/compress/";

	protected abstract void handleSelectedFile(AppRovalFlie flie);

	@Override
	protected boolean onPermissionResult(boolean success, int requestCode) {
		if (success)
			takePhoto();
		return super.onPermissionResult(success, requestCode);
	}

	/**
	 * Decodes in two passes: bounds only, then a subsampled RGB_565 decode. The stream is reopened
	 * because the first pass consumes it. Returns null when the bounds cannot be read.
	 */
	public Bitmap getBitmapFormUri(Uri uri) throws IOException {
		Bitmap bitmap = null;
		InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inDither = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeStream(inputStream, null, opts);
		inputStream.close();
		int outWidth = opts.outWidth, outHeight = opts.outHeight;
		if(outWidth == -1 || outHeight == -1){
			return null;
		}
		int be = 1;
		// Example: a 3000x2000 landscape image gives 3000/720 = 4.16, so be = 4; a 2000x3000
		// portrait image gives 3000/1280 = 2.34, so be = 2. Square images, or ones within 720 or
		// 1280, keep be = 1.
		if (outWidth > outHeight && outWidth > 720) {
			be = (int) (outWidth / 720f);
		} else if (outWidth < outHeight && outHeight > 1280) {
			be = (int) (outHeight / 1280f);
		}
		if (be <= 0)
			be = 1;
		opts = new BitmapFactory.Options();
		opts.inSampleSize = be;
		opts.inDither = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		inputStream = getContext().getContentResolver().openInputStream(uri);
		bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
		inputStream.close();
		return bitmap;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera results are handled only on RESULT_OK, while both picker codes reach
		// resultSelectFile whatever the resultCode, with null data when cancelled.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
			takephotoResult();
		} else if (requestCode == REQUEST_CODE_PICTURE || requestCode == REQUEST_CODE_FLIE){
			resultSelectFile(data, requestCode);
		}
	}

	public void resultSelectFile(Intent data, int requestCode) {

		// A cancelled image pick returns here, but a cancelled REQUEST_CODE_FLIE pick still
		// reaches handleSelectedFile with a null Uri.
		if (data == null && requestCode == REQUEST_CODE_PICTURE) {
			return;
		}

		AppRovalFlie flie = new AppRovalFlie();
		if (data == null) {
			flie.setUri(null);
		} else {
			flie.setUri(data.getData());
			try {
				Uri uri = data.getData();

				// Only REQUEST_CODE_PICTURE is classified. For example, "scan.jpeg" becomes "JPEG"
				// and gives type 1, while listed document extensions give type 2. An unlisted
				// extension shows a message but is still passed on with the type unset. Exceptions
				// are printed and the partly filled object is still delivered.
				String path = QrImageDecoder.getPath(getContext(), uri);
				flie.fliePath = path;
				if (requestCode == REQUEST_CODE_PICTURE) {
					path = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
					if (path.equals("BMP") || path.equals("JPG")
							|| path.equals("JPEG") || path.equals("PNG")) {
						flie.setType(1);
					} else if (path.equals("TXT") || path.equals("DOC")
							|| path.equals("DOCX") || path.equals("XLS")
							|| path.equals("XLSX") || path.equals("PPT")
							|| path.equals("PPTX") || path.equals("PDF")
							|| path.equals("XML") || path.equals("LOG")) {
						flie.setType(2);
					} else {
						showMsg("请选择文档或者图片!");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		handleSelectedFile(flie);
	}

	public void showCameraChooser() {
        // The camera starts now only if checkPermissions returns true; otherwise
        // onPermissionResult starts it once the permissions are granted.
        if (checkPermissions(22 , Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
	        takePhoto();
        }
	}

	public void showFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(
					Intent.createChooser(intent, "选择文件"),
					REQUEST_CODE_FLIE);
		} catch (android.content.ActivityNotFoundException ex) {
		}
	}

	/**
	 * Same intent as showFileChooser; only the request code differs, and that code turns on
	 * extension classification in resultSelectFile.
	 */
	public void showImageChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(
					Intent.createChooser(intent, "选择文件"),
					REQUEST_CODE_PICTURE);
		} catch (android.content.ActivityNotFoundException ex) {
		}
	}

	public void showPictureDialog() {
		RUIBottomSheet.BottomListSheetBuilder sheetBuilder = new RUIBottomSheet.BottomListSheetBuilder(getContext())
				.addItem(getString(R.string.tab_takephoto))
				.addItem(getString(R.string.tab_select_file))
				.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
					@Override
					public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
						// Position 0 is the camera and position 1 is the picker; the sheet is
						// dismissed in either case.
						switch (position) {
							case 0:
								showCameraChooser();
								break;
							case 1:
								showImageChooser();
								break;
						}
						dialog.dismiss();
					}
				});
		sheetBuilder.build().show();
	}


	public void takePhoto() {
		photoName = System.currentTimeMillis() + "";
		String state = Environment.getExternalStorageState();
		// The camera is launched only when external storage is mounted.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE
			);
			// The camera writes the full image to this URI, so the result intent's data is not
			// used for photos.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraPhotoUri());
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		} else {
			showMsg("内存卡不存在");
		}
	}

	/**
	 * Always points to Pictures/camera_photos.jpg under the external storage root, so each photo
	 * overwrites the previous one. Returns null if the root directory cannot be created.
	 */
	private Uri getCameraPhotoUri() {
		File file = null;
		try {
			File dir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath());//取得文件路径
			if (!dir.exists()) {
				boolean mk = dir.mkdirs();//创建文件路径
				if (!mk)
					return null;
			}

			//获取文件的File对象
			file = new File(dir.getPath() + File.separator + "Pictures/" + "camera_photos.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}

		//判断当前系统版本
		if (Build.VERSION.SDK_INT >= 24) {
			return FileProvider.getUriForFile(getContext(), "com.lorveno.project.fileprovider", file);
		} else {
			//nougat以前我们可以直接通过Uri.fromFile()去获取文件的Uri对象
			return Uri.fromFile(file);
		}

	}

	public void takephotoResult() {
		// Decoding and compression run off the main thread; getCameraPhotoUri is called again and
		// returns the same fixed file.
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					compressImage(getCameraPhotoUri());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void compressImage(Uri uri) throws IOException {


		// The output path becomes compressDirectory + photoName + "-imageScale.jpg", so each
		// capture gets its own compressed file.
		String outfile = photoName + "-" + "imageScale.jpg";
		File f = new File(compressDirectory);
		if (!f.exists()) {
			f.mkdirs();
		}
		outfile = compressDirectory + outfile;
		Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
		options.outfile = outfile;
		options.size = 500;
		Bitmap bitmap = getBitmapFormUri(uri);
		Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
			@Override
			public void callback(boolean isSuccess, Bitmap bitmap, String outfile) {
				// Only a successful compression reaches handleSelectedFile, posted to the UI
				// thread; a failure delivers nothing.
				if (isSuccess) {
					AppRovalFlie mFliePath = new AppRovalFlie();
					mFliePath.setType(1);
					mFliePath.fliePath = outfile;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleSelectedFile(mFliePath);
						}
					});
				}
			}
		});

	}
}
