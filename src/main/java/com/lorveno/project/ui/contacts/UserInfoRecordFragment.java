/*
 * Builds a contact's record timeline. Records come either from a server call, parsed into
 * CalendarLabelBean items, or from DBCalendar queries. They are then sorted newest first, split by
 * date header rows and handed to a new ClientRecordAdapter2. Both kinds of load write the shared
 * calendarItems field and end in refreshList. Row taps open a detail screen chosen by userType and
 * task_tag, the select control changes offset and reloads from the server, and calendar-table
 * changes reported through OnDataChange trigger a reload.
 */
package com.lorveno.project.ui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.CalendarLabelResult;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.action.ApprovalFileHelper;
import com.lorveno.project.ui.adapter.ClientRecordAdapter2;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.presenter.RecordPresenter;
import com.lorveno.project.ui.contacts.info.view.SectionListView;
import com.lorveno.project.ui.contacts.record.ContactsUserInfoRecordDetailsActivity;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.plan.details.PlanDetailsActivity;
import com.lorveno.project.utils.BrowserUtils;
import com.lorveno.project.utils.DateUtil2;
import com.lorveno.project.utils.LogUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.mitetix.prictice.model_dialog.scrollselector.ScrollSelectorDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the record list for one contact, with date header rows inserted between items. The source
 * depends on userInfo.type: 1 loads from the server, 2, 3 and 4 load from DBCalendar.
 */
public class UserInfoRecordFragment extends BaseFragment implements OnDataChange{

    private SectionListView listView;
    private ClientRecordAdapter2 adapter;
    /**
     * Set from outside through setUserInfo. Its type picks the data source, and its vcard name is
     * copied into target_customer on parsed and clicked items.
     */
    private UserInfoBean userInfo;
    private RecordPresenter presenter;
    /**
     * Collects each load's subscription so that onDestroy can dispose them together; RxJava's
     * CompositeDisposable disposes anything added after that at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Holds the result of the latest load. Local loads write it on an io thread and remote loads
     * write it in the network callback. insertDateHeaders then replaces it with the
     * header-expanded list that the adapter shows.
     */
    private List<CalendarLabelBean> calendarItems = null;
    /**
     * Base value for offset, which is sent as a string in the remote query. Picking entry i in the
     * select dialog sets offset to minOffset + i, so i = 2 gives 14.
     */
    private final int minOffset = 12;
    private int offset = minOffset;

    /**
     * Bound by the generated binder and null before binding, so updateSelectVisibility and the
     * selector callback check it first.
     */
    @BindView(R.id.tv_item_contacts_client_record_float_select)
    TextView tvSelect;

    @Override
    protected void initView() {
        listView = (SectionListView) findView(R.id.userinfo_record_listview);
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // Loads here only for type 1, and only once the view exists and no list has been built
        // yet. Otherwise the first load is left to initData's loadRecords.
        if(userInfo != null && listView != null && adapter == null){
            if(1 == userInfo.type)loadRemoteRecords();
        }
    }

