package com.lorveno.project.fragment.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

/**
 * Binds only the list view. unbind clears it after the base class cleans up, and a second unbind
 * throws.
 */
public class CalendarPlanFragment$$ViewBinder<T extends CalendarPlanFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CalendarPlanFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T fragment, Finder finder, Object source) {
      super(fragment, finder, source);

      fragment.mListView = finder.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();

      target.mListView = null;
    }
  }
}
