/*
 * Binds the seven view fields of JKContactsFragment to views looked up by resource id, and clears
 * them again on unbind. bind only creates InnerUnbinder; its constructor first lets the base
 * binder fill the inherited fields, then looks up each view and casts it to the field's declared
 * type. unbind reverses this: the base unbinder runs first, then the same seven fields are set to
 * null. The fields are package-private on the fragment, so the binder has to stay in the same
 * package.
 */
package com.lorveno.project.fragment.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.calvafen.frame.widget.RUIEmptyView;

public class JKContactsFragment$$ViewBinder<T extends JKContactsFragment> extends BasicFragment$$ViewBinder<T> {
  public JKContactsFragment$$ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so by the time bind returns every field
    // listed below is set or an exception has been thrown.
    return new JKContactsFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JKContactsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // findRequiredViewAsType throws if the id is absent from source or the view is not of the
      // given class; the quoted field name is only used in that error message.
      target.mNearHint = finder.findRequiredViewAsType(source, R.id.tab_jk_contacts_near_hint, "field 'mNearHint'", TextView.class);
      target.mNearEmpty = finder.findRequiredViewAsType(source, R.id.tab_jk_contacts_near_empty, "field 'mNearEmpty'", RUIEmptyView.class);
      target.mNearList = finder.findRequiredViewAsType(source, R.id.tab_jk_contacts_near_list, "field 'mNearList'", EmptyRecyclerView.class);
      target.mNearLayout = finder.findRequiredViewAsType(source, R.id.tab_jk_contacts_near_layout, "field 'mNearLayout'", RelativeLayout.class);
      target.mClientHint = finder.findRequiredViewAsType(source, R.id.tab_jk_contacts_client_hint, "field 'mClientHint'", TextView.class);
      target.mClientEmpty = finder.findRequiredViewAsType(source, R.id.tab_jk_contacts_client_empty, "field 'mClientEmpty'", RUIEmptyView.class);
      target.mClientList = finder.findRequiredViewAsType(source, R.id.tab_jk_contacts_client_list, "field 'mClientList'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind(), so the nulling below does not
      // depend on this.target after the base unbinder has run.
      JKContactsFragment target = (JKContactsFragment)this.target;
      super.unbind();
      target.mNearHint = null;
      target.mNearEmpty = null;
      target.mNearList = null;
      target.mNearLayout = null;
      target.mClientHint = null;
      target.mClientEmpty = null;
      target.mClientList = null;
    }
  }
}
