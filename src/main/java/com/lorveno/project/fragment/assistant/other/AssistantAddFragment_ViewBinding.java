/*
 * Connects an AssistantAddFragment to its inflated layout. It stores the required edit field on
 * the fragment and sends clicks from the voice and add views to the fragment's onViewClick,
 * passing the clicked view so that one handler serves both. The constructor must run on the UI
 * thread before the fragment touches these fields, and unbind reverses every step once.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class AssistantAddFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AssistantAddFragment target;

  private View viewDialspeedAddVoice;

  private View viewDialspeedAddBtn;

  @UiThread
  public AssistantAddFragment_ViewBinding(final AssistantAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.dialspeedAddEdit = Utils.findRequiredViewAsType(source, R.id.dialspeed_add_edit, "field 'dialspeedAddEdit'", EditText.class);
    // The voice view is kept only as a listener holder so that unbind can detach its click
    // handler, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.dialspeed_add_voice, "method 'onViewClick'");
    viewDialspeedAddVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialspeed_add_btn, "method 'onViewClick'");
    viewDialspeedAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AssistantAddFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialspeedAddEdit = null;

    viewDialspeedAddVoice.setOnClickListener(null);
    viewDialspeedAddVoice = null;
    viewDialspeedAddBtn.setOnClickListener(null);
    viewDialspeedAddBtn = null;

    super.unbind();
  }
}
