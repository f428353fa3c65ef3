/*
 * Binds eight views of an AI-details layout onto a ContactsUserInfoAIDetailsFragment: three
 * GlobalEditInfo rows, two text views, two linear layouts and a RecordStripView. It extends the
 * base fragment binding. None of these views gets a listener, so unbind only nulls fields and then
 * delegates to the base class.
 */
package com.lorveno.project.fragment.contacts.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.RecordStripView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

public class ContactsUserInfoAIDetailsFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Separate from the base class's reference. unbind uses it to detect a repeated call.
   */
  private ContactsUserInfoAIDetailsFragment target;

  public ContactsUserInfoAIDetailsFragment_ViewBinding(
      ContactsUserInfoAIDetailsFragment target, View source) {
    // The base class binds first. If it throws, none of the fields below are set.
    super(target, source);
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not the expected type.
    target.aiDetailsUser = Utils.findRequiredViewAsType(source, R.id.ai_details_user, "field 'aiDetailsUser'", GlobalEditInfo.class);
    target.aiDetailsFollow = Utils.findRequiredViewAsType(source, R.id.ai_details_follow, "field 'aiDetailsFollow'", GlobalEditInfo.class);
    target.aiDetailsTime = Utils.findRequiredViewAsType(source, R.id.ai_details_time, "field 'aiDetailsTime'", GlobalEditInfo.class);
    target.aiDetailsBasicContent = Utils.findRequiredViewAsType(source, R.id.ai_details_basic_content, "field 'aiDetailsBasicContent'", TextView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    target.aiDetailsBasic = Utils.findRequiredViewAsType(source, R.id.ai_details_basic, "field 'aiDetailsBasic'", LinearLayout.class);
    target.aiDetailsChat = Utils.findRequiredViewAsType(source, R.id.ai_details_chat, "field 'aiDetailsChat'", LinearLayout.class);
    // Must be a RecordStripView in the layout, or the cast check fails.
    target.aiDetailsBasicRecord = Utils.findRequiredViewAsType(source, R.id.ai_details_basic_record, "field 'aiDetailsBasicRecord'", RecordStripView.class);
  }

  @Override
  public void unbind() {
    ContactsUserInfoAIDetailsFragment target = this.target;
    // Example: the first unbind passes and sets target to null. A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiDetailsUser = null;
    target.aiDetailsFollow = null;
    target.aiDetailsTime = null;
    target.aiDetailsBasicContent = null;
    target.contentTitle = null;
    target.aiDetailsBasic = null;
    target.aiDetailsChat = null;
    target.aiDetailsBasicRecord = null;

    // Base cleanup runs after this class's own fields are cleared.
    super.unbind();
  }
}
