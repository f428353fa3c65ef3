/*
 * Screen where the user gives a reason for approving or rejecting an approval message. The
 * arguments supply the message and the decision type, and the text box is prefilled to match that
 * type. Submitting with non-empty text sends the type, message id and text in one request behind a
 * loading dialog. A success with code 0 shows a result message, asks the socket layer to update
 * its data, and returns to the main approval fragment.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class MessageApprovalRejectFragment extends BasicFragment {

    @BindView(R.id.approval_reject_content)
    GlobalEditInfo content;

    @BindView(R.id.approval_reject_submit)
    GlobalThemeButton submit;

    /**
     * Defaults to 2 when the "Type" argument is missing, and is sent unchanged as the request's
     * appstatus.
     */
    private int approvalType; // type = 2 同意, 其他 不同意

    /**
     * Only set from the arguments; submitApproval reads its id, so the fragment must be opened
     * with arguments.
     */
    private SystemReceiver systemReceiver;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_reject;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            systemReceiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
            approvalType = getArguments().getInt("Type", 2);
            // Prefills a reason matching the decision, so the empty check on submit passes unless
            // the user clears the text.
            content.setContent(approvalType == 2 ? "同意" : "不同意");
        }
    }

    @Override
    protected void initView() {
        // The fragment is its own listener, so submit clicks go through onClick below.
        submit.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        // The title is looked up from the data manager, keyed by this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageApprovalRejectFragment.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.approval_reject_submit: {
                if (!StringUtils.isEmpty(content.getText())) {
                    submitApproval();
                } else {
                    showMsg("请输入理由");
                }
                break;
            }
        }
        // Runs for every click, the submit button included, so the base class still sees each
        // click.
        super.onClick(v);
    }

    private void submitApproval() {
        // The dialog is shown before the request, and both callbacks below dismiss it.
        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                MessageApprovalRejectFragment.this.showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                DialogTool.getInstance().disMiss();
                // Any other code dismisses the dialog but shows nothing and stays on this screen.
                if (baseEntity.getCode() == 0) {
                    MessageApprovalRejectFragment.this.showMsg(approvalType == 2 ? "已通过!" : "已驳回!");
                    SocketUtils.getInstance().updateSpecifiedData(1342177294);
                    startFragment(MessageApprovalMainFragment.class);
                }
            }
        };
        // The request body pairs the message id with the entered text as the approver field.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().approverApply(getContext(), new ApproverApply(systemReceiver.id, content.getText()), baseObserver);
    }

    /**
     * Non-static inner class so its constructor can read the outer fragment's approvalType; the
     * constructor overwrites the field defaults of 1.
     */
    public class ApproverApply {
        public int appstatus = 1;
        public int id = 1;
        public String approver;

        public ApproverApply(int id, String approver) {
            this.id = id;
            // For example, with type 2 the request carries appstatus 2 and the prefilled agreement
            // text.
            this.appstatus = MessageApprovalRejectFragment.this.approvalType;
            this.approver = approver;
        }
    }
}
