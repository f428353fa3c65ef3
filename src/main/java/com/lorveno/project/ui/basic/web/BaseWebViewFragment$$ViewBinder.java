/*
 * ButterKnife-style binder: when the fragment is bound it finds R.id.layout_web_view as a
 * LinearLayout and stores it in the fragment's linearLayout field. On unbind it first lets the
 * parent unbinder run and then clears that field.
 */
package com.lorveno.project.ui.basic.web;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class BaseWebViewFragment$$ViewBinder<T extends BaseWebViewFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends BaseWebViewFragment> extends FragmentUnbinder<T> {
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType throws if the view is missing or has another type; the quoted field
      // text names the field in that error.
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.layout_web_view, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      final T target = this.target;

      super.unbind();

      target.linearLayout = null;
    }
  }
}
