/*
 * Lists feedback records read from the local database in pages of ten, in a pull-to-refresh list.
 * Tapping one opens SettingFeedBackDetailsFragment with that record in its arguments. Each load
 * reads the database on an io thread and delivers the result on the main thread. Refresh resets
 * pageIndex to 0, load-more increments it, and a result for a page above the current pageIndex is
 * dropped. Page 0 replaces the adapter contents, later pages use the adapter's other setter, and
 * load-more stays enabled only after a full page of ten.
 */
package com.lorveno.project.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 反馈信息
 */

public class SettingFeedBackListFragment extends BasicFragment implements XListView.IXListViewListener {

    @BindView(R.id.basic_xlist) XListView   mXListView;
    /**
     * Zero-based index of the most recently requested page. It starts at 0, so the first load
     * reads the first page.
     */
    private                     int         pageIndex;
    private FeedBackAdapter feedBackAdapter;

    @Override
    protected void initData() {
        // Asks SocketUtils to update this data code before the first local read.
        SocketUtils.getInstance().updateSpecifiedData(1342177303);
        getFeedBackList(pageIndex);
    }

    /**
     * 获取反馈信息
     */
    public void getFeedBackList(final int page) {
        // Reads page page with a page size of 10, the same number setFeedBackData compares against
        // to decide whether more pages may exist.
        Flowable.create(new FlowableOnSubscribe<List<SystemReceiver>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SystemReceiver>> emitter) throws Exception {
                emitter.onNext(DBOther.getInstance().getSystemReceiverPage(2, page, 10));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SystemReceiver>>() {
                    @Override
                    public void accept(List<SystemReceiver> list) throws Exception {
                        // A reply for a page beyond the current one was overtaken by a refresh.
                        if (page > pageIndex) {
                            // For example, if load-more requested page 2 and a refresh then set
                            // pageIndex to 0, the page 2 reply arrives with 2 > 0 and is ignored.
                            return;
                        }
                        setFeedBackData(page, list);
                    }
                });
    }

    @Override
    protected void initView() {
        feedBackAdapter = new FeedBackAdapter(getContext());
        // Shown by the list when the adapter has no rows.
        mXListView.setEmptyView(getActivity(), R.mipmap.empty, R.string.no_record);
        mXListView.setPullRefreshEnable(true);
        // Load-more starts enabled. After each load, setFeedBackData sets it from the size of the
        // returned page.
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mXListView.setAdapter(feedBackAdapter);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingFeedBackListFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basic_xlist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page. The result is added through setFeedBackData's non-zero page
        // branch.
        pageIndex++;
        getFeedBackList(pageIndex);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 also makes any in-flight reply for a higher page stale.
        pageIndex = 0;
        getFeedBackList(pageIndex);
    }

    /**
     * Renders one row per record and opens the details screen when a row is tapped.
     */
    private class FeedBackAdapter extends CommonAdapter<SystemReceiver> {
        public FeedBackAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_setting_feedback_list_item;
        }

        @Override
        public void convert(ViewHolder holder, final SystemReceiver item, int position) {
            holder.setText(R.id.setting_feedback_list_item_time, DateUtil.getAHHDate(item.getServiceTime()));
            holder.setText(R.id.setting_feedback_list_item_see, "查看全文");
            holder.setTextColorRes(R.id.setting_feedback_list_item_see, R.color.background_title);
            holder.setText(R.id.setting_feedback_list_item_title, item.title);
            // The new badge is shown only when display is 1.
            holder.setVisible(R.id.setting_feedback_list_item_new, item.display == 1);
            // An empty content field means no reply yet, so the row shows the pending label and
            // colour. Any content shows the replied label and colour.
            holder.setText(R.id.setting_feedback_list_item_state, StringUtils.isEmpty(item.getContent()) ? "待回复" : "已回复");
            holder.setTextColorRes(R.id.setting_feedback_list_item_state, StringUtils.isEmpty(item.getContent()) ?
                    R.color.color_wait :
                    R.color.color_press);
            holder.setOnClickListener(R.id.setting_feedback_list_item, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The record is passed under EXTRA_BEAN, the key the details screen reads in
                    // initData.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(SettingFeedBackDetailsFragment.EXTRA_BEAN, item);
                    SettingFeedBackDetailsFragment fragment = new SettingFeedBackDetailsFragment();
                    fragment.setArguments(bundle);
                    startFragment(fragment);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setFeedBackData(int page, List<SystemReceiver> list) {
        // Both indicators are stopped on every result, whether it came from a refresh or a
        // load-more.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        // A null or empty result leaves the current rows unchanged, so a refresh that returns
        // nothing keeps the old list on screen.
        if (list != null && list.size() > 0) {
            if (page == 0) {
                feedBackAdapter.setListAndNotifyDataSetChanged(list);
            } else {
                feedBackAdapter.setListAndNotifyDataSetChangedAll(list);
            }
        }
        // A full page allows another load. For example, 10 rows keep load-more on, while 7 rows
        // turn it off.
        mXListView.setPullLoadEnable(list != null && list.size() >= 10);
    }
}
