/*
 * Concrete binding for activity_ai_analsis_main that locates its views once and tracks only
 * whether a binding pass is pending. Seventeen ids take slots 1 to 17. mapBindings fills an
 * 18-slot array with the root at slot 0, and the private constructor casts the slots in the
 * parent's parameter order. It then stores the binding on the root and calls invalidateAll, which
 * requests one executeBindings pass. That pass resets the flag and changes no view. Flag reads and
 * writes share this object's lock.
 */
package com.belvavio.apps.user.databinding;

import com.belvavio.apps.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class ActivityAiAnalsisMainBindingImpl extends ActivityAiAnalsisMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // A slot number is the bindings[] index used below. For example, call_duration is slot 9,
        // so bindings[9] becomes callDuration, the second constructor argument.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_top_main, 2);
        sViewsWithIds.put(R.id.top_main, 3);
        sViewsWithIds.put(R.id.search_layout, 4);
        sViewsWithIds.put(R.id.search_box, 5);
        sViewsWithIds.put(R.id.hs_main, 6);
        sViewsWithIds.put(R.id.screen_layout, 7);
        sViewsWithIds.put(R.id.contact_time, 8);
        sViewsWithIds.put(R.id.call_duration, 9);
        sViewsWithIds.put(R.id.order_text, 10);
        sViewsWithIds.put(R.id.cl_total_layout, 11);
        sViewsWithIds.put(R.id.tv_total, 12);
        sViewsWithIds.put(R.id.tv_fail, 13);
        sViewsWithIds.put(R.id.cl_main, 14);
        sViewsWithIds.put(R.id.refresh_layout, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
        sViewsWithIds.put(R.id.empty_view, 17);
    }

    public ActivityAiAnalsisMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 covers slots 0 to 17, and slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAiAnalsisMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows field names, not slots. For example, tvFail reads bindings[13] and
        // tvTotal, the last argument, reads bindings[12]. A type mismatch at any id throws during
        // the cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (com.belvavio.apps.framework.weights.ClearEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // bindings[0] is the root view. Its layout tag is cleared, then setRootTag records this
        // binding on it.
        this.baseMain.setTag(null);
        setRootTag(root);
        // This call comes after all fields are set, so a scheduled rebind never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit 0x1 replaces the initial all-ones value and marks one pending pass.
                mDirtyFlags = 0x1L;
        }
        // This asks the base class to run executeBindings later rather than immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Every nonzero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId gets true back, and no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means observed changes never make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Setting 0 is all the pass does. hasPendingBindings then stays false until
            // invalidateAll is called.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
