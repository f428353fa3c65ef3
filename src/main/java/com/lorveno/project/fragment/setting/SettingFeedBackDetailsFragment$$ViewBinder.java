/*
 * Binds the feedback details screen's description text, attachment grid and reply text into the
 * fragment's fields after the base binder has bound its own views, and sets those three fields
 * back to null on unbind. Butter Knife's required lookups throw if a view id is absent from the
 * inflated layout.
 */
package com.lorveno.project.fragment.setting;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class SettingFeedBackDetailsFragment$$ViewBinder<T extends SettingFeedBackDetailsFragment> extends BasicFragment$$ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The lookups run in the InnerUnbinder constructor, so the fields are filled by the time
        // bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }
    
    protected static class InnerUnbinder<T extends SettingFeedBackDetailsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.settingFeedbackDetailsDescribe = finder.findRequiredViewAsType(source, R.id.setting_feedback_details_describe, "field 'settingFeedbackDetailsDescribe'", GlobalTextView.class);
            target.settingFeedbackDetailsGrid = finder.findRequiredViewAsType(source, R.id.setting_feedback_details_grid, "field 'settingFeedbackDetailsGrid'", GridView.class);
            target.settingFeedbackDetailsReply = finder.findRequiredViewAsType(source, R.id.setting_feedback_details_reply, "field 'settingFeedbackDetailsReply'", GlobalTextView.class);
        }
        
        @Override
        public void unbind() {
            // The target is held in a local before super.unbind runs, so the field clears below do
            // not depend on what the base unbind leaves in this.target.
            T target = this.target;
            super.unbind();
            
            target.settingFeedbackDetailsDescribe = null;
            target.settingFeedbackDetailsGrid = null;
            target.settingFeedbackDetailsReply = null;
        }
    }
}
