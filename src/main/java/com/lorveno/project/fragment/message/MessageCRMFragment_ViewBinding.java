/*
 * Adds one XListView field on top of the base fragment binding; the superclass binds its views
 * first and releases them last.
 */
package com.lorveno.project.fragment.message;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageCRMFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageCRMFragment target;

    public MessageCRMFragment_ViewBinding(MessageCRMFragment target, View source) {
        // super runs before the local lookup, so base-class fields are bound before
        // contactsLatelyList.
        super(target, source);
        this.target = target;

        target.contactsLatelyList = Utils.findRequiredViewAsType(source, 2131297117, "field 'contactsLatelyList'", XListView.class);
    }

    @Override
    public void unbind() {
        MessageCRMFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactsLatelyList = null;

        // Subclass fields are nulled before the base unbind, reversing the order of construction.
        super.unbind();
    }
}
