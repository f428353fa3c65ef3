/*
 * Shows a web page inside a fragment and bridges it to native screens. initView reads the
 * arguments (url, title, decode flag, right-button mode) and creates the progress handler.
 * initData then builds the web view, wires the download, chrome and page clients and the
 * JavaScript object, and loads or posts the url, so it depends on the url that initView stored.
 * Both clients turn load progress into messages for ProgressHandler, which animates and hides the
 * bar and keeps the last target value they compare against. Pages reach native code through
 * WebAppInterface and special urls, and native results go back to the page as javascript: calls.
 */
package com.lorveno.project.fragment.web;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicPictureFragment;
import com.lorveno.project.fragment.attendance.AttendanceRankingFragment;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.basic.web.BaseWebViewFragment;
import com.belvavio.apps.user.widgets.play.PlayRecordPopupWindow;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHWebView;
import com.lorveno.project.widgets.basic.GlobalOverflowView;
import com.lorveno.project.zxing.ZxingPopupWindow;
import com.calvafen.frame.util.RUILangHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.webview.RUIWebView;
import com.calvafen.frame.widget.webview.RUIWebViewClient;
import com.calvafen.frame.widget.webview.RUIWebViewContainer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 各个菜单网页
 */
public class YHWebExplorerFragment extends BasicPictureFragment {

    /**
     * Argument keys read in initView and initData: page title, url, extra parameters, request mode
     * (1 posts the parameters, any other value appends them to the query), whether the url must be
     * URL-decoded, and the right-button mode.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_PARAMETER = "EXTRA_PARAMETER";
    public static final String EXTRA_REQUEST_MODE = "EXTRA_REQUEST_MODE";
    public static final String EXTRA_NEED_DECODE = "EXTRA_NEED_DECODE";
    public static final String EXTRA_RIGHT_MODE = "EXTRA_RIGHT_MODE";

    private String title;
    private String url;
    /**
     * Read in setUrl, so it must be set from the arguments before setUrl runs.
     */
    private boolean needDecode = false;

    /**
     * Created in initView, and both web clients dereference it on every progress or page-start
     * event, so it must exist before a page starts loading.
     */
    private ProgressHandler progressHandler;
    private YHWebView webView;
    private boolean progressFinished;

    /**
     * Stored by the chrome client when the page opens a file chooser, and answered once in
     * handleSelectedFile.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @BindView(R.id.progress_bar)
    protected ProgressBar mProgressBar;

    @BindView(R.id.webview_container)
    protected RUIWebViewContainer mWebViewContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_explorer;
    }

    /**
     * Creates the chrome client used by the web view.
     */
    protected WebChromeClient getCameraPhotoUri() {
        return new ExplorerWebViewChromeClient(this);
    }

    protected RUIWebViewClient createWebViewClient() {
        return new ExplorerWebViewClient(isFullScreen());
    }

