/*
 * Concrete binding for activity_ai_analsis_details that finds each view once and keeps a dirty
 * flag but never updates any view. A static table assigns sixteen view ids to slots 1 to 16.
 * mapBindings fills a 17-slot array with the root in slot 0, and the private constructor casts
 * each slot to the field type the parent class expects. The constructor then records the binding
 * on the root and marks it dirty. The base class therefore schedules one executeBindings pass, and
 * that pass only clears the flag. Every access to mDirtyFlags happens under this object's lock.
 */
package com.belvavio.apps.user.databinding;

import com.belvavio.apps.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class ActivityAiAnalsisDetailsBindingImpl extends ActivityAiAnalsisDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means mapBindings gets no table of included layouts, so no nested bindings are
        // created.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings[] indexes in the constructor below. For
        // example, R.id.md_view goes into slot 3, so bindings[3] is cast to MediaPlayerView and
        // passed as mdView.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_total_layout, 2);
        sViewsWithIds.put(R.id.md_view, 3);
        sViewsWithIds.put(R.id.cl_main, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.tv_purpose_text, 7);
        sViewsWithIds.put(R.id.tv_purpose, 8);
        sViewsWithIds.put(R.id.iv_purpose, 9);
        sViewsWithIds.put(R.id.tv_hit_text, 10);
        sViewsWithIds.put(R.id.hs_view, 11);
        sViewsWithIds.put(R.id.hs_main, 12);
        sViewsWithIds.put(R.id.tv_pool_text, 13);
        sViewsWithIds.put(R.id.tv_pool, 14);
        sViewsWithIds.put(R.id.tv_ic, 15);
        sViewsWithIds.put(R.id.rv_list, 16);
    }

    public ActivityAiAnalsisDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 is one more than the highest slot, 16, which leaves slot 0 for the
        // root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAiAnalsisDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // refreshLayout receives bindings[5] and rvList receives bindings[16]. A view of another
        // type at any mapped id makes its cast throw.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.belvavio.apps.user.ui.ai.details.view.MediaPlayerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // bindings[0] is the layout root. The tag the layout placed on it, which mapBindings used
        // to recognise it, is cleared here. setRootTag then records this binding on the root view.
        this.baseMain.setTag(null);
        setRootTag(root);
        // invalidateAll is called last, so every field is assigned before a rebind can be
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means bindings are pending. mDirtyFlags starts with every bit
                // set, and this line narrows it to the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings through the base class rather than running it
        // inline.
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

    /**
     * This class stores nothing here and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
