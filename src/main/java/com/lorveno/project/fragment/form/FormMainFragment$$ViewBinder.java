/*
 * Binds the fragment's group list view by id once the base class binding has run. On unbind, it
 * runs the base unbinding and then nulls the field, so the fragment stops holding the view.
 */
package com.lorveno.project.fragment.form;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class FormMainFragment$$ViewBinder<T extends FormMainFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FormMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and the
      // quoted field name goes into its message.
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.form_main_group, "field 'mGroupListView'", RUIGroupListView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.mGroupListView = null;
    }
  }
}
