/*
 * Binds the knowledge main screen's search box, type selector and pull-to-refresh list into the
 * fragment, and routes clicks on the type selector to the fragment's onChoiceType. Only the type
 * view gets a listener, and the binding keeps its own reference to it so unbind can detach it
 * after the fragment's fields are nulled.
 */
package com.lorveno.project.fragment.other.knowledge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.basic.SettingItem;

public class KnowledgeMainFragment_ViewBinding extends BasicFragment_ViewBinding {
  private KnowledgeMainFragment target;

  private View typeView;

  public KnowledgeMainFragment_ViewBinding(final KnowledgeMainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.knowledgeMainSearch = Utils.findRequiredViewAsType(source, R.id.knowledge_main_search, "field 'knowledgeMainSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.knowledge_main_type, "field 'knowledgeMainType' and method 'onChoiceType'");
    target.knowledgeMainType = Utils.castView(view, R.id.knowledge_main_type, "field 'knowledgeMainType'", SettingItem.class);
    typeView = view;
    // onChoiceType takes no argument, so the clicked view is dropped; the debouncing base ignores
    // repeated taps until its re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoiceType();
      }
    });
    // The list id is refresh_recyclerView rather than a knowledge_main id, so the layout must
    // contain a PullRefreshRecyclerView under exactly that id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerView, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    KnowledgeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowledgeMainSearch = null;
    target.knowledgeMainType = null;
    target.mRecyclerView = null;

    typeView.setOnClickListener(null);
    typeView = null;

    super.unbind();
  }
}
