/*
 * Fills the activity_sms_add binding fields from an index table. Each view id has an array slot,
 * mapBindings collects the tree into seven slots with the root at 0, and the private constructor
 * casts the slots into fields. No variables or observables exist, so rebinding reduces to setting
 * and clearing one dirty bit under the instance lock.
 */
package com.belvavio.apps.call.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.call.R;

public class ActivitySmsAddBindingImpl extends ActivitySmsAddBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        // Worked case: R.id.rb_import gets slot 2, and bindings[2] is cast to RUIRoundButton and
        // becomes rbImport.
        sViewsWithIds.put(R.id.rb_import, 2);
        sViewsWithIds.put(R.id.import_tv, 3);
        sViewsWithIds.put(R.id.import_cl, 4);
        sViewsWithIds.put(R.id.import_rv, 5);
        sViewsWithIds.put(R.id.import_empty, 6);
    }

    public ActivitySmsAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover six ids plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySmsAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.calvafen.frame.widget.roundwidget.RUIRoundButton) bindings[2]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            );
        // The root is bindings[0], which becomes baseMain. Its tag is cleared so setRootTag can
        // attach this binding to it.
        this.baseMain.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, since nothing else needs tracking.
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
            // No variables exist, so the value is discarded and true is reported.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change marks the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
