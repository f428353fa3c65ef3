/*
 * Concrete binding for the sea layout: it maps the RelativeLayout root and eight views with ids
 * into one array and passes them to the parent constructor in parameter order. No variables or
 * observable fields exist, so executeBindings does nothing beyond resetting the dirty flags.
 * invalidateAll and hasPendingBindings share those flags with it under the instance lock. The
 * public constructor computes the array before super, through the private constructor.
 */
package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.client.R;

public class FragmentPopClientSeaBindingImpl extends FragmentPopClientSeaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slots 1 to 8 in the bindings array; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.cl_main, 2);
        sViewsWithIds.put(R.id.tv_text_1, 3);
        sViewsWithIds.put(R.id.ll_layout_1, 4);
        sViewsWithIds.put(R.id.tv_text_2, 5);
        sViewsWithIds.put(R.id.ll_layout_2, 6);
        sViewsWithIds.put(R.id.reset, 7);
        sViewsWithIds.put(R.id.confirm, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentPopClientSeaBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPopClientSeaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots: clMain is slot 2, confirm slot
        // 8, tvText1 slot 3 and tvText2 slot 5.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (RUIRoundButton) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // The layout's root must be a RelativeLayout; the inner clMain is the ConstraintLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag that mapBindings has read; setRootTag then lets bind on this root
        // find this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 in place of the all-ones initial value and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables are tracked.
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
        // Any variable id is accepted and ignored, since the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observer is ever attached.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags, so hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
