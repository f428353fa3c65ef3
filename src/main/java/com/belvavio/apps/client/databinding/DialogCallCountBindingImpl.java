package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public class DialogCallCountBindingImpl extends DialogCallCountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.pb_bar, 2);
        sViewsWithIds.put(R.id.rb, 3);
        sViewsWithIds.put(R.id.tv_call_count_size, 4);
        sViewsWithIds.put(R.id.tv_call_ed_size, 5);
        sViewsWithIds.put(R.id.tv_call_not_size, 6);
        sViewsWithIds.put(R.id.tv_connect_ed_scale, 7);
        sViewsWithIds.put(R.id.tv_connect_ed_size, 8);
        sViewsWithIds.put(R.id.tv_connect_intercept_scale, 9);
        sViewsWithIds.put(R.id.tv_connect_intercept_size, 10);
        sViewsWithIds.put(R.id.tv_connect_not_scale, 11);
        sViewsWithIds.put(R.id.tv_connect_not_size, 12);
        sViewsWithIds.put(R.id.tv_per, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCallCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogCallCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (com.calvafen.frame.widget.roundwidget.RUIRoundButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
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
