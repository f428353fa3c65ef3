/*
 * Bottom popup that shares one link to WeChat chat, WeChat Moments, QQ or Qzone, copies the link,
 * or saves a captured view as an image. The constructor stores the content, creates the WeChat and
 * QQ API handles, inflates the layout and routes every button to onClick. onClick runs the chosen
 * action, calls the optional ShareCallback before each of the four share targets, and then
 * dismisses the popup. QQ results arrive in QqShareListener.
 */
package com.lorveno.project.zxing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * The view that the save action draws into an image file named after fileName.
     */
    private View captureView;
    private Tencent tencentApi;
    private Context context;
    private String wxAppId = "YOUR_WX_APP_ID";
    private IWXAPI wxApi;
    private String imageUrl;
    private Bitmap thumbBitmap;
    private String shareDescription;
    private String shareTitle;
    private String shareUrl;
    private String fileName;
    private ShareCallback callback;
    /**
     * Passed unchanged to callback.onShare so the caller can tell which item was shared.
     */
    private String extra;


    /**
     * Convenience form with no callback and an empty extra.
     */
    public SharePopupWindow(Context context, String title, String description, String fileName, String shareUrl, String imageUrl, Bitmap thumbBitmap, View captureView) {
        this(context, title, description, fileName, shareUrl, imageUrl, thumbBitmap, captureView, "", null);
    }


    public SharePopupWindow(Context context, String title, String description, String fileName, String shareUrl, String imageUrl, Bitmap thumbBitmap, View captureView, String extra, ShareCallback callback) {
        // An empty title becomes "分享", so share targets always receive a title.
        if (StringUtil.isEmpty(title)) {
            title = "分享";
        }
        this.callback = callback;
        this.context = context;
        this.shareTitle = title;
        this.shareDescription = description;
        this.fileName = fileName;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.thumbBitmap = thumbBitmap;
        this.captureView = captureView;
        this.extra = extra;
        ToastUtil.showDefaultToast("title:" + title + "   description:" + description + "    URL:" + shareUrl);
        initShareApis();

        final View view = LayoutInflater.from(context).inflate(R.layout.activity_zxing_pop, null);
        view.findViewById(R.id.zxing_pop_wx).setOnClickListener(this);
        view.findViewById(R.id.zxing_pop_wxfrends).setOnClickListener(this);
        view.findViewById(R.id.zxing_pop_qq).setOnClickListener(this);
        view.findViewById(R.id.zxing_pop_qzone).setOnClickListener(this);
        view.findViewById(R.id.zxing_pop_save).setOnClickListener(this);
        view.findViewById(R.id.zxing_pop_copy).setOnClickListener(this);

        // Without a fileName, both the copy and the save buttons are hidden.
        if (StringUtil.isEmpty(fileName)) {
            view.findViewById(R.id.zxing_pop_copy).setVisibility(View.GONE);
            view.findViewById(R.id.zxing_pop_save).setVisibility(View.GONE);
        }

        this.setOutsideTouchable(true);
        // On ACTION_UP, a touch above the top of the zxing_pop panel dismisses the popup.
        // Returning true consumes every touch on the content view, including those inside the
        // panel.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int h = view.findViewById(R.id.zxing_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < h) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.PopupAnimation);
    }


    /**
     * Always produces a 99 by 99 bitmap, whatever the aspect ratio. For example a 200 by 100 image
     * gets sx 0.495 and sy 0.99, so its width is squeezed. The input bitmap is not recycled here.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        // 创建操作图片用的矩阵对象
        Matrix matrix = new Matrix();

        // 计算缩放比例
        int dst_w = 99;
        int dst_h = 99;
        int bmp_w = bitmap.getWidth();
        int bmp_h = bitmap.getHeight();
        float sx = (float) dst_w / bmp_w;
        float sy = (float) dst_h / bmp_h;

        // 设置图片的缩放比例
        matrix.postScale(sx, sy);

        // 执行图片的缩放
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bmp_w, bmp_h, matrix, true);
        return bmp;
    }


    /**
     * Runs from the constructor, so both handles exist before any button can be clicked.
     */
    private void initShareApis() {
        //微信
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
        wxApi.registerApp(wxAppId);

        //QQ
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }

    /**
     * 分享到QQ的方法
     */
    private void shareToQQ(int hidden) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDescription);
        params.putString("targetUrl", shareUrl);
        if (!StringUtil.isEmpty(imageUrl))
            params.putString("imageUrl", imageUrl);
        params.putString("appName", context.getString(R.string.app_name));
        if (hidden == 2) {
            params.putInt("cflag", 1);
        }
        tencentApi.shareToQQ((Activity) context, params, new QqShareListener());
    }

    /**
     * 分享到微信的方法
     *
     * @param flag 0 为分享到微信， 1为分享到朋友圈
     */
    private void shareToWeChat(int flag) {
        // Returns without sending when WeChat is not installed or shareUrl is empty.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showDefaultToast("您还未安装微信客户端");
            return;
        }
        if (StringUtil.isEmpty(shareUrl)) return;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDescription;
        // Uses the caller's bitmap when there is one, otherwise the default avatar resource;
        // either is scaled to the 99 by 99 thumbnail first.
        if (thumbBitmap != null) {
            msg.setThumbImage(scaleBitmap(thumbBitmap));
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_avatar);
            msg.setThumbImage(scaleBitmap(thumb));
            // The decoded resource is only needed to build the scaled copy, so it is recycled once
            // the thumbnail is set.
            thumb.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 maps to scene 0; any other flag maps to scene 1.
        req.scene = flag == 0 ? 0 : 1;
        wxApi.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zxing_pop_wx:
                // The callback fires before the share is attempted, even if WeChat is missing or
                // the link is empty.
                if (callback != null) {
                    callback.onShare(extra);
                }
                shareToWeChat(0);
                break;
            case R.id.zxing_pop_wxfrends:
                if (callback != null) {
                    callback.onShare(extra);
                }
                shareToWeChat(1);
                break;
            case R.id.zxing_pop_copy:
                // Copies only the link; an empty shareUrl copies nothing and shows no toast.
                if (!StringUtil.isEmpty(shareUrl)) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(shareUrl);
                    ToastUtil.showDefaultToast("复制成功");
                }
                break;
            case R.id.zxing_pop_qq:
                if (callback != null) {
                    callback.onShare(extra);
                }
                shareToQQ(1);
                break;
            case R.id.zxing_pop_qzone:
                if (callback != null) {
                    callback.onShare(extra);
                }
                shareToQQ(2);
                break;
            case R.id.zxing_pop_save:
                // Saves the captured view under fileName, which the constructor guarantees is
                // non-empty when this button is visible.
                FileAccessor.saveLayoutBitmap(context, captureView, fileName);
                break;
        }
        // Every click, including an unmatched id, closes the popup.
        dismiss();
    }


    /**
     * Called with extra just before a share to any of the four targets.
     */
    public interface ShareCallback {
        void onShare(String extra);
    }


    /**
     * Handles QQ share results. Only a completed share records the SHAREQQ operation.
     */
    private class QqShareListener implements com.tencent.tauth.IUiListener {
        @Override
        public void onComplete(Object o) {
            KeyboardUtils.recordOperation(OperationMethod.SHAREQQ);
            ToastUtil.showDefaultToast("分享成功");
        }

        @Override
        public void onCancel() {
            ToastUtil.showDefaultToast("分享取消");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showDefaultToast("分享出错");
        }
    }

}
