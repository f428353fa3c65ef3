/*
 * Shows a work sheet's comments as a flat list in which each reply sits under its top-level
 * comment, and posts new comments and replies. bindData stores the sheet and loads its comments
 * from the server. loadComments and a successful submitReply both build the reply ordering and
 * hand it to the adapter. Tapping a row opens CommentReplyDialog aimed at that row's top-level
 * comment, while the bottom input bar sends top-level comments. bindData must run before any load
 * or send, because both read the stored sheet's id.
 */
package com.lorveno.project.ui.workSheet.details;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.Reply;
import com.lorveno.project.logic.bean.analysis.WorkReport;
import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.logic.bean.submit.SubmitWorkportReply;
import com.lorveno.project.logic.support.DisposableManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.LoadingDialogManager;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:工单详情 - 评论列表
 */

public class WorkSheetDetailsCommentFragment extends BaseFragment {


    private WorkSheetPower power;
    /**
     * Holds the sheet whose comments are shown. It is null until bindData runs, and both
     * loadComments and submitReply dereference it.
     */
    private WorkSheetList worksheet;
    private CommentListAdapter adapter;
    /**
     * Created on first use and reused afterwards; its target is reset on each open.
     */
    CommentReplyDialog replyDialog;

    /**
     * commentId is the top-level comment the reply attaches to, and userId and userName identify
     * the person replied to. On first open, inputEdit is still null when setReplyTarget runs, so
     * the dialog's onCreate sets the hint from the stored userName.
     */
    private void showReplyDialog(int commentId, int worksheetId, String userId, String userName) {
        if (replyDialog == null)
            replyDialog = new CommentReplyDialog(getmActivity());
        replyDialog.setReplyTarget(commentId, worksheetId, userId, userName);
        replyDialog.show();
    }

    @Override
    protected void initData() {
        setTitleVisible(false);
    }

    public void bindData(WorkSheetPower power, WorkSheetList worksheet) {
        this.worksheet = worksheet;
        this.power = power;
        loadComments();
    }

    @Override
    protected void initView() {
        adapter = new CommentListAdapter(getmActivity());
        worksheetDetailsCommentList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_details_comment;
    }


