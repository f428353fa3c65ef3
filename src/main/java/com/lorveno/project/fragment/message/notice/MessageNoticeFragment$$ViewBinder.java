/*
 * Binds the notice list view into a MessageNoticeFragment after the base fragment binder has done
 * its own lookups, and clears that field again on unbind.
 */
package com.lorveno.project.fragment.message.notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageNoticeFragment$$ViewBinder<T extends MessageNoticeFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageNoticeFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // The lookup is required, so a layout without check_ranking_list fails here instead of
            // leaving mListView null.
            target.mListView = finder.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", XListView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind() so the field can still be
            // cleared once the base binder has run.
            T target = this.target;
            super.unbind();
            target.mListView = null;
        }
    }
}
