/*
 * Binds the fragment's one ListView, a required view with id check_ranking_list, after the base
 * binding, and nulls it again on unbind.
 */
package com.lorveno.project.fragment.message.sms;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class MessageSmsFragment$$ViewBinder<T extends MessageSmsFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageSmsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mListView = finder.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
      // The target is kept in a local so its field can still be cleared after the base unbind has
      // run.
      T target = this.target;

      super.unbind();

      target.mListView = null;
    }
  }
}
