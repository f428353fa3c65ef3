/*
 * Binds the two setting rows of TraceSettingFragment: each required view is looked up, cast to
 * SettingItem, stored in the fragment's field and given a click listener that calls onUIClick, and
 * unbind reverses all of this.
 */
package com.lorveno.project.ui.trace.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.SettingItem;

public class TraceSettingFragment$$ViewBinder<T extends TraceSettingFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TraceSettingFragmentBindingHolder<T>(target, finder, source);
  }

  protected static class TraceSettingFragmentBindingHolder<T extends TraceSettingFragment> extends FragmentUnbinder<T> {
    private View view;

    private View view2;

    protected TraceSettingFragmentBindingHolder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view1;
      // findRequiredView fails with the quoted field and method description when the layout lacks
      // the id, so both ids must exist in the fragment's layout.
      view1 = finder.findRequiredView(source, R.id.trace_setting_range, "field 'traceSettingRange' and method 'onUIClick'");
      target.traceSettingRange = (SettingItem) finder.castView(view1, R.id.trace_setting_range, "field 'traceSettingRange'");
      this.view = view1;
      // The debouncing listener drops clicks that arrive in quick succession, so one tap opens one
      // screen.
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onUIClick(v);
        }
      });
      view1 = finder.findRequiredView(source, R.id.trace_setting_time, "field 'traceSettingTime' and method 'onUIClick'");
      target.traceSettingTime = (SettingItem) finder.castView(view1, R.id.trace_setting_time, "field 'traceSettingTime'");
      this.view2 = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onUIClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // target is read before super.unbind() runs, so the fields below are cleared whatever the
      // base class does with its own reference.
      T target = this.target;
      super.unbind();
      target.traceSettingRange = null;
      target.traceSettingTime = null;

      // view and view2 are kept only so their listeners can be removed here.
      view.setOnClickListener(null);
      view = null;
      view2.setOnClickListener(null);
      view2 = null;
    }
  }
}
