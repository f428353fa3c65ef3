/*
 * Binds the XListView with id notice_list to mListView of a MessageNoticeFragment on top of the
 * parent binding, and clears it before the parent unbinds.
 */
package com.lorveno.project.fragment.message.notice;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageNoticeFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageNoticeFragment target;
    
    public MessageNoticeFragment_ViewBinding(MessageNoticeFragment target, View source) {
        super(target, source);
        
        this.target = target;
        
        // Fails with IllegalStateException if the layout has no notice_list view or that view is
        // not an XListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'mListView'", XListView.class);
    }
    
    @Override
    public void unbind() {
        MessageNoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.target = null;
        
        target.mListView = null;
        
        super.unbind();
    }
}
