/*
 * Connects an inflated activity_client_add view tree to the fields of ActivityClientAddBinding.
 * The public constructor has mapBindings collect the root and fifteen id'd views into a 16-slot
 * array. The private constructor casts each slot into the matching superclass field, then marks
 * the binding dirty. The layout binds no variables, so executeBindings only clears the dirty
 * flags.
 */
package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public class ActivityClientAddBindingImpl extends ActivityClientAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value is the view's slot in the bindings array. Slot 0 is the root, so ids start at
        // 1. Example: R.id.rb_save lands in slot 15 and becomes rbSave.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.nsv, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.ll_base, 4);
        sViewsWithIds.put(R.id.base_text, 5);
        sViewsWithIds.put(R.id.base_main, 6);
        sViewsWithIds.put(R.id.base_fold, 7);
        sViewsWithIds.put(R.id.ll_fold, 8);
        sViewsWithIds.put(R.id.tv_fold, 9);
        sViewsWithIds.put(R.id.iv_fold, 10);
        sViewsWithIds.put(R.id.ll_custom, 11);
        sViewsWithIds.put(R.id.custom_text, 12);
        sViewsWithIds.put(R.id.custom_main, 13);
        sViewsWithIds.put(R.id.ll_bottom, 14);
        sViewsWithIds.put(R.id.rb_save, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityClientAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the fifteen ids in sViewsWithIds; every slot number above must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityClientAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order:
        // bindings[7] becomes baseFold, bindings[6] baseMain, and so on. A cast to the wrong
        // widget type fails with ClassCastException at construction.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[12]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[3]
            , (ImageView) bindings[10]
            , (com.calvafen.frame.layout.RUILinearLayout) bindings[4]
            , (LinearLayout) bindings[14]
            , (com.calvafen.frame.layout.RUILinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.calvafen.frame.widget.roundwidget.RUIRoundButton) bindings[15]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once the mapper has matched it against the layout string.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x1 and a rebind is requested.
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
            return mDirtyFlags != 0;
        }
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



    /**
     * No expressions exist for this layout, so nothing is written to views. Clearing the flags
     * under the lock is all that ends the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
