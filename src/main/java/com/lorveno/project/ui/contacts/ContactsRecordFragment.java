/*
 * Shows one contact's activity records as a list sorted newest first, and opens a detail screen
 * when a row is tapped. On each resume, loadLabels picks a source by userInfo.type: it reads local
 * calendar labels on an IO thread or, for type 1 with a network connection, requests remote
 * records and merges them into the local labels. Every path ends in sortAndRefresh, which sorts
 * the shared labelList and hands it to the adapter. setUserInfo must be called before the fragment
 * resumes; otherwise nothing is loaded.
 */
package com.lorveno.project.ui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.CalendarLabelResult;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.adapter.ClientRecordAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.calendardetail.CalendarDetailsActivity;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoFragment;
import com.lorveno.project.ui.contacts.record.ContactsUserInfoRecordDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 类描述：联系人（客户）记录列表
 */
public class ContactsRecordFragment extends BaseFragment {

    /**
     * Contact whose records are shown; loadLabels, the remote merge and the click handler all read
     * it, and a null value makes loadLabels emit only a trailing 0.
     */
    private UserInfoBean userInfo;

    private ListView recordListView;
    private ClientRecordAdapter adapter;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Shared list of records: the local loader replaces it, the remote callback rebuilds it,
     * sortAndRefresh sorts it in place, and the click listener indexes it by row position.
     */
    private List<CalendarLabelBean> labelList;

    /**
     * 记录界面listview的子项点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Reads labelList at the tapped position, so it relies on the adapter rows being in the
        // same order as labelList after sortAndRefresh.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Bundle bundle;
            // A record with a non-zero userType opens the calendar detail screen. A userType of 0,
            // which remote change-log records built from an id keep by default, opens the contact
            // record detail screen.
            if (labelList.get(position).userType != 0) {
                bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putSerializable("bean", labelList.get(position));
                loadActivity(CalendarDetailsActivity.class, bundle);
            } else {
                bundle = new Bundle();
                // Fills in the customer name on the list's own bean before passing it on, so the
                // change stays in labelList for later taps.
                if (StringUtil.isEmpty(labelList.get(position).target_customer)) {
                    labelList.get(position).target_customer = userInfo.getVcard().getName();
                }
                bundle.putSerializable("CalendarLabelBean", labelList.get(position));
                loadActivity(ContactsUserInfoRecordDetailsActivity.class, bundle);
            }
        }
    };

    private ContactsUserInfoFragment infoFragment;

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;

    }

    public void setInfoFragment(ContactsUserInfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    /**
     * Orders records by begin_time descending. For example, records with begin_time 200 and 100
     * compare as -1, so 200 sorts first. As a raw Comparator it casts both arguments, so the list
     * may hold only CalendarLabelBean.
     */
    public static final class BeginTimeComparator implements Comparator {
        public int compareByBeginTime(CalendarLabelBean lhs, CalendarLabelBean rhs) {
            // -1 - less than, 1 - greater than, 0 - equal, all inversed for descending
            return lhs.begin_time > rhs.begin_time ? -1
                    : (lhs.begin_time < rhs.begin_time ? 1 : 0);
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Any other element type throws ClassCastException here.
            return compareByBeginTime((CalendarLabelBean) o1, (CalendarLabelBean) o2);
        }
    }

    @Override
    protected void initView() {
        // Runs before initData, which depends on recordListView being found here.
        recordListView = (ListView) findView(R.id.userinfo_record_listview);
    }

    @Override
    protected void initData() {
        setTitleVisible(false);
        // android.R.id.empty is shown in place of the list while the adapter has no rows.
        recordListView.setEmptyView(findView(android.R.id.empty));
        recordListView.setOnItemClickListener(itemClickListener);
        // The adapter is created once here; onResume attaches it and sortAndRefresh feeds it data.
        adapter = new ClientRecordAdapter(getActivity());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_userinfo_record;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the load before attaching the adapter; results arrive asynchronously on the main
        // thread, so sortAndRefresh may run later than setAdapter.
        loadLabels();
        recordListView.setOnItemClickListener(itemClickListener);
        recordListView.setAdapter(adapter);
    }

