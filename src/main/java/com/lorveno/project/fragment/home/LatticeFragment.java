package com.lorveno.project.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.LatticeAdapter;
import com.lorveno.project.fragment.assistant.AssistantMainActivity;
import com.lorveno.project.fragment.assistant.AssistantMainFragment;
import com.lorveno.project.fragment.attendance.AttendanceFragment;
import com.lorveno.project.fragment.attendance.AttendanceOutFragment;
import com.lorveno.project.fragment.calendar.CalendarMainFragment;
import com.lorveno.project.fragment.message.MessageMainFragment;
import com.lorveno.project.fragment.util.ZxingFragment;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.submit.SubmitLattice;
import com.lorveno.project.logic.bean.table.UniversalApp;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.model.YHItemDescription;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.view.YHLatticeSectionItemView;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *点亮我的应用
 */
public class LatticeFragment extends BasicFragment implements OnDataChange {

    @BindView(R.id.lattice_propaganda_layout)RelativeLayout latticePropagandaLayout;
    @BindView(R.id.lattice_expire_text) TextView latticeExpireText;
    @BindView(R.id.lattice_expire_img)ImageView latticeExpireImg;
    @BindView(R.id.lattice_expire_layout)LinearLayout latticeExpireLayout;
    @BindView(R.id.lattice_grid)RUIStickySectionLayout mSectionLayout;
    @BindView(R.id.lattice_empty)RUIEmptyView latticeEmpty;

    private RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> sectionAdapter;

    List<UniversalAppGroup> universalAppGroups;

    protected RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder> createAdapter() {
        return  new LatticeAdapter();
    }

    /**
     * Apps with an empty or "-1" native number are always listed. Other apps are listed only when
     * the description table for the current user type (personal or enterprise) has an entry for
     * that number. Skipped apps leave no gap in the section.
     */
    private RUISection<SectionHeader, SectionItem> buildSection(String headerTitle, List<UniversalApp> universalApps) {
        SectionHeader header = new SectionHeader(headerTitle);
        List<SectionItem> items = new ArrayList<>();
        boolean userTypePerosnal = getUserTypePersonal();
        if (universalApps != null && universalApps.size() > 0) {
            for (UniversalApp universal : universalApps) {
                boolean num = StringUtils.isEmpty(universal.getNative_num());
                if (userTypePerosnal) {
                    if (num || universal.getNative_num().equals("-1") || YHDataManager.getInstance().getPersonalLabDescriptions(StringUtils.stringToInt(universal.getNative_num())) == null){
                        // The lookup failed for a real native number, so the app is dropped.
                        if (!StringUtils.isEmpty(universal.getNative_num()) && !universal.getNative_num().equals("-1")) continue;
                         SectionItem item = new SectionItem(universal.getTitle(),universal);
                         items.add(item);
                    }else{
                         SectionItem item = new SectionItem(universal.getTitle(),universal);
                         items.add(item);
                    }
                } else {
                    if (num || universal.getNative_num().equals("-1") || YHDataManager.getInstance().getEnterpriseLabDescriptions(StringUtils.stringToInt(universal.getNative_num())) == null){
                        if (!StringUtils.isEmpty(universal.getNative_num()) && !universal.getNative_num().equals("-1")) continue;
                        SectionItem item = new SectionItem(universal.getTitle(),universal);
                        items.add(item);
                    }else{
                        SectionItem item = new SectionItem(universal.getTitle(),universal);
                        items.add(item);
                    }
                }
            }
        }
        return new RUISection<>(header, items, false);
    }

    /**
     * Apps grouped under one header. The list is created lazily, and getUniversalApps() never
     * returns null, even after the two-argument constructor was given a null list.
     */
    private class UniversalAppGroup {
        String groupName;
        List<UniversalApp> universalApps;

        public UniversalAppGroup(String groupName) {
            setGroupName(groupName);
        }

        public UniversalAppGroup(String groupName, List<UniversalApp> universalApps) {
            setGroupName(groupName);
            setUniversalApps(universalApps);
        }

