/*
 * Binds the image and text of one template tile to the tile view's fields and clears them on
 * unbind. Calling unbind a second time throws.
 */
package com.lorveno.project.ui.approval.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class AppRovalChoiceTplDisFragment$AppRovalChoiceTplDisItemView$$ViewBinder<T extends AppRovalChoiceTplDisFragment.AppRovalChoiceTplDisItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DisItemViewUnbinder<>(target, finder, source);
  }

  protected static class DisItemViewUnbinder<T extends AppRovalChoiceTplDisFragment.AppRovalChoiceTplDisItemView> implements Unbinder {
    protected T target;

    protected DisItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the inflated tile layout lacks the id or the view has another type.
      target.approvalDisItemImg = finder.findRequiredViewAsType(source, R.id.approval_dis_item_img, "field 'approvalDisItemImg'", ImageView.class);
      target.approvalDisItemText = finder.findRequiredViewAsType(source, R.id.approval_dis_item_text, "field 'approvalDisItemText'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.approvalDisItemImg = null;
      target.approvalDisItemText = null;

      // Dropping the target marks this unbinder as used and releases the view.
      this.target = null;
    }
  }
}
