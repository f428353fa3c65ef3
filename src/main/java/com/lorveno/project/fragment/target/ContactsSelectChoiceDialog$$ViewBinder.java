/*
 * Binds ContactsSelectChoiceDialog's required recycler view to its field after the superclass
 * binding, and nulls it again on unbind.
 */
package com.lorveno.project.fragment.target;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class ContactsSelectChoiceDialog$$ViewBinder<T extends ContactsSelectChoiceDialog> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsSelectChoiceDialog> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.contactsSelectChoiceDialogRecycler = finder.findRequiredViewAsType(source, R.id.contacts_select_choice_dialog_recycler, "field 'contactsSelectChoiceDialogRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // Taken into a local before super.unbind() so the field is cleared through this reference.
      T target = this.target;

      super.unbind();

      target.contactsSelectChoiceDialogRecycler = null;
    }
  }
}
