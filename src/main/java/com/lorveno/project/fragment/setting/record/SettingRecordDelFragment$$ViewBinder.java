package com.lorveno.project.fragment.setting.record;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

/**
 * 已上传录音删除
 */
public class SettingRecordDelFragment$$ViewBinder<T extends SettingRecordDelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingRecordDelFragment> implements Unbinder {
    private T target;

    private View viewRecordButtonUp;

    private View viewRecordButtonUnUp;

    /**
     * All six views are required. Both round buttons are cast into fields and routed to the same
     * onRecordCLick, which switches on the view id.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.progressBar = finder.findRequiredViewAsType(source, R.id.memory_progressBar, "field 'progressBar'", ProgressBar.class);
      target.memoryUsed = finder.findRequiredViewAsType(source, R.id.memory_state_2, "field 'memoryUsed'", TextView.class);
      target.memoryAvailable = finder.findRequiredViewAsType(source, R.id.memory_state_1, "field 'memoryAvailable'", TextView.class);
      target.recordInfo = finder.findRequiredViewAsType(source, R.id.record_info, "field 'recordInfo'", TextView.class);
      view = finder.findRequiredView(source, R.id.record_button_up, "field 'recordButtonUp' and method 'onRecordCLick'");
      target.recordButtonUp = (RUIRoundButton) finder.castView(view, R.id.record_button_up, "field 'recordButtonUp'");
      viewRecordButtonUp = view;
      // The debouncing listener drops rapid repeat clicks, which keeps one tap from opening the
      // clear dialog twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRecordCLick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.record_button_dun_up, "field 'recordButtonUnUp' and method 'onRecordCLick'");
      target.recordButtonUnUp = (RUIRoundButton) finder.castView(view, R.id.record_button_dun_up, "field 'recordButtonUnUp'");
      viewRecordButtonUnUp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRecordCLick(p0);
        }
      });
    }

    /**
     * Can run only once; the second call throws. It nulls the bound fields and removes both click
     * listeners so the buttons no longer reach the fragment. There is no base binding to unbind.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.progressBar = null;
      target.memoryUsed = null;
      target.memoryAvailable = null;
      target.recordInfo = null;
      target.recordButtonUp = null;
      target.recordButtonUnUp = null;

      viewRecordButtonUp.setOnClickListener(null);
      viewRecordButtonUp = null;
      viewRecordButtonUnUp.setOnClickListener(null);
      viewRecordButtonUnUp = null;
    }
  }
}
