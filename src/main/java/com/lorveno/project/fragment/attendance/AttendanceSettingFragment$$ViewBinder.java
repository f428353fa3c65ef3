/*
 * Fills the seven SettingItem fields of an AttendanceSettingFragment from its view by resource id,
 * and clears them again on unbind. bind only creates an InnerUnbinder. Its constructor first lets
 * the base binder bind the base fragment's views and then looks up this fragment's rows. unbind
 * runs the base unbind before nulling the same seven fields.
 */
package com.lorveno.project.fragment.attendance;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.SettingItem;

public class AttendanceSettingFragment$$ViewBinder<T extends AttendanceSettingFragment> extends BasicFragment$$ViewBinder<T>{

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new AttendanceSettingFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceSettingFragment>
      extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails when the id is missing from the layout or the view is not a
      // SettingItem, and the quoted field name goes into that error message.
      target.on_time = finder.findRequiredViewAsType(source, R.id.on_time, "field 'on_time'", SettingItem.class);
      target.out_time = finder.findRequiredViewAsType(source, R.id.out_time, "field 'out_time'", SettingItem.class);
      target.checking_wifi = finder.findRequiredViewAsType(source, R.id.checking_wifi, "field 'checking_wifi'", SettingItem.class);
      target.checking_door = finder.findRequiredViewAsType(source, R.id.checking_door, "field 'checking_door'", SettingItem.class);
      target.checking_add = finder.findRequiredViewAsType(source, R.id.checking_add, "field 'checking_add'", SettingItem.class);
      target.checking_offset = finder.findRequiredViewAsType(source, R.id.checking_offset, "field 'checking_offset'", SettingItem.class);
      target.checking_auto = finder.findRequiredViewAsType(source, R.id.checking_auto, "field 'checking_auto'", SettingItem.class);
    }

    @Override
    public void unbind() {
      // The target is kept in a local so the fields can still be cleared after super.unbind,
      // whatever the base does to this.target.
      T target = this.target;
      super.unbind();
      // Nulling each field stops the fragment from holding views once they are unbound.
      target.on_time = null;
      target.out_time = null;
      target.checking_wifi = null;
      target.checking_door = null;
      target.checking_add = null;
      target.checking_offset = null;
      target.checking_auto = null;
    }
  }
}
