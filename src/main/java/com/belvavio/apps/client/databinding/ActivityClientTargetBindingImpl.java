package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public class ActivityClientTargetBindingImpl extends ActivityClientTargetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.rb_save, 2);
        sViewsWithIds.put(R.id.rt_count, 3);
        sViewsWithIds.put(R.id.rv_search, 4);
        sViewsWithIds.put(R.id.search_box, 5);
        sViewsWithIds.put(R.id.section_layout, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClientTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityClientTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[1]
            , (com.calvafen.frame.widget.roundwidget.RUIRoundButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvavio.apps.framework.weights.ClearEditText) bindings[5]
            , (com.calvafen.frame.widget.section.RUIStickySectionLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
