/*
 * Shows and edits one TraceSettingBean: the presenter loads it and calls showTraceSetting, the two
 * rows open a member picker and a time editor whose results come back through onFragmentResult and
 * are written into the same bean, and the toolbar save button hands that bean to the presenter.
 * The field setting is the shared state; it stays null until the presenter delivers data, and the
 * click and save paths check for that.
 */
package com.lorveno.project.ui.trace.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.TraceSettingBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.search.CompanySearchActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.SettingItem;

public class TraceSettingFragment extends BaseFragment implements TraceSettingContract.TraceSettingView {

    /**
     * Set through setPresenter by TraceSettingPresenterImpl's constructor; it must be non-null
     * before initView runs, since initView calls subscribe on it.
     */
    TraceSettingContract.TraceSettingPresenter presenter;

    private TraceSettingBean setting;
    @BindView(R.id.trace_setting_range)
    SettingItem traceSettingRange;//设置跟踪范围
    @BindView(R.id.trace_setting_time)
    SettingItem traceSettingTime;//设置跟踪时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trace_setting;
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.trace_setting_title);
        presenter.subscribe();
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                if (setting != null && !AppStringUtils.isEmpty(setting.getRange())) {//如果跟踪范围没有填，则不执行保存逻辑
                    presenter.saveSetting(getContext(), setting);
                }
                // The screen is closed straight after the request is started, without waiting for
                // its result.
                finish();//返回设置
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showTraceSetting(TraceSettingBean setting) {
        this.setting = setting;
        refreshView();
    }


    public void bindPresenter(TraceSettingContract.TraceSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((TraceSettingContract.TraceSettingPresenter) presenter);
    }


    public void refreshView() {
        // Assumes setting is non-null; the stored range string is turned into display names by the
        // contact database manager.
        traceSettingRange.setRightTv(ContactDbManager.getInstance().joinNames("", setting.getRange()), true);
        // With start 8:00, end 18:00 and week "1,2,3,4,5" this builds "8:00-18:00", a line break,
        // then 周 followed by 一,二,三,四,五; commas are kept and only the digits 1 to 7 are replaced.
        String weeks = setting.getStarttime() + "-" + setting.getEndtime() + "\n";
        if (!AppStringUtils.isEmpty(setting.getWeek())) {
            weeks = weeks + "周" + setting.getWeek().replace("1", "一").replace("2", "二").replace("3", "三").replace("4", "四").replace("5", "五").replace("6", "六").replace("7", "日");
        }
        traceSettingTime.setRightTv(weeks);
    }

    @OnClick({R.id.trace_setting_range, R.id.trace_setting_time})
    void onUIClick(View v) {
        Bundle bundle;
        Class clz;
        switch (v.getId()) {
            case R.id.trace_setting_range:
                if (setting == null) return;
                clz = CompanySearchActivity.class;
                bundle = new Bundle();
                // The current range goes out as pShare; the picker's answer is read back under
                // cShare and allShare in onFragmentResult.
                bundle.putString("pShare", setting.getRange());
                bundle.putString("cShare", "");
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", true);
                break;
            case R.id.trace_setting_time:
                if (setting == null) return;
                clz = TraceSettingTimeActivity.class;
                bundle = new Bundle();
                bundle.putString("week", setting.getWeek());
                bundle.putString("startTime", setting.getStarttime());
                bundle.putString("endTime", setting.getEndtime());
                break;
            default:
                return;
        }
        // Both cases return early while setting is null, so nothing opens before the presenter has
        // delivered data.
        loadActivityForResult(clz, bundle);
    }

    @Override
    public void onFragmentResult(Bundle bundle, int resultCode) {
        super.onFragmentResult(bundle, resultCode);
        // 2029 is the code TraceSettingTimeFragment passes to backActivity along with week,
        // startTime and endTime; any other code is ignored.
        switch (resultCode) {
            case 2009://选择公司成员
                String cShare = bundle.getString("cShare");
                String pShare = bundle.getString("allShare");
                // A cShare of "0" shows the company name; cShare and allShare both empty shows a
                // blank; otherwise the names for allShare are shown.
                if (!TextUtils.isEmpty(cShare) && cShare.equals("0")) {
                    traceSettingRange.setRightTv(getCompanyName(), true);
                } else if (TextUtils.isEmpty(cShare) && TextUtils.isEmpty(pShare)) {
                    traceSettingRange.setRightTv("", true);
                } else {
                    traceSettingRange.setRightTv(ContactDbManager.getInstance().joinNames("", pShare), true);
                }
                // Whichever branch was shown, the bean's range becomes allShare, which may be null
                // or empty.
                setting.setRange(pShare);
                break;
            case 2029:
                setting.setWeek(bundle.getString("week"));
                setting.setStarttime(bundle.getString("startTime"));
                setting.setEndtime(bundle.getString("endTime"));
                refreshView();
                break;

        }
    }
}
