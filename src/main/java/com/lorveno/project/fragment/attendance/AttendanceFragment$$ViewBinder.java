/*
 * Binds the attendance screen's views into the fragment's fields and sends their clicks to it,
 * using ButterKnife's Finder. bind creates an InnerUnbinder, whose constructor lets the parent
 * binder bind its own fields first. It then looks up each required view by id, casts it to the
 * field's type, and puts debouncing click listeners on the punch layout and the statistics view,
 * both calling target.onClick. The two clicked views are kept in fields so that unbind can remove
 * their listeners after it nulls every fragment field the constructor set.
 */
package com.lorveno.project.fragment.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUIRadiusImageView2;

/**
 * The bound on T makes the fragment's view fields and onClick reachable, and extending the parent
 * binder means the parent's fields are bound as well.
 */
public class AttendanceFragment$$ViewBinder<T extends AttendanceFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the InnerUnbinder constructor; the caller must keep the returned
    // object to undo it later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so that unbind can remove the listener from the punch layout; the fragment's field
     * for the same view is cleared separately.
     */
    private View clickLayoutView;

    /**
     * The statistics view has no field in the fragment, so this reference is unbind's only way to
     * reach it and clear its listener.
     */
    private View statisticsView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The parent binds first. If a view is missing from source, the findRequired calls fail, and
      // the quoted description names the field involved.
      super(target, finder, source);

      target.attendanceMainInfoName = finder.findRequiredViewAsType(source, R.id.attendance_main_info_name, "field 'attendanceMainInfoName'", TextView.class);
      target.attendanceMainInfoDay = finder.findRequiredViewAsType(source, R.id.attendance_main_info_day, "field 'attendanceMainInfoDay'", TextView.class);
      target.attendanceMainInfoAvatar = finder.findRequiredViewAsType(source, R.id.attendance_main_info_avatar, "field 'attendanceMainInfoAvatar'", RUIRadiusImageView2.class);
      target.attendanceMainInspire = finder.findRequiredViewAsType(source, R.id.attendance_main_inspire, "field 'attendanceMainInspire'", TextView.class);
      target.attendanceMainStartIcon = finder.findRequiredViewAsType(source, R.id.attendance_main_start_icon, "field 'attendanceMainStartIcon'", ImageView.class);
      target.attendanceMainStartSet = finder.findRequiredViewAsType(source, R.id.attendance_main_start_set, "field 'attendanceMainStartSet'", TextView.class);
      target.attendanceMainStartTime = finder.findRequiredViewAsType(source, R.id.attendance_main_start_time, "field 'attendanceMainStartTime'", TextView.class);
      target.attendanceMainStartState = finder.findRequiredViewAsType(source, R.id.attendance_main_start_state, "field 'attendanceMainStartState'", TextView.class);
      target.attendanceMainEndIcon = finder.findRequiredViewAsType(source, R.id.attendance_main_end_icon, "field 'attendanceMainEndIcon'", ImageView.class);
      target.attendanceMainEndSet = finder.findRequiredViewAsType(source, R.id.attendance_main_end_set, "field 'attendanceMainEndSet'", TextView.class);
      target.attendanceMainEndTime = finder.findRequiredViewAsType(source, R.id.attendance_main_end_time, "field 'attendanceMainEndTime'", TextView.class);
      target.attendanceMainEndState = finder.findRequiredViewAsType(source, R.id.attendance_main_end_state, "field 'attendanceMainEndState'", TextView.class);
      target.attendanceMainClickTime = finder.findRequiredViewAsType(source, R.id.attendance_main_click_time, "field 'attendanceMainClickTime'", TextView.class);
      // This view is both a field and a click target, so it is found once as a plain View, cast
      // for the field, and reused for the listener; its description mentions both uses.
      View view = finder.findRequiredView(source, R.id.attendance_main_click_layout, "field 'attendanceMainClickLayout' and method 'onClick'");
      target.attendanceMainClickLayout = (LinearLayout) finder.castView(view, R.id.attendance_main_click_layout, "field 'attendanceMainClickLayout'");
      clickLayoutView = view;
      // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on the
      // punch layout calls onClick once instead of starting two punches.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.attendanceMainClickNote = finder.findRequiredViewAsType(source, R.id.attendance_main_click_note, "field 'attendanceMainClickNote'", TextView.class);
      // Found only for its click; no fragment field receives this view, so the description names
      // just the method.
      view = finder.findRequiredView(source, R.id.attendance_main_statistics, "method 'onClick'");
      statisticsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied into a local before super.unbind runs, so the fields below are
      // cleared through this copy whatever the parent does with its own reference.
      T target = this.target;
      super.unbind();

      target.attendanceMainInfoName = null;
      target.attendanceMainInfoDay = null;
      target.attendanceMainInfoAvatar = null;
      target.attendanceMainInspire = null;
      target.attendanceMainStartIcon = null;
      target.attendanceMainStartSet = null;
      target.attendanceMainStartTime = null;
      target.attendanceMainStartState = null;
      target.attendanceMainEndIcon = null;
      target.attendanceMainEndSet = null;
      target.attendanceMainEndTime = null;
      target.attendanceMainEndState = null;
      target.attendanceMainClickTime = null;
      target.attendanceMainClickLayout = null;
      target.attendanceMainClickNote = null;

      // Removing the listeners stops the views from holding anonymous listeners that capture the
      // fragment.
      clickLayoutView.setOnClickListener(null);
      clickLayoutView = null;
      statisticsView.setOnClickListener(null);
      statisticsView = null;
    }
  }
}
