/*
 * Concrete binding for the screen layout: it maps the RelativeLayout root, back and main into a
 * three-slot array and hands the two containers to the parent. The layout has no variables or
 * expressions, so the only state is a dirty-flag word, shared under the instance lock by
 * invalidateAll, hasPendingBindings and executeBindings. The public constructor must build the
 * array before super, so it chains to the private one.
 */
package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public class FragmentPopScreenBindingImpl extends FragmentPopScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 in the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.main, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentPopScreenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root plus the two views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPopScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // back comes from slot 1 and main from slot 2, matching the puts above.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            );
        // Throws if the layout's root isn't a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag that mapBindings has read, then stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to bit 0 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, with nothing bound to variables.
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
        // No variables are declared, so this returns true for any id and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no change can be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
