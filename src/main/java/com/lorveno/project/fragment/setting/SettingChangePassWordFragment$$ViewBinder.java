/*
 * Binds the old-password field and both new-password fields of SettingChangePassWordFragment after
 * the base bindings, and nulls them on unbind.
 */
package com.lorveno.project.fragment.setting;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class SettingChangePassWordFragment$$ViewBinder<T extends SettingChangePassWordFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingChangePassWordFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup throws if the id is missing or is not an EditText.
      target.settingPassOld = finder.findRequiredViewAsType(source, R.id.setting_pass_old, "field 'settingPassOld'", EditText.class);
      target.settingPassNew1 = finder.findRequiredViewAsType(source, R.id.setting_pass_new1, "field 'settingPassNew1'", EditText.class);
      target.settingPassNew2 = finder.findRequiredViewAsType(source, R.id.setting_pass_new2, "field 'settingPassNew2'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The local target copy lets the fields be cleared after the base unbind has run.
      super.unbind();

      target.settingPassOld = null;
      target.settingPassNew1 = null;
      target.settingPassNew2 = null;
    }
  }
}
