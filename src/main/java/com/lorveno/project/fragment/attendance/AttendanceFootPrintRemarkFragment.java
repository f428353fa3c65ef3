/*
 * Lets the user edit the remark of an attendance footprint record and save it to the server. The
 * fragment arguments supply the record id, its address and the current remark, which fills the
 * edit box. The save button checks the text and passes it to updateRemark. That method submits the
 * record over HTTP. When the server returns code 0, it writes the new remark back into the same
 * arguments bundle, returns that bundle with result code 1000 and opens the footprint fragment.
 */
package com.lorveno.project.fragment.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalEditText;

public class AttendanceFootPrintRemarkFragment extends BasicFragment {

    @BindView(R.id.et_fragment_remark)
    GlobalEditText etContent;

    private Bundle arguments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remark;
    }

    @Override
    protected void initData() {
        // The save button is set up before the argument check, so it appears even without
        // arguments, and updateRemark then reports failure.
        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the prompt instead of saving.
                String content = etContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showMsg(R.string.remark_content);
                } else {
                    updateRemark(content);
                }
            }
        });
        // With no arguments the arguments field stays null and the edit box stays empty.
        if (getArguments() == null) return;

        arguments = getArguments();
        String remark = arguments.getString("remark");
        // A missing or empty remark leaves the edit box unchanged.
        if (StringUtils.isEmpty(remark)) return;

        etContent.setText(arguments.getString("remark"));
    }

    @Override
    protected void initListeners() {
        // The title comes from the data manager's description for this fragment class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceFootPrintRemarkFragment.class));
    }

    @Override
    protected void initView() {

    }

    /**
     * 更新备注
     */
    public void updateRemark(String content) {
        // No request is sent without the id and address from the arguments.
        if (arguments == null) {
            showMsg("修改失败");
            return;
        }
        // Both callbacks close this dialog. If the code is not 0, the dialog closes with no
        // message and the screen stays open.
        DialogTool.getInstance().showNoticeDialog(getContext(), "提交中...");
        OutAttendInfo outAttend = new OutAttendInfo();
        outAttend.setId(arguments.getString("id"));
        outAttend.setOutclockaddress(arguments.getString("remarkAddress"));
        outAttend.setOutclockcontent(content);

        BaseObserver<SubmitCheckingMissionsBean> baseObserver = new BaseObserver<SubmitCheckingMissionsBean>() {
            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingMissionsBean> resultEntity) {
                DialogTool.getInstance().disMiss();
                if (resultEntity.getCode() == 0) {
                    DBCalendar.notifyChanged("content://com.lorveno.project.db/CALENDAR/");
                    showMsg("修改成功");
                    // This writes into the bundle from getArguments(), so the fragment's own
                    // arguments also hold the new remark before the bundle goes back as the
                    // result.
                    arguments.putString("remark", content);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtras(arguments);
                    setFragmentResult(1000, resultIntent);
                    startFragment(AttendanceFootPrintFragment.class);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                showMsg("修改失败");
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().outClockTime(getContext(), outAttend, null, baseObserver);
    }

}
