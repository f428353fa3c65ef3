package com.lorveno.project.fragment.setting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingAboutFragment$$ViewBinder<T extends SettingAboutFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingAboutFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_about_item, "field 'mGroupListView'", RUIGroupListView.class);
      target.copyright = finder.findRequiredViewAsType(source, R.id.setting_about_copyright, "field 'copyright'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is read before the base unbind runs, so its fields can still be nulled
      // afterwards.
      super.unbind();

      target.mGroupListView = null;
      target.copyright = null;
    }
  }
}
