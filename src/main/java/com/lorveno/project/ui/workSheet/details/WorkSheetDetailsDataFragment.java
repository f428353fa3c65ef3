package com.lorveno.project.ui.workSheet.details;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.EnclosureBean;
import com.lorveno.project.logic.bean.analysis.WorkSheetBean;
import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.rich.RichWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 工作单详情
 */
public class WorkSheetDetailsDataFragment extends BaseFragment {

    @BindView(R.id.worksheet_title)
    GlobalEditInfo worksheetTitle;
    @BindView(R.id.worksheet_content)
    RichWebView worksheetContent;
    @BindView(R.id.worksheet_content_layout)
    LinearLayout worksheetContentLayout;
    @BindView(R.id.worksheet_enclosure)
    EnclosureView worksheetEnclosure;
    @BindView(R.id.worksheet_state)
    GlobalEditInfo worksheetState;
    @BindView(R.id.worksheet_start_time)
    GlobalEditInfo worksheetStartTime;
    @BindView(R.id.worksheet_end_time)
    GlobalEditInfo worksheetEndTime;
    @BindView(R.id.worksheet_long_task)
    GlobalEditInfo worksheetLongTask;
    @BindView(R.id.worksheet_priority)
    GlobalEditInfo worksheetPriority;
    @BindView(R.id.worksheet_client)
    GlobalEditInfo worksheetClient;
    @BindView(R.id.worksheet_type)
    GlobalEditInfo worksheetType;
    @BindView(R.id.worksheet_accept_name)
    GlobalEditInfo worksheetAcceptName;
    @BindView(R.id.worksheet_assist_name)
    GlobalEditInfo worksheetAssistName;
    @BindView(R.id.worksheet_follow_name)
    GlobalEditInfo worksheetFollowName;
    @BindView(R.id.worksheet_undo)
    GlobalThemeButton worksheetUndo;
    @BindView(R.id.worksheet_submit)
    GlobalThemeButton worksheetSubmit;
    @BindView(R.id.worksheet_cancel)
    GlobalThemeButton worksheetCancel;

    /**
     * This is set only by setData(). The click handlers and updateButtons() expect it to be
     * present.
     */
    private WorkSheetList workSheet;

