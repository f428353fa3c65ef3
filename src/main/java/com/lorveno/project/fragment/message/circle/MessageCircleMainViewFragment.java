/*
 * Shows a paged, pull-to-refresh list of circle rows read from DBOther in pages of PAGESIZE:
 * SystemReceiver entries with modular 3, 5 or 6, and SubmitCheckingMissionsBean records.
 * setupFragment must run first: it stores the host RUIFragment used for navigation and contexts,
 * builds the list and its adapter, then loads page 0. Each load queries on an io thread and
 * delivers on the main thread, where page 0 replaces the rows through setData and later pages
 * append through addData. Each row gets a fresh GridAdapter of attachments. Tapping an attachment
 * opens it directly, or checks the remote size on a worker thread and then goes through the
 * handler and FileDownloadListener to download it.
 */
package com.lorveno.project.fragment.message.circle;

import a_vcard.android.text.TextUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.fragment.message.approval.MessageApprovalDetailsFragment;
import com.lorveno.project.fragment.message.notice.MessageNoticeDetailsFragment;
import com.lorveno.project.fragment.message.report.MessageReportDetailsFragment;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.BitmapCacheUtil;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.lorveno.project.widgets.rich.CustomerTagHandler;
import com.lorveno.project.widgets.rich.HtmlSaxInterceptor;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.widget.RUIWindowInsetLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MessageCircleMainViewFragment extends RUIWindowInsetLayout {

    /**
     * Used both to ask DBOther for rows and to work out the next page number. With 10 rows held,
     * onLoadMore asks for page 10 / 5 = 2.
     */
    public static final int PAGESIZE = 5;

    /**
     * Host fragment, set in setupFragment. It is used for startFragment navigation and, inside
     * both adapters, for getContext, so no row may bind before it is set.
     */
    RUIFragment fragment;

    @BindView(R.id.circle_workreport__list)
    PullRefreshRecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView. Its data list drives the paging arithmetic in onLoadMore,
     * addData and setData.
     */
    WorkReportCircleAdapter adapter;

    /**
     * Filter passed to DBOther.getCircleData. It is replaced by initRecyclerView and by every
     * onLoadMoreData call, so refresh and load-more reuse whichever filter was used last.
     */
    private String filter = "全部";

    /**
     * Takes the grid's download messages on the main thread. 1231 carries a remote file's size in
     * arg1 and its name in obj, and asks before FileDownloadListener downloads it; 0x3021 carries
     * the download result (0 downloaded, 1 already there, -1 failed) and opens the file.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Both message kinds are posted from worker threads. This handler runs on the main
            // looper, so the dialogs, toasts and file opening happen on the UI thread.
            if (msg.what == 1231) {
                // A fresh listener is built for each prompt so its fileName matches this message.
                // Its onClick later posts 0x3021 back to this same handler.
                FileDownloadListener listener = new FileDownloadListener();
                listener.fragment = MessageCircleMainViewFragment.this;
                listener.fileName = (String) msg.obj;
                DialogTool.getInstance().showTwoButtonDialog(getContext(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(msg.arg1), "下载", "取消"}, listener).show();
            } else if (msg.what == 0x3021) {
                // Closes the wait dialog that FileDownloadListener showed before it started the
                // download.
                if (DialogTool.getInstance().isShowing()) DialogTool.getInstance().disMiss();
                // Opens the file from the same APPROVAL_FILE folder and name that the download
                // wrote to.
                if (msg.arg1 >= 0)
                    UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + msg.obj));
                else
                    ToastUtil.showDefaultToast("下载失败!");
            }
        }
    };

    /**
     * Only inflates and binds the layout. The list stays inert until setupFragment supplies the
     * host fragment and the filter.
     */
    public MessageCircleMainViewFragment(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and added afterwards, so ButterKnife binds
        // against this inflated view as its source.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_work_circle_main_item, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * Reloads page 0 with the stored filter, which replaces the whole current list.
     */
    protected void loadData() {
        onLoadMoreData(0, filter);
    }

    /**
     * Order matters. The host fragment must be set before any row binds, and initRecyclerView must
     * create the adapter before the loaded data reaches setData.
     */
    protected void setupFragment(RUIFragment fragment, String filter) {
        this.fragment = fragment;
        initRecyclerView(filter);
        loadData();
    }

    protected void initRecyclerView(String filter) {

        SocketUtils.getInstance().updateSpecifiedData(1342177296);
        this.filter = filter;
        PullRefreshHelper.install(mRecyclerView, true, true);
        // The adapter binds rows through the host fragment's context, so it is created only after
        // setupFragment has stored fragment.
        adapter = new WorkReportCircleAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addDecoration(new PullItemDecoration());
        mRecyclerView.setAdapter(adapter);
        // Load-more derives the next page from the number of rows already held, so it depends on
        // every earlier page having been full. Refresh always restarts at page 0.
        mRecyclerView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
            @Override
            public void onLoadMore() {
                // Integer division yields the next page: 5 rows held gives page 1, and 15 gives
                // page 3.
                onLoadMoreData(adapter.getDatas().size() / PAGESIZE, MessageCircleMainViewFragment.this.filter);
            }

            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
    }

    /**
     * Appends a later page. refreshFinish runs even when the list is null, but the rows and the
     * more-flag change only for a non-null list.
     */
    public void addData(List<Object> list) {
        mRecyclerView.refreshFinish();
        if (list != null) {
            adapter.getDatas().addAll(list);
            adapter.notifyDataSetChanged();
            // More pages are assumed only when this page brought rows and the total is a multiple
            // of PAGESIZE. For example, 10 rows keeps load-more on, while 12 rows or an empty page
            // turns it off.
            mRecyclerView.isMore(!list.isEmpty() && adapter.getDatas().size() % PAGESIZE == 0);
        }
    }

    /**
     * Reads one page off the main thread and applies it on the main thread: page 0 goes to setData
     * to replace, and other pages go to addData to append. When getCircleData returns null nothing
     * is emitted, so neither method runs.
     */
    public void onLoadMoreData(final int page, final String filter) {
        // The filter is stored before the query starts, so a later refresh or load-more uses it.
        this.filter = filter;
        Flowable.create(new FlowableOnSubscribe<List<Object>>() {

            @Override
            public void subscribe(FlowableEmitter<List<Object>> e) throws Exception {
                if (page == 0) {
                    // This runs on the io thread before page 0 is read, so it repeats on every
                    // refresh as well as on the first load.
                    DBOther.getInstance().setSystemReceiverSize(0, "");
                }
                List<Object> list = DBOther.getInstance().getCircleData(page, PAGESIZE, filter, "");
                if (list != null) {
                    // BUFFER holds this single emitted list until the main-thread consumer takes
                    // it.
                    e.onNext(list);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> items) throws Exception {
                        if (page == 0) {
                            setData(items);
                        } else {
                            addData(items);
                        }
                    }
                });
    }

    /**
     * Keeps the last filter and restarts at page 0, so the rows are replaced through setData
     * rather than appended.
     */
    public void onRefreshData() {
        onLoadMoreData(0, filter);
    }


    /**
     * Replaces all rows with page 0 and re-enables both refresh and load-more.
     */
    public void setData(List<Object> data) {
        mRecyclerView.refreshFinish();
        adapter.setData4(data);
        mRecyclerView.setRefresh(true);
        // More pages are flagged only for a non-empty multiple of PAGESIZE. For example, 5 rows
        // turns load-more on, while 3 rows or 0 rows turns it off.
        mRecyclerView.isMore(adapter.getDatas().size() != 0 && adapter.getDatas().size() % PAGESIZE == 0);
        mRecyclerView.setLoadMore(true);
    }


    /**
     * Binds one row into the shared item_circle_workreport layout from either a SystemReceiver or
     * a SubmitCheckingMissionsBean. Row views are recycled, so each branch sets the visibility of
     * the views it touches rather than relying on the layout defaults.
     */
    public class WorkReportCircleAdapter extends com.lorveno.project.widgets.commonrecyclerview.CommonAdapter<Object> {

        public WorkReportCircleAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_circle_workreport;
        }

        @Override
        protected void convert(com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder holder, final Object dat, int position) {

            EnclosureView enclosure = (EnclosureView) holder.getView(R.id.item_circle_workreport_enclosure);
            enclosure.setModify(false);
            enclosure.setNoTitle(true);
            enclosure.setPadding(1);

            ImageView imageView = (ImageView) holder.getView(R.id.item_circle_workreport_avatar);

            // A new GridAdapter per bind means attachments from a recycled row never carry over.
            // The grid is filled below only by the branches that have files.
            GridAdapter gridAdapter = new GridAdapter(fragment.getContext());
            GridView gridView = (GridView) holder.getView(R.id.item_circle_workreport_grid);
            gridView.setAdapter(gridAdapter);

            TextView title = (TextView) holder.getView(R.id.item_circle_workreport_title);
            TextView content = (TextView) holder.getView(R.id.item_circle_workreport_content);
            TextView client = (TextView) holder.getView(R.id.item_circle_workreport_client);
            TextView address = (TextView) holder.getView(R.id.item_circle_workreport_address);
            TextView range = (TextView) holder.getView(R.id.item_circle_workreport_range);
            TextView timeFrom = (TextView) holder.getView(R.id.item_circle_workreport_time1);
            TextView timeTo = (TextView) holder.getView(R.id.item_circle_workreport_time2);
            TextView type = (TextView) holder.getView(R.id.item_circle_workreport_type);
            TextView stateTextView = (TextView) holder.getView(R.id.item_circle_workreport_state);
            // SystemReceiver rows always hide client and address and show content. The modular
            // value then decides how the remaining views are filled.
            if (dat instanceof SystemReceiver) {
                client.setVisibility(View.GONE);
                address.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                final SystemReceiver systemReceiver = (SystemReceiver) dat;
                // Tapping the avatar opens MessageCirclePersonalFragment with the sender's id
                // under the "UserId" key.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("UserId", systemReceiver.getSender());
                        MessageCirclePersonalFragment fragment = new MessageCirclePersonalFragment();
                        fragment.setArguments(bundle);
                        MessageCircleMainViewFragment.this.fragment.startFragment(fragment);
                    }
                });
                // Only modular 3, 5 and 6 are handled. Any other value sets nothing further in
                // this switch.
                switch (systemReceiver.getModular()) {
                    case 3:
                        // The content is HTML, converted by HtmlSaxInterceptor with a
                        // CustomerTagHandler.
                        content.setText(HtmlSaxInterceptor.fromHtml(systemReceiver.getContent(), new CustomerTagHandler()));
                        enclosure.setVisibility(View.GONE);
                        title.setText(systemReceiver.getTitle());
                        type.setText("公告");
                        timeFrom.setVisibility(View.GONE);
                        timeTo.setVisibility(View.GONE);
                        // The publisher line shows only when the sender id is set and DBContacts
                        // resolves it to a non-empty name. If either check fails, the line is
                        // hidden.
                        if (!StringUtils.isEmpty(systemReceiver.sender)) {
                            String sender = DBContacts.getInstance().queryCompanyUserInfoForNotice(systemReceiver.sender);
                            if (!StringUtils.isEmpty(sender)) {
                                range.setText("发布人:" + sender);
                                range.setVisibility(View.VISIBLE);
                            } else {
                                range.setVisibility(View.GONE);
                            }
                        } else {
                            range.setVisibility(View.GONE);
                        }
                        stateTextView.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        // Modular 3 rows use a fixed drawable as the avatar instead of loading a
                        // picture from the server.
                        GlideWrapper.getCircleAvatar(fragment.getContext(), R.drawable.icon_systemmsg_notice, imageView);
                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Each detail screen receives the whole SystemReceiver under the
                                // "SystemReceiver" key.
                                bundle.putSerializable("SystemReceiver", systemReceiver);
                                MessageNoticeDetailsFragment messageNoticeDetailsFragment = new MessageNoticeDetailsFragment();
                                messageNoticeDetailsFragment.setArguments(bundle);
                                MessageCircleMainViewFragment.this.fragment.startFragment(messageNoticeDetailsFragment);
                            }
                        });
                        break;
                    case 5:
                        content.setText(systemReceiver.getContent());
                        content.setText("原因:" + systemReceiver.getContent());

                        title.setText(systemReceiver.getUserName());
                        enclosure.setVisibility(View.GONE);
                        type.setText("审批-");


                        range.setVisibility(View.VISIBLE);
                        // Range shows the template name, or, when that is empty, the label that
                        // GlobalParameter.getAppRoval maps for the receiver's type.
                        range.setText(StringUtils.isEmpty(systemReceiver.getTplName()) ? GlobalParameter.getAppRoval.get(systemReceiver.type) : systemReceiver.getTplName());

                        // Times of 0 or less count as unset and hide their line. endTime below
                        // follows the same rule.
                        if (systemReceiver.starttime > 0L) {
                            timeFrom.setVisibility(View.VISIBLE);
                            timeFrom.setText("开始时间:" + DateUtil.parseStringByTimeMilles(systemReceiver.starttime));
                        } else {
                            timeFrom.setVisibility(View.GONE);
                        }

                        if (systemReceiver.endTime > 0L) {
                            timeTo.setVisibility(View.VISIBLE);
                            timeTo.setText("结束时间:" + DateUtil.parseStringByTimeMilles(systemReceiver.endTime));
                        } else {
                            timeTo.setVisibility(View.GONE);
                        }

                        stateTextView.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                        // Avatars for modular 5 and 6 rows, and for field-check rows, load from
                        // the head base URL plus the stored avatar name.
                        GlideWrapper.getCircleAvatar(fragment.getContext(), GlobalConstants.getHeadUrl(MessageCircleMainViewFragment.this.getContext()) + systemReceiver.getAvatar(), imageView);

                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SystemReceiver", systemReceiver);
                                MessageApprovalDetailsFragment messageApprovalDetailsFragment = new MessageApprovalDetailsFragment();
                                messageApprovalDetailsFragment.setArguments(bundle);
                                MessageCircleMainViewFragment.this.fragment.startFragment(messageApprovalDetailsFragment);
                            }
                        });

                        // Only 1, 2 and 3 get their own text and colour. Every other state value
                        // falls through to the last branch.
                        if (systemReceiver.state == 1) {//审核中
                            stateTextView.setText("审核中");
                            stateTextView.setTextColor(ContextCompat.getColor(MessageCircleMainViewFragment.this.getContext(), R.color.background_title));
                        } else if (systemReceiver.state == 2) {//已通过
                            stateTextView.setText("已通过");
                            stateTextView.setTextColor(ContextCompat.getColor(MessageCircleMainViewFragment.this.getContext(), R.color.green_00bd6c));
                        } else if (systemReceiver.state == 3) {//已驳回
                            stateTextView.setText("已驳回");
                            stateTextView.setTextColor(ContextCompat.getColor(MessageCircleMainViewFragment.this.getContext(), R.color.business_target_red));
                        } else {
                            stateTextView.setText("已撤回");
                            stateTextView.setTextColor(ContextCompat.getColor(MessageCircleMainViewFragment.this.getContext(), R.color.hint_text_color));
                        }
                        break;
                    case 6:

                        content.setText(systemReceiver.getContent());

                        title.setText(systemReceiver.getUserName());
                        timeFrom.setVisibility(View.GONE);
                        timeTo.setVisibility(View.GONE);
                        type.setText("工作汇报");
                        range.setVisibility(View.VISIBLE);
                        stateTextView.setVisibility(View.GONE);
                        // The range format depends on type. Type 3 shows one month as yyyy/MM,
                        // types 2 and 4 show a start-to-end span of two yyyy/MM/dd dates joined by
                        // a dash, and any other type shows the start day only.
                        if (systemReceiver.type == 3) {
                            range.setText(DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy/MM"));
                        } else if (systemReceiver.type == 2 || systemReceiver.type == 4) {
                            String temp = DateUtil.parseStringByTimeMilles(systemReceiver.endTime, "yyyy/MM/dd");
                            range.setText(DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy/MM/dd") + "-" + temp);
                        } else {
                            range.setText(DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy/MM/dd"));
                        }
                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SystemReceiver", systemReceiver);
                                MessageReportDetailsFragment messageReportDetailsFragment = new MessageReportDetailsFragment();
                                messageReportDetailsFragment.setArguments(bundle);
                                MessageCircleMainViewFragment.this.fragment.startFragment(messageReportDetailsFragment);
                            }
                        });

                        // Attachments come from one of two sources. A comma-separated url list
                        // fills the grid; otherwise the three AppRoval fields fill the enclosure,
                        // and when neither is present both views are hidden.
                        if (!TextUtils.isEmpty(systemReceiver.url)) {
                            // Each comma-separated piece becomes one grid item via
                            // StringUtils.getAppRovalFlie. For example, "a.jpg,b.pdf" gives two
                            // items.
                            String[] path = systemReceiver.url.split(",");
                            for (String fileName : path) {
                                gridAdapter.getList().add(StringUtils.getAppRovalFlie(fileName));
                            }
                            gridAdapter.notifyDataSetChanged();
                            gridView.setVisibility(View.VISIBLE);
                            enclosure.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(systemReceiver.getAppRoval1())) {
                            enclosure.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                            // The enclosure is recycled along with the row, so it is cleared
                            // before the three setEnclosure calls add slots 1 to 3 with their ids
                            // and the row's modular.
                            enclosure.clear();
                            enclosure.setEnclosure(systemReceiver.getAppRoval1(), systemReceiver.getAppRovalID1(), systemReceiver.getModular());
                            enclosure.setEnclosure(systemReceiver.getAppRoval2(), systemReceiver.getAppRovalID2(), systemReceiver.getModular());
                            enclosure.setEnclosure(systemReceiver.getAppRoval3(), systemReceiver.getAppRovalID3(), systemReceiver.getModular());
                        } else {
                            enclosure.setVisibility(View.GONE);
                            gridView.setVisibility(View.GONE);
                        }

                        GlideWrapper.getCircleAvatar(fragment.getContext(), GlobalConstants.getHeadUrl(MessageCircleMainViewFragment.this.getContext()) + systemReceiver.getAvatar(), imageView);

                        break;
                }
            } else if (dat instanceof SubmitCheckingMissionsBean) {
                // Field-check rows always hide the time, range and state lines and always show the
                // address.
                timeFrom.setVisibility(View.GONE);
                timeTo.setVisibility(View.GONE);
                type.setText("外勤");
                range.setVisibility(View.GONE);
                stateTextView.setVisibility(View.GONE);

                address.setVisibility(View.VISIBLE);
                final SubmitCheckingMissionsBean missionsBean = (SubmitCheckingMissionsBean) dat;
                title.setText(missionsBean.getUserName());
                content.setVisibility(StringUtils.isEmpty(missionsBean.getOutclockcontent()) ? View.GONE : View.VISIBLE);
                content.setText(missionsBean.getOutclockcontent());
                address.setText(missionsBean.getOutclockaddress());

                if (StringUtils.isEmpty(missionsBean.getClientName())) {
                    client.setVisibility(View.GONE);
                } else {
                    client.setVisibility(View.VISIBLE);
                    client.setText(missionsBean.getClientName());
                }
             /*图片*/
                if (!StringUtils.isEmpty(missionsBean.getPic1())) {
                    // The grid shows only when pic1 is set, and pic2 and pic3 are added only in
                    // that case, so a record with pic2 but no pic1 shows no grid.
                    gridView.setVisibility(View.VISIBLE);
                    gridAdapter.getList().add(StringUtils.getAppRovalFlie(missionsBean.getPic1()));
                    if (!StringUtils.isEmpty(missionsBean.getPic2()))
                        gridAdapter.getList().add(StringUtils.getAppRovalFlie(missionsBean.getPic2()));

                    if (!StringUtils.isEmpty(missionsBean.getPic3()))
                        gridAdapter.getList().add(StringUtils.getAppRovalFlie(missionsBean.getPic3()));

                    gridAdapter.notifyDataSetChanged();
                } else {
                    gridView.setVisibility(View.GONE);
                }
            /*语音文件*/
                enclosure.setVisibility(StringUtils.isEmpty(missionsBean.getVoice1()) ? View.GONE : View.VISIBLE);
                // Visibility depends on voice1 alone, but all three voice slots are still passed
                // in, each with its display name and modular 0.
                enclosure.clear();
                enclosure.setEnclosure(missionsBean.getVoice1(), missionsBean.getDisplayvoice1(), 0);
                enclosure.setEnclosure(missionsBean.getVoice2(), missionsBean.getDisplayvoice2(), 0);
                enclosure.setEnclosure(missionsBean.getVoice3(), missionsBean.getDisplayvoice3(), 0);

                GlideWrapper.getCircleAvatar(fragment.getContext(), GlobalConstants.getHeadUrl(MessageCircleMainViewFragment.this.getContext()) + missionsBean.getAvatar(), imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("UserId", missionsBean.getUserID());
                        MessageCirclePersonalFragment fragment = new MessageCirclePersonalFragment();
                        fragment.setArguments(bundle);
                        MessageCircleMainViewFragment.this.fragment.startFragment(fragment);
                    }
                });

                holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The field-check detail screen gets the whole record under the
                        // "SubmitCheckingMissionsBean" key.
                        bundle.putSerializable("SubmitCheckingMissionsBean", missionsBean);
                        MessageCircleCheckDetailsFragment detailsFragment = new MessageCircleCheckDetailsFragment();
                        detailsFragment.setArguments(bundle);
                        MessageCircleMainViewFragment.this.fragment.startFragment(detailsFragment);
                    }
                });
            }

            GlobalReplyView digCommentBody = (GlobalReplyView) holder.getView(R.id.item_circle_workreport_reply);
            digCommentBody.setData(dat, 1);
            // Item clicks are resolved in this order. A cached image opens as a picture, a path
            // containing "/" opens as a local file, and a copy already under APPROVAL_FILE opens
            // directly. Otherwise the remote size is checked before the user is asked to download.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                    // Type 1 items reuse the bitmap stored by the GridAdapter's Glide callback.
                    // Until that load finishes the bitmap is null, and a tap only shows a toast.
                    if (gridAdapter.getList().get(position).getType() == 1) {
                        if (gridAdapter.getList().get(position).bitmap != null) {
                            // BitmapCacheUtil passes the bitmap on to BasePictureFragment, which
                            // is started without any arguments.
                            BitmapCacheUtil.getInstance().setmInsertPicture(gridAdapter.getList().get(position).getBitmap());
                            MessageCircleMainViewFragment.this.fragment.startFragment(new BasePictureFragment());

                        } else
                            ToastUtil.showDefaultToast("加载中...");
                        return;
                    }

                    String fliePath = gridAdapter.getList().get(position).fliePath;

                    // A "/" marks a full local path rather than a bare server file name.
                    if (fliePath.contains("/")) {
                        UtilTool.openFile(MessageCircleMainViewFragment.this.getContext(), new File(gridAdapter.getList().get(position).fliePath));
                        return;
                    }

                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + fliePath)) {
                        UtilTool.openFile(MessageCircleMainViewFragment.this.getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + fliePath));
                        return;
                    }

                    if (UtilTool.isConnectInternet(MessageCircleMainViewFragment.this.getContext())) {
                        // Query the remote file size off the main thread, then hand it to the handler
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The length stays 0 if the connection throws, and
                                // getContentLength returns -1 when the server sends no length.
                                // Either value reaches the prompt as the file size.
                                int length = 0;
                                HttpURLConnection conn = null;
                                try {
                                    // Uses the same base URL and name that FileDownloadListener
                                    // later downloads from.
                                    URL url = new URL(GlobalConstants.getWorkReportUrl(MessageCircleMainViewFragment.this.getContext()) + fliePath);
                                    conn = (HttpURLConnection) url.openConnection();
                                    // Only the response length is read here, and the connection is
                                    // disconnected in the finally block.
                                    conn.connect();
                                    length = conn.getContentLength();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                }
                                Message msg = new Message();
                                msg.what = 1231;
                                msg.arg1 = length;
                                msg.obj = fliePath;
                                // The handler shows the prompt on the main looper, so no dialog is
                                // created on this worker thread.
                                handler.sendMessage(msg);
                            }
                        }).start();
                    } else {
                        ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                    }
                }
            });
        }


    }

    /**
     * Adapter for one row's attachment grid, filled by that row's convert. Type 1 items are drawn
     * as bitmaps; all others show a file icon with an extension label.
     */
    public class GridAdapter extends CommonAdapter<AppRovalFlie> {

        public GridAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder helper, AppRovalFlie item, final int position) {
            // The delete badge from the shared item layout is always hidden in this grid.
            helper.setVisible(R.id.approval_add_file_item_fork, View.GONE);

            if (dataList.get(position).getType() == 1) {
                // The bitmap is drawn directly when the path is in local storage or an earlier
                // Glide load already cached it in the item.
                if (FileAccessor.isLocalStorage(context, dataList.get(position).fliePath) || dataList.get(position).bitmap != null) {
                    helper.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    helper.setImageBitmap(R.id.approval_add_file_item_img, dataList.get(position).getBitmap());
                } else {
                    helper.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    String result = dataList.get(position).fliePath;
                    // Names without an http prefix are resolved against the missions base URL.
                    // Full URLs are used unchanged.
                    if (!StringUtils.startsWith(dataList.get(position).fliePath, "http")) {
                        result = GlobalConstants.getMissionsUrl(MessageCircleMainViewFragment.this.getContext()) + dataList.get(position).fliePath;
                    }

                    GlideWrapper.Instance().showImageAndGetBitmap(0, MessageCircleMainViewFragment.this.getContext(), result, (ImageView) helper.getView(R.id.approval_add_file_item_img), new SimpleImageListener() {
                        @Override
                        public void onLoadComplete(String imageUrl, Bitmap bitmap) {
                            super.onLoadComplete(imageUrl, bitmap);
                            // Storing the bitmap in the item is what later lets the row's click
                            // handler open it. The position used here is the one captured from
                            // this bind.
                            GridAdapter.this.dataList.get(position).bitmap = bitmap;
                        }
                    });

                }
            } else {
                // The label is the text after the last dot, upper-cased, so "plan.docx" gives
                // DOCX. With no dot, lastIndexOf returns -1, so the whole name is shown
                // upper-cased.
                String type = dataList.get(position).fliePath.substring(dataList.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                helper.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                helper.setVisible(R.id.approval_add_file_item_type, View.VISIBLE);
                helper.setText(R.id.approval_add_file_item_type, type);
            }

        }
    }


}
