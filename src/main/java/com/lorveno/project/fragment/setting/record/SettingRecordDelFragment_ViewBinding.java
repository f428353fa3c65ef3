package com.lorveno.project.fragment.setting.record;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

/**
 * 已上传录音删除
 */
public class SettingRecordDelFragment_ViewBinding implements Unbinder {
  private SettingRecordDelFragment target;

  private View viewRecordButtonUp;

  private View viewRecordButtonUnUp;

  /**
   * All six views are required. Both round buttons are cast into fields and routed to the same
   * onRecordCLick, which switches on the view id.
   */
  public SettingRecordDelFragment_ViewBinding(final SettingRecordDelFragment target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.memory_progressBar, "field 'progressBar'", ProgressBar.class);
    target.memoryUsed = Utils.findRequiredViewAsType(source, R.id.memory_state_2, "field 'memoryUsed'", TextView.class);
    target.memoryAvailable = Utils.findRequiredViewAsType(source, R.id.memory_state_1, "field 'memoryAvailable'", TextView.class);
    target.recordInfo = Utils.findRequiredViewAsType(source, R.id.record_info, "field 'recordInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_button_up, "field 'recordButtonUp' and method 'onRecordCLick'");
    target.recordButtonUp = Utils.castView(view, R.id.record_button_up, "field 'recordButtonUp'", RUIRoundButton.class);
    viewRecordButtonUp = view;
    // The debouncing listener drops rapid repeat clicks, which keeps one tap from opening the
    // clear dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_button_dun_up, "field 'recordButtonUnUp' and method 'onRecordCLick'");
    target.recordButtonUnUp = Utils.castView(view, R.id.record_button_dun_up, "field 'recordButtonUnUp'", RUIRoundButton.class);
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
    SettingRecordDelFragment target = this.target;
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
