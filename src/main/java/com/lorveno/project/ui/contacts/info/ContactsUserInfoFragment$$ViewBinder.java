/*
 * Binds the `sex` ImageView of ContactsUserInfoFragment with Butter Knife, on top of the base
 * fragment bindings. The constructor looks the view up after the superclass has bound its views,
 * and `unbind` clears the field after the superclass unbinds.
 */
package com.lorveno.project.ui.contacts.info;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class ContactsUserInfoFragment$$ViewBinder<T extends ContactsUserInfoFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UnbinderImpl<>(target, finder, source);
  }

  protected static class UnbinderImpl<T extends ContactsUserInfoFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected UnbinderImpl(T target, Finder finder, Object source) {
      super(target, finder, source);
      target.sex = finder.findRequiredViewAsType(source, R.id.userinfo_head_sex, "field 'sex'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      // Cleared so the fragment keeps no view reference after unbinding.
      target.sex = null;
    }
  }
}
