/*
 * Concrete binding for activity_ai_analsis_fail that finds its views once and keeps only a
 * pending-bindings flag. Five ids take slots 1 to 5, and mapBindings adds the root at slot 0 in a
 * 6-slot array. Each slot is cast into the parent's constructor. The root is then tagged with this
 * binding and marked dirty, so one executeBindings pass runs, and that pass just resets the flag
 * under this object's lock.
 */
package com.belvavio.apps.user.databinding;

import com.belvavio.apps.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class ActivityAiAnalsisFailBindingImpl extends ActivityAiAnalsisFailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here pairs with a bindings[] index below. For example, R.id.recycler_view is
        // at slot 4, so bindings[4] becomes recyclerView.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_hit, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    public ActivityAiAnalsisFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is one more than the highest slot, 5, so slot 0 is free for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAiAnalsisFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in field-name order, not slot order. For example, emptyView comes
        // second but reads bindings[5].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // bindings[0] is the root. Its layout tag is cleared before setRootTag stores this binding
        // on the same view.
        this.baseMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x1 replaces the all-ones starting value, and any nonzero value makes
                // hasPendingBindings return true.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state. Nothing else is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
