/*
 * Attaches the two label lists of the label screen to the fragment and clears them on unbind:
 * checkList for selected labels and nuList for the rest. The constructor lets the base binder run
 * first, then does required, typed lookups by id, so a missing view fails while binding.
 */
package com.lorveno.project.fragment.assistant.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.CustomListView;

public class AssistantLabelFragment$$ViewBinder<T extends com.lorveno.project.fragment.assistant.other.AssistantLabelFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.assistant.other.AssistantLabelFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.checkList = finder.findRequiredViewAsType(source, R.id.dialspeed_label_check_list, "field 'checkList'", CustomListView.class);
      target.nuList = finder.findRequiredViewAsType(source, R.id.dialspeed_label_nu_list, "field 'nuList'", CustomListView.class);
    }

    @Override
    public void unbind() {
      // Kept in a local so both fields can still be cleared after super.unbind() has finished.
      T target = this.target;
      super.unbind();
      target.checkList = null;
      target.nuList = null;
    }
  }
}
