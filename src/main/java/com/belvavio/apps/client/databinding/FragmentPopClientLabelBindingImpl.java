/*
 * Concrete binding for the label layout: it collects the seven views with ids plus a
 * RelativeLayout root once, then forwards them to the parent's fields. Because the layout binds
 * nothing, rebinding reduces to flag bookkeeping. invalidateAll sets the single dirty bit and
 * requests a rebind, hasPendingBindings reports whether it is set, and executeBindings clears it.
 * All flag access takes the instance lock. The public constructor has to build the array before
 * super runs, which is why it chains to a private constructor.
 */
package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.client.R;

public class FragmentPopClientLabelBindingImpl extends FragmentPopClientLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers in the bindings array; slot 0 is the root, so back through confirm take
        // slots 1 to 7.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.nsv, 2);
        sViewsWithIds.put(R.id.label_main, 3);
        sViewsWithIds.put(R.id.label_unclassified_hint, 4);
        sViewsWithIds.put(R.id.label_unclassified_layout, 5);
        sViewsWithIds.put(R.id.reset, 6);
        sViewsWithIds.put(R.id.confirm, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentPopClientLabelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus seven views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPopClientLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameters: back is slot 1, confirm slot 7, labelMain slot
        // 3 and nsv slot 2.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RUIRoundButton) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[6]
            );
        // This layout's root must be a RelativeLayout, unlike the ConstraintLayout root of the
        // batch binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the plain tag that mapBindings consumed, then setRootTag stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial value with bit 0 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed with no variables.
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
        // With no declared variables, any id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
