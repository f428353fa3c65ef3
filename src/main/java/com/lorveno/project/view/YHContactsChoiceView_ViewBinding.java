/*
 * Binds the title, right-hand text and recycler of a YHContactsChoiceView, searching either the
 * view itself or a given root, and unbind clears those three fields.
 */
package com.lorveno.project.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;

public class YHContactsChoiceView_ViewBinding implements Unbinder {
  private YHContactsChoiceView target;

  /**
   * Uses the view as its own search root, so the layout must already be inflated into it before
   * this runs.
   */
  public YHContactsChoiceView_ViewBinding(YHContactsChoiceView target) {
    this(target, target);
  }

  public YHContactsChoiceView_ViewBinding(YHContactsChoiceView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YHContactsChoiceView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mRecycler = null;
  }
}
