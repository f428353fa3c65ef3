/*
 * Binds MessageApprovalProcessView's five annotated fields to views found in a given source, and
 * clears them again. bind returns an InnerUnbinder whose constructor does all the lookups at once.
 * ButterKnife's findRequiredViewAsType throws if an id is missing or has the wrong view type,
 * naming the field in its message. unbind sets the five fields and its own target to null.
 */
package com.lorveno.project.fragment.message.approval.common;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIRadiusImageView2;

public class MessageApprovalProcessView$$ViewBinder<T extends MessageApprovalProcessView>
implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
       return new InnerUnbinder((MessageApprovalProcessView)target,finder,source);
    };
     protected static class InnerUnbinder<T extends MessageApprovalProcessView >implements Unbinder{
        protected T target;

         protected InnerUnbinder(T target,Finder finder,Object source) {
             this.target = target;
             target.approvalDetailsProcessAvatar = finder.findRequiredViewAsType(source,
                     R.id.approval_details_process_avatar,"field 'approvalDetailsProcessAvatar'", RUIRadiusImageView2.class);
             target.approvalDetailsProcessName = finder.findRequiredViewAsType(source,
                     R.id.approval_details_process_name,"field 'approvalDetailsProcessName'",TextView.class);
             target.approvalDetailsProcessState = finder.findRequiredViewAsType(source,
                     R.id.approval_details_process_state,"field 'approvalDetailsProcessState'",TextView.class);
             target.approvalDetailsProcessTime = finder.findRequiredViewAsType(source,
                     R.id.approval_details_process_time,"field 'approvalDetailsProcessTime'",TextView.class);
             target.approvalDetailsProcessNote = finder.findRequiredViewAsType(source,
                     R.id.approval_details_process_note,"field 'approvalDetailsProcessNote'",TextView.class);
         }

         @Override
         public void unbind() {
            T target = this.target;
            // target is null only after an earlier unbind, so a second unbind call throws here
            // instead of clearing twice.
            if(target==null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.approvalDetailsProcessAvatar = null;
            target.approvalDetailsProcessName = null;
            target.approvalDetailsProcessState = null;
            target.approvalDetailsProcessTime = null;
            target.approvalDetailsProcessNote = null;

            // Dropping the reference lets the bound view be collected and marks this unbinder as
            // used.
            this.target = null;
         }
     };
}
