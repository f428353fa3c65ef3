/*
 * Binds the two views that SettingCommunicationsFragment declares. bind returns an InnerUnbinder
 * whose constructor lets the base binder bind its own views first and then looks up the group list
 * and the transfer hint by id as required views. unbind clears both fields again once the base
 * unbind has run.
 */
package com.lorveno.project.fragment.setting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingCommunicationsFragment$$ViewBinder<T extends SettingCommunicationsFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingCommunicationsFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.mGroupListView1 = finder.findRequiredViewAsType(source, R.id.setting_communications_group1, "field 'mGroupListView1'", RUIGroupListView.class);
            target.transferHint = finder.findRequiredViewAsType(source, R.id.setting_transfer_hint, "field 'transferHint'", TextView.class);
        }

        @Override
        public void unbind() {
            // The target is taken before super.unbind() runs, so both fields are cleared on that
            // reference whatever the base does with its own copy.
            SettingCommunicationsFragment target = (SettingCommunicationsFragment) this.target;
            super.unbind();
            target.mGroupListView1 = null;
            target.transferHint = null;
        }
    }
}
