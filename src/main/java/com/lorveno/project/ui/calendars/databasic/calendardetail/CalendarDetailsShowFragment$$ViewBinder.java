/*
 * Binds the calendar detail fragment's widgets and click handlers using Butter Knife's Finder, and
 * releases them again on unbind. bind() only creates a holder; the holder's constructor does the
 * work by letting the base binder bind its fields, then looking up each required view by id,
 * casting it and assigning it to the target's package-private field. Seven views also get a
 * DebouncingOnClickListener that forwards to target.myOnclick, which tells the clicks apart by
 * view id. The holder keeps those seven clickable views in its own fields so that unbind() can
 * detach their listeners after it has nulled every widget field on the target.
 */
package com.lorveno.project.ui.calendars.databasic.calendardetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.MyGridView;
import com.lorveno.project.widgets.EnclosureView;

/**
 * Binder for CalendarDetailsShowFragment; the base binder handles whatever BaseFragment binds, and
 * this class adds the fragment's own views.
 */
public class CalendarDetailsShowFragment$$ViewBinder<T extends CalendarDetailsShowFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely inside the holder's constructor; the returned Unbinder is what
    // later clears the fields again.
    return new CalendarDetailsShowFragmentViewBinderHolder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views for as long as the binding lives.
   */
  protected static class CalendarDetailsShowFragmentViewBinderHolder<T extends CalendarDetailsShowFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    /**
     * The seven View fields are kept only so unbind() can clear their click listeners; the target
     * never sees the four views that are bound for clicks alone.
     */
    private View viewRecordType;

    private View viewTimeStop;

    private View viewPlan;

    private View viewAlert;

    private View viewContactSource;

    private View viewContactor;

    private View viewTimeStart;

    protected CalendarDetailsShowFragmentViewBinderHolder(final T target, Finder finder,
        Object source) {
      // The base binder runs first, so BaseFragment's own fields are set before this fragment's.
      super(target, finder, source);

      target.etContent = finder.findRequiredViewAsType(source, R.id.et_add_record_content, "field 'etContent'", EditText.class);
      // Here one findRequiredView lookup serves both the field and the listener, so the message
      // names both; castView then assigns the same instance to tvRecordType.
      View view = finder.findRequiredView(source, R.id.tv_add_record_type, "field 'tvRecordType' and method 'myOnclick'");
      target.tvRecordType = finder.castView(view, R.id.tv_add_record_type, "field 'tvRecordType'");
      viewRecordType = view;
      // Butter Knife's debouncing listener drops rapid repeat clicks before doClick runs, so a
      // double tap opens at most one picker or dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.myOnclick(v);
        }
      });
      target.tvPeopleType = finder.findRequiredViewAsType(source, R.id.tv_target_source_type, "field 'tvPeopleType'", TextView.class);
      target.tvPeople = finder.findRequiredViewAsType(source, R.id.target_client_tv, "field 'tvPeople'", TextView.class);
      target.tvTimeStart = finder.findRequiredViewAsType(source, R.id.alert_time_begin, "field 'tvTimeStart'", TextView.class);
      target.tvTimeStop = finder.findRequiredViewAsType(source, R.id.alert_time_stop, "field 'tvTimeStop'", TextView.class);
      target.ivArrrowContactResource = finder.findRequiredViewAsType(source, R.id.iv_target_source_type, "field 'ivArrrowContactResource'", ImageView.class);
      target.gvImg = finder.findRequiredViewAsType(source, R.id.gv_add_record_img, "field 'gvImg'", MyGridView.class);
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_add_record_title, "field 'etTitle'", EditText.class);
      view = finder.findRequiredView(source, R.id.layout_add_record_type, "field 'layoutPlan' and method 'myOnclick'");
      target.layoutPlan = finder.castView(view, R.id.layout_add_record_type, "field 'layoutPlan'");
      viewPlan = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.myOnclick(v);
        }
      });
      target.tvPlan = finder.findRequiredViewAsType(source, R.id.et_add_record_type, "field 'tvPlan'", TextView.class);
      view = finder.findRequiredView(source, R.id.layout_add_record_time_alert, "field 'layoutAlert' and method 'myOnclick'");
      target.layoutAlert = finder.castView(view, R.id.layout_add_record_time_alert, "field 'layoutAlert'");
      viewAlert = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.myOnclick(v);
        }
      });
      target.tvTimeAlert = finder.findRequiredViewAsType(source, R.id.tv_add_record_time_alert, "field 'tvTimeAlert'", TextView.class);
      target.mEnclosureView = finder.findRequiredViewAsType(source, R.id.checking_out_enclosure, "field 'mEnclosureView'", EnclosureView.class);
      // This view is bound only for its click and is never stored on the target.
      view = finder.findRequiredView(source, R.id.layout_target_contact_source, "method 'myOnclick'");
      viewContactSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.myOnclick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.Layout_add_record_contactor, "method 'myOnclick'");
      viewContactor = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.myOnclick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.calendar_alert_time_start, "method 'myOnclick'");
      viewTimeStart = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.myOnclick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_add_record_time_stop, "method 'myOnclick'");
      viewTimeStop = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.myOnclick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local first, so the fields are still cleared through this
      // reference after super.unbind() has run.
      T target = this.target;
      super.unbind();
      // Nulling the widget fields keeps the fragment from holding on to a destroyed view
      // hierarchy.
      target.etContent = null;
      target.tvRecordType = null;
      target.tvPeopleType = null;
      target.tvPeople = null;
      target.tvTimeStart = null;
      target.tvTimeStop = null;
      target.ivArrrowContactResource = null;
      target.gvImg = null;
      target.etTitle = null;
      target.layoutPlan = null;
      target.tvPlan = null;
      target.layoutAlert = null;
      target.tvTimeAlert = null;
      target.mEnclosureView = null;

      // Removing each listener also drops the anonymous class's reference to the target before the
      // holder forgets the view.
      viewRecordType.setOnClickListener(null);
      viewRecordType = null;
      viewPlan.setOnClickListener(null);
      viewPlan = null;
      viewAlert.setOnClickListener(null);
      viewAlert = null;
      viewContactSource.setOnClickListener(null);
      viewContactSource = null;
      viewContactor.setOnClickListener(null);
      viewContactor = null;
      viewTimeStart.setOnClickListener(null);
      viewTimeStart = null;
      viewTimeStop.setOnClickListener(null);
      viewTimeStop = null;
    }
  }
}
