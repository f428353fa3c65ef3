/*
 * Binds the list and the two buttons of a RadioPopWindow from its inflated layout into the popup's
 * fields, looked up by id, and clears them again on unbind. Binding must happen before the popup
 * touches those fields.
 */
package com.lorveno.project.ui.dialog;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class RadioPopWindow$$ViewBinder<T extends RadioPopWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RadioPopWindowBinding<>(target, finder, source);
  }

  protected static class RadioPopWindowBinding<T extends RadioPopWindow> implements Unbinder {
    protected T target;

    protected RadioPopWindowBinding(T target, Finder finder, Object source) {
      this.target = target;

      // A view that is missing or of the wrong type makes ButterKnife throw. The quoted field name
      // is used in that error message.
      target.radioPopList = finder.findRequiredViewAsType(source, R.id.radio_pop_list, "field 'radioPopList'", ListView.class);
      target.radioPopCancel = finder.findRequiredViewAsType(source, R.id.radio_pop_cancel, "field 'radioPopCancel'", GlobalThemeButton.class);
      target.radioPopOk = finder.findRequiredViewAsType(source, R.id.radio_pop_ok, "field 'radioPopOk'", GlobalThemeButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.radioPopList = null;
      target.radioPopCancel = null;
      target.radioPopOk = null;

      // Dropping the target lets this binding detect a repeated unbind.
      this.target = null;
    }
  }
}
