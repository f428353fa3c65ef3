/*
 * Butter Knife binder for the record fragment. Its unbinder's constructor finds the two record
 * lists, the reply input and the send button, and routes send clicks to onSendReply. unbind clears
 * those fields and detaches the listener.
 */
package com.lorveno.project.ui.workSheet.details;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.MyListView;

public class WorkSheetDetailsRecordFragment$$ViewBinder<T extends WorkSheetDetailsRecordFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookups run in the unbinder's constructor, so the fields are set when bind returns.
    return new WorkSheetDetailsRecordUnbinder<T>(target, finder, source);
  }

  protected static class WorkSheetDetailsRecordUnbinder<T extends com.lorveno.project.ui.workSheet.details.WorkSheetDetailsRecordFragment>
          extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    /**
     * Held so that unbind can remove the listener from the same button.
     */
    private View sendView;

    protected WorkSheetDetailsRecordUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.worksheetDetailsOperationList = finder.findRequiredViewAsType(source, R.id.worksheet_details_operation_list, "field 'worksheetDetailsOperationList'", MyListView.class);
      target.worksheetDetailsChangeList = finder.findRequiredViewAsType(source, R.id.worksheet_details_change_list, "field 'worksheetDetailsChangeList'", MyListView.class);
      target.globalReplyInputEdit = finder.findRequiredViewAsType(source, R.id.global_reply_input_edit, "field 'globalReplyInputEdit'", EditText.class);
      // Found as a plain View first, so one instance is both cast into the field and given the
      // click listener.
      View view = finder.findRequiredView(source, R.id.global_reply_input_send, "field 'globalReplyInputSend' and method 'onSendReply'");
      target.globalReplyInputSend = finder.castView(view, R.id.global_reply_input_send, "field 'globalReplyInputSend'");
      sendView = view;
      // The debouncing listener drops a repeat tap that arrives before the previous one is
      // handled, cutting down double submissions.
      view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.onSendReply();
            }
          });
    }

    @Override
    public void unbind() {
      // Copied into a local before super.unbind() so the clearing below does not read this.target
      // afterwards.
      T target = this.target;
      super.unbind();
      target.worksheetDetailsOperationList = null;
      target.worksheetDetailsChangeList = null;
      target.globalReplyInputEdit = null;
      target.globalReplyInputSend = null;

      sendView.setOnClickListener(null);
      sendView = null;
    }
  }
}
