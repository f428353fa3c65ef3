/*
 * Concrete binding for fragment_client_sea. It gathers every view with an id into an array by
 * slot, casts each slot to the field type its parent expects, passes them on and marks itself
 * dirty. Since nothing is stored by setVariable and executeBindings sets no view values, a rebind
 * only clears the dirty flag.
 */
package com.belvavio.apps.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.client.R;

public class FragmentClientSeaBindingImpl extends FragmentClientSeaBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The 24 ids take slots 1 to 24 because slot 0 is the root, so the array size 25 passed to
   * mapBindings is the highest slot plus one; for example R.id.order_text maps to 12, and
   * bindings[12] becomes orderText.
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
    sViewsWithIds.put(R.id.order_text, 12);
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
    sViewsWithIds.put(R.id.tv_batch_allocation, 23);
    sViewsWithIds.put(R.id.tv_batch_receive, 24);
  }

  public FragmentClientSeaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentClientSeaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the parent's alphabetical order, not slot order: orderText comes from slot
    // 12 right after labelText from 11, while tvBatchAllocation and tvBatchReceive come from 23
    // and 24, ahead of tvTotal from 16.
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
        , (android.widget.TextView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[9]
        , (com.belvavio.apps.framework.weights.ClearEditText) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (com.belvavio.apps.framework.view.TitleBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[16]
        );
    // baseMain is the root in slot 0; its tag is cleared before setRootTag attaches this binding
    // to the root.
    this.baseMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only bit 0 is set, overwriting the all-ones start value, and requestRebind then schedules
    // executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock matches invalidateAll and executeBindings, so the read sees their latest write to
    // the flag.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is accepted and reported as handled, and no value is kept.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The only work of a rebind is clearing the flag, which makes hasPendingBindings false until
    // the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
