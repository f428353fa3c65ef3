/*
 * Shows the client conversion funnel as a stack of progress bars, one per stage, with the
 * conversion rate between neighbouring stages and a hint line below. initData starts the
 * presenter, sets the title and builds the label and value lists for the time and personal
 * filters. Picking a filter in the popup stores its value and asks the presenter for a new funnel,
 * which comes back through showFunnel. The toolbar's right button opens a web page. The presenter
 * is injected through setPresenter and used only when it is non-null.
 */
package com.lorveno.project.ui.report.funnel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.analysis.NewFunnelBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.RadioPopWindow;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.progress.ProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ClientFunnelFragment extends BaseFragment implements FunnelContract.FunnelView{

    /***
     * UI 控件
     * ***/
    @BindView(R.id.report_funnel_main)
    LinearLayout reportFunnelMain;
    @BindView(R.id.report_funnel_time)
    GlobalTextView reportFunnelTime;
    @BindView(R.id.report_funnel_personal)
    GlobalTextView reportFunnelPersonal;


    /**
     * 逻辑控制
     * */

    FunnelContract.FunnelPresenter presenter;

    /**
     * 漏斗进度条颜色
     * */
    int[] colors = new int[]{Color.parseColor("#ffd233"),Color.parseColor("#ffbd3b"),Color.parseColor("#ffa53b"),Color.parseColor("#ff8f3e"),Color.parseColor("#ff7734"),Color.parseColor("#3dcc79")};
    /**
     * 漏斗数据List
     * */
    private List<Integer> timeValues ;
    /**
     * Labels come from string arrays; the value lists are built in code and handed to the popup
     * alongside the labels.
     */
    private String[] timeLabels;
    private List<Integer> personalValues;
    private String[] personalLabels;

    /**
     * These defaults match the first entries of timeValues and personalValues, whose labels
     * initData shows first.
     */
    private Integer selectedTimeValue = 17;
    private Integer selectedPersonalValue = 33;

    /**
     * Sends the current time value as days and the personal value as type; does nothing before a
     * presenter is set.
     */
    private void reloadFunnel(){
        if(presenter != null){
            // 加载漏斗
            presenter.loadFunnel(selectedTimeValue,selectedPersonalValue);
        }
    }

    @Override
    protected void initViews() {
        // Sets the toolbar's right icon and its click handler.
        setMainTitleRightDrawableAndClick(R.drawable.setting_white, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle ;
                // verify joins two random codes with getVerify(), a literal H and getLoginID(); it
                // goes only into the URL handed to the web page.
                String verify = AppStringUtils.randomCode(17) + getVerify()
                        + AppStringUtils.randomCode(4) + "H" + getLoginID();
                // The page opens, and the CRM URL without the verify string is copied to the
                // clipboard, only when KeyboardUtils.isAvailable() passes. Otherwise the click does nothing.
                if(KeyboardUtils.isAvailable(getmActivity())){
                    bundle = new Bundle();
                    // The web page receives the full URL with verify appended, plus right set to
                    // false.
                    bundle.putString("URL", GlobalConstants.getCRMUrl(getActivity()) + verify);
                    bundle.putBoolean("right", false);
                    KeyboardUtils.copyToClipboard(GlobalConstants.getCRMUrl(getActivity()));
                    // The target activity is started by its class name through loadActivity.
                    loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity", bundle);
                }
            }
        });
    }

    @Override
    public void showFunnel(NewFunnelBean bean) {
        // Old rows are cleared first, so a null or empty result leaves the layout empty;
        // visibility is changed only in the non-empty case.
        reportFunnelMain.removeAllViews();
        if(bean != null && bean.getList().size()>0){
            reportFunnelMain.setVisibility(View.VISIBLE);



            // 加载新的
            for (int i = 0; i < bean.getList().size(); i++) {
                // Each stage inflates its own row, and colors is indexed by stage, so stage i
                // takes colors[i].
                View view =  LayoutInflater.from(getContext()).inflate(R.layout.activity_report_funnel_item,null);
                ProgressView progressView = (ProgressView) view.findViewById(R.id.report_funnel_progress);
                TextView textView = (TextView) view.findViewById(R.id.report_funnel_per_value);
                RelativeLayout perLayout = (RelativeLayout) view.findViewById(R.id.report_funnel_per_layout);
                progressView.initGradientColor(colors[i],0);
                // Progress defaults to full when there is no target or the stage target is zero,
                // which avoids dividing by zero. Example: 30 of a 60 target gives 100 * 30 / 60 =
                // 50, and the value is not capped here, so 90 of 60 gives 150.
                float progress = 100;
                if (bean.getTarget() != null && bean.getTarget().getStage(i) != 0) {
                    progress = 100 * ((float)(bean.getList().get(i).getFlownum()) / bean.getTarget().getStage(i));
                }
                progressView.setProgress(progress);
                progressView.setTextColor(Color.BLACK);
                progressView.setTextCoverColor(Color.BLACK);
                // With a target the text reads title [ flownum / target ], for example Visit [ 30
                // / 60 ]; without one it reads title [ flownum ].
                if (bean.getTarget() != null){
                    progressView.setCurrentText(bean.getList().get(i).getTitle() + " [ " + bean.getList().get(i).getFlownum() + " / " + bean.getTarget().getStage(i) + " ]");
                }else{
                    progressView.setCurrentText(bean.getList().get(i).getTitle()+ " [ " + bean.getList().get(i).getFlownum() + " ]");
                }
                // Every stage but the last shows its rate to the next stage; the last hides its
                // rate layout.
                if(i != bean.getList().size() - 1) {
                    int per = 0;
                    // The rate is next over current, formatted to two decimals, then multiplied by
                    // 100 and rounded. Example: 8 then 2 gives 0.25, shown as 25%. A zero on
                    // either stage shows 0%.
                    if(bean.getList().get(i).getFlownum() != 0 && bean.getList().get(i+1).getFlownum() != 0){
                        per = (int) Math.round(AppStringUtils.toDouble(new DecimalFormat("######0.00").format((double)bean.getList().get(i + 1).getFlownum() / (double) bean.getList().get(i).getFlownum())) * 100);
                    }
                    textView.setText(per + "%");
                }else{
                    perLayout.setVisibility(View.GONE);
                }
                progressView.setPaddingLevel(i);
                reportFunnelMain.addView(view);
            }
            // hint text below the funnel
            GlobalTextView hintView = new GlobalTextView(getContext());
            // The hint is added after all stage rows and only when there is at least one stage; it
            // spans the full width with a 15dp top margin converted to pixels.
            hintView.setTextAppearance(getContext(), R.style.GlobalTextView_secondary);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, StringUtils.dip2px(getContext(), 15.0F), 0, 0);
            hintView.setLayoutParams(params);
            hintView.setText(getString(R.string.report_funnel_hint));
            reportFunnelMain.addView(hintView);
        }
    }

    public void setFunnelPresenter(FunnelContract.FunnelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast fails if anything other than a FunnelPresenter is passed.
        setFunnelPresenter((FunnelContract.FunnelPresenter) presenter);
    }

    @Override
    protected void initData() {
        if(presenter != null){
            // Runs only when a presenter was set before initData.
            presenter.subscribe();
        }
        // 客户转化漏斗
        setTopTitle(R.string.report_client_funnel);
        timeLabels = getResources().getStringArray(R.array.funnel_time);
        // The first label of each array is shown as the initial choice, matching the default
        // selected values.
        reportFunnelTime.setText(timeLabels[0]);
        timeValues = new ArrayList<>();
        // Five time values, 17 to 21, are offered alongside timeLabels.
        timeValues.add(17);
        timeValues.add(18);
        timeValues.add(19);
        timeValues.add(20);
        timeValues.add(21);
        personalLabels = getResources().getStringArray(R.array.funnel_personal);
        reportFunnelPersonal.setText(personalLabels[0]);
        personalValues = new ArrayList<>();
        personalValues.add(33);
        // Value 34 is offered only when AppSettings reports a client admin; otherwise the personal
        // filter has the single value 33.
        if(AppSettings.getInstance(getContext().getApplicationContext()).isClientAdmin()){
            personalValues.add(34);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_funnel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.report_funnel_time, R.id.report_funnel_personal})
    public void onViewClicked(View view) {
        // window stays unassigned for other IDs, so the default branch returns before it would be
        // shown.
        RadioPopWindow window;
        switch (view.getId()) {
            case R.id.report_funnel_time:
                // The trimmed current text is passed as the preselected label.
                window = new RadioPopWindow<Integer>(getContext(), timeLabels, reportFunnelTime.getText().toString().trim(), timeValues,new RadioPopWindow.OnRadioSelectListener<Integer>() {
                    @Override
                    public void onItemSelected(int position, String item, Integer param) {
                        reportFunnelTime.setText(item);
                        // The chosen value replaces the stored one and triggers an immediate
                        // reload with the other filter unchanged.
                        selectedTimeValue = param;
                        reloadFunnel();
                    }
                });
                break;
            case R.id.report_funnel_personal:
                // 个人
                window = new RadioPopWindow<Integer>(getContext(), personalLabels,reportFunnelPersonal.getText().toString().trim(), personalValues, new RadioPopWindow.OnRadioSelectListener<Integer>() {
                    @Override
                    public void onItemSelected(int position, String item, Integer param) {
                        reportFunnelPersonal.setText(item);
                        selectedPersonalValue = param;
                        reloadFunnel();
                    }

                });
                break;
            default:return;
        }
        // Both popups drop down under report_funnel_tag_layout, offset 2 pixels down.
        window.showAsDropDown(findView(R.id.report_funnel_tag_layout),0,2);
    }

}
