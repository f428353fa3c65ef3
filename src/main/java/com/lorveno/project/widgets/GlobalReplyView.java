/*
 * Shows the likes and the reply thread under one item, which is a check mission, a system message
 * or a knowledge entry, and lets the user like it or reply. setData stores the item, derives
 * replyMode from its type, and fills the reply list, either from the item itself or, for knowledge
 * entries, from the server. It then calls refreshViews. Tapping the comment button opens a popup
 * that calls sendPraise or opens the input dialog; the dialog calls submitReply, whose success
 * handlers rebuild the list through setReply and then call refreshViews. The item in data,
 * displayMode, replyMode and the item's isOpen flag are shared by every handler, so setData must
 * run before any click or refresh.
 */
package com.lorveno.project.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.logic.bean.Reply;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.WorkReport;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.bean.submit.SubmitWorkportReply;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.ui.basic.MyListView;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.LoadingDialogManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;

import java.util.ArrayList;
import java.util.List;

/*
作为父view
远程消息回复父view
知识库回复全版父view
*/
public class GlobalReplyView extends RelativeLayout {
    /**
     * Context passed to the constructor; it is used for the popup, the dialogs, the loading
     * indicator and HTTP calls.
     */
    private Context context;
    private LinearLayout praiseLayout, replyLayout;
    private LinearLayout moreLayout;
    private TextView timeText;
    private TextView praiseText, moreText;
    private MyListView replyListView;
    private ReplyAdapter replyAdapter;
    private ImageView commentButton;
    /**
     * Holds a SubmitCheckingMissionsBean, SystemReceiver or KnowledgeBean set through setData.
     * Several else branches cast to SystemReceiver without a check.
     */
    private Object data;
    /**
     * Compared only against MODE_REPLY_BRIEF, so any other value, not just MODE_REPLY_FULL, gets
     * the full layout and an uncollapsed list.
     */
    private int displayMode = 1;
    /**
     * Request type sent with likes and replies. A value of 5 routes submissions to the knowledge
     * endpoint; the other values go to the work report endpoint.
     */
    private int replyMode = 0;
    public static final int MODE_REPLY_BRIEF = 1;
    public static final int MODE_REPLY_FULL = 2;
    public GlobalReplyView(Context context) {
        this(context, null);
    }

