/*
 * Shows one user's activity feed as a paged pull-to-refresh list that mixes SystemReceiver records
 * with SubmitCheckingMissionsBean field check-ins; SystemReceiver rows are notices, approvals or
 * work reports, chosen by modular 3, 5 or 6. The presenter arrives through setPresenter, is asked
 * for pages of 20 through onRefresh and onLoadMore, and answers through setData2 and appendData,
 * which also decide whether more pages exist. Each row lists its attachments in a grid backed by
 * AppRovalFileAdapter. Tapping an image opens its loaded bitmap. Tapping a file opens a local
 * copy, or fetches the file size on a worker thread and then asks, downloads and opens it through
 * handleMessage.
 */
package com.lorveno.project.ui.workCircle.workreport;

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
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.ui.workCircle.check.CircleCheckDetailsActivity;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.widgets.rich.FontSpanHandler;
import com.lorveno.project.widgets.rich.HtmlSaxInterceptor;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class WorkCirclePersonalFragment extends BaseFragment implements WorkCirclePersonalContract.WorkCirclePersonalView {

    @BindView(R.id.circle_workreport__list)
    PullRefreshRecyclerView mRecyclerView;
    /**
     * Holds the mixed row objects; its size drives the page index and the more-data checks.
     */
    CircleReportAdapter adapter;
    /**
     * Null until setPresenter or bindPresenter runs; while it is null, initData loads nothing.
     */
    private WorkCirclePersonalContract.WorkCirclePersonalPresenterContract presenter;

    public WorkCirclePersonalFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_circle_workreport;
    }

    @Override
    protected void initView() {
        SocketServiceManager.getInstance().sendCode(1342177296);
        setTopTitle(R.string.lattice_circle, true);
        PullRefreshHelper.install(mRecyclerView, true, true);
        adapter = new CircleReportAdapter(getmActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addDecoration(new DividerItemDecoration());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                presenter.onRefresh();
            }

            @Override
            public void onPullUpRefresh() {
                // The page index is the item count divided by 20, which matches the 0-based page
                // initData asks for: with 40 items loaded, page 2 is requested. The user id comes
                // from the arguments the hosting activity copied from its intent extras.
                presenter.onLoadMore(adapter.getData().size() / 20, getArguments().getString("UserId"));
            }
        });
    }

    @Override
    protected void initData() {
        if (presenter != null) {
            // The first page is fetched through onLoadMore with index 0, because onRefresh takes
            // no user id.
            presenter.onLoadMore(0, getArguments().getString("UserId"));
        }
    }

    public void bindPresenter(WorkCirclePersonalContract.WorkCirclePersonalPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(Object presenter) {
        // Casts to the presenter contract, so passing any other object throws ClassCastException.
        bindPresenter((WorkCirclePersonalContract.WorkCirclePersonalPresenterContract) presenter);
    }

    /**
     * Replaces the whole list and re-enables both pull directions. More data is assumed only when
     * the first page came back full and non-empty: 20 items give true, while 0 or 13 items give
     * false.
     */
    @Override
    public void setData2(List<Object> data) {
        mRecyclerView.onRefreshComplete();
        adapter.setData4(data);
        mRecyclerView.setRefresh(true);
        mRecyclerView.setHasMoreData(adapter.getData().size() == 0 || adapter.getData().size() % 20 != 0 ? false : true);
        mRecyclerView.setLoadMore(true);
    }

    /**
     * Appends one page. A null page only ends the refresh animation and leaves the more-data flag
     * unchanged. Paging continues only when the page is non-empty and the new total is a multiple
     * of 20: 20 plus 20 makes 40 and keeps going, while 20 plus 7 makes 27 and stops.
     */
    @Override
    public void appendData(List<Object> data) {
        mRecyclerView.onRefreshComplete();
        if (data != null) {
            adapter.getData().addAll(data);
            adapter.notifyDataSetChanged();
            mRecyclerView.setHasMoreData(!data.isEmpty() && adapter.getData().size() % 20 == 0);
        }
    }

    /**
     * Releases the presenter's subscriptions when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    /**
     * Binds each row from either a SystemReceiver or a SubmitCheckingMissionsBean. RecyclerView
     * reuses row views, so the branches below set the visibility of the views they use rather than
     * relying on layout defaults.
     */
    public class CircleReportAdapter extends CommonAdapter<Object> {

        public CircleReportAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_circle_workreport;
        }

        @Override
        protected void convert(CommonViewHolder viewHolder, final Object obejct, int i) {
            EnclosureView enclosureView = (EnclosureView) viewHolder.findView(R.id.item_circle_workreport_enclosure);
            enclosureView.setModify(false);
            enclosureView.setNoTitle(true);
            enclosureView.setPadding(1);
            ImageView imageView = (ImageView) viewHolder.findView(R.id.item_circle_workreport_avatar);
            // A fresh grid adapter is made on every bind, so its list starts empty and the
            // attachments added below belong to this row only. The item click listener at the end
            // reads this same instance.
            final AppRovalFileAdapter gridViewAdapter = new AppRovalFileAdapter(context2);
            GridView gridview = (GridView) viewHolder.findView(R.id.item_circle_workreport_grid);
            gridview.setAdapter(gridViewAdapter);
            TextView nameText = (TextView) viewHolder.findView(R.id.item_circle_workreport_title);
            TextView contentText = (TextView) viewHolder.findView(R.id.item_circle_workreport_content);
            TextView clientText = (TextView) viewHolder.findView(R.id.item_circle_workreport_client);
            TextView addressText = (TextView) viewHolder.findView(R.id.item_circle_workreport_address);
            TextView rangeText = (TextView) viewHolder.findView(R.id.item_circle_workreport_range);
            TextView timeText1 = (TextView) viewHolder.findView(R.id.item_circle_workreport_time1);
            TextView timeText2 = (TextView) viewHolder.findView(R.id.item_circle_workreport_time2);
            TextView typeText = (TextView) viewHolder.findView(R.id.item_circle_workreport_type);
            TextView stateText = (TextView) viewHolder.findView(R.id.item_circle_workreport_state);
            // These three visibility settings apply to every SystemReceiver case; the switch then
            // fills in the rest according to modular.
            if (obejct instanceof SystemReceiver) {
                clientText.setVisibility(View.GONE);
                addressText.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                final SystemReceiver receiver = (SystemReceiver) obejct;
                // Only modular 3, 5 and 6 are handled; any other value matches no case and sets
                // none of the row's texts, visibilities or click listener.
                switch (receiver.getModular()) {
                    case 3://公告
                        // Notice content is HTML, turned into styled text by HtmlSaxInterceptor
                        // with a FontSpanHandler.
                        contentText.setText(HtmlSaxInterceptor.fromHtml(receiver.getContent(), new FontSpanHandler()));
                        enclosureView.setVisibility(View.GONE);
                        nameText.setText(receiver.getTitle());
                        typeText.setText("公告");
                        timeText1.setVisibility(View.GONE);
                        timeText2.setVisibility(View.GONE);
                        // The publisher line appears only when the sender is set and the contact
                        // database resolves it to a non-empty display name; in every other case
                        // the line is hidden.
                        if (!StringUtil.isEmpty(receiver.sender)) {
                            String displayName = ContactDbManager.getInstance().getVcardDisplayName(receiver.sender);
                            if (!StringUtil.isEmpty(displayName)) {
                                rangeText.setText("发布人:" + displayName);
                                rangeText.setVisibility(View.VISIBLE);
                            }else{
                                rangeText.setVisibility(View.GONE);
                            }
                        }else{
                            rangeText.setVisibility(View.GONE);
                        }
                        stateText.setVisibility(View.GONE);
                        gridview.setVisibility(View.GONE);
                        // Notices show a fixed notice icon instead of a user avatar, and have no
                        // state, times or attachment grid.
                        ImageLoader.loadResource(context2, R.drawable.icon_systemmsg_notice, imageView);
                        viewHolder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("SystemReceiver", receiver);
                                loadActivity(SystemNoticeDetailsActivity.class, bundle2);
                            }
                        });
                        break;
                    case 5://审批
                        contentText.setText(receiver.getContent());
                        contentText.setText("原因:" + receiver.getContent());
                        nameText.setText(receiver.getUserName());
                        enclosureView.setVisibility(View.GONE);
                        typeText.setText("审批-");
                        rangeText.setVisibility(View.VISIBLE);
                        // Shows the template name, or the GlobalParameter.getAppRoval entry for
                        // receiver.type when the template name is empty.
                        rangeText.setText(StringUtil.isEmpty(receiver.getTplName()) ? GlobalParameter.getAppRoval.get(receiver.type) : receiver.getTplName());
                        // A start or end time of 0 or less counts as unset and hides its line.
                        if (receiver.starttime > 0) {
                            timeText1.setVisibility(View.VISIBLE);
                            timeText1.setText("开始时间:" + DateTimeUtils.formatDateTimeMinute(receiver.starttime));
                        } else {
                            timeText1.setVisibility(View.GONE);
                        }
                        if (receiver.endTime > 0) {
                            timeText2.setVisibility(View.VISIBLE);
                            timeText2.setText("结束时间:" + DateTimeUtils.formatDateTimeMinute(receiver.endTime));
                        } else {
                            timeText2.setVisibility(View.GONE);
                        }
                        stateText.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                        ImageLoader.loadAvatar(context2, GlobalConstants.getHeadUrl(getContext()) + receiver.getAvatar(), imageView);
                        viewHolder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("SystemReceiver", receiver);
                                loadActivity(AppRovalDetailsActivity.class, bundle2);
                            }
                        });
                        // States 1, 2 and 3 each get their own label and color; any other value
                        // gets the fourth label in the hint text color.
                        if (receiver.state == 1) {
                            stateText.setText("审核中");
                            stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.background_title));
                        } else if (receiver.state == 2) {
                            stateText.setText("已通过");
                            stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_00bd6c));
                        } else if (receiver.state == 3) {
                            stateText.setText("已驳回");
                            stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.business_target_red));
                        } else {
                            stateText.setText("已撤回");
                            stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.hint_text_color));
                        }
                        break;
                    case 6:
                        contentText.setText(receiver.getContent());
                        timeText1.setVisibility(View.GONE);
                        timeText2.setVisibility(View.GONE);
                        nameText.setText(receiver.getUserName());
                        typeText.setText("工作汇报");
                        rangeText.setVisibility(View.VISIBLE);
                        stateText.setVisibility(View.GONE);
                        // The range format depends on type: 3 shows year and month only, 2 or 4
                        // show a start-to-end date span, and any other type shows the single start
                        // date.
                        if (receiver.type == 3) {
                            rangeText.setText(DateTimeUtils.formatTimeWithPatternOrEmpty(receiver.starttime, "yyyy/MM"));
                        } else if (receiver.type == 2 || receiver.type == 4) {
                            rangeText.setText(DateTimeUtils.formatTimeWithPatternOrEmpty(receiver.starttime, "yyyy/MM/dd") + "-" + DateTimeUtils.formatTimeWithPatternOrEmpty(receiver.endTime, "yyyy/MM/dd"));
                        } else {
                            rangeText.setText(DateTimeUtils.formatTimeWithPatternOrEmpty(receiver.starttime, "yyyy/MM/dd"));
                        }
                        viewHolder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("SystemReceiver", receiver);
                                loadActivity(WorkReportDetailsActivity.class, bundle2);
                            }
                        });
                        // A comma-separated url list takes priority over the three AppRoval
                        // enclosures: "a.jpg,b.pdf" adds two grid entries, each built by
                        // StringUtil.buildApprovalFile. Without urls, the enclosure view shows
                        // only when the first enclosure is non-empty, and all three enclosures are
                        // then added.
                        if (!TextUtils.isEmpty(receiver.url)) {
                            for (String url : receiver.url.split(",")) {
                                gridViewAdapter.getData().add(StringUtil.buildApprovalFile(url));
                            }
                            gridViewAdapter.notifyDataSetChanged();
                            gridview.setVisibility(View.VISIBLE);
                            enclosureView.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(receiver.getAppRoval1())) {
                            enclosureView.setVisibility(View.VISIBLE);
                            gridview.setVisibility(View.GONE);
                            enclosureView.clear();
                            enclosureView.addEnclosure(receiver.getAppRoval1(), receiver.getAppRovalID1(), receiver.getModular());
                            enclosureView.addEnclosure(receiver.getAppRoval2(), receiver.getAppRovalID2(), receiver.getModular());
                            enclosureView.addEnclosure(receiver.getAppRoval3(), receiver.getAppRovalID3(), receiver.getModular());
                        } else {
                            enclosureView.setVisibility(View.GONE);
                            gridview.setVisibility(View.GONE);
                        }
                        ImageLoader.loadAvatar(context2, GlobalConstants.getHeadUrl(getContext()) + receiver.getAvatar(), imageView);
                        break;
                }
            } else if (obejct instanceof SubmitCheckingMissionsBean) {
                // Field check-in rows never show times, range or state, and always show the
                // address.
                timeText1.setVisibility(View.GONE);
                timeText2.setVisibility(View.GONE);
                typeText.setText("外勤");
                rangeText.setVisibility(View.GONE);
                stateText.setVisibility(View.GONE);
                addressText.setVisibility(View.VISIBLE);
                final SubmitCheckingMissionsBean submitCheckingMissionsBean = (SubmitCheckingMissionsBean) obejct;
                nameText.setText(submitCheckingMissionsBean.getUserName());
                contentText.setVisibility(StringUtil.isEmpty(submitCheckingMissionsBean.getOutclockcontent()) ? View.GONE : View.VISIBLE);
                contentText.setText(submitCheckingMissionsBean.getOutclockcontent());
                addressText.setText(submitCheckingMissionsBean.getOutclockaddress());
                if (StringUtil.isEmpty(submitCheckingMissionsBean.getClientName())) {
                    clientText.setVisibility(View.GONE);
                } else {
                    clientText.setVisibility(View.VISIBLE);
                    clientText.setText(submitCheckingMissionsBean.getClientName());
                }
                // Photos are read only when pic1 is set. pic2 and pic3 are checked only in that
                // case, and each is added only when non-empty.
                if (!StringUtil.isEmpty(submitCheckingMissionsBean.getPic1())) {
                    gridview.setVisibility(View.VISIBLE);
                    gridViewAdapter.getData().add(StringUtil.buildApprovalFile(submitCheckingMissionsBean.getPic1()));
                    if (!StringUtil.isEmpty(submitCheckingMissionsBean.getPic2()))
                        gridViewAdapter.getData().add(StringUtil.buildApprovalFile(submitCheckingMissionsBean.getPic2()));
                    if (!StringUtil.isEmpty(submitCheckingMissionsBean.getPic3()))
                        gridViewAdapter.getData().add(StringUtil.buildApprovalFile(submitCheckingMissionsBean.getPic3()));
                    gridViewAdapter.notifyDataSetChanged();
                } else {
                    gridview.setVisibility(View.GONE);
                }
                // Visibility depends on voice1 alone; all three voice entries are still passed to
                // the view, each with modular 0.
                enclosureView.setVisibility(StringUtil.isEmpty(submitCheckingMissionsBean.getVoice1()) ? View.GONE : View.VISIBLE);
                enclosureView.clear();
                enclosureView.addEnclosure(submitCheckingMissionsBean.getVoice1(), submitCheckingMissionsBean.getDisplayvoice1(), 0);
                enclosureView.addEnclosure(submitCheckingMissionsBean.getVoice2(), submitCheckingMissionsBean.getDisplayvoice2(), 0);
                enclosureView.addEnclosure(submitCheckingMissionsBean.getVoice3(), submitCheckingMissionsBean.getDisplayvoice3(), 0);
                ImageLoader.loadAvatar(context2, GlobalConstants.getHeadUrl(getContext()) + submitCheckingMissionsBean.getAvatar(), imageView);
                viewHolder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("SubmitCheckingMissionsBean", submitCheckingMissionsBean);
                        loadActivity(CircleCheckDetailsActivity.class, bundle2);
                    }
                });

            }
            ((GlobalReplyView) viewHolder.findView(R.id.item_circle_workreport_reply)).setData(obejct, 1);
            // Type 1 entries are images. They open only after AppRovalFileAdapter has stored the
            // loaded bitmap; until then a loading toast appears. Other entries are files: a path
            // containing "/" is opened as it is, and a bare name is looked up under
            // FileAccessor.APPROVAL_FILE. A missing file starts the size check, but only when the
            // device is online.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (gridViewAdapter.getData().get(position).getType() == 1) {
                        if (gridViewAdapter.getData().get(position).bitmap != null) {
                            // The bitmap reaches BasePictureActivity through the ClipBitmapCache
                            // singleton, not through the intent.
                            ClipBitmapCache.getInstance().setBitmap(gridViewAdapter.getData().get(position).getBitmap());
                            loadActivity(BasePictureActivity.class);
                        } else {
                            ToastUtil.showDefaultToast("加载中...");
                        }
                    } else {
                        final String url = gridViewAdapter.getData().get(position).fliePath;
                        if (url.contains("/")) {
                            KeyboardUtils.openFile(getmActivity(), new File(gridViewAdapter.getData().get(position).fliePath));
                        } else {
                            if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + url)) {
                                KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + url));
                            } else {
                                // When offline, only a toast asks for the network, and no size
                                // check starts.
                                if (KeyboardUtils.isNetworkConnected(getmActivity())) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Stays 0 if the connection throws; getContentLength
                                            // gives -1 when the server sends no length. In both
                                            // cases the message is still sent, so the dialog shows
                                            // whatever size resulted.
                                            int fileSize = 0;
                                            try {
                                                // Only the response length is read here; the file
                                                // itself is fetched later, after the user confirms.
                                                URL remoteUrl = new URL(GlobalConstants.getWorkReportUrl(getContext()) + url);
                                                HttpURLConnection conn = (HttpURLConnection) remoteUrl.openConnection();
                                                conn.connect();
                                                fileSize = conn.getContentLength();//根据响应获取文件大小
                                                conn.disconnect();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The size and the bare file name are handed to the
                                            // checkFileWhat branch of handleMessage through
                                            // getHandler().
                                            final Message msg = new Message();
                                            msg.what = checkFileWhat;
                                            msg.arg1 = fileSize;
                                            msg.obj = url;
                                            getHandler().sendMessage(msg);
                                        }
                                    }).start();
                                } else
                                    ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Codes that route the two worker-thread results into handleMessage; the two values must
     * differ from each other for the branches to tell them apart.
     */
    private final int checkFileWhat = 1231, downloadFileWhat = 12321;

    @Override
    protected void handleMessage(Message msg) {
        // Size-check result: lists a notice, the formatted size, and download and cancel items.
        // Confirming shows a loading dialog and downloads the file on a new thread, which reports
        // back as downloadFileWhat.
        if (msg.what == checkFileWhat) {
            final String fileUrl = (String) msg.obj;
            DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(msg.arg1), "下载", "取消"}, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The same bare name forms both the remote address, after
                            // getWorkReportUrl, and the local file name, so the next tap's lookup
                            // under APPROVAL_FILE finds the copy.
                            int fileResult = FileAccessor.downLoadFile(GlobalConstants.getWorkReportUrl(getContext()) + fileUrl, FileAccessor.APPROVAL_FILE, fileUrl);
                            final Message msg = new Message();
                            msg.what = downloadFileWhat;
                            msg.arg1 = fileResult;
                            msg.obj = fileUrl;
                            getHandler().sendMessage(msg);
                        }
                    }).start();
                }
            }).show();
        } else if (msg.what == downloadFileWhat) {
            final String fileUrl = (String) msg.obj;
            // The loading dialog from the confirm step is closed before the outcome is shown.
            if (DialogBuilder.getInstance().isShowing()) {
                DialogBuilder.getInstance().dismiss();
            }
            // Any non-zero download result shows the failure toast; a result of 0 opens the saved
            // copy from APPROVAL_FILE.
            if (msg.arg1 == 0)//0:下载成功
            {
                KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + fileUrl));
            } else//下载失败
            {
                ToastUtil.showDefaultToast("下载失败!");
            }
        }
    }

    /**
     * Grid adapter for one row's attachments: it hides the remove marker and draws each entry as
     * an image or as a file icon with an extension label.
     */
    public class AppRovalFileAdapter extends LayoutAdapter<AppRovalFlie> {
        public AppRovalFileAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder vh, AppRovalFlie item, final int position) {
            vh.setVisibility2(R.id.approval_add_file_item_fork, View.GONE);
            if (data.get(position).getType() == 1) {
                // Remote images without a stored bitmap are loaded through ImageLoader, and a path
                // that does not start with "http" (in any case) gets the getMissionsUrl prefix.
                // The saveBitmap callback stores the loaded bitmap on the item, which is what the
                // grid click checks before it opens the picture.
                if (!FileAccessor.isLocalStorage(context, data.get(position).fliePath) && data.get(position).bitmap == null) {
                    vh.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    String imageUrl = data.get(position).fliePath;
                    if (!StringUtil.startsWithIgnoreCase(data.get(position).fliePath, "http"))
                        imageUrl = GlobalConstants.getMissionsUrl(getContext()) + data.get(position).fliePath;
                    ImageLoader.getInstance().loadImageAndSave(0, getContext(), imageUrl, (ImageView) vh.findView(R.id.approval_add_file_item_img), new BitmapSaver() {
                        @Override
                        public void saveBitmap(String filePath, Bitmap bitmap) {
                            super.saveBitmap(filePath, bitmap);
                            data.get(position).bitmap = bitmap;
                        }
                    });
                } else {
                    // Local files and images already loaded draw getBitmap() directly, with no new
                    // load.
                    vh.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    vh.setImageBitmap2(R.id.approval_add_file_item_img, data.get(position).getBitmap());
                }
            } else {
                // The label is the text after the last dot, upper-cased: "plan.docx" gives "DOCX".
                // With no dot, lastIndexOf returns -1 and the substring starts at 0, so "readme"
                // gives "README".
                String suffix = data.get(position).fliePath.substring(data.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                vh.setImageResource2(R.id.approval_add_file_item_img, R.drawable.icon_file);
                vh.setVisibility2(R.id.approval_add_file_item_type, View.VISIBLE);
                vh.setText2(R.id.approval_add_file_item_type, suffix);
            }
        }
    }
}
