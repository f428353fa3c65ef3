/*
 * Wires the activity_online_main layout to its fields. A static table assigns each view id an
 * array index, and mapBindings walks the view tree to fill a twelve-slot array with the root at
 * index 0. The private constructor casts each slot into the matching field. Because the layout
 * binds no variables, invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear a single dirty bit under the instance lock.
 */
package com.belvavio.apps.call.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public class ActivityOnlineMainBindingImpl extends ActivityOnlineMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_top_main, 2);
        sViewsWithIds.put(R.id.top_main, 3);
        sViewsWithIds.put(R.id.screen_layout, 4);
        // Worked case: R.id.screen_state maps to 5, so the view with that id lands in bindings[5]
        // and reaches the screenState parameter of the superclass constructor.
        sViewsWithIds.put(R.id.screen_state, 5);
        sViewsWithIds.put(R.id.screen_time, 6);
        sViewsWithIds.put(R.id.screen_from, 7);
        sViewsWithIds.put(R.id.cl_main, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.empty_view, 11);
    }

    public ActivityOnlineMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the eleven mapped ids, indices 1 to 11, plus index 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityOnlineMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // bindings[0] is the root and becomes baseMain. Its tag is cleared before setRootTag
        // records this binding on the root view.
        this.baseMain.setTag(null);
        setRootTag(root);
        // Field initialization has already left mDirtyFlags at all ones. This call sets it to 1
        // and schedules the first rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables or observables to flag
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id and value is accepted and ignored, because the layout has no variables to
            // hold them.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since none were registered with a local field count of 0.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound to the views, a rebind only resets the flags so that
            // hasPendingBindings stops reporting work.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
