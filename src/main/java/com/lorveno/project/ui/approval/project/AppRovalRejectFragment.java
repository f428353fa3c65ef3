/*
 * Lets the user write an opinion on one approval item and submit it as either an approval or a
 * rejection. initData reads the item and the Type from the arguments and pre-fills the text. A
 * click on submit with non-empty text shows a progress dialog and sends an ApproverApply built
 * from the item id, the Type and the text. A response with code 0 shows a toast, sends a socket
 * message and calls finish(2); the dialog is dismissed on every error and success callback.
 */
package com.lorveno.project.ui.approval.project;

import android.view.View;
import android.widget.Button;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

import io.reactivex.disposables.CompositeDisposable;

public class AppRovalRejectFragment extends BaseFragment {


    public static AppRovalRejectFragment newInstance() {

        return new AppRovalRejectFragment();
    }

    //输入理由
    private GlobalEditInfo contentInput;
    //提交
    private Button submitButton;

    //界面传递的审批对象
    private SystemReceiver receiver;
    /**
     * Defaults to 2 when the arguments lack "Type", so the page then acts as an approval.
     */
    private int type;//2通过,否则驳回
    private CompositeDisposable disposables;


    @Override
    protected void initView() {

        contentInput = (GlobalEditInfo) findView(R.id.approval_reject_content);
        submitButton = (Button) findView(R.id.approval_reject_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.title_approval_reject);

        disposables = new CompositeDisposable();
        if (getArguments() != null) {
            // submitApproval reads receiver.id, so the arguments must carry a SystemReceiver under
            // this key before submit is pressed.
            receiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
            type = getArguments().getInt("Type", 2);
            // The pre-filled opinion follows the type, so the user can submit without typing
            // anything.
            contentInput.setContent(type == 2 ? "同意" : "不同意");
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_approval_reject;
    }

    private void submitApproval() {
        DialogManager.getInstance().createProgressDialog(getContext(), getString(R.string.please_wait)).showDialog();//创建进度条对话框
        //订阅
        BaseObserver<BaseEntity> submitApproval = new BaseObserver<BaseEntity>() {
            @Override
            public void onHandleError(int code, String msg) {
                DialogManager.getInstance().dismissDialog();//取消进度条对话框
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity entries) {
                DialogManager.getInstance().dismissDialog();//取消进度条对话框
                // With a non-zero code the dialog closes but nothing else happens, and the user
                // stays on the page.
                if (entries.getCode() == 0) {//上传成功
                    ToastUtil.showDefaultToast(type == 2 ? "已通过!" : "已驳回!");
                    //发送socket消息
                    SocketManager.getInstance().sendMessage(1342177294);
                    finish(2);
                }
            }
        };

        // The request is built from the text at the moment of submission and is answered through
        // the observer above.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().approverApply(getContext(), new ApproverApply(receiver.id, contentInput.getText()), submitApproval);
    }


    /**
     * An inner, non-static class, so its constructor can read the enclosing fragment's type.
     */
    public class ApproverApply {
        public int appstatus = 1;
        public int id = 1;
        public String approver;//意见

        public ApproverApply(int id, String approver) {
            this.id = id;
            // The status sent is the page type, for example 2 for an approval, whatever the field
            // was initialised to.
            this.appstatus = type;
            this.approver = approver;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.approval_reject_submit:
                // Empty text shows the prompt toast instead of sending a request.
                if (!StringUtils.isEmpty(contentInput.getText())) {
                    submitApproval();
                } else {
                    ToastUtil.showDefaultToast("请输入理由");
                }
                break;
            default:
                break;
        }
        // The base handler still runs for every click, including submit.
        super.onClick(view);
    }
}
