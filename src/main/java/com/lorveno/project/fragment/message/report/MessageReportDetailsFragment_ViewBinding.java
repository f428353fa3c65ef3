/*
 * Binds MessageReportDetailsFragment to its layout. The constructor looks up nine views as fields
 * of the fragment and attaches a debounced click listener to a single read view, which forwards
 * clicks to the fragment's onClick. The read view is kept only here, not on the fragment, so that
 * unbind can remove its listener. unbind nulls every fragment field and the listener, throws if
 * called twice, and then hands off to the parent binding.
 */
package com.lorveno.project.fragment.message.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.fragment.home.business.WorkReportCountView;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;

public class MessageReportDetailsFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageReportDetailsFragment target;

    /**
     * Refers to the read view, the only view here with a listener and the only one the fragment
     * does not receive.
     */
    private View onClickView;

    public MessageReportDetailsFragment_ViewBinding(final MessageReportDetailsFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // These lookups carry no listener. Each throws if its id is missing or its view has
        // another type, so a constructor that completes leaves no field null.
        target.reportCountView = Utils.findRequiredViewAsType(source, R.id.report_count_view, "field 'reportCountView'", WorkReportCountView.class);
        target.leavereason = Utils.findRequiredViewAsType(source, R.id.leavereason, "field 'leavereason'", EditText.class);
        target.enclosureView = Utils.findRequiredViewAsType(source, R.id.enclosureView, "field 'enclosureView'", EnclosureView.class);
        target.globalReplyView = Utils.findRequiredViewAsType(source, R.id.globalReplyView, "field 'globalReplyView'", GlobalReplyView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.messageReportDetailsType = Utils.findRequiredViewAsType(source, R.id.message_report_details_type, "field 'messageReportDetailsType'", TextView.class);
        target.messageReportDetailsTitle = Utils.findRequiredViewAsType(source, R.id.message_report_details_title, "field 'messageReportDetailsTitle'", TextView.class);
        target.messageReportDetailsTime = Utils.findRequiredViewAsType(source, R.id.message_report_details_time, "field 'messageReportDetailsTime'", TextView.class);
        target.messageReportDetailsCc = Utils.findRequiredViewAsType(source, R.id.message_report_details_cc, "field 'messageReportDetailsCc'", TextView.class);
        // Bound after the field lookups, so a failure above means no listener is ever attached.
        view = Utils.findRequiredView(source, R.id.message_report_details_read, "method 'onClick'");
        onClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared before the fragment's fields are nulled.
        MessageReportDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportCountView = null;
        target.leavereason = null;
        target.enclosureView = null;
        target.globalReplyView = null;
        target.mScrollView = null;
        target.messageReportDetailsType = null;
        target.messageReportDetailsTitle = null;
        target.messageReportDetailsTime = null;
        target.messageReportDetailsCc = null;

        // Without this, the listener would keep a reference to the fragment through the captured
        // target.
        onClickView.setOnClickListener(null);
        onClickView = null;

        super.unbind();
    }
}
