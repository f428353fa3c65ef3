/*
 * Binds the feedback screen's views to the fragment's fields after the base binder has bound its
 * own. It also wires the customer button to the fragment's click handler through a debouncing
 * listener. The inner unbinder keeps the button view so that unbind can detach that listener after
 * the fields are cleared.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingFeedBackMainFragment$$ViewBinder<T extends SettingFeedBackMainFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingFeedBackMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so that unbind can remove the click listener, because the target's field is nulled
     * before that step.
     */
    private View viewSettingFeedbackCustomer;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_feedback_group, "field 'mGroupListView'", RUIGroupListView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.setting_feedback_list, "field 'mListView'", RUIGroupListView.class);
      // One lookup serves both the field and the click handler, so the description names both for
      // the error raised when the view is missing.
      View view = finder.findRequiredView(source, R.id.setting_feedback_customer, "field 'settingFeedbackCustomer' and method 'onCustomerClick'");
      target.settingFeedbackCustomer = finder.castView(view, R.id.setting_feedback_customer, "field 'settingFeedbackCustomer'");
      viewSettingFeedbackCustomer = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCustomerClick(v);
        }
      });
      target.settingFeedbackTime = finder.findRequiredViewAsType(source, R.id.setting_feedback_time, "field 'settingFeedbackTime'", TextView.class);
    }

    @Override
    public void unbind() {
      SettingFeedBackMainFragment target = (SettingFeedBackMainFragment) this.target;

      // Base fields are released first, then this subclass's own fields and its listener.
      super.unbind();

      target.mGroupListView = null;
      target.mListView = null;
      target.settingFeedbackCustomer = null;
      target.settingFeedbackTime = null;

      viewSettingFeedbackCustomer.setOnClickListener(null);
      viewSettingFeedbackCustomer = null;
    }
  }
}
