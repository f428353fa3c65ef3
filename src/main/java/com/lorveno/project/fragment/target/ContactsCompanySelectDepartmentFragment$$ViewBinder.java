/*
 * Binds the ListView with id basic_list into mXList after the base binder's fields, and nulls it
 * on unbind. The lookup fails when the layout lacks that id or the view is not a ListView.
 */
package com.lorveno.project.fragment.target;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class ContactsCompanySelectDepartmentFragment$$ViewBinder<T extends ContactsCompanySelectDepartmentFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsCompanySelectDepartmentFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mXList = finder.findRequiredViewAsType(source, R.id.basic_list, "field 'mXList'", ListView.class);
    }

    @Override
    public void unbind() {
      // Kept in a local because the base unbind may clear this.target.
      T target = this.target;
      super.unbind();

      target.mXList = null;
    }
  }
}
