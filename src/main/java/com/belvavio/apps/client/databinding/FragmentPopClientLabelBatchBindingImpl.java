/*
 * Concrete binding for the label-batch layout: it maps the six views with ids plus the root into
 * an array once, passes them up to the parent's final fields and handles rebinding. No variables
 * or observables exist, so a binding pass has nothing to evaluate. The only state is the
 * dirty-flag word, which is guarded by the instance lock in invalidateAll, hasPendingBindings and
 * executeBindings. mapBindings must finish before super is called, so the public constructor
 * computes the array and chains to the private one.
 */
package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.client.R;

public class FragmentPopClientLabelBatchBindingImpl extends FragmentPopClientLabelBatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold these views; slot 0 is the ConstraintLayout root, which needs no
        // entry.
        sViewsWithIds.put(R.id.nsv, 1);
        sViewsWithIds.put(R.id.label_main, 2);
        sViewsWithIds.put(R.id.label_unclassified_hint, 3);
        sViewsWithIds.put(R.id.label_unclassified_layout, 4);
        sViewsWithIds.put(R.id.reset, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentPopClientLabelBatchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPopClientLabelBatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent's parameters: confirm from slot 6, labelMain from slot 2
        // and nsv from slot 1.
        super(bindingComponent, root, 0
            , (RUIRoundButton) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[5]
            );
        // Throws if the layout's root is not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag after mapBindings has used it, then records this binding on root so
        // that bind on the same view reuses it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flag with bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since nothing is bound to variables.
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
        // No variables are declared, so this returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
