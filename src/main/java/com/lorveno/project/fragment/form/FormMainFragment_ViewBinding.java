/*
 * Looks up three required views in the inflated layout and stores them on the main form fragment,
 * then nulls them again in unbind. No click listeners are attached. A missing id or a wrong view
 * type makes the lookup throw, and the error message names the field.
 */
package com.lorveno.project.fragment.form;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class FormMainFragment_ViewBinding extends BasicFragment_ViewBinding {
  private FormMainFragment target;

  public FormMainFragment_ViewBinding(FormMainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.form_main_group, "field 'mGroupListView'", RUIGroupListView.class);
    target.topHint = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'topHint'", ConstraintLayout.class);
    target.topClose = Utils.findRequiredViewAsType(source, R.id.top_close, "field 'topClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    FormMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means any repeated unbind hits the null check above and throws.
    this.target = null;

    target.mGroupListView = null;
    target.topHint = null;
    target.topClose = null;

    super.unbind();
  }
}
