/*
 * Binds TraceSettingTimeFragment's views: the start and end rows are required SettingItems whose
 * clicks call onTimeClieck, and the seven weekday boxes are required CheckBoxes with no listener.
 * unbind clears all nine fields and removes both click listeners, so the fragment must not touch
 * these views after it.
 */
package com.lorveno.project.ui.trace.setting;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.SettingItem;

public class TraceSettingTimeFragment$$ViewBinder<T extends TraceSettingTimeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TraceSettingTimeFragmentBindingHolder<T>(target, finder, source);
  }

  protected static class TraceSettingTimeFragmentBindingHolder<T extends TraceSettingTimeFragment> extends FragmentUnbinder<T> {
    private View view;

    private View view2;

    protected TraceSettingTimeFragmentBindingHolder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view1;
      // Each lookup fails with the quoted description if the id is missing from the layout, so all
      // nine ids are required.
      view1 = finder.findRequiredView(source, R.id.trace_setting_time_start, "field 'traceSettingTimeStart' and method 'onTimeClieck'");
      target.traceSettingTimeStart = (SettingItem) finder.castView(view1, R.id.trace_setting_time_start, "field 'traceSettingTimeStart'");
      // The start row is kept in view, and the end row in view2, only so unbind can remove their
      // listeners.
      this.view = view1;
      // Debouncing drops a quick second tap, so one tap opens one time picker.
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTimeClieck(v);
        }
      });
      view1 = finder.findRequiredView(source, R.id.trace_setting_time_end, "field 'traceSettingTimeEnd' and method 'onTimeClieck'");
      target.traceSettingTimeEnd = (SettingItem) finder.castView(view1, R.id.trace_setting_time_end, "field 'traceSettingTimeEnd'");
      this.view2 = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTimeClieck(v);
        }
      });
      // findRequiredViewAsType looks up and casts in one call; the boxes are read only when the
      // toolbar button is pressed and written when arguments are loaded, so they need no listener.
      target.traceSettingTime1 = finder.findRequiredViewAsType(source, R.id.trace_setting_time_1, "field 'traceSettingTime1'", CheckBox.class);
      target.traceSettingTime2 = finder.findRequiredViewAsType(source, R.id.trace_setting_time_2, "field 'traceSettingTime2'", CheckBox.class);
      target.traceSettingTime3 = finder.findRequiredViewAsType(source, R.id.trace_setting_time_3, "field 'traceSettingTime3'", CheckBox.class);
      target.traceSettingTime4 = finder.findRequiredViewAsType(source, R.id.trace_setting_time_4, "field 'traceSettingTime4'", CheckBox.class);
      target.traceSettingTime5 = finder.findRequiredViewAsType(source, R.id.trace_setting_time_5, "field 'traceSettingTime5'", CheckBox.class);
      target.traceSettingTime6 = finder.findRequiredViewAsType(source, R.id.trace_setting_time_6, "field 'traceSettingTime6'", CheckBox.class);
      target.traceSettingTime7 = finder.findRequiredViewAsType(source, R.id.trace_setting_time_7, "field 'traceSettingTime7'", CheckBox.class);
    }

    @Override
    public void unbind() {
      // target is captured before super.unbind() so the fields below are cleared whatever the base
      // class does with its reference.
      T target = this.target;
      super.unbind();
      target.traceSettingTimeStart = null;
      target.traceSettingTimeEnd = null;
      target.traceSettingTime1 = null;
      target.traceSettingTime2 = null;
      target.traceSettingTime3 = null;
      target.traceSettingTime4 = null;
      target.traceSettingTime5 = null;
      target.traceSettingTime6 = null;
      target.traceSettingTime7 = null;

      view.setOnClickListener(null);
      view = null;
      view2.setOnClickListener(null);
      view2 = null;
    }
  }
}
