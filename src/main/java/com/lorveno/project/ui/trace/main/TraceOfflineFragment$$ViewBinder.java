/*
 * Links TraceOfflineFragment's recycler view field to its layout view. The returned binding keeps
 * the fragment so that unbind can clear the field later.
 */
package com.lorveno.project.ui.trace.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;

public class TraceOfflineFragment$$ViewBinder<T extends TraceOfflineFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source){
        return new TraceOfflineFragmentBinding<>(target, finder, source);
    }

    protected static class TraceOfflineFragmentBinding<T extends TraceOfflineFragment> implements Unbinder {
        protected T target;
        protected TraceOfflineFragmentBinding(T traceOfflineFragment, Finder finder, Object source){
            this.target = traceOfflineFragment;

            // Fails if trace_offline_list is absent or isn't an EmptyRecyclerView.
            traceOfflineFragment.mRecyclerView = finder.findRequiredViewAsType(source,R.id.trace_offline_list,"field 'mRecyclerView'",EmptyRecyclerView.class);
        }

        @Override
        public void unbind(){
            T traceOfflineFragment = this.target;
            // target is nulled at the end of unbind, so a second unbind call throws here instead
            // of clearing again.
            if(traceOfflineFragment == null) throw new IllegalStateException("Bindings already cleared.");
            traceOfflineFragment.mRecyclerView = null;
            this.target = null;
        }
    }
}
