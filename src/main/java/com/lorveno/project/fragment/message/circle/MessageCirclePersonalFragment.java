/*
 * Shows a pull-to-refresh feed built from local database rows, 20 items per page, filtered by the
 * UserId argument. Rows are either SystemReceiver items (notices, approvals and work reports) or
 * SubmitCheckingMissionsBean check-ins. onLoadMoreData reads a page on an IO thread and hands it
 * on the main thread to setData for page 0 or to addData for later pages, and a pull-down refresh
 * simply reloads page 0. Each row's attachment grid opens loaded pictures in a viewer and local
 * files directly. For a remote file, a worker thread reads its size and posts message 1231 to
 * processMessage for a download prompt; the download thread then posts 12321, and that step opens
 * the file or reports failure.
 */
package com.lorveno.project.fragment.message.circle;

import a_vcard.android.text.TextUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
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
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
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

public class MessageCirclePersonalFragment extends BasicFragment {

    /**
     * Set by the generated view binder, so its id must exist in the layout that getLayoutId
     * returns.
     */
    @BindView(R.id.circle_workreport__list)
    PullRefreshRecyclerView mRecyclerView;
    /**
     * Receives the messages that this class's worker threads post through getHandler(). For 1231,
     * obj holds the file name and arg1 its byte size; for 12321, obj holds the same name and arg1
     * the download result code.
     */
    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            case 1231: {
                final String fileName = (String) msg.obj;
                // The dialog strings are the prompt, the size formatted from arg1, and the confirm
                // and cancel labels; the download starts only from the confirm callback.
                DialogTool.getInstance().showTwoButtonDialog(getContext(), new String[]{
                                "文件需要下载!",
                                "文件大小:" + FileAccessor.FormetFileSize(msg.arg1),
                                "下载", "取消"}, new OnEnsureClickListener()
                {

                    public void onClick() {
                        // This progress bar stays up until case 12321 dismisses it when the
                        // download thread reports back.
                        DialogTool.getInstance().showLoadProgressBar(getContext(),getString(R.string.please_wait)).show();
                        (new Thread(new Runnable() {

                            public void run() {
                                // The file is saved under its own name in
                                // FileAccessor.APPROVAL_FILE, which is the folder that case 12321
                                // opens it from and that the grid click checks before offering a
                                // download.
                                int resultCode = FileAccessor.downLoadFile(GlobalConstants.getWorkReportUrl(getContext()) + fileName, FileAccessor.APPROVAL_FILE, fileName);
                                // The result is sent back through the handler, so dialog handling
                                // and opening the file happen in processMessage rather than on
                                // this worker thread.
                                Message msg = new Message();
                                msg.what = 12321;
                                msg.arg1 = resultCode;
                                msg.obj = fileName;
                                getHandler().sendMessage(msg);
                            }
                        })).start();
                    }
                }).show();
                break;
            }
            case 12321: {
                final String fileName = (String) msg.obj;
                // The isShowing check means the dismiss call runs only while the progress dialog
                // is up.
                if (DialogTool.getInstance().isShowing()) {
                    DialogTool.getInstance().disMiss();
                }
                // Result code 0 is treated as success, and the file is opened from the folder it
                // was just downloaded into; any other code shows the failure message.
                if (msg.arg1 == 0)
                    UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + fileName));
                else {
                    showMsg("下载失败!");
                }
            }
            default:
        }
    }
    /**
     * Created in initView. The load callbacks and the page-number calculation in onLoadMore all
     * read its item list.
     */
    WorkReportCircleAdapter workReportAdapter;
    /**
     * Read from the arguments in initView and passed to every database query, so all pages belong
     * to the same UserId.
     */
    private String userId;
    /**
     * Appends a later page and decides whether pull-up loading stays available. A null list only
     * ends the refresh animation and leaves the load-more state as it was. Example: 40 items plus
     * a page of 20 gives 60, and 60 % 20 == 0, so loading stays on; a page of 7 gives 47, which
     * turns it off.
     */
    public void addData(List<Object> systemReceivers) {

        mRecyclerView.refreshFinish();
        if (systemReceivers != null) {
            workReportAdapter.getDatas().addAll(systemReceivers);
            workReportAdapter.notifyDataSetChanged();
            // An empty page ends loading even when the total is a multiple of 20.
            mRecyclerView.isMore(!systemReceivers.isEmpty() && workReportAdapter.getDatas().size() % 20 == 0);
        }
    }

    /**
     * The first load goes through page 0 and therefore through setData, the same path a pull-down
     * refresh uses.
     */
    @Override
    protected void initData() {
        onLoadMoreData(0);
    }

    @Override
    protected void initView() {

        SocketUtils.getInstance().updateSpecifiedData(1342177296);
        // The fragment must be created with an arguments Bundle; without one, getArguments()
        // returns null and this line throws.
        userId =getArguments().getString("UserId");
        PullRefreshHelper.install(mRecyclerView, true, true);

        // The adapter is created before the pull listener is set because onLoadMore reads its item
        // count.
        workReportAdapter = new WorkReportCircleAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addDecoration(new PullItemDecoration());
        mRecyclerView.setAdapter(workReportAdapter);
        mRecyclerView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
            @Override
            public void onLoadMore() {
                // Derives the next page from the number of items already loaded. With 40 items
                // this requests page 2. A total such as 45 never reaches here, because isMore has
                // already turned loading off when the size is not a multiple of 20.
                onLoadMoreData(workReportAdapter.getDatas().size() / 20);
            }

            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageCirclePersonalFragment.class));
    }

    /**
     * Reads page number 'page' with 20 items per page on an IO thread. The result is delivered on
     * the Android main thread, where page 0 replaces the list and any other page is appended.
     */
    public void onLoadMoreData(final int page) {//加载更多数据
        Flowable.create(new FlowableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Object>> e) throws Exception {
                // Only page 0, which covers both the first load and every refresh, calls
                // setSystemReceiverSize(0, "") before querying; later pages skip this call.
                if (page == 0)
                    DBOther.getInstance().setSystemReceiverSize(0, "");
                // The page size of 20 here must match the % 20 and / 20 arithmetic in addData,
                // setData and onLoadMore, or paging will skip or repeat rows.
                List<Object> systemReceivers = DBOther.getInstance().getCircleData(page, 20, "全部", userId);
                // A null result emits nothing, so neither setData nor addData runs for that
                // request.
                if (systemReceivers != null)
                    e.onNext(systemReceivers);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> systemReceivers) throws Exception {
                        // The captured page value picks the handler: 0 replaces the adapter's data
                        // and any other value appends to it.
                        if (page == 0)
                            setData(systemReceivers);
                        else addData(systemReceivers);
                    }
                });
    }

    /**
     * A pull-down refresh reloads page 0, so the list is replaced through setData rather than
     * appended to.
     */
    public void onRefreshData() {//刷新数据

        onLoadMoreData(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_circle_workreport;
    }

    /**
     * Binds every feed row from a plain Object. All item kinds share one row layout, so each
     * branch sets the visibility of every view it uses; a recycled row may still be showing views
     * from a different item kind.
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
        protected void convert(com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder holder, Object object, int position) {

            // The enclosure view gets the same modify, title and padding settings on every bind,
            // before the type-specific code fills or hides it.
            final EnclosureView enclosureView = holder.getView(R.id.item_circle_workreport_enclosure);
            enclosureView.setModify(false);
            enclosureView.setNoTitle(true);
            enclosureView.setPadding(1);

            ImageView img = holder.getView(R.id.item_circle_workreport_avatar);
            // A new GridAdapter is made for each bind, so a recycled row does not keep the
            // previous item's attachment entries. The grid click listener below reads from this
            // same adapter.
            final GridAdapter gridAdapter = new GridAdapter(context);
            final GridView gridView = holder.getView(R.id.item_circle_workreport_grid);
            gridView.setAdapter(gridAdapter);

            TextView title = holder.getView(R.id.item_circle_workreport_title);
            TextView content = holder.getView(R.id.item_circle_workreport_content);
            TextView client = holder.getView(R.id.item_circle_workreport_client);
            TextView address = holder.getView(R.id.item_circle_workreport_address);
            TextView dateRange = holder.getView(R.id.item_circle_workreport_range);
            TextView state1 = holder.getView(R.id.item_circle_workreport_time1);
            TextView state2 = holder.getView(R.id.item_circle_workreport_time2);
            TextView type = holder.getView(R.id.item_circle_workreport_type);
            TextView state = holder.getView(R.id.item_circle_workreport_state);
            // SystemReceiver rows are laid out according to getModular(): 3 as a notice, 5 as an
            // approval and 6 as a work report. Any other value falls to default, so this branch
            // sets only the shared visibility below.
            if (object instanceof SystemReceiver) {

                // Client and address lines are used only by check-in rows, so they are hidden for
                // every SystemReceiver.
                client.setVisibility(View.GONE);
                address.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);

                final SystemReceiver receiver = (SystemReceiver) object;
                switch (receiver.getModular()) {
                    case 3:
                        // The notice body is HTML, so it is parsed with the custom tag handler
                        // rather than set as plain text.
                        content.setText(HtmlSaxInterceptor.fromHtml(receiver.getContent(), new CustomerTagHandler()));
                        enclosureView.setVisibility(View.GONE);
                        title.setText(receiver.getTitle());
                        type.setText("公告");
                        state1.setVisibility(View.GONE);
                        state2.setVisibility(View.GONE);
                        String publisher;
                        // The publisher line is shown only when the sender is non-empty and the
                        // contacts lookup returns a non-empty name. The assignment inside the
                        // condition keeps that name for the text.
                        if (!StringUtils.isEmpty(receiver.sender) && !StringUtils.isEmpty(publisher = DBContacts.getInstance().queryCompanyUserInfoForNotice(receiver.sender))) {
                            dateRange.setText("发布人:" + publisher);
                            dateRange.setVisibility(View.VISIBLE);
                        } else dateRange.setVisibility(View.GONE);
                        state.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        // Notices show a fixed local icon instead of the sender's avatar.
                        GlideWrapper.getCircleAvatar(context, R.drawable.icon_systemmsg_notice, img);
                        // A click opens the notice details and passes the receiver as a
                        // Serializable under the key SystemReceiver; the approval and report cases
                        // do the same with their own detail fragments.
                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SystemReceiver", receiver);
                                startFragmentWithArguments(new MessageNoticeDetailsFragment(), bundle);
                            }
                        });
                        break;
                    case 5:
                        content.setText(receiver.getContent());
                        content.setText("原因:" + receiver.getContent());
                        title.setText(receiver.getUserName());
                        enclosureView.setVisibility(View.GONE);
                        type.setText("审批-");
                        dateRange.setVisibility(View.VISIBLE);
                        // Shows the template name when it is present; otherwise it shows the label
                        // that GlobalParameter.getAppRoval maps from receiver.type.
                        dateRange.setText(StringUtils.isEmpty(receiver.getTplName()) ? GlobalParameter.getAppRoval.get(receiver.type) : receiver.getTplName());
                        // The start and end lines appear only for positive millisecond timestamps,
                        // so a value of 0 or below hides them.
                        if (receiver.starttime > 0) {
                            state1.setVisibility(View.VISIBLE);
                            state1.setText("开始时间:" + DateUtil.parseStringByTimeMilles(receiver.starttime));
                        } else state1.setVisibility(View.GONE);
                        if (receiver.endTime > 0) {
                            state2.setVisibility(View.VISIBLE);
                            state2.setText("结束时间:" + DateUtil.parseStringByTimeMilles(receiver.endTime));
                        } else state2.setVisibility(View.GONE);
                        state.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                        GlideWrapper.getCircleAvatar(context, GlobalConstants.getHeadUrl(getContext()) + receiver.getAvatar(), img);
                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SystemReceiver", receiver);
                                startFragmentWithArguments(new MessageApprovalDetailsFragment(), bundle);
                            }
                        });
                        // 审批状态 1.审核中  2 通过  3.驳回  4.撤回
                        switch (receiver.state) {
                            case 1:
                                state.setText("审核中");
                                state.setTextColor(ContextCompat.getColor(getActivity(), R.color.background_title));
                                break;
                            case 2:
                                state.setText("已通过");
                                state.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_00bd6c));
                                break;
                            case 3:
                                state.setText("已驳回");
                                state.setTextColor(ContextCompat.getColor(getActivity(), R.color.business_target_red));
                                break;
                            // Any state other than 1, 2 or 3 lands here, not just 4, and is shown
                            // as withdrawn in the hint colour.
                            case 4:
                            default:
                                state.setText("已撤回");
                                state.setTextColor(ContextCompat.getColor(getActivity(), R.color.hint_text_color));
                                break;
                        }
                        break;
                    case 6:
                        content.setText(receiver.getContent());
                        state1.setVisibility(View.GONE);
                        state2.setVisibility(View.GONE);
                        title.setText(receiver.getUserName());
                        type.setText("工作汇报");
                        dateRange.setVisibility(View.VISIBLE);
                        state.setVisibility(View.GONE);
                        // The date format depends on receiver.type: type 3 shows only the year and
                        // month of starttime, types 2 and 4 show a day range from starttime to
                        // endTime, and every other type shows the single day of starttime.
                        if (receiver.type == 3)
                            dateRange.setText(DateUtil.parseStringByTimeMilles(receiver.starttime, "yyyy/MM"));
                        else if (receiver.type == 2 || receiver.type == 4)
                            dateRange.setText(DateUtil.parseStringByTimeMilles(receiver.starttime, "yyyy/MM/dd") + "-" + DateUtil.parseStringByTimeMilles(receiver.endTime, "yyyy/MM/dd"));
                        else
                            dateRange.setText(DateUtil.parseStringByTimeMilles(receiver.starttime, "yyyy/MM/dd"));
                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SystemReceiver", receiver);
                                startFragmentWithArguments(new MessageReportDetailsFragment(), bundle);
                            }
                        });


                        // Comma-separated url entries take precedence: each one becomes a grid
                        // item and the enclosure view is hidden. Only when url is empty are the
                        // three getAppRoval attachments shown, and only if the first one is
                        // non-empty.
                        if (!TextUtils.isEmpty(receiver.url)) {
                            for (String path : receiver.url.split(","))
                                gridAdapter.getList().add(StringUtils.getAppRovalFlie(path));
                            gridAdapter.notifyDataSetChanged();
                            gridView.setVisibility(View.VISIBLE);
                            enclosureView.setVisibility(View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(receiver.getAppRoval1())) {
                                enclosureView.setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.GONE);
                                // The same enclosure view is reused across binds, so it is cleared
                                // before the three attachment entries are set.
                                enclosureView.clear();
                                enclosureView.setEnclosure(receiver.getAppRoval1(), receiver.getAppRovalID1(), receiver.getModular());
                                enclosureView.setEnclosure(receiver.getAppRoval2(), receiver.getAppRovalID2(), receiver.getModular());
                                enclosureView.setEnclosure(receiver.getAppRoval3(), receiver.getAppRovalID3(), receiver.getModular());
                            } else {
                                enclosureView.setVisibility(View.GONE);
                                gridView.setVisibility(View.GONE);
                            }
                        }
                        GlideWrapper.getCircleAvatar(context, GlobalConstants.getHeadUrl(getContext()) + receiver.getAvatar(), img);
                    // Case 6 has no break and falls through to default, which only breaks.
                    default:
                        break;
                }

            } else if (object instanceof SubmitCheckingMissionsBean) {

                // Check-in rows hide the date and status lines and always show the address line.
                state1.setVisibility(View.GONE);
                state2.setVisibility(View.GONE);
                type.setText("外勤");
                dateRange.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                address.setVisibility(View.VISIBLE);
                final SubmitCheckingMissionsBean checkingMissionsBean = (SubmitCheckingMissionsBean) object;
                title.setText(checkingMissionsBean.getUserName());
                // The content line is hidden when the check-in note is empty.
                content.setVisibility(StringUtils.isEmpty(checkingMissionsBean.getOutclockcontent()) ? View.GONE : View.VISIBLE);
                content.setText(checkingMissionsBean.getOutclockcontent());
                address.setText(checkingMissionsBean.getOutclockaddress());
                if (StringUtils.isEmpty(checkingMissionsBean.getClientName())) {
                    client.setVisibility(View.GONE);
                } else {
                    client.setVisibility(View.VISIBLE);
                    client.setText(checkingMissionsBean.getClientName());
                }
                // The picture grid is shown only when pic1 is set; pic2 and pic3 are then added,
                // in order, when each is non-empty.
                if (!StringUtils.isEmpty(checkingMissionsBean.getPic1())) {
                    gridView.setVisibility(View.VISIBLE);
                    gridAdapter.getList().add(StringUtils.getAppRovalFlie(checkingMissionsBean.getPic1()));
                    if (!StringUtils.isEmpty(checkingMissionsBean.getPic2()))
                        gridAdapter.getList().add(StringUtils.getAppRovalFlie(checkingMissionsBean.getPic2()));
                    if (!StringUtils.isEmpty(checkingMissionsBean.getPic3()))
                        gridAdapter.getList().add(StringUtils.getAppRovalFlie(checkingMissionsBean.getPic3()));
                    gridAdapter.notifyDataSetChanged();
                } else gridView.setVisibility(View.GONE);
                // Visibility depends on voice1 alone. After clear(), all three voice entries are
                // still passed on, each with 0 as the last argument.
                enclosureView.setVisibility(StringUtils.isEmpty(checkingMissionsBean.getVoice1()) ? View.GONE : View.VISIBLE);
                enclosureView.clear();
                enclosureView.setEnclosure(checkingMissionsBean.getVoice1(), checkingMissionsBean.getDisplayvoice1(), 0);
                enclosureView.setEnclosure(checkingMissionsBean.getVoice2(), checkingMissionsBean.getDisplayvoice2(), 0);
                enclosureView.setEnclosure(checkingMissionsBean.getVoice3(), checkingMissionsBean.getDisplayvoice3(), 0);
                GlideWrapper.getCircleAvatar(context, GlobalConstants.getHeadUrl(getContext()) + checkingMissionsBean.getAvatar(),
                        img);
                holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SubmitCheckingMissionsBean", checkingMissionsBean);
                        startFragmentWithArguments(new MessageCircleCheckDetailsFragment(), bundle);
                    }
                });
            }
            // Rows of both kinds give the reply view the raw item together with 1.
            final GlobalReplyView replyView = holder.getView(R.id.item_circle_workreport_reply);
            replyView.setData(object, 1);

            // The listener captures this bind's gridAdapter, so position indexes that row's own
            // attachment list.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Type 1 entries are pictures. They open in BasePictureFragment through the
                    // bitmap cache only after GridAdapter has stored the loaded bitmap; until then
                    // a loading message is shown.
                    if (gridAdapter.getList().get(position).getType() == 1) {
                        if (gridAdapter.getList().get(position).bitmap != null) {
                            BitmapCacheUtil.getInstance().setmInsertPicture(gridAdapter.getList().get(position).getBitmap());
                            startFragment(new BasePictureFragment());
                        }else showMsg("加载中...");
                    } else {

                        // Other entries are files. A path containing '/' is opened directly as a
                        // local path; a bare name is opened from APPROVAL_FILE if it has already
                        // been downloaded, and otherwise it needs the network.
                        final String fliePath = gridAdapter.getList().get(position).fliePath;
                        if (fliePath.contains("/")) {
                            UtilTool.openFile(getContext(), new File(gridAdapter.getList().get(position).fliePath));
                            return;
                        } else if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + fliePath)) {
                            UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + fliePath));
                            return;
                        }
                        // Without a connection, nothing is fetched and the user is asked to turn
                        // on the network.
                        if (UtilTool.isConnectInternet(getContext())) {

                            (new Thread(new Runnable() {
                                public void run() {
                                    HttpURLConnection conn = null;
                                    int fileSize = 0;
                                    try {
                                        // The connection is opened only to read the content length
                                        // for the prompt. The file itself is downloaded later,
                                        // from the dialog that case 1231 shows, and only if the
                                        // user confirms.
                                        conn = (HttpURLConnection) (new URL(GlobalConstants.getWorkReportUrl(getContext()) + fliePath)).openConnection();
                                        conn.connect();
                                        fileSize = conn.getContentLength();// 根据响应获取文件大小
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (conn != null)
                                            conn.disconnect();
                                    }
                                    // The message is posted even when the size lookup fails. The
                                    // size is then 0 after an exception, or -1 if the server sends
                                    // no length, as HttpURLConnection.getContentLength returns.
                                    Message msg = new Message();
                                    msg.what = 1231;
                                    msg.arg1 = fileSize;
                                    msg.obj = fliePath;
                                    getHandler().sendMessage(msg);
                                }
                            })).start();
                        } else showMsg("文件需要下载,请打开网络!");
                    }
                }
            });
        }
    }

    /**
     * Replaces the whole list with page 0 and re-enables refresh and load-more. isMore is true
     * only for a non-empty list whose size is a multiple of 20: 20 items keep pull-up loading on,
     * while 13 or 0 items turn it off.
     */
    public void setData(List<Object> datas) {
        mRecyclerView.refreshFinish();
        workReportAdapter.setData4(datas);
        mRecyclerView.setRefresh(true);
        mRecyclerView.isMore(workReportAdapter.getDatas().size()!= 0&&workReportAdapter.getDatas().size() % 20 == 0);
        mRecyclerView.setLoadMore(true);
    }

    /**
     * Shows one row's attachments: type 1 entries render as image thumbnails, and other entries as
     * a file icon labelled with their extension.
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
        public void convert(ViewHolder holder, AppRovalFlie s, int position) {
            holder.setVisible(R.id.approval_add_file_item_fork, View.GONE);

            if (dataList.get(position).getType() == 1) {

                // A picture that is in local storage or already has a cached bitmap is drawn
                // straight from getBitmap(); otherwise it is loaded through GlideWrapper.
                if (FileAccessor.isLocalStorage(context, dataList.get(position).fliePath) || dataList.get(position).bitmap != null) {
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap(R.id.approval_add_file_item_img, dataList.get(position).getBitmap());
                } else {
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    String fliePath = dataList.get(position).fliePath;
                    // A path that does not start with "http" is treated as a name relative to the
                    // missions URL.
                    if (!StringUtils.startsWith(dataList.get(position).fliePath, "http")) {
                        fliePath = GlobalConstants.getMissionsUrl(getContext()) + dataList.get(position).fliePath;
                    }

                    GlideWrapper.Instance().showImageAndGetBitmap(0, getContext(),
                            fliePath,(ImageView) holder.getView(R.id.approval_add_file_item_img),new SimpleImageListener() {
                        @Override
                        public void onLoadComplete(String imageUri, Bitmap loadedImage) {
                            super.onLoadComplete(imageUri, loadedImage);
                            // The loaded bitmap is kept on the entry, which is what lets a grid
                            // click open the picture viewer instead of showing the loading
                            // message.
                            dataList.get(position).bitmap = loadedImage;
                        }
                    });
                }
            } else {
                // The label is the text after the last '.', upper-cased, so "plan.docx" gives
                // "DOCX". A name with no dot gives the whole name upper-cased, because lastIndexOf
                // returns -1 and the substring then starts at 0.
                String upperCase = dataList.get(position).fliePath.substring(dataList.get(position).fliePath.lastIndexOf(".")+1).toUpperCase();
                holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisible(R.id.approval_add_file_item_type,View.VISIBLE);
                holder.setText(R.id.approval_add_file_item_type,upperCase );
            }
        }
    }
}
