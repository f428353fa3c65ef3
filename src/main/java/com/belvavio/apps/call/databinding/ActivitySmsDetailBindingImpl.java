/*
 * Maps the activity_sms_detail tree into a six-slot array using an id-to-index table, with the
 * root in slot 0, then casts each slot into its field. The layout has no variables, so the
 * dirty-flag methods only schedule and clear an empty rebind, with flag access under the instance
 * lock.
 */
package com.belvavio.apps.call.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public class ActivitySmsDetailBindingImpl extends ActivitySmsDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        // Worked case: R.id.tv gets slot 2, and bindings[2] becomes the last constructor argument,
        // the tv field.
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.cl, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.empty, 5);
    }

    public ActivitySmsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots hold five ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySmsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag, since bindings[0] is baseMain, before setRootTag stores this
        // binding there.
        this.baseMain.setTag(null);
        setRootTag(root);
        // Changes the all-ones initial flags to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks a pending rebind.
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
            // Any id and value are ignored, because the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind writes no view and only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
