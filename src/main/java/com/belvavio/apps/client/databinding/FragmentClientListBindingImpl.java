/*
 * Concrete binding for fragment_client_list. At construction it collects every view with an id
 * into an array, casts each slot to the matching field type of its parent class, hands the views
 * over and then marks itself dirty. No variables are stored and executeBindings assigns nothing to
 * views, so each rebind only resets the dirty flag, and the class mainly supplies the found views.
 */
package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public class FragmentClientListBindingImpl extends FragmentClientListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot; slot 0 is the root and has no entry here, so the 26 ids use
   * slots 1 to 26 and the array size 27 is the highest slot plus one; for example
   * R.id.tv_batch_call maps to 26, and bindings[26] becomes tvBatchCall.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.cl_top_main, 2);
    sViewsWithIds.put(R.id.top_main, 3);
    sViewsWithIds.put(R.id.search_layout, 4);
    sViewsWithIds.put(R.id.search_screen_text, 5);
    sViewsWithIds.put(R.id.search_screen_arrow, 6);
    sViewsWithIds.put(R.id.search_interval, 7);
    sViewsWithIds.put(R.id.search_box, 8);
    sViewsWithIds.put(R.id.screen_layout, 9);
    sViewsWithIds.put(R.id.contact_time, 10);
    sViewsWithIds.put(R.id.label_text, 11);
    sViewsWithIds.put(R.id.stage_text, 12);
    sViewsWithIds.put(R.id.hs_view, 13);
    sViewsWithIds.put(R.id.hs_main, 14);
    sViewsWithIds.put(R.id.cl_total_layout, 15);
    sViewsWithIds.put(R.id.tv_total, 16);
    sViewsWithIds.put(R.id.tv_batch, 17);
    sViewsWithIds.put(R.id.cl_main, 18);
    sViewsWithIds.put(R.id.refresh_layout, 19);
    sViewsWithIds.put(R.id.recycler_view, 20);
    sViewsWithIds.put(R.id.empty_view, 21);
    sViewsWithIds.put(R.id.cl_batch, 22);
    sViewsWithIds.put(R.id.tv_batch_label, 23);
    sViewsWithIds.put(R.id.tv_batch_waive, 24);
    sViewsWithIds.put(R.id.tv_batch_del, 25);
    sViewsWithIds.put(R.id.tv_batch_call, 26);
  }

  public FragmentClientListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private FragmentClientListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the parent's alphabetical parameter order, not in slot order: clBatch
    // comes from slot 22 while clMain comes from slot 18, so a wrong index here casts or binds the
    // wrong view.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.calvafen.frame.layout.RUIRelativeLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (com.calvafen.frame.widget.RUIEmptyView) bindings[21]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.HorizontalScrollView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[9]
        , (com.belvavio.apps.framework.weights.ClearEditText) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[16]
        );
    // The root in slot 0 is baseMain, so its tag is cleared before setRootTag attaches this
    // binding to the root view.
    this.baseMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0, replacing the all-ones start value; requestRebind then schedules
      // executeBindings.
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
    // Returns true for any id without keeping the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all a rebind does; after that, hasPendingBindings reports false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
