/*
 * Binds nine views of the multi-number settings fragment into its fields and clears them again on
 * unbind, on top of what the base fragment binder handles. bind() only creates an InnerUnbinder.
 * Its constructor runs the base binding first and then looks up each view by id in the source.
 * unbind() runs the base unbind and then nulls the same nine fields.
 */
package com.lorveno.project.fragment.setting;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingMultiNumberFragment$$ViewBinder<T extends SettingMultiNumberFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely inside the InnerUnbinder constructor, so the returned object is
    // both the result of binding and the handle for releasing it.
    return new SettingMultiNumberFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingMultiNumberFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The base binder's views are bound before this fragment's own fields.
      super(target, finder, source);

      // findRequiredViewAsType fails with an error that names the quoted field if the id is
      // missing from the layout or the view is not of the given class. A layout change that drops
      // any of these ids breaks binding here.
      target.mGroupListViewUp = finder.findRequiredViewAsType(source, R.id.setting_multi_number_group_up, "field 'mGroupListViewUp'", RUIGroupListView.class);
      target.mGroupListViewDown = finder.findRequiredViewAsType(source, R.id.setting_multi_number_group_down, "field 'mGroupListViewDown'", RUIGroupListView.class);
      target.mGroupListViewDial = finder.findRequiredViewAsType(source, R.id.setting_multi_number_group_dial, "field 'mGroupListViewDial'", RUIGroupListView.class);
      target.pollSwitch = finder.findRequiredViewAsType(source, R.id.setting_multi_number_poll_switch, "field 'pollSwitch'", CheckBox.class);
      target.frequencyLayout = finder.findRequiredViewAsType(source, R.id.setting_multi_number_poll_frequency, "field 'frequencyLayout'", LinearLayout.class);
      target.frequency_main = finder.findRequiredViewAsType(source, R.id.setting_multi_number_frequency_main, "field 'frequency_main'", TextView.class);
      target.frequency_deputy1 = finder.findRequiredViewAsType(source, R.id.setting_multi_number_frequency_deputy1, "field 'frequency_deputy1'", TextView.class);
      target.frequency_deputy2 = finder.findRequiredViewAsType(source, R.id.setting_multi_number_frequency_deputy2, "field 'frequency_deputy2'", TextView.class);
      target.frequency_deputy3 = finder.findRequiredViewAsType(source, R.id.setting_multi_number_frequency_deputy3, "field 'frequency_deputy3'", TextView.class);
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind(), so the fields below are cleared on
      // the same object whatever the base unbinder does with its own reference.
      T target = this.target;

      super.unbind();

      // Nulling the fields releases the view references so the fragment does not hold the old view
      // tree after unbinding.
      target.mGroupListViewUp = null;
      target.mGroupListViewDown = null;
      target.mGroupListViewDial = null;
      target.pollSwitch = null;
      target.frequencyLayout = null;
      target.frequency_main = null;
      target.frequency_deputy1 = null;
      target.frequency_deputy2 = null;
      target.frequency_deputy3 = null;
    }
  }
}
