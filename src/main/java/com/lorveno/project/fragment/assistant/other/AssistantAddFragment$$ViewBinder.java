/*
 * Connects AssistantAddFragment to its layout by binding the text field and routing clicks on the
 * cancel view to oncancel through a debouncing listener; unbind lets the base class unbind first,
 * then clears the field and the listener.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AssistantAddFragment$$ViewBinder<T extends AssistantAddFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AssistantAddFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View cancelView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.dialspeedAddEdit = finder.findRequiredViewAsType(source, R.id.dialspeed_add_edit, "field 'dialspeedAddEdit'", EditText.class);

      // findRequiredView raises an error naming this method when the id is absent from the layout,
      // so the layout must contain this view.
      cancelView = finder.findRequiredView(source, R.id.dialspeed_add_cancel, "method 'oncancel'");
      ((View) cancelView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.oncancel();
        }
      });
    }

    @Override public void unbind() {
      AssistantAddFragment target = (AssistantAddFragment) this.target;

      super.unbind();

      target.dialspeedAddEdit = null;

      // Removing the listener drops the fragment reference held by the anonymous listener.
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
  }
}
