/*
 * Fills the four ActivityClippicBinding fields from an inflated activity_clippic tree. The id
 * table maps three views to slots 1 to 3, and mapBindings fills a 4-slot array whose slot 0 is the
 * root. The constructor casts the slots into the superclass's fields. Binding state is one dirty
 * bit that invalidateAll sets and executeBindings clears; no data is written to the views.
 */
package com.belvavio.apps.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityClippicBindingImpl extends ActivityClippicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvavio.apps.user.R.id.title_bar, 1);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.clippic_image, 2);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.clippic_view, 3);
    }

    public ActivityClippicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one more than the highest slot, clippic_view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityClippicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // baseMain receives bindings[0], the root itself, which is why this class keeps no
        // separate root field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.belvavio.apps.user.widgets.clippic.ClipImageView) bindings[2]
            , (com.belvavio.apps.user.widgets.clippic.ClipView) bindings[3]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            );
        // baseMain is the root here, so this clears the root's plain tag before setRootTag links
        // this binding to it.
        this.baseMain.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for every id and stores nothing.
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
            // Clearing the bit is the whole pass, so hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
