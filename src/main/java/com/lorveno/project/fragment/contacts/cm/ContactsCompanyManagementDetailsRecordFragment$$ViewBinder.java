/*
 * Wires the record fragment's list and empty view from a root view and releases them again: bind
 * creates an InnerUnbinder, whose constructor looks up both views by id and assigns them to the
 * target, and whose unbind nulls those fields and its own target reference.
 */
package com.lorveno.project.fragment.contacts.cm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class ContactsCompanyManagementDetailsRecordFragment$$ViewBinder<T extends ContactsCompanyManagementDetailsRecordFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsCompanyManagementDetailsRecordFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required: Butter Knife's findRequiredViewAsType throws, naming the field,
      // if the id is absent or the view has a different type.
      target.mSectionLayout = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_record_list, "field 'mSectionLayout'", RUIStickySectionLayout.class);
      target.mEmpty = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_record_empty, "field 'mEmpty'", RUIEmptyView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind drops the target reference, so any second call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSectionLayout = null;
      target.mEmpty = null;

      this.target = null;
    }
  }
}
