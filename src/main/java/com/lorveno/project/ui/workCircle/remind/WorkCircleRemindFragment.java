/*
 * Shows remind items fetched by its presenter in a recycler view, and opens a detail screen when
 * an item's quoted sender line is tapped. initView asks the attached presenter, if there is one,
 * to fetch the list, then builds the adapter that showList later fills. When the fragment is
 * destroyed, the presenter is told to unsubscribe.
 */
package com.lorveno.project.ui.workCircle.remind;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.WorkCircleRemind;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.ui.workCircle.check.CircleCheckDetailsActivity;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.image.ImageLoader;

import java.util.List;

public class WorkCircleRemindFragment extends BaseFragment implements WorkCircleRemindContract.WorkCircleRemindView{

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private WorkCircleRemindContract.WorkCircleRemindPresenterContract presenter;
    /**
     * Created in initView, so showList depends on initView having run first.
     */
    WorkCircleRemindAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_recycler;
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.lattice_circle, true);
        // Without an attached presenter nothing is fetched and the list stays empty.
        if (presenter != null)
            presenter.getWorkCircleList(getContext());
        adapter = new WorkCircleRemindAdapter(getmActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(50));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    public void attachPresenter(WorkCircleRemindContract.WorkCircleRemindPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showList(List<WorkCircleRemind> list) {
        adapter.setData4(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told to unsubscribe when the fragment is destroyed; a missing presenter
        // is skipped.
        if (presenter != null)
            presenter.unSubscribe();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Accepts any object and casts it, so an object of another type throws ClassCastException.
        attachPresenter((WorkCircleRemindContract.WorkCircleRemindPresenterContract) presenter);
    }

    /**
     * Binds each remind item to one row: avatar, name, formatted time, a title, and an optional
     * quoted sender line that links to a detail screen.
     */
    public class WorkCircleRemindAdapter extends CommonAdapter<WorkCircleRemind>{

        public WorkCircleRemindAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_circle_remind;
        }

        @Override
        protected void convert(CommonViewHolder holder, final WorkCircleRemind item, final int position) {
            ImageView head = holder.getView(R.id.item_circle_remind_avatar);
            // The avatar URL is the configured head-image base with the item's avatar value
            // appended directly.
            ImageLoader.loadAvatar(context, GlobalConstants.getHeadUrl(WorkCircleRemindFragment.this.getContext()) + item.getAvatar(), head);
            holder.setText(R.id.item_circle_remind_name, item.getUserName());
            holder.setText(R.id.item_circle_remind_time, DateTimeUtils.formatMinuteFromString(item.getCtime()));
            TextView contentTV = holder.getView(R.id.item_circle_remind_title);
            // State 4 puts a colored "回复你:" label, rendered from HTML, before the content; for
            // example, state "4" with content "ok" shows the label followed by "ok". Any other
            // state shows the raw content.
            contentTV.setText(
                    StringUtil.toInt(item.getState()) == 4 ? Html.fromHtml("<font color=\"#25a9e0\">回复你:</font>" + item.getContent()) : item.getContent()
            );
            // Both branches set the quote line's visibility because rows are reused: a row that
            // showed a quote earlier must hide it again for an item without sender content.
            if (!StringUtil.isEmpty(item.getSenderContent())) {
                TextView descriptionTV = holder.getView(R.id.item_circle_remind_content);
                descriptionTV.setVisibility(View.VISIBLE);
                descriptionTV.setText(Html.fromHtml("<font color=\"#25a9e0\">" + item.getSenderName() + ":</font>" + item.getSenderContent()));
                descriptionTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The type picks the detail screen and the key the payload is stored
                        // under: types 1, 3 and 4 pass a SystemReceiver, type 2 passes a
                        // SubmitCheckingMissionsBean, and any other type does nothing on tap.
                        switch (item.getType()) {
                            case 1://工作报告
                                bundle.putSerializable("SystemReceiver", (SystemReceiver) item.getObject());
                                loadActivity(WorkReportDetailsActivity.class, bundle);
                                break;
                            case 2://格子圈
                                bundle.putSerializable("SubmitCheckingMissionsBean", (SubmitCheckingMissionsBean) item.getObject());
                                loadActivity(CircleCheckDetailsActivity.class, bundle);
                                break;
                            case 3://审批
                                bundle.putSerializable("SystemReceiver", (SystemReceiver) item.getObject());
                                loadActivity(AppRovalDetailsActivity.class, bundle);
                                break;
                            case 4://通知详情
                                bundle.putSerializable("SystemReceiver", (SystemReceiver) item.getObject());
                                loadActivity(SystemNoticeDetailsActivity.class, bundle);
                                break;
                        }
                    }
                });
            } else
                holder.setVisible(R.id.item_circle_remind_content, false);
        }
    }
}
