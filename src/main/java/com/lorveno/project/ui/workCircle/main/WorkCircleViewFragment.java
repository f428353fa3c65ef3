/*
 * Shows a pull-to-refresh feed that mixes notices, approvals, work reports and field check-ins,
 * paged five items at a time through a presenter that calls back showList or appendList.
 * CircleListAdapter fills each row by the item's runtime type and gives each row its own
 * FileListAdapter grid of images and files. Tapping a file that is not on disk starts a worker
 * thread that reads its remote size; handleMessage then asks the user, runs a second download
 * thread and finally opens the file. The worker threads reach the UI only through messages sent to
 * getHandler().
 */
package com.lorveno.project.ui.workCircle.main;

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

import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.ui.workCircle.check.CircleCheckDetailsActivity;
import com.lorveno.project.ui.workCircle.workreport.WorkCirclePersonalActivity;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.basiclist.BasicListAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.commonrecyclerview.CommonRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.rich.RichTextImageGetter;
import com.lorveno.project.widgets.rich.RichTextParser;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The presenter must be set through setPresenter before initData runs, or the first page is never
 * requested.
 */
public class WorkCircleViewFragment extends BaseFragment implements WorkCircleViewContract.WorkCircleView {


    @BindView(R.id.circle_workreport__list)
    PullRefreshRecyclerView mRecyclerView;

    /**
     * Created in initView and kept for the fragment's life; showList replaces its data and
     * appendList adds to it.
     */
    CircleListAdapter circleAdapter;
    private WorkCircleViewContract.WorkCirclePresenter presenter;
    /**
     * Handler message codes for handleMessage. They stay compile-time constants only while
     * declared final, which the switch case labels require, and the two values must differ.
     */
    private final int fileSizeWhat = 1231;
    private final int downloadDoneWhat = 12321;

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException unless the argument is a WorkCircleViewContract.WorkCirclePresenter.
        setPresenter8((WorkCircleViewContract.WorkCirclePresenter) presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_circle_workreport;
    }

