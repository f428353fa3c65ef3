/*
 * Finds the option list and the cancel and ok buttons of a RadioPopWindow under a given root view
 * and stores them in its fields; unbind empties them.
 */
package com.lorveno.project.ui.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class RadioPopWindow_ViewBinding implements Unbinder {
  private RadioPopWindow target;

  public RadioPopWindow_ViewBinding(RadioPopWindow target, View source) {
    this.target = target;

    target.radioPopList = Utils.findRequiredViewAsType(source, R.id.radio_pop_list, "field 'radioPopList'", ListView.class);
    // Both buttons must be GlobalThemeButton instances in the layout; a missing view or another
    // type aborts construction with IllegalStateException.
    target.radioPopCancel = Utils.findRequiredViewAsType(source, R.id.radio_pop_cancel, "field 'radioPopCancel'", GlobalThemeButton.class);
    target.radioPopOk = Utils.findRequiredViewAsType(source, R.id.radio_pop_ok, "field 'radioPopOk'", GlobalThemeButton.class);
  }

  @Override
  public void unbind() {
    RadioPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call is caught by the check above.
    this.target = null;

    target.radioPopList = null;
    target.radioPopCancel = null;
    target.radioPopOk = null;
  }
}
