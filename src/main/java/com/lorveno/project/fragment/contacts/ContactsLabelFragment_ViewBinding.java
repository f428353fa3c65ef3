/*
 * Binds a sticky section layout, two CustomListViews and the two TextViews paired with them into
 * the fragment after BasicFragment_ViewBinding binds its part. unbind() nulls the same five fields
 * and then defers to the superclass; no listeners are involved.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class ContactsLabelFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsLabelFragment target;

  public ContactsLabelFragment_ViewBinding(ContactsLabelFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.contactsLabelSection, "field 'mSectionLayout'", RUIStickySectionLayout.class);
    // Pairing to keep when editing the layout: nuCheckView is bound to unCheckList and checkView
    // to checkList, matched by uncheck_text on tv_uncheck_tip and check_text on tv_check_tip.
    target.nuCheckView = Utils.findRequiredViewAsType(source, R.id.unCheckList, "field 'nuCheckView'", CustomListView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'checkView'", CustomListView.class);
    target.uncheck_text = Utils.findRequiredViewAsType(source, R.id.tv_uncheck_tip, "field 'uncheck_text'", TextView.class);
    target.check_text = Utils.findRequiredViewAsType(source, R.id.tv_check_tip, "field 'check_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsLabelFragment target = this.target;
    // The null check guards the whole teardown, super.unbind() included, so a repeat call never
    // reaches the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionLayout = null;
    target.nuCheckView = null;
    target.checkView = null;
    target.uncheck_text = null;
    target.check_text = null;

    super.unbind();
  }
}
