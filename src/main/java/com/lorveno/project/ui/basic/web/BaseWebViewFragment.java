/*
 * Shows a page in a WebView and a thin progress bar, both created in code and added to
 * linearLayout by initView; initData, which needs that WebView, then sets the settings and page
 * client, exposes JsBridge to scripts as "Apple", loads the URL from the arguments and sets the
 * toolbar's right button. The page and the app talk both ways: page scripts call JsBridge to open
 * contact pickers, audio or a share popup, and picker results come back through onFragmentResult
 * as escaped JavaScript calls. A setadd() result or a "mandaobridge" URL sets rightMode and the
 * right button. A page's file request waits in filePathCallback until onActivityResult turns the
 * picked item into a file URI through FilePathUtils.
 */
package com.lorveno.project.ui.basic.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.clientradio.ContactsClientRadioActivity;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.calendars.PopupAudioPlayer;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.OverflowPopup;
import com.lorveno.project.zxing.SharePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

@SuppressLint("JavascriptInterface")
public class BaseWebViewFragment extends BaseFragment implements WebContract.WebContractView {

    /**
     * Assigned by the view binder, so it is package-visible; it holds the progress bar on top and
     * the WebView below it.
     */
    @BindView(R.id.layout_web_view)
    LinearLayout linearLayout;

    /**
     * Created in initView and set to null in onDestroy, which is why the page callbacks and
     * lifecycle methods check it for null.
     */
    private WebView webView;
    /**
     * Stays false when there are no arguments, so the refresh button is used; with arguments it
     * takes "right", defaulting to true.
     */
    private boolean showRightMenu;
    private WebContract.WebContractPresenter presenter;
    private ProgressBar progressBar;

    public static BaseWebViewFragment newInstance() {
        return new BaseWebViewFragment();
    }

    /**
     * Raw type so that it can hold the Uri[] callback from onShowFileChooser; at most one request
     * is pending at a time.
     */
    private ValueCallback filePathCallback;

    private void initChromeClient() {
        webView.setWebChromeClient(new FileChooserChromeClient());
    }


    public class FileChooserChromeClient extends WebChromeClient {

