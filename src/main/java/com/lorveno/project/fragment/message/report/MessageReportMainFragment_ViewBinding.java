package com.lorveno.project.fragment.message.report;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUITabSegment;

/**
 * Binds the tab strip and the pager it switches. Both ids must exist in the layout, or the
 * constructor throws.
 */
public class MessageReportMainFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageReportMainFragment target;

    public MessageReportMainFragment_ViewBinding(MessageReportMainFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", RUITabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessageReportMainFragment target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabSegment = null;
        target.mContentViewPager = null;

        super.unbind();
    }
}
