/*
 * Shows one system notice passed in through the fragment arguments, either as a read-only detail
 * page or, in add mode, as a preview with a release button that publishes it. Detail mode renders
 * the notice, loads its stored replies and marks it via clearDisplay; preview mode hides replies
 * and, when sendsms is 1, checks the SMS balance before calling publish2. Both network requests
 * put their observers into one CompositeDisposable, which onDestroy disposes. initData binds into
 * the views that initViews has already looked up.
 */
package com.lorveno.project.ui.systemmsg.notice;

import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.SmsSum;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.rich.RichWebView;

public class NoticeDetailsFragment extends BaseFragment {

    private TextView titleView;
    private RichWebView contentView;
    private TextView participantView;
    private TextView timeView;
    private GlobalReplyView replyView;

    /**
     * Read from the "add" argument and false when it is missing; it chooses between the
     * preview-and-publish flow and the detail flow.
     */
    private boolean addMode = false;
    /**
     * Created in initData and disposed in onDestroy, so pending balance or publish callbacks stop
     * once the fragment is destroyed.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Deserialized from the "SystemReceiver" argument; when it is null, binding and reply loading
     * do nothing.
     */
    private SystemReceiver receiver;

    public static NoticeDetailsFragment newInstance() {
        return new NoticeDetailsFragment();
    }

    /**
     * Pulls the replies from the local database by the notice id and modular, stores them on the
     * receiver and hands it to the reply view with mode 2.
     */
    private void loadReplies() {
        if (null != receiver) {
            receiver.setReplyList(OtherDbManager.getInstance().getReplyList(receiver.getId(), receiver.getModular()));
            replyView.setData(receiver, 2);
        }
    }

    /**
     * The remaining SMS balance from the last balance reply; it is 0 until that reply arrives.
     */
    int smsCount = 0;

    /**
     * Only acts when sendsms is 1. The loading dialog shown by the caller stays up until
     * publishing finishes, the balance request fails or the shortfall prompt replaces it.
     */
    private void checkSmsBalance() {

        if (receiver.sendsms == 1) {
            BaseObserver<SmsSum> observer = new BaseObserver<SmsSum>() {
                @Override
                public void onHandleSuccess(BaseEntity<SmsSum> baseEntity) {
                    if (baseEntity.getCode() == 0) {
                        smsCount = StringUtil.toInt(baseEntity.getData().getSum());
                        // The recipient count is the number of comma-separated entries in prange,
                        // and publishing goes straight ahead only when that count is strictly
                        // below the balance. For example, prange "a,b,c" with a balance of 3 gives
                        // 3 < 3, which is false, so the prompt is shown.
                        if(receiver.prange.split(",").length<smsCount){
                            publish2();
                        }else {
                            // The loading dialog is closed before the prompt opens; choosing to
                            // continue reopens it so that it covers publish2.
                            DialogBuilder.getInstance().dismiss();
                            DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"剩于短信条数不足!", "剩于短信条数"+smsCount+",需要发送短信条数"+ receiver.prange.split(",").length, "继续", "取消"}, new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
                                    publish2();
                                }
                            }).show();
                        }
                    }
                }

                @Override
                public void onHandleError(int code, String msg) {
                    DialogBuilder.getInstance().dismiss();
                    ToastUtil.showDefaultToast(msg);
                }
            };
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getSmsSum(getContext(), observer);
            // Registering the observer lets onDestroy cancel a balance request that is still
            // pending.
            disposables.add(observer);
        }

    }

    /**
     * Sends the receiver to the publish endpoint. On code 0 it shows a toast, sends a socket code
     * and finishes with 2; on an error it only shows the message.
     */
    private void publish2() {
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleSuccess(BaseEntity msgEntity) {
                if (msgEntity.getCode() == 0) {
                    ToastUtil.showDefaultToast("发布成功");
                    SocketServiceManager.getInstance().sendCode(1342177295);
                    finish(2);
                }
            }

            @Override
            public void onHandleError(int code, String message) {
                ToastUtil.showDefaultToast(message);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().publish(getContext(), receiver, observer);
        disposables.add(observer);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findView(R.id.systemmessage_noticedetails_title);
        contentView = (RichWebView) findView(R.id.systemmessage_noticedetails_content);
        participantView = (TextView) findView(R.id.systemmessage_noticedetails_participant);
        timeView = (TextView) findView(R.id.systemmessage_noticedetails_time);
        replyView = (GlobalReplyView) findView(R.id.systemmessage_noticedetails_reply);
    }

    private void bindReceiver() {
        if (receiver == null)
            return;

        // Notices with modular 10 never show the reply area.
        if (receiver.getModular() == 10) replyView.setVisibility(View.GONE);

        titleView.setText(receiver.title);
        contentView.setHtml(receiver.content);

        if (!StringUtil.isEmpty(receiver.sender)) {
            // Sender "10000" gets the system bulletin label. Any other sender is looked up among
            // the contacts, and the label is left as it is when no display name is found.
            if (receiver.sender.equals("10000")) {
                participantView.setText(getString(R.string.system_bulletin));
            } else {
                String userName = ContactDbManager.getInstance().getVcardDisplayName(receiver.sender);
                if (!StringUtil.isEmpty(userName)) participantView.setText(userName);
            }
        }

        // When the sent time is 0, the service time is formatted instead.
        timeView.setText(DateTimeUtils.formatTimeWithPattern(receiver.getSentTime() == 0 ? receiver.getServiceTime() : receiver.getSentTime(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void initData() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        if (getArguments() != null) {
            receiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
            addMode = getArguments().getBoolean("add", false);

            bindReceiver();
            loadReplies();
            // Only a notice with a nonzero id that is viewed in detail mode is passed to
            // clearDisplay with its sysId.
            if (receiver != null && receiver.id != 0) {
                if (!addMode)
                    OtherDbManager.getInstance().clearDisplay(0, receiver.sysId);
            }
        }

        // Preview mode hides replies and adds a release button to the toolbar; the listener checks
        // addMode again before doing anything.
        if (addMode) {
            setTopTitle("公告预览");
            replyView.setVisibility(View.GONE);
            setMainTitleRightTextAndClick(R.string.release, new CustomToolbar.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    if (addMode) {
                        // The loading dialog opens before either path; publish2 does not close it
                        // on success.
                        DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
                        if (receiver.sendsms == 1) {
                            ///检查余额
                            checkSmsBalance();
                        } else {
                            publish2();
                        }
                    }
                }
            });
        } else {
            setTopTitle("公告详情");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_systemmessage_noticedetails;
    }

    @Override
    public void onDestroy() {
        // Disposal cancels any request still in flight, so no callback touches the destroyed view.
        super.onDestroy();
        if (disposables != null)
            disposables.dispose();
    }

}
