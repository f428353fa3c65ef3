/*
 * Concrete binding for the check-size layout: it finds the layout's views once, hands them to the
 * abstract parent and keeps the rebind bookkeeping. The layout binds no variables or expressions,
 * so the only per-instance state is mDirtyFlags. invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the instance lock. The public constructor runs
 * mapBindings first, so the array exists before the private constructor calls super.
 */
package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public class FragmentPopClientCheckSizeBindingImpl extends FragmentPopClientCheckSizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the bindings array; slot 0 is kept for the root, so
        // these seven ids fill slots 1 to 7.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tv_20, 3);
        sViewsWithIds.put(R.id.tv_50, 4);
        sViewsWithIds.put(R.id.tv_100, 5);
        sViewsWithIds.put(R.id.tv_150, 6);
        sViewsWithIds.put(R.id.tv_200, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentPopClientCheckSizeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8 is the root plus the seven views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPopClientCheckSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: for example, close comes
        // from slot 2 and title from slot 1, as the puts above assign.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // The layout's root must be a ConstraintLayout, or this cast throws.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings has already read; setRootTag then stores
        // this binding on the root so that later bind calls on that view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer ran when super returned and set every bit, and this call narrows
        // the flags to bit 0. The binding stays pending until the first pass clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, because there are no variables to track separately.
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
        // The layout declares no variables, so any id is accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is ever registered, so no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating; clearing the flags is the whole pass, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
