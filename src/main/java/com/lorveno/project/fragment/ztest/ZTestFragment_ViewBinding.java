package com.lorveno.project.fragment.ztest;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

/**
 * Binds two fields and four click targets; only ga_1 is both a field and a click target.
 */
public class ZTestFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ZTestFragment target;

  /**
   * Each view is kept so unbind can remove its listener.
   */
  private View button1View;

  private View option1View;

  private View option2View;

  private View option3View;

  @UiThread
  public ZTestFragment_ViewBinding(final ZTestFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.groupListView = Utils.findRequiredViewAsType(source, R.id.item_groups, "field 'groupListView'", RUIGroupListView.class);
    // ga_1 serves both button1 and onViewClick, so it must exist and be a RUIRoundButton.
    view = Utils.findRequiredView(source, R.id.ga_1, "field 'button1' and method 'onViewClick'");
    target.button1 = Utils.castView(view, R.id.ga_1, "field 'button1'", RUIRoundButton.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The three option views are bound only for clicks, so no field receives them.
    view = Utils.findRequiredView(source, R.id.iv_option_1, "method 'onViewClick'");
    option1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_2, "method 'onViewClick'");
    option2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_3, "method 'onViewClick'");
    option3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second unbind into an exception.
    this.target = null;

    target.groupListView = null;
    target.button1 = null;

    // Every listener is removed so none of the four views keeps the fragment reachable.
    button1View.setOnClickListener(null);
    button1View = null;
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
    option3View.setOnClickListener(null);
    option3View = null;

    super.unbind();
  }
}
