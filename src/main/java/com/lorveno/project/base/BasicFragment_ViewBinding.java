/*
 * Binds the fragment's top bar view from its inflated layout to the mTopBar field, and clears that
 * field again on unbind.
 */
package com.lorveno.project.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUITopBarLayout;

public class BasicFragment_ViewBinding implements Unbinder {
  private BasicFragment fragment;

  public BasicFragment_ViewBinding(BasicFragment fragment, View view) {
    this.fragment = fragment;

    fragment.mTopBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopBar'", RUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    BasicFragment fragment = this.fragment;
    // A second unbind throws here instead of passing silently.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mTopBar = null;
  }
}
