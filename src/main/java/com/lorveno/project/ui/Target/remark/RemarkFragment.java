/*
 * Lets the user edit a remark and submit it as an OutAttendInfo through outClockTime. initView
 * wires the toolbar save action and fills the editor from the arguments. saveRemark combines the
 * argument bundle's id and remarkAddress with the text. On a zero response code it passes the
 * bundle back with the new remark and finishes.
 */
package com.lorveno.project.ui.Target.remark;

import android.os.Bundle;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalEditText;

public class RemarkFragment extends BaseFragment {
    @BindView(R.id.et_fragment_remark)
    GlobalEditText etContent;
    /**
     * initView stores the arguments here. saveRemark reads the id and address from it and writes
     * the saved remark back into it.
     */
    private Bundle argumentsBundle;

    public RemarkFragment() {
    }

    @Override
    protected void initData() {
    }

    public void saveRemark(final String remark) {
        DialogBuilder.getInstance().withSimpleMessage(getContext(), "提交中...");
        // Without arguments an empty bundle is used, so id and address go out as null instead of
        // failing on a null bundle.
        if (argumentsBundle == null) {
            argumentsBundle = new Bundle();
        }
        OutAttendInfo submitRegularCheckingBean = new OutAttendInfo();
        submitRegularCheckingBean.setId(argumentsBundle.getString("id"));
        submitRegularCheckingBean.setOutclockaddress(argumentsBundle.getString("remarkAddress"));
        submitRegularCheckingBean.setOutclockcontent(remark);
        BaseObserver<SubmitCheckingMissionsBean> observer = new BaseObserver<SubmitCheckingMissionsBean>() {
            @Override
            public void onHandleError(int code, String msg) {
                DialogBuilder.getInstance().dismiss();
                ToastUtil.showDefaultToast("修改失败");
                // Any request or server error closes the screen after the toast, so the user must
                // reopen it to retry.
                RemarkFragment.this.finish();
            }

            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingMissionsBean> submitCheckingMissionsBeanBaseEntity) {
                DialogBuilder.getInstance().dismiss();
                // Only code 0 counts as success; for any other code the dialog is merely
                // dismissed.
                if (submitCheckingMissionsBeanBaseEntity.getCode() == 0) {
                    CalendarLabelManager.notifyChange("content://com.lorveno.project.db/CALENDAR/");
                    ToastUtil.showDefaultToast("修改成功");
                    // The remark goes into the same bundle, so backActivity receives id, address
                    // and the new remark together, with 1000.
                    argumentsBundle.putString("remark", remark);
                    backActivity(1000, argumentsBundle);
                    RemarkFragment.this.finish();
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().outClockTime(getContext(), submitRegularCheckingBean, null, observer);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.remark, true);
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The text is trimmed before the empty check, so whitespace-only input shows the
                // remark_content prompt instead of submitting.
                String content = etContent.getText().toString().trim();
                if (AppStringUtils.isEmpty(content)) {
                    ToastUtil.showDefaultToast(getContext(), R.string.remark_content);
                } else {
                    saveRemark(content);
                }

            }
        });
        // With no arguments the editor starts empty and argumentsBundle stays null until
        // saveRemark replaces it.
        if (getArguments() == null) {
            return;
        } else {
            argumentsBundle = getArguments();
            if (!AppStringUtils.isEmpty(argumentsBundle.getString("remark"))) {
                etContent.setText(argumentsBundle.getString("remark"));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remark;
    }
}