    public void loadComments() {
        // Only the success path changes the list; on error the message is logged and the current
        // rows stay.
        BaseObserver observer = new BaseObserver<List<WorkReport.ReplyBean>>() {
            @Override
            public void onHandleError(int code, String message) {
                Logger.error("Tag", message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<WorkReport.ReplyBean>> entity) {
                List<Reply> replyList = new ArrayList<>();
                // Each server bean is copied into a Reply; comment_id and type arrive as strings
                // and go through StringUtil.toInt.
                for (WorkReport.ReplyBean replyBean : entity.getData()) {
                    Reply reply = new Reply();
                    reply.setId(replyBean.getId());
                    reply.setSID(replyBean.getWid());
                    reply.setUserID(replyBean.getUserId());
                    reply.setContent(replyBean.getContent());
                    reply.setTime(replyBean.getCtime());
                    reply.setRID(StringUtil.toInt(replyBean.getComment_id()));
                    reply.setReplyID(replyBean.getComment_userId());
                    reply.setType(StringUtil.toInt(replyBean.getType()));
                    replyList.add(reply);
                }
                // Builds the display order. A reply with RID 0 is a top-level comment and is
                // appended. Any other reply is inserted after its parent and after that parent's
                // earlier replies, with the parent's praiseSize counting them. A reply whose
                // parent has not been placed yet is never added, so the order relies on parents
                // coming before their replies in the server list.
                List<Reply> replies = new ArrayList<>();
                for (Reply reply : replyList) {
                    if (reply.getRID() == 0) {
                        replies.add(reply);
                    } else {
                        for (int i = 0; i < replies.size(); i++) {
                            if (replies.get(i).getId() == reply.getRID()) {
                                replies.get(i).praiseSize++;
                                // Example: for [A, B] and a reply r1 to A, A.praiseSize becomes 1;
                                // 1 + 0 is not above 2, so r1 goes in at 1, giving [A, r1, B]. A
                                // second reply r2 to A makes praiseSize 2, and r2 goes in at 2. If
                                // parent index plus count would pass the list end, the reply goes
                                // straight after the parent instead.
                                if (replies.get(i).praiseSize + i > replies.size())
                                    i++;
                                else
                                    i += replies.get(i).praiseSize;
                                replies.add(i, reply);
                                // break stops the scan at the first matching parent, so the loop
                                // never reaches the reply it just inserted.
                                break;
                            }
                        }
                    }
                }
                adapter.setData3(replies);
            }
        };
        // The comments are requested by the stored sheet's id.
        HttpRetrofitHelper.getInstance(getmActivity()).getHttpRequestHelper().getWorkSheetComment(getmActivity(), worksheet.getId(), observer);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.global_reply_input_send)
    void onSendReply() {
        setHideSoftKeyBoard();
        if (StringUtil.isEmpty(globalReplyInputEdit.getText().toString().trim()))
            return;
        submitReply(0, "", globalReplyInputEdit.getText().toString());
    }


    /**
     * A commentId of 0 means a new top-level comment; otherwise it is the parent comment's id, and
     * userId is the user replied to. On success the returned reply is merged into the adapter's
     * current rows locally, with no reload from the server.
     */
    private void submitReply(final int commentId, final String userId, final String content) {
        Context context = getmActivity();
        LoadingDialogManager.getInstance().showWithProgress(context, R.string.please_wait);
        SubmitWorkportReply data = new SubmitWorkportReply();
        data.content = content;
        data.wid = StringUtil.toInt(worksheet.getId());
        data.comment_id = commentId;
        data.comment_userId = StringUtil.toInt(userId);
        BaseObserver observer = new BaseObserver<WorkReport.ReplyBean>() {
            @Override
            public void onHandleError(int code, String message) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.showDefaultToast(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<WorkReport.ReplyBean> entity) {
                LoadingDialogManager.getInstance().dismiss();
                // Code 0 is checked inside onHandleSuccess as well. Any other code dismisses the
                // loading dialog and leaves the list unchanged, with no message.
                if (entity.getCode() == 0) {
                    ToastUtil.showDefaultToast("回复成功");
                    // The bottom input is cleared even when the reply came from the dialog, which
                    // clears its own input separately.
                    globalReplyInputEdit.setText("");
                    WorkReport.ReplyBean replyBean = entity.getData();
                    if (replyBean != null) {
                        Reply reply = new Reply();
                        reply.id = replyBean.getId();
                        reply.sID = replyBean.getWid();
                        reply.userID = replyBean.getUserId();
                        reply.content = replyBean.getContent();
                        reply.time = replyBean.getCtime();
                        reply.setRID(StringUtil.toInt(replyBean.getComment_id()));
                        reply.setReplyID(replyBean.getComment_userId());
                        reply.setType(StringUtil.toInt(replyBean.getType()));
                        // The new reply goes at the end of a copy of the adapter's rows, and the
                        // whole list is reordered with the same rule as loadComments.
                        List<Reply> replies = new ArrayList<>();
                        replies.addAll(adapter.getData());
                        replies.add(reply);
                        List<Reply> replyList = new ArrayList<>();
                        for (Reply reply1 : replies) {
                            if (reply1.getRID() == 0) {
                                // The adapter's objects still hold their counts from the last
                                // ordering, so each top-level count is reset first. Without the
                                // reset, a comment A with two replies would start at 2 and reach
                                // 4, and later inserts would land past its replies.
                                reply1.praiseSize = 0;
                                replyList.add(reply1);
                            } else {
                                for (int i = 0; i < replyList.size(); i++) {
                                    if (replyList.get(i).getId() == reply1.getRID()) {
                                        replyList.get(i).praiseSize++;
                                        // The previous order already has each parent's replies
                                        // behind it, so the new reply ends up last among its
                                        // parent's replies.
                                        if (replyList.get(i).praiseSize + i > replyList.size())
                                            i++;
                                        else
                                            i += replyList.get(i).praiseSize;
                                        replyList.add(i, reply1);
                                        break;
                                    }
                                }
                            }
                        }
                        adapter.setData3(replyList);
                    }
                }
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().submitWorkSheetReply(context, data, observer);
        // The observer is registered with the shared DisposableManager instance.
        DisposableManager.getInstance().add(observer);
    }

    @BindView(R.id.worksheet_details_comment_list)
    ListView worksheetDetailsCommentList;
    @BindView(R.id.global_reply_input_edit)
    EditText globalReplyInputEdit;
    @BindView(R.id.global_reply_input_send)
    GlobalThemeButton globalReplyInputSend;

    /**
     * Renders one Reply per row; a tap on the row's main area opens the reply dialog.
     */
    private class CommentListAdapter extends LayoutAdapter<Reply> {

        public CommentListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_global_reply_full_item;
        }

        @Override
        public void bindView(ViewHolder finder, final Reply data, int pos) {
            // 二级回复
            finder.setOnClickListener2(R.id.global_info_reply_main, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replying to a reply attaches to its top-level comment, its RID, so threads
                    // stay one level deep. The user id and name are those of the tapped row's
                    // author. For example, tapping a reply whose RID is 5 targets comment 5.
                    showReplyDialog(data.getRID() == 0 ? data.getId() : data.getRID(),
                            data.getSID(), data.getUserID(),
                            data.getUserName());
                }
            });
            finder.setText2(R.id.global_info_reply_full_item_time, DateTimeUtils.formatSmartTime(data.time));
            finder.setText2(R.id.global_info_reply_full_item_name, data.getUserName());
            TextView textView = (TextView) finder.findView(R.id.global_info_reply_full_item_content);
            // A top-level comment shows its plain content. A reply is built as HTML: a fixed
            // prefix, then the replied-to name cut by StringUtil.ellipsize to 3 and a colon, both
            // in the accent colour, then the content.
            textView.setText(data.getRID() == 0 ? data.getContent() : Html.fromHtml("回复<font color=\"#25a9e0\">"
                    + StringUtil.ellipsize(data.getReplyName(), 3) + ":</font>" + data.getContent()));
            ImageView imageView = (ImageView) finder.findView(R.id.global_info_reply_full_item_avatar);
            // The avatar URL is the head URL prefix plus the user's avatar path.
            ImageLoader.loadImage(context, GlobalConstants.getHeadUrl(context) + data.getUserAvatar(), imageView);
        }

        @Override
        public int getCount() {
            int count = super.getCount();
            return count;
        }
    }


