package com.lorveno.project.fragment.attendance;

import android.webkit.WebView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.DateTimeUtils;

/**
 * @description 考勤排行榜：打开服务器的考勤排行页面
 */
public class AttendanceRankingFragment extends BasicFragment {

    @BindView(R.id.attendance_ranking_web)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendance_ranking;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceRankingFragment.class));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        // 今天的排行；签名串与 CheckingRankingFragment 打开排行页面时相同
        String daytime = DateTimeUtils.formatCompactDate(System.currentTimeMillis());
        String checkTime = AppSettings.getInstance(getContext()).getCheckTime() + "";
        String params = "{\"id\":\"" + getLoginID() + "\",\"verify\":\"" + getVerify()
                + "\",\"check_time\":\"" + checkTime + "\",\"daytime\":\"" + daytime + "\"}";
        String url = GlobalConstants.getInterfaceUrl(getContext(), "company") + "Info/getAttendanceRank?url="
                + BeanUtils.md532(params).substring(1, 9) + "&id=" + getLoginID() + "&verify=" + getVerify()
                + "&check_time=" + checkTime + "&daytime=" + daytime;
        webView.loadUrl(url);
    }

    @Override
    protected void initListeners() {
    }
}
