/*
 * Lists knowledge entries from the local database and keeps that database synced with the server.
 * subscribe starts two paged server syncs, one for entries and one for type labels; each gathers
 * rows over all pages, stores them in one batch after the last page and then reloads the list. The
 * list is read from the database on an IO thread in pages of 15, filtered by search keyword and
 * type id, and shown on the main thread. Typing, pull-to-refresh, choosing a type and finished
 * syncs restart at page 0. Load-more appends the next page, and tapping a row opens the details
 * fragment.
 */
package com.lorveno.project.fragment.other.knowledge;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.analysis.KnowledgeAnalysis;
import com.lorveno.project.logic.bean.analysis.KnowledgeGroup;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.basic.SettingItem;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.MultiItemTypeAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识库列表
 */
public class KnowledgeMainFragment extends BasicFragment implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * 关键字
     */
    @BindView(R.id.knowledge_main_search)
    ClearEditText knowledgeMainSearch;

    /**
     * 任务类型
     */
    @BindView(R.id.knowledge_main_type)
    SettingItem knowledgeMainType;

    /**
     * 分类id
     */
    private int typeId = 0;

    /**
     * 知识信息
     */
    @BindView(R.id.knowledge_main_list)
    PullRefreshRecyclerView mRecyclerView;

    /**
     * Api 接口的数据
     */
    List<KnowledgeBean> knowledgeList;

    /**
     * 知识表更新时间
     */
    long knowledgeTime;

    /**
     * 标签更新时间
     */
    private long groupTime;

    /**
     * 类型标签
     */
    List<LabelBean> labels;

    /**
     * Holds the rows on screen; its data size also sets the next load-more page and whether more
     * rows are offered.
     */
    KnowledgeAdapter adapter;

    /**
     * Created once and reused, so each keystroke can cancel the same pending search through
     * removeCallbacks before posting it again.
     */
    private SearchRunnable searchRunnable;

    /**
     * Time of the previous keystroke in milliseconds, compared with the current time in
     * scheduleSearch.
     */
    private long lastSearchTime = 0;

    @Override
    protected void initData() {
        // Starts the entry and label syncs from page 1; if an earlier sync time is stored,
        // loadKnowledge also shows the cached rows at once.
        subscribe();
        // 添加搜索框监听
        knowledgeMainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change, including clearing the box, schedules a page-0 search with the
                // full current text.
                scheduleSearch(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView() {
        adapter = new KnowledgeAdapter(getContext());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addDecoration(new PullItemDecoration());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.null_search_data), Gravity.CENTER);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads page 0 with the current text and type, replacing the rows on
                // screen.
                queryKnowledgeData(knowledgeMainSearch.getText().toString(), typeId, 0, 15);
            }

            @Override
            public void onLoadMore() {
                // The next page index is the row count divided by the page size; with 30 rows
                // loaded this asks for page 2.
                queryKnowledgeData(knowledgeMainSearch.getText().toString(), typeId, adapter.getDatas().size() / 15, 15);
            }
        });
    }

    /**
     * 查询本地知识数据
     *
     * @param page 页码
     */
    public void queryKnowledgeData(final String keyword, final int typeId, final int page, final int pageSize) {
        // The database query runs on an IO thread and emits one list, which is handled on the main
        // thread because showKnowledgeData updates the views.
        Flowable.create(new FlowableOnSubscribe<List<KnowledgeBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<KnowledgeBean>> e) throws Exception {
                e.onNext(DBOther.getInstance().queryKnowledgeData(keyword, typeId, page, pageSize));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<KnowledgeBean>>() {
                    @Override
                    public void accept(List<KnowledgeBean> knowledgeBeen) throws Exception {
                        // page is passed through so that the result either replaces the list (page
                        // 0) or is appended to it.
                        showKnowledgeData(page, knowledgeBeen);
                    }
                });
    }


    /**
     * 绘制前台列表
     *
     * @param list 列表集合
     */
    public void showKnowledgeData(int page, List<KnowledgeBean> list) {
        // The refresh indicator stops for every result, whether it is a first page or a load-more.
        mRecyclerView.refreshFinish();
        if (page == 0) {
            // Page 0 replaces the adapter's rows; later pages are added to the existing list and
            // the whole list is redrawn.
            adapter.setData4(list);
        } else {
            adapter.getDatas().addAll(list);
            adapter.notifyDataSetChanged();
        }
        // More rows are offered only when the count is a non-zero multiple of 15 and the last
        // page brought rows. 30 rows enable load-more, while 37 or 0 do not, nor does an empty
        // page after 30.
        mRecyclerView.isMore(adapter.getDatas().size() != 0 && adapter.getDatas().size() % 15 == 0
                && list != null && !list.isEmpty());
        mRecyclerView.setLoadMore(true);
    }

    /**
     * 加载前台标签
     *
     * @param labelList 标签
     */
    public void showLabel(List<LabelBean> labelList) {
        // Replaces the list that onChoiceType reads; a null or empty list makes the type selector
        // do nothing.
        labels = labelList;

    }

    /**
     * 从服务器分页加载知识数据
     *
     * @param page 页码
     */
    private void loadKnowledge(final int page) {
        // Only the first page reads the stored sync time, so every later page of the same sync
        // sends the same knowledgeTime.
        if (page == 1) {
            knowledgeTime = DBOther.getInstance().queryKnowledgeTime(getContext());
            //第一次,提示圈一直转
            if (0L == knowledgeTime) {
                showLoadProgressBar(R.string.initialization);
            } else {
                // When an earlier sync is recorded, the cached rows are shown right away while the
                // server request runs.
                reloadData();
            }
        }
        // Rows gathered from every page of one sync collect here until the last page is stored.
        if (knowledgeList == null) {
            knowledgeList = new ArrayList<>();
        }
        BaseObserver<List<KnowledgeAnalysis>> observer = new BaseObserver<List<KnowledgeAnalysis>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<KnowledgeAnalysis>> data) {
                // A missing or empty response ends the sync without storing anything;
                // showInitError reports it only on a first sync.
                if (data == null || data.getData() == null || data.getData().size() <= 0) {
                    knowledgeList = null;
                    showInitError();
                    return;
                }
                for (final KnowledgeAnalysis analysis : data.getData()) {
                    // An element with a non-zero nowpage carries the paging state and ends the
                    // scan, and the elements before it are entries. For example, nowpage 1 of
                    // totalpage 3 requests page 2, page 2 requests page 3, and page 3 stores every
                    // gathered row.
                    if (analysis.getNowpage() != 0) {
                        if (analysis.getNowpage() < analysis.getTotalpage()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The next page is requested from the UI thread and keeps
                                    // appending to the same knowledgeList.
                                    loadKnowledge(analysis.getNowpage() + 1);
                                }
                            });
                            //递归加载知识
                        } else {
                            // 这是最后一页，保存数据
                            DBOther.getInstance().insertKnowledge(knowledgeList);
                            knowledgeList = null;
                            // Clearing the list lets a later sync start with a new one; reloadList
                            // then reads the stored rows back from the database.
                            reloadList();
                        }
                        break;
                    }
                    KnowledgeBean groupBean = new KnowledgeBean();
                    // Numeric fields arrive as strings and are converted with StringUtils; ctime
                    // becomes the service time and add_time becomes the creation time.
                    groupBean.setId(StringUtils.stringToInt(analysis.getId()));
                    groupBean.setServiceTime(StringUtils.stringToLong(analysis.getCtime()));
                    groupBean.setCTime(StringUtils.stringToLong(analysis.getAdd_time()));
                    groupBean.setStatus(StringUtils.stringToInt(analysis.getStatus()));
                    groupBean.setTitle(analysis.getTitle());
                    groupBean.setContent(analysis.getContent());
                    groupBean.setLid(analysis.getLid());
                    groupBean.setKeyword(analysis.getKeyword());
                    groupBean.setHeat(StringUtils.stringToInt(analysis.getNum()));
                    groupBean.setUserID(analysis.getUserId());
                    groupBean.setUserName(analysis.getUsername());
                    knowledgeList.add(groupBean);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                // These two codes end the sync silently, leaving knowledgeList and any loading
                // dialog as they are.
                if (code == 4022 || code == 50001) {
                    return;
                }
                knowledgeList = null;
                showInitError();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getKnowledgeData(getContext(), knowledgeTime, page, observer);
    }

    private void showInitError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a first sync, with no stored time, closes the loading dialog and reports
                // the failure; later syncs fail quietly because cached rows are already shown.
                if (0L == knowledgeTime) {
                    dismiss();
                    showMsg("初始化失败,请重试");
                }
            }
        });
    }


    private void reloadList() {
        // The reload is posted to the UI thread because it dismisses the dialog, reads the search
        // box and queries the list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        });
    }

    /**
     * Reads the type-7 labels, the same type the label sync stores, and shows page 0 of the
     * knowledge with the current keyword and type filter.
     */
    private void reloadData() {
        dismiss();
        showLabel(DBContacts.getInstance().queryClientLabelList(7));
        queryKnowledgeData(knowledgeMainSearch.getText().toString(), typeId, 0, 15);
    }

    /**
     * 根据html 文本格式化成正常格式
     *
     * @param htmlTextView 需要设置的控件
     * @param htmlContent  需要设置的文本内容
     */
    private void setHtmlText(TextView htmlTextView, String htmlContent) {
        // The link movement method makes links in the rendered HTML clickable inside the row.
        htmlTextView.setMovementMethod(LinkMovementMethod.getInstance());
        htmlTextView.setText(Html.fromHtml(htmlContent));
    }

    /**
     * 查询任务类型
     *
     * @param page 页码
     */
    private void loadLabels(final int page) {
        if (page == 1) {
            // Only page 1 reads the stored label sync time, and later pages reuse groupTime.
            groupTime = DBOther.getInstance().queryKnowledgeGroupTime(getContext());
        }
        // Labels collect in the same list that onChoiceType reads, until the last page is stored
        // and reloadData replaces it with the labels read from the database.
        if (labels == null) {
            labels = new ArrayList<>();
        }
        BaseObserver<List<KnowledgeGroup>> observer = new BaseObserver<List<KnowledgeGroup>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<KnowledgeGroup>> data) {
                if (data == null || data.getData() == null || data.getData().size() <= 0) {
                    showInitError();
                    return;
                }
                for (final KnowledgeGroup group : data.getData()) {
                    // Follows the same paging rule as loadKnowledge: the first element with a
                    // non-zero nowpage either requests the next page or, on the last page, stores
                    // the gathered labels as type 7.
                    if (group.getNowpage() != 0) {
                        if (group.getNowpage() < group.getTotalpage()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadLabels(group.getNowpage() + 1);
                                }
                            });
                            //递归加载标签
                        } else {
                            // 这是最后一页，保存数据
                            DBContacts.getInstance().insertLabel(labels, 7);
                            labels = null;
                            reloadList();
                        }
                        break;
                    }
                    LabelBean labelBean = new LabelBean();
                    labelBean.setId(StringUtils.stringToLong(group.getId()));
                    labelBean.setName(group.getName());
                    labelBean.setType(7);
                    labelBean.setServiceTime(StringUtils.stringToInt(group.getCtime()));
                    // Only labels with status 1 are kept; all others are left out of the stored
                    // list.
                    if (StringUtils.stringToInt(group.getStatus()) == 1) {
                        labels.add(labelBean);
                    }
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                // Every label error goes to showInitError, which reports only while no knowledge
                // sync time is stored.
                showInitError();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getKnowledgeGroup(getContext(), groupTime, page, observer);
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
        protected void convert(ViewHolder holder, KnowledgeBean bean, int position) {
            holder.setText(R.id.knowledge_main_item_title, bean.getTitle());
            holder.setText(R.id.knowledge_main_item_key, bean.getKeyword());
            TextView contentTv = holder.getView(R.id.knowledge_main_item_content);
            setHtmlText(contentTv, bean.getContent());
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(KnowledgeMainFragment.class));
    }

    @OnClick(R.id.knowledge_main_type)
    void onChoiceType() {
        if (labels == null || labels.isEmpty()) {
            return;
        }

        final List<String> names = new ArrayList<>();
        // The "all" entry sits at index 0, so each label appears one position later in the dialog.
        names.add(getString(R.string.all));
        for (LabelBean bean : labels) {
            names.add(bean.getName());
        }
        DialogTool.getInstance().showOneButtonDialog(getContext(), "请选择任务类型", names.toArray(new String[names.size()]), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                knowledgeMainType.setRightTv(names.get(position));
                if (position == 0) {
                    typeId = 0;
                } else {
                    // Position 2 picks labels.get(1) and filters by its id; position 0, the "all"
                    // entry, sets typeId to 0.
                    typeId = (int) labels.get(position - 1).getId();
                }
                // The new type applies at once, with page 0 and the current search text.
                queryKnowledgeData(knowledgeMainSearch.getText().toString(), typeId,0, 15);
                DialogTool.getInstance().disMiss();
            }
        }).show();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // position indexes the adapter's data, so this is the tapped row; it is passed under the
        // key that the details fragment reads.
        KnowledgeBean bean = adapter.getDatas().get(position);
        bundle.putSerializable("KnowledgeBean", (Serializable) bean);
        startFragmentWithArguments(new KnowledgeDetailsFragment(), bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_knowledge_main;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void subscribe() {
        loadKnowledge(1);
        loadLabels(1);
    }

    class SearchRunnable implements Runnable {

        String keyword = "";

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // typeId is read when the runnable fires, so the search uses the type selected at that
            // moment.
            queryKnowledgeData(keyword, typeId, 0, 15);
        }
    }

    /**
     * 安排搜索
     *
     * @param keyword 关键字
     */
    private void scheduleSearch(String keyword) {
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword(keyword);

        long current = System.currentTimeMillis();

        //间隔太小
        if (lastSearchTime - current < 200) {
            // lastSearchTime is not later than current under a normal clock, so the difference is
            // zero or less and the pending search is removed. Posting again then delays the query
            // until 200 ms after the latest keystroke.
            getHandler().removeCallbacks(searchRunnable);
        }
        getHandler().postDelayed(searchRunnable, 200);

        this.lastSearchTime = current;
    }


}
