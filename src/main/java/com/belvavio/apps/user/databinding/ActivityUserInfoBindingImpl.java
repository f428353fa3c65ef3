/*
 * Connects the activity_user_info view tree to the fields of ActivityUserInfoBinding. A static
 * table maps each view id to a slot in an array, and mapBindings fills that array from the tree.
 * The private constructor then casts each slot to its field's type and passes them to the
 * superclass in its parameter order. No variables or observed fields exist here, so the dirty-flag
 * methods only track whether a rebind was requested, and executeBindings just clears the flag.
 */
package com.belvavio.apps.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the root,
     * so the ids take slots 1 to 19; for example R.id.tv_bottom maps to 19, and bindings[19]
     * becomes tvBottom.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.cl_info, 3);
        sViewsWithIds.put(R.id.user_avatar, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        sViewsWithIds.put(R.id.user_mobile, 6);
        sViewsWithIds.put(R.id.user_post, 7);
        sViewsWithIds.put(R.id.user_department, 8);
        sViewsWithIds.put(R.id.user_company, 9);
        sViewsWithIds.put(R.id.user_industry, 10);
        sViewsWithIds.put(R.id.tv_hint, 11);
        sViewsWithIds.put(R.id.user_phone, 12);
        sViewsWithIds.put(R.id.user_email, 13);
        sViewsWithIds.put(R.id.user_website, 14);
        sViewsWithIds.put(R.id.user_address, 15);
        sViewsWithIds.put(R.id.user_fax, 16);
        sViewsWithIds.put(R.id.user_wx, 17);
        sViewsWithIds.put(R.id.user_qq, 18);
        sViewsWithIds.put(R.id.tv_bottom, 19);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set) so that hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the array size, made up of the root slot plus the 19 mapped ids, and a smaller
        // count would leave a mapped index outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: bindings[3] is
        // cl_info, [2] is empty, [1] is title_bar and so on. The third argument 0 says that no
        // fields are observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[2]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[15]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[4]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[9]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[8]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[13]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[16]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[10]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[6]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[5]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[12]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[7]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[18]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[14]
            , (com.belvavio.apps.user.ui.info.view.UserInfoItemView) bindings[17]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout, and setRootTag then ties this binding to the root
        // view so it can be found again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks for a rebind, and the lock makes the flag write visible
     * to whichever thread later runs executeBindings.
     */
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply to the views, so a pass only resets the flags to 0, which keeps
     * hasPendingBindings false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
