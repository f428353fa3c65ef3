/*
 * Binds eleven views of the center tab straight from the source view, with no parent binding
 * involved. Three views send clicks to the fragment's single onClick. Two of them are title text
 * views that are also stored as fields. The third is the header image layout, which is bound only
 * for its click and is kept just in clickView. unbind clears every field and all three listeners,
 * and it can be called only once.
 */
package com.lorveno.project.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIAppBarLayout;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.RUITopBar;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

/**
 * Implements Unbinder itself rather than extending the base fragment binding. There is no super
 * constructor or super.unbind to call, so this class alone owns the cleanup.
 */
public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  private View titleSpaceView;
  private View titleAuthenticationView;
  /**
   * Holds the header image layout's view. The fragment has no field for it, so this reference is
   * the only handle unbind has for removing its listener.
   */
  private View clickView;

  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    target.mRuiAppBarLayout = Utils.findRequiredViewAsType(source, R.id.ruiAppBarLayout, "field 'mRuiAppBarLayout'", RUIAppBarLayout.class);
    target.tabCenterHeadImgView = Utils.findRequiredViewAsType(source, R.id.tabCenterHeadImgView, "field 'tabCenterHeadImgView'", RUIRadiusImageView2.class);
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.mGroupListView, "field 'mGroupListView'", RUIGroupListView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleAcount = Utils.findRequiredViewAsType(source, R.id.title_acount, "field 'titleAcount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_space, "field 'titleSpace' and method 'onClick'");
    target.titleSpace = Utils.castView(view, R.id.title_space, "field 'titleSpace'", RUISpanTouchFixTextView.class);
    titleSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_authentication, "field 'titleAuthentication' and method 'onClick'");
    target.titleAuthentication = Utils.castView(view, R.id.title_authentication, "field 'titleAuthentication'", TextView.class);
    titleAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTimeLayout = Utils.findRequiredViewAsType(source, R.id.title_time_layout, "field 'titleTimeLayout'", RelativeLayout.class);
    target.titleTimeType = Utils.findRequiredViewAsType(source, R.id.title_time_type, "field 'titleTimeType'", TextView.class);
    target.titleTimeText = Utils.findRequiredViewAsType(source, R.id.title_time_text, "field 'titleTimeText'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RUITopBar.class);
    // Only a method is bound here, so the view is kept without castView and no type check is made.
    view = Utils.findRequiredView(source, R.id.tabCenterHeadImgViewLayout, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuiAppBarLayout = null;
    target.tabCenterHeadImgView = null;
    target.mGroupListView = null;
    target.titleName = null;
    target.titleAcount = null;
    target.titleSpace = null;
    target.titleAuthentication = null;
    target.titleTimeLayout = null;
    target.titleTimeType = null;
    target.titleTimeText = null;
    target.topbar = null;

    // These private references stay valid after the fields are nulled, so the listeners can be
    // cleared here. The debouncing listeners capture the fragment, and leaving them attached would
    // keep it reachable from the views.
    titleSpaceView.setOnClickListener(null);
    titleSpaceView = null;
    titleAuthenticationView.setOnClickListener(null);
    titleAuthenticationView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