    public void loadLabels() {
        // Items emitted are either a one-element list wrapping a List<CalendarLabelBean>, or an
        // Integer. The subscriber tells them apart with instanceof, so a label list has to be
        // wrapped to keep it from being handled as a status code.
        Flowable.create(new FlowableOnSubscribe<Object>() {

            @Override
            public void subscribe(FlowableEmitter<Object> e) throws Exception {
                if (userInfo != null) {
                    // Type 2 uses the user label query, and types 3 and 4 use the contact label
                    // query without the boolean flag. Any other type emits no list, only the type
                    // and a 0, so the existing labelList is sorted again.
                    switch (userInfo.type) {
                        case 2:
                            e.onNext(Collections.singletonList(CalendarLabelManager.getInstance().getLabelsForUser(userInfo)));
                            break;
                        case 3:
                            e.onNext(Collections.singletonList(CalendarLabelManager.getInstance().getLabelsForContact(userInfo, false)));
                            break;
                        case 4:
                            e.onNext(Collections.singletonList(CalendarLabelManager.getInstance().getLabelsForContact(userInfo, false)));
                            break;
                        case 1:
                            // When online, only the HTTP request starts here, and its callback
                            // fills labelList later. Offline, the local contact labels are emitted
                            // and followed by 0 to trigger a refresh.
                            if (NetworkUtil.isNetworkConnected(getmActivity())) {
                                loadRemoteRecords();
                            } else {
                                e.onNext(Collections.singletonList(CalendarLabelManager.getInstance().getLabelsForContact(userInfo, false)));
                                e.onNext(0);
                            }
                            break;
                    }
                    // After the switch, the type itself is emitted. For type 1 the subscriber
                    // ignores it, and for other types it causes a second sortAndRefresh.
                    e.onNext(userInfo.type);
                }

                // A final 0 is always emitted, even when userInfo is null, so every call ends with
                // one sortAndRefresh on whatever labelList holds.
                e.onNext(0);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof List) {
                            // Unwraps the singleton list; the inner list becomes the new
                            // labelList, replacing the previous object.
                            labelList = (List<CalendarLabelBean>) ((List) o).get(0);
                            sortAndRefresh();
                            return;
                        }
                        handleLabelsLoaded((Integer) o);
                    }

                    public void handleLabelsLoaded(Integer integer) throws Exception {
                        // remote records refresh the list themselves once loaded
                        if (integer != 1) {
                            sortAndRefresh();
                        }
                    }
                });
    }


    /**
     * Resolves a label key string to display names through ContactDbManager and joins them with
     * commas. If the lookup returns null or nothing, the result is an empty string. For names A
     * and B, the loop builds "A,B," and the last character is then cut, giving "A,B".
     */
    private String buildLabelNames(String old) {
        String names = "";
        ArrayList<LabelBean> labels = (ArrayList<LabelBean>) ContactDbManager.getInstance().listLabels(old, 1, true);
        if (labels != null && labels.size() > 0) {
            for (LabelBean bean : labels) {
                names += bean.getName() + ",";
            }
            if (names.length() > 1) {
                names = names.toString().substring(0, names.length() - 1);
            }
        }
        return names;
    }

    /**
     * Formats one tag change from an "old->new" string, with each side resolved through
     * buildLabelNames. An empty change, or one that is exactly "->", adds nothing. Any other value
     * increments labelBean.targetTel, so across case 5 targetTel counts the changed fields.
     */
    private String buildChangeLog(String title, String change, CalendarLabelBean labelBean) {
        String result = "";

        if (!StringUtil.isEmpty(change) && !change.equals("->")) {

            labelBean.targetTel = (NumberUtils.parseInt(labelBean.targetTel)
                    + 1) + "";

            String names = change;

            // For "->12", split gives ["", "12"], so only split[1] exists as a name key.
            if (names.startsWith("->")) {
                String[] split = names.split("->");
                result = title + ":从 [空] 变更为 "
                        + buildLabelNames(split[1]) + "\n";
            } else if (names.endsWith("->")) {
                // For "12->", split drops the trailing empty string and gives ["12"], so only
                // split[0] is used.
                String[] split = names.split("->");
                result = title + ":从 "
                        + buildLabelNames(split[0]) + " 变更为 [空]\n";
            } else {
                String[] split = names.split("->");
                result = title + ":从 "
                        + buildLabelNames(split[0]) + " 变更为 "
                        + buildLabelNames(split[1]) + "\n";
            }
        }
        return result;
    }

    /**
     * Same input rules and targetTel counting as buildChangeLog, but the raw values are shown
     * without lookup. For example, "Tom->Jerry" under title T becomes "T:从 Tom 变更为 Jerry" plus a
     * newline. "->Jerry" puts [空] before the first value, and "Tom->" appends [空] after it.
     */
    private String buildChangeLogReplace(String title, String change, CalendarLabelBean labelBean) {
        String result = "";

        if (!StringUtil.isEmpty(change)
                && !change.equals("->")) {

            labelBean.targetTel = (NumberUtils.parseInt(labelBean.targetTel)
                    + 1) + "";
            if (change.startsWith("->")) {
                result = title + ":从 [空]"
                        + change.replaceFirst("->", " 变更为 ") + "\n";
            } else if (change.endsWith("->")) {
                result = title + ":从 "
                        + change.replaceFirst("->", " 变更为 ") + "[空]\n";
            } else {
                result = title + ":从 "
                        + change.replaceFirst("->", " 变更为 ") + "\n";
            }
        }
        return result;
    }

    /**
     * Does nothing until both the list and the view exist, so a result that arrives before
     * initView, or with no data, is not shown until the next call.
     */
    private void sortAndRefresh() {
        if (labelList != null && recordListView != null) {
            Collections.sort(labelList, new BeginTimeComparator());
            adapter.setData3(labelList);
        }
    }

    /**
     * Fetches remote records for userInfo.id and merges them with the local contact labels into
     * labelList. The observer is added to disposables so that onDestroy can dispose it.
     */
    private void loadRemoteRecords() {
        BaseObserver<List<CalendarLabelResult>> calendarResult = new BaseObserver<List<CalendarLabelResult>>() {
            @Override
            public void onHandleError(int code, String msg) {
                // Errors only show the message; labelList and the list view are left as they were.
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<CalendarLabelResult>> t) {
                if (t.getCode() == 0) {
                    List<CalendarLabelResult> list = t.getData();
                    // An empty or null response returns before the finally block, so no refresh is
                    // posted and the previous list stays.
                    if (list == null || list.size() == 0) return;
                    if (labelList == null) {
                        labelList = new ArrayList<>();
                    } else {
                        labelList.clear();
                    }
                    // The cleared or new list is replaced right away: merging always starts from
                    // the current local contact labels.
                    labelList = CalendarLabelManager.getInstance().getLabelsForContact(userInfo, false);
                    // Any exception inside the loop, such as a null ctime or a null id in a local
                    // bean, stops the merge and keeps the entries added so far. The finally block
                    // still posts a refresh.
                    try {
                        for (int i = 0; i < list.size(); i++) {
                            CalendarLabelResult labelResult = list.get(i);
                            if (labelResult == null) continue;
                            if (labelResult.getDELETEMARK() == 0) {
                                // stop at the first paged entry; skip one without any id
                                if (labelResult.getTotalpage() != 0) {
                                    break;
                                }
                                if (StringUtil.isEmpty(labelResult.getId()) && StringUtil.isEmpty(labelResult.getCcid())) {
                                    continue;
                                }
                                CalendarLabelBean labelBean = new CalendarLabelBean();
                                // An entry with a ccid is a calendar record copied field by field,
                                // and it takes no part in the mark switch below.
                                if (!StringUtil.isEmpty(labelResult.getCcid())) {
                                    labelBean.setId(labelResult.getCcid());
                                    labelBean.setAlertTime(StringUtil.toLong(labelResult.getAlert_time()));
                                    labelBean.setBegin_time(StringUtil.toLong(labelResult.getBegin_time()));
                                    labelBean.setStop_time(StringUtil.toLong(labelResult.getStop_time()));
                                    labelBean.setTitle(labelResult.getTitle());
                                    labelBean.setContent(labelResult.getContent());
                                    labelBean.setTask_tag(StringUtil.toInt(labelResult.getTask_tag()));
                                    labelBean.setUserType(StringUtil.toInt(labelResult.getUsertype()));
                                    labelBean.setCshare(labelResult.getDepartmentid());
                                    labelBean.setPshare(labelResult.getPid());
                                    labelBean.setTarget_customer(labelResult.getClients_id());
                                    labelBean.setRecord(labelResult.getAddress());
                                    labelBean.setFile1(labelResult.getFile1());
                                    labelBean.setDisplayFile(labelResult.getDisplayfile1());
                                    // A third file is read only when a second file is present.
                                    // displayFile collects the display names joined by "|".
                                    if (!StringUtil.isEmpty(labelResult.getFile2())) {
                                        labelBean.setFile2(labelResult.getFile2());
                                        labelBean.displayFile += "|" + labelResult.getDisplayfile2();
                                        if (!StringUtil.isEmpty(labelResult.getFile3())) {
                                            labelBean.setFile3(labelResult.getFile3());
                                            labelBean.displayFile += "|" + labelResult.getDisplayfile3();
                                        }

                                    }
                                    labelBean.setType(labelResult.getType());
                                    labelBean.setComplete(labelResult.getState());
                                    labelBean.setPicture(labelResult.getPicture());
                                    // userType 7 records are never added. Others are added only if
                                    // no existing label has the same id, so a local copy takes
                                    // precedence over the remote one.
                                    if (labelBean.userType != 7) {
                                        boolean isHas = false;
                                        for (CalendarLabelBean has : labelList) {
                                            if (has.id.equals(labelBean.id)) {
                                                isHas = true;
                                                break;
                                            }
                                        }
                                        if (!isHas) {
                                            labelList.add(labelBean);
                                        }
                                    }
                                    continue;
                                }
                                labelBean.id = labelResult.getId();
                                // The mark selects which of the eight log kinds this entry is. An
                                // unknown mark leaves the title unset, and the entry is then kept
                                // or dropped by the check on getHiddenNumberTitle below.
                                labelBean.task_tag = StringUtil.toInt(labelResult.getMark());
                                labelBean.primaryId = labelResult.getUserId();
                                switch (labelBean.task_tag) {
                                    case 1:
                                        labelBean.setTitle("创建客户");
                                        labelBean.content = ContactDbManager.getInstance().joinNames("", labelBean.primaryId)
                                                + " 创建客户";
                                        break;
                                    case 2:
                                        labelBean.setTitle("删除客户");
                                        labelBean.content = ContactDbManager.getInstance().joinNames("", labelBean.primaryId)
                                                + " 删除客户";
                                        break;
                                    case 3:
                                        labelBean.setTitle("放弃客户");
                                        labelBean.content = ContactDbManager.getInstance().joinNames("", labelBean.primaryId)
                                                + " 放弃客户";
                                        break;
                                    case 4:
                                        labelBean.setTitle("领取客户");
                                        labelBean.content = ContactDbManager.getInstance().joinNames("", labelBean.primaryId)
                                                + " 领取客户";
                                        break;
                                    case 5:
                                        labelBean.setTitle("更新资料");
                                        // Reset to "0" so that the builders below count the
                                        // changed fields, one per non-empty change.
                                        labelBean.targetTel = "0";
                                        String result = "";
                                        result += buildChangeLog("标签",
                                                labelResult.getCid(), labelBean);
                                        result += buildChangeLogReplace("姓名",
                                                labelResult.getName(), labelBean);
                                        result += buildChangeLogReplace("手机",
                                                labelResult.getMobilePhone(), labelBean);
                                        result += buildChangeLogReplace("公司",
                                                labelResult.getCompany(), labelBean);
                                        result += buildChangeLogReplace("职位",
                                                labelResult.getJob(), labelBean);
                                        result += buildChangeLogReplace("部门",
                                                labelResult.getDepartment(), labelBean);
                                        result += buildChangeLogReplace("电话",
                                                labelResult.getTelephone(), labelBean);
                                        result += buildChangeLogReplace("传真",
                                                labelResult.getFax(), labelBean);
                                        result += buildChangeLogReplace("行业",
                                                labelResult.getIndustry(), labelBean);
                                        result += buildChangeLogReplace("网址",
                                                labelResult.getInternet(), labelBean);
                                        result += buildChangeLogReplace("地址",
                                                labelResult.getAddress(), labelBean);
                                        result += buildChangeLogReplace("邮箱",
                                                labelResult.getEmail(), labelBean);
                                        result += buildChangeLogReplace("生日",
                                                labelResult.getBirthday(), labelBean);
                                        result += buildChangeLogReplace("备注",
                                                labelResult.getRemark(), labelBean);
                                        // trim removes the newline after the last field; if no
                                        // field changed, content is an empty string.
                                        result = result.trim();

                                        labelBean.content = result;
                                        break;
                                    case 6:
                                        labelBean.setTitle("拜访客户");
                                        labelBean.content = ContactDbManager.getInstance().joinNames("", labelBean.primaryId)
                                                + " 拜访客户";
                                        // Visit entries also carry the clock-out content and
                                        // address for the detail screen.
                                        labelBean.outContent = labelResult.getOutclockcontent();
                                        labelBean.outaddress = labelResult.getOutclockaddress();
                                        break;
                                    case 7:
                                        labelBean.setTitle("转让客户");
                                        labelBean.content = ContactDbManager.getInstance().joinNames("", labelBean.primaryId)
                                                + " 转让客户";
                                        break;
                                    case 8:
                                        labelBean.setTitle("更改阶段");
                                        labelBean.content = "阶段更改: " + labelResult.getTitle();
                                        break;
                                }
                                // 创建时间
                                if (labelResult.getCtime().length() >= 10) {
                                    // Only the last ten characters of ctime are parsed. For
                                    // example, "x1234567890" gives 1234567890, and a shorter ctime
                                    // leaves begin_time unchanged.
                                    labelBean.begin_time = NumberUtils.parseLong(labelResult.getCtime().substring(
                                            labelResult.getCtime().length() - 10, labelResult.getCtime().length()));
                                }

                                labelBean.target_customer = userInfo.getVcard().getName();

                                // Change-log entries are added only when getHiddenNumberTitle() is
                                // non-empty. Unlike the calendar entries, they are not checked for
                                // duplicate ids.
                                if (!StringUtil.isEmpty(labelBean.getHiddenNumberTitle())) {
                                    labelList.add(labelBean);
                                }
                            }
                        }

                    } catch (Exception ex) {
                        Logger.warn("w", ex.getMessage());
                    } finally {
                        // Posted through the fragment's handler, so the sort and adapter update
                        // run on that handler's thread after the merge, even if it failed.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                sortAndRefresh();
                            }
                        });
                    }
                }


            }
        };
        // Uses the current time, formatted by DateTimeUtils, as the end date. The request
        // parameters identify the contact by userInfo.id, so userInfo must be non-null here.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().get_Calendar_Datas(getContext(),
                0L, 1, "", "2014-12-01",
                DateTimeUtils.formatDate(System.currentTimeMillis()), "12", 100, "", userInfo.id, calendarResult);
        disposables.add(calendarResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Disposing the composite also disposes any request observer added later, so no
            // callbacks reach the fragment after it is destroyed.
            disposables.dispose();
        }
    }
}
