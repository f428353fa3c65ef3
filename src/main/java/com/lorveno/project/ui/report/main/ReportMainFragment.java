/*
 * Shows the report menu: two rows configured at runtime from a cached application list, and two
 * rows that open native screens. loadReportMenu parses the cached JSON and fills each entry's
 * request parameters with the user's login values. It then attaches a LatticeBean carrying the
 * resulting web-page bundle to the rows whose id is 263 or 211. onReportClick later reads that
 * bundle back from the clicked row to open BaseWebViewActivity, or starts ClientStageActivity or
 * ClientFunnelActivity directly.
 */
package com.lorveno.project.ui.report.main;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.report.funnel.ClientFunnelActivity;
import com.lorveno.project.ui.report.stage.ClientStageActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basic.SettingItem;

import java.util.List;

public class ReportMainFragment extends BaseFragment {
    @BindView(R.id.report_business_statistics)
    SettingItem reportBusinessStatistics;
    @BindView(R.id.report_business_report)
    SettingItem reportBusinessReport;
    @BindView(R.id.report_client_stage)
    SettingItem reportClientStage;

    /**
     * Does nothing when the cached string is empty, is the literal "null", or parses without a
     * DATALIST.
     */
    private void loadReportMenu() {
        String data = AppSettings.getInstance(getContext().getApplicationContext()).getCurrencyApplication();
        if (!StringUtil.isEmpty(data) && !data.equals("null")) {
            ResultItem result = HttpRequestHelper.processJson(data, "");
            if (result != null && result.getItems("DATALIST") != null) {
                List<ResultItem> items = result.getItems("DATALIST");

                for (ResultItem temp_item : items) {
                    String img_url = GlobalConstants.getCurrencyApplicationUrl(getContext()) + temp_item.getString("imgUrl");
                    String id = temp_item.getString("id");
                    String title = temp_item.getString("name");
                    String url = temp_item.getString("linkUrl");
                    String params = temp_item.getString("parameter");

                    // method stays empty when the parameters contain no "method="; it falls back
                    // to "B" when nothing follows "method=", because the one-character substring
                    // then throws.
                    String method = "";
                    if (params.contains("method=")) {
                        method = "B";
                        try {
                            // Takes exactly one character after "method=": in "a=1&method=C&b=2"
                            // it starts at index 4, so characters 11 to 12 give "C".
                            method = params.substring(params.indexOf("method=") + 7, params.indexOf("method=") + 8);
                        } catch (Exception e) {
                        }
                    }

                    // Placeholders are replaced with the logged-in user's values; [sid] joins
                    // randomCode(17), the verify value, randomCode(4), the method letter and the
                    // login id, in that order.
                    params = params.replace("[id]", getLoginID());
                    params = params.replace("[verify]", getVerify());
                    params = params.replace("[username]", getUserName());
                    params = params.replace("[from]", "phone");
                    params = params.replace("[sid]", AppStringUtils.randomCode(17) + getVerify() + AppStringUtils.randomCode(4) + method + getLoginID());

                    // The bundle carries the link, the entry's mode and the filled parameters, and
                    // is what BaseWebViewActivity later receives.
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", url);
                    bundle.putInt("mode", temp_item.getIntValue("mode"));
                    bundle.putString("parameter", params);
                    // Entries missing a title, image URL or link are skipped; among the rest only
                    // ids 263 and 211 fill a row, and all other ids are ignored.
                    if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(img_url) && !StringUtil.isEmpty(url)) {

                        if (id.equals("263")) {
                            reportBusinessStatistics.setVisibility(View.VISIBLE);
                            reportBusinessStatistics.setText(title);
                            reportBusinessStatistics.setBean(new LatticeBean(temp_item.getIntValue("id"), title, img_url, BaseWebViewActivity.class, bundle));
                        } else if (id.equals("211")) {
                            reportBusinessReport.setVisibility(View.VISIBLE);
                            reportBusinessReport.setText(title);
                            reportBusinessReport.setBean(new LatticeBean(temp_item.getIntValue("id"), title, img_url, BaseWebViewActivity.class, bundle));
                        }
                    }
                }
            }

        }
    }


    @Override
    protected void initViews() {
        setTopTitle(R.string.report_main);
    }

    @Override
    protected void initData() {
        loadReportMenu();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_main;
    }

    /**
     * Statistics and report rows open the web page whose bundle loadReportMenu stored on them;
     * stage and funnel rows open their native activities and return early.
     */
    @OnClick({R.id.report_business_statistics, R.id.report_business_report, R.id.report_client_stage, R.id.report_client_funnel})
    void onReportClick(View view) {
        Class<?> destinationClass;
        SettingItem item;

        switch (view.getId()) {
            case R.id.report_business_statistics:
                item = reportBusinessStatistics;
                break;
            case R.id.report_business_report:
                item = reportBusinessReport;
                break;
            case R.id.report_client_stage:
                destinationClass = ClientStageActivity.class;
                loadActivity(destinationClass);
                return;
            case R.id.report_client_funnel:
                destinationClass = ClientFunnelActivity.class;
                loadActivity(destinationClass);
                return;
            default:
                return;
        }

        // getBean() is set only by loadReportMenu, so these two rows must have been configured
        // from the cached list before they are clicked.
        loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity", item.getBean().getBundle());
    }

}
