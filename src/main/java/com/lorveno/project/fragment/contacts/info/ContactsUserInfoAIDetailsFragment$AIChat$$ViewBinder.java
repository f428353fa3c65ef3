/*
 * Binds the seven view fields of one AI chat row to views in the row's inflated layout, and clears
 * them on unbind. Unlike the fragment binder it has no base binder, so it stores the target itself
 * and nulls it as the last step of unbind.
 */
package com.lorveno.project.fragment.contacts.info;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class ContactsUserInfoAIDetailsFragment$AIChat$$ViewBinder<T extends ContactsUserInfoAIDetailsFragment.AIChat> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsUserInfoAIDetailsFragment.AIChat> implements Unbinder {
    protected T target;

    /**
     * The target is stored before any lookup so that unbind can reach it. Each required lookup
     * fails if the id is missing or the view has another type; the two row containers come from
     * the ids ai_details_item_left_left and ai_details_item_left_right.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.aiDetailsItemLeftAvatar = finder.findRequiredViewAsType(source, R.id.ai_details_item_left_avatar, "field 'aiDetailsItemLeftAvatar'", ImageView.class);
      target.aiDetailsItemLeftContent = finder.findRequiredViewAsType(source, R.id.ai_details_item_left_content, "field 'aiDetailsItemLeftContent'", GlobalTextView.class);
      target.aiDetailsItemLeft = finder.findRequiredViewAsType(source, R.id.ai_details_item_left_left, "field 'aiDetailsItemLeft'", LinearLayout.class);
      target.aiDetailsItemRightContent = finder.findRequiredViewAsType(source, R.id.ai_details_item_right_content, "field 'aiDetailsItemRightContent'", GlobalTextView.class);
      target.aiDetailsItemRightAvatar = finder.findRequiredViewAsType(source, R.id.ai_details_item_right_avatar, "field 'aiDetailsItemRightAvatar'", ImageView.class);
      target.aiDetailsItemRight = finder.findRequiredViewAsType(source, R.id.ai_details_item_left_right, "field 'aiDetailsItemRight'", LinearLayout.class);
      target.aiDetailsItemRightVoice = finder.findRequiredViewAsType(source, R.id.ai_details_item_right_voice, "field 'aiDetailsItemRightVoice'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, because this.target is cleared last, so a second
      // call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.aiDetailsItemLeftAvatar = null;
      target.aiDetailsItemLeftContent = null;
      target.aiDetailsItemLeft = null;
      target.aiDetailsItemRightContent = null;
      target.aiDetailsItemRightAvatar = null;
      target.aiDetailsItemRight = null;
      target.aiDetailsItemRightVoice = null;

      this.target = null;
    }
  }
}