        public void addUniversalApps(UniversalApp universalApp){
            if (this.universalApps == null) this.universalApps = new ArrayList<>();
            this.universalApps.add(universalApp);
        }

        public String getGroupName() {
            return groupName;
        }

        public List<UniversalApp> getUniversalApps() {
            if (universalApps == null)universalApps = new ArrayList<>();
            return universalApps;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setUniversalApps(List<UniversalApp> universalApps) {
            this.universalApps = universalApps;
        }
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        // Four columns. The span lookup below gives a header the whole row, so each section shows
        // apps four per row under a full-width title.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // 分组标题占满整行
                return sectionAdapter.getItemIndex(position) < 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        return layoutManager;
    }

    @SuppressLint("CheckResult")
    private void loadUniversalGroups(){
        // callNext() builds the groups from the database. onNext() applies them to the view.
        new CreateObservable<List<UniversalAppGroup>>(new ObserveCallback<List<UniversalAppGroup>>() {

            @Override
            public List<UniversalAppGroup> callNext() {
                // With no stored group names the empty list is returned, and onNext() shows the
                // "无数据" retry view.
                List<UniversalAppGroup> groups= new ArrayList<>();
                List<String> universalGroupNames = DBOther.getInstance().queryUniversalGroup();
                if (universalGroupNames != null && universalGroupNames.size() > 0) {
                    UniversalAppGroup group;
                    for(String groupName:universalGroupNames) {
                        group = new UniversalAppGroup(groupName);
                        groups.add(group);
                    }
                    // "其它" is always the last group. Apps with a blank group name are put into the
                    // last group by index, so nothing may be appended after this point.
                    group = new UniversalAppGroup("其它");
                    groups.add(group);
                }else return groups;
                // These ids are passed to both queries below, which keeps disabled features out of
                // both the common list and the grouped list.
                List<String> ids = new ArrayList<>();
                if (!GlobalPreference.getInstance(getContext()).isCanSendEnterpriseSms()) {//不能发送企业短信
                    ids.add("15");
                }
                if (!GlobalPreference.getInstance(getContext()).getOpenCRM()) {//不能使用CRM功能
                    ids.add("17");
                    ids.add("18");
                    ids.add("22");
                    ids.add("23");
                }
                // 查询已点亮的常规应用(常用应用)
                List<UniversalApp> commons = DBOther.getInstance().queryUniversalCommon(ids);
                List<UniversalApp> localUniversalAppLists = DBOther.getInstance().queryUniversalApps(ids);
                // Apps already in the common list are removed from the grouped list by id, so an
                // app shows up only once.
                if (commons != null && commons.size() > 0 && localUniversalAppLists != null && localUniversalAppLists.size() > 0) {
                    List<UniversalApp> remove = new ArrayList<>();
                    for (UniversalApp app : localUniversalAppLists) {
                        for (UniversalApp common : commons) {
                            if (app.getId().equals(common.getId())) {
                                remove.add(app);
                            }
                        }
                    }
                    localUniversalAppLists.removeAll(remove);
                }
                // An app whose group name matches no stored group is silently dropped. If two
                // groups share a name, the app is added to each.
                for (UniversalApp app : localUniversalAppLists) {
                    if (StringUtils.isEmpty(app.getGroup_name())) {
                        groups.get(groups.size()-1).addUniversalApps(app);
                    } else {
                        for(UniversalAppGroup group:groups){
                            if (group.getGroupName().equals(app.getGroup_name())){
                                group.addUniversalApps(app);
                            }
                        }
                    }
                }
                // Common apps always come first. commons may be null here; the getter then yields
                // an empty list.
                groups.add(0, new UniversalAppGroup("常用应用", commons));
                return groups;
            }

            @Override
            public void onNext(List<UniversalAppGroup> items ) {
                // The view fields are nulled when views are unbound, so a result that arrives
                // after that is ignored.
                if(latticeEmpty!=null){
                    if (items.size() > 0) {
                        // Kept for refreshUnreadCounts(), which updates counts on these same
                        // objects.
                        universalAppGroups = items;
                        bindSections();
                        refreshUnreadCounts();// 刷新常用应用Icon未读消息
                    }else{
                        latticeEmpty.show(false, "无数据", "", "重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fetchCurrencyApplications();// 获取常规应用
                                latticeEmpty.show(true);
                            }
                        });
                    }
                }
            }

            @Override
            public void onComplete() {}
        });
    }

    /**
     * 处理请求判断是否是自动签到/是否上下班
     */
    private void fetchCheckingSituation() {
        if (UtilTool.isConnectInternet(getContext())) {
            BaseObserver<CheckingInfo> baseObserver = new BaseObserver<CheckingInfo>() {

                @Override
                public void onHandleSuccess(BaseEntity<CheckingInfo> httpBackEntity) {
                    // Only code 0 is treated as success. Other codes leave the stored check-in
                    // settings unchanged.
                    if (httpBackEntity.getCode() == 0) {
                        CheckingInfo item = httpBackEntity.getData();
                        if (item != null) {
                            // The up-check flag is true when the server gives no up-clock time or
                            // gives "0".
                            GlobalPreference.getInstance(getContext())
                                    .setUpCheck(StringUtils.isEmpty(item.getUpclocktime()) || item.getUpclocktime().equals("0"));
                            GlobalPreference.getInstance(getContext()).setCheckAutoStart(item.getStarttime());//自动上班时间
                            GlobalPreference.getInstance(getContext()).setCheckAutoEnd(item.getEndtime());//自动下班时间
                            // Auto check-in is on only for status exactly "1".
                            GlobalPreference.getInstance(getContext()).setCheckAutoOpen("1".equals(item.getStatus()));//自动签到开关
                            //wifi自动签到管理
                            NetworkUtil.checkAutoForWifi(getContext());//自动签到
                        }
                    }
                }

                @Override
                public void onHandleError(int code, String msg) {

                }
            };
            HttpRetrofitHelper.getInstance(getContext())
                    .getHttpRequestHelper().getCheckingSituation(getContext(), baseObserver);
        }
    }

    /**
     * 获取常规应用(点亮我的应用初始化页面)
     */
    private void fetchCurrencyApplications() {
        BaseObserver<List<UniversalApp>> baseObserver = new BaseObserver<List<UniversalApp>>() {

            @Override
            public void onHandleSuccess(BaseEntity<List<UniversalApp>> httpBackEntity) {
                List<UniversalApp> items = httpBackEntity.getData();
                // An empty response changes nothing. Only a non-empty list is stored and triggers
                // a reload from the database.
                if (items.size() > 0) {
                    DBOther.getInstance().insertUniversalApp(items);
                    // The local reload runs 500 ms after the insert. initData() already loads the
                    // cached rows, so they show before the network result arrives.
                    getHandler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            loadUniversalGroups();// 加载常规应用
                        }
                    }, 500);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                // The error view replaces the grid only when nothing is shown yet. A failed
                // refresh keeps the cached entries visible. The answer comes on an IO thread, so
                // the view is changed on the main thread.
                getHandler().post(() -> {
                if(sectionAdapter.getItemCount()==0) {
                    if (latticeEmpty != null)
                        latticeEmpty.show(false, "请求失败", code + msg, "重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fetchCurrencyApplications();// 获取常规应用
                                latticeEmpty.show(true);
                            }
                        });
                }
                });
            }
        };
        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper().getCurrencyApplication(getContext(), baseObserver);
    }


    /**
     * 刷新界面
     */
    @SuppressLint("CheckResult")
    private void refreshUnreadCounts() {
        new CreateObservable<Boolean>(new ObserveCallback<Boolean>() {

            @Override
            public Boolean callNext() {
                try {
                    // Null until the first load has finished; then there is nothing to update.
                    if(universalAppGroups==null)return false;
                    int newSize = DBOther.getInstance().getSystemReceiverSize(3);
                    // Each pass writes one count onto the apps with a matching native number.
                    // onNext() only notifies the adapter and never rebuilds the sections.
                    for(UniversalAppGroup group:universalAppGroups) {
                        for (UniversalApp universalApp : group.getUniversalApps()) {
                            if (!StringUtils.isEmpty(universalApp.getNative_num())) {
                                if (universalApp.getNative_num().equals("2")) universalApp.setUnreadSize(newSize);
                            }
                        }
                    }
                    int newSetInform = DBOther.getInstance().getSystemReceiverSize(5);
                    for(UniversalAppGroup group:universalAppGroups) {
                        for (UniversalApp universalApp : group.getUniversalApps()) {
                            if (!StringUtils.isEmpty(universalApp.getNative_num())) {
                                if (universalApp.getNative_num().equals("4"))universalApp.setUnreadSize(newSetInform);
                            }
                        }
                    }
                    int newTask = DBOther.getInstance().getSystemReceiverSize(6);
                    for(UniversalAppGroup group:universalAppGroups) {
                        for (UniversalApp universalApp : group.getUniversalApps()) {
                            if (!StringUtils.isEmpty(universalApp.getNative_num())) {
                                if (universalApp.getNative_num().equals("5"))universalApp.setUnreadSize(newTask);
                            }
                        }
                    }
                    //更新日程数量
                    int UnreadSize = (int) DBCalendar.getInstance().queryUnFinishedPlanSize();
                    for(UniversalAppGroup group:universalAppGroups) {
                        for (UniversalApp universalApp : group.getUniversalApps()) {
                            if (!StringUtils.isEmpty(universalApp.getNative_num())) {
                                if (universalApp.getNative_num().equals("19"))universalApp.setUnreadSize(UnreadSize);
                            }
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            }

            @Override
            public void onNext(Boolean isSuccess) {
                if(isSuccess)sectionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {}
        });

        // Picks the bell icon on its own. Both icons open the message page; only the drawable
        // shows whether there are messages (size > 0).
        new CreateObservable<Long>(new ObserveCallback<Long>() {
            @Override
            public Long callNext() {
                return DBOther.getInstance().getSystemMessageDisSize();
            }

            @Override
            public void onNext(Long size) {
                if(size>0) {
                    setRightImageButton(R.drawable.title_bell_new, view -> startFragment(new MessageMainFragment()));
                }else{
                    setRightImageButton(R.drawable.title_bell, view -> startFragment(new MessageMainFragment()));
                }
            }

            @Override
            public void onComplete() {}
        });
    }

    // 绑定数据
    private void bindSections() {
        // One section per group, in group order. A group with no listed apps still yields a
        // header-only section.
        List<RUISection<SectionHeader, SectionItem>> sections = new ArrayList<>();
        for (UniversalAppGroup universalGroup : universalAppGroups) {
            sections.add(buildSection(universalGroup.getGroupName(), universalGroup.getUniversalApps()));
        }
        sectionAdapter.setData(sections);
        // Hides the empty view shown since initView().
        latticeEmpty.hide();
    }

    @Override
    protected void initData() {
        //Section 分组扩展
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        // The span lookup reads sectionAdapter only at layout time, so the adapter must be
        // assigned before setAdapter() triggers the first layout.
        mSectionLayout.setLayoutManager(layoutManager);

        sectionAdapter = createAdapter();
        sectionAdapter.setCallback(new RUIStickySectionAdapter.Callback<SectionHeader, SectionItem>() {
            @Override
            public void loadMore(RUISection<SectionHeader, SectionItem> section, boolean isReload) {}

            @Override
            public boolean onItemLongClick(RUIStickySectionAdapter.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(RUIStickySectionAdapter.ViewHolder holder, int nPosition) {
                // Positions with item index -2 are ignored. The cast below expects an app cell
                // view.
                if(sectionAdapter.getItemIndex(nPosition)==-2)return;
                UniversalApp universalApp = ((YHLatticeSectionItemView)holder.itemView).getUniversalApp();
                // Apps without a native number open as web pages.
                if (StringUtils.isEmpty(universalApp.getNative_num()) || universalApp.getNative_num().equals("-1")) {
                    if (StringUtils.isEmpty(universalApp.getParam())) {
                        startActivity(YHMainActivity.createWebExplorerIntent(getContext(), universalApp.getUrl(), "", 0));
                    } else {
                        String http_method = "";
                        // The method is the single character after "method=", e.g. "a=1&method=P"
                        // gives "P". When "method=" ends the string, e.g. "x=1&method=" (length
                        // 11, end index 12), substring throws and "B" stays.
                        if (universalApp.getParam().contains("method=")) {
                            http_method = "B";
                            try{
                                http_method = universalApp.getParam().substring(universalApp.getParam().indexOf("method=") + 7, universalApp.getParam().indexOf("method=") + 8);
                            }catch(Exception e){}
                        }
                        // sid is built as 17 random chars + verify + 4 random chars + method char
                        // + login id.
                        String sid = StringUtils.getRandomString(17) + getVerify()
                                + StringUtils.getRandomString(4) + http_method + getLoginID();
                        // Placeholders in the parameter template are replaced with the session
                        // values. Every occurrence of each placeholder is replaced.
                        String params = universalApp.getParam()
                                .replace("[id]", getLoginID())
                                .replace("[verify]", getVerify())
                                .replace("[username]", getUserName())
                                .replace("[from]", "phone")
                                .replace("[sid]", sid+"");
                        startActivity(YHMainActivity.createWebExplorerIntent(getContext(), universalApp.getUrl(), "", 0, params, StringUtils.stringToInt(universalApp.getWay())));
                    }
                } else {
                    // Personal users may open only the calendar and scanner pages. Every other
                    // native entry shows the enterprise-only message.
                    if (getUserTypePersonal()) {
                        final YHItemDescription item = YHDataManager.getInstance().getPersonalLabDescriptions(StringUtils.stringToInt(universalApp.getNative_num()));
                        try {
                            if(item.getDemoClass()==CalendarMainFragment.class||item.getDemoClass()==ZxingFragment.class){
                                BaseFragment fragment = (BaseFragment) item.getDemoClass().newInstance();
                                startFragment(fragment);
                            }else{
                                showMsg("此功能只对企业用户开放!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        final YHItemDescription item = YHDataManager.getInstance().getEnterpriseLabDescriptions(StringUtils.stringToInt(universalApp.getNative_num()));
                        // This entry starts another installed app by package name. Returning here
                        // skips the usage report below, so it is never reported.
                        if (universalApp.getNative_num().equals("28")) {//企业微信
                            try {
                                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.wework");
                                startActivity(intent);
                            } catch (Exception e) {
                                showMsg("请安装企业微信");
                            }
                            return;
                        }else{
                            try {
                                // The page is created first so its type can be checked. For the
                                // assistant this instance is not used, and an activity is started
                                // instead.
                                BaseFragment fragment = (BaseFragment) item.getDemoClass().newInstance();
                                if (fragment instanceof AssistantMainFragment) {
                                    // With number hiding on, the assistant is refused. The early
                                    // return also skips the usage report.
                                    if(UtilTool.isDisplayNumber(getContext(), 1)){
                                        ToastUtil.showDefaultToast("您好,开启隐号功能后电话助手不支持手机直接拨打,如需使用请选择其实拨号方式.");
                                        return;
                                    }
                                    startActivity(new Intent(getContext(), AssistantMainActivity.class));
                                } else if (fragment instanceof AttendanceFragment || fragment instanceof AttendanceOutFragment) {//考勤签到 or 外勤签到
                                    // The attendance pages open only when checkPermissions()
                                    // reports the permissions as granted (request code 22).
                                    // Otherwise nothing opens, but the usage is still reported
                                    // below.
                                    if (checkPermissions(22, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)) {
                                        startFragment(fragment);
                                    }
                                }else{
                                    startFragment(fragment);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Usage is reported for every click that did not return early, including refused
                // or failed launches. The server reply is ignored.
                if(NetworkUtil.checkNetwork(getContext())) {
                    List<SubmitLattice> list = new ArrayList<>();
                    SubmitLattice lattice = new SubmitLattice(universalApp.getId(), universalApp.getType());
                    list.add(lattice);
                    BaseObserver<Void> baseObserver = new BaseObserver<Void>() {

                        @Override
                        public void onHandleSuccess(BaseEntity<Void> httpBackEntity) {

                        }

                        @Override
                        public void onHandleError(int code, String msg) {

                        }
                    };
                    HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().insertLatticeInfo(getContext(), list, baseObserver);// 添加使用常规应用记录
                }
            }
        });
        mSectionLayout.setAdapter(sectionAdapter, false);
        fetchCurrencyApplications();// 获取常规应用
        loadUniversalGroups();// 加载常规应用
        fetchCheckingSituation();// 刷新打卡规则
    }

    @Override
    protected void initView() {
        // The empty view stays in its first state until bindSections() hides it or an error
        // replaces it.
        latticeEmpty.show(true);
        if (GlobalPreference.getInstance(getContext()).getUserTypePerosnal())
            latticePropagandaLayout.setVisibility(View.VISIBLE);
        // The banner appears when CRM is on and the end time minus the converted current time is
        // below 86400 * 15 = 1,296,000, so both values must be in seconds. An end time already
        // passed gives a negative difference and also shows the banner.
        if (GlobalPreference.getInstance(getContext().getApplicationContext()).getOpenCRM()
                && !StringUtils.isEmpty("" + GlobalPreference.getInstance(getContext().getApplicationContext()).getCrmEndTime())
                && GlobalPreference.getInstance(getContext().getApplicationContext()).getCrmEndTime()// 还剩15天内提示续费
                    - DateUtil.Date_Conversion_10(System.currentTimeMillis()) < 86400 * 15) {
            latticeExpireLayout.setVisibility(View.VISIBLE);
            latticeExpireImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the banner only for this view instance; it is shown again the next
                    // time the view is created.
                    latticeExpireLayout.setVisibility(View.GONE);
                }
            });
            latticeExpireText.setText("您的CRM于"+DateUtil. getTimeDate(""+GlobalPreference.
                    getInstance(getContext().getApplicationContext()).getCrmEndTime())+"到期，为保障功能正常使用，请联系客服续费");
        }else{
            // Only the text is hidden; the layout's own visibility is left as set in the layout.
            latticeExpireText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        setDescriptionTitle(YHDataManager.getInstance().getDescription(LatticeFragment.class));
        setRightImageButton(R.drawable.title_bell, view -> startFragment(new MessageMainFragment()));// 注册消息提醒
        // Must be paired with the unregister in onDestroy(). Otherwise the listener keeps calling
        // a destroyed fragment.
        DBContacts.registerObserver(this);// 注册数据变化监听
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DBContacts.unregisterObserver(this);
    }

    @OnClick({R.id.lattice_fork,R.id.lattice_propaganda})
    void onLatticeClick(View view){
        switch (view.getId()){
            case R.id.lattice_fork:
                latticePropagandaLayout.setVisibility(View.GONE);
                break;
            case R.id.lattice_propaganda:
                if (UtilTool.isConnectInternet(getContext())) {
                    String url = GlobalConstants.getInterfaceUrl(getContext(), "init") + "Info/perToCompany?url=";
                    String str = "{\"id\":\"" + getLoginID() + "\",\"verify\":\"" + getVerify() + "\"}";
                    // Characters 1 to 8 (eight in all) of the MD5 of the JSON {"id","verify"} are
                    // sent as url, along with the plain id and verify.
                    url += BeanUtils.md532(str).substring(1, 9) + "&id=" + getLoginID() + "&verify=" + getVerify();
                    startActivity(YHMainActivity.createWebExplorerIntent(getContext(), url, "企业注册"));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_lattice;
    }

    @Override
    public void onChanged(String key) {
        // Only system message and calendar changes affect the counts shown on the icons. Other
        // keys are ignored.
        if ("content://com.lorveno.project.db/SYSTEMMESSAGE/".equals(key) || "content://com.lorveno.project.db/CALENDAR/".equals(key)) {// 系统消息或日程变化时
            refreshUnreadCounts();// 刷新常用应用Icon未读消息
        }
    }
}
