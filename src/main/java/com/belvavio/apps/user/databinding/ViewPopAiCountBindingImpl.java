package com.belvavio.apps.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public class ViewPopAiCountBindingImpl extends ViewPopAiCountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_all, 1);
        sViewsWithIds.put(R.id.cl_user, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.rb, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.tv_all_all, 6);
        sViewsWithIds.put(R.id.tv_all_all_size, 7);
        sViewsWithIds.put(R.id.tv_all_intentional, 8);
        sViewsWithIds.put(R.id.tv_all_intentional_size, 9);
        sViewsWithIds.put(R.id.tv_all_note, 10);
        sViewsWithIds.put(R.id.tv_all_out, 11);
        sViewsWithIds.put(R.id.tv_all_out_size, 12);
        sViewsWithIds.put(R.id.tv_all_title, 13);
        sViewsWithIds.put(R.id.tv_all_wait, 14);
        sViewsWithIds.put(R.id.tv_all_wait_size, 15);
        sViewsWithIds.put(R.id.tv_line1, 16);
        sViewsWithIds.put(R.id.tv_line2, 17);
        sViewsWithIds.put(R.id.tv_user_all, 18);
        sViewsWithIds.put(R.id.tv_user_all_size, 19);
        sViewsWithIds.put(R.id.tv_user_intentional, 20);
        sViewsWithIds.put(R.id.tv_user_intentional_size, 21);
        sViewsWithIds.put(R.id.tv_user_note, 22);
        sViewsWithIds.put(R.id.tv_user_out, 23);
        sViewsWithIds.put(R.id.tv_user_out_size, 24);
        sViewsWithIds.put(R.id.tv_user_title, 25);
        sViewsWithIds.put(R.id.tv_user_wait, 26);
        sViewsWithIds.put(R.id.tv_user_wait_size, 27);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPopAiCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ViewPopAiCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.calvafen.frame.widget.roundwidget.RUIRoundButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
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
