package com.lorveno.project.fragment.message.report;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHContactsChoiceView;

/**
 * Binds the already-read and never-read contact views. No clicks are wired, so unbind only nulls
 * the two fields before the base unbind.
 */
public class MessageReportReadFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageReportReadFragment target;

    public MessageReportReadFragment_ViewBinding(MessageReportReadFragment target, View source) {
        super(target, source);
        this.target = target;

        target.messageReportDetailsReadAlready = Utils.findRequiredViewAsType(source, R.id.message_report_details_read_already, "field 'messageReportDetailsReadAlready'", YHContactsChoiceView.class);
        target.messageReportDetailsReadNever = Utils.findRequiredViewAsType(source, R.id.message_report_details_read_never, "field 'messageReportDetailsReadNever'", YHContactsChoiceView.class);
    }

    @Override
    public void unbind() {
        MessageReportReadFragment target = this.target;
        // target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageReportDetailsReadAlready = null;
        target.messageReportDetailsReadNever = null;

        super.unbind();
    }
}
