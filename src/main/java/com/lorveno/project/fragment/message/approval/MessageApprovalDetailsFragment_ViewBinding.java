/*
 * Wires the approval-details screen's views into the fragment. After the superclass constructor
 * does its own binding, the constructor looks up twenty-one views by id inside source and stores
 * each one, cast to its widget type, in a field of target. unbind reverses this: it nulls the same
 * fields and then calls the superclass unbind, so the fragment keeps no view references once its
 * layout is torn down. Each instance must be constructed before unbind, and unbind may run only
 * once.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.fragment.message.approval.common.MessageApprovalProcessView;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.calvafen.frame.widget.RUIRadiusImageView2;

public class MessageApprovalDetailsFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private MessageApprovalDetailsFragment target;

  public MessageApprovalDetailsFragment_ViewBinding(MessageApprovalDetailsFragment target, View source) {
    // The superclass binding runs first, so its fields are set before these. A failed lookup there
    // throws before any lookup below runs.
    super(target, source);
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, if the id is absent from
    // source or the view found is not of the given class. A layout missing any of these views
    // therefore fails at bind time instead of leaving a null field for later.
    target.approvalDetailsContentControl = Utils.findRequiredViewAsType(source, 2131296446, "field 'approvalDetailsContentControl'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, 2131296444, "field 'cancel'", TextView.class);
    target.adopt = Utils.findRequiredViewAsType(source, 2131296443, "field 'adopt'", TextView.class);
    target.sub_layout = Utils.findRequiredViewAsType(source, 2131296472, "field 'sub_layout'", LinearLayout.class);
    target.globalReplyView = Utils.findRequiredViewAsType(source, 2131296471, "field 'globalReplyView'", GlobalReplyView.class);
    target.approvalDetailsContentEnclosure = Utils.findRequiredViewAsType(source, 2131296447, "field 'approvalDetailsContentEnclosure'", EnclosureView.class);
    target.approvalDetailsContentState = Utils.findRequiredViewAsType(source, 2131296451, "field 'approvalDetailsContentState'", ImageView.class);
    target.approvalDetailsInitiatorMain = Utils.findRequiredViewAsType(source, 2131296459, "field 'approvalDetailsInitiatorMain'", LinearLayout.class);
    target.approvalDetailsInitiatorAvatar = Utils.findRequiredViewAsType(source, 2131296458, "field 'approvalDetailsInitiatorAvatar'", RUIRadiusImageView2.class);
    target.approvalDetailsInitiatorName = Utils.findRequiredViewAsType(source, 2131296460, "field 'approvalDetailsInitiatorName'", TextView.class);
    target.approvalDetailsInitiatorTime = Utils.findRequiredViewAsType(source, 2131296461, "field 'approvalDetailsInitiatorTime'", TextView.class);
    // The three process views, and below them the three personal pickers and one cc picker, are
    // bound as separate numbered fields. Their number is fixed here rather than built from data.
    target.approvalDetailsProcess1 = Utils.findRequiredViewAsType(source, 2131296462, "field 'approvalDetailsProcess1'", MessageApprovalProcessView.class);
    target.approvalDetailsProcess2 = Utils.findRequiredViewAsType(source, 2131296463, "field 'approvalDetailsProcess2'", MessageApprovalProcessView.class);
    target.approvalDetailsProcess3 = Utils.findRequiredViewAsType(source, 2131296464, "field 'approvalDetailsProcess3'", MessageApprovalProcessView.class);
    target.approvalDetailsContentPersonal1 = Utils.findRequiredViewAsType(source, 2131296448, "field 'approvalDetailsContentPersonal1'", YHContactsChoiceView.class);
    target.approvalDetailsContentPersonal2 = Utils.findRequiredViewAsType(source, 2131296449, "field 'approvalDetailsContentPersonal2'", YHContactsChoiceView.class);
    target.approvalDetailsContentPersonal3 = Utils.findRequiredViewAsType(source, 2131296450, "field 'approvalDetailsContentPersonal3'", YHContactsChoiceView.class);
    target.approvalDetailsContentCc = Utils.findRequiredViewAsType(source, 2131296445, "field 'approvalDetailsContentCc'", YHContactsChoiceView.class);
    target.approvalDetailsInfoAvatar = Utils.findRequiredViewAsType(source, 2131296454, "field 'approvalDetailsInfoAvatar'", RUIRadiusImageView2.class);
    target.approvalDetailsInfoName = Utils.findRequiredViewAsType(source, 2131296456, "field 'approvalDetailsInfoName'", TextView.class);
    target.approvalDetailsInfoTime = Utils.findRequiredViewAsType(source, 2131296457, "field 'approvalDetailsInfoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the fragment while the binding already counts as unbound.
    MessageApprovalDetailsFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The superclass is released last, after this class's fields are cleared. A repeated unbind
    // throws above and never reaches this call.
    super.unbind();
  }
}
