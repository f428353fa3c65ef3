/*
 * Wires both AI entry buttons, ai_jump_plan and ai_jump_web, to the fragment's onAiClick, which
 * chooses the action by view id. The found views are kept in fields so unbind can detach their
 * listeners and drop the references after the base unbind.
 */
package com.lorveno.project.fragment.other.ai;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AIJumpFragment$$ViewBinder<T extends AIJumpFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AIJumpFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View planView;

    private View webView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.ai_jump_plan, "method 'onAiClick'");
      planView = view;
      // The debouncing listener drops a click that follows another too quickly, so a double tap
      // does not open the target screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onAiClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ai_jump_web, "method 'onAiClick'");
      webView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onAiClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      super.unbind();

      // Clearing the listeners stops these anonymous classes, which hold the fragment, from
      // keeping it reachable through the views.
      planView.setOnClickListener(null);
      planView = null;
      webView.setOnClickListener(null);
      webView = null;
    }
  }
}