    /**
     * A full-screen, untitled, transparent dialog that holds a reply input. Its fields hold the
     * target set by setReplyTarget, and the send handler reads them.
     */
    public class CommentReplyDialog extends Dialog {

        EditText inputEdit;
        int commentId;
        int worksheetId;
        String userId;
        String userName;

        public CommentReplyDialog(Context context) {
            super(context);
        }

        public void setReplyTarget(int commentId, int worksheetId, String userId, String userName) {
            this.commentId = commentId;
            this.worksheetId = worksheetId;
            this.userId = userId;
            this.userName = userName;
            // inputEdit stays null until onCreate runs on the first show, so this branch only
            // updates the hint of a dialog that has already been shown.
            if (inputEdit != null)
                inputEdit.setHint("回复 " + userName);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // requestFeature must be called before any content is set, which is why setContentView
            // comes at the end of onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            View baseView = LayoutInflater.from(getmActivity()).inflate(R.layout.activity_global_reply_input, null);
            inputEdit = (EditText) baseView.findViewById(R.id.global_reply_input_edit);
            // The keyboard request is posted on the fragment's handler to run 80 ms later, rather
            // than during onCreate.
            WorkSheetDetailsCommentFragment.this.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(inputEdit);
                }
            }, 80);
            // onCreate runs once per dialog instance, so this clearing and hint apply only on the
            // first show. Later opens rely on setReplyTarget and on the send handler clearing the
            // text.
            inputEdit.setText("");
            inputEdit.setHint("回复 " + userName);
            // Tapping the outer main area hides the keyboard and closes the dialog without
            // sending.
            baseView.findViewById(R.id.global_reply_input_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getmActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm) imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    dismiss();
                }
            });
            baseView.findViewById(R.id.global_reply_input_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftKeyboardCommActivity();
                    // Empty or whitespace-only input just closes the dialog. Otherwise the reply
                    // goes out with the stored target, and the input is cleared for the next open.
                    if (!StringUtil.isEmpty(inputEdit.getText().toString().trim())) {
                        submitReply(commentId, userId, inputEdit.getText().toString());
                        inputEdit.setText("");
                    }
                    dismiss();
                }
            });
            setContentView(baseView);
            // ColorDrawable(0) is fully transparent and MATCH_PARENT fills both directions, so the
            // dialog covers the screen and only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
