/*
 * Binds the knowledge fragment's search field, label picker and result list by id, and wires the
 * picker's clicks to onChoiceType. unbind clears the three fields and removes the click listener
 * from the picker view, which is kept in typeView for that purpose.
 */
package com.lorveno.project.ui.knowledge.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.basic.SettingItem;

public class KnowledgeFragment$$ViewBinder<T extends KnowledgeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new KnowledgeFragmentBinder<>(target, finder, source);
    }

    protected static class KnowledgeFragmentBinder<T extends KnowledgeFragment> extends FragmentUnbinder<T> {
        private View typeView;

        protected KnowledgeFragmentBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            target.knowledgeMainSearch = finder.findRequiredViewAsType(source, R.id.knowledge_main_search, "field 'knowledgeMainSearch'", ClearEditText.class);
            View view;
            // The picker view is fetched once and used both for the field and for the click
            // binding.
            view = finder.findRequiredView(source, R.id.knowledge_main_type, "field 'knowledgeMainType' and method 'onChoiceType'");
            target.knowledgeMainType = finder.castView(view, R.id.knowledge_main_type, "field 'knowledgeMainType'");
            typeView = view;
            // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
            // onChoiceType once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onChoiceType();
                }
            });
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.knowledge_main_list, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
        }

        @Override
        public void unbind() {
            KnowledgeFragment target = (KnowledgeFragment) this.target;

            super.unbind();

            target.knowledgeMainSearch = null;
            target.knowledgeMainType = null;
            target.mRecyclerView = null;

            // Removing the listener drops its reference to the target, so the view no longer holds
            // the fragment after unbinding.
            typeView.setOnClickListener(null);
            typeView = null;
        }
    }
}