    public GlobalReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so initView runs exactly once per instance, before any data
     * is set.
     */
    public GlobalReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Builds a fresh popup on each tap, so the popup reflects the current like state of data.
     */
    View.OnClickListener commentClickListener = new OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View v) {
            new ReplyPopupWindow(context).show(commentButton);
        }
    };


    /**
     * The reply layout reads replyAdapter.getCount(), so this must run after the adapter exists
     * and, to be accurate, after setReply has loaded the current list.
     */
    private void refreshViews() {
        if (displayMode == MODE_REPLY_BRIEF) {
            // A mission uses its ctime; a SystemReceiver of type 6 uses sentTime, and other
            // SystemReceivers use the service time.
            timeText.setText(DateUtil.getAHHDate(data instanceof SubmitCheckingMissionsBean ? ((SubmitCheckingMissionsBean) data).getCtime() : ((SystemReceiver) data).getType() == 6 ? ((SystemReceiver) data).sentTime : ((SystemReceiver) data).getServiceTime()));
            // Brief mode keeps the like names on one line, and full mode allows wrapping; full
            // mode also blanks the time.
            praiseText.setSingleLine(true);
            praiseText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            praiseText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            timeText.setText("");
        }
        if (data instanceof SubmitCheckingMissionsBean) {
                if (!StringUtils.isEmpty(((SubmitCheckingMissionsBean) data).getGoodPraise())) {
                    // In brief mode, a like list with more than five comma-separated ids gets a
                    // count suffix. For example, "1,2,3,4,5,6" splits into 6 parts, so the names
                    // from queryCompanyShare are followed by "等6个点赞".
                    praiseText.setText((displayMode == 1 && ((SubmitCheckingMissionsBean) data).getGoodPraise().split(",").length > 5) ? (DBContacts.getInstance().queryCompanyShare("", ((SubmitCheckingMissionsBean) data).getGoodPraise()) + "等" + ((SubmitCheckingMissionsBean) data).getGoodPraise().split(",").length + "个点赞") : DBContacts.getInstance().queryCompanyShare("", ((SubmitCheckingMissionsBean) data).getGoodPraise()));
                    praiseText.setVisibility(VISIBLE);
                } else {
                    praiseText.setText("");
                    praiseText.setVisibility(GONE);
                }
                praiseLayout.setVisibility(StringUtils.isEmpty((((SubmitCheckingMissionsBean) data).getGoodPraise())) ? GONE : VISIBLE);
                // The whole reply block hides only when there are no likes and no visible reply
                // rows.
                replyLayout.setVisibility((praiseLayout.getVisibility() == GONE && replyAdapter.getCount() == 0) ? GONE : VISIBLE);
        } else if (data instanceof SystemReceiver) {
                if (!StringUtils.isEmpty(((SystemReceiver) data).getGoodPraise())) {
                    praiseText.setText((displayMode == 1 && ((SystemReceiver) data).getGoodPraise().split(",").length > 5) ? (DBContacts.getInstance().queryCompanyShare("", ((SystemReceiver) data).getGoodPraise()) + "等" + ((SystemReceiver) data).getGoodPraise().split(",").length + "个点赞") : DBContacts.getInstance().queryCompanyShare("", ((SystemReceiver) data).getGoodPraise()));
                    praiseText.setVisibility(VISIBLE);
                } else {
                    praiseText.setText("");
                    praiseText.setVisibility(GONE);
                }
                praiseLayout.setVisibility(StringUtils.isEmpty(((SystemReceiver) data).getGoodPraise()) ? GONE : VISIBLE);
                replyLayout.setVisibility((praiseLayout.getVisibility() == GONE && replyAdapter.getCount() == 0) ? GONE : VISIBLE);
        } else if (data instanceof KnowledgeBean) {
            praiseText.setText("");
            praiseText.setVisibility(GONE);
            praiseLayout.setVisibility(GONE);
            replyLayout.setVisibility(replyAdapter.getCount() == 0 ? GONE : VISIBLE);
        }
    }

    /**
     * Shows a loading indicator and sends the like with replyMode and the item id. On success, the
     * server returns the updated like string, which replaces the good (praiseType 1) or bad like
     * field on the item. The view is then refreshed and the string is stored through DBOther, with
     * a flag telling whether the item is a SystemReceiver. On error, the method only dismisses the
     * loading indicator.
     */
    private void sendPraise(final int praiseType, final int id) {
        LoadingDialogManager.getInstance().show(context, R.string.please_wait);
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int statusCode, String msg) {
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {
                LoadingDialogManager.getInstance().dismiss();
                // Knowledge entries never reach this point, because their popup hides the like
                // button.
                if(data instanceof SubmitCheckingMissionsBean){
                    if (praiseType == 1) {
                        ((SubmitCheckingMissionsBean) data).setGoodPraise(baseEntity.getData());
                    } else {
                        ((SubmitCheckingMissionsBean) data).setBadPraise(baseEntity.getData());
                    }
                } else {
                    if (praiseType == 1) {
                        ((SystemReceiver) data).setGoodPraise(baseEntity.getData());
                    } else {
                        ((SystemReceiver) data).setBadPraise(baseEntity.getData());
                    }
                }

                refreshViews();
                DBOther.getInstance().setPraise(praiseType, id, baseEntity.getData(), data instanceof SystemReceiver);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setPraise(context, praiseType, replyMode, id, observer);
        // The observer is registered with DisposableUtil, alongside the other requests in this
        // view.
        DisposableUtil.getInstance().add(observer);
    }


    /**
     * The dialog is created on first use and then reused. init must come before show so the dialog
     * posts to the right target; on the first show, the hint is set in onCreate, because inputEdit
     * is still null during init.
     */
    private void showInputDialog(int replyMode, int commentId, int replyId, String replyUserId, String replyUserName) {
        if (inputDialog == null) {
            inputDialog = new ReplyInputDialog(context);
        }
        inputDialog.init(commentId, replyId, replyUserId, replyUserName);
        inputDialog.show();
    }

    /**
     * The loading indicator is shown here and is dismissed by the success or error callbacks of
     * whichever submit method runs.
     */
    private void submitReply(int comment_id, int replyId, String replyUserId, String content) {
        LoadingDialogManager.getInstance().show(context, R.string.please_wait);
        if (replyMode == 5) {
            submitKnowledgeReply2(comment_id, replyId, replyUserId, content);
        } else {
            submitWorkReportReply2(comment_id, replyId, replyUserId, content);
        }

    }

    /**
     * Maps each non-null ReplyBean to a Reply and skips null entries; comment_id and type are
     * parsed with StringUtils.stringToInt. The resulting list replaces the entry's reply list
     * before the adapter and visibility are refreshed.
     */
    private void loadKnowledgeReplies(long knowledgeId) {
        BaseObserver<List<WorkReport.ReplyBean>> observer = new BaseObserver<List<WorkReport.ReplyBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<WorkReport.ReplyBean>> entity) {
                LoadingDialogManager.getInstance().dismiss();
                List<Reply> list = new ArrayList<>();
                for (WorkReport.ReplyBean replyBean : entity.getData()) {
                    if (replyBean != null) {
                        Reply reply = new Reply();
                        reply.id = replyBean.getId();
                        reply.sID = replyBean.getWid();
                        reply.userID = replyBean.getUserId();
                        reply.content = replyBean.getContent();
                        reply.time = replyBean.getCtime();
                        // A non-zero RID marks a reply aimed at an earlier comment; the adapter
                        // uses it to add the "回复 name" prefix.
                        reply.setRID(StringUtils.stringToInt(replyBean.getComment_id()));
                        reply.setReplyID(replyBean.getComment_userId());
                        reply.setType(StringUtils.stringToInt(replyBean.getType()));
                        list.add(reply);
                    }
                }
                KnowledgeBean knowledgeBean = (KnowledgeBean) data;
                knowledgeBean.setReplyList(list);
                setReply(knowledgeBean.getReplyList());
                refreshViews();
            }

            @Override
            public void onHandleError(int code, String error) {
                DialogTool.getInstance().disMiss();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getKnowledgeReply(context, knowledgeId, observer);
        DisposableUtil.getInstance().add(observer);
    }

    /**
     * Inflates the layout with no parent and adds it as this view's child, then looks up the views
     * that the refresh methods update.
     */
    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_global_reply, null);
        addView(rootView);
        commentButton = (ImageView) rootView.findViewById(R.id.global_reply_comment);
        praiseText = (TextView) rootView.findViewById(R.id.global_reply_good);
        replyListView = (MyListView) rootView.findViewById(R.id.global_reply_list);
        praiseLayout = (LinearLayout) rootView.findViewById(R.id.global_reply_prise_layout);
        replyLayout = (LinearLayout) rootView.findViewById(R.id.global_reply_layout);
        timeText = (TextView) rootView.findViewById(R.id.global_reply_time);
        moreLayout = (LinearLayout) rootView.findViewById(R.id.global_reply_more_layout);
        moreText = (TextView) rootView.findViewById(R.id.global_reply_more_text);
        commentButton = (ImageView) rootView.findViewById(R.id.global_reply_comment);
        commentButton.setOnClickListener(commentClickListener);
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the item's isOpen flag. Once the flag is set, ReplyAdapter.getCount stops
                // capping rows at five, so notifying the adapter reveals the rest.
                if(data instanceof SubmitCheckingMissionsBean){
                    ((SubmitCheckingMissionsBean) data).isOpen = !((SubmitCheckingMissionsBean) data).isOpen;
                } else {
                    ((SystemReceiver) data).isOpen = !((SystemReceiver) data).isOpen;
                }
                replyAdapter.notifyDataSetChanged();
                moreLayout.setVisibility(GONE);
                // The list height is recomputed because the row count has just changed.
                UtilTool.setListViewHeightBasedOnChildren(replyListView);
            }
        });
    }

    /**
     * Sends the reply with wid set to replyId, which is the entry id from the popup or the row's
     * sID from a reply row; the reply's user id is parsed to an int. Only a response with code 0
     * adds the returned reply to the entry and redraws. Any other code just dismisses the loading
     * indicator.
     */
    private void submitKnowledgeReply2(int comment_id, int replyId, String replyUserId, String content) {
        SubmitWorkportReply reply = new SubmitWorkportReply();
        reply.wid = replyId;
        reply.content = content;
        reply.comment_id = comment_id;
        reply.comment_userId = StringUtils.stringToInt(replyUserId);
        BaseObserver<WorkReport.ReplyBean> observable = new BaseObserver<WorkReport.ReplyBean>() {
            @Override
            public void onHandleSuccess(BaseEntity<WorkReport.ReplyBean> entity) {
                LoadingDialogManager.getInstance().dismiss();
                if (entity.getCode() == 0) {
                    ToastUtil.showDefaultToast("回复成功");
                    WorkReport.ReplyBean replyBean = entity.getData();
                    if (replyBean != null) {
                        Reply reply = new Reply();
                        reply.id = replyBean.getId();
                        reply.sID = replyBean.getWid();
                        reply.userID = replyBean.getUserId();
                        reply.content = replyBean.getContent();
                        reply.time = replyBean.getCtime();
                        reply.setRID(StringUtils.stringToInt(replyBean.getComment_id()));
                        reply.setReplyID(replyBean.getComment_userId());
                        reply.setType(StringUtils.stringToInt(replyBean.getType()));
                        KnowledgeBean knowledgeBean = (KnowledgeBean) data;
                        knowledgeBean.addReply(reply);
                        setReply(knowledgeBean.getReplyList());
                        refreshViews();
                    }
                }
            }

            @Override
            public void onHandleError(int code, String error) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.showDefaultToast(error);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().submitKnowledgeReply(context, reply, observable);
        DisposableUtil.getInstance().add(observable);
    }

    /**
     * Sends a work report reply with the item id in id and replyMode in type. On code 0, the
     * returned reply is stored in the local DB, and the item's list is then reloaded from the DB
     * rather than appended to in memory.
     */
    private void submitWorkReportReply2(int comment_id, final int replyId, String replyUserId, String content) {
        SubmitWorkportReply reply = new SubmitWorkportReply();
        reply.id = replyId;
        reply.content = content;
        reply.comment_id = comment_id;
        reply.type = replyMode;
        reply.comment_userId = StringUtils.stringToInt(replyUserId);
        BaseObserver<WorkReport.ReplyBean> observable = new BaseObserver<WorkReport.ReplyBean>() {
            @Override
            public void onHandleSuccess(BaseEntity<WorkReport.ReplyBean> entity) {
                LoadingDialogManager.getInstance().dismiss();
                if (entity.getCode() == 0) {
                    ToastUtil.showDefaultToast("回复成功");
                    WorkReport.ReplyBean replyBean = entity.getData();
                    if (replyBean != null) {
                        Reply reply = new Reply();
                        reply.id = replyBean.getId();
                        reply.sID = replyBean.getWid();
                        reply.userID = replyBean.getUserId();
                        reply.content = replyBean.getContent();
                        reply.time = replyBean.getCtime();
                        reply.setRID(StringUtils.stringToInt(replyBean.getComment_id()));
                        reply.setReplyID(replyBean.getComment_userId());
                        reply.setType(StringUtils.stringToInt(replyBean.getType()));
                        DBOther.getInstance().addWorkportReply(reply);
                        if(data instanceof SubmitCheckingMissionsBean){
                            SubmitCheckingMissionsBean submitCheckingMissionsBean = (SubmitCheckingMissionsBean) data;
                            // Missions read their local replies with category 1; SystemReceivers,
                            // below, use their modular value.
                            submitCheckingMissionsBean.setReplyList(DBOther.getInstance().getWorkReportCircleReply(replyId, 1));
                            setReply(submitCheckingMissionsBean.getReplyList());
                        } else {
                            SystemReceiver systemReceiver = (SystemReceiver) data;
                            systemReceiver.setReplyList(DBOther.getInstance().getWorkReportCircleReply(replyId, systemReceiver.getModular()));
                            setReply(systemReceiver.getReplyList());
                        }
                        refreshViews();
                    }
                }
            }

            @Override
            public void onHandleError(int code, String error) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.showDefaultToast(error);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().submitWorkReportReply(context, reply, observable);
        DisposableUtil.getInstance().add(observable);
    }

    /**
     * Null is treated as an empty list. The more bar shows the full total while the adapter may
     * show fewer rows. For example, 8 replies in brief mode with isOpen false give 5 rows, a
     * visible bar reading "共8条回复", and a hidden bar once isOpen is true.
     */
    private void setReply(List<Reply> replyList) {
        if (replyList == null) {
            replyList = new ArrayList<>();
        }
        replyAdapter.setListAndNotifyDataSetChanged(replyList);
        replyListView.setVisibility(replyList.size() > 0 ? VISIBLE : GONE);
        moreText.setText("展开全部(共"+ replyList.size()+"条回复)");
        if(data instanceof SubmitCheckingMissionsBean){
            moreLayout.setVisibility(displayMode == MODE_REPLY_BRIEF && replyList.size() > 5 && !((SubmitCheckingMissionsBean) data).isOpen?  VISIBLE : GONE);
        } else {
            moreLayout.setVisibility(displayMode == MODE_REPLY_BRIEF && replyList.size() > 5 && !((SystemReceiver) data).isOpen?  VISIBLE : GONE);
        }
        UtilTool.setListViewHeightBasedOnChildren(replyListView);
    }

    /**
     * Maps the item to replyMode: missions get 2; SystemReceiver modular 3, 5 and 6 give 4, 3 and
     * 1; knowledge entries get 5. Any other modular value leaves replyMode as it was, which is 0
     * on a fresh view.
     */
    public void setData(Object data,int displayMode) {
        this.data = data;
        if (data instanceof SubmitCheckingMissionsBean) {
            this.replyMode = 2;
        } else if(data instanceof SystemReceiver){
            switch (((SystemReceiver) data).getModular()) {
                case 3:
                    this.replyMode = 4;
                    break;
                case 5:
                    this.replyMode = 3;
                    break;
                case 6:
                    this.replyMode = 1;
                    break;
                default:
                    break;
            }
        } else if (data instanceof KnowledgeBean) {
            this.replyMode = 5;
        }

        this.displayMode = displayMode;
        // The adapter is created on the first call only, so refreshViews and setReply cannot run
        // before setData.
        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(context);
            replyListView.setAdapter(replyAdapter);
        }
        if (data instanceof SubmitCheckingMissionsBean) {
            setReply(((SubmitCheckingMissionsBean) data).getReplyList());
        } else if(data instanceof SystemReceiver) {
            setReply(((SystemReceiver) data).getReplyList());
        } else if(data instanceof KnowledgeBean) {
            // Knowledge replies arrive asynchronously. The refreshViews call below uses the
            // adapter's previous list, and the success callback refreshes again.
            loadKnowledgeReplies(((KnowledgeBean) data).getId());
        }
        refreshViews();

    }


    /**
     * Measures its content with UNSPECIFIED specs to get its natural size, which show uses to
     * place the popup beside the anchor.
     */
    private class ReplyPopupWindow extends PopupWindow {
        private int popupWidth;
        private int popupHeight;
        ReplyPopupWindow(final Context context) {
            final View view = LayoutInflater.from(context).inflate(R.layout.activity_global_reply_popwindow, null);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            TextView goodText = (TextView) view.findViewById(R.id.global_reply_pop_good);
            boolean isHavePraise = false;
            if ( data instanceof SubmitCheckingMissionsBean) {
                final SubmitCheckingMissionsBean bean =(SubmitCheckingMissionsBean) data;
                // Wrapping both strings in commas matches whole ids only. For example, ",3,112,"
                // does not contain ",12,", so user 12 is not treated as having liked.
                if (!StringUtils.isEmpty(bean.getGoodPraise()) && ("," + bean.getGoodPraise() + ",").contains("," + GlobalPreference.getInstance(context).getPostID() + ",")) {
                    isHavePraise = true;
                    goodText.setText("已赞");
                }
                goodText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mission ids are strings and are parsed with StringUtils.stringToInt;
                        // SystemReceiver ids are already ints.
                        sendPraise(1, StringUtils.stringToInt(bean.getId()));
                        dismiss();
                    }
                });
                View commentView = view.findViewById(R.id.global_reply_pop_comment);
                commentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Comments from the popup use commentId 0 and an empty user id, which
                        // makes them top-level comments on the item; the hint names the item's
                        // author.
                        showInputDialog(replyMode, 0, StringUtils.stringToInt(bean.getId()), "", bean.getUserName());
                        dismiss();
                    }
                });
            } else if(data instanceof SystemReceiver){
                final SystemReceiver bean = (SystemReceiver) data;
                if (!StringUtils.isEmpty(bean.getGoodPraise()) && ("," + bean.getGoodPraise() + ",").contains("," + GlobalPreference.getInstance(context.getApplicationContext()).getPostID() + ",")) {
                    isHavePraise = true;
                    goodText.setText("已赞");
                }
                goodText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendPraise(1, bean.getId());
                        dismiss();
                    }
                });
                View commentView = view.findViewById(R.id.global_reply_pop_comment);
                commentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInputDialog(replyMode, 0, bean.getId(), "", bean.getUserName());
                        dismiss();
                    }
                });
            }  else if ((data instanceof KnowledgeBean)){
                final KnowledgeBean bean = (KnowledgeBean) data;
                goodText.setVisibility(GONE);
                View commentView = view.findViewById(R.id.global_reply_pop_comment);
                commentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The knowledge entry's long id is narrowed to int here.
                        showInputDialog(replyMode, 0, (int) bean.getId(), "", bean.getUserName());
                        dismiss();
                    }
                });
            }
            // Once the like is shown as "已赞", the offset uses two thirds of the measured width.
            // For example, 300 becomes 300 / 3 * 2 = 200.
            popupWidth = view.getMeasuredWidth();
            if (isHavePraise) {
                popupWidth = popupWidth / 3 * 2;
            }
            popupHeight = view.getMeasuredHeight();
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setBackgroundDrawable(new ColorDrawable(0));
            setFocusable(true);//响应点击事件
            setOutsideTouchable(true);//点击其它区域消失
        }

        /**
         * x moves left by the popup width plus 20 so the popup ends beside the anchor. y moves up
         * by half of the combined heights to centre it vertically. For example, with a popup 100
         * high and an anchor 60 high, y is -80, so the popup spans -20 to 80 around an anchor
         * spanning 0 to 60. Knowledge entries hide the like button, so they shift by only a third
         * of the width.
         */
        public void show(View anchor) {
            if ((data instanceof KnowledgeBean)) {
                showAsDropDown(anchor, -(20 + popupWidth / 3), -(popupHeight + anchor.getHeight()) / 2);
            } else {
                showAsDropDown(anchor, -(20 + popupWidth), -(popupHeight + anchor.getHeight()) / 2);
            }
        }
    }

    /**
     * The row layout depends on displayMode, so changing the mode needs the list view to rebuild
     * its rows.
     */
    private class ReplyAdapter extends CommonAdapter<Reply> {
        public ReplyAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return displayMode == MODE_REPLY_BRIEF ? R.layout.activity_global_reply_brief_item : R.layout.activity_global_reply_full_item;
        }

        @Override
        public void convert(ViewHolder holder, final Reply reply, int position) {
            holder.setOnClickListener(R.id.global_info_reply_main, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replying to a row keeps the thread flat: commentId is the row's RID if set,
                    // otherwise its own id. For example, a row with id 40 and RID 0 gives 40, and
                    // a row with RID 40 also gives 40. replyId is the item id from sID, and the
                    // row's author becomes the reply target.
                    showInputDialog(replyMode, (reply.getRID() == 0 ? reply.getId() : reply.getRID()), reply.getSID(), reply.getUserID(), reply.getUserName());
                }
            });
            if (displayMode == MODE_REPLY_FULL) {
                holder.setText(R.id.global_info_reply_full_item_time, DateUtil.getAHHDate(reply.time));
                holder.setText(R.id.global_info_reply_full_item_name, reply.getUserName());
                TextView contentText = (TextView) holder.getView(R.id.global_info_reply_full_item_content);
                // In full mode, a reply with a non-zero RID is shown as "回复", the highlighted
                // target name, then the content. Names go through StringUtils.ignoreFormat with 3.
                contentText.setText(reply.getRID() == 0 ? reply.getContent() : Html.fromHtml("回复<font color=\"#1B88EE\">" + StringUtils.ignoreFormat(reply.getReplyName(), 3) + ":</font>" + reply.getContent()));
                ImageView imageView = (ImageView) holder.getView(R.id.global_info_reply_full_item_avatar);
                GlideWrapper.getCircleAvatar(context, GlobalConstants.getHeadUrl(context) + reply.getUserAvatar(), imageView);
            } else {
                TextView contentText = (TextView) holder.getView(R.id.item_global_reply_content);
                contentText.setMaxLines(2);
                // Brief rows are capped at two lines and start with the highlighted author name.
                // Replies to another comment also show "回复" and the target's name.
                contentText.setText(Html.fromHtml(reply.getRID() == 0 ? "<font color=\"#1B88EE\">" + StringUtils.ignoreFormat(reply.getUserName(), 3) + ":</font>" + reply.getContent() : "<font color=\"#1B88EE\">" + StringUtils.ignoreFormat(reply.getUserName(), 3) + "</font>回复<font color=\"#1B88EE\">" + StringUtils.ignoreFormat(reply.getReplyName(), 3) + ":" + "</font>" + reply.getContent()));
            }
        }

        @Override
        public int getCount() {
            // The variable is true when the item is collapsed, that is, when isOpen is false.
            boolean isOpen;
            if(data instanceof KnowledgeBean){
                isOpen = !((KnowledgeBean) data).isOpen;
            } else if( data instanceof SubmitCheckingMissionsBean){
                isOpen = !((SubmitCheckingMissionsBean) data).isOpen;
            } else {
                isOpen = !((SystemReceiver) data).isOpen;
            }
         // Brief mode with more than five replies and a collapsed item shows five rows. For
         // example, 8 replies show 5 until the more bar sets isOpen, and then show all 8.
         return displayMode == MODE_REPLY_BRIEF && getList().size() > 5 && isOpen? 5 : super.getCount();

        }
    }

    /**
     * Holds the reply target between init and the send tap, because one instance is reused for
     * every reply in this view.
     */
    public class ReplyInputDialog extends Dialog {
        EditText inputEdit;
        int commentId, replyId;
        String userId, userName;

        public ReplyInputDialog(Context context) {
            super(context);
        }

        public void init(int commentId, int replyId, String replyUserId, String replyUserName) {
            this.commentId = commentId;
            this.replyId = replyId;
            this.userId = replyUserId;
            this.userName = replyUserName;
            if (inputEdit != null) {
                inputEdit.setHint("回复 " + replyUserName);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_global_reply_input, null);
            inputEdit = (EditText) contentView.findViewById(R.id.global_reply_input_edit);
            // The keyboard opens after an 80 ms post on this view's handler rather than at once.
            GlobalReplyView.this.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UtilTool.showKeyboard(inputEdit);
                }
            }, 80);
            // onCreate runs on the first show only; later targets get their hint from init.
            inputEdit.setText("");
            inputEdit.setHint("回复 " + userName);
            // Tapping the outer area hides the keyboard and closes the dialog without sending.
            contentView.findViewById(R.id.global_reply_input_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(ReplyInputDialog.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    dismiss();
                }
            });
            contentView.findViewById(R.id.global_reply_input_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(ReplyInputDialog.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // Input that is blank after trimming is not sent, but the dialog still closes.
                    // Sent text keeps its original spacing.
                    if (!StringUtils.isEmpty(inputEdit.getText().toString().trim())) {
                        submitReply(commentId, replyId, userId, inputEdit.getText().toString());
                        // Clearing the field after sending means the reused dialog opens empty
                        // next time.
                        inputEdit.setText("");
                    }
                    dismiss();
                }
            });
            setContentView(contentView);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A full-screen transparent window lets the outer area catch taps that close the
            // dialog.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    /**
     * Created on first use by showInputDialog and reused for every later reply.
     */
    ReplyInputDialog inputDialog;
}