    /**
     * Hook called on every scroll of the web view with the new and old offsets; it does nothing
     * here.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (data == null)
            return;

        // Results are told apart by resultCode, not requestCode, and each is handed to the page by
        // calling a page JavaScript function with escaped string arguments.
        switch (resultCode) {
            //获取设置的人员信息
            case 1000:
                String idStr = data.getStringExtra("AllString");
                String nameStr = data.getStringExtra("AllName");
                webView.exec("javascript:setClinet('" + BaseWebViewFragment.escapeJs(nameStr) + "','" + BaseWebViewFragment.escapeJs(idStr) + "')");
                break;

            //获取设置的公司信息
            case 2009:
                idStr = data.getStringExtra("AllString");
                if (!StringUtils.isEmpty(idStr)) {
                    // The company id is looked up in the local contacts database to get the name
                    // passed as the first argument to backCompany.
                    webView.exec("javascript:backCompany('" + BaseWebViewFragment.escapeJs(DBContacts.getInstance().queryUserInfo(idStr, 2, 1)) + "','" + BaseWebViewFragment.escapeJs(idStr) + "')");
                }
                break;
        }
    }

    @Override
    protected void handleSelectedFile(AppRovalFlie value) {
        // An empty path yields null, which WebView treats as a cancelled selection; otherwise the
        // chosen file's Uri is the one-element result.
        Uri[] result = StringUtils.isEmpty(value.fliePath) ? null : new Uri[]{value.getUri()};
        filePathCallback.onReceiveValue(result);
    }

    protected void onWebViewReady(RUIWebViewContainer container, RUIWebView webView) {

    }

    @Override
    protected void onBackPressed() {
        // Walks back through the web view's history first and leaves the fragment only when there
        // is no earlier page.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    protected boolean isFullScreen() {
        return false;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initData() {
        webView = new YHWebView(getContext());

        final boolean fullScreen = isFullScreen();
        mWebViewContainer.addWebView(webView, fullScreen);
        mWebViewContainer.setCustomOnScrollChangeListener(new RUIWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });

        // Outside full screen the container fits system windows and gets a top margin equal to the
        // theme's top bar height, so the page starts below the top bar; in full screen the margin
        // is 0.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mWebViewContainer.getLayoutParams();
        mWebViewContainer.setFitsSystemWindows(!fullScreen);
        lp.topMargin = fullScreen ? 0 : RUIResHelper.getAttrDimen(getContext(), R.attr.rui_topbar_height);
        mWebViewContainer.setLayoutParams(lp);

        webView.setDownloadListener(new DownloadListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            private void downloadFile(String url, String contentDisposition, String mimetype) {
                //新建下载任务

                if (!checkPermissions(119, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    return;
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setAllowedOverMetered(false);
                request.setVisibleInDownloadsUi(true);
                request.setAllowedOverRoaming(true);
                // The request is limited to Wi-Fi and also refuses metered networks, so on mobile
                // data it waits until Wi-Fi is available; it shows a notification on completion
                // and saves into the public Downloads folder under a file name guessed from the
                // url, content disposition and MIME type.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager downloadManager = (DownloadManager) getBaseFragmentActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                boolean isInternetDownLoad = !url.startsWith("http://appserver") && !url.startsWith("https://appserver");

                if (isInternetDownLoad) {
                    new RUIDialog.MessageDialogBuilder(getContext()).setMessage("确认下载此文件？")
                            .addAction("取消", new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction("确定", new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        downloadFile(url, contentDisposition, mimetype);
                                    }
                                }
                            }).show();
                } else {
                    downloadFile(url, contentDisposition, mimetype);
                }
            }
        });

        webView.setWebChromeClient(getCameraPhotoUri());
        webView.setWebViewClient(createWebViewClient());

        // Page scripts reach WebAppInterface through the global object named Apple.
        webView.addJavascriptInterface(new WebAppInterface(), "Apple");

        webView.requestFocus(View.FOCUS_DOWN);

        setZoomControlGone(webView);

        // Subclasses can adjust the container and web view here, before any url is loaded.
        onWebViewReady(mWebViewContainer, webView);

        String extraData = null;
        int requestMode = 0;
        Bundle b = getArguments();
        if (b != null) {
            extraData = b.getString(EXTRA_PARAMETER);
            // With arguments present but no mode key, the mode is 2 (GET); with no arguments at
            // all it stays 0, which is also treated as GET.
            requestMode = b.getInt(EXTRA_REQUEST_MODE, 2);
        }

        if (!StringUtils.isEmpty(extraData)) {
            // 1: POST，其余按 GET 拼接参数
            if (requestMode == 1) {
                try {
                    // Posts the parameter string as the request body using the platform default
                    // charset, then returns, so loadUrl below is not reached.
                    webView.postUrl(url, extraData.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else {
                if (!StringUtils.isEmpty(extraData)) {
                    // Appends the parameters to the query, for example url "a?x=1" with "b=2"
                    // becomes "a?x=1&b=2", while "a" becomes "a?b=2".
                    url += url.contains("?") ? "&" : "?";
                    url += extraData;
                }
            }
        }
        RLog.i(url);

        webView.loadUrl(url);
    }

    /**
     * 隐藏缩放按钮
     */
    public static void setZoomControlGone(WebView webView) {
        // First turns off the built-in zoom controls through the settings, then replaces the
        // private zoom controller field by reflection with one whose controls are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        try {
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);

            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(webView, mZoomButtonsController);
            } catch (IllegalArgumentException | IllegalAccessException ex) {
                ex.printStackTrace();
            }
        } catch (SecurityException | NoSuchFieldException e1) {
            // Platforms without the mZoomButtonsController field end here; the exception is only
            // printed and the settings change above still applies.
            e1.printStackTrace();
        }
    }

    /**
     * 右侧按钮模式：0 刷新　1 更多菜单　2 新增　3 无操作
     */
    private int rightMode = 0;

    /**
     * Used for the right button when rightMode is not 0. Mode 1 opens a menu with share, copy
     * link, open in browser and refresh; mode 2 calls the page's add() function; other modes do
     * nothing.
     */
    View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rightMode == 1) {
                List<OverflowBean> items = new ArrayList<>();
                items.add(new OverflowBean(0, getString(R.string.webview_right_share)));
                items.add(new OverflowBean(0, getString(R.string.webview_right_copy)));
                items.add(new OverflowBean(0, getString(R.string.webview_right_browser)));
                items.add(new OverflowBean(0, getString(R.string.webview_right_refresh)));

                GlobalOverflowView overflowView = new GlobalOverflowView(YHWebExplorerFragment.this, items, new GlobalOverflowView.onClickOverflowItem() {
                    @Override
                    public void onClickItem(int position, String title) {
                        // The tapped item is matched by comparing its name with the same string
                        // resources used to build the list, not by position.
                        if (items.get(position).getName().equals(getString(R.string.webview_right_share))) {
                            // Shares the current page url, with the top bar title as the share
                            // title.
                            showShareDialog(getTopBarTitle().toString(), "", webView.getUrl(), "", null);
                        } else if (items.get(position).getName().equals(getString(R.string.webview_right_copy))) {
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(webView.getUrl());
                            showMsg(R.string.share_copy_sucess);
                        } else if (items.get(position).getName().equals(getString(R.string.webview_right_browser))) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(webView.getUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        } else if (items.get(position).getName().equals(getString(R.string.webview_right_refresh))) {
                            webView.reload();
                        }
                    }
                });
                overflowView.show();
                return;
            } else if (rightMode == 2) {
                webView.loadUrl("javascript:add()");
            }
        }
    };

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(String title, String content, String shareUrl, String imageUrl, ZxingPopupWindow.ShareCallback shareCallback) {
        new com.lorveno.project.zxing.ZxingPopupWindow(getContext(), title, content, null,
                shareUrl, null, null,
                null, imageUrl, shareCallback).show();
    }

    public class WebAppInterface {

        /**
         * 选择客户
         */
        @JavascriptInterface
        public void client() {
            // Opens contact selection with no preselected ids; the result comes back through
            // onFragmentResult with resultCode 1000.
            ContactsSelectAction.startContactsSelect(YHWebExplorerFragment.this, "", 1, 2);
        }

        @JavascriptInterface
        public void client(String ids) {
            ContactsSelectAction.startContactsSelect(YHWebExplorerFragment.this, ids, 1, 2);
        }

        @JavascriptInterface
        public void JumpCustomer(String id) {
            FragmentJumpUtil.jumpContactsDetailFragment(YHWebExplorerFragment.this, id);
        }

        @JavascriptInterface
        public void openRankList() {
            AttendanceRankingFragment fragment = new AttendanceRankingFragment();
            startFragment(fragment);
        }

        /**
         * 播放语音
         */
        @JavascriptInterface
        public void playSound(String url) {
            // Plays with a duration of 0 through the two-argument overload.
            playSound(url, 0);
        }

        @JavascriptInterface
        public void playSound(String url, int duration) {
            RLog.e(url);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayRecordPopupWindow popupWindow = new PlayRecordPopupWindow(getContext(), url, duration);
                    // The container is passed as the popup's anchor view.
                    popupWindow.play(mWebViewContainer);
                }
            });
        }

        @JavascriptInterface
        public void clientShare(String title, String content, String shareUrl, String
                imageUrl) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(title, content, shareUrl, imageUrl, new ZxingPopupWindow.ShareCallback() {
                        @Override
                        public void getShare(String type) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reports the chosen share type and the current user id to the
                                    // page's sendShare function; the values are inserted between
                                    // quotes without escaping.
                                    webView.loadUrl("javascript:sendShare('" + type + "','" + getUserId() + "')");
                                }
                            });
                        }
                    });
                }
            });
        }

        /**
         * 获取公司id
         */
        @JavascriptInterface
        public void openCompany(String ids) {
            // Opens company selection with the given ids; a 2009 result is answered through
            // backCompany in onFragmentResult.
            ContactsSelectAction.startCompanyJurisdictionSelect(YHWebExplorerFragment.this, null, ids, 2);
        }

        /**
         * 获取公司id
         */
        @JavascriptInterface
        public void openSetCompany(String ids) {
            // Makes the same call as openCompany.
            ContactsSelectAction.startCompanyJurisdictionSelect(YHWebExplorerFragment.this, null, ids, 2);
        }
    }

    @Override
    protected void initView() {
        Bundle b = getArguments();
        if (b != null) {
            String url = b.getString(EXTRA_URL);
            title = b.getString(EXTRA_TITLE);
            // The decode flag is read before setUrl, because setUrl uses it to decide whether to
            // decode.
            needDecode = b.getBoolean(EXTRA_NEED_DECODE, false);
            if (url != null && url.length() > 0) {
                // Null or empty urls are skipped, leaving url unset for initData.
                setUrl(url);
            }
            // Missing key means 0, so the right button reloads the page.
            rightMode = b.getInt(EXTRA_RIGHT_MODE, 0);

        }
        progressHandler = new ProgressHandler();
        updateTitle(title);
        updateRightButton();
    }

    private void setUrl(String url) {
        if (needDecode) {
            try {
                this.url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                this.url = url;
            }
        } else {
            this.url = url;
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(YHWebExplorerFragment.class));
    }

    private void handleBridgeCommand(String command) {
        // Commands come from the last path segment of mandaobridge urls: "true" switches to mode 2
        // and shows the menu button, "false" switches to mode 3 and removes every right button;
        // anything else is ignored.
        if (command.equals("true")) {
            rightMode = 2;
            clearRightViews();
            setRightImageButton(R.mipmap.menu_right, rightClickListener);
        } else if (command.equals("false")) {
            rightMode = 3;
            clearRightViews();
        }
    }

    /**
     * 设置标题
     */
    private void updateTitle(String title) {
        // A null or empty title keeps the current one, but the left buttons below are rebuilt on
        // every call.
        if (title != null && !title.equals("") && mTopBar != null) {
            this.title = title;
            mTopBar.setTitle(this.title);
        }
        // With back history there is a back arrow that steps back through the page history, plus a
        // close button that calls the base back handling to leave the fragment at once.
        if (webView != null && webView.canGoBack()) {
            mTopBar.removeAllLeftViews();
            ImageButton closeBtn = mTopBar.addLeftBackImageButton();
            closeBtn.setOnClickListener((v) -> {
                onBackPressed();
            });
            this.setLeftTextButton(R.string.close, (v) -> {
                super.onBackPressed();
            });
        } else {
            mTopBar.removeAllLeftViews();

            ImageButton backBtn = mTopBar.addLeftBackImageButton();
            backBtn.setOnClickListener((v) -> {
                onBackPressed();
            });
        }
    }

    private void updateRightButton() {
        // Any mode other than 0 shows the menu icon, and the click listener decides what the tap
        // does.
        if (rightMode != 0) {
            setRightImageButton(R.mipmap.menu_right, rightClickListener);
        } else {
            setRightImageButton(R.mipmap.refresh, (v) -> {
                webView.reload();
            });
        }
    }

    @Override
    public void onDestroy() {
        if (null != mWebViewContainer) {
            // The container is destroyed before the web view reference is dropped, and both happen
            // before the base onDestroy.
            mWebViewContainer.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    /**
     * Message 0 animates the bar to arg1 percent over arg2 milliseconds, and message 1 resets the
     * bar to 0 and hides it. progress keeps the last target value, which both web clients read to
     * decide whether to send a new one.
     */
    private class ProgressHandler extends Handler {
        private ObjectAnimator animator;
        private int progress;
        private int duration;

        @Override
        public void handleMessage(Message msg) {
            if (mProgressBar == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    progressFinished = false;
                    progress = msg.arg1;
                    duration = msg.arg2;

                    mProgressBar.setVisibility(View.VISIBLE);

                    // A new target cancels the running animation, so the bar animates from where
                    // it currently stands.
                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }

                    animator = ObjectAnimator.ofInt(mProgressBar, "progress", progress);
                    animator.setDuration(duration);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Only an animation that ends at 100 schedules the reset message, 500
                            // ms later.
                            if (mProgressBar != null && mProgressBar.getProgress() == 100) {
                                sendEmptyMessageDelayed(1, 500);
                            }
                        }
                    });

                    animator.start();

                    break;

                case 1:
                    progress = 0;
                    duration = 0;

                    mProgressBar.setProgress(0);
                    mProgressBar.setVisibility(View.GONE);

                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }

                    // The new animator targets 0 with no duration and no listeners, so a later
                    // cancel in case 0 has nothing left to trigger.
                    animator = ObjectAnimator.ofInt(mProgressBar, "progress", 0);
                    animator.setDuration(0);
                    animator.removeAllListeners();

                    progressFinished = true;
                    break;
            }
        }
    }

    public static class ExplorerWebViewChromeClient extends WebChromeClient {

        private YHWebExplorerFragment fragment;

        public ExplorerWebViewChromeClient(YHWebExplorerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Progress is only sent when it rises above the current target. For example, after
            // onPageStarted has set 30, a report of 10 is ignored, while 80 animates to 80 over
            // 100 ms.
            if (newProgress > fragment.progressHandler.progress) {
                fragment.sendProgressMessage(0, newProgress, 100);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Takes the title from the view rather than the parameter; updateTitle ignores empty
            // values.
            fragment.updateTitle(view.getTitle());
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Reports the custom view as hidden at once, so full-screen content such as video is
            // never shown.
            callback.onCustomViewHidden();
        }

        @Override
        public void onHideCustomView() {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            fragment.filePathCallback = filePathCallback;
            fragment.showFileChooser();
            // Returning true tells WebView the request is handled, and the result arrives later
            // through handleSelectedFile.
            return true;
        }
    }

    protected class ExplorerWebViewClient extends RUIWebViewClient {

        public ExplorerWebViewClient(boolean fullScreen) {
            // Passes the fragment's full-screen flag on to the base client.
            super(fullScreen, true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Sends the reset message directly, so the bar hides as soon as the page finishes,
            // whatever the animation is doing.
            sendProgressMessage(1, 100, 0);

            // Page titles are only used when no title came from the arguments.
            if (RUILangHelper.isNullOrEmpty(title))
                updateTitle(view.getTitle());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if (RUILangHelper.isNullOrEmpty(title))
                updateTitle(view.getTitle());

            // Starts the bar at 30 over 500 ms, but only when the bar is idle (progress 0), so
            // redirects during a load do not restart it.
            if (progressHandler.progress == 0) {
                sendProgressMessage(0, 30, 500);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load of that resource.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in order: bridge commands, back requests (any url containing backFragment
            // or localhost), links to the same host as the current page, then everything else.
            if (url.startsWith("mandaobridge")) {
                handleBridgeCommand(url.substring(url.lastIndexOf('/') + 1));
                return true;
            } else if (url.contains("backFragment") || url.contains("localhost")) {
                onBackPressed();
                return true;
            } else if ((url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:"))
                    && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                view.loadUrl(url);
                return true;
            } else {
                // Pages of other sites open outside, away from the WebAppInterface of this view.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The intent is only started when some app can handle it; otherwise the link is
                // dropped.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(intent);
                }
                // tel and web links are consumed even when no app took them; other schemes fall
                // through to the base client's decision.
                if (url.startsWith("tel:") || url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:")) {
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Packs the command into what, the target percent into arg1 and the duration in milliseconds
     * into arg2, the layout ProgressHandler reads.
     */
    private void sendProgressMessage(int what, int progress, int duration) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = progress;
        msg.arg2 = duration;
        progressHandler.sendMessage(msg);
    }
}
