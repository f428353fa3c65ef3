/*
 * Binds the four state checkboxes of DialSpeedFilterFragment to their layout views and nulls them
 * again on unbind. The superclass constructor and unbind run first, so the parent's bindings are
 * set up and released before these fields.
 */
package com.lorveno.project.ui.dialspeed.filter;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class DialSpeedFilterFragment$$ViewBinder<T extends DialSpeedFilterFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DialSpeedFilterBinding<>(target, finder, source);
  }

  protected static class DialSpeedFilterBinding<T extends DialSpeedFilterFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected DialSpeedFilterBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup is required: if a view id is absent from the layout, the finder fails instead
      // of leaving the field null, and the quoted field name is used in that failure's message.
      target.assistantFilterState0 = finder.findRequiredViewAsType(source, R.id.assistant_filter_state_0, "field 'assistantFilterState0'", CheckBox.class);
      target.assistantFilterState4 = finder.findRequiredViewAsType(source, R.id.assistant_filter_state_4, "field 'assistantFilterState4'", CheckBox.class);
      target.assistantFilterState2 = finder.findRequiredViewAsType(source, R.id.assistant_filter_state_2, "field 'assistantFilterState2'", CheckBox.class);
      target.assistantFilterState5 = finder.findRequiredViewAsType(source, R.id.assistant_filter_state_5, "field 'assistantFilterState5'", CheckBox.class);
    }

    @Override public void unbind() {
      // The target is kept in a local before super.unbind() runs, so the four fields can still be
      // nulled after the base class has done its own release.
      T target = this.target;

      super.unbind();

      target.assistantFilterState0 = null;
      target.assistantFilterState4 = null;
      target.assistantFilterState2 = null;
      target.assistantFilterState5 = null;
    }
  }
}
