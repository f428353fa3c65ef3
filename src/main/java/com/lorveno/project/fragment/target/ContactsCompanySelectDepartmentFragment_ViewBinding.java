/*
 * Finds the department list view by id and stores it in ContactsCompanySelectDepartmentFragment's
 * mXList. unbind clears that field once, fails if called again, and then defers to the base
 * unbind.
 */
package com.lorveno.project.fragment.target;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class ContactsCompanySelectDepartmentFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsCompanySelectDepartmentFragment target;

  public ContactsCompanySelectDepartmentFragment_ViewBinding(
      ContactsCompanySelectDepartmentFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if xListView is missing or is not a ListView.
    target.mXList = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXList'", ListView.class);
  }

  @Override
  public void unbind() {
    ContactsCompanySelectDepartmentFragment target = this.target;
    // Guards against clearing twice; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXList = null;

    super.unbind();
  }
}
