/*
 * Connects the four view fields of a YHContactsItemView to views found under the given source by
 * resource ID, and clears them again on unbind. bind creates an InnerUnbinder, and its constructor
 * does every lookup at once. Each lookup is required, so a layout lacking one of the four IDs
 * fails during binding rather than later.
 */
package com.lorveno.project.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class YHContactsItemView$$ViewBinder<T extends YHContactsItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YHContactsItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mCheckText = finder.findRequiredViewAsType(source, R.id.contacts_item_view_right, "field 'mCheckText'", RUISpanTouchFixTextView.class);
      target.mAvatar = finder.findRequiredViewAsType(source, R.id.contacts_item_view_avatar, "field 'mAvatar'", RUIRadiusImageView2.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.contacts_item_view_title, "field 'mTitle'", TextView.class);
      target.mDescription = finder.findRequiredViewAsType(source, R.id.contacts_item_view_description, "field 'mDescription'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of being
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCheckText = null;
      target.mAvatar = null;
      target.mTitle = null;
      target.mDescription = null;

      this.target = null;
    }
  }
}
