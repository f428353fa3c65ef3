/*
 * Binds the title, content, participant, time and reply widgets of a MessageNoticeDetailsFragment
 * after the parent binding runs, and nulls them in unbind before the parent is released.
 */
package com.lorveno.project.fragment.message.notice;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.rich.RichWebView;

public class MessageNoticeDetailsFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageNoticeDetailsFragment target;

    public MessageNoticeDetailsFragment_ViewBinding(MessageNoticeDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or the view's class
        // differs, and the quoted text names the field in that message.
        target.title = Utils.findRequiredViewAsType(source, R.id.notice_details_title, "field 'title'", GlobalTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.notice_details_content, "field 'content'", RichWebView.class);
        target.participant = Utils.findRequiredViewAsType(source, R.id.notice_details_participant, "field 'participant'", GlobalTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.notice_details_time, "field 'time'", GlobalTextView.class);
        target.globalReplyView = Utils.findRequiredViewAsType(source, R.id.global_reply_view, "field 'globalReplyView'", GlobalReplyView.class);
    }

    @Override
    public void unbind() {
        MessageNoticeDetailsFragment target = this.target;
        // this.target is nulled next, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.content = null;
        target.participant = null;
        target.time = null;
        target.globalReplyView = null;

        // Parent cleanup runs last, the reverse of the constructor, where the parent runs first.
        super.unbind();
    }
}
