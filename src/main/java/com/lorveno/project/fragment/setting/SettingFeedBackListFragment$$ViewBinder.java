/*
 * Binds the shared XListView of the feedback list screen into the fragment's mXListView field on
 * top of the base binder, and sets it back to null on unbind. The required lookup throws if the
 * layout has no view with that id.
 */
package com.lorveno.project.fragment.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class SettingFeedBackListFragment$$ViewBinder<T extends SettingFeedBackListFragment> extends BasicFragment$$ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
    
    protected static class InnerUnbinder<T extends SettingFeedBackListFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // Runs after the base constructor, so the base class views are bound first.
            target.mXListView = finder.findRequiredViewAsType(source, R.id.basic_xlist, "field 'mXListView'", XListView.class);
        }
        
        @Override
        public void unbind() {
            // The target is held locally before super.unbind so the field can still be cleared
            // afterwards.
            T target = this.target;
            super.unbind();
            
            target.mXListView = null;
        }
    }
}
