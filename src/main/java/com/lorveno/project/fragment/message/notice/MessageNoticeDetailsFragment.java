/*
 * Shows one notice, either a received one or a preview built by the compose screen, and publishes
 * it in preview mode. initData reads the SystemReceiver and add flag from the arguments, fills the
 * views and loads stored replies. For a stored notice that is not a preview, it also resets the
 * notice's count in the local database. In preview mode the release button shows a progress dialog
 * and either publishes directly or first queries the remaining SMS balance. Each request observer
 * goes into a CompositeDisposable that initData creates and onDestroy clears, so initData must run
 * before any request.
 */
package com.lorveno.project.fragment.message.notice;

import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.SmsSum;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.rich.RichWebView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 系统公告的详细界面
 */
public class MessageNoticeDetailsFragment extends BasicFragment {

    @BindView(R.id.systemmessage_noticedetails_title)
    GlobalTextView title;
    @BindView(R.id.systemmessage_noticedetails_content)
    RichWebView content;
    @BindView(R.id.systemmessage_noticedetails_participant)
    GlobalTextView participant;
    @BindView(R.id.systemmessage_noticedetails_time)
    GlobalTextView time;
    @BindView(R.id.systemmessage_noticedetails_reply)
    GlobalReplyView globalReplyView;

    private SystemReceiver receiver;

    //新建群发通知，true为预览
    private boolean addMode = false;

    /**
     * Holds request observers so onDestroy can drop pending responses that would otherwise touch
     * views after destruction.
     */
    private CompositeDisposable disposables10;
    /**
     * Remaining SMS balance from the last getSmsSum response.
     */
    int smsCount = 0;

    //查询剩余短信条数，足够则直接发布，否则提示是否继续
    private void checkSmsCountThenPublish() {
        // Returns without any request unless SMS sending was chosen.
        if (receiver.sendsms == 1) {
            BaseObserver<SmsSum> observer1 = new BaseObserver<SmsSum>() {
                @Override
                public void onHandleError(int errorCode, String errorMsg) {
                    dismiss();
                    showMsg(errorMsg);
                }

                @Override
                public void onHandleSuccess(BaseEntity<SmsSum> t) {
                    if (t.getCode() == 0) {
                        // The balance arrives as a string and is parsed, so "50" gives 50.
                        smsCount = StringUtils.stringToInt(t.getData().getSum());
                        // Needed messages are counted as the comma-separated entries of prange.
                        // For prange "a,b,c" the count is 3: a balance of 50 publishes at once,
                        // but a balance of 3 asks first, because the test is strictly less than.
                        if (receiver.prange.split(",").length < smsCount) {
                            publishNotice();
                        } else {
                            // The progress dialog is closed while the user decides and reopened if
                            // they choose to continue.
                            DialogTool.getInstance().disMiss();
                            DialogTool.getInstance().showTwoButtonDialog(getContext(), new String[]{"剩于短信条数不足!", "剩于短信条数" + smsCount + ",需要发送短信条数" + receiver.prange.split(",").length, "继续", "取消"}, new OnEnsureClickListener() {
                                @Override
                                public void onClick() {
                                    DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
                                    publishNotice();
                                }
                            }).show();
                        }
                    }
                }
            };

            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getSmsSum(getContext(), observer1);

            disposables10.add(observer1);
        }
    }

    private void publishNotice() {
        //发布
        BaseObserver observer2 = new BaseObserver() {
            @Override
            public void onHandleError(int errorCode, String errorMsg) {
                dismiss();
                showMsg(errorMsg);
            }

            @Override
            public void onHandleSuccess(BaseEntity t) {
                // The dialog is dismissed before the code is checked, so a non-zero code closes it
                // without any message.
                dismiss();
                if (t.getCode() == 0) {
                    showMsg("发布成功");
                    // Asks the socket layer to update data for a fixed code once the publish
                    // succeeds.
                    SocketUtils.getInstance().updateSpecifiedData(1342177295);

                    // Pops back to MessageNoticeFragment, past the compose screen, instead of one
                    // step.
                    popBackStack(MessageNoticeFragment.class);
                }

            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().publish(getContext(), receiver, observer2);

        disposables10.add(observer2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notice_details;
    }

    //加载数据
    private void loadReplies() {
        if (receiver != null) {
            // Replies are read from the local database by notice id and module, then handed to the
            // reply view together with 2.
            receiver.setReplyList(DBOther.getInstance().getWorkReportCircleReply(receiver.getId(), receiver.getModular()));
            globalReplyView.setData(receiver, 2);
        }
    }

    private void setData() {
        if (receiver == null) return;

        // Notices with module 10 hide the reply area.
        if (receiver.getModular() == 10) {
            globalReplyView.setVisibility(View.GONE);
        }
        title.setText(receiver.title);
        content.setHtml(receiver.content);
        if (!StringUtils.isEmpty(receiver.sender)) {
            // Sender id "10000" shows the system bulletin label without a contact lookup; if the
            // lookup returns empty, the participant text is left unchanged.
            if (receiver.sender.equals("10000")) {
                participant.setText(getString(R.string.system_bulletin));
            } else {
                String smg = DBContacts.getInstance().queryCompanyUserInfoForNotice(receiver.sender);
                if (!StringUtils.isEmpty(smg))
                    participant.setText(smg);
            }

        }
        // Falls back to the service time when the sent time is 0, which covers a preview whose
        // only time is the one set when composing.
        time.setText(DateUtil.timeStamp2Date(receiver.getSentTime() == 0 ? receiver.getServiceTime() : receiver.getSentTime(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void initData() {
        // Created first because both request methods add their observers to it.
        disposables10 = new CompositeDisposable();

        if (getArguments() != null) {
            //接受传过来的数据
            receiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
            addMode = getArguments().getBoolean("add", false);
            setData();
            loadReplies();
            if (receiver != null) {
                // Only a stored notice with a non-zero id, viewed outside preview, has its count
                // reset to 0 in the database, keyed by sysId.
                if (receiver.id != 0 && !addMode) {
                    DBOther.getInstance().setSystemReceiverSize(0, receiver.sysId);
                }
            }
        }

        if (addMode) {
            setTitle2("公告预览");
            globalReplyView.setVisibility(View.GONE);
            // Preview mode replaces the replies with a release button; each tap shows a progress
            // dialog that the response handlers dismiss.
            setRightTextButtonById(R.string.release, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addMode) {
                        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();

                        if (receiver.sendsms == 1) {
                            checkSmsCountThenPublish();
                        } else {
                            publishNotice();
                        }
                    }
                }
            });
        } else {
            setTitle2("公告详情");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageNoticeDetailsFragment.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Checked because the container exists only after initData has run.
        if (disposables10 != null) {
            disposables10.clear();
        }
    }
}
