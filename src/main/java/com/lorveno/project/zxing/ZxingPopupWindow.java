/*
 * Builds a bottom grid sheet of share actions and runs the tapped action, chosen by the integer
 * tag given to each item: a WeChat webpage share to a friend or the timeline, copying the URL to
 * the clipboard, or saving a view as an image. The constructor creates the WeChat and QQ SDK
 * handles, adds the items and registers the click handler. show() then builds and displays the
 * sheet. Before each share request, an optional ShareCallback is notified. QQ share results come
 * back through BaseUiListener as toasts.
 */
package com.lorveno.project.zxing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ZxingPopupWindow {

	private String wxAppId = "YOUR_WX_APP_ID";

	private IWXAPI wxApi;
	private Tencent tencent;

	/**
	 * Filled in by the constructor and read by show(), so the items and the click listener are
	 * already in place when the sheet is built.
	 */
	RUIBottomSheet.BottomGridSheetBuilder sheetBuilder;

	/**
	 * Receives the shareTaxId passed to the constructor right before a share request is made,
	 * whether or not the share later succeeds.
	 */
	public interface ShareCallback{
		void getShare(String shareTaxId);
	}

	public ZxingPopupWindow(Context context, String titleText, String content,
							String savePath, String url,
							String imageStr, Bitmap thumImage, View view) {
		// With an empty shareTaxId and a null listener, no ShareCallback is ever invoked for
		// sheets made through this constructor.
		this(context, titleText, content, savePath, url, imageStr, thumImage, view, "", null);
	}

	public ZxingPopupWindow(final Context context, String titleText, final String content,
							final String savePath, final String url, final String imageStr,
							final Bitmap thumImage, final View view,
							final String shareTaxId, final ShareCallback listener) {
		if (StringUtils.isEmpty(titleText)){
			titleText = "分享";
		}
		// The possibly replaced title is copied into a final local so the anonymous click listener
		// can capture it.
		final String finalTitleText = titleText;
		// The SDK handles must exist before any click handler calls shareWebpageToWx or shareToQq.
		initShareSdks(context);
		sheetBuilder = new RUIBottomSheet.BottomGridSheetBuilder(context);
		sheetBuilder
				.addItem(R.drawable.zxing_pop_wx, "微信好友", 0, RUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
				.addItem(R.drawable.zxing_pop_wxfrends, "微信朋友圈", 1, RUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE);
		// The copy and save items appear only when savePath is non-empty, even though copying uses
		// url rather than savePath.
		if (!StringUtils.isEmpty(savePath)){
			sheetBuilder
					.addItem(R.drawable.zxing_pop_copy, "复制链接", 4, RUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
					.addItem(R.drawable.zxing_pop_save, "保存图片", 5, RUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE);
		}

		sheetBuilder.setOnSheetItemClickListener(new RUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
			@Override
			public void onClick(RUIBottomSheet dialog, View itemView) {
				dialog.dismiss();
				// The tag is the id passed to addItem, unboxed from the view's tag object, so it
				// matches the case labels below.
				int tag = (int) itemView.getTag();
				switch (tag) {
					case 0:
						if (listener != null){
							listener.getShare(shareTaxId);
						}
						// A sharedTo of 0 selects the WeChat chat session scene, and 1 selects the
						// timeline.
						shareWebpageToWx(context, 0, finalTitleText, url, content, thumImage);
						break;
					case 1:
						if (listener != null){
							listener.getShare(shareTaxId);
						}
						shareWebpageToWx(context, 1, finalTitleText, url, content, thumImage);
						break;
					case 2:
						if (listener != null){
							listener.getShare(shareTaxId);
						}
						shareToQq(context, 1, finalTitleText, content, imageStr, url);
						break;
					case 3:
						if (listener != null){
							listener.getShare(shareTaxId);
						}
						shareToQq(context, 2, finalTitleText, content, imageStr, url);
						break;
					case 4:
						// With an empty url, nothing is copied and no toast is shown.
						if (!StringUtils.isEmpty(url)){
							ClipboardManager cm =(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
							cm.setText(url);
							ToastUtil.showDefaultToast("复制成功");
						}
						break;
					case 5:
						// Writes the rendered contents of view to the file at savePath.
						FileAccessor.saveLayoutBitmap(context, view, savePath);
						break;
				}
			}
		});
	}

	/**
	 * 缩放为 99x99 的缩略图
	 */
	private Bitmap createThumbnail(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int thumWidth = 99;
		int thumHeight = 99;
		// Each axis is scaled on its own to reach exactly 99 pixels, for example 198x396 gives
		// scales 0.5 and 0.25, so the aspect ratio is not kept.
		float scaleWidth = (float) (thumWidth) / width;
		float scaleHeight = (float) (thumHeight) / height;
		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(scaleWidth, scaleHeight);
		bmp = Bitmap.createBitmap(bmp, 0, 0, width, height, scaleMatrix, true);
		return bmp;
	}

	private void initShareSdks(Context context){
		this.wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
		this.wxApi.registerApp(wxAppId);
		this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
	}

	/**
	 * 微信网页分享，sharedTo 为 0 时分享给好友，否则分享到朋友圈
	 */
	private void shareWebpageToWx(Context context, int sharedTo, String title, String url, String data, Bitmap bitmap) {
		// Returns before any message is built, with only a toast, when WeChat is not installed.
		if (!wxApi.isWXAppInstalled()) {
			ToastUtil.showDefaultToast("您还未安装微信客户端");
			return;
		}

		// An empty url drops the share silently, after the install check has passed.
		if (StringUtils.isEmpty(url)) {
			return;
		}

		WXWebpageObject localWXWebpageObject = new WXWebpageObject();
		localWXWebpageObject.webpageUrl = url;
		WXMediaMessage localWXMediaMessage = new WXMediaMessage(
				localWXWebpageObject);
		localWXMediaMessage.title = title;
		localWXMediaMessage.description = data;
		if (bitmap != null) {
			Bitmap thumbnail = createThumbnail(bitmap);
			localWXMediaMessage.setThumbImage(thumbnail);
		} else {
			// Without a caller bitmap, the thumbnail comes from the default avatar resource.
			Bitmap def = BitmapFactory.decodeResource(
					context.getResources(),
					R.mipmap.default_avatar);
			Bitmap thumbnail = createThumbnail(def);
			localWXMediaMessage.setThumbImage(thumbnail);
			def.recycle();
		}

		SendMessageToWX.Req localReq = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction string that labels this
		// request.
		localReq.transaction = String.valueOf(System.currentTimeMillis());
		localReq.message = localWXMediaMessage;
		// Any value other than 0 goes to the timeline.
		localReq.scene = sharedTo == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(localReq);
	}

	/**
	 * QQ分享，sharedTo 为 2 时自动打开QQ空间
	 */
	private void shareToQq(Context context, int sharedTo, String title,
						   String content, String imageUrl, String targetUrl) {
		final Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		// The image URL key is left out entirely when imageUrl is empty.
		if (!StringUtils.isEmpty(imageUrl)) {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		}
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME,
				context.getString(R.string.app_name));
		// Only a sharedTo of 2 adds the flag that opens Qzone automatically, and other values send
		// a plain QQ share.
		if (sharedTo == 2) {
			params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
		}
		// The cast requires context to be an Activity, otherwise it throws ClassCastException.
		tencent.shareToQQ((Activity) context, params,
				new BaseUiListener());
	}


	private class BaseUiListener implements IUiListener {

		@Override
		public void onCancel() {
			ToastUtil.showDefaultToast("分享取消");
		}

		@Override
		public void onComplete(Object response) {
			// Only a completed QQ share records the SHAREQQ operation, while cancel and error show
			// toasts only.
			UtilTool.recordOperation(OperationMethod.SHAREQQ);
			ToastUtil.showDefaultToast("分享成功");
		}

		@Override
		public void onError(UiError e) {
			ToastUtil.showDefaultToast("分享出错");
		}
	}

	public void show() {
        // Each call builds a new dialog from the same configured builder.
        sheetBuilder.build().show();
    }
}
