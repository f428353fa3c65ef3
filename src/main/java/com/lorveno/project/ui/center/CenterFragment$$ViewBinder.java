package com.lorveno.project.ui.center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

/**
 * Connects six rows of a CenterFragment's view to its set method and later undoes that connection.
 * bind creates a CenterClickBinding. Its constructor looks up each row by id, keeps the view, and
 * attaches a click listener that forwards the clicked view to target.set, while the parent binding
 * handles the base fragment's part. unbind lets the parent release first, then clears each
 * listener and drops each view reference. The fields are null afterward, so unbind must not be
 * repeated.
 */
public class CenterFragment$$ViewBinder<T extends CenterFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CenterClickBinding<T>(target, finder, source);
  }

  protected static class CenterClickBinding<T extends CenterFragment> extends FragmentUnbinder<T> {
    private View viewSetting;
    private View viewCalls;
    private View viewHelp;
    private View viewFeedback;
    private View viewSkin;
    private View viewHead;

    protected CenterClickBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // The text names the target method for the lookup's error message when the id is not found.
      view = finder.findRequiredView(source, R.id.center_setting, "method 'set'");
      viewSetting = view;
      // The debouncing listener ignores further taps until its reset runs, so a quick double tap
      // does not open a screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.set(v);
        }
      });
      view = finder.findRequiredView(source, R.id.center_calls, "method 'set'");
      viewCalls = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.set(v);
        }
      });
      view = finder.findRequiredView(source, R.id.center_help, "method 'set'");
      viewHelp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.set(v);
        }
      });
      view = finder.findRequiredView(source, R.id.center_feedback, "method 'set'");
      viewFeedback = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.set(v);
        }
      });
      view = finder.findRequiredView(source, R.id.center_skin, "method 'set'");
      viewSkin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.set(v);
        }
      });
      view = finder.findRequiredView(source, R.id.center_head, "method 'set'");
      viewHead = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.set(v);
        }
      });
    }

    @Override public void unbind() {
      super.unbind();
      // Clearing the listeners stops the views from keeping the fragment reachable through the
      // anonymous classes.
      viewSetting.setOnClickListener(null);
      viewSetting = null;
      viewCalls.setOnClickListener(null);
      viewCalls = null;
      viewHelp.setOnClickListener(null);
      viewHelp = null;
      viewFeedback.setOnClickListener(null);
      viewFeedback = null;
      viewSkin.setOnClickListener(null);
      viewSkin = null;
      viewHead.setOnClickListener(null);
      viewHead = null;
    }
  }
}
