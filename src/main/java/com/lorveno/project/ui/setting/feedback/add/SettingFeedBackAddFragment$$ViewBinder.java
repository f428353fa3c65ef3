/*
 * Binds the feedback fragment's views to its fields and wires the submit button to
 * onFeedBackClick, following the ButterKnife annotations on the fragment. bind creates one
 * FragmentViewBinder per target. Its constructor lets the base binder run first, then looks up
 * each required view in the source. unbind reverses this by nulling every field and detaching the
 * click listener. A field added to the fragment with @BindView needs a matching lookup here and a
 * matching null in unbind.
 */
package com.lorveno.project.ui.setting.feedback.add;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class SettingFeedBackAddFragment$$ViewBinder<T extends SettingFeedBackAddFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentViewBinder<>(target, finder, source);
    }

    protected static class FragmentViewBinder<T extends SettingFeedBackAddFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        private View submitButton;

        protected FragmentViewBinder(final T target, Finder finder, Object source) {
            // The base binder runs before these lookups, so its own views are set first.
            super(target, finder, source);

            // findRequiredViewAsType fails when the id is missing or the view is of another type.
            // The quoted string names the field in that error.
            target.settingFeedbackAddTypeTitle = (TextView) finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_title, "field 'settingFeedbackAddTypeTitle'", TextView.class);
            target.settingFeedbackAddTypeFunction = (RadioButton) finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_function, "field 'settingFeedbackAddTypeFunction'", RadioButton.class);
            target.settingFeedbackAddTypeProposal = (RadioButton) finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_proposal, "field 'settingFeedbackAddTypeProposal'", RadioButton.class);
            target.settingFeedbackAddTypeOther = (RadioButton) finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_other, "field 'settingFeedbackAddTypeOther'", RadioButton.class);
            target.settingFeedbackAddTypeGroup = (RadioGroup) finder.findRequiredViewAsType(source, R.id.setting_feedback_add_type_group, "field 'settingFeedbackAddTypeGroup'", RadioGroup.class);
            target.settingFeedbackAddDescribeTitle = (TextView) finder.findRequiredViewAsType(source, R.id.setting_feedback_add_describe_title, "field 'settingFeedbackAddDescribeTitle'", TextView.class);
            target.settingFeedbackAddDescribe = (EditText) finder.findRequiredViewAsType(source, R.id.setting_feedback_add_describe, "field 'settingFeedbackAddDescribe'", EditText.class);
            target.settingFeedbackAddNumber = (TextView) finder.findRequiredViewAsType(source, R.id.setting_feedback_add_number, "field 'settingFeedbackAddNumber'", TextView.class);
            target.gridCheckMissions = (GridView) finder.findRequiredViewAsType(source, R.id.grid_check_missions, "field 'gridCheckMissions'", GridView.class);
            View view;
            view = finder.findRequiredView(source, R.id.approval_add_submit, "method 'onFeedBackClick'");
            this.submitButton = view;
            // DebouncingOnClickListener drops clicks that follow one another until the main thread
            // has handled the first, which keeps a double tap from submitting twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFeedBackClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is held in a local so the fields below can still be cleared after
            // super.unbind has run.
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
            target.gridCheckMissions = null;

            // The listener is removed so the button no longer holds the fragment after unbinding.
            this.submitButton.setOnClickListener(null);
            this.submitButton = null;
        }
    }
}
