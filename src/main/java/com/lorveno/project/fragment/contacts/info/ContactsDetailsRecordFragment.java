/*
 * Shows one contact's timeline of records in a sticky list grouped by day. onResume calls
 * getRecordData, which either posts a delayed network load for type 1 users or reads the local
 * calendar database on an IO thread for types 2 to 4. The network loaders turn each server entry
 * into a CalendarLabelBean, store the list in labelBeans and send an empty Message through
 * getHandler(). processMessage then runs refreshRecordList, which sorts newest first, rebuilds the
 * day sections and switches the empty view. Item clicks dispatch on each bean's mark to a detail
 * fragment or a web page.
 */
package com.lorveno.project.fragment.contacts.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.GlobalProfile;
import com.lorveno.project.fragment.calendar.CalendarPlanDetailsFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.ClientCalendarResult;
import com.lorveno.project.logic.bean.analysis.JKClientCalendar;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.ClientSectionItemView;
import com.google.gson.Gson;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.section.RUIDefaultStickySectionAdapter;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter.ViewHolder;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsDetailsRecordFragment extends BaseFragment {

    /**
     * Filled by the generated ViewBinder when createContentView calls ButterKnife.bind, and set
     * back to null when that binding is unbound.
     */
    @BindView(R.id.contacts_details_record_refresh)
    TextView tvRefresh;
    @BindView(R.id.contacts_details_record_select)
    TextView tvSelect;
    @BindView(R.id.contacts_details_record_empty)
    RUIEmptyView mEmptyView;

    private UserInfoBean userInfo;
    /**
     * Holds the network observers so that onDestroy can clear them, and clear disposes each one
     * still pending.
     */
    private CompositeDisposable disposables8 = new CompositeDisposable();
    /**
     * Category tag sent to getClientRecordsList. It starts at "1", the tag the selector lists
     * first, and is replaced by the tag of whichever sheet item is picked.
     */
    private String recordType = "1";        //客户时间轴查询类别
    /**
     * Result list shared by every load path. The Flowable in getRecordData writes it on an IO
     * thread and the network observers replace it. refreshRecordList reads and sorts it in place.
     * It is null until the first load that assigns it.
     */
    private List<CalendarLabelBean> labelBeans;
    @BindView(R.id.contacts_details_record_list)
    RUIStickySectionLayout mSectionLayout;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Built through createSectionAdapter, so a subclass can supply its own adapter; the click
     * callback in initData reaches it by this field.
     */
    protected RUIStickySectionAdapter<SectionHeader, SectionItem, ViewHolder> sectionAdapter;

    @Override
    protected void processMessage(Message msg) {
        super.processMessage(msg);
        refreshRecordList();
    }

    @Override
    protected void initAll() {
        initView();
        initData();

        mEmptyView.show(true);
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent; until ButterKnife.bind runs, every @BindView field is null.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contacts_details_record, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    private void initData() {
        // Without a serialized "UserInfoBean" argument, userInfo stays null, every loader returns
        // early and setSelectVisible leaves the selector unchanged.
        if (getArguments() != null) {
            userInfo = (UserInfoBean) getArguments().getSerializable("UserInfoBean");
        }

        // Must follow the argument read, because visibility depends on userInfo.
        setSelectVisible();

        sectionAdapter = createSectionAdapter();

        sectionAdapter.setCallback(new RUIStickySectionAdapter.Callback<SectionHeader, SectionItem>() {

            @Override
            public void loadMore(RUISection<SectionHeader, SectionItem> section, boolean isFailedLoadMore) {
            }

            @Override
            public boolean onItemLongClick(ViewHolder holder, int adapterIndex) {
                return true;
            }

            @Override
            public void onItemClick(ViewHolder vh, int position) {
                // Clicks are ignored when getItemIndex reports -2 for the position or
                // GlobalProfile.isJK is set. This means no JK record ever reaches openRecordItem.
                if (sectionAdapter.getItemIndex(position) != -2 && !GlobalProfile.isJK) {
                    //点击客户时间轴
                    openRecordItem(vh);
                }
            }
        });

        mSectionLayout.setAdapter(sectionAdapter, true);
    }

    protected RUIStickySectionAdapter<SectionHeader, SectionItem, ViewHolder> createSectionAdapter() {
        return new RecordSectionAdapter();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Overrides the default params so item views created without their own params fill the
        // list width and wrap their height.
        return new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
    }

    private void initView() {
        layoutManager = createLayoutManager();
        mSectionLayout.setLayoutManager(layoutManager);
    }

    /**
     * 加载客户时间轴列表
     */
    @SuppressLint("CheckResult")
    public void getRecordData() {
        // With no user there is nothing to query, so the list and empty view keep their current
        // state.
        if (userInfo == null) {
            return;
        }

        // For type 1, the remote load starts 200 ms later on the handler. GlobalProfile.isJK is
        // read when the runnable runs, not when it is posted.
        if (userInfo.type == 1) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (GlobalProfile.isJK) {
                        loadJkRecords();
                    } else {
                        loadClientRecords();
                    }
                }
            }, 200);
        } else {
            // 在IO线程读取本地记录，在主线程刷新列表
            Flowable.create((FlowableOnSubscribe<Integer>) emitter -> {
                switch (userInfo.type) {
                    case 2:
                        labelBeans = DBCalendar.getInstance().queryUserInfoCalendar(userInfo);
                        break;
                    case 3:
                    case 4:
                        labelBeans = DBCalendar.getInstance().query_Calender_Record(userInfo, false);
                        break;
                }
                emitter.onNext(userInfo.type);
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // Only a non-empty result reaches refreshRecordList. A null or empty
                            // one shows the "暂无数据" (no data) placeholder without calling setData,
                            // so the adapter keeps whatever sections it already had.
                            if (labelBeans != null && labelBeans.size() > 0) {
                                refreshRecordList();
                                mEmptyView.hide();
                            } else {
                                mEmptyView.show(R.mipmap.empty, "暂无数据");
                            }
                        }
                    });
        }
    }

    /**
     * 加载指定分类（全部、客户操作、普通记事、电话、拜访、QQ/微信、发送短信等）的客户时间轴列表
     * 默认的全部客户时间轴
     */
    private void loadClientRecords() {
        // Called both from getRecordData and from the category sheet, which skips the type check
        // and the 200 ms delay.
        if (userInfo == null) {
            return;
        }

        BaseObserver<List<ClientCalendarResult>> observer = new BaseObserver<List<ClientCalendarResult>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<ClientCalendarResult>> calendarResultBaseEntity) {
                // Only code 0 is handled. Any other code leaves labelBeans untouched and sends no
                // message, so the visible list does not change. Transport or server errors go to
                // onHandleError instead.
                if (calendarResultBaseEntity.getCode() == 0) {

                    List<ClientCalendarResult> clientCalendarResults = calendarResultBaseEntity.getData();
                    List<CalendarLabelBean> calendarLabelBeans = new ArrayList<>();
                    // When data is null or empty, labelBeans becomes an empty list and the message
                    // is still sent, so refreshRecordList clears the sections and shows the
                    // no-data view.
                    if (clientCalendarResults != null && clientCalendarResults.size() > 0) {

                        UserInfoBean activeUser = userInfo;

                        for (ClientCalendarResult calendarInfo : calendarResultBaseEntity.getData()) {
                            CalendarLabelBean labelBean = new CalendarLabelBean();
                            // Every bean first gets the common fields: time, author, this client
                            // as UserInfoBean and target, and user type 1. The mark switch below
                            // then fills the fields that differ by record kind.
                            labelBean.setBegin_time(StringUtils.stringToLong(calendarInfo.getCtime()));
                            labelBean.setUserName(calendarInfo.getUsername());
                            labelBean.setUserInfoBean(activeUser);
                            labelBean.setTarget_customer(activeUser.getId());
                            labelBean.setUserType(1);

                            // The parsed mark drives this switch and, later, the click dispatch in
                            // openRecordItem, so the two lists of cases must stay in step.
                            labelBean.setMark(StringUtils.stringToInt(calendarInfo.getMark()));

                            switch (labelBean.getMark()) {

                                case 4:
                                case 6:
                                case 7:
                                case 9:
                                case 21:
                                case 22:
                                case 23:
                                case 24:
                                    labelBean.setTitle(calendarInfo.getTips());
                                    labelBean.setOldValue(calendarInfo.getOldusername());
                                    labelBean.setNewValue(calendarInfo.getNewusername());
                                    break;
                                case 8:
                                case 16:
                                    labelBean.setTitle(calendarInfo.getTips());
                                    labelBean.setOldValue(calendarInfo.getOldtitle());
                                    labelBean.setNewValue(calendarInfo.getNewtitle());
                                    break;
                                // The bean built above is discarded by continue. Each MsgData
                                // entry becomes its own record carrying the parent's time, author
                                // and mark; a null msgdata adds nothing. These copies do not get
                                // the UserInfoBean or target_customer set on the parent.
                                case 5:
                                    // 每条变更单独生成一条记录
                                    if (calendarInfo.getMsgdata() != null) {
                                        for (ClientCalendarResult.MsgData msgData : calendarInfo.getMsgdata()) {
                                            CalendarLabelBean changeBean = new CalendarLabelBean();
                                            changeBean.setBegin_time(labelBean.getBegin_time());
                                            changeBean.setUserName(labelBean.getUserName());
                                            changeBean.setMark(labelBean.getMark());
                                            changeBean.setTitle(msgData.tips);
                                            changeBean.setOldValue(msgData.oldfield);
                                            changeBean.setNewValue(msgData.newfield);
                                            calendarLabelBeans.add(changeBean);
                                        }
                                    }
                                    continue;
                                // Same split as mark 5, except each title gets the "更新" prefix, so
                                // tips "电话" yields the title "更新电话".
                                case 10:
                                    if (calendarInfo.getMsgdata() != null) {
                                        for (ClientCalendarResult.MsgData msgData : calendarInfo.getMsgdata()) {
                                            CalendarLabelBean changeBean = new CalendarLabelBean();
                                            changeBean.setBegin_time(labelBean.getBegin_time());
                                            changeBean.setUserName(labelBean.getUserName());
                                            changeBean.setMark(labelBean.getMark());
                                            changeBean.setTitle("更新" + msgData.tips);
                                            changeBean.setOldValue(msgData.oldfield);
                                            changeBean.setNewValue(msgData.newfield);
                                            calendarLabelBeans.add(changeBean);
                                        }
                                    }
                                    continue;
                                case 11:
                                    labelBean.setTitle(calendarInfo.getTips());
                                    labelBean.setContent(calendarInfo.getContent());
                                    // For this mark, target_customer is overwritten with the
                                    // entry's mobile instead of the client id set above.
                                    labelBean.setTarget_customer(calendarInfo.getMobile());
                                    break;
                                case 12:
                                    labelBean.setTitle(calendarInfo.getTips());

                                    labelBean.setOutclockcontent(calendarInfo.getOutclockcontent());
                                    labelBean.setOutclockaddress(calendarInfo.getAddress());
                                    labelBean.setFile1(calendarInfo.getVoice1());
                                    labelBean.setFile2(calendarInfo.getVoice2());
                                    labelBean.setFile3(calendarInfo.getVoice3());
                                    // Joins the non-empty display file names with "|". For
                                    // example, names "a", empty and "c" give "a|c", and "a", "b"
                                    // and empty give "a|b|" with a trailing separator.
                                    StringBuilder builder = new StringBuilder();
                                    if (!StringUtils.isEmpty(calendarInfo.getDisplayfile1())) {
                                        builder.append(calendarInfo.getDisplayfile1()).append("|");
                                    }
                                    if (!StringUtils.isEmpty(calendarInfo.getDisplayfile2())) {
                                        builder.append(calendarInfo.getDisplayfile2()).append("|");
                                    }
                                    if (!StringUtils.isEmpty(calendarInfo.getDisplayfile3())) {
                                        builder.append(calendarInfo.getDisplayfile3());
                                    }
                                    if (!StringUtils.isEmpty(calendarInfo.getPic1())) {
                                        // Each non-empty pic is appended to the response object's
                                        // own picture list. That list is stored as JSON only when
                                        // it ends up non-empty.
                                        calendarInfo.getPicture().add(new SubmitImageBean("", calendarInfo.getPic1()));
                                    }
                                    if (!StringUtils.isEmpty(calendarInfo.getPic2())) {
                                        calendarInfo.getPicture().add(new SubmitImageBean("", calendarInfo.getPic2()));
                                    }
                                    if (!StringUtils.isEmpty(calendarInfo.getPic3())) {
                                        calendarInfo.getPicture().add(new SubmitImageBean("", calendarInfo.getPic3()));
                                    }
                                    if (calendarInfo.getPicture().size() > 0) {
                                        labelBean.picture = new Gson().toJson(calendarInfo.getPicture());
                                    }

                                    labelBean.setDisplayFile(builder.toString());
                                    break;

                                case 14:
                                    labelBean.id = calendarInfo.getId();
                                    labelBean.setUserId(calendarInfo.getUserId());
                                    // Times for this mark are re-parsed with stringToInt, and
                                    // stop_time comes from allctime.
                                    labelBean.setBegin_time(StringUtils.stringToInt(calendarInfo.getCtime()));
                                    labelBean.setStop_time(StringUtils.stringToInt(calendarInfo.getAllctime()));
                                    labelBean.setTitle(calendarInfo.getName());
                                    labelBean.content = calendarInfo.getContents();
                                    labelBean.task_tag = StringUtils.stringToInt(calendarInfo.getTaskTag());
                                    labelBean.setRecord(calendarInfo.getAddress());
                                    labelBean.setType(StringUtils.stringToInt(calendarInfo.getAtype()));
                                    // Here the picture list is serialized whenever it is non-null,
                                    // even if it is empty.
                                    if (calendarInfo.getPicture() != null) {
                                        labelBean.picture = new Gson().toJson(calendarInfo.getPicture());
                                    }
                                    labelBean.setComplete(StringUtils.stringToInt(calendarInfo.getState()));

                                    // Same "|" joining rule as the display files of mark 12.
                                    StringBuilder displayFile = new StringBuilder();
                                    if (!StringUtils.isEmpty(calendarInfo.getDisplayfile1())) {
                                        displayFile.append(calendarInfo.getDisplayfile1()).append("|");
                                    }
                                    if (!StringUtils.isEmpty(calendarInfo.getDisplayfile2())) {
                                        displayFile.append(calendarInfo.getDisplayfile2()).append("|");
                                    }
                                    if (!StringUtils.isEmpty(calendarInfo.getDisplayfile3())) {
                                        displayFile.append(calendarInfo.getDisplayfile3());
                                    }
                                    labelBean.setDisplayFile(displayFile.toString());
                                    labelBean.setFile1(calendarInfo.getFile1());
                                    labelBean.setFile2(calendarInfo.getFile2());
                                    labelBean.setFile3(calendarInfo.getFile3());
                                    break;

                                case 1:
                                case 3:
                                case 25:
                                    labelBean.setTitle(calendarInfo.getTips());
                                    break;
                                case 31:
                                    // The title is the "去电:" label followed by the client's mobile
                                    // phone, and the author is replaced by a fixed name string.
                                    labelBean.setTitle("去电:" + calendarInfo.getMobilePhone());
                                    labelBean.setUserName("企业微信");
                                    break;

                                case 15:
                                    labelBean.setTitle(calendarInfo.getTags_name());
                                    // The author becomes the follow user plus a fixed suffix, or
                                    // the fixed name alone when there is no follow user.
                                    if (!StringUtils.isEmpty(calendarInfo.getFollow_user())) {
                                        labelBean.setUserName(calendarInfo.getFollow_user() + "(企业微信)");
                                    } else {
                                        labelBean.setUserName("企业微信");
                                    }
                                    String value = calendarInfo.getBody();
                                    if (!StringUtils.isEmpty(value)) {
                                        // Only the exact spellings "<br>" and "<BR>" become
                                        // newlines, so "a<br>b" renders on two lines but "<Br>"
                                        // stays as text.
                                        value = value.replace("<br>", "\n").replace("<BR>", "\n");
                                        labelBean.setContent(value);
                                    }
                                    // task_tag from tags decides in openRecordItem whether this
                                    // record opens a web page (15) or the detail fragment.
                                    labelBean.setTask_tag(StringUtils.stringToInt(calendarInfo.getTags()));
                                    break;
                                case 13:
                                    labelBean.setTitle(calendarInfo.getTips());
                                    // primaryId and cshare set here are the userId and wxid that
                                    // openRecordItem puts into the web page query for mark 13.
                                    labelBean.setStop_time(DateUtil.Date_Conversion_10(StringUtils.stringToLong(calendarInfo.getAddtime())));
                                    labelBean.content = calendarInfo.getNum();
                                    labelBean.setPrimaryId(calendarInfo.getUserId());
                                    labelBean.setCshare(calendarInfo.getWxid());
                                    break;
                                case 26:
                                    labelBean.setTitle("客户收款");
                                    String msg = calendarInfo.getMsg();
                                    String date = calendarInfo.getDatetime();
                                    String money = calendarInfo.getMoney();
                                    String name = calendarInfo.getName();
                                    String remark = calendarInfo.getRemark();
                                    // Builds five labelled lines. Java string concatenation prints
                                    // any null field as "null", so a missing remark gives
                                    // "备注:null".
                                    msg = "产品信息:" + msg + "\n";
                                    msg += "成交日期:" + date + "\n";
                                    msg += "金额:" + money + "\n";
                                    msg += "员工名称:" + name + "\n";
                                    msg += "备注:" + remark;
                                    // pshare keeps the payment id that the edit page in
                                    // openRecordItem receives as "id=".
                                    labelBean.setPshare(calendarInfo.getId());
                                    labelBean.setContent(msg);
                                    labelBean.setUserId(calendarInfo.getUserId());
                                    break;
                                // Marks not listed are dropped from the timeline.
                                default:
                                    // 未知类别不显示
                                    continue;
                            }
                            calendarLabelBeans.add(labelBean);
                        }
                    }
                    // Replaces the whole shared list rather than appending, so each load shows
                    // only its own results.
                    labelBeans = calendarLabelBeans;

                    // Hands off to processMessage, which rebuilds the list.
                    getHandler().sendMessage(new Message());
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                showMsg(msg);
            }
        };
        // In JK mode, the same observer goes to getJKClientCalendar through a raw cast, and
        // recordType is ignored; only the other branch sends the category.
        if (GlobalProfile.isJK) {
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getJKClientCalendar(getContext(), userInfo.getMobilePhone(), (BaseObserver) observer);
        } else {
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getClientRecordsList(getContext(), userInfo.getId(), recordType, observer);
        }
        // Added after the request starts so that onDestroy can dispose it if the response is still
        // pending.
        disposables8.add(observer);
    }

    /**
     * Maps every JK entry to a mark 14 record. Unlike loadClientRecords, a non-zero code or null
     * data still sends the message, which re-renders the previous labelBeans.
     */
    private void loadJkRecords() {
        if (userInfo == null) {
            return;
        }

        BaseObserver<List<JKClientCalendar>> observer = new BaseObserver<List<JKClientCalendar>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<JKClientCalendar>> calendarResultBaseEntity) {
                if (calendarResultBaseEntity.getCode() == 0 && calendarResultBaseEntity.getData() != null) {
                    List<CalendarLabelBean> calendarLabelBeans = new ArrayList<>();
                    UserInfoBean activeUser = userInfo;

                    for (JKClientCalendar calendarInfo : calendarResultBaseEntity.getData()) {
                        CalendarLabelBean labelBean = new CalendarLabelBean();
                        // An empty begintime gives time 0, which sorts last under the newest-first
                        // comparator.
                        labelBean.setBegin_time(StringUtils.isEmpty(calendarInfo.getBegintime()) ? 0L : DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(calendarInfo.getBegintime())));
                        labelBean.setUserName(calendarInfo.getUsername());
                        labelBean.setUserInfoBean(activeUser);
                        labelBean.setTarget_customer(activeUser.getId());
                        labelBean.setUserType(1);

                        labelBean.setMark(14);
                        labelBean.setBegin_time(labelBean.getBegin_time());
                        // The stop time is the start plus the parsed chattime; for example, start
                        // 1000 and chattime "60" give 1060.
                        labelBean.setStop_time(labelBean.getBegin_time() + StringUtils.stringToInt(calendarInfo.getChattime()));

                        // The task_tag is copied as well, but JK records are never opened, because
                        // the click guard in initData skips them.
                        labelBean.task_tag = calendarInfo.getTask_tag();
                        labelBean.setRecord(calendarInfo.getRecord());
                        calendarLabelBeans.add(labelBean);
                    }
                    labelBeans = calendarLabelBeans;

                    getHandler().sendMessage(new Message());
                } else {
                    getHandler().sendMessage(new Message());
                }

            }

            @Override
            public void onHandleError(int code, String msg) {
                showMsg(msg);
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getJKClientCalendar(getContext(), userInfo.getMobilePhone(), observer);

        disposables8.add(observer);
    }

    /**
     * 加载完毕后，更新UI显示
     */
    private void refreshRecordList() {
        dismiss();

        if (labelBeans != null) {
            // Sorting in place is required because buildSections opens a new section only when the
            // day title changes. Unsorted input would repeat day headers. A null labelBeans leaves
            // the adapter as it was.
            Collections.sort(labelBeans, new ComparatorValues());//按时间降序排序
            sectionAdapter.setData(buildSections(labelBeans));
        }

        if (labelBeans != null && labelBeans.size() > 0) {
            mEmptyView.hide();
        } else {
            mEmptyView.show(R.mipmap.empty, "暂无数据");
        }

    }

    private ArrayList<RUISection<SectionHeader, SectionItem>> buildSections(List<CalendarLabelBean> calendars) {
        // Makes one linear pass in which each run of consecutive beans with the same day title
        // becomes one section. For example, times on days A, A and B give [A: 2 items] and [B: 1
        // item]; empty input gives no sections.
        ArrayList<RUISection<SectionHeader, SectionItem>> sections = new ArrayList<>();

        String sectionTitle = "";//当前分组的日期标题
        SectionHeader header = null;
        List<SectionItem> items = null;
        for (CalendarLabelBean item : calendars) {
            if (!sectionTitle.equals(DateUtil.parseStringByTimeMilles3(item.getBegin_time()))) {
                if (header != null) {
                    //把上一组的header和item加入到section中
                    sections.add(new RUISection<>(header, items, false));
                }
                // Starts a new group whose first item is the current bean; the previous group was
                // flushed just above.
                sectionTitle = DateUtil.parseStringByTimeMilles3(item.getBegin_time());
                header = new SectionHeader(sectionTitle);
                items = new ArrayList<>();
                items.add(new SectionItem(item.getTitle(), item));
            } else {
                if (items != null) {
                    items.add(new SectionItem(item.getTitle(), item));
                }
            }

        }
        // The loop flushes a group only when the next day begins, so the last group is added here.
        if (header != null) {
            //把最后一组数据加入section
            sections.add(new RUISection<>(header, items, false));
        }

        return sections;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables8 != null) {
            disposables8.clear();
        }
    }

    @OnClick({R.id.contacts_details_record_refresh, R.id.contacts_details_record_select})
    void onRefreshClick(View view) {
        switch (view.getId()) {
            case R.id.contacts_details_record_refresh:
                //刷新时间轴
                getRecordData();
                // Runs before any result arrives, because both load paths finish later on the main
                // thread; the finished load then hides or replaces this state.
                mEmptyView.show(true);
                break;
            case R.id.contacts_details_record_select:
                //选择时间轴类别
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem("全部", "1");
                builder.addItem("客户操作", "14");
                builder.addItem("普通记事", "2");
                builder.addItem("电话", "3");
                builder.addItem("拜访", "4");
                builder.addItem("QQ/微信", "5");
                builder.addItem("发送短信", "6");
                builder.addItem("计划", "7");
                builder.addItem("附件", "8");
                builder.addItem("图片", "9");
                builder.addItem("录音", "10");
                builder.addItem("客户阶段", "11");
                builder.addItem("微信聊天", "12");
                builder.addItem("企业微信", "13");
                builder.addItem("客户收款", "15");
                // A pick updates the label and recordType, then reloads the remote list directly
                // without the delay or type check of getRecordData.
                builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    if (tvSelect != null) {
                        tvSelect.setText(((TextView) itemView).getText());
                    }
                    recordType = tag;
                    loadClientRecords();
                }).build().show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the list is refreshed after returning from a detail screen.
        super.onResume();
        getRecordData();
    }

    public void setSelectVisible() {
        // JK mode always hides the selector. Type 1 shows it, and types 2 to 4 hide it. Any other
        // type, or a missing view or user, leaves the layout's own visibility.
        if (userInfo != null && tvSelect != null) {
            if (GlobalProfile.isJK) {
                tvSelect.setVisibility(View.GONE);
                return;
            }
            switch (userInfo.getType()) {
                case 1:
                    tvSelect.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                case 4:
                    tvSelect.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public final class ComparatorValues implements Comparator<CalendarLabelBean> {
        @Override
        public int compare(CalendarLabelBean arg0, CalendarLabelBean arg1) {
            // Newest first: arguments are swapped into Long.compare, so times 200 and 100 order
            // 200 first, with no subtraction to overflow.
            return Long.compare(arg1.getBegin_time(), arg0.getBegin_time());
        }
    }

    /**
     * Only item rows built as ClientSectionItemView carry a bean, so other rows do nothing. The
     * bean's mark picks the target, and marks not listed below do nothing.
     */
    private void openRecordItem(ViewHolder vh) {
        View view = vh.itemView;
        if (view instanceof ClientSectionItemView) {
            CalendarLabelBean labelBean = ((ClientSectionItemView) view).getCalendarLabelBean();

            BasicFragment fragment;
            Bundle mFragmentData = new Bundle();
            switch (labelBean.getMark()) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 16:
                case 21:
                case 22:
                case 23:
                case 24:
                    // These marks all open the AI details fragment with the whole bean serialized
                    // in its arguments.
                    mFragmentData.putSerializable("CalendarLabelBean", labelBean);
                    fragment = new ContactsUserInfoAIDetailsFragment();
                    startFragmentWithArguments(fragment, mFragmentData);
                    break;
                case 15:
                    // task_tag 15 opens a web page for this client. Other tags fall back to the
                    // details fragment.
                    if (labelBean.getTask_tag() == 15) {
                        Intent intent = YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "L"), labelBean.getTitle(), 0, "clientId=" + userInfo.getId(), 1);
                        startActivity(intent);
                    } else {
                        mFragmentData.putSerializable("CalendarLabelBean", labelBean);
                        fragment = new ContactsUserInfoAIDetailsFragment();
                        startFragmentWithArguments(fragment, mFragmentData);
                    }
                    break;
                case 14:
                    // task_tag 1 first stores the bean in the local calendar table and then opens
                    // the plan details by its id. EXTRA_UP_DATA is true only when the record's
                    // author matches the stored post id.
                    if (labelBean.task_tag == 1) {
                        mFragmentData.putString("SysId", labelBean.getId());
                        DBCalendar.getInstance().insert_CalendarLabelBean(labelBean);
                        mFragmentData.putBoolean("EXTRA_UP_DATA", labelBean.getUserId().equals(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()));
                        fragment = new CalendarPlanDetailsFragment();
                        startFragmentWithArguments(fragment, mFragmentData);
                    } else if (labelBean.task_tag == 36) {
                        mFragmentData.putSerializable("CalendarLabelBean", labelBean);
                        fragment = new ContactsUserInfoAIDetailsFragment();
                        startFragmentWithArguments(fragment, mFragmentData);
                    } else {
                        // Before the generic jump, an empty target_customer is filled with the
                        // client's vcard name.
                        if (StringUtils.isEmpty(labelBean.target_customer)) {
                            labelBean.target_customer = userInfo.getVcard().getName();
                        }
                        FragmentJumpUtil.jumpCalendarDetailFragment(this, labelBean, labelBean.getUserId().equals(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()));
                    }
                    break;
                case 26:
                    // Editing is allowed if the stored post id matches the client's chat id or the
                    // record's author. It is also allowed for a client admin with a non-empty
                    // company jurisdiction whose post id appears in the contacts jurisdiction.
                    // Otherwise the click does nothing.
                    boolean canEdit = GlobalPreference.getInstance(getContext()).getPostID().equals(this.userInfo.getChatID()) || GlobalPreference.getInstance(getContext()).getPostID().equals(labelBean.getUserId())
                            || (GlobalPreference.getInstance(getContext()).getIsClientAdmin() && !StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCompanyJurisdiction())
                            && DBContacts.getInstance().getJurisdiction(getContext()).contains(GlobalPreference.getInstance(getContext()).getPostID()));
                    if (canEdit) {
                        Intent intent = YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "M"), "编辑收款", 0, "id=" + labelBean.getPshare(), 1);
                        startActivity(intent);
                    }
                    break;
                case 13:
                    // Opens a web page whose query carries the wxid and userId copied into cshare
                    // and primaryId during mapping.
                    Intent intent = YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "J"), labelBean.getTitle(), 0, "wxid=" + labelBean.getCshare() + "&userId=" + labelBean.getPrimaryId(), 1);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds CDRSectionHeaderView headers and ClientSectionItemView items; openRecordItem depends
     * on that item class to find the clicked bean.
     */
    private class RecordSectionAdapter extends RUIDefaultStickySectionAdapter<SectionHeader, SectionItem> {
        @NonNull
        @Override
        protected ViewHolder onCreateHeader(@NonNull ViewGroup parent) {
            return new ViewHolder(new CDRSectionHeaderView(parent.getContext()));
        }

        @Override
        protected void onBindHeader(ViewHolder holder, int position, RUISection<SectionHeader, SectionItem> section) {
            CDRSectionHeaderView view = (CDRSectionHeaderView) holder.itemView;
            view.render(section.getHeader(), section.isFold());
        }

        @NonNull
        @Override
        protected ViewHolder onCreateItem(@NonNull ViewGroup parent) {
            return new ViewHolder(new ClientSectionItemView(parent.getContext()));
        }

        @Override
        protected void onBindItem(ViewHolder holder, int position, RUISection<SectionHeader, SectionItem> section, int relativePosInSection) {

            ClientSectionItemView view = (ClientSectionItemView) holder.itemView;
            // The item receives its position and the section's item count along with its data.
            view.render(section.getItemAt(relativePosInSection), relativePosInSection, section.getItemCount());
        }

    }

    /**
     * A section header row showing the day title, held at a fixed 35 dp height.
     */
    private class CDRSectionHeaderView extends LinearLayout {

        private TextView titleView;
        private int headerHeight;

        public CDRSectionHeaderView(Context context) {
            this(context, null);
        }

        public CDRSectionHeaderView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            // Converted once, at construction, from dp to pixels for the current display.
            headerHeight = RUIDisplayHelper.dp2px(getContext(), 35);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);

            int padding = RUIDisplayHelper.dp2px(context, 24);

            titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_3));

            titleView.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_1));
            titleView.setPadding(padding, 0, padding, 0);
            // Zero width with weight 1 makes the title take all the row's remaining width.
            addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The EXACTLY spec replaces whatever height the parent offers, so every header is
            // exactly headerHeight tall.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }

        public void render(SectionHeader header, boolean isFold) {
            titleView.setText(header.getText());
        }
    }
}
