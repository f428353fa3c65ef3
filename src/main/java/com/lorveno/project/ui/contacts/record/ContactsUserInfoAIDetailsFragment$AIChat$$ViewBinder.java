/*
 * Binds and clears the seven views of one chat row (AIChat) from its inflated item layout. bind
 * wraps the target in an AIChatBinder, whose constructor looks up each view by id and type in
 * source. unbind nulls those fields and then drops the target reference, so each binder unbinds
 * once and a second unbind is refused.
 */
package com.lorveno.project.ui.contacts.record;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class ContactsUserInfoAIDetailsFragment$AIChat$$ViewBinder<T extends ContactsUserInfoAIDetailsFragment.AIChat> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AIChatBinder<>(target, finder, source);
    }

    protected static class AIChatBinder<T extends ContactsUserInfoAIDetailsFragment.AIChat> implements Unbinder {
        /**
         * Holds the bound row until unbind and is null afterwards, which is how a repeated unbind
         * is detected.
         */
        protected T target;

        protected AIChatBinder(T target, Finder finder, Object source) {
            this.target = target;
            target.aiDetailsItemLeftAvatar = finder.findRequiredViewAsType(source, R.id.ai_details_item_left_avatar, "field 'aiDetailsItemLeftAvatar'", ImageView.class);
            target.aiDetailsItemLeftContent = finder.findRequiredViewAsType(source, R.id.ai_details_item_left_content, "field 'aiDetailsItemLeftContent'", GlobalTextView.class);
            // The left and right container fields use the ids ai_details_item_left_left and
            // ai_details_item_left_right, so a rename of either id in the layout must be matched
            // here or the required lookup throws.
            target.aiDetailsItemLeft = finder.findRequiredViewAsType(source, R.id.ai_details_item_left_left, "field 'aiDetailsItemLeft'", LinearLayout.class);
            target.aiDetailsItemRightContent = finder.findRequiredViewAsType(source, R.id.ai_details_item_right_content, "field 'aiDetailsItemRightContent'", GlobalTextView.class);
            target.aiDetailsItemRightAvatar = finder.findRequiredViewAsType(source, R.id.ai_details_item_right_avatar, "field 'aiDetailsItemRightAvatar'", ImageView.class);
            target.aiDetailsItemRight = finder.findRequiredViewAsType(source, R.id.ai_details_item_left_right, "field 'aiDetailsItemRight'", LinearLayout.class);
            target.aiDetailsItemRightVoice = finder.findRequiredViewAsType(source, R.id.ai_details_item_right_voice, "field 'aiDetailsItemRightVoice'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target null, because the last step below cleared it, and fails
            // instead of silently doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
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
