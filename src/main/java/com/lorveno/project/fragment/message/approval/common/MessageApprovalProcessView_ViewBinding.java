/*
 * Binds five child views of a MessageApprovalProcessView to its fields by resource id, and unbind
 * clears them again. The constructor looks each id up under the source view, and unbind nulls the
 * same fields, so the calls must come in that order and unbind may run only once.
 */
package com.lorveno.project.fragment.message.approval.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIRadiusImageView2;

public class MessageApprovalProcessView_ViewBinding implements Unbinder {
    private MessageApprovalProcessView target;

    /**
     * With only a target, the target itself is the view tree searched for the ids, so
     * MessageApprovalProcessView must be a View.
     */
    public MessageApprovalProcessView_ViewBinding(MessageApprovalProcessView target) {
        this(target, target);
    }

    public MessageApprovalProcessView_ViewBinding(MessageApprovalProcessView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent under source or the view is
        // not of the given class; the quoted text names the field in that message.
        target.approvalDetailsProcessAvatar = Utils.findRequiredViewAsType(source, R.id.approval_details_process_avatar, "field 'approvalDetailsProcessAvatar'", RUIRadiusImageView2.class);
        target.approvalDetailsProcessName = Utils.findRequiredViewAsType(source, R.id.approval_details_process_name, "field 'approvalDetailsProcessName'", TextView.class);
        target.approvalDetailsProcessState = Utils.findRequiredViewAsType(source, R.id.approval_details_process_state, "field 'approvalDetailsProcessState'", TextView.class);
        target.approvalDetailsProcessTime = Utils.findRequiredViewAsType(source, R.id.approval_details_process_time, "field 'approvalDetailsProcessTime'", TextView.class);
        target.approvalDetailsProcessNote = Utils.findRequiredViewAsType(source, R.id.approval_details_process_note, "field 'approvalDetailsProcessNote'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageApprovalProcessView target = this.target;
        // A second call finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.approvalDetailsProcessAvatar = null;
        target.approvalDetailsProcessName = null;
        target.approvalDetailsProcessState = null;
        target.approvalDetailsProcessTime = null;
        target.approvalDetailsProcessNote = null;
    }
}
