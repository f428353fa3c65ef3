/*
 * Wires the web explorer fragment's views after the base binding has run. The constructor looks up
 * the web view container and the progress bar in the source view and stores them in the fragment's
 * fields. unbind clears those fields and then lets the base class release its own bindings.
 */
package com.lorveno.project.fragment.web;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.webview.RUIWebViewContainer;

public class YHWebExplorerFragment_ViewBinding extends BasicFragment_ViewBinding {
  private YHWebExplorerFragment target;

  @UiThread
  public YHWebExplorerFragment_ViewBinding(YHWebExplorerFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.app_web_explorer_webview, "field 'mWebViewContainer'", RUIWebViewContainer.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.app_refresh, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    YHWebExplorerFragment target = this.target;
    // Target is cleared before the fields, so a second unbind call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewContainer = null;
    target.mProgressBar = null;

    super.unbind();
  }
}
