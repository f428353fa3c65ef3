/*
 * Shows contact search results as a pull-to-refresh list backed by ContactsSearchAdapter, with
 * pages fetched through DialSearchTask. setType hands the fragment, the search mode and the footer
 * listener on to the adapter. setSearchString trims a changed keyword, then either clears the list
 * when the keyword is empty or loads page 0. Pulling up requests the next page, numbered from the
 * current row count. Each result page either replaces or extends the adapter's rows, and decides
 * whether further loading stays enabled.
 */
package com.lorveno.project.fragment.contacts.searchn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import android.support.v7.widget.LinearLayoutManager;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SearchData;
import com.lorveno.project.logic.search.DialSearchTask;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.calvafen.frame.arch.RUIFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录综合搜索
 */
public class ContactsSearchNewItemView extends PullRefreshRecyclerView {

    private RUIFragment fragment;
    private ContactsSearchAdapter adapter;
    /**
     * Starts empty, so the first non-empty keyword always differs and triggers a search.
     */
    private String keyword = "";
    private int searchType = 0; //综合搜索或单项搜索状态值
    private DialSearchTask searchTask;

    public ContactsSearchNewItemView(Context context) {
        this(context, null);
    }

    public ContactsSearchNewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        searchTask = new DialSearchTask(context);
    }

    private void initView(Context context) {
        adapter = new ContactsSearchAdapter(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        setEmptyView(new EmptyView(context, R.drawable.ic_search_empty, R.string.common_empty_step1_no_search), Gravity.CENTER);

        setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
            // Pull-down does nothing; the rows change only through keyword changes and pull-up
            // paging.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page number is the loaded row count divided by 15, so 30 rows request page
                // 2. This holds while every earlier page returned exactly 15 rows, which is the
                // only case in which load-more stays enabled.
                searchPage(adapter.getItemCount() / 15);
            }
        });

    }

    @SuppressLint("CheckResult")
    private void searchPage(int page){
        searchTask.searchData(keyword, page, searchType ,
                new Observer<List<SearchData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SearchData> searchDatas) {
                        // The adapter gets the current keyword before its rows change, so
                        // highlighting matches the rows being shown.
                        adapter.setSearchString(keyword);
                        // Page 0 replaces the rows and later pages append, keeping earlier results
                        // in place.
                        if (page != 0) {
                            adapter.addListAndNotifyDataSetChanged(searchDatas);
                        } else {
                            adapter.setListAndNotifyDataSetChanged(searchDatas);
                        }

                        refreshFinish();
                        // A result size divisible by 15 counts as "more available". 15 keeps
                        // loading, 7 stops, and an empty page (0) stops as well.
                        boolean isMore = searchDatas.size() > 0 && searchDatas.size() % 15 == 0;
                        isMore(isMore);
                        setLoadMore(isMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and the refresh indicator is finished. The list and the
                        // load-more state are left as they were.
                        e.printStackTrace();
                        refreshFinish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setSearchString(String keyword) {
        if (!this.keyword.equals(keyword)){
            // The stored keyword is trimmed, so the comparison on the next call is made against
            // the trimmed form.
            this.keyword = keyword.trim();
            if (StringUtils.isEmpty(this.keyword)){
                //关键字为空，直接刷出空数据
                adapter.setListAndNotifyDataSetChanged(new ArrayList<>());
            }else {
                // Every new non-empty keyword restarts paging at page 0.
                searchPage(0);
            }
        }
    }

    public void setType(RUIFragment f, int type, onCurrentItem item){
        searchType = type;
        this.fragment =f;
        // The adapter needs the fragment for detail jumps and the listener for footer taps.
        adapter.setSearchType(fragment, type,item);
    }

    /**
     * Receives the source number of the row whose "more" footer was tapped.
     */
    public interface onCurrentItem{
        void onCurrent(int source);
    }

}
