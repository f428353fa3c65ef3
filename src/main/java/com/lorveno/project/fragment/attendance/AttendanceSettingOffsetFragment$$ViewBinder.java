/*
 * Binds the five radio buttons and their RadioGroup onto AttendanceSettingOffsetFragment by id,
 * after the base binder's views, and clears all six fields on unbind; InnerUnbinder's constructor
 * does the lookups and its unbind undoes them.
 */
package com.lorveno.project.fragment.attendance;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AttendanceSettingOffsetFragment$$ViewBinder<T extends AttendanceSettingOffsetFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceSettingOffsetFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup is required, so a layout missing any of these ids fails the bind.
      target.rb_one = finder.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
      target.rb_two = finder.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
      target.rb_three = finder.findRequiredViewAsType(source, R.id.rb_three, "field 'rb_three'", RadioButton.class);
      target.rb_four = finder.findRequiredViewAsType(source, R.id.rb_four, "field 'rb_four'", RadioButton.class);
      target.rb_five = finder.findRequiredViewAsType(source, R.id.rb_five, "field 'rb_five'", RadioButton.class);
      target.setting_offset = finder.findRequiredViewAsType(source, R.id.setting_offset, "field 'setting_offset'", RadioGroup.class);
    }

    @Override
    public void unbind() {
      // Captured before super.unbind() so the six fields below can still be nulled whatever the
      // base does with this.target.
      T target = this.target;

      super.unbind();

      target.rb_one = null;
      target.rb_two = null;
      target.rb_three = null;
      target.rb_four = null;
      target.rb_five = null;
      target.setting_offset = null;
    }
  }
}
