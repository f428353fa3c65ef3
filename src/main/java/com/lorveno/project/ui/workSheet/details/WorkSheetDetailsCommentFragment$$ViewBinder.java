/*
 * Binds the comment fragment's list, reply input and send button to its fields, on top of the base
 * fragment binder. Clicks on the send button are debounced and call onSendReply. unbind runs the
 * base unbind, then nulls these fields and removes the click listener.
 */
package com.lorveno.project.ui.workSheet.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class WorkSheetDetailsCommentFragment$$ViewBinder<T extends WorkSheetDetailsCommentFragment>
        extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CommentFragmentBinder<T>(target, finder, source);
    }

    protected static class CommentFragmentBinder<T extends WorkSheetDetailsCommentFragment>
            extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {

        private View sendButtonView;

        protected CommentFragmentBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.worksheetDetailsCommentList = finder.findRequiredViewAsType(
                    source, R.id.worksheet_details_comment_list, "field 'worksheetDetailsCommentList'", ListView.class);

            target.globalReplyInputEdit = finder.findRequiredViewAsType(
                    source, R.id.global_reply_input_edit, "field 'globalReplyInputEdit'", EditText.class);
            // findRequiredView fails when the view is absent from the layout. The description
            // string names the field and method for that failure.
            View view = finder.findRequiredView(source, R.id.global_reply_input_send, "field 'globalReplyInputSend' and method 'onSendReply'");
            target.globalReplyInputSend = finder.castView(view, R.id.global_reply_input_send, "field 'globalReplyInputSend'");
            sendButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onSendReply();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is kept in a local before the base unbind runs, and that local is used to
            // clear the fields afterwards.
            T target = (T) this.target;
            super.unbind();
            target.worksheetDetailsCommentList = null;
            target.globalReplyInputEdit = null;
            target.globalReplyInputSend = null;
            // Removing the listener drops the anonymous listener's reference to the target
            // fragment.
            sendButtonView.setOnClickListener(null);
            sendButtonView = null;
        }
    }
}
