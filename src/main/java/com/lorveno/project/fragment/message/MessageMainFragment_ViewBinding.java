/*
 * Binds the single XListView of a MessageMainFragment on top of BasicFragment_ViewBinding, with
 * the same super-first bind and super-last unbind order.
 */
package com.lorveno.project.fragment.message;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageMainFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageMainFragment target;

    public MessageMainFragment_ViewBinding(MessageMainFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, 2131296781, "field 'mListView'", XListView.class);
    }

    @Override
    public void unbind() {
        MessageMainFragment target = this.target;
        // A repeat call throws here before reaching super.unbind, so the base fields are cleared
        // at most once through this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        super.unbind();
    }
}
