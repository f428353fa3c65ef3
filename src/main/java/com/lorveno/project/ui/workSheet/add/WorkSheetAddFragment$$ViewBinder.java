/*
 * Binds the work-sheet form's views onto a WorkSheetAddFragment and releases them again. bind()
 * builds an InnerViewBinder. Its constructor first lets the base fragment binder do its own
 * binding, then looks up each form widget by resource id and stores it in the matching fragment
 * field. unbind() clears those same fields once the base binder has run its own unbind.
 */
package com.lorveno.project.ui.workSheet.add;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.rich.RichWebView;

/**
 * The T bound keeps the fragment's package-visible view fields reachable from this binder.
 */
public class WorkSheetAddFragment$$ViewBinder<T extends WorkSheetAddFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing the fields later, so it must be kept
    // until the view is torn down.
    return new InnerViewBinder<>(target, finder, source);
  }

  /**
   * Each field assigned here has a matching null assignment in unbind(). A new view field needs an
   * entry in both places.
   */
  protected static class InnerViewBinder<T extends WorkSheetAddFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected InnerViewBinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // findRequiredViewAsType fails with an exception naming the quoted field if the id is
      // missing from the layout or the view is not the given class. A bad layout therefore stops
      // binding instead of leaving a null field.
      target.worksheetTitle = finder.findRequiredViewAsType(source, R.id.worksheet_title, "field 'worksheetTitle'", GlobalEditInfo.class);
      target.worksheetContent = finder.findRequiredViewAsType(source, R.id.worksheet_content, "field 'worksheetContent'", RichWebView.class);
      target.worksheetContentLayout = finder.findRequiredViewAsType(source, R.id.worksheet_content_layout, "field 'worksheetContentLayout'", LinearLayout.class);
      target.worksheetEnclosure = finder.findRequiredViewAsType(source, R.id.worksheet_enclosure, "field 'worksheetEnclosure'", EnclosureView.class);
      target.worksheetType = finder.findRequiredViewAsType(source, R.id.worksheet_type, "field 'worksheetType'", GlobalEditInfo.class);
      target.worksheetAcceptName = finder.findRequiredViewAsType(source, R.id.worksheet_accept_name, "field 'worksheetAcceptName'", GlobalEditInfo.class);
      target.worksheetAssistName = finder.findRequiredViewAsType(source, R.id.worksheet_assist_name, "field 'worksheetAssistName'", GlobalEditInfo.class);
      target.worksheetClient = finder.findRequiredViewAsType(source, R.id.worksheet_client, "field 'worksheetClient'", GlobalEditInfo.class);
      target.worksheetFollowName = finder.findRequiredViewAsType(source, R.id.worksheet_follow_name, "field 'worksheetFollowName'", GlobalEditInfo.class);
      target.worksheetState = finder.findRequiredViewAsType(source, R.id.worksheet_state, "field 'worksheetState'", GlobalEditInfo.class);
      target.worksheetStartTime = finder.findRequiredViewAsType(source, R.id.worksheet_start_time, "field 'worksheetStartTime'", GlobalEditInfo.class);
      target.worksheetEndTime = finder.findRequiredViewAsType(source, R.id.worksheet_end_time, "field 'worksheetEndTime'", GlobalEditInfo.class);
      target.worksheetLongTask = finder.findRequiredViewAsType(source, R.id.worksheet_long_task, "field 'worksheetLongTask'", GlobalEditInfo.class);
      target.worksheetPriority = finder.findRequiredViewAsType(source, R.id.worksheet_priority, "field 'worksheetPriority'", GlobalEditInfo.class);
      target.worksheetSubmit = finder.findRequiredViewAsType(source, R.id.worksheet_submit, "field 'worksheetSubmit'", GlobalThemeButton.class);
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind() runs. The fields below are then
      // cleared through this reference whatever the base does with its own.
      T target = this.target;
      super.unbind();

      // Clearing every field drops the fragment's references to the destroyed views.
      target.worksheetTitle = null;
      target.worksheetContent = null;
      target.worksheetContentLayout = null;
      target.worksheetEnclosure = null;
      target.worksheetType = null;
      target.worksheetAcceptName = null;
      target.worksheetAssistName = null;
      target.worksheetClient = null;
      target.worksheetFollowName = null;
      target.worksheetState = null;
      target.worksheetStartTime = null;
      target.worksheetEndTime = null;
      target.worksheetLongTask = null;
      target.worksheetPriority = null;
      target.worksheetSubmit = null;
    }
  }
}
