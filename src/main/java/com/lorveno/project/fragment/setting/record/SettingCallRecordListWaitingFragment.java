/*
 * Lists call recordings waiting for upload and starts an upload on demand. getCallRecordList reads
 * every pending record from DBCalendar on an io thread, then hands the list to showRecords on the
 * main thread. showRecords replaces or extends the adapter list, sets pull-to-load, shows the
 * empty view when needed and recolours the upload button. initAll runs initView before initData,
 * so the loading spinner shows before the first query. Clicking upload asks CallManager to upload
 * and reloads the list when a five-second timer ends. Refresh and load-more both go through
 * getCallRecordList.
 */
package com.lorveno.project.fragment.setting.record;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.RecordUpload;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.record.CallManager;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.layout.RUIRelativeLayout;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音上传
 */
public class SettingCallRecordListWaitingFragment extends BaseFragment implements XListView.IXListViewListener {

    @BindView(R.id.call_record_hint)
    LinearLayout hintLayout;
    @BindView(R.id.lvContact)
    XListView contactsShareList;
    @BindView(R.id.mEmpty)
    RUIEmptyView mEmptyView;
    @BindView(R.id.bot_layout)
    RUIRelativeLayout botLayout;
    @BindView(R.id.upload_button)
    RUIRoundButton upTask;
    private CallRecordListAdapter adapter;
    /**
     * Held so onDestroy can cancel a pending reload. Each click replaces it with a new timer.
     */
    CountDownTimer countDownTimer;

    @SuppressLint("CheckResult")
    public void getCallRecordList(final int mPageIndex) {
        Flowable.create((FlowableOnSubscribe<List<RecordUpload>>) flowableEmitter -> {
            // The query runs on Schedulers.io(). A null result becomes an empty list, so
            // showRecords always receives a list.
            List<RecordUpload> mList = DBCalendar.getInstance().Query_Record(CIOApplication.getInstance());

            if (mList == null) {
                mList = new ArrayList<>();
            }

            // Exactly one list is emitted, then the stream completes.
            flowableEmitter.onNext(mList);
            flowableEmitter.onComplete();

        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    showRecords(list, mPageIndex);
                });
    }

    private void showRecords(List<RecordUpload> list, int mPageIndex) {
        mEmptyView.hide();
        contactsShareList.stopRefresh();
        contactsShareList.stopLoadMore();

        // Page 0 replaces the list; any other page appends the records not yet shown.
        int added = list.size();
        if (mPageIndex == 0)
            adapter.setListAndNotifyDataSetChanged(list);
        else {
            int shown = adapter.getList().size();
            // Worked example: with 50 rows shown and a query returning 73, added is 23 and rows 50
            // to 72 are appended. A result of 50 or fewer gives 0, and nothing is appended.
            added = Math.max(list.size() - shown, 0);
            if (added > 0)
                adapter.getList().addAll(list.subList(shown, list.size()));
            adapter.notifyDataSetChanged();
        }

        // More can be loaded only while the list size is a multiple of 50, for example 100 but not
        // 73, and a later page added records. An empty list (0) also counts as a multiple.
        if ((mPageIndex == 0 || added > 0) && adapter.getList().size() % 50 == 0)
            contactsShareList.setPullLoadEnable(true);
        else
            contactsShareList.setPullLoadEnable(false);

        // Hiding the list leaves the "no data" empty view as the only content.
        if (adapter.getCount() == 0) {
            contactsShareList.setVisibility(View.GONE);
            mEmptyView.show("暂无数据", "");
        }

        // The button state is set from the adapter count after the list has changed.
        updateUploadButton();
    }

    protected void initData() {
        // The adapter must exist before getCallRecordList and updateUploadButton, because both
        // read it.
        adapter = new CallRecordListAdapter(getContext());
        contactsShareList.setAdapter(adapter);

        // Pull-to-refresh stays off, and pull-to-load is turned on later only by showRecords.
        contactsShareList.setPullRefreshEnable(false);
        contactsShareList.setPullLoadEnable(false);
        contactsShareList.setXListViewListener(this);

        getCallRecordList(0);
        // Runs against the still-empty adapter, so the button starts disabled and gray until the
        // query result arrives.
        updateUploadButton();
    }

    @Override
    protected View createView() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_setting_call_record_list, null);
        ButterKnife.bind(this, v);
        return v;
    }

    protected void initView() {
        // The spinner stays until showRecords hides the empty view.
        mEmptyView.setLoadingShowing(true);
    }

    @OnClick(R.id.upload_button)
    public void onConfigClick(View view) {
        if (view.getId() == R.id.upload_button) {
            CallManager.getInstance().tryPollcallRecordUpload();
             // Runs for 5000 ms with 1000 ms ticks. Each tick keeps the button disabled. onFinish
             // reloads page 0, and updateUploadButton then re-enables the button if any records
             // remain.
             countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    upTask.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    getCallRecordList(0);
                }
            }.start();
        }
        // The base class also receives the click after the upload has been started.
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    private void setUploadButtonColor(int colorID) {
        ColorStateList csl = ContextCompat.getColorStateList(getContext(), colorID);
        RUIRoundButtonDrawable delDrawable = (RUIRoundButtonDrawable) upTask.getBackground();
        delDrawable.setBgData(csl);
        // A 3 dp radius, converted to pixels for the screen density.
        delDrawable.setCornerRadius(RUIDisplayHelper.dp2px(getContext(), 3));
        // A zero stroke width in the same colours, so no separate border shows.
        delDrawable.setStrokeData(0, csl);
        upTask.setBackground(delDrawable);
    }

    private void updateUploadButton() {
        int colorID;
        if (adapter.getCount() > 0) {
            upTask.setEnabled(true);
            colorID = R.color.blue;
        } else {
            upTask.setEnabled(false);
            colorID = R.color.gray_4;
        }
        setUploadButtonColor(colorID);
        upTask.setText("上传");
    }

    @Override
    public void onLoadMore() {
        // Derives the next page from the rows shown. For example, 50 rows gives 50 / 50 + 1 = 2.
        // Any non-zero page takes the append path in showRecords.
        getCallRecordList(adapter.getList().size() / 50 + 1);
    }

    @Override
    public void onRefresh() {
        getCallRecordList(0);
    }

    @Override
    protected void initAll() {
        initView();
        initData();

        // The hint appears only when the isUpRecord preference is set and Wi-Fi is not connected.
        // Nothing in this class hides it again.
        if (GlobalPreference.getInstance(CIOApplication.getInstance()).isUpRecord() && !com.lorveno.project.utils.NetworkUtil.isWifiConnected(CIOApplication.getInstance()))
            hintLayout.setVisibility(View.VISIBLE);
    }
}
