/*
 * Binds the fragment's two label containers to their views in the label layout: checkList for
 * chosen labels and nuList for the rest. Both are nulled on unbind after the base binder's own
 * release. Both lookups are required, so a layout missing either id fails at bind time instead of
 * leaving a null field.
 */
package com.lorveno.project.ui.dialspeed.label;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.CustomListView;

public class DialSpeedLabelFragment$$ViewBinder<T extends DialSpeedLabelFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialSpeedLabelBinding<>(target, finder, source);
  }

  protected static class DialSpeedLabelBinding<T extends DialSpeedLabelFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected DialSpeedLabelBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.checkList = finder.findRequiredViewAsType(source, R.id.dialspeed_label_check_list, "field 'checkList'", CustomListView.class);
      target.nuList = finder.findRequiredViewAsType(source, R.id.dialspeed_label_nu_list, "field 'nuList'", CustomListView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.checkList = null;
      target.nuList = null;
    }
  }
}
