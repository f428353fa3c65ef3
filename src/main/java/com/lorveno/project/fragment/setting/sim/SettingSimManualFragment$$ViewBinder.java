/*
 * Binds SettingSimManualFragment's phone field, type field and bind button through ButterKnife's
 * Finder-based binder. bind makes an InnerUnbinder, whose constructor finds the views, stores them
 * in the fragment, and wires type and btn to the fragment's onClick. unbind runs the base unbind
 * first, then nulls the three fields and detaches both listeners.
 */
package com.lorveno.project.fragment.setting.sim;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class SettingSimManualFragment$$ViewBinder<T extends SettingSimManualFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is what later undoes this binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Extends the base unbinder so that its work chains onto the base class's view bindings.
   */
  protected static class InnerUnbinder<T extends SettingSimManualFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

  private View viewType;

  private View viewBtn;

  protected InnerUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", YHEditInfoView.class);
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
    // castView takes no class here, so the cast follows the field's declared type: YHEditInfoView
    // for type and GlobalThemeButton for btn.
    target.type = finder.castView(view, R.id.type, "field 'type'");
    viewType = view;
    // The debounced listener drops a rapid repeat tap before it reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is copied to a local before super.unbind, so the fields below are cleared through
    // that copy.
    super.unbind();

    target.phone = null;
    target.type = null;
    target.btn = null;

    // Detaching the listeners keeps the views from reaching the fragment after unbind.
    viewType.setOnClickListener(null);
    viewType = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
  }
}
