package com.lorveno.project.fragment.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.belvavio.module.calendar.CalendarLayout;
import com.belvavio.module.calendar.CalendarView;

/**
 * Every field is bound as required, so a layout without one of these ids fails when binding.
 */
public class CalendarViewFragment$$ViewBinder<T extends CalendarViewFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CalendarViewFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View viewIKnown;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mCalendarView = finder.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", CalendarView.class);
      target.mCalendarLayout = finder.findRequiredViewAsType(source, R.id.calendar_layout, "field 'mCalendarLayout'", CalendarLayout.class);
      target.slidingTitle = finder.findRequiredViewAsType(source, R.id.sliding_title, "field 'slidingTitle'", TextView.class);
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.lv_refresh_layout, "field 'mRefreshListView'", EmptyRecyclerView.class);
      target.slidingHintLayout = finder.findRequiredViewAsType(source, R.id._sliding_hint_layout, "field 'slidingHintLayout'", ConstraintLayout.class);
      target.slidingCallLayout = finder.findRequiredViewAsType(source, R.id.sliding_call_layout, "field 'slidingCallLayout'", ConstraintLayout.class);
      target.slidingCallOut1 = finder.findRequiredViewAsType(source, R.id.sliding_call_out1, "field 'slidingCallOut1'", TextView.class);
      target.slidingCallOut0 = finder.findRequiredViewAsType(source, R.id.sliding_call_out0, "field 'slidingCallOut0'", TextView.class);
      target.slidingCallIn1 = finder.findRequiredViewAsType(source, R.id.sliding_call_in1, "field 'slidingCallIn1'", TextView.class);
      target.slidingCallIn0 = finder.findRequiredViewAsType(source, R.id.sliding_call_in0, "field 'slidingCallIn0'", TextView.class);
      // Only the acknowledgement text gets a click handler; repeated taps in quick succession are
      // ignored.
      View view = finder.findRequiredView(source, R.id.text_i_known, "method 'onClick'");
      viewIKnown = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently clearing again.
      super.unbind();

      target.mCalendarView = null;
      target.mCalendarLayout = null;
      target.slidingTitle = null;
      target.mRefreshListView = null;
      target.slidingHintLayout = null;
      target.slidingCallLayout = null;
      target.slidingCallOut1 = null;
      target.slidingCallOut0 = null;
      target.slidingCallIn1 = null;
      target.slidingCallIn0 = null;

      // Removing the listener stops the view from keeping the fragment reachable after unbinding.
      viewIKnown.setOnClickListener(null);
      viewIKnown = null;
    }
  }
}
