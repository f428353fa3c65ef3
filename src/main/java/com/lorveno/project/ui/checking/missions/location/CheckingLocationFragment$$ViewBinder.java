/*
 * Binds the fragment's map view and list view by id once the base binder has run, and clears both
 * fields again on unbind. findRequiredViewAsType is used, so a layout missing either id fails
 * while binding instead of leaving the field null.
 */
package com.lorveno.project.ui.checking.missions.location;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class CheckingLocationFragment$$ViewBinder<T extends CheckingLocationFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends CheckingLocationFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected FieldBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mapview = finder.findRequiredViewAsType(source, R.id.check_location_mapview, "field 'mapview'", MapView.class);
      target.mListview = finder.findRequiredViewAsType(source, R.id.check_location_listview, "field 'mListview'", ListView.class);
    }

    @Override public void unbind() {
      // The typed target is taken before super.unbind() runs, so the local reference is in hand
      // for clearing the two fields afterwards.
      CheckingLocationFragment target = (CheckingLocationFragment) this.target;
      super.unbind();

      target.mapview = null;
      target.mListview = null;
    }
  }
}
