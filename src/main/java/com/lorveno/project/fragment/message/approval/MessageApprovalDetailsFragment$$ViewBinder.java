/*
 * Binds the approval details fragment's view fields for Butter Knife. bind hands the target,
 * finder and source to InnerUnbinder. Its constructor first lets the base fragment binder bind its
 * own fields, then looks up each layout id in the source and assigns the view to the matching
 * field. unbind reverses this: the base bindings are released first, then every field set here is
 * nulled, so the fragment holds no views afterwards. The field names and ids here must stay in
 * step with the @BindView declarations in the fragment.
 */
package com.lorveno.project.fragment.message.approval;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.fragment.message.approval.common.MessageApprovalProcessView;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.calvafen.frame.widget.RUIRadiusImageView2;

public class MessageApprovalDetailsFragment$$ViewBinder<T extends MessageApprovalDetailsFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Returns a new unbinder for each bind call; all lookups run inside its constructor, so
        // the returned object is already bound.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Extends the base unbinder so base and fragment bindings are set up and torn down together.
     */
    protected static class InnerUnbinder<T extends MessageApprovalDetailsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // Base bindings run first; the base class stores the target that unbind later reads
            // through this.target.
            super(target, finder, source);

            // findRequiredViewAsType looks up the id in source and casts the view to the given
            // class. A missing id or a wrong type fails with an exception naming the quoted field,
            // so the layout must contain every id below.
            target.approvalDetailsContentControl = finder.findRequiredViewAsType(source, R.id.approval_details_content_control, "field 'approvalDetailsContentControl'", LinearLayout.class);
            target.cancel = finder.findRequiredViewAsType(source, R.id.approval_details_cancel, "field 'cancel'", TextView.class);
            target.adopt = finder.findRequiredViewAsType(source, R.id.approval_details_adopt, "field 'adopt'", TextView.class);
            target.sub_layout = finder.findRequiredViewAsType(source, R.id.approval_details_sub_layout, "field 'sub_layout'", LinearLayout.class);
            target.globalReplyView = finder.findRequiredViewAsType(source, R.id.approval_details_reply, "field 'globalReplyView'", GlobalReplyView.class);
            target.approvalDetailsContentEnclosure = finder.findRequiredViewAsType(source, R.id.approval_details_content_enclosure, "field 'approvalDetailsContentEnclosure'", EnclosureView.class);
            target.approvalDetailsContentState = finder.findRequiredViewAsType(source, R.id.approval_details_content_state, "field 'approvalDetailsContentState'", ImageView.class);
            target.approvalDetailsInitiatorMain = finder.findRequiredViewAsType(source, R.id.approval_details_initiator_main, "field 'approvalDetailsInitiatorMain'", LinearLayout.class);
            target.approvalDetailsInitiatorAvatar = finder.findRequiredViewAsType(source, R.id.approval_details_initiator_avatar, "field 'approvalDetailsInitiatorAvatar'", RUIRadiusImageView2.class);
            target.approvalDetailsInitiatorName = finder.findRequiredViewAsType(source, R.id.approval_details_initiator_name, "field 'approvalDetailsInitiatorName'", TextView.class);
            target.approvalDetailsInitiatorTime = finder.findRequiredViewAsType(source, R.id.approval_details_initiator_time, "field 'approvalDetailsInitiatorTime'", TextView.class);
            // The process rows, contact choice views and avatar images are custom widget classes,
            // and the layout must declare those same classes for the casts to succeed.
            target.approvalDetailsProcess1 = finder.findRequiredViewAsType(source, R.id.approval_details_process_1, "field 'approvalDetailsProcess1'", MessageApprovalProcessView.class);
            target.approvalDetailsProcess2 = finder.findRequiredViewAsType(source, R.id.approval_details_process_2, "field 'approvalDetailsProcess2'", MessageApprovalProcessView.class);
            target.approvalDetailsProcess3 = finder.findRequiredViewAsType(source, R.id.approval_details_process_3, "field 'approvalDetailsProcess3'", MessageApprovalProcessView.class);
            target.approvalDetailsContentPersonal1 = finder.findRequiredViewAsType(source, R.id.approval_details_content_personal1, "field 'approvalDetailsContentPersonal1'", YHContactsChoiceView.class);
            target.approvalDetailsContentPersonal2 = finder.findRequiredViewAsType(source, R.id.approval_details_content_personal2, "field 'approvalDetailsContentPersonal2'", YHContactsChoiceView.class);
            target.approvalDetailsContentPersonal3 = finder.findRequiredViewAsType(source, R.id.approval_details_content_personal3, "field 'approvalDetailsContentPersonal3'", YHContactsChoiceView.class);
            target.approvalDetailsContentCc = finder.findRequiredViewAsType(source, R.id.approval_details_content_cc, "field 'approvalDetailsContentCc'", YHContactsChoiceView.class);
            target.approvalDetailsInfoAvatar = finder.findRequiredViewAsType(source, R.id.approval_details_info_avatar, "field 'approvalDetailsInfoAvatar'", RUIRadiusImageView2.class);
            target.approvalDetailsInfoName = finder.findRequiredViewAsType(source, R.id.approval_details_info_name, "field 'approvalDetailsInfoName'", TextView.class);
            target.approvalDetailsInfoTime = finder.findRequiredViewAsType(source, R.id.approval_details_info_time, "field 'approvalDetailsInfoTime'", TextView.class);
        }

        @Override
        public void unbind() {
            // target is read before super.unbind(), so the nulling below still has a reference
            // even if the base unbind resets this.target.
            T target = this.target;
            super.unbind();

            // Clears each field assigned in the constructor, in the same order, so the fragment
            // keeps no reference to the views.
            target.approvalDetailsContentControl = null;
            target.cancel = null;
            target.adopt = null;
            target.sub_layout = null;
            target.globalReplyView = null;
            target.approvalDetailsContentEnclosure = null;
            target.approvalDetailsContentState = null;
            target.approvalDetailsInitiatorMain = null;
            target.approvalDetailsInitiatorAvatar = null;
            target.approvalDetailsInitiatorName = null;
            target.approvalDetailsInitiatorTime = null;
            target.approvalDetailsProcess1 = null;
            target.approvalDetailsProcess2 = null;
            target.approvalDetailsProcess3 = null;
            target.approvalDetailsContentPersonal1 = null;
            target.approvalDetailsContentPersonal2 = null;
            target.approvalDetailsContentPersonal3 = null;
            target.approvalDetailsContentCc = null;
            target.approvalDetailsInfoAvatar = null;
            target.approvalDetailsInfoName = null;
            target.approvalDetailsInfoTime = null;
        }
    }
}
