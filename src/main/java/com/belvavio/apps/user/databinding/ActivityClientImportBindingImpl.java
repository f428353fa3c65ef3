/*
 * Links an inflated activity_client_import tree to the public fields of
 * ActivityClientImportBinding. The static table gives each of 51 view ids a slot. mapBindings
 * walks the root and fills a 52-slot array. The private constructor then casts each slot and
 * passes it, in the superclass's parameter order, to the super constructor. This class binds no
 * data, so rebinding is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.belvavio.apps.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityClientImportBindingImpl extends ActivityClientImportBinding {

    /**
     * Null because no included layouts are mapped; every view comes straight from this layout's
     * tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the layout's view order, not the field order. Slot 0 is kept for the root,
        // so ids start at 1 and end with empty_view at 51.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvavio.apps.user.R.id.title_bar, 1);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.cl_top, 2);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_top_1_text, 3);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_top_2_text, 4);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_top_3_text, 5);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_top_4_text, 6);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_top_1_img, 7);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.v_1_2, 8);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_top_2_img, 9);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.v_2_3, 10);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_top_3_img, 11);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.v_3_4, 12);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_top_4_img, 13);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.nsv, 14);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.cl_1_main, 15);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_1_dd_du, 16);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.ll_1_dd_du_layout, 17);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.rc_1_dd_du, 18);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_1_dd_ob, 19);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.ll_1_dd_ob_layout, 20);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.rc_1_dd_ob, 21);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.cl_2_main, 22);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_2_dd_top1, 23);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_2_dd_top2, 24);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.ll_2_label, 25);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.cl_3_main, 26);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_3_top_note1, 27);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_3_top_note2, 28);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tl_3, 29);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.cl_4_main, 30);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.ll_4_top, 31);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.iv_4_top, 32);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_top, 33);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_all_note, 34);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_all_size, 35);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_all_s, 36);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_success_note, 37);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_success_size, 38);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_success_s, 39);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_miss_note, 40);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_miss_size, 41);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_miss_s, 42);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_repeat_note, 43);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_repeat_size, 44);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_repeat_s, 45);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.tv_4_result_error_note, 46);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.rb_4_download, 47);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.cl_bottom, 48);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.rb_back, 49);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.rb_next, 50);
        sViewsWithIds.put(com.belvavio.apps.user.R.id.empty_view, 51);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityClientImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is one more than the largest slot, empty_view at 51, leaving slot 0 for the root.
        // Adding an id with a higher slot requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityClientImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by superclass parameter order, so slot numbers jump about. For example, cl1Main
        // gets bindings[15] because cl_1_main maps to 15. The All result triple passes slots 34,
        // 36, 35, because tv4ResultAllS (slot 36) comes before tv4ResultAllSize (slot 35) in the
        // parameter list. A wrong index among the TextViews still compiles.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.calvafen.frame.widget.RUIEmptyView) bindings[51]
            , (android.widget.ImageView) bindings[32]
            , (com.calvafen.frame.layout.RUILinearLayout) bindings[17]
            , (com.calvafen.frame.layout.RUILinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.calvafen.frame.widget.roundwidget.RUIRoundButton) bindings[47]
            , (com.calvafen.frame.widget.roundwidget.RUIRoundButton) bindings[49]
            , (com.calvafen.frame.widget.roundwidget.RUIRoundButton) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
            , (android.widget.TableLayout) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            );
        // The root is slot 0 and has no field in the superclass, so this class keeps it privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it. setRootTag then links this
        // binding to the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit in place of the all-ones initial value and schedules the first
        // pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, as the flag mapping below records.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked like invalidateAll and executeBindings, so a concurrent pass cannot leave the
        // flag half-read.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes no variable and keeps nothing, yet returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the superclass, no observable is registered that could
        // call this.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then reports false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
