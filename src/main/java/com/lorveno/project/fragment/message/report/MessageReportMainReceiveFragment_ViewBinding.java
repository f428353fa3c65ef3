package com.lorveno.project.fragment.message.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.widgets.xlistview.XListView;

/**
 * This binding implements Unbinder directly instead of extending the base binding, so unbind
 * clears only xListView and calls no superclass.
 */
public class MessageReportMainReceiveFragment_ViewBinding implements Unbinder {
    private MessageReportMainReceiveFragment target;

    public MessageReportMainReceiveFragment_ViewBinding(MessageReportMainReceiveFragment target, View source) {
        this.target = target;

        target.xListView = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xListView'", XListView.class);
    }

    @Override
    public void unbind() {
        MessageReportMainReceiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xListView = null;
    }
}
