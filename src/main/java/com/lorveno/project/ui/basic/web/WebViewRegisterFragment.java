/*
 * Shows a page in a progress WebView that is built in code and added to the bound container. The
 * page URL comes from the host activity's intent extras and is loaded either by GET with a query
 * string or by POST. The WebView client intercepts every navigation: bridge links set a state that
 * changes what the toolbar's right action does, some links finish the activity, web schemes stay
 * in this view, and other schemes go to an external app. A presenter, if one is set, configures
 * the WebView before the client is attached and destroys it in onDestroy before the bindings are
 * cleared.
 */
package com.lorveno.project.ui.basic.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.ProgressWebView;
import com.lorveno.project.widgets.basic.OverflowPopup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class WebViewRegisterFragment extends Fragment implements WebContract.WebContractView {

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = LayoutInflater.from(getContext())
        .inflate(R.layout.activity_register_webview,
            null);
    // Binding must come first because initWebView adds the WebView to linearLayout, and
    // loadInitialUrl then needs the WebView that initWebView created.
    unbinder = ButterKnife.bind(this, rootView);
    initWebView();
    loadInitialUrl();
    return rootView;
  }

  @BindView(R.id.tv_register_web_view_title)
  TextView tvTitle;

  @BindView(R.id.layout_register_web_view)
  LinearLayout linearLayout;
  private Bundle arguments;
  private WebView webView;
  private Unbinder unbinder;
  /**
   * 0 opens the overflow menu, 1 calls the page's add() script, and 2 makes the right action do
   * nothing; only handleBridgeUrl changes it.
   */
  private int bridgeState = 0;

  /**
   * 是否显示右上角
   */
  private boolean showRight;
  /**
   * When showRight is false the menu holds only Refresh. A selection is matched by the item's name
   * against the string resources, not by its position.
   */
  CustomToolbar.OnRightClickListener toolbarMenuListener = new CustomToolbar.OnRightClickListener() {
    @Override
    public void onRightClick() {
      if (bridgeState == 0) {
        final List<OverflowBean> menuItems = new ArrayList<>();
        if(showRight){
          menuItems.add(new OverflowBean(0, getString(R.string.webview_right_share)));
          menuItems.add(new OverflowBean(0, getString(R.string.webview_right_copy)));
          menuItems.add(new OverflowBean(0, getString(R.string.webview_right_browser)));
        }
        menuItems.add(new OverflowBean(0, getString(R.string.webview_right_refresh)));
        OverflowPopup popup = new OverflowPopup(WebViewRegisterFragment.this, menuItems,
            new OverflowPopup.OverflowItemListener() {
              @Override
              public void onOverflowItemSelected(int position) {
                if (!menuItems.get(position)
                    .getName()
                    .equals(getString(R.string.webview_right_share))) {
                  if (menuItems.get(position)
                      .getName()
                      .equals(getString(R.string.webview_right_copy))) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                    // Copies the current page URL through the legacy text ClipboardManager.
                    cmb.setText(webView.getUrl());
                    ToastUtil.showDefaultToast(getString(R.string.share_copy_sucess));
                  } else if (menuItems.get(position)
                      .getName()
                      .equals(getString(R.string.webview_right_browser))) {
                    Intent intent = new Intent();
                    // Opens the current page URL in whatever app handles ACTION_VIEW for it.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(webView.getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                  } else if (menuItems.get(position)
                      .getName()
                      .equals(getString(R.string.webview_right_refresh))) {
                    webView.reload();
                  }
                }
              }
            });
        popup.showAtToolbar();
      } else if (bridgeState == 1) {
        // Runs the page's global add() function in the current page.
        webView.loadUrl("javascript:add()");
      }
    }
  };

  private void handleBridgeUrl(String url) {
    if (url.equals("true")) {
      bridgeState = 1;
    } else if (url.equals("false")) {
      bridgeState = 2;
    }
  }

  private WebContract.WebContractPresenter presenter;

  private void setupWebViewClient() {
    // Without a presenter the WebView keeps its default settings; with one, the returned instance
    // replaces the field.
    if (presenter != null) {
      webView = presenter.configureWebView(webView);
    }
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Bridge links are checked first, so a bridge link that contains "localhost" still only
        // sets the state.
        if (url.startsWith("mandaobridge")) {
          handleBridgeUrl(url.substring(url.lastIndexOf('/') + 1));
          return true;
        } else if (url.contains("backFragment") || url.contains("localhost")) {
          getActivity().finish();
          return true;
        } else if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:")) {
          // 加载内置浏览器
          view.loadUrl(url);
          // Returning true after loadUrl keeps the system from handling the same web link a second
          // time.
          return true;
        }
        //调用外部浏览器
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
            url));
        // Clearing the component and selector leaves the intent to resolve by scheme alone. If no
        // activity can handle it, the link is ignored.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
          startActivity(intent);
        }
        // Every branch returns true, so no link is left for the WebView to follow on its own.
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The title view follows the loaded page's title after each page finishes.
        tvTitle.setText(webView.getTitle());
      }
    });
  }

  protected void initWebView() {
    // The WebView is built in code and fills the bound container; onDestroy later removes it from
    // that same container.
    webView = new ProgressWebView(getContext());
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    webView.setLayoutParams(layoutParams);
    linearLayout.addView(webView);
  }

  protected void loadInitialUrl() {
    // The client is attached before loading, so links on the first page are already intercepted.
    setupWebViewClient();
    // Extras are read from the host activity's intent, not from the fragment's arguments.
    arguments = getActivity().getIntent().getExtras();
    if (arguments != null) {
      // 得到传值

      String url = arguments.getString("URL");
      String parameter = arguments.getString("parameter");
      // mode defaults to 2 when absent, which selects the GET path below.
      int mode = arguments.getInt("mode", 2);

      if (!AppStringUtils.isEmpty(url)) {
        // finish() does not return from this method, so the URL below is still loaded.
        if (url.contains("registerSuccess")) {
          // 注册成功
          getActivity().finish();
        }

        // mode 1 posts the parameter, anything else appends it as a query string
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:")) {
          if (mode == 1 && !AppStringUtils.isEmpty(parameter)) {
            // The parameter string is sent as the POST body, encoded as UTF-8 bytes.
            webView.postUrl(url, EncodingUtils.getBytes(parameter, "UTF-8"));
          } else {
            webView.loadUrl(
                url + (AppStringUtils.isEmpty(parameter) ? "" : ("?" + parameter)));
          }
        } else {
          if (mode == 1 && !AppStringUtils.isEmpty(parameter)) {
            webView.postUrl("http://" + url, EncodingUtils.getBytes(parameter, "UTF-8"));
          } else {
            webView.loadUrl("http://" + url + (AppStringUtils.isEmpty(parameter) ? "" :
                ("?" + parameter)));
          }
        }
      }
      // The default of true applies only when extras exist; with no extras showRight stays false,
      // so the menu lists only Refresh.
      showRight = arguments.getBoolean("right",true);
    }
  }

  @OnClick
  void back() {
    // Back steps through the WebView history first and finishes the activity only when no earlier
    // page remains.
    if (webView.canGoBack()) {
      webView.goBack();
    }else{
      getActivity().finish();
    }
  }

  @Override
  public void showMsg(String str) {

  }

  @Override
  public void showMsg(int strId) {

  }

  @Override
  public void showLoadProgressBar() {

  }

  @Override
  public void showLoadProgressBar(int msgId) {

  }

  @Override
  public void dismiss() {

  }

  @Override
  public void finish() {

  }

  public boolean loadActivity(Class<?> activity, Bundle param) {
    return false;
  }

  public boolean loadActivityForResult(Class<?> activity, Bundle param) {
    return false;
  }

  public void runOnUiThread(Runnable runnable) {

  }

  @Override
  public void setPresenter(Object presenter) {
    // The cast is unchecked; an object that is not a WebContractPresenter throws
    // ClassCastException here.
    bindPresenter(((WebContract.WebContractPresenter) presenter));
  }

  public void bindPresenter(WebContract.WebContractPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // WebView teardown needs linearLayout still bound, so it runs before unbind() sets that field
    // to null.
    if (presenter != null) {
      presenter.destroyWebView(webView, linearLayout);
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

}
