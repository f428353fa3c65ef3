/*
 * Looks up seven required views and stores them on the fragment. They form a nearby section and a
 * client section, each with a hint, an empty-state view and a list, plus the nearby section's
 * enclosing layout. No clicks are bound, so unbind only nulls the seven fields before delegating
 * to the parent binding.
 */
package com.lorveno.project.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.calvafen.frame.widget.RUIEmptyView;

public class JKContactsFragment_ViewBinding extends BasicFragment_ViewBinding {
  private JKContactsFragment target;

  public JKContactsFragment_ViewBinding(JKContactsFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id throws IllegalStateException naming this field, and a view of another class
    // fails the type check the same way. The layout and the fragment must therefore agree on all
    // seven ids and types.
    target.mNearHint = Utils.findRequiredViewAsType(source, R.id.imike_contacts_near_hint, "field 'mNearHint'", TextView.class);
    target.mNearEmpty = Utils.findRequiredViewAsType(source, R.id.imike_contacts_near_empty, "field 'mNearEmpty'", RUIEmptyView.class);
    target.mNearList = Utils.findRequiredViewAsType(source, R.id.imike_contacts_near_list, "field 'mNearList'", EmptyRecyclerView.class);
    target.mNearLayout = Utils.findRequiredViewAsType(source, R.id.imike_contacts_near_relative_layout, "field 'mNearLayout'", RelativeLayout.class);
    target.mClientHint = Utils.findRequiredViewAsType(source, R.id.imike_contacts_client_hint, "field 'mClientHint'", TextView.class);
    target.mClientEmpty = Utils.findRequiredViewAsType(source, R.id.imike_contacts_client_empty, "field 'mClientEmpty'", RUIEmptyView.class);
    target.mClientList = Utils.findRequiredViewAsType(source, R.id.imike_contacts_client_list, "field 'mClientList'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    JKContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns any later unbind into an exception.
    this.target = null;

    target.mNearHint = null;
    target.mNearEmpty = null;
    target.mNearList = null;
    target.mNearLayout = null;
    target.mClientHint = null;
    target.mClientEmpty = null;
    target.mClientList = null;

    super.unbind();
  }
}
