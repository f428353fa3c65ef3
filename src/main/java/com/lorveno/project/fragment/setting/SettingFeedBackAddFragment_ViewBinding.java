/*
 * Binds the feedback-entry form of SettingFeedBackAddFragment. Titles, three radio buttons and
 * their group, a description field, a counter text view and a picture grid go into the fragment's
 * fields, and one more view sends clicks to onFeedBackClick. unbind nulls every field, detaches
 * that click listener and then lets the base binding clean up.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHPictureGridView;

public class SettingFeedBackAddFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingFeedBackAddFragment target;

  private View feedbackView;

  public SettingFeedBackAddFragment_ViewBinding(final SettingFeedBackAddFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.settingFeedbackAddTypeTitle = Utils.findRequiredViewAsType(source, 2131298610, "field 'settingFeedbackAddTypeTitle'", TextView.class);
    // Lookups run in order, and the first missing or wrongly typed view throws an
    // IllegalStateException, which leaves the later fields of the fragment unset.
    target.settingFeedbackAddTypeFunction = Utils.findRequiredViewAsType(source, 2131298606, "field 'settingFeedbackAddTypeFunction'", RadioButton.class);
    target.settingFeedbackAddTypeProposal = Utils.findRequiredViewAsType(source, 2131298609, "field 'settingFeedbackAddTypeProposal'", RadioButton.class);
    target.settingFeedbackAddTypeOther = Utils.findRequiredViewAsType(source, 2131298608, "field 'settingFeedbackAddTypeOther'", RadioButton.class);
    target.settingFeedbackAddTypeGroup = Utils.findRequiredViewAsType(source, 2131298607, "field 'settingFeedbackAddTypeGroup'", RadioGroup.class);
    target.settingFeedbackAddDescribeTitle = Utils.findRequiredViewAsType(source, 2131298603, "field 'settingFeedbackAddDescribeTitle'", TextView.class);
    target.settingFeedbackAddDescribe = Utils.findRequiredViewAsType(source, 2131298602, "field 'settingFeedbackAddDescribe'", EditText.class);
    target.settingFeedbackAddNumber = Utils.findRequiredViewAsType(source, 2131298604, "field 'settingFeedbackAddNumber'", TextView.class);
    target.mYhPictureGridView = Utils.findRequiredViewAsType(source, 2131297591, "field 'mYhPictureGridView'", YHPictureGridView.class);
    // This view is found but not cast or stored in any fragment field; only this binding keeps it,
    // in feedbackView, so that unbind can reach it.
    view = Utils.findRequiredView(source, 2131298605, "method 'onFeedBackClick'");
    feedbackView = view;
    // Clicks are debounced, so a rapid second tap that arrives before the listener re-enables is
    // dropped, and onFeedBackClick receives only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeedBackClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFeedBackAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingFeedbackAddTypeTitle = null;
    target.settingFeedbackAddTypeFunction = null;
    target.settingFeedbackAddTypeProposal = null;
    target.settingFeedbackAddTypeOther = null;
    target.settingFeedbackAddTypeGroup = null;
    target.settingFeedbackAddDescribeTitle = null;
    target.settingFeedbackAddDescribe = null;
    target.settingFeedbackAddNumber = null;
    target.mYhPictureGridView = null;

    // The listener must be detached here because no fragment field holds this view, and the
    // listener captures target.
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    super.unbind();
  }
}
