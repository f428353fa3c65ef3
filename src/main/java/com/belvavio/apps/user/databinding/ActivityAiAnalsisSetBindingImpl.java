/*
 * Gives typed access to the views of an inflated layout. The static id table assigns each view a
 * slot. mapBindings fills a 13-slot array from the root, and the private constructor casts each
 * slot into the matching superclass field. Binding state is one dirty bit: the constructor's
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it, because this
 * class writes no data into the views.
 */
package com.belvavio.apps.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAiAnalsisSetBindingImpl extends ActivityAiAnalsisSetBinding {

    /**
     * No included layouts are mapped, so mapBindings resolves every slot from this layout's own
     * tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds
        // the root. For example, title_bar goes to slot 1, and the constructor reads it back as
        // bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvavio.apps.user.R.id.title_bar, 1);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.empty, 2);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.ns_main, 3);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.set_open, 4);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.cl_personal, 5);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_note1, 6);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_note2, 7);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.rv_list, 8);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.cl_word, 9);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_note3, 10);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_note4, 11);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.ll_work, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAiAnalsisSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the largest slot, ll_work at 12. A smaller count would put that slot
        // out of range of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The super call passes views by position, so the order of these casts must follow the
     * superclass constructor's parameter order, not slot order; cl_personal from slot 5 comes
     * first.
     */
    private ActivityAiAnalsisSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[4]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root itself and has no superclass field, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x1 and
        // schedules the first binding pass.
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
        // Read under the same lock that invalidateAll and executeBindings use, so a pass that is
        // running cannot be half-seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 local fields, so no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is all a pass does; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
