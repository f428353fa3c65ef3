package com.lorveno.project.fragment.form;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.logic.bean.analysis.StaffStatistic;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUIViewPager;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows two ranked staff lists, by last login time and by active days, in a two-page pager with
 * matching tabs, filtered by a date range and a set of users. getFunnelData turns a time code into
 * begin and end dates and requests one list type. Each request fills either lastLoginAdapter or
 * activeDaysAdapter, and every filter change reloads both lists. The time filter comes from a
 * bottom sheet, and the user filter from a contacts picker whose result arrives in
 * onFragmentResult. funnelTime and jurisdiction hold the current filters, so changing one keeps
 * the other.
 */
public class FormStaffStatisticsFragment extends BasicFragment {
    /**
     * 展示的时间范围
     */
    @BindView(R.id.form_staff_statistics_time)
    TextView formTime;
    /**
     * 时间范围：今天，昨天，本周...
     */
    private List<Integer> timeValues;
    /**
     * 时间范围筛选值
     */
    int funnelTime;
    /**
     * 展示当前统计用户范围
     */
    @BindView(R.id.form_staff_statistics_personal)
    TextView formPersonal;
    /**
     * 当前筛选的用户
     */
    private String jurisdiction;
    /**
     * 当前用户权限
     */
    private String companyJurisdiction;
    /**
     * 员工统计数据，标签切换
     */
    @BindView(R.id.form_staff_statistics_tab_segment)
    RUITabSegment formTabSegment;
    /**
     * 标签切换界面
     */
    @BindView(R.id.form_staff_statistics_tab_pager)
    RUIViewPager formTabPager;
    /**
     * 标签适配器最后登录时间
     */
    private StaffAdapter lastLoginAdapter;
    /**
     * 标签适配器活跃天数
     */
    private StaffAdapter activeDaysAdapter;
    /**
     * 标签页视图
     */
    private final List<View> pageViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_staff_statistics;
    }

    /**
     * 初始化数据页面
     */
    private void initPageViews() {
        // Both pages inflate the same list layout. The first page gets the mode 1 adapter and the
        // second the mode 2 adapter, and their order in pageViews must match the tab order added
        // in initView.
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View view1 = mInflater.inflate(R.layout.view_list, null);
        View view2 = mInflater.inflate(R.layout.view_list, null);
        ListView listView1 = view1.findViewById(R.id.view_list);
        lastLoginAdapter = new StaffAdapter(getContext(), 1);
        listView1.setAdapter(lastLoginAdapter);
        ListView listView2 = view2.findViewById(R.id.view_list);
        activeDaysAdapter = new StaffAdapter(getContext(), 2);
        listView2.setAdapter(activeDaysAdapter);
        pageViews.add(view1);
        pageViews.add(view2);
    }

    /**
     * 获取选择的用户数据
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2009 is handled, and any other result leaves the filters as they were.
        if (resultCode == 2009) {
            jurisdiction = data.getStringExtra("AllString");
            companyJurisdiction = data.getStringExtra("GroupString");
            // An empty selection keeps the old label, but the reload below still runs with the
            // new, empty jurisdiction.
            if (!StringUtils.isEmpty(jurisdiction)) {
                //重新设置用户范围筛选
                String shareTitle = DBContacts.getInstance().queryCompanyShare("", jurisdiction);
                if (StringUtils.isEmpty(shareTitle)) shareTitle = "员工";
                formPersonal.setText(shareTitle);
            }
            //重新加载统计数据
            getFunnelData(funnelTime, 1);
            // Both lists reload with funnelTime, the last time code requested, so the chosen date
            // range is kept.
            getFunnelData(funnelTime, 2);
        }
    }

    /**
     * 获取员工统计表数据
     */
    public void getFunnelData(int time, final int type) {
        // Stores the code so that a later user-filter change reloads the same range. Codes 17 to
        // 22 match the sheet's today, yesterday, this week, last week, this month and last month,
        // and any other code leaves both dates null.
        funnelTime = time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String beginTime = null, endTime = null;
        // Cases 19 and 20 rely on Monday being the first day of the week to find this week's
        // Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        switch (time) {
            case 17: {
                beginTime = sdf.format(calendar.getTime());
                endTime = beginTime;
                break;
            }
            case 18: {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                beginTime = sdf.format(calendar.getTime());
                endTime = beginTime;
                break;
            }
            case 19: {
                // Weeks start on Monday. On a Wednesday (4) this goes back (4 - 2 + 7) % 7 = 2 days
                // to reach Monday, and the end is that Monday plus 6 days, a Sunday.
                calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
                beginTime = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 7);
                calendar.add(Calendar.DATE, -1);
                endTime = sdf.format(calendar.getTime());
                break;
            }
            case 20: {
                // With Monday as the first day, this moves to the current week's Monday, even on a
                // Sunday. If that Monday is day 15, one day back gives day 14 as the end. One week
                // back gives day 7, and one day forward gives day 8 as the begin.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.add(Calendar.DATE, -1);
                endTime = sdf.format(calendar.getTime());
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                calendar.add(Calendar.DATE, 1);
                beginTime = sdf.format(calendar.getTime());
                break;
            }
            case 21: {
                calendar.add(Calendar.MONTH, 0);
                // Setting day 1 before adding a month avoids clamping on long months. Day 0 of the
                // next month then rolls back to this month's last day: in a 30-day month the steps
                // go day 1, then next month's day 1, then day 30.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                beginTime = sdf.format(calendar.getTime());
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 0);
                endTime = sdf.format(calendar.getTime());
                break;
            }
            case 22: {
                // Moves back one month first, so the same first-day and day-0 steps give last
                // month's first and last days.
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                beginTime = sdf.format(calendar.getTime());
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 0);
                endTime = sdf.format(calendar.getTime());
                break;
            }
        }
        // type decides which adapter the response fills. A null data list clears that adapter
        // instead of leaving old rows.
        BaseObserver observer = new BaseObserver<List<StaffStatistic>>() {
            @Override
            public void onHandleError(int code, String msg) {
                showMsg(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<StaffStatistic>> baseEntity) {
                if (baseEntity.getData() != null) {
                    if (type == 1)
                        lastLoginAdapter.setListAndNotifyDataSetChanged(baseEntity.getData());
                    else
                        activeDaysAdapter.setListAndNotifyDataSetChanged(baseEntity.getData());
                } else {
                    if (type == 1) lastLoginAdapter.clearList();
                    else activeDaysAdapter.clearList();
                }
            }
        };
        // The request carries the current jurisdiction, the computed dates (null for an unknown
        // code) and the list type.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper()
                .getStaffStatisticData(getContext(), jurisdiction, beginTime, endTime, type, observer);
        addDisposable(observer);
    }

    @Override
    protected void initData() {
        String[] timeArray = getResources().getStringArray(R.array.funnel_time);
        timeValues = new ArrayList<>();
        timeValues.add(18);
        timeValues.add(19);
        timeValues.add(20);
        timeValues.add(21);
        timeValues.add(22);
        // The default user filter is read from DBContacts before the first load, which fetches
        // code 17 data for both lists.
        jurisdiction = DBContacts.getInstance().getJurisdiction(getContext());
        companyJurisdiction = DBContacts.getInstance().getJurisdictionForCId(getContext());
        getFunnelData(17, 1);
        getFunnelData(17, 2);
    }

    @Override
    protected void initView() {
        initPageViews();
        // The pager always reports two pages, matching the two views in pageViews, and
        // instantiateItem reuses those views instead of creating new ones.
        formTabPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself, so an identity comparison is enough.
                return view == object;
            }
        });
        formTabPager.setCurrentItem(0, false);
        formTabSegment.setHasIndicator(true);
        formTabSegment.setIndicatorPosition(false);
        formTabSegment.setIndicatorWidthAdjustContent(false);
        formTabSegment.setMode(RUITabSegment.MODE_FIXED);
        // Tabs are added by hand after the pager is linked, in the same order as the pages, and
        // notifyDataChanged applies them.
        formTabSegment.setupWithViewPager(formTabPager, false);
        formTabSegment.setTabTextSize(RUIDisplayHelper.dp2px(getContext(), 15));
        formTabSegment.addTab(new RUITabSegment.Tab("最后登录时间"));
        formTabSegment.addTab(new RUITabSegment.Tab("活跃天数"));
        formTabSegment.notifyDataChanged();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(FormStaffStatisticsFragment.class));
    }

    @Override
    @OnClick({R.id.form_staff_statistics_time, R.id.form_staff_statistics_personal})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.form_staff_statistics_time: {
                // Each sheet item carries its time code as a string. On a tap, the row's text
                // becomes the time label and the parsed code reloads both lists.
                final RUIBottomSheet.BottomListSheetBuilder builder2 = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder2
                        .addItem("今天", "17")
                        .addItem("昨天", "18")
                        .addItem("本周", "19")
                        .addItem("上周", "20")
                        .addItem("本月", "21")
                        .addItem("上月", "22")
                        .setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(RUIBottomSheet dialog, View itemView, int position, String title) {
                                dialog.dismiss();
                                formTime.setText(((TextView) itemView).getText());
                                getFunnelData(StringUtils.stringToInt(title), 1);
                                getFunnelData(StringUtils.stringToInt(title), 2);
                            }
                        })
                        .build()
                        .show();
                break;
            }
            case R.id.form_staff_statistics_personal: {
                // Passes the current company scope and the selected users with request code 1.
                // onFragmentResult reads the chosen values back when the result code is 2009.
                ContactsSelectAction.startCompanyJurisdictionSelect(this, companyJurisdiction, jurisdiction, 1);
                break;
            }
        }
    }

    /**
     * 展示员工统计排行数据列表
     */
    private class StaffAdapter extends CommonAdapter<StaffStatistic> {
        /**
         * 统计数据类型
         */
        int mode;

        public StaffAdapter(Context context, int mode) {
            super(context);
            this.mode = mode;
        }

        public StaffAdapter(Context context, List<StaffStatistic> datas) {
            super(context, datas);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_form_staff_statistics;
        }

        @Override
        public void convert(ViewHolder holder, StaffStatistic staffStatistic, final int index) {
            // Rows at index 0 to 2 show a rank image and hide the number. From index 3 on, the
            // number index + 1 shows instead, so index 3 shows 4.
            holder.setVisible(R.id.item_form_staff_statistics_rank_text, index > 2);
            holder.setVisible(R.id.item_form_staff_statistics_rank_img, index <= 2);
            if (index == 0) holder.setImageResource(R.id.item_form_staff_statistics_rank_img, R.mipmap.form_rank_1);
            else if (index == 1) holder.setImageResource(R.id.item_form_staff_statistics_rank_img, R.mipmap.form_rank_2);
            else if (index == 2) holder.setImageResource(R.id.item_form_staff_statistics_rank_img, R.mipmap.form_rank_3);
            holder.setText(R.id.item_form_staff_statistics_rank_text, "" + (index + 1));
            holder.setText(R.id.item_form_staff_statistics_content, staffStatistic.getUsername());
            // Mode 1 shows the ctime value formatted by DateUtil. Any other mode, including the 0
            // left by the list constructor, shows the count.
            holder.setText(R.id.item_form_staff_statistics_note, mode == 1 ? DateUtil.parseStringByTimeMilles(staffStatistic.getCtime()) : staffStatistic.getCount() + "");
        }
    }
}
