/*
 * Attaches the four state check boxes of the filter screen to their fields on the fragment and
 * clears them again on unbind. bind hands the work to InnerUnbinder. Its constructor first lets
 * the base binder attach the inherited views, then looks up each box by id with a required, typed
 * lookup. A layout that lacks one of these ids therefore fails while binding rather than later
 * through a null field.
 */
package com.lorveno.project.fragment.assistant.other;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AssistantFilterFragment$$ViewBinder<T extends com.lorveno.project.fragment.assistant.other.AssistantFilterFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.assistant.other.AssistantFilterFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.assistantFilterState0 = finder.findRequiredViewAsType(source, R.id.assistant_filter_state_0, "field 'assistantFilterState0'", CheckBox.class);
      target.assistantFilterState4 = finder.findRequiredViewAsType(source, R.id.assistant_filter_state_4, "field 'assistantFilterState4'", CheckBox.class);
      target.assistantFilterState2 = finder.findRequiredViewAsType(source, R.id.assistant_filter_state_2, "field 'assistantFilterState2'", CheckBox.class);
      target.assistantFilterState5 = finder.findRequiredViewAsType(source, R.id.assistant_filter_state_5, "field 'assistantFilterState5'", CheckBox.class);
    }

    @Override
    public void unbind() {
      // The target is held in a local so the fields below can still be cleared once super.unbind()
      // has run its own teardown.
      T target = this.target;
      super.unbind();
      target.assistantFilterState0 = null;
      target.assistantFilterState4 = null;
      target.assistantFilterState2 = null;
      target.assistantFilterState5 = null;
    }
  }
}
