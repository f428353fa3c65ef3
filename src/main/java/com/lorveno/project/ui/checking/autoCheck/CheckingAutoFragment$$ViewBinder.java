/*
 * Binds the three setting rows of CheckingAutoFragment's layout to its fields and sends each row's
 * click to onAutoCHeckClick, after the base binder has done its own binding. The unbinder keeps a
 * reference to each clicked view so unbind can clear its listener. unbind runs the base unbind
 * first, then nulls the fragment fields, then detaches the listeners. Each of the three row blocks
 * follows one pattern: find the required view, cast it into the field, remember it, then attach a
 * debounced listener.
 */
package com.lorveno.project.ui.checking.autoCheck;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.SettingItem;

public class CheckingAutoFragment$$ViewBinder<T extends CheckingAutoFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CheckingAutoViewUnbinder<>(target, finder, source);
  }

  protected static class CheckingAutoViewUnbinder<T extends CheckingAutoFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {

    private View viewSource;
    private View viewSource2;
    private View viewSource3;
    protected CheckingAutoViewUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      // findRequiredView throws if the id is missing from the layout, and the description string
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.check_auto_start, "field 'checkAutoStart' and method 'onAutoCHeckClick'");
      target.checkAutoStart = (SettingItem) finder.castView(view, R.id.check_auto_start, "field 'checkAutoStart'");
      viewSource = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive before the next frame, so a
      // quick double tap opens one picker, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAutoCHeckClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_auto_end, "field 'checkAutoEnd' and method 'onAutoCHeckClick'");
      target.checkAutoEnd = (SettingItem) finder.castView(view, R.id.check_auto_end, "field 'checkAutoEnd'");
      viewSource2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAutoCHeckClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_auto_check, "field 'checkAutoCheck' and method 'onAutoCHeckClick'");
      target.checkAutoCheck = (SettingItem) finder.castView(view, R.id.check_auto_check, "field 'checkAutoCheck'");
      viewSource3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAutoCHeckClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Held in a local so that clearing the fields below does not depend on this.target after
      // super.unbind has run.
      T target = this.target;

      super.unbind();

      target.checkAutoStart = null;

      target.checkAutoEnd = null;

      target.checkAutoCheck = null;

      // Removing the listeners stops the views from holding the anonymous listeners, which
      // reference the fragment.
      viewSource.setOnClickListener(null);
      viewSource = null;
      viewSource2.setOnClickListener(null);
      viewSource2 = null;
      viewSource3.setOnClickListener(null);
      viewSource3 = null;
    }
  }
}
