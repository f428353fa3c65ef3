/*
 * Fills the title label, right-hand label and grid fields of a YHContactsChoiceView with views
 * found by id in the given source, and later clears them again. The unbinder keeps the target so
 * that unbind can null those fields.
 */
package com.lorveno.project.view;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class YHContactsChoiceView$$ViewBinder<T extends YHContactsChoiceView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends YHContactsChoiceView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a view that is missing or of the wrong type makes binding fail
      // rather than leave the field null.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.contacts_choice_view_title, "field 'mTitle'", TextView.class);
      target.mRight = finder.findRequiredViewAsType(source, R.id.contacts_choice_view_right, "field 'mRight'", TextView.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.contacts_choice_view_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // Because target is nulled below, a second unbind call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mRight = null;
      target.mRecycler = null;

      target = null;
    }
  }
}
