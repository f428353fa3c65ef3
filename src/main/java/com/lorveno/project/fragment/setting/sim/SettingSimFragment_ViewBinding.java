/*
 * Looks up the SIM settings screen's hint layouts, hint texts, group list and empty view by id and
 * stores them in SettingSimFragment's fields. No views get click listeners, so unbind only nulls
 * the fields, fails on a second call, and then lets the base binding clear its part.
 */
package com.lorveno.project.fragment.setting.sim;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingSimFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingSimFragment target;

  public SettingSimFragment_ViewBinding(SettingSimFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the given
    // class.
    target.simHintView = Utils.findRequiredViewAsType(source, R.id.simHintView, "field 'simHintView'", LinearLayout.class);
    target.simHintView1 = Utils.findRequiredViewAsType(source, R.id.simHintView1, "field 'simHintView1'", LinearLayout.class);
    target.simHintText = Utils.findRequiredViewAsType(source, R.id.simHintText, "field 'simHintText'", TextView.class);
    // The field name differs from the id, so the description string names the field, sim_list maps
    // to mGroupListView.
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.sim_list, "field 'mGroupListView'", RUIGroupListView.class);
    // The text view with id simHintText1 is stored in the field hintView, not in a field named
    // after the id.
    target.hintView = Utils.findRequiredViewAsType(source, R.id.simHintText1, "field 'hintView'", TextView.class);
    target.simEmpty = Utils.findRequiredViewAsType(source, R.id.simEmpty, "field 'simEmpty'", RUIEmptyView.class);
  }

  @Override
  public void unbind() {
    SettingSimFragment target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simHintView = null;
    target.simHintView1 = null;
    target.simHintText = null;
    target.mGroupListView = null;
    target.hintView = null;
    target.simEmpty = null;

    // Calls the base last so it can clear what it bound.
    super.unbind();
  }
}
