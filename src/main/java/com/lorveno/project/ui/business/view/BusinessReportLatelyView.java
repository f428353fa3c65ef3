/*
 * Shows a short list of recent items, a recent contact and system messages, read from
 * OtherDbManager.getHomeItems on an IO thread and rendered on the main thread. The list loads when
 * the view is built, each time its window becomes visible, and whenever the USERINFO table reports
 * a change while the view is attached. Each load rebuilds all rows, picks each row's look from the
 * item's runtime type, and tells the optional LatelyCallback whether any rows exist. Tapping a row
 * opens the recent-contacts or system-message screen.
 */
package com.lorveno.project.ui.business.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.ui.contacts.lately.ContactsLatelyActivity;
import com.lorveno.project.ui.systemmsg.SystemMainActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalTextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近：联系人，消息列表
 */

public class BusinessReportLatelyView extends LinearLayout implements ChangeObserver, BusinessReportView.ReportReceiver {

    /**
     * Kept for inflating rows and for starting activities from click handlers.
     */
    private Context context;
    @BindView(R.id.business_report_lately_main)
    LinearLayout businessReportLatelyMain;

    private LatelyCallback callback;

    public BusinessReportLatelyView(Context context) {
        this(context, null);
    }

    public BusinessReportLatelyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessReportLatelyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Starts the first load right away; its result arrives later on the main thread, after
        // initView has already bound businessReportLatelyMain.
        loadLatelyData();
    }

    // 获取最近数据
    private void loadLatelyData() {
        Flowable.create(new FlowableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Object>> e) throws Exception {
                List<Object> data = OtherDbManager.getInstance().getHomeItems();
                // A null result becomes an empty list, so refreshList can iterate it and reports
                // no data to the callback.
                if (data == null)
                    data = new ArrayList<>();
                // Emits a single list; each call to loadLatelyData subscribes a new Flowable, so
                // overlapping loads each rebuild the list when they finish.
                e.onNext(data);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        refreshList((List<Object>) o);
                    }
                });
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_business_report_lately_main, null);

        // Fills businessReportLatelyMain from the inflated tree through the generated binder,
        // which throws if that id is missing.
        ButterKnife.bind(this, view);

        addView(view);
    }

    private void refreshList(List<Object> data) {
        // 回调：是否有数据
        if (callback != null)
            callback.onEmptyStateChanged((data != null && data.size() > 0));

        // Old rows are cleared first, so a reload replaces the list instead of appending to it.
        businessReportLatelyMain.removeAllViews();
        for (Object item : data) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.activity_business_report_lately_item, null);

            ImageView headImg = (ImageView) itemView.findViewById(R.id.business_report_lately_item_avatar);
            GlobalTextView titleView = (GlobalTextView) itemView.findViewById(R.id.business_report_lately_item_name);
            ImageView redView =  (ImageView) itemView.findViewById(R.id.business_report_lately_item_dot);
            GlobalTextView timeView = (GlobalTextView) itemView.findViewById(R.id.business_report_lately_item_time);
            GlobalTextView contentView = (GlobalTextView) itemView.findViewById(R.id.business_report_lately_item_note);

            if (item instanceof UserInfoBean) {
                // 最近联系人
                UserInfoBean latelyContact = (UserInfoBean) item;

                headImg.setImageResource(R.mipmap.icon_lately_contact);
                titleView.setText("最近联系");

                String contentStr = latelyContact.getUserName();
                // The company is appended in parentheses only when present: user A with company B
                // shows as A(B), and with an empty company just A.
                String com = StringUtils.isEmpty(latelyContact.getVcard().getCompany()) ? "" : ("(" + latelyContact.getVcard().getCompany() + ")");
                contentStr += com;

                contentView.setText(contentStr);
                timeView.setText(DateTimeUtils.formatDateWithoutTime(latelyContact.getContactTime()));

                // Contact rows never show the unread dot.
                redView.setVisibility(GONE);

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ContactsLatelyActivity.class));
                    }
                });
            } else if (item instanceof SystemMessage) {

                // The separator goes above the message row, so a contact followed by one message
                // lays out as contact, line, message; a list holding only one message gets no
                // line.
                if (data.size() > 1) {
                    // 列表超出一条时加分割线
                    View vSeparate = new View(context);
                    vSeparate.setBackgroundColor(ContextCompat.getColor(context, R.color.background_main));
                    // Height 3 is in pixels, not dp.
                    vSeparate.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
                    businessReportLatelyMain.addView(vSeparate);
                }

                SystemMessage systemMessage = (SystemMessage) item;
                headImg.setImageResource(R.mipmap.icon_lately_message);
                titleView.setText("消息动态");
                contentView.setText(systemMessage.getContent());
                timeView.setText(DateTimeUtils.formatDateWithoutTime(systemMessage.getServiceTime()));
                // The dot is shown for any non-zero display flag.
                redView.setVisibility(systemMessage.getDisPlay() == 0 ? GONE : VISIBLE);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, SystemMainActivity.class));
                    }
                });
            } else if (item instanceof SystemReceiver) {

                if (data.size() > 1) {
                    // 列表超出一条时加分割线
                    View vSeparate = new View(context);
                    vSeparate.setBackgroundColor(ContextCompat.getColor(context, R.color.background_main));
                    vSeparate.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
                    businessReportLatelyMain.addView(vSeparate);
                }

                SystemReceiver systemReceiver = (SystemReceiver) item;
                headImg.setImageResource(R.mipmap.icon_lately_message);
                titleView.setText("消息动态");
                redView.setVisibility(systemReceiver.getDisplay() == 0 ? GONE : VISIBLE);
                timeView.setText(DateTimeUtils.formatDateWithoutTime(systemReceiver.getServiceTime()));

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, SystemMainActivity.class));
                    }
                });

                // The text depends on the module value: 7 formats the plan hint with the read
                // time, 5 lists the sender names, 6 gives sender names plus a bracketed title, 10
                // uses the bulletin string, and any other value shows the title as is.
                String content = "";
                if (systemReceiver.getModular() == 7) {
                    content = context.getString(R.string.hint_system_plan, systemReceiver.getReadTime());
                } else if (systemReceiver.getModular() == 5) {
                    content = ContactDbManager.getInstance().joinNames("", systemReceiver.sender);
                } else if (systemReceiver.getModular() == 6) {
                    // When the title is empty, the bracket holds the work-report name looked up by
                    // type, giving names followed by 【name】; otherwise the result is names
                    // followed by 【title】.
                    content = (StringUtils.isEmpty(systemReceiver.title) ? (ContactDbManager.getInstance().joinNames("", systemReceiver.sender) + "【" + GlobalParameter.getWorkReport.get(systemReceiver.type))
                            : (ContactDbManager.getInstance().joinNames("", systemReceiver.sender)) + "【" + systemReceiver.title) + "】";
                } else if (systemReceiver.getModular() == 10) {
                    content = getContext().getString(R.string.system_bulletin);
                } else {
                    content = systemReceiver.title;
                }
                contentView.setText(content);
            }

            // Every row is added here whatever its type; an item of some other type still adds an
            // inflated row with the layout's default content.
            businessReportLatelyMain.addView(itemView);
        }

    }

    @Override
    public void onChanged(String uri) {
        // Only an exact match on the USERINFO URI reloads; changes to other tables are ignored.
        if ("content://com.lorveno.project.db/USERINFO/".equals(uri)) {
            // 用户信息表更新
            loadLatelyData();
        }
    }

    // Registered while attached so that onChanged can trigger reloads.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        OtherDbManager.registerObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the base detach, so no change callback reaches this view once it is
        // detached.
        OtherDbManager.unregisterObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Other visibility values, INVISIBLE and GONE, do not reload.
        if (visibility == VISIBLE) {
            // 页面可见
            loadLatelyData();
        }
    }

    public void setBusinessReportLatelyCallback(LatelyCallback callback) {
        // Only refreshList calls made after this point report to the callback; a load that
        // finished earlier was not reported.
        this.callback = callback;
    }

    /**
     * Ignores report data; this view's rows come only from loadLatelyData.
     */
    @Override
    public void setReportData(Object data) {
    }

    /**
     * 最近动态回调
     */
    public interface LatelyCallback {
        /**
         * hasData is true when the loaded list has at least one item, and false for an empty or
         * null result.
         */
        void onEmptyStateChanged(boolean hasData);
    }
}
