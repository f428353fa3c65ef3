/*
 * Attaches the task list view of the task screen to mListView with a required, typed lookup after
 * the base binder has run, and clears it on unbind.
 */
package com.lorveno.project.fragment.assistant.other;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AssistantTaskFragment$$ViewBinder<T extends com.lorveno.project.fragment.assistant.other.AssistantTaskFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.assistant.other.AssistantTaskFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mListView = finder.findRequiredViewAsType(source, R.id.dialspeed_task_list, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
      // Held in a local so the field can still be cleared after super.unbind() has finished.
      T target = this.target;
      super.unbind();
      target.mListView = null;
    }
  }
}
