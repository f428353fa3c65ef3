/*
 * Connects MessageReportDetailsFragment's annotated view fields and its cc-all click handler to
 * the views in a layout, and disconnects them again. bind() creates an InnerUnbinder, whose
 * constructor first runs the base fragment's bindings and then looks up each view by its id.
 * unbind() clears the same fields and removes the click listener, so the fragment holds no views
 * after it runs.
 */
package com.lorveno.project.fragment.message.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.fragment.home.business.WorkReportCountView;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;

public class MessageReportDetailsFragment$$ViewBinder<T extends MessageReportDetailsFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder owns the bindings; calling its unbind() is the only step here that
    // releases them.
    return new MessageReportDetailsFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * The type parameter keeps the target a MessageReportDetailsFragment, so its package-visible
   * view fields can be assigned directly.
   */
  protected static class InnerUnbinder<T extends MessageReportDetailsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so unbind() can remove the click listener that the constructor attached to this view.
     */
    private View ccAllView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType throws when the id is missing from the source or the view has a
      // different type, so a layout change surfaces here at bind time.
      target.reportCountView = finder.findRequiredViewAsType(source, R.id.workReport_details_count, "field 'reportCountView'", WorkReportCountView.class);
      target.leavereason = finder.findRequiredViewAsType(source, R.id.workreport_dateils_leavereason, "field 'leavereason'", EditText.class);
      target.enclosureView = finder.findRequiredViewAsType(source, R.id.workreport_dateils_enclosureView, "field 'enclosureView'", EnclosureView.class);
      target.globalReplyView = finder.findRequiredViewAsType(source, R.id.workReport_details_reply, "field 'globalReplyView'", GlobalReplyView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.workreport_dateils_scroll, "field 'mScrollView'", ScrollView.class);
      target.messageReportDetailsType = finder.findRequiredViewAsType(source, R.id.message_report_details_type, "field 'messageReportDetailsType'", TextView.class);
      target.messageReportDetailsTitle = finder.findRequiredViewAsType(source, R.id.message_report_details_title, "field 'messageReportDetailsTitle'", TextView.class);
      target.messageReportDetailsTime = finder.findRequiredViewAsType(source, R.id.message_report_details_time, "field 'messageReportDetailsTime'", TextView.class);
      target.messageReportDetailsCc = finder.findRequiredViewAsType(source, R.id.message_report_details_cc, "field 'messageReportDetailsCc'", TextView.class);
      // Only this one view is looked up without a target field; it is used to route clicks to
      // target.onClick.
      ccAllView = finder.findRequiredView(source, R.id.message_report_details_cc_all, "method 'onClick'");
      // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
      // been dispatched, so a fast double tap opens the reader list once.
      ccAllView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local before super.unbind(), so the fields below can still be cleared through
      // it.
      T target = this.target;
      super.unbind();
      target.reportCountView = null;
      target.leavereason = null;
      target.enclosureView = null;
      target.globalReplyView = null;
      target.mScrollView = null;
      target.messageReportDetailsType = null;
      target.messageReportDetailsTitle = null;
      target.messageReportDetailsTime = null;
      target.messageReportDetailsCc = null;

      // The listener is detached before the view reference is dropped; otherwise the view would
      // keep a reference to the fragment.
      ccAllView.setOnClickListener(null);
      ccAllView = null;
    }
  }
}
