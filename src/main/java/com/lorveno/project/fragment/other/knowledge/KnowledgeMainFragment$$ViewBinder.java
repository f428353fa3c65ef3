/*
 * Binds the knowledge list fragment's search box, type selector and list view by id, after the
 * base binder has bound its own views. The type selector also gets a debouncing click listener
 * that calls onChoiceType. Its view is kept in a field of the unbinder so that unbind can remove
 * that listener later. All three lookups are required, so a missing id fails at bind time.
 */
package com.lorveno.project.fragment.other.knowledge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.basic.SettingItem;

public class KnowledgeMainFragment$$ViewBinder<T extends KnowledgeMainFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KnowledgeMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View knowledgeMainTypeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.knowledgeMainSearch = finder.findRequiredViewAsType(source, R.id.knowledge_main_search, "field 'knowledgeMainSearch'", ClearEditText.class);
      View view;
      // The description names both the field and the click method, so a failure message points at
      // both uses of this id.
      view = finder.findRequiredView(source, R.id.knowledge_main_type, "field 'knowledgeMainType' and method 'onChoiceType'");
      target.knowledgeMainType = (SettingItem) finder.castView(view, R.id.knowledge_main_type, "field 'knowledgeMainType'");
      knowledgeMainTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onChoiceType();
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.knowledge_main_list, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.knowledgeMainSearch = null;
      target.knowledgeMainType = null;
      target.mRecyclerView = null;

      // Removing the listener drops the reference from the view back to the fragment, and the
      // saved view is then cleared.
      knowledgeMainTypeView.setOnClickListener(null);
      knowledgeMainTypeView = null;
    }
  }
}
