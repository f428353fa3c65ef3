/*
 * Maps the activity_user_info_pass tree onto ActivityUserInfoPassBinding. A static id table
 * chooses the array slots, mapBindings fills them from the root, and the constructor casts and
 * forwards them. No variables are bound, so the binding methods only set and clear a dirty flag.
 */
package com.belvavio.apps.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public class ActivityUserInfoPassBindingImpl extends ActivityUserInfoPassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is the root, and title_bar, et_old_pass, et_new_pass1 and et_new_pass2 take slots 1
     * to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.et_old_pass, 2);
        sViewsWithIds.put(R.id.et_new_pass1, 3);
        sViewsWithIds.put(R.id.et_new_pass2, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starting at -1 keeps hasPendingBindings true until the first binding pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserInfoPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass: slot 3 (et_new_pass1) comes first, then slots 4,
        // 2 and 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and any non-zero value counts as pending.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so this just clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