        /**
         * Any value below 100 makes the bar visible and sets its fill; 100 hides it. For example
         * 40 shows the bar 40% filled, and the next 100 removes it until a new load reports less.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier request that is still waiting is answered with null before being
            // replaced, so every callback gets a reply.
            if (BaseWebViewFragment.this.filePathCallback != null) {
                BaseWebViewFragment.this.filePathCallback.onReceiveValue(null);
            }
            BaseWebViewFragment.this.filePathCallback = filePathCallback;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(fileChooserParams != null
                    && fileChooserParams.getAcceptTypes() != null
                    && fileChooserParams.getAcceptTypes().length > 0
                    ? fileChooserParams.getAcceptTypes()[0] : "*/*");
            // Request code 1 is the one onActivityResult checks; returning true tells the WebView
            // the app will answer the callback.
            startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
            return true;
        }

    }

    @Override
    protected void initView() {
        webView = new WebView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);

        // Horizontal style so setProgress draws a bar; it spans the full width and is 5 pixels
        // tall.
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.FILL_PARENT, 5, 0, 0);
        progressBar.setLayoutParams(lp);
        // The ClipDrawable shows the colour from the left edge in proportion to the bar's progress
        // level.
        ClipDrawable bar = new ClipDrawable(new ColorDrawable(0xff167efb), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(bar);
        // Added first so the bar sits above the page.
        linearLayout.addView(progressBar);
        linearLayout.addView(webView);
    }

    public void bindPresenter(WebContract.WebContractPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "NewApi"})
    @Override
    protected void initData() {
        // The app name is only shown until onPageFinished sets the page's own title.
        setTopTitle(R.string.app_name);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().supportMultipleWindows();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (webView == null) {
                    return;
                }
                setTopTitle(webView.getTitle());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("setadd()", new ValueCallback() {

                        @Override
                        public void onReceiveValue(Object value) {
                            handleRightMenuFlag((String) value);
                        }
                    });
                } else {
                    webView.loadUrl("javascript:setadd()");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such a page is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The flag is the text after the last slash: a URL ending in /true sets rightMode
                // 1, one ending in /false hides the button.
                if (url.startsWith("mandaobridge")) {
                    handleRightMenuFlag(url.substring(url.lastIndexOf('/') + 1));
                    return true;
                } else if (url.contains("backFragment") || url.contains("localhost")) {
                    getmActivity().finish();
                    return true;
                } else if ((url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:"))
                        && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    view.loadUrl(url);
                    return true;
                }
                // Pages of other sites open outside, away from the JsBridge of this view.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Without an app to handle it the link is dropped, and it still returns true, so
                // the WebView never loads it itself.
                if (intent.resolveActivity(getmActivity().getPackageManager()) != null) {
                    BaseWebViewFragment.this.startActivity(intent);
                }
                return true;
            }
        });
        webView.addJavascriptInterface(new JsBridge(), "Apple");
        if (getArguments() != null) {
            String Url = getArguments().getString("URL");
            String param = getArguments().getString("parameter");
            // Any mode other than 1 is treated as GET.
            int mode = getArguments().getInt("mode", 2);// 1,POST，2.GET
            if (!StringUtil.isEmpty(Url)) {
                // This calls the base class finish directly, skipping the back-navigation
                // override, and the code below still loads the URL.
                if (Url.contains("registerSuccess")) {
                    super.finish();
                }
                if (Url.startsWith("http:") || Url.startsWith("https:") || Url.startsWith("ftp:")) {
                    if (mode == 1 && !StringUtil.isEmpty(param)) {
                        webView.postUrl(Url, EncodingUtils.getBytes(param, "UTF-8"));
                    } else {
                        String urls = Url + (StringUtil.isEmpty(param) ? "" : "?" + param);
                        webView.loadUrl(urls);
                    }
                } else {
                    if (mode == 1 && !StringUtil.isEmpty(param)) {
                        webView.postUrl("http://" + Url, EncodingUtils.getBytes(param, "UTF-8"));
                    } else {
                        String urls = "http://" + Url + (StringUtil.isEmpty(param) ? "" : "?" + param);
                        webView.loadUrl(urls);
                    }
                }
            }
            showRightMenu = getArguments().getBoolean("right", true);
        }
        // With the menu enabled the icon opens the overflow listener; otherwise it is a refresh
        // icon that reloads the page.
        int menuRsid = showRightMenu ? R.mipmap.menu_right : R.mipmap.refresh;
        CustomToolbar.OnRightClickListener listener = showRightMenu ? rightMenuListener : new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                webView.reload();
            }
        };
        setMainTitleRightDrawableAndClick(menuRsid, listener);
        initChromeClient();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_webview;
    }


    /**
     * 0 shows the overflow popup, 1 calls the page's add(), 2 is set when the page hides the
     * button; it starts at 0 and handleRightMenuFlag never sets it back.
     */
    private int rightMode = 0;
    CustomToolbar.OnRightClickListener rightMenuListener = new CustomToolbar.OnRightClickListener() {
        @Override
        public void onRightClick() {
            if (rightMode == 0) {
                final List<OverflowBean> items = new ArrayList<>();
                if (showRightMenu) {
                    items.add(new OverflowBean(0, getString(R.string.webview_right_share)));
                    items.add(new OverflowBean(0, getString(R.string.webview_right_copy)));
                    items.add(new OverflowBean(0, getString(R.string.webview_right_browser)));
                }
                // Refresh is always offered; share, copy and browser only when showRightMenu is
                // true.
                items.add(new OverflowBean(0, getString(R.string.webview_right_refresh)));
                new OverflowPopup(BaseWebViewFragment.this, items, new OverflowPopup.OverflowItemListener() {
                    @Override
                    public void onOverflowItemSelected(int position) {
                        // Items are matched by their shown text rather than position, because the
                        // list's length depends on showRightMenu.
                        if (items.get(position).getName().equals(getString(R.string.webview_right_share))) {
                            showShareDialog(getTitle(), "", webView.getUrl(), "", null);
                        } else if (items.get(position).getName().equals(getString(R.string.webview_right_copy))) {
                            ClipboardManager cmb = (ClipboardManager) getmActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(webView.getUrl());
                            ToastUtil.showDefaultToast(getContext(), R.string.share_copy_sucess);
                        } else if (items.get(position).getName().equals(getString(R.string.webview_right_browser))) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(webView.getUrl()));
                            startActivity(intent);
                        } else if (items.get(position).getName().equals(getString(R.string.webview_right_refresh))) {
                            webView.reload();
                        }
                    }
                }).showAtToolbar();
            } else if (rightMode == 1) {
                // In mode 1 the page decides what the button does.
                webView.loadUrl("javascript:add()");
            }
        }
    };

    @Override
    public void finish() {
        // Back first walks the WebView's history; only when there is no page to return to does the
        // base finish run.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (null == filePathCallback) return;
            // Cancelled or empty results give null, which is passed on to the page.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            Uri uri = null;
            if (result != null) {
                // A picked item whose path cannot be found is also reported as null, even though
                // the user chose something.
                String filePath = FilePathUtils.getFilePathFromUri(getmActivity(), result);
                if (!StringUtil.isEmpty(filePath)) {
                    uri = Uri.fromFile(new File(filePath));
                }
            }
            if (uri != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    filePathCallback.onReceiveValue(uri);
                }
                // Clearing it after each reply lets the next chooser start without the null reply
                // at the top of onShowFileChooser.
                filePathCallback = null;
            } else {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Turns a Uri into a file-system path: document URIs are handled by provider authority, other
     * content URIs by their DATA column, file URIs by their path, and anything else gives null.
     */
    public static class FilePathUtils {
        @SuppressLint("NewApi")
        public static String getFilePathFromUri(Context context, Uri uri) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                    DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    // A document id such as primary:Docs/a.pdf becomes the external storage
                    // directory plus /Docs/a.pdf; ids of other volumes end at the final null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    String id = DocumentsContract.getDocumentId(uri);
                    // A raw: id carries the path itself; substring(4) drops those four characters,
                    // so raw:/x/y.pdf gives /x/y.pdf.
                    if (id.startsWith("raw:")) {
                        return id.substring(4);
                    }
                    Uri contentUri;
                    try {
                        // A non-numeric id returns null here rather than throwing.
                        contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    return queryDataColumn(context, contentUri, null, null);
                } else if (isMediaDocument(uri)) {
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    // The part before the colon picks the MediaStore table and the part after it
                    // is the _id: image:42 queries the images table for row 42; other types give
                    // null.
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (contentUri == null) {
                        return null;
                    }
                    return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                return queryDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            return null;
        }

        /**
         * Reads only the DATA column of the first row; it gives null when there is no cursor, no
         * row or no such column, and the finally block closes the cursor on every path.
         */
        public static String queryDataColumn(Context cxt, Uri uri, String conditions, String[] selectionArgs) {
            String dataColumn = MediaStore.MediaColumns.DATA;
            String[] projection = new String[]{dataColumn};
            Cursor cursor = null;
            try {
                ContentResolver resolver = cxt.getContentResolver();
                cursor = resolver.query(uri, projection, conditions, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    return index >= 0 ? cursor.getString(index) : null;
                }
                return null;
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        public static boolean isExternalStorageDocument(Uri uri) {
            String authority = "com.android.externalstorage.documents";
            // equals on the fixed string gives false for a null authority instead of throwing.
            return authority.equals(uri.getAuthority());
        }

        public static boolean isDownloadsDocument(Uri uri) {
            String authority = "com.android.providers.downloads.documents";
            return authority.equals(uri.getAuthority());
        }

        public static boolean isMediaDocument(Uri uri) {
            String authority = "com.android.providers.media.documents";
            return authority.equals(uri.getAuthority());
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            // true also removes the cache's disk files.
            webView.clearCache(true);
            // On API 21 and later the view is detached before it is destroyed; on older versions
            // it is destroyed first and detached afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (linearLayout != null) {
                    linearLayout.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            } else {
                webView.removeAllViews();
                webView.destroy();
                if (linearLayout != null) {
                    linearLayout.removeView(webView);
                }
            }
            // Later callbacks and lifecycle calls see null and skip their work.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentResult(Bundle data, int resultCoude) {
        // Called by the host activity with its result code; codes other than these two are
        // ignored.
        switch (resultCoude) {
            case 1000:
                // Both values are escaped so that a quote inside them cannot end the single-quoted
                // JavaScript string.
                runJavascript("javascript:setClinet('" + escapeJs(data.getString("pName")) + "','" + escapeJs(data.getString("pShare")) + "')");
                break;
            case 2010:
                // Without a key nothing is sent; the page gets the name found in ContactDbManager
                // for that key.
                if (!StringUtil.isEmpty(data.getString("pShare"))) {
                    String pName = ContactDbManager.getInstance().findUserNameByKey(data.getString("pShare"), 2, 1);
                    runJavascript("javascript:backCompany('" + escapeJs(pName) + "','" + escapeJs(data.getString("pShare")) + "')");
                }
                break;
        }
    }

    public static String escapeJs(String value) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '\'' || c == '"' || c == '\\' || c < 0x20 || c == '<' || c == '>' || c == '%'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    //兼容4.4以下的JS运行函数
    private void runJavascript(String javascripts) {
        // The result is thrown away. The "javascript:" prefix that loadUrl needs is harmless to
        // evaluateJavascript, where it reads as a statement label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(javascripts, null);
        } else {
            webView.loadUrl(javascripts);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the fragment's pause and resume to the WebView, skipping it once onDestroy has
        // cleared it.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setPresenter(Object presenter) {
        // A presenter of any other type throws ClassCastException here.
        bindPresenter((WebContract.WebContractPresenter) presenter);
    }

    String title = "";
    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String titles) {
            super.onReceivedTitle(view, titles);
            title = titles;
            setTopTitle(title);
        }
    };

    /**
     * "true" makes the right button show title_right_icon and call the page's add(); "false" hides
     * it; any other text leaves the button and rightMode unchanged.
     */
    private void handleRightMenuFlag(String type) {
        if (type.equals("true")) {
            rightMode = 1;
            setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, rightMenuListener);
            setMainTitleRightVisibility(true);
        } else if (type.equals("false")) {
            rightMode = 2;
            setMainTitleRightVisibility(false);
        }
    }

    private void showShareDialog(String title, String description, String clickUrl, String icon, SharePopupWindow.ShareCallback callback) {
        SharePopupWindow popupWindow = new SharePopupWindow(getmActivity(), title,
                description, null, clickUrl, null, null, null, icon, callback);
        // The popup opens at the bottom of the fragment's root view.
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Exposed to page scripts as "Apple"; the WebView calls these methods off the main thread,
     * which is why the methods that change the UI move their work to runOnUiThread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void JumpCustomer(String pShare) {
            FeatureNavigator.openContactInfo(getActivity(), 1, pShare);
        }

        @JavascriptInterface
        public void client() {
            Bundle bundle = new Bundle();
            bundle.putInt("Type", 1);
            bundle.putString("pShare", "0");
            loadActivityForResult(ContactsClientRadioActivity.class, bundle);
        }

        @JavascriptInterface
        public void openCompany(String pShare) {
            Bundle bundle = new Bundle();
            bundle.putInt("Type", 2);
            bundle.putString("pShare", pShare);
            loadActivityForResult(ContactsCompanyRadioActivity.class, bundle, 2);
        }

        @JavascriptInterface
        public void client(final String pShare) {
            Bundle bundle = new Bundle();
            bundle.putInt("Type", 1);
            bundle.putString("pShare", pShare);
            loadActivityForResult(ContactsClientRadioActivity.class, bundle);
        }

        @JavascriptInterface
        public void playSound(String url) {
            Logger.error("WEB", url);
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopupAudioPlayer player = new PopupAudioPlayer(getContext(), url, 0);
                    player.play(linearLayout);
                }
            });
        }

        @JavascriptInterface
        public void playSound(String url, int type) {
            Logger.error("WEB", url);
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopupAudioPlayer player = new PopupAudioPlayer(getContext(), url, type);
                    player.play(linearLayout);
                }
            });
        }

        @JavascriptInterface
        public void clientShare(String html, String loadUrl, String clickUrl, String icon) {
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(html, loadUrl, clickUrl, icon, new SharePopupWindow.ShareCallback() {
                        @Override
                        public void onShare(final String result) {
                            getmActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl("javascript:sendShare('" + result + "','" + getUserId() + "')");
                                }
                            });

                        }
                    });
                }
            });
        }
    }
}
