/*
 * Binds the check text, avatar, title and description views of a YHContactsItemView to its fields,
 * searching the item view itself by default; unbind clears all four.
 */
package com.lorveno.project.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class YHContactsItemView_ViewBinding implements Unbinder {
  private YHContactsItemView target;

  /**
   * Uses the item view as the search root.
   */
  public YHContactsItemView_ViewBinding(YHContactsItemView target) {
    this(target, target);
  }

  public YHContactsItemView_ViewBinding(YHContactsItemView target, View source) {
    this.target = target;

    // The check text and avatar must be of the RUISpanTouchFixTextView and RUIRadiusImageView2
    // types; a mismatch or a missing id throws IllegalStateException during construction.
    target.mCheckText = Utils.findRequiredViewAsType(source, R.id.cb_check_text, "field 'mCheckText'", RUISpanTouchFixTextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", RUIRadiusImageView2.class);
    target.mTitle = Utils.findRequiredViewAsType(source, 2131297108, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    YHContactsItemView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckText = null;
    target.mAvatar = null;
    target.mTitle = null;
    target.mDescription = null;
  }
}
