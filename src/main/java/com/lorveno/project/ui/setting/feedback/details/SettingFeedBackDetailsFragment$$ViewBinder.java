/*
 * Butter Knife binder for the feedback details fragment. The unbinder's constructor looks up the
 * description text, the attachment grid and the reply text in the source view and stores them in
 * the fragment's package-visible fields, and its unbind() clears those fields again.
 */
package com.lorveno.project.ui.setting.feedback.details;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class SettingFeedBackDetailsFragment$$ViewBinder<T extends SettingFeedBackDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FeedBackDetailsUnbinder<>(target, finder, source);
  }

  protected static class FeedBackDetailsUnbinder<T extends SettingFeedBackDetailsFragment> extends FragmentUnbinder<T> {
    protected FeedBackDetailsUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup is required, so a layout that lacks one of these ids, or has a view of another
      // type there, makes binding fail instead of leaving the field null.
      target.settingFeedbackDetailsDescribe = finder.findRequiredViewAsType(source, R.id.setting_feedback_details_describe, "field 'settingFeedbackDetailsDescribe'", GlobalTextView.class);
      target.settingFeedbackDetailsGrid = finder.findRequiredViewAsType(source, R.id.setting_feedback_details_grid, "field 'settingFeedbackDetailsGrid'", GridView.class);
      target.settingFeedbackDetailsReply = finder.findRequiredViewAsType(source, R.id.setting_feedback_details_reply, "field 'settingFeedbackDetailsReply'", GlobalTextView.class);
    }

    @Override
    public void unbind() {
      // The target is copied first so the three fields can still be cleared after the base
      // unbinder has run.
      T target = this.target;
      super.unbind();

      target.settingFeedbackDetailsDescribe = null;
      target.settingFeedbackDetailsGrid = null;
      target.settingFeedbackDetailsReply = null;
    }
  }
}
