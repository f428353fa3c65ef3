/*
 * Binds the details fragment's title, HTML content, sender, time and reply views by id, after the
 * base unbinder has bound its inherited views. No click listeners are registered, so unbind only
 * nulls these five fields after the base unbind.
 */
package com.lorveno.project.fragment.message.notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.rich.RichWebView;

public class MessageNoticeDetailsFragment$$ViewBinder<T extends MessageNoticeDetailsFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageNoticeDetailsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each required lookup fails at bind time if the layout lacks the id, so renaming a view id
      // in the layout means updating this binder.
      target.title = finder.findRequiredViewAsType(source, R.id.systemmessage_noticedetails_title, "field 'title'", GlobalTextView.class);
      target.content = finder.findRequiredViewAsType(source, R.id.systemmessage_noticedetails_content, "field 'content'", RichWebView.class);
      target.participant = finder.findRequiredViewAsType(source, R.id.systemmessage_noticedetails_participant, "field 'participant'", GlobalTextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.systemmessage_noticedetails_time, "field 'time'", GlobalTextView.class);
      target.globalReplyView = finder.findRequiredViewAsType(source, R.id.systemmessage_noticedetails_reply, "field 'globalReplyView'", GlobalReplyView.class);
    }

    @Override
    public void unbind() {
      // Captured before the base unbind so the field resets below use the target held on entry.
      T target = this.target;
      super.unbind();

      target.title = null;
      target.content = null;
      target.participant = null;
      target.time = null;
      target.globalReplyView = null;
    }
  }
}
