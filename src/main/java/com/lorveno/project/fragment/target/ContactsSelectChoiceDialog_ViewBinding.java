/*
 * Finds the choice list's RecyclerView by id and stores it in ContactsSelectChoiceDialog's field,
 * building on the base fragment binding. unbind nulls that one field, throws if it runs twice, and
 * then calls the base unbind.
 */
package com.lorveno.project.fragment.target;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class ContactsSelectChoiceDialog_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsSelectChoiceDialog target;

  public ContactsSelectChoiceDialog_ViewBinding(ContactsSelectChoiceDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the recycler id is missing from the layout or the view is not a RecyclerView.
    target.contactsSelectChoiceDialogRecycler = Utils.findRequiredViewAsType(source, R.id.contacts_select_choice_dialog_recycler, "field 'contactsSelectChoiceDialogRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsSelectChoiceDialog target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsSelectChoiceDialogRecycler = null;

    super.unbind();
  }
}
