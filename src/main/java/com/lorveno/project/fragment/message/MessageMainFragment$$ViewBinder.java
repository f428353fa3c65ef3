package com.lorveno.project.fragment.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageMainFragment$$ViewBinder<T extends MessageMainFragment>
        extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = new MessageMainFragment$$ViewBinder.InnerUnbinder<T>(target, finder, source);
        return unbinder;
    }

    protected static class InnerUnbinder<T extends MessageMainFragment>
            extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // Binds the list view after the superclass binds its own fields; a missing view id
            // fails here rather than later.
            target.mListView = finder.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", XListView.class);
        }

        @Override
        public void unbind() {
            // target is read into a local before the superclass unbinds, so this field can still
            // be cleared afterwards.
            T target = this.target;
            super.unbind();
            target.mListView = null;
        }
    }
}
