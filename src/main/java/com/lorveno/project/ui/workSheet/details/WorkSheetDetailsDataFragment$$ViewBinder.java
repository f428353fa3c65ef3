/*
 * Binds the views of a work-sheet details layout into fields of a WorkSheetDetailsDataFragment and
 * routes taps on four of them to that fragment's onWorkSheetClick, then undoes both on unbind.
 * bind hands the work to a DataFragmentUnbinder whose constructor first lets the base binder bind
 * its views, then looks up this screen's views. The four clickable views are also kept in the
 * unbinder's own fields, so unbind can detach their listeners after the fragment's fields are
 * cleared. The constructor runs once per bind, and unbind is the matching teardown for that same
 * view hierarchy.
 */
package com.lorveno.project.ui.workSheet.details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.rich.RichWebView;

public class WorkSheetDetailsDataFragment$$ViewBinder<T extends WorkSheetDetailsDataFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only object holding the clickable views and their listeners, so
    // the caller must keep it to release them later.
    return new WorkSheetDetailsDataFragment$$ViewBinder.DataFragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds, besides the inherited target, the four views that were given click listeners.
   */
  protected static class DataFragmentUnbinder<T extends WorkSheetDetailsDataFragment> extends FragmentUnbinder<T> {
    /**
     * Kept separately because unbind nulls the fragment's fields before it detaches the listeners.
     */
    private View worksheetStateView;

    private View worksheetSubmitView;

    private View worksheetUndoView;

    private View worksheetCancelView;

    protected DataFragmentUnbinder(final T target, Finder finder, Object source) {
      // The base binder runs first, so its views are bound before this screen's. Each findRequired
      // call throws if the id is not in the layout, and the quoted description is used in that
      // error.
      super(target, finder, source);
      target.worksheetTitle = finder.findRequiredViewAsType(source, R.id.worksheet_title, "field 'worksheetTitle'", GlobalEditInfo.class);
      target.worksheetContent = finder.findRequiredViewAsType(source, R.id.worksheet_content, "field 'worksheetContent'", RichWebView.class);
      target.worksheetContentLayout = finder.findRequiredViewAsType(source, R.id.worksheet_content_layout, "field 'worksheetContentLayout'", LinearLayout.class);
      target.worksheetEnclosure = finder.findRequiredViewAsType(source, R.id.worksheet_enclosure, "field 'worksheetEnclosure'", EnclosureView.class);
      // Looked up as a plain View and cast in a separate step, because the same view also gets a
      // click listener; the description therefore names both the field and the method.
      View view = finder.findRequiredView(source, R.id.worksheet_state, "field 'worksheetState' and method 'onWorkSheetClick'");
      target.worksheetState = (GlobalEditInfo) finder.castView(view, R.id.worksheet_state, "field 'worksheetState'");
      worksheetStateView = view;
      // Butter Knife's debouncing listener ignores a tap that arrives before an earlier one has
      // been handled, so one double tap gives a single onWorkSheetClick call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four listeners call the same method and pass it the tapped view unchanged.
          target.onWorkSheetClick(p0);
        }
      });
      target.worksheetStartTime = finder.findRequiredViewAsType(source, R.id.worksheet_start_time, "field 'worksheetStartTime'", GlobalEditInfo.class);
      target.worksheetEndTime = finder.findRequiredViewAsType(source, R.id.worksheet_end_time, "field 'worksheetEndTime'", GlobalEditInfo.class);
      target.worksheetLongTask = finder.findRequiredViewAsType(source, R.id.worksheet_long_task, "field 'worksheetLongTask'", GlobalEditInfo.class);
      target.worksheetPriority = finder.findRequiredViewAsType(source, R.id.worksheet_priority, "field 'worksheetPriority'", GlobalEditInfo.class);
      target.worksheetClient = finder.findRequiredViewAsType(source, R.id.worksheet_client, "field 'worksheetClient'", GlobalEditInfo.class);
      target.worksheetType = finder.findRequiredViewAsType(source, R.id.worksheet_type, "field 'worksheetType'", GlobalEditInfo.class);
      target.worksheetAcceptName = finder.findRequiredViewAsType(source, R.id.worksheet_accept_name, "field 'worksheetAcceptName'", GlobalEditInfo.class);
      target.worksheetAssistName = finder.findRequiredViewAsType(source, R.id.worksheet_assist_name, "field 'worksheetAssistName'", GlobalEditInfo.class);
      target.worksheetFollowName = finder.findRequiredViewAsType(source, R.id.worksheet_follow_name, "field 'worksheetFollowName'", GlobalEditInfo.class);
      // The undo, submit and cancel buttons follow the same pattern as the state field: look up,
      // cast, remember, attach listener.
      view = finder.findRequiredView(source, R.id.worksheet_undo, "field 'worksheetUndo' and method 'onWorkSheetClick'");
      target.worksheetUndo = (GlobalThemeButton) finder.castView(view, R.id.worksheet_undo, "field 'worksheetUndo'");
      worksheetUndoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWorkSheetClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.worksheet_submit, "field 'worksheetSubmit' and method 'onWorkSheetClick'");
      target.worksheetSubmit = (GlobalThemeButton) finder.castView(view, R.id.worksheet_submit, "field 'worksheetSubmit'");
      worksheetSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWorkSheetClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.worksheet_cancel, "field 'worksheetCancel' and method 'onWorkSheetClick'");
      target.worksheetCancel = (GlobalThemeButton) finder.castView(view, R.id.worksheet_cancel, "field 'worksheetCancel'");
      worksheetCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWorkSheetClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied into a local before super.unbind(), so the fields below are cleared on this same
      // fragment whatever the base class does to its own reference.
      T target = this.target;

      super.unbind();
      target.worksheetTitle = null;
      target.worksheetContent = null;
      target.worksheetContentLayout = null;
      target.worksheetEnclosure = null;
      target.worksheetState = null;
      target.worksheetStartTime = null;
      target.worksheetEndTime = null;
      target.worksheetLongTask = null;
      target.worksheetPriority = null;
      target.worksheetClient = null;
      target.worksheetType = null;
      target.worksheetAcceptName = null;
      target.worksheetAssistName = null;
      target.worksheetFollowName = null;
      target.worksheetUndo = null;
      target.worksheetSubmit = null;
      target.worksheetCancel = null;

      // Each listener's anonymous class captures the fragment, so removing the listeners stops the
      // views from keeping it alive. Nulling the fields then drops this unbinder's view
      // references.
      worksheetStateView.setOnClickListener(null);
      worksheetStateView = null;
      worksheetUndoView.setOnClickListener(null);
      worksheetUndoView = null;
      worksheetSubmitView.setOnClickListener(null);
      worksheetSubmitView = null;
      worksheetCancelView.setOnClickListener(null);
      worksheetCancelView = null;
    }
  }
}
