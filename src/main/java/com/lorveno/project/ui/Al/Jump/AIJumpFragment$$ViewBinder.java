/*
 * Wires the two tappable views of AIJumpFragment's layout to its onAiClick handler and removes
 * those listeners again on unbind. bind creates a JumpViewBinding, whose constructor looks up each
 * required view, keeps a reference to it and attaches a debouncing click listener. unbind runs the
 * base teardown first, then clears both listeners and references.
 */
package com.lorveno.project.ui.Al.Jump;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class AIJumpFragment$$ViewBinder<T extends AIJumpFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AIJumpFragment$$ViewBinder.JumpViewBinding<>(target, finder, source);
  }

  protected static class JumpViewBinding<T extends AIJumpFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    private View planView;

    private View webView;

    protected JumpViewBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // The quoted text only labels the view in the error that findRequiredView raises when the id
      // is missing from the layout.
      view = finder.findRequiredView(source, R.id.ai_jump_plan, "method 'onAiClick'");
      planView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onAiClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.ai_jump_web, "method 'onAiClick'");
      webView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onAiClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      super.unbind();
      planView.setOnClickListener(null);
      planView = null;
      webView.setOnClickListener(null);
      webView = null;
    }
  }
}