    /**
     * This holds the special, state and type sets for the current user. It may be null, and
     * fillViews() and the status list check for that.
     */
    private WorkSheetPower power;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_details_data;
    }

    /**
     * This may run before or after the views are bound. fillViews() does nothing until both the
     * sheet and the bound views exist.
     */
    public void setData(WorkSheetPower power, WorkSheetList workSheet) {
        this.workSheet = workSheet;
        this.power = power;
        fillViews();
    }

    @Override
    protected void initViews() {
        setTitleVisible(false);
        // Attachments are display-only here: at most 5, not editable, with 13dp of padding
        // converted to pixels for the device density.
        worksheetEnclosure.setPadding(AppStringUtils.dp2px(getmActivity(),13.0F));
        worksheetEnclosure.setMaxCount(5);
        worksheetEnclosure.setModify(false);

        worksheetCancel.setNoFocusStyle();
        worksheetUndo.setNoFocusStyle();
    }



    @Override
    protected void initData() {

    }

    @OnClick({R.id.worksheet_state, R.id.worksheet_undo, R.id.worksheet_submit, R.id.worksheet_cancel})
    void onWorkSheetClick(View view) {
        switch (view.getId()) {
            // The status dialog opens only when three gates pass. The app setting must allow
            // status edits, and the sheet must be at code 4 or above but not closed (7). The user
            // must be the creator or the acceptor, or hold the custom-status right.
            case R.id.worksheet_state:
                if (!AppSettings.getInstance(getmActivity()).isWorkSheetUpdate()) {//无修改状态的权限
                    return;
                }
                //状态小于4或已关闭时不可修改状态
                if (AppStringUtils.toInt(workSheet.getStatus()) < 4 || AppStringUtils.toInt(workSheet.getStatus()) == 7) {
                    return;
                }
                //不是创建人、接单人、无自定义状态权限
                if (!(workSheet.getUserId().equals(getUserId()) || workSheet.getAcceptId().equals(getUserId())) && power.getSpecialset() != null && power.getSpecialset().size() != 0 && !power.getSpecialset().get(0).IsStatus()) {
                    // A null or empty specialset never blocks here. Only an explicit false on its
                    // first entry does.
                    return;
                }
                // Order matters. Built-in entries come first and custom states after them, so a
                // tapped position can be split at COMMON_SIZE.
                List<String> statusList = new ArrayList<>();
                statusList.add("进行中");
                boolean checkAbnormal = AppSettings.getInstance(getmActivity()).isWorkSheetCrash();
                //启用异常状态时，状态列表中增加异常项
                int COMMON_SIZE = checkAbnormal ? 3 : 2;
                if (checkAbnormal) {
                    statusList.add("异常");
                }
                boolean closed = AppSettings.getInstance(getmActivity()).isWorkSheetClose();
                //启用关闭状态时，状态列表中增加已关闭项
                if (closed) {
                    statusList.add("已关闭");
                    COMMON_SIZE += 1;
                }
                statusList.add("已完成");

                if (power != null && power.getStateset() != null && power.getStateset().size() > 0) {
                    for (WorkSheetPower.StatesetBean statesetBean : power.getStateset()) {
                        statusList.add(statesetBean.getName());
                    }
                }

                // This is copied into an effectively final local because the anonymous listener
                // below cannot capture the reassigned COMMON_SIZE.
                int finalCOMMON_SIZE = COMMON_SIZE;
                DialogBuilder.getInstance().withItemList(getmActivity(), "请选择", (String[]) statusList.toArray(new String[statusList.size()]), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every field is copied from the current sheet, so the submitted bean
                        // differs only in status and statusset. Begin and end times are sent
                        // formatted, not as raw millis.
                        WorkSheetBean workSheetBean = new WorkSheetBean();
                        workSheetBean.setId(workSheet.getId());
                        workSheetBean.setStatusset(workSheet.getStatusset());
                        workSheetBean.setStatus(workSheet.getStatus());
                        workSheetBean.setTitle(workSheet.getTitle());
                        workSheetBean.setContent(workSheet.getContent());
                        workSheetBean.setFiles(workSheet.getFiles());
                        workSheetBean.setTypeId(workSheet.getTypeId());
                        workSheetBean.setPriorityId(workSheet.getPriorityId());
                        workSheetBean.setClientsId(workSheet.getClientsId());
                        workSheetBean.setClientsName(workSheet.getClientsName());
                        workSheetBean.setAcceptId(workSheet.getAcceptId());
                        workSheetBean.setAcceptName(workSheet.getAcceptName());
                        workSheetBean.setAssistId(workSheet.getAssistId());
                        workSheetBean.setAssistName(workSheet.getAssistName());
                        workSheetBean.setFollowId(workSheet.getFollowId());
                        workSheetBean.setFollowName(workSheet.getFollowName());
                        workSheetBean.setBegintime(DateTimeUtils.formatDateFromMillisString(workSheet.getBegintime()));
                        workSheetBean.setEndtime(DateTimeUtils.formatDateFromMillisString(workSheet.getEndtime()));
                        workSheetBean.setNum(workSheet.getNum());
                        // Example: with both options on, COMMON_SIZE is 4 (进行中, 异常, 已关闭, 已完成), so
                        // position 5 picks stateset entry 1.
                        if (position > finalCOMMON_SIZE - 1) {
                            //自定义状态
                            workSheetBean.setStatus(power.getStateset().get(position - finalCOMMON_SIZE).getStatus());
                            workSheetBean.setStatusset(power.getStateset().get(position - finalCOMMON_SIZE).getId());
                            submitWorkSheetStatus(workSheetBean, power.getStateset().get(position - finalCOMMON_SIZE).getName());
                        } else {
                            String status = statusList.get(position);
                            // Built-in labels map to codes 4, 5, 8 and 6, and any other label,
                            // here 已关闭, becomes 7. The strings must match the ones added to the
                            // list above.
                            workSheetBean.setStatus(status.equals("进行中") ? "4" :
                                    (status.equals("已超时") ? "5" : (status.equals("已完成") ? "8" : (status.equals("异常") ? "6" : "7"))));
                            workSheetBean.setStatusset("0");//无自定义状态
                            submitWorkSheetStatus(workSheetBean, status);
                        }

                        // The dialog closes right away. The outcome is reported later by the
                        // request callback.
                        DialogBuilder.getInstance().dismiss();
                    }
                }).show();
                break;
            case R.id.worksheet_undo:
                //撤单
                changeWorkSheetState(4);
                break;
            case R.id.worksheet_submit:
                //提交直接接单
                changeWorkSheetState(workSheet.getStatus().equals("1") ? 2 : 3);
                break;
            case R.id.worksheet_cancel:
                //拒绝接单
                changeWorkSheetState(5);
                break;
        }
    }

    /**
     * This sends the full sheet with the new status. The model and state label change only on
     * success, taking the chosen label as the status name. On error the server message is shown
     * and nothing changes.
     */
    private void submitWorkSheetStatus(WorkSheetBean workSheetBean, String status) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                dismiss();
                ToastUtil.showDefaultToast("提交成功");
                worksheetState.setContent(status);
                workSheet.setStatus(workSheetBean.getStatus());
                workSheet.setStatusname(status);
                workSheet.setStatusset(workSheetBean.getStatusset());
            }
        };
        HttpRetrofitHelper.getInstance(CIOApplication.getInstance()).getHttpRequestHelper().submitWorkSheet(getmActivity(), workSheetBean, baseObserver);
    }

    /***
     * 改变工单状态
     */
    private void changeWorkSheetState(int state) {
        // Action codes are 2 or 3 to accept, 4 to undo and 5 to refuse. An accept moves the sheet
        // to 4 with the current user as acceptor, and an undo moves it to 7; both then refresh the
        // buttons. A refusal closes the page with result 2 and skips the refresh, as does any
        // other code.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                ToastUtil.showDefaultToast("失败,请重试");
            }

            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                dismiss();
                switch (state) {
                    case 2:
                    case 3:
                        workSheet.setStatus("4");
                        workSheet.setStatusname("进行中");
                        workSheet.setAcceptId(getUserId());
                        showMsg("已接单");
                        break;
                    case 4:
                        workSheet.setStatus("7");
                        workSheet.setStatusname("已关闭");
                        break;
                    case 5:
                        showMsg("已拒绝");
                        finish(2);//关闭此页面
                        return;
                    default:
                        return;
                }
                updateButtons();
            }
        };
        HttpRetrofitHelper.getInstance(getmActivity()).getHttpRequestHelper().setWorkSheetState(getmActivity(), workSheet.getId(), state, baseObserver);
    }

    /**
     * 填充视图数据
     */
    private void fillViews() {
        // This returns without effect until setData() has supplied a sheet and the views are
        // bound.
        if (workSheet == null || worksheetTitle == null) return;
        worksheetTitle.setContent(workSheet.getTitle());
        worksheetContent.setHtml(workSheet.getContent());
        if (!AppStringUtils.isEmpty(workSheet.getFiles())) {
            // The files field holds a JSON array of attachments, and each entry's url and name is
            // added to the attachment view. A blank string adds nothing.
            List<EnclosureBean> enclosureBeans = new Gson().fromJson(workSheet.getFiles(), new TypeToken<List<EnclosureBean>>() {
            }.getType());
            if (enclosureBeans != null && enclosureBeans.size() > 0) {
                for (EnclosureBean enclosureBean : enclosureBeans) {
                    worksheetEnclosure.addEnclosure(enclosureBean.getUrl(), enclosureBean.getName());
                }
            }
        }
        worksheetState.setContent(workSheet.getStatusname());
        worksheetStartTime.setContent(DateTimeUtils.formatDateFromMillisString(workSheet.getBegintime()));
        worksheetEndTime.setContent(DateTimeUtils.formatDateFromMillisString(workSheet.getEndtime()));
        worksheetLongTask.setContent(workSheet.getNum());
        worksheetPriority.setContent(workSheet.getPriorityname());
        worksheetClient.setContent(workSheet.getClientsName());
        // getTypeset() is read without a null check once power is set. The loop has no break, so
        // the last matching type id wins. With no match, the type field keeps its previous text.
        if (power != null && power.getTypeset().size() > 0) {
            for (WorkSheetPower.TypesetBean typesetBean : power.getTypeset()) {
                if (typesetBean.getId().equals(workSheet.getTypeId())) {
                    worksheetType.setContent(typesetBean.getName());
                }
            }
        }
        worksheetAcceptName.setContent(workSheet.getAcceptName());
        worksheetAssistName.setContent(workSheet.getAssistName());
        worksheetFollowName.setContent(workSheet.getFollowName());

        updateButtons();
    }


    /***
     * 更新按键状态
     */
    private void updateButtons() {
        // Undo is shown only to the creator, and only while the sheet is not closed (7).
        if (workSheet.getUserId().equals(getUserId()) && !workSheet.getStatus().equals("7")) {//不是工单创建人不能撤单
            worksheetUndo.setVisibility(View.VISIBLE);
        } else {
            worksheetUndo.setVisibility(View.GONE);
        }
        switch (workSheet.getStatus()) {
            case "1":
                worksheetSubmit.setVisibility(View.VISIBLE);
                worksheetSubmit.setText(R.string.worksheet_receive);
                worksheetCancel.setVisibility(View.GONE);
                break;
            case "3"://待确认
                // For a sheet in status 3, users other than the acceptor get no visibility change
                // here, so the buttons keep whatever state they had.
                if (getUserId().equals(workSheet.getAcceptId())) {//是工单接单人
                    worksheetSubmit.setVisibility(View.VISIBLE);
                    worksheetSubmit.setText(R.string.worksheet_confirm);
                    worksheetCancel.setVisibility(View.VISIBLE);
                    worksheetCancel.setText(R.string.worksheet_refuse);
                }
                break;
            default:
                worksheetSubmit.setVisibility(View.GONE);
                worksheetCancel.setVisibility(View.GONE);
                break;
        }
        // The status label is refreshed from the model last, so callers that changed statusname
        // see it here.
        worksheetState.setContent(workSheet.getStatusname());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
