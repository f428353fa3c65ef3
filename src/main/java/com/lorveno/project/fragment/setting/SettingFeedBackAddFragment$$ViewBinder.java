/*
 * Binds SettingFeedBackAddFragment's view fields and its submit click to the inflated layout, on
 * top of the base fragment binder. bind() creates an InnerUnbinder whose constructor does every
 * lookup right after the base binder has run. Its unbind() later nulls each field and detaches the
 * click listener, so the fragment holds no views after teardown.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHPictureGridView;

public class SettingFeedBackAddFragment$$ViewBinder<T extends SettingFeedBackAddFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the unbinder's constructor; the returned object is what later
    // releases the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingFeedBackAddFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so unbind() can detach the submit button's listener, since that button has no field on
     * the fragment.
     */
    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base binder runs first, so the inherited fragment's views are bound before this
      // fragment's own ones.
      super(target, finder, source);

      // Each required lookup fails with the quoted field description if the id is missing from the
      // layout or the view has another type.
      target.settingFeedbackAddTypeTitle = finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_title, "field 'settingFeedbackAddTypeTitle'", TextView.class);
      target.settingFeedbackAddTypeFunction = finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_function, "field 'settingFeedbackAddTypeFunction'", RadioButton.class);
      target.settingFeedbackAddTypeProposal = finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_proposal, "field 'settingFeedbackAddTypeProposal'", RadioButton.class);
      target.settingFeedbackAddTypeOther = finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_other, "field 'settingFeedbackAddTypeOther'", RadioButton.class);
      target.settingFeedbackAddTypeGroup = finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_group, "field 'settingFeedbackAddTypeGroup'", RadioGroup.class);
      target.settingFeedbackAddDescribeTitle = finder.findRequiredViewAsType(source, R.id.setting_feedback_add_describe_title, "field 'settingFeedbackAddDescribeTitle'", TextView.class);
      target.settingFeedbackAddDescribe = finder.findRequiredViewAsType(source, R.id.setting_feedback_add_describe, "field 'settingFeedbackAddDescribe'", EditText.class);
      target.settingFeedbackAddNumber = finder.findRequiredViewAsType(source, R.id.setting_feedback_add_number, "field 'settingFeedbackAddNumber'", TextView.class);
      target.mYhPictureGridView = finder.findRequiredViewAsType(source, R.id.grid_check_missions, "field 'mYhPictureGridView'", YHPictureGridView.class);
      submitView = finder.findRequiredView(source, R.id.setting_feedback_add_submit, "method 'onFeedBackClick'");
      // A debounced listener drops a click that arrives right after another, so a double tap does
      // not call onFeedBackClick twice.
      submitView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onFeedBackClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      // A local copy is taken before super.unbind(), so the clearing below does not read
      // this.target afterwards.
      T target = this.target;

      super.unbind();

      target.settingFeedbackAddTypeTitle = null;
      target.settingFeedbackAddTypeFunction = null;
      target.settingFeedbackAddTypeProposal = null;
      target.settingFeedbackAddTypeOther = null;
      target.settingFeedbackAddTypeGroup = null;
      target.settingFeedbackAddDescribeTitle = null;
      target.settingFeedbackAddDescribe = null;
      target.settingFeedbackAddNumber = null;
      target.mYhPictureGridView = null;

      // The listener is removed before the reference is dropped, so the button no longer calls
      // into the fragment.
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
