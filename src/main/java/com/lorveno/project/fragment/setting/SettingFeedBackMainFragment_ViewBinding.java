/*
 * Binds SettingFeedBackMainFragment: two grouped lists, a time text view and a theme button that
 * is also wired to onCustomerClick. unbind clears the four fields and the button's listener, then
 * calls the base unbind.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingFeedBackMainFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingFeedBackMainFragment target;

  private View customerView;

  public SettingFeedBackMainFragment_ViewBinding(final SettingFeedBackMainFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mGroupListView = Utils.findRequiredViewAsType(source, 2131298615, "field 'mGroupListView'", RUIGroupListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, 2131298616, "field 'mListView'", RUIGroupListView.class);
    // The button is looked up once as a plain View and then cast for the field. The same object is
    // kept in customerView so that unbind can detach its listener even after the fragment field is
    // nulled.
    view = Utils.findRequiredView(source, 2131298611, "field 'settingFeedbackCustomer' and method 'onCustomerClick'");
    target.settingFeedbackCustomer = Utils.castView(view, 2131298611, "field 'settingFeedbackCustomer'", GlobalThemeButton.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCustomerClick(clicked);
      }
    });
    target.settingFeedbackTime = Utils.findRequiredViewAsType(source, 2131298625, "field 'settingFeedbackTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFeedBackMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
    target.mListView = null;
    target.settingFeedbackCustomer = null;
    target.settingFeedbackTime = null;

    // The listener is removed through customerView because target.settingFeedbackCustomer was
    // already set to null above.
    customerView.setOnClickListener(null);
    customerView = null;

    super.unbind();
  }
}
