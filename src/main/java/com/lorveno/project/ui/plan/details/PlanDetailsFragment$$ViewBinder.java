/*
 * Wires the plan details fragment's views into its fields and routes clicks on three buttons to
 * its BtnOnclick handler. bind creates a FieldBinder, and its constructor does all the lookups at
 * once on the given source. It casts each view to its field's type and keeps the three button
 * views. unbind first runs the parent unbind, then clears every field on the fragment, then
 * detaches the three click listeners. It must follow a successful bind.
 */
package com.lorveno.project.ui.plan.details;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

/**
 * The type bound T extends PlanDetailsFragment, so the same binder also serves subclasses that
 * inherit these fields.
 */
public class PlanDetailsFragment$$ViewBinder<T extends PlanDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All work happens in the FieldBinder constructor. The returned Unbinder is the only handle
    // that can later clear the fields and listeners.
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends PlanDetailsFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    /**
     * The raw button views are kept only so unbind can remove their listeners. The fragment fields
     * are cleared separately.
     */
    private View implementView;

    private View cancelView;

    private View completeView;

    protected FieldBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Each required lookup fails at bind time when the id is missing or has the wrong type. The
      // quoted description names the field in that failure message.
      target.planDetailsClient = finder.findRequiredViewAsType(source, R.id.plan_details_client, "field 'planDetailsClient'", GlobalEditInfo.class);
      target.planDetailsStart = finder.findRequiredViewAsType(source, R.id.plan_details_start, "field 'planDetailsStart'", GlobalEditInfo.class);
      target.planDetailsEnd = finder.findRequiredViewAsType(source, R.id.plan_details_end, "field 'planDetailsEnd'", GlobalEditInfo.class);
      target.planDetailsState = finder.findRequiredViewAsType(source, R.id.plan_details_state, "field 'planDetailsState'", GlobalEditInfo.class);
      target.planDetailsAlarm = finder.findRequiredViewAsType(source, R.id.plan_details_alarm, "field 'planDetailsAlarm'", GlobalEditInfo.class);
      target.planDetailsTitle = finder.findRequiredViewAsType(source, R.id.plan_details_title, "field 'planDetailsTitle'", GlobalEditInfo.class);
      target.planDetailsContent = finder.findRequiredViewAsType(source, R.id.plan_details_content, "field 'planDetailsContent'", GlobalEditInfo.class);
      target.planDetailsEnclosure = finder.findRequiredViewAsType(source, R.id.plan_details_enclosure, "field 'planDetailsEnclosure'", EnclosureView.class);
      // Buttons are found as plain views first and cast separately, because the same view object
      // also needs a listener and must be kept for unbind.
      view = finder.findRequiredView(source, R.id.plan_details_implement, "field 'planDetailsImplement' and method 'BtnOnclick'");
      target.planDetailsImplement = (GlobalThemeButton) finder.castView(view, R.id.plan_details_implement, "field 'planDetailsImplement'");
      implementView = view;
      // DebouncingOnClickListener swallows rapid repeat clicks until the main thread resets it, so
      // a double tap reaches BtnOnclick once. All three buttons share that one handler, which
      // switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.BtnOnclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.plan_details_cancel, "field 'planDetailsCancel' and method 'BtnOnclick'");
      target.planDetailsCancel = (GlobalThemeButton) finder.castView(view, R.id.plan_details_cancel, "field 'planDetailsCancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.BtnOnclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.plan_details_complete, "field 'planDetailsComplete' and method 'BtnOnclick'");
      target.planDetailsComplete = (GlobalThemeButton) finder.castView(view, R.id.plan_details_complete, "field 'planDetailsComplete'");
      completeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.BtnOnclick(p0);
        }
      });
      target.planDetailsGrid = finder.findRequiredViewAsType(source, R.id.plan_details_grid, "field 'planDetailsGrid'", GridView.class);
    }

    @Override
    public void unbind() {
      // Target is copied to a local before super.unbind(), so the clears below do not depend on
      // this.target afterwards.
      T target = this.target;

      super.unbind();

      target.planDetailsClient = null;
      target.planDetailsStart = null;
      target.planDetailsEnd = null;
      target.planDetailsState = null;
      target.planDetailsAlarm = null;
      target.planDetailsTitle = null;
      target.planDetailsContent = null;
      target.planDetailsEnclosure = null;
      target.planDetailsImplement = null;
      target.planDetailsCancel = null;
      target.planDetailsComplete = null;
      target.planDetailsGrid = null;

      // Listeners are removed before the view references are dropped. A second unbind would find
      // these fields already null.
      implementView.setOnClickListener(null);
      implementView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      completeView.setOnClickListener(null);
      completeView = null;
    }
  }
}
