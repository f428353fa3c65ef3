/*
 * Binds the eight detail widgets of a MessageCircleCheckDetailsFragment to its fields and releases
 * them in unbind. The parent binding is built first and released last, so the fields here are set
 * after the parent's work and cleared before it.
 */
package com.lorveno.project.fragment.message.circle;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

public class MessageCircleCheckDetailsFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageCircleCheckDetailsFragment target;

    public MessageCircleCheckDetailsFragment_ViewBinding(MessageCircleCheckDetailsFragment target, View source) {
        // The parent constructor runs with the same target and source before any field here is
        // looked up.
        super(target, source);

        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw IllegalStateException,
        // so the layout must contain every one of these ids.
        target.circleCheckDetailsUser = Utils.findRequiredViewAsType(source, R.id.circle_check_details_user, "field 'circleCheckDetailsUser'", GlobalEditInfo.class);
        target.circleCheckDetailsFollow = Utils.findRequiredViewAsType(source, R.id.circle_check_details_follow, "field 'circleCheckDetailsFollow'", GlobalEditInfo.class);
        target.circleCheckDetailsTime = Utils.findRequiredViewAsType(source, R.id.circle_check_details_time, "field 'circleCheckDetailsTime'", GlobalEditInfo.class);
        target.circleCheckDetailsAddrss = Utils.findRequiredViewAsType(source, R.id.circle_check_details_addrss, "field 'circleCheckDetailsAddrss'", GlobalEditInfo.class);
        target.circleCheckDetailsContent = Utils.findRequiredViewAsType(source, R.id.circle_check_details_content, "field 'circleCheckDetailsContent'", GlobalEditInfo.class);
        // The grid, enclosure and reply widgets are cast to their own classes, unlike the five
        // GlobalEditInfo rows above.
        target.circleCheckDetailsGrid = Utils.findRequiredViewAsType(source, R.id.circle_check_details_grid, "field 'circleCheckDetailsGrid'", GridView.class);
        target.footprintMainMarkerWindowsEnclosure = Utils.findRequiredViewAsType(source, R.id.footprint_main_marker_windows_enclosure, "field 'footprintMainMarkerWindowsEnclosure'", EnclosureView.class);
        target.circleCheckDetailsReply = Utils.findRequiredViewAsType(source, R.id.circle_check_details_reply, "field 'circleCheckDetailsReply'", GlobalReplyView.class);
    }

    @Override
    public void unbind() {
        MessageCircleCheckDetailsFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.circleCheckDetailsUser = null;
        target.circleCheckDetailsFollow = null;
        target.circleCheckDetailsTime = null;
        target.circleCheckDetailsAddrss = null;
        target.circleCheckDetailsContent = null;
        target.circleCheckDetailsGrid = null;
        target.footprintMainMarkerWindowsEnclosure = null;
        target.circleCheckDetailsReply = null;

        // The parent is released only after this class has nulled its own fields.
        super.unbind();
    }
}