    /**
     * 加载远程记录
     */
    private void loadRemoteRecords(){
        if(userInfo == null)return;
        BaseObserver<List<CalendarLabelResult>> baseObserver = new BaseObserver<List<CalendarLabelResult>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<CalendarLabelResult>> entity) {
                // A non-zero code or null data leaves the current list untouched. An empty list
                // returns before the try block, so refreshList is not posted and the earlier items
                // stay on screen.
                if (entity.getCode() == 0) {
                    List<CalendarLabelResult> calendarLabelResults = entity.getData();
                    if (calendarLabelResults != null) {
                        if (calendarLabelResults.size() == 0) {
                            return;
                        }
                        // Each response starts a new list, so results from an earlier offset are
                        // replaced rather than merged.
                        calendarItems = new ArrayList<>();
                        try {
                            for (int i = 0; i < calendarLabelResults.size(); i++) {
                                final CalendarLabelResult result = calendarLabelResults.get(i);
                                if(result == null)continue;
                                // Results are read in order, and the first one with a non-zero
                                // DELETEMARK ends the loop through the else branch below. Entries
                                // after it are ignored.
                                if (result.getDELETEMARK() == 0) {

                                    // Entries with a non-zero Totalpage are not added.
                                    if (result.getTotalpage() == 0) {
                                        if (StringUtils.isEmpty(result.getId()) && StringUtils.isEmpty(result.getCcid())) {
                                            continue;
                                        }
                                        CalendarLabelBean calendarLabelBean = new CalendarLabelBean();
                                        calendarLabelBean.setFile1(result.getFile1());
                                        calendarLabelBean.setFile2(result.getFile2());
                                        calendarLabelBean.setFile3(result.getFile3());
                                        // Display names are joined with "|". Names a and c give
                                        // "a|c", while a and b alone give "a|b|", because only the
                                        // third name is appended without a separator.
                                        StringBuffer buffer = new StringBuffer();
                                        if (!StringUtils.isEmpty(result.getDisplayfile1())) {
                                            buffer.append(result.getDisplayfile1() + "|");
                                        }
                                        if (!StringUtils.isEmpty(result.getDisplayfile2())) {
                                            buffer.append(result.getDisplayfile2() + "|");
                                        }
                                        if (!StringUtils.isEmpty(result.getDisplayfile3())) {
                                            buffer.append(result.getDisplayfile3());
                                        }
                                        calendarLabelBean.setDisplayFile(buffer.toString());
                                        // A non-empty ccid sends the result down the
                                        // calendar-entry path, which copies fields across and ends
                                        // with a duplicate check. Results with only an id take the
                                        // customer-event path further down.
                                        if (!StringUtils.isEmpty(result.getCcid())) {
                                            calendarLabelBean.id = result.getCcid();
                                            calendarLabelBean.alertTime = StringUtils.parseInt(result.getAlert_time());
                                            calendarLabelBean.begin_time = StringUtils.parseInt(result.getBegin_time());
                                            calendarLabelBean.stop_time = StringUtils.parseInt(result.getStop_time());
                                            calendarLabelBean.setTitle(result.getTitle());
                                            calendarLabelBean.content = result.getContent();
                                            calendarLabelBean.task_tag = StringUtils.parseInt(result.getTask_tag());
                                            calendarLabelBean.userType = StringUtils.parseInt(result.getUsertype());
                                            calendarLabelBean.cshare = result.getDepartmentid();
                                            calendarLabelBean.pshare = result.getPid();
                                            calendarLabelBean.target_customer = result.getClients_id();
                                            calendarLabelBean.setRecord(result.getAddress());
                                            calendarLabelBean.setType(result.getType());
                                            calendarLabelBean.picture = result.getPicture();
                                            calendarLabelBean.setComplete(result.getState());
                                            ///拜访记录
                                            if(calendarLabelBean.userType == 7){
                                                calendarLabelBean.setTitle("拜访客户");
                                                calendarLabelBean.primaryId  = result.getUserId();
                                                calendarLabelBean.content = ContactDbManager.getInstance().getUserName("",calendarLabelBean.primaryId)+" 拜访客户";
                                                calendarLabelBean.outContent = result.getOutclockcontent();//离开打卡内容
                                                calendarLabelBean.outaddress = result.getAddress();//离开打卡拜访地址
                                                // Prefers the result's id and falls back to ccid
                                                // when id is empty.
                                                calendarLabelBean.id = StringUtils.isEmpty(result.getId()) ? result.getCcid() : result.getId();
                                                calendarLabelBean.task_tag = 6;
                                                calendarLabelBean.primaryId  = result.getUserId();
                                                calendarLabelBean.setType(result.getType());
                                                calendarLabelBean.target_customer = userInfo.getVcard().getName();
                                                calendarLabelBean.setFile1(result.getVoice1());
                                                calendarLabelBean.setDisplayFile(result.getDisplayvoice1());
                                                if(!StringUtils.isEmpty(result.getVoice2())){
                                                    calendarLabelBean.setFile2(result.getVoice2());
                                                    calendarLabelBean.displayFile = calendarLabelBean.displayFile+"|"+result.getDisplayvoice2();
                                                    if(!StringUtils.isEmpty(result.getVoice3())){
                                                        calendarLabelBean.setFile3(result.getVoice3());
                                                        calendarLabelBean.displayFile = calendarLabelBean.displayFile+"|"+result.getDisplayvoice3();
                                                    }
                                                }
                                                List<AppRovalFlie> fileList = new ArrayList<>();
                                                if(!StringUtils.isEmpty(result.getPic1())){
                                                    fileList.add(new AppRovalFlie(result.getPic1()));
                                                }
                                                if(!StringUtils.isEmpty(result.getPic2())){
                                                    fileList.add(new AppRovalFlie(result.getPic2()));
                                                }
                                                if(!StringUtils.isEmpty(result.getPic3())){
                                                    fileList.add(new AppRovalFlie(result.getPic3()));
                                                }
                                                if(fileList.size() > 0){
                                                    calendarLabelBean.picture = new ApprovalFileHelper().buildFileListJson(fileList);
                                                }

                                            }

                                            // This linear scan keeps the first item per id. A
                                            // later result with the same id is dropped, so the
                                            // response order decides which copy is shown.
                                            boolean b = false;
                                            for (CalendarLabelBean bean : calendarItems) {
                                                if(bean.id.equals(calendarLabelBean.id)){
                                                    b = true;
                                                    break;
                                                }
                                            }
                                            if (!b)calendarItems.add(calendarLabelBean);
                                            // Skips the customer-event parsing below.
                                            continue;
                                        }
                                        calendarLabelBean.id = result.getId();
                                        ///客户解析
                                        calendarLabelBean.task_tag = StringUtils.parseInt(result.getMark());
                                        calendarLabelBean.primaryId  =  result.getUserId();
                                        switch (calendarLabelBean.task_tag) {
                                            case 1:
                                                calendarLabelBean.setTitle("创建客户");
                                                calendarLabelBean.content = ContactDbManager.getInstance().getUserName("",calendarLabelBean.primaryId)+" 创建客户";
                                                break;
                                            case 2:
                                                calendarLabelBean.setTitle("删除客户");
                                                calendarLabelBean.content = ContactDbManager.getInstance().getUserName("",calendarLabelBean.primaryId)+" 删除客户";
                                                break;
                                            case 3:
                                                calendarLabelBean.setTitle("放弃客户");
                                                calendarLabelBean.content = ContactDbManager.getInstance().getUserName("",calendarLabelBean.primaryId)+" 放弃客户";
                                                break;
                                            case 4:
                                                calendarLabelBean.setTitle("领取客户");
                                                calendarLabelBean.content = ContactDbManager.getInstance().getUserName("",calendarLabelBean.primaryId)+" 领取客户";
                                                break;
                                            case 5:
                                                calendarLabelBean.setTitle("更新资料");
                                                StringBuilder stringBuilder = new StringBuilder();
                                                // Each non-empty change adds one, so a change to
                                                // name and phone leaves "2".
                                                calendarLabelBean.targetTel = "0"; ///用于显示更新了多少条资料
                                                stringBuilder.append(formatLabelChange("标签",result.getCid(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("姓名",result.getName(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("手机",result.getMobilePhone(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("公司",result.getCompany(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("职位",result.getJob(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("部门",result.getDepartment(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("电话",result.getTelephone(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("传真",result.getFax(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("行业",result.getIndustry(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("网址",result.getInternet(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("地址",result.getAddress(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("邮箱",result.getEmail(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("生日",result.getBirthday(),calendarLabelBean));
                                                stringBuilder.append(formatTextChange("备注",result.getRemark(),calendarLabelBean));
                                                // trim removes the final newline left by the last
                                                // change line.
                                                calendarLabelBean.content = stringBuilder.toString().trim();
                                                break;
                                            case 6:
                                                // Inside the switch, continue moves the loop to the
                                                // next result, so events with mark 6 never appear.
                                                continue;
                                            case 7:
                                                calendarLabelBean.setTitle("转让客户");
                                                calendarLabelBean.content = ContactDbManager.getInstance().getUserName("",calendarLabelBean.primaryId)+" 转让客户";
                                                break;
                                        }
                                        // begin_time is taken from the last ten characters of
                                        // ctime; a 13-character ctime keeps characters 3 through
                                        // 12. A shorter ctime leaves begin_time unset.
                                        if (result.getCtime().length() >= 10) {
                                            calendarLabelBean.begin_time = NumberUtils.toLong(result.getCtime().substring(result.getCtime().length() - 10, result.getCtime().length()));
                                        }
                                        calendarLabelBean.setType(result.getType());
                                        calendarLabelBean.picture = result.getPicture();
                                        calendarLabelBean.target_customer = userInfo.getVcard().getName();
                                        // Items whose getHiddenNumberTitle() is empty are not
                                        // added.
                                        if (StringUtils.isEmpty(calendarLabelBean.getHiddenNumberTitle())) {
                                            continue;
                                        }
                                        calendarItems.add(calendarLabelBean);
                                    } else {
                                        break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A parse error is logged and stops parsing. The finally block still
                            // posts refreshList, so items built before the error are shown.
                            LogUtils.error("w", ex.getMessage());
                        } finally {
                            // Posting to the fragment's handler runs sorting and adapter creation
                            // on that handler's thread, whichever thread delivered the response.
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshList();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onHandleError(int code, String message) {
                // Errors only show a toast and leave the list as it was.
                ToastUtil.showDefaultToast(message);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().get_Calendar_Datas(getContext(), 0L, 1, "", "2014-12-01", "4001-01-01", offset+"", 100, "", userInfo.id, baseObserver);
        // Added here so that onDestroy disposes it along with the other loads.
        disposables.add(baseObserver);
    }

    @Override
    protected void initData() {
        setTitleVisible(false);
        presenter = new RecordPresenterImpl();
        // The ListView shows android.R.id.empty while no adapter is set or the adapter has no
        // rows.
        listView.setEmptyView(findView(android.R.id.empty));
        listView.setOnItemClickListener(itemClickListener);
        // Skipped when setUserInfo has already built an adapter from remote records.
        if(adapter == null)loadRecords();
        updateSelectVisibility();
    }

    public void loadRecords(){
        // Runs the type-specific load on an io thread and then emits the type on the main thread.
        // When userInfo is null nothing is emitted.
        disposables.add(Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                if(userInfo != null){
                    switch (userInfo.type){
                        case 1:
                            // Only starts the HTTP request. Its callback refreshes the list later,
                            // which is why the main-thread step below skips type 1.
                            loadRemoteRecords();
                            break;
                        case 2:
                            calendarItems = DBCalendar.getInstance().queryUserInfoCalendar(userInfo);
                            break;
                        case 3:
                        case 4:
                            // Types 3 and 4 share one query, with the flag passed as false.
                            calendarItems = DBCalendar.getInstance().query_Calender_Record(userInfo,false);
                            break;
                    }
                    e.onNext(userInfo.type);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(type -> {
                    LogUtils.debug("=====");
                    // Refreshes only for types other than 1 when the result is non-empty. An empty
                    // query keeps the old adapter and rows.
                    if (type != 1 && (calendarItems != null && calendarItems.size() > 0)) {
                        refreshList();
                    }
                }));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_userinfo_record_float;
    }
    /**
     * Shows the select control only for type 1, since only loadRemoteRecords uses the offset it
     * sets. Types outside 1 to 4 leave its visibility unchanged.
     */
    public void updateSelectVisibility(){
        if(userInfo == null)return;
        if(tvSelect == null)return;
        switch (userInfo.getType()){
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

    @Override
    public void onChanged(String uri) {
        // Reloads only for changes to the calendar table URI and ignores all other URIs.
        if("content://com.lorveno.project.db/CALENDAR/".equals(uri)){
            loadRecords();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposables != null){
            disposables.dispose();
        }
        // The fragment is registered on every onStart and removed only here, so it keeps receiving
        // calendar changes while stopped.
        DBCalendar.unregisterObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        DBCalendar.registerObserver(this);
    }
    /**
     * Resolves one side of a label change and joins the label names with commas, so labels A and B
     * give "A,B". When no labels are found the result is an empty string.
     */
    private String getLabelNames(String content) {
        String names = "";
        ArrayList<LabelBean> labels = (ArrayList<LabelBean>) ContactDbManager.getInstance().getLabels(content,1,true);
        if (labels != null && labels.size() > 0) {
            for (LabelBean labelBean : labels) {
                names += labelBean.getName() + ",";
            }
            // Drops the trailing comma added in the loop.
            if (names.length() > 1) {
                names = names.toString().substring(0, names.length() - 1);
            }
        }
        return names;
    }
    /**
     * Turns a value of the form old->new into one line, replacing only the first arrow. With text
     * "X", "A->B" gives "X:从 A 变更为 B", "->B" gives "X:从 [空] 变更为 B" and "A->" gives "X:从 A 变更为
     * [空]". Each line produced also adds one to bean.targetTel, and an empty value or a lone arrow
     * adds nothing.
     */
    private String formatTextChange(String text, String content, CalendarLabelBean bean) {
        if (StringUtils.isEmpty(content) || content.equals("->")) {
            return "";
        }
        bean.targetTel = (NumberUtils.toInt(bean.targetTel) + 1) + "";
        StringBuilder textBuilder = new StringBuilder();
        if (content.startsWith("->")) {
            textBuilder.append(text).append(":").append("从 [空]").append(content.replaceFirst("->", " 变更为 "));
            textBuilder.append("\n");
        } else if (content.endsWith("->")) {
            textBuilder.append(text).append(":").append("从 ").append(content.replaceFirst("->", " 变更为 "));
            textBuilder.append("[空]").append("\n");
        } else {
            textBuilder.append(text).append(":").append("从 ").append(content.replaceFirst("->", " 变更为 "));
            textBuilder.append("\n");
        }
        return textBuilder.toString();
    }
    /**
     * Works like formatTextChange, but each side is a label reference resolved by getLabelNames.
     * split drops trailing empty strings, so "x->" yields only changes[0] while "->y" yields ""
     * and "y". That is why each branch reads a different index.
     */
    private String formatLabelChange(String text, String content, CalendarLabelBean bean) {
        if (StringUtils.isEmpty(content) || content.equals("->")) {
            return "";
        }
        bean.targetTel = (NumberUtils.toInt(bean.targetTel) + 1) + "";
        StringBuilder textBuilder = new StringBuilder();
        if (content.startsWith("->")) {
            String[] changes = content.split("->");
            textBuilder.append(text).append(":").append("从 [空] 变更为 ").append(getLabelNames(changes[1]));
            textBuilder.append("\n");
        } else if (content.endsWith("->")) {
            String[] changes = content.split("->");
            textBuilder.append(text).append(":").append("从 ").append(getLabelNames(changes[0]));
            textBuilder.append(" 变更为 ").append("[空]").append("\n");
        } else {
            String[] changes = content.split("->");
            textBuilder.append(text).append(":").append("从 ").append(getLabelNames(changes[0])).append(" 变更为 ").append(getLabelNames(changes[1]));
            textBuilder.append("\n");
        }
        return textBuilder.toString();
    }
    /**
     * Dismisses the shared loading dialog even when there is nothing to show. It then sorts the
     * items, adds date headers and builds a new adapter over the result.
     */
    private void refreshList() {
        DialogManager.getInstance().dismiss();
        if(calendarItems == null)return;
        if(listView == null)return;
        // Must run before insertDateHeaders, which compares each item only with the one before it.
        Collections.sort(calendarItems, new BeginTimeComparator());
        insertDateHeaders(calendarItems);
        // A new adapter is built on each refresh, and itemClickListener reads rows through
        // whichever adapter is current.
        adapter = new ClientRecordAdapter2(getActivity(),calendarItems,listView);
        listView.setAdapter(adapter);
    }
    /**
     * Orders by begin_time descending: times 200 and 100 compare as -1, so 200 comes first. Equal
     * times give 0, and Collections.sort keeps their existing order.
     */
    public final class BeginTimeComparator implements Comparator {
        public int compareBeginTime(CalendarLabelBean item1, CalendarLabelBean item2) {
            if (item1.begin_time > item2.begin_time) {
                return -1;
            }
            return item1.begin_time < item2.begin_time ? 1 : 0;
        }
        @Override
        public int compare(Object o1, Object o2) {
            return compareBeginTime((CalendarLabelBean) o1, (CalendarLabelBean) o2);
        }
    }
    /**
     * Inserts a header bean, with floatEnable set and the item's begin_time, before the first item
     * and before each item whose formatted date differs from the previous one. Dates D, D, E
     * become header, D, D, header, E. The result replaces calendarItems, so adapter positions
     * count the headers.
     */
    private void insertDateHeaders(List<CalendarLabelBean> items) {
        if(items == null && items.size() <= 0)return;
        List<CalendarLabelBean> newDataList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0 || (!DateUtil2.formatDate(items.get(i).begin_time).equals(DateUtil2.formatDate(items.get(i - 1).getBegin_time())))) {
                CalendarLabelBean bean = new CalendarLabelBean();
                bean.begin_time = items.get(i).begin_time;
                bean.floatEnable = true;
                newDataList.add(bean);
            }
            newDataList.add(items.get(i));
        }
        calendarItems = newDataList;
    }

    /**
     * Header rows are ignored. userType 0, 7 and 12 open the record detail screen, filling
     * target_customer from the contact's card when it is empty. Other rows are routed by task_tag:
     * 1 stores the bean in DBCalendar before opening PlanDetailsActivity with its id under SysId,
     * 36 goes to BrowserUtils, and any other value opens the calendar detail activity by class
     * name.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CalendarLabelBean bean = adapter.getRecordItem(position);
            if (bean.floatEnable) return;
            Bundle bundle = new Bundle();
            if (bean.userType == 0 || bean.userType == 7 || bean.userType == 12) {
                if(StringUtils.isEmpty(bean.target_customer)){
                    bean.target_customer = userInfo.getVcard().getName();
                }
                bundle.putSerializable("CalendarLabelBean", bean);
                loadActivity(ContactsUserInfoRecordDetailsActivity.class, bundle);
            } else {
                if (bean.getTask_tag() == 1) {
                    bundle = new Bundle();
                    DBCalendar.getInstance().insert_CalendarLabelBean(bean);
                    bundle.putString("SysId", bean.getId());
                    loadActivity(PlanDetailsActivity.class, bundle);
                } else if(bean.getTask_tag() == 36){
                    BrowserUtils.open(getActivity(),bean.getTask_tag(),bean);
                } else {
                    // This position comes from the header-expanded list, so it counts header rows.
                    bundle.putInt("position", position);
                    bundle.putSerializable("bean", bean);
                    loadActivity("com.lorveno.project.ui.calendars.databasic.calendardetail.CalendarDetailsActivity", bundle);
                }
            }
        }
    };

    /**
     * Handles both bound views by id. Refresh reruns loadRecords for any type, and select opens a
     * picker filled from R.array.select_record.
     */
    @OnClick({R.id.tv_item_contacts_client_record_float_refresh, R.id.tv_item_contacts_client_record_float_select})
    void select(View view){
        switch (view.getId()){
            case R.id.tv_item_contacts_client_record_float_refresh:
                loadRecords();
                break;
            case R.id.tv_item_contacts_client_record_float_select:
                final String[] array = getResources().getStringArray(R.array.select_record);
                final List<String> items = new ArrayList<>();
                for (int i = 0; i < array.length; i++) {
                    items.add(array[i]);
                }
                // No dialog is shown unless the fragment is attached to an activity.
                if(getActivity() == null)return;
                if(!isAdded())return;
                new ScrollSelectorDialog(getActivity()).showSelectorDialog(items, new ScrollSelectorDialog.OnSelectListener() {
                    @Override
                    public void onSelected(int i) {
                        if (tvSelect != null) {
                            tvSelect.setText(items.get(i));
                        }
                        // The remote list is reloaded with the new offset, even when records for
                        // the same index were already loaded.
                        offset = minOffset + i;
                        loadRemoteRecords();
                    }
                });
                break;
        }
    }
}
