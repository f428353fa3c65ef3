/*
 * Binds the pull-to-refresh layout and the sticky section layout from a fragment's inflated view
 * into its two fields, and nulls them again in unbind(). Subclass bindings call this constructor
 * through super(...) before binding their own fields, and call super.unbind() after clearing them.
 */
package com.lorveno.project.fragment.components.section;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.calvafen.frame.widget.pullRefreshLayout.RUIPullRefreshLayout;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class YHBaseSectionLayoutFragment_ViewBinding implements Unbinder {
  private YHBaseSectionLayoutFragment target;

  public YHBaseSectionLayoutFragment_ViewBinding(YHBaseSectionLayoutFragment target, View source) {
    this.target = target;

    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullRefreshLayout'", RUIPullRefreshLayout.class);
    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.contacts_section, "field 'mSectionLayout'", RUIStickySectionLayout.class);
  }

  @Override
  public void unbind() {
    YHBaseSectionLayoutFragment target = this.target;
    // A repeat call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshLayout = null;
    target.mSectionLayout = null;
  }
}
