package com.lorveno.project.fragment.message.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.widgets.xlistview.XListView;

/**
 * Like the receive binding, this has no base class. It binds the same xlistview id, looked up
 * within its own source view.
 */
public class MessageReportMainSendFragment_ViewBinding implements Unbinder {
    private MessageReportMainSendFragment target;

    public MessageReportMainSendFragment_ViewBinding(MessageReportMainSendFragment target, View source) {
        this.target = target;

        target.xListView = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xListView'", XListView.class);
    }

    @Override
    public void unbind() {
        MessageReportMainSendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xListView = null;
    }
}
