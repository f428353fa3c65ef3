/*
 * Binds the tab segment and the view pager of a MessageCircleMainFragment and clears them in
 * unbind, on top of a parent binding built with the same target and source.
 */
package com.lorveno.project.fragment.message.circle;

import android.view.View;

import android.support.v4.view.ViewPager;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUITabSegment;

public class MessageCircleMainFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageCircleMainFragment target;

    public MessageCircleMainFragment_ViewBinding(MessageCircleMainFragment target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups throw IllegalStateException if the layout lacks the id or the view has
        // another class.
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", RUITabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessageCircleMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTabSegment = null;
        target.mContentViewPager = null;

        // Runs after both fields are nulled, the reverse of the constructor's order.
        super.unbind();
    }
}