    @Override
    protected void initView() {
        // Clears the socket manager's notification with this fixed id each time the view is built.
        SocketManager.getInstance().clearNotification(1342177296);
        setTitleVisible(false);
        PullRefreshHelper.install(mRecyclerView, true, true);
        circleAdapter = new CircleListAdapter(getmActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addDecoration(new DividerItemDecoration());
        mRecyclerView.setAdapter(circleAdapter);
        // Pull down reloads from the start; pull up asks for the next page, whose index is the
        // current item count divided by 5, so 10 loaded items request page 2.
        mRecyclerView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndUpRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRefresh();
            }

            @Override
            public void onLoadMore() {
                // each page holds 5 items
                presenter.onLoadMore(circleAdapter.getData().size() / 5, getArguments().getString("name"));
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        // Both cases run where getHandler() delivers, fed by the size-lookup thread started from a
        // grid click and by the download thread started from the dialog callback.
        switch (msg.what) {
            // the remote file size is known: ask before downloading
            case fileSizeWhat: {
                // msg.obj carries the relative file name and msg.arg1 the remote size in bytes.
                final String fliePath = (String) msg.obj;
                // The dialog gets four strings: a download notice, the formatted size, and the
                // download and cancel labels; the callback starts the download.
                DialogManager.getInstance().createDialog(getmActivity(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(msg.arg1), "下载", "取消"}, new ClickCallback() {
                    @Override
                    public void onClick() {
                        // This loading dialog stays up until the done case below dismisses it.
                        DialogManager.getInstance().createLoading(getContext(), getString(R.string.please_wait)).show();
                        // The download runs off the handler thread. The result comes back through
                        // getHandler() so the dialog and file opening happen in handleMessage.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // Downloads the server URL plus the relative name into the
                                // approval folder under that same name, which is where the done
                                // case and later clicks look for it.
                                int result = FileAccessor.downLoadFile(GlobalConstants.getWorkReportUrl(getContext()) + fliePath, FileAccessor.APPROVAL_FILE, fliePath);
                                // A fresh Message carries the result code, plus the name so the
                                // done case can rebuild the local path.
                                Message msg2 = new Message();
                                msg2.what = downloadDoneWhat;
                                msg2.arg1 = result;
                                msg2.obj = fliePath;
                                getHandler().sendMessage(msg2);
                            }
                        }).start();
                    }
                }).show();
                break;
            }
            // download finished: arg1 == 0 means success
            case downloadDoneWhat: {
                String fliePath = (String) msg.obj;
                // Guarded so dismiss only runs while the manager reports a dialog showing.
                if (DialogManager.getInstance().isShowing()) {
                    DialogManager.getInstance().dismiss();
                }
                if (msg.arg1 == 0) {
                    // Rebuilds the same APPROVAL_FILE/name path that the download wrote to.
                    File file = new File(FileAccessor.APPROVAL_FILE + "/" + fliePath);
                    KeyboardUtils.openFile(getmActivity(), file);
                } else {
                    ToastUtil.showDefaultToast("下载失败!");
                }
                break;
            }
        }
    }

    /**
     * The pull listeners call presenter without a null check, so this must run before the user can
     * pull the list.
     */
    public void setPresenter8(WorkCircleViewContract.WorkCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showList(List<Object> data) {
        // Ends the refresh animation first, then replaces the whole list.
        mRecyclerView.complete();
        circleAdapter.setData4(data);
        // Re-enables both pull directions after each full load.
        mRecyclerView.setRefresh(true);
        // More pages are assumed only when the list is non-empty and a multiple of 5: 10 items
        // keeps loading on, while 7 or 0 stops it.
        mRecyclerView.setHasMore(circleAdapter.getData().size() == 0 ? false : circleAdapter.getData().size() % 5 == 0);
        mRecyclerView.setLoadMore(true);
    }

    @Override
    protected void initData() {
        // With a presenter, the first page is requested as page 0, using the same name argument as
        // onLoadMore.
        if (presenter != null) {
            presenter.onLoadMore(0, getArguments().getString("name"));
        }
    }

    @Override
    public void appendList(List<Object> data) {
        // Ends the loading indicator even when data is null; the list and the more flag then stay
        // as they were.
        mRecyclerView.complete();
        if (data != null) {
            // Appends in place to the adapter's own list and redraws all rows.
            circleAdapter.getData().addAll(data);
            circleAdapter.notifyDataSetChanged();
            // An empty page ends loading even when the total is a multiple of 5.
            mRecyclerView.setHasMore(!data.isEmpty() && circleAdapter.getData().size() % 5 == 0);
        }
    }

    @Override
    public void onDestroy() {
        // unSubscribe is called after the base teardown, so presenter work stops once the view is
        // gone.
        super.onDestroy();
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    /**
     * Rows come from a list of plain Objects, so convert sorts each item by runtime type:
     * SystemReceiver rows by modular code, SubmitCheckingMissionsBean rows as field check-ins; any
     * other type gets only the shared reply view and grid listener.
     */
    public class CircleListAdapter extends CommonRecyclerAdapter<Object> {

        public CircleListAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_circle_workreport;
        }

        @Override
        protected void convert(CommonViewHolder holder, Object o, int position) {
            // The enclosure view is set read-only, untitled and with padding 1 on every bind.
            EnclosureView enclosureView = (EnclosureView) holder.getView(R.id.item_circle_workreport_enclosure);
            enclosureView.setModify(false);
            enclosureView.setNoTitle(true);
            enclosureView.setPadding(1);
            ImageView avatar = (ImageView) holder.getView(R.id.item_circle_workreport_avatar);
            // A new grid adapter per bind means files from an earlier item shown in this recycled
            // holder never carry over.
            final WorkCircleViewFragment.FileListAdapter adapter = new WorkCircleViewFragment.FileListAdapter(context);
            GridView grid = (GridView) holder.getView(R.id.item_circle_workreport_grid);
            grid.setAdapter(adapter);
            TextView title = (TextView) holder.getView(R.id.item_circle_workreport_title);
            TextView content = (TextView) holder.getView(R.id.item_circle_workreport_content);
            TextView client = (TextView) holder.getView(R.id.item_circle_workreport_client);
            TextView address = (TextView) holder.getView(R.id.item_circle_workreport_address);
            TextView range = (TextView) holder.getView(R.id.item_circle_workreport_range);
            TextView time1 = (TextView) holder.getView(R.id.item_circle_workreport_time1);
            TextView time2 = (TextView) holder.getView(R.id.item_circle_workreport_time2);
            TextView type = (TextView) holder.getView(R.id.item_circle_workreport_type);
            TextView state = (TextView) holder.getView(R.id.item_circle_workreport_state);

            // Holders are reused, so each branch sets the visibility of the views it uses.
            if (o instanceof SystemReceiver) {
                client.setVisibility(View.GONE);
                address.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                final SystemReceiver receiver = (SystemReceiver) o;
                // Tapping the avatar opens the sender's personal page, keyed by UserId.
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("UserId", receiver.getSender());
                        loadActivity(WorkCirclePersonalActivity.class, bundle);
                    }
                });
                // Only modular values 3, 5 and 6 set the row's views; any other value matches no
                // case.
                switch (receiver.getModular()) {
                    // notice
                    case 3:
                        // Parses the notice text as rich text, with RichTextImageGetter supplying
                        // its images.
                        content.setText(RichTextParser.parse(receiver.getContent(), new RichTextImageGetter()));
                        enclosureView.setVisibility(View.GONE);
                        title.setText(receiver.getTitle());
                        type.setText("公告");
                        time1.setVisibility(View.GONE);
                        time2.setVisibility(View.GONE);
                        // The publisher line shows only when a sender id is present and the
                        // contact database resolves it to a non-empty name; otherwise range is
                        // hidden.
                        if (!StringUtils.isEmpty(receiver.sender)) {
                            String username = ContactDbManager.getInstance().findCompanyUserName(receiver.sender);
                            if (!StringUtils.isEmpty(username)) {
                                range.setText("发布人:" + username);
                                range.setVisibility(View.VISIBLE);
                            } else {
                                range.setVisibility(View.GONE);
                            }
                        } else {
                            range.setVisibility(View.GONE);
                        }
                        state.setVisibility(View.GONE);
                        grid.setVisibility(View.GONE);
                        // Notices use a fixed drawable as avatar instead of a loaded picture.
                        ImageLoader.loadResource(context, R.drawable.icon_systemmsg_notice, avatar);
                        // Row tap opens the notice details, passing the whole receiver as a
                        // Serializable.
                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SystemReceiver", receiver);
                                loadActivity(SystemNoticeDetailsActivity.class, bundle);
                            }
                        });
                        break;
                    // approval
                    case 5:
                        content.setText(receiver.getContent());
                        content.setText("原因:" + receiver.getContent());
                        title.setText(receiver.getUserName());
                        enclosureView.setVisibility(View.GONE);
                        type.setText("审批-");
                        range.setVisibility(View.VISIBLE);
                        // Range shows the template name, or, when that is empty, the name looked
                        // up in getAppRoval by the receiver's type.
                        range.setText(StringUtils.isEmpty(receiver.getTplName()) ? GlobalParameter.getAppRoval.get(receiver.type) : receiver.getTplName());
                        // Each time line shows only for a positive timestamp, so 0 hides it.
                        if (receiver.starttime > 0) {
                            time1.setVisibility(View.VISIBLE);
                            time1.setText("开始时间:" + DateTimeUtils.formatDateMinute(receiver.starttime));
                        } else {
                            time1.setVisibility(View.GONE);
                        }
                        if (receiver.endTime > 0) {
                            time2.setVisibility(View.VISIBLE);
                            time2.setText("结束时间:" + DateTimeUtils.formatDateMinute(receiver.endTime));
                        } else {
                            time2.setVisibility(View.GONE);
                        }
                        state.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);
                        ImageLoader.loadAvatar(context, GlobalConstants.getHeadUrl(getContext()) + receiver.getAvatar(), avatar);
                        // Approval details get the same receiver under the key SystemReceiver.
                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SystemReceiver", receiver);
                                loadActivity(AppRovalDetailsActivity.class, bundle);
                            }
                        });
                        // States 1, 2 and 3 each get their own label and color; any other value
                        // takes the last label and the hint color.
                        if (receiver.state == 1) {
                            state.setText("审核中");
                            state.setTextColor(ContextCompat.getColor(getActivity(), R.color.background_title));
                        } else if (receiver.state == 2) {
                            state.setText("已通过");
                            state.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_00bd6c));
                        } else if (receiver.state == 3) {
                            state.setText("已驳回");
                            state.setTextColor(ContextCompat.getColor(getActivity(), R.color.business_target_red));
                        } else {
                            state.setText("已撤回");
                            state.setTextColor(ContextCompat.getColor(getActivity(), R.color.hint_text_color));
                        }
                        break;
                    // work report
                    case 6:
                        content.setText(receiver.getContent());
                        time1.setVisibility(View.GONE);
                        time2.setVisibility(View.GONE);
                        title.setText(receiver.getUserName());
                        type.setText("工作汇报");
                        range.setVisibility(View.VISIBLE);
                        state.setVisibility(View.GONE);
                        String time;
                        // Type 3 shows the start month, types 2 and 4 a day range built by putting
                        // the start day before the end day with a dash, and any other type the
                        // start day alone.
                        if (receiver.type == 3) {
                            time = DateTimeUtils.formatTimeWithPattern(receiver.starttime, "yyyy/MM");
                        } else if (receiver.type == 2 || receiver.type == 4) {
                            time = DateTimeUtils.formatTimeWithPattern(receiver.endTime, "yyyy/MM/dd");
                            time = DateTimeUtils.formatTimeWithPattern(receiver.starttime, "yyyy/MM/dd") + "-" + time;
                        } else {
                            time = DateTimeUtils.formatTimeWithPattern(receiver.starttime, "yyyy/MM/dd");
                        }
                        range.setText(time);
                        holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SystemReceiver", receiver);
                                loadActivity(WorkReportDetailsActivity.class, bundle);
                            }
                        });
                        // Attachments come from one of three sources, in order: a comma-separated
                        // url list shown as a grid, else the three fixed approval slots in the
                        // enclosure view, else nothing.
                        if (!TextUtils.isEmpty(receiver.url)) {
                            // Each comma-separated part becomes one grid entry, so a url with
                            // three parts fills three cells.
                            String[] files = receiver.url.split(",");
                            for (String str : files) {
                                adapter.getData().add(AppStringUtils.buildApprovalFile(str));
                            }
                            adapter.notifyDataSetChanged();
                            grid.setVisibility(View.VISIBLE);
                            enclosureView.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(receiver.getAppRoval1())) {
                            enclosureView.setVisibility(View.VISIBLE);
                            grid.setVisibility(View.GONE);
                            // Cleared first so that enclosures from an earlier bind of this holder
                            // don't remain.
                            enclosureView.clear();
                            enclosureView.addEnclosure(receiver.getAppRoval1(), receiver.getAppRovalID1(), receiver.getModular());
                            enclosureView.addEnclosure(receiver.getAppRoval2(), receiver.getAppRovalID2(), receiver.getModular());
                            enclosureView.addEnclosure(receiver.getAppRoval3(), receiver.getAppRovalID3(), receiver.getModular());
                        } else {
                            enclosureView.setVisibility(View.GONE);
                            grid.setVisibility(View.GONE);
                        }
                        ImageLoader.loadAvatar(context, GlobalConstants.getHeadUrl(getContext()) + receiver.getAvatar(), avatar);
                        break;
                }
            } else if (o instanceof SubmitCheckingMissionsBean) {
                time1.setVisibility(View.GONE);
                time2.setVisibility(View.GONE);
                type.setText("外勤");
                range.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                address.setVisibility(View.VISIBLE);
                final SubmitCheckingMissionsBean bean = (SubmitCheckingMissionsBean) o;
                title.setText(bean.getUserName());
                // Content hides when the check-in text is empty; the text is set either way.
                content.setVisibility(StringUtils.isEmpty(bean.getOutclockcontent()) ? View.GONE : View.VISIBLE);
                content.setText(bean.getOutclockcontent());
                address.setText(bean.getOutclockaddress());
                if (StringUtils.isEmpty(bean.getClientName())) {

                    client.setVisibility(View.GONE);
                } else {
                    client.setVisibility(View.VISIBLE);
                    client.setText(bean.getClientName());
                }
                // Pictures 2 and 3 are read only when picture 1 is present, so a check-in with
                // only picture 2 shows no grid.
                if (!StringUtils.isEmpty(bean.getPic1())) {
                    grid.setVisibility(View.VISIBLE);
                    adapter.getData().add(AppStringUtils.buildApprovalFile(bean.getPic1()));
                    if (!StringUtils.isEmpty(bean.getPic2())) {
                        adapter.getData().add(AppStringUtils.buildApprovalFile(bean.getPic2()));
                    }
                    if (!StringUtils.isEmpty(bean.getPic3())) {
                        adapter.getData().add(AppStringUtils.buildApprovalFile(bean.getPic3()));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    grid.setVisibility(View.GONE);
                }
                // Visibility depends on the first voice only; all three slots are passed with
                // their display names and 0 as the module code.
                enclosureView.setVisibility(StringUtils.isEmpty(bean.getVoice1()) ? View.GONE : View.VISIBLE);
                enclosureView.clear();
                enclosureView.addEnclosure(bean.getVoice1(), bean.getDisplayvoice1(), 0);
                enclosureView.addEnclosure(bean.getVoice2(), bean.getDisplayvoice2(), 0);
                enclosureView.addEnclosure(bean.getVoice3(), bean.getDisplayvoice3(), 0);
                ImageLoader.loadAvatar(context, GlobalConstants.getHeadUrl(getContext()) + bean.getAvatar(), avatar);
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("UserId", bean.getUserID());
                        loadActivity(WorkCirclePersonalActivity.class, bundle);
                    }
                });
                // Check-in rows pass the bean itself, under the key SubmitCheckingMissionsBean, to
                // the details screen.
                holder.setOnClickListener(R.id.item_circle_workreport_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SubmitCheckingMissionsBean", bean);
                        loadActivity(CircleCheckDetailsActivity.class, bundle);
                    }
                });
            }
            // Every item type gets the reply view, with 1 as the second argument.
            GlobalReplyView replyLayout = (GlobalReplyView) holder.getView(R.id.item_circle_workreport_reply);
            replyLayout.setData(o, 1);
            // The listener reads the per-row adapter captured above, so position indexes this
            // row's own files.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Type 1 entries are images: they open only after FileListAdapter's loader has
                    // stored the bitmap, which is handed over through ClipBitmapCache.
                    if (adapter.getData().get(position).getType() == 1) {
                        if (adapter.getData().get(position).bitmap != null) {
                            ClipBitmapCache.getInstance().setBitmap(adapter.getData().get(position).getBitmap());
                            loadActivity(BasePictureActivity.class);
                        } else {
                            ToastUtil.showDefaultToast("加载中...");
                        }
                    } else {
                        String fliePath = adapter.getData().get(position).fliePath;
                        // A path containing a slash is treated as a full local path and opened
                        // directly; a bare name is looked up in the approval folder.
                        if (fliePath.contains("/")) {
                            File file = new File(adapter.getData().get(position).fliePath);
                            KeyboardUtils.openFile(getmActivity(), file);
                            return;
                        }
                        File file = new File(FileAccessor.APPROVAL_FILE + "/" + fliePath);
                        if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + fliePath)) {
                            KeyboardUtils.openFile(getmActivity(), file);
                        } else {
                            // Without network only a toast shows; with network, a worker reads the
                            // remote size and hands over to handleMessage.
                            if (KeyboardUtils.isNetworkAvailable(getmActivity())) {

                                // look up the remote file size before offering the download
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Stays 0 if connecting or reading the length throws.
                                        int fileSize = 0;
                                        try {
                                            URL url = new URL(GlobalConstants.getWorkReportUrl(getContext()) + fliePath);
                                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                            conn.connect();
                                            // getContentLength returns -1 when the server sends no
                                            // length, and that value reaches the dialog as the
                                            // size.
                                            fileSize = conn.getContentLength();
                                            conn.disconnect();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Message msg = new Message();
                                        msg.what = fileSizeWhat;
                                        msg.arg1 = fileSize;
                                        msg.obj = fliePath;
                                        getHandler().sendMessage(msg);
                                    }
                                }).start();
                            } else {
                                ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Grid adapter for one row's files: entries of type 1 show as thumbnails, and any other type
     * as a file icon labelled with its extension.
     */
    public class FileListAdapter extends BasicListAdapter<AppRovalFlie> {

        public FileListAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder holder, AppRovalFlie t, final int position) {
            // The fork view is always hidden in this grid.
            holder.setVisibility(R.id.approval_add_file_item_fork, View.GONE);
            if (dataList.get(position).getType() == 1) {
                // A remote image with no bitmap yet is fetched; relative paths get the missions
                // URL prefixed, while paths starting with http are used as they are.
                if (!FileAccessor.isLocalStorage(context, dataList.get(position).fliePath) && dataList.get(position).bitmap == null) {
                    holder.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                    String fliePath = dataList.get(position).fliePath;
                    if (!StringUtils.startsWith(dataList.get(position).fliePath, "http")) {
                        fliePath = GlobalConstants.getMissionsUrl(getContext()) + dataList.get(position).fliePath;
                    }
                    // The saver callback stores the loaded bitmap on the entry at this position,
                    // where later binds and the grid click read it.
                    ImageLoader.getInstance().loadImageAndSave(0, getContext(), fliePath, (ImageView) holder.getView(R.id.approval_add_file_item_img), new BitmapSaver() {

                        @Override
                        public void saveBitmap(String imageUri, Bitmap loadedImage) {

                            dataList.get(position).bitmap = loadedImage;
                        }
                    });
                } else {
                    // Local images and images already loaded show the stored bitmap directly.
                    holder.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap(R.id.approval_add_file_item_img, dataList.get(position).getBitmap());
                }
            } else {
                // The label is the uppercased text after the last dot: report.pdf gives PDF, and a
                // name with no dot is shown whole in uppercase because lastIndexOf returns -1.
                String fileName = dataList.get(position).fliePath.substring(dataList.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisibility(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText(R.id.approval_add_file_item_type, fileName);
            }
        }
    }
}
