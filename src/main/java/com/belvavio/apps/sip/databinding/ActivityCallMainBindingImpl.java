/*
 * Concrete binding for activity_call_main. It walks the inflated view tree once, places each
 * identified view into a numbered slot, and hands those slots to the superclass constructor as
 * typed fields. The static table maps each view id to its slot, and slot 0 holds the root. The
 * layout binds no expressions, so the dirty-flag methods only track whether a rebind is pending:
 * invalidateAll sets a flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.belvavio.apps.sip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.sip.R;

public class ActivityCallMainBindingImpl extends ActivityCallMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No layouts are included with their own bindings, so there is nothing to map for includes.
    sIncludes = null;
    // Each view id maps to an index in the bindings array. The root is not listed because it
    // always takes index 0, which is why indices start at 1 and the array has 32 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_zoom, 1);
    sViewsWithIds.put(R.id.ll_info_layout, 2);
    sViewsWithIds.put(R.id.tv_info_name, 3);
    sViewsWithIds.put(R.id.ll_phone, 4);
    sViewsWithIds.put(R.id.rf_info_attribution, 5);
    sViewsWithIds.put(R.id.tv_info_phone, 6);
    sViewsWithIds.put(R.id.tv_info_state, 7);
    sViewsWithIds.put(R.id.ll_center, 8);
    sViewsWithIds.put(R.id.iv_center_img, 9);
    sViewsWithIds.put(R.id.tv_center_text, 10);
    sViewsWithIds.put(R.id.cl_controls, 11);
    sViewsWithIds.put(R.id.sip_call_transfer, 12);
    sViewsWithIds.put(R.id.sip_call_transfer_img, 13);
    sViewsWithIds.put(R.id.sip_call_mic, 14);
    sViewsWithIds.put(R.id.sip_call_mic_img, 15);
    sViewsWithIds.put(R.id.sip_call_mic_text, 16);
    sViewsWithIds.put(R.id.sip_call_speaker, 17);
    sViewsWithIds.put(R.id.sip_call_speaker_img, 18);
    sViewsWithIds.put(R.id.sip_call_speaker_text, 19);
    sViewsWithIds.put(R.id.cl_bottom, 20);
    sViewsWithIds.put(R.id.btn_hangUp, 21);
    sViewsWithIds.put(R.id.btn_answer, 22);
    sViewsWithIds.put(R.id.cl_pad_layout, 23);
    sViewsWithIds.put(R.id.sip_call_main_pad_edit_layout, 24);
    sViewsWithIds.put(R.id.et_pad, 25);
    sViewsWithIds.put(R.id.sip_call_main_pad_edit_back, 26);
    sViewsWithIds.put(R.id.call_pad, 27);
    sViewsWithIds.put(R.id.pad_bottom_layout, 28);
    sViewsWithIds.put(R.id.pad_bottom_ok, 29);
    sViewsWithIds.put(R.id.pad_hangUp, 30);
    sViewsWithIds.put(R.id.pad_bottom_cancel, 31);
  }
  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to a single bit.
   */
  private long mDirtyFlags = -1;

  public ActivityCallMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings scans the tree under root and returns an array of 32 views, indexed by the table
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private ActivityCallMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields because nothing is observed. Each cast takes the slot whose id matches the
    // parameter: for example, btnAnswer takes bindings[22], which the table assigns to
    // R.id.btn_answer. Reordering either side would hand a view to the wrong field or fail the
    // cast.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.Button) bindings[22]
        , (android.widget.Button) bindings[21]
        , (com.belvavio.apps.sip.widgets.CallDialpad) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (android.widget.EditText) bindings[25]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.Button) bindings[31]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.Button) bindings[29]
        , (android.widget.Button) bindings[30]
        , (com.calvafen.frame.widget.textview.RUISpanTouchFixTextView) bindings[5]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    // Clears the tag that the layout put on the root for mapping. setRootTag then stores this
    // binding on the root, so the library can later find the binding from the view.
    this.baseMain.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a pass is pending; a single bit is enough because no expressions
        // are tracked separately.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings through the library instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that writes them, so a concurrent invalidate or
      // execute is seen consistently.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id, stores nothing and reports success.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so no observed change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags under the lock is the whole pass, since there are no expressions to
      // evaluate. Afterwards hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
