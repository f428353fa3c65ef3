/*
 * ButterKnife binder for BaseFragment. bind returns a FragmentUnbinder whose constructor finds the
 * four toolbar views by id within source and writes them into the fragment's fields;
 * findRequiredViewAsType throws if a view is absent. unbind sets those same fields to null and
 * drops its own reference to the fragment.
 */
package com.lorveno.project.ui.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.CustomToolbar;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends BaseFragment> implements Unbinder {
    protected T target;

    protected FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name only appears in the error raised when the view is missing or has the
      // wrong type.
      target.titleMain = finder.findRequiredViewAsType(source, R.id.custom_toolbar_main, "field 'titleMain'", CustomToolbar.class);
      target.layout_title_select = finder.findRequiredViewAsType(source, R.id.select_toolbar_main, "field 'layout_title_select'", RelativeLayout.class);
      target.textViewLeft = finder.findRequiredViewAsType(source, R.id.tv_selece_left, "field 'textViewLeft'", TextView.class);
      target.textViewRight = finder.findRequiredViewAsType(source, R.id.tv_selece_right, "field 'textViewRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so bindings cannot be cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleMain = null;
      target.layout_title_select = null;
      target.textViewLeft = null;
      target.textViewRight = null;

      this.target = null;
    }
  }
}
