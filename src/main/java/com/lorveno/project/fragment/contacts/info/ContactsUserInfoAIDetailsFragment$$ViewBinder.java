/*
 * Binds the detail fragment's eight view fields to views in its inflated layout, on top of what
 * the base fragment binder binds, and clears them again on unbind. bind() only creates an
 * InnerUnbinder, and all lookups happen in its constructor, so one unbinder object owns both the
 * binding and the clearing.
 */
package com.lorveno.project.fragment.contacts.info;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.RecordStripView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

public class ContactsUserInfoAIDetailsFragment$$ViewBinder<T extends ContactsUserInfoAIDetailsFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsUserInfoAIDetailsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The base binder runs first, so base-class fields are set before these. Each lookup below
      // throws if the id is absent from the source or the view is not of the given type, and the
      // quoted field text goes into that error.
      super(target, finder, source);

      target.aiDetailsUser = finder.findRequiredViewAsType(source, R.id.ai_details_user, "field 'aiDetailsUser'", GlobalEditInfo.class);
      target.aiDetailsFollow = finder.findRequiredViewAsType(source, R.id.ai_details_follow, "field 'aiDetailsFollow'", GlobalEditInfo.class);
      target.aiDetailsTime = finder.findRequiredViewAsType(source, R.id.ai_details_time, "field 'aiDetailsTime'", GlobalEditInfo.class);
      target.aiDetailsBasicContent = finder.findRequiredViewAsType(source, R.id.ai_details_basic_content, "field 'aiDetailsBasicContent'", TextView.class);
      target.contentTitle = finder.findRequiredViewAsType(source, R.id.ai_details_basic_content_title, "field 'contentTitle'", TextView.class);
      target.aiDetailsBasic = finder.findRequiredViewAsType(source, R.id.ai_details_basic, "field 'aiDetailsBasic'", LinearLayout.class);
      target.aiDetailsChat = finder.findRequiredViewAsType(source, R.id.ai_details_chat, "field 'aiDetailsChat'", LinearLayout.class);
      target.aiDetailsBasicRecord = finder.findRequiredViewAsType(source, R.id.ai_details_basic_record, "field 'aiDetailsBasicRecord'", RecordStripView.class);
    }

    @Override public void unbind() {
      // The target is kept in a local before super.unbind(), since the base unbind can drop its
      // stored reference, as the chat binder's unbind does; the nulls below then still reach the
      // fragment.
      T target = this.target;
      super.unbind();

      target.aiDetailsUser = null;
      target.aiDetailsFollow = null;
      target.aiDetailsTime = null;
      target.aiDetailsBasicContent = null;
      target.contentTitle = null;
      target.aiDetailsBasic = null;
      target.aiDetailsChat = null;
      target.aiDetailsBasicRecord = null;
    }
  }
}
