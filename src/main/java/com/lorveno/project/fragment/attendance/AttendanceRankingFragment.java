package com.lorveno.project.fragment.attendance;

import android.webkit.WebView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.manager.YHDataManager;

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
        String daytime = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        webView.loadUrl(GlobalConstants.getInterfaceUrl(getContext(), "company") + "Info/getAttendanceRank?id="
                + getUserId() + "&verify=" + getVerify() + "&daytime=" + daytime);
    }

    @Override
    protected void initListeners() {
    }
}
