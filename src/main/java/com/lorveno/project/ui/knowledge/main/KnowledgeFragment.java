/*
 * Runs the knowledge search screen. Each edit of the search text schedules a search 200 ms later,
 * while pull-down refresh, pull-up load and the label picker search at once; all of them go
 * through the presenter with the current label filter and pages of 15. The presenter replies
 * through onSearchResult, which replaces the list for page 0 or appends otherwise and decides
 * whether more pages can load, and through onLabelsLoaded, which supplies the picker's choices.
 * The presenter must be set through setPresenter before initData, which subscribes it; onDestroy
 * cancels a pending search and unsubscribes. Tapping a row opens the details screen with that
 * entry.
 */
package com.lorveno.project.ui.knowledge.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.knowledge.details.KnowledgeDetailsActivity;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.basic.SettingItem;
import com.lorveno.project.widgets.commonrecyclerview.BaseRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.lorveno.project.widgets.rich.FontSpanHandler;
import com.lorveno.project.widgets.rich.HtmlSaxInterceptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：知识搜索
 */

public class KnowledgeFragment extends BaseFragment implements KnowledgeContract.View, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.knowledge_main_search)
    ClearEditText knowledgeMainSearch;
    @BindView(R.id.knowledge_main_type)
    SettingItem knowledgeMainType;
    @BindView(R.id.knowledge_main_list)
    PullRefreshRecyclerView mRecyclerView;

    KnowledgeAdapter adapter;
    KnowledgeContract.Presenter presenter;
    List<LabelBean> labels;

    /**
     * Label id sent with every search; 0 stands for the picker's first, all-labels entry.
     */
    private int labelFilterId = 0;


    /**
     * One runnable is reused, so a new keyword overwrites the one still waiting to run.
     */
    private SearchRunnable searchRunnable;
    private long lastSearchTime = 0;

    private void scheduleSearch(String key) {
        if (searchRunnable == null) searchRunnable = new SearchRunnable();
        searchRunnable.setKeyword(key);

        long currentTime = System.currentTimeMillis();
        // When the stored time is not later than now, the difference is zero or negative, so the
        // waiting search is removed. Typing a, b, c within 200 ms therefore runs one search for
        // abc, 200 ms after the last key.
        if (lastSearchTime - currentTime < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }
        getHandler().postDelayed(searchRunnable, 200);

        lastSearchTime = currentTime;
    }

    class SearchRunnable implements Runnable {
        String keyword = "";

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // Reads labelFilterId when it runs, so a filter chosen while a search waits applies to
            // it. Typed searches always start at page 0.
            presenter.search(keyword, labelFilterId, 0, 15);
        }
    }

    @Override
    protected void initViews() {
        adapter = new KnowledgeAdapter(getContext());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addDecoration(new DividerItemDecoration());
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addEmptyView(new EmptyView(getActivity(),
                R.mipmap.empty, R.string.null_search_data), Gravity.CENTER);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 0 for the current text and filter, so the result replaces
                // the list.
                presenter.search(knowledgeMainSearch.getText().toString(), labelFilterId, 0, 15);
            }

            @Override
            public void onLoadMore() {
                // The next zero-based page comes from the rows held; with 30 rows, 30 / 15 gives
                // page 2.
                presenter.search(knowledgeMainSearch.getText().toString(), labelFilterId, adapter.getData().size() / 15, 15);
            }
        });
    }

    @Override
    public void onSearchResult(int page, List<KnowledgeBean> list) {
        mRecyclerView.stopRefresh();
        // Page 0 replaces the rows. Any other page is appended to the adapter's own list, which
        // needs notifyDataSetChanged because the list changed behind the adapter.
        if (page == 0) {
            adapter.setData(list);
        } else {
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }

        // More data is assumed only when the list is non-empty, a multiple of 15, and the last
        // page returned items. With 37 items, for example, the last page came back short and
        // loading stops; an empty page after 30 items stops it too.
        mRecyclerView.setHasMoreData(adapter.getData().size() != 0 && adapter.getData().size() % 15 == 0
                && list != null && !list.isEmpty());
        mRecyclerView.setLoadMore(true);

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // The entry goes under the key the details fragment reads from its arguments, and the cast
        // requires it to be Serializable.
        bundle.putSerializable("KnowledgeBean", (Serializable) adapter.getData().get(position));
        loadActivity(KnowledgeDetailsActivity.class, bundle);
    }

    public void setKnowledgePresenter(KnowledgeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLabelsLoaded(List<LabelBean> labels) {
        // Until this arrives with at least one label, tapping the picker does nothing.
        this.labels = labels;
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.knowledge_main);
        // Subscribes only when a presenter has already been set.
        if (presenter != null) presenter.subscribe();
        knowledgeMainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {
                // Every change schedules a search, including clearing the field, which searches
                // with an empty keyword.
                scheduleSearch(c.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_main;
    }


    @OnClick(R.id.knowledge_main_type)
    void onChoiceType() {
        if (labels == null || labels.isEmpty()) return;
        List<String> items = new ArrayList<>();
        // Dialog entries are "all" followed by each label's name, so list position n maps to label
        // n - 1.
        items.add(getString(R.string.all));
        for (LabelBean bean : labels) {
            items.add(bean.getName());
        }

        DialogBuilder.getInstance().withItemList(getContext(), "请选择任务类型", items.toArray(new String[items.size()]),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        knowledgeMainType.setRightTv(items.get(position));
                        if (position == 0)
                            labelFilterId = 0;
                        else labelFilterId = (int) labels.get(position - 1).getId();

                        // A new filter restarts from page 0, so the result replaces the list.
                        presenter.search(knowledgeMainSearch.getText().toString(), labelFilterId, 0, 15);

                        // The dialog is closed through the same shared DialogBuilder instance that
                        // showed it.
                        DialogBuilder.getInstance().dismiss();

                    }
                }).show();


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A search still waiting or running would report to views that are already unbound.
        if (searchRunnable != null) getHandler().removeCallbacks(searchRunnable);
        // Pairs with the subscribe call in initData.
        if (presenter != null) presenter.unSubscribe();
    }

    @Override
    public void setPresenter(Object presenter) {
        setKnowledgePresenter((KnowledgeContract.Presenter) presenter);
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        // A runnable posted after the fragment has left its activity is dropped rather than run.
        if (getActivity() != null) getActivity().runOnUiThread(runnable);
    }

    private class KnowledgeAdapter extends CommonAdapter<KnowledgeBean> {


        public KnowledgeAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_knowledge_main_item;
        }

        @Override
        protected void convert(CommonViewHolder holder, KnowledgeBean object, int position) {
            // Title and content are rendered from HTML with font span handling; the keyword is
            // shown as plain text.
            holder.setText(
                    R.id.knowledge_main_item_title, HtmlSaxInterceptor.fromHtml(object.getTitle(), new FontSpanHandler()));
            holder.setText(R.id.knowledge_main_item_key, object.getKeyword());
            holder.setText(R.id.knowledge_main_item_content, HtmlSaxInterceptor.fromHtml(object.getContent(), new FontSpanHandler()));
        }
    }
}
