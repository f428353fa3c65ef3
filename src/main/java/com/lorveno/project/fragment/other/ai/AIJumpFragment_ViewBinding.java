/*
 * Attaches debouncing click listeners to the plan and web views of the fragment's layout, both
 * forwarding to onAiClick with the clicked view; no fragment fields are assigned.
 */
package com.lorveno.project.fragment.other.ai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class AIJumpFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AIJumpFragment target;

  private View firstAiView;

  private View secondAiView;

  public AIJumpFragment_ViewBinding(final AIJumpFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ai_jump_plan, "method 'onAiClick'");
    firstAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAiClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_jump_web, "method 'onAiClick'");
    secondAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAiClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the other bindings this one clears the field directly; the listeners captured the
    // constructor's target parameter, so they keep calling the fragment until they are detached
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstAiView.setOnClickListener(null);
    firstAiView = null;

    secondAiView.setOnClickListener(null);
    secondAiView = null;

    super.unbind();
  }
}
