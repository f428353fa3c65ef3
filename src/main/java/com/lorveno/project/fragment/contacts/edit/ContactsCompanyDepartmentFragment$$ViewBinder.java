/*
 * Binds the department fragment's parent-department and name views by id, on top of the base
 * fragment's bindings, and sets both fields back to null on unbind.
 */
package com.lorveno.project.fragment.contacts.edit;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class ContactsCompanyDepartmentFragment$$ViewBinder<T extends ContactsCompanyDepartmentFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsCompanyDepartmentFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType throws when the layout has no view with this id, so the layout must
      // contain both ids.
      target.superiors = finder.findRequiredViewAsType(source, R.id.new_department_superiors, "field 'superiors'", YHEditInfoView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.new_department_name, "field 'name'", YHEditInfoView.class);
    }

    @Override
    public void unbind() {
      // The target is read before super.unbind() runs, so both fields can still be cleared after
      // the base unbinder has finished.
      T target = this.target;

      super.unbind();

      target.superiors = null;
      target.name = null;
    }
  }
}
