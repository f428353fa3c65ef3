/*
 * Keeps a long-lived TCP connection to the host and port held in GlobalPreference, and runs the
 * app's background data sync over HTTP. A ReadThread splits incoming text into JSON packets for
 * handlePacket, which answers server pushes, tracks liveness and queues refreshes. heartbeatTask,
 * on the handler, sends a beat every 5 seconds and drives reconnection through InitSocketThread
 * and connectSocket. Each sync method sends one request through a BaseObserver; paged ones post a
 * handler message carrying the next page in arg1, collect rows in a list field across pages and
 * write them to the database on the last page. Keyed tasks claim an id in pendingTaskIds so only
 * one run per kind is active, and finishTask stamps the sync time, releases the id and stops the
 * service when no id is left.
 */
package com.lorveno.project.socket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.GlobalProfile;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.Reply;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.SynchroVersion;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.AXBConfig;
import com.lorveno.project.logic.bean.analysis.AppRoval;
import com.lorveno.project.logic.bean.analysis.AppRovalTpl;
import com.lorveno.project.logic.bean.analysis.CalendarData;
import com.lorveno.project.logic.bean.analysis.CallConfig;
import com.lorveno.project.logic.bean.analysis.Check;
import com.lorveno.project.logic.bean.analysis.ClientAnalysis;
import com.lorveno.project.logic.bean.analysis.ClientGroup;
import com.lorveno.project.logic.bean.analysis.ClientLabel;
import com.lorveno.project.logic.bean.analysis.ClientStage;
import com.lorveno.project.logic.bean.analysis.CompanyAddressBook;
import com.lorveno.project.logic.bean.analysis.CustomField;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.logic.bean.analysis.FeedBackList;
import com.lorveno.project.logic.bean.analysis.NewsNotice;
import com.lorveno.project.logic.bean.analysis.Notice;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.bean.analysis.PersonalData;
import com.lorveno.project.logic.bean.analysis.PersonalLabel;
import com.lorveno.project.logic.bean.analysis.SipConfig;
import com.lorveno.project.logic.bean.analysis.SmsTpl;
import com.lorveno.project.logic.bean.analysis.SystemField;
import com.lorveno.project.logic.bean.analysis.WorkReport;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.bean.table.DialCloud;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.broadCast.NotificationReceiver;
import com.lorveno.project.logic.broadCast.PushReceiver;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.upload.DBVersionInfo;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.socket.aidl.IDialState;
import com.lorveno.project.socket.aidl.ISocketService;
import com.lorveno.project.socket.packet.SocketPacket;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.MigrationHelper;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.SMSUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.db.DBProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 用来与服务器通信的Service 为其它页面提供消息支持
 */
public class SocketService extends Service {
    /*登录失败次数*/
    private int loginFailCount = 0;

    /**
     * Counts heartbeat writes that failed in a row. sendPacket resets it after a successful beat
     * and reconnects once it reaches 3. Packets with any other id never touch it.
     */
    private int sendFailCount = 0;

    /**
     * Result of the last login check: handlePacket sets it true when the check reply has retcode
     * "0" and false otherwise, and releaseAgain clears it. heartbeatTask reads it to choose
     * between sending a beat and tearing the connection down for a reconnect.
     */
    private boolean isOnline = false;

    /**
     * Runs on the Timer thread once a minute while the user is logged in. For each data kind it
     * compares the current time with that kind's last sync stamp in SynchroVersion, and starts the
     * sync when the stamp is more than 30 minutes old. Kinds whose task id is still held are
     * turned away by tryBeginTask inside the sync methods.
     */
    private void checkPeriodicSync() {
        Calendar calendar = Calendar.getInstance();
        // Quiet hours: nothing is synced from 23:00 to 05:59. An hour of 23, or of 0 through 5,
        // returns here; an hour of 6 through 22 goes on.
        if (calendar.get(Calendar.HOUR_OF_DAY) == 23 || calendar.get(Calendar.HOUR_OF_DAY) < 6)
            return;
        // These stamps come from the same store that finishTask writes through setSynchroVersion.
        // With no stored row, a fresh SynchroVersion takes its place.
        SynchroVersion version = DBOther.getInstance().getSynchroVersion(getApplicationContext());
        // versionInfo must be reloaded before any sync starts, because each request sends the
        // stored version of its data kind from that object.
        loadLocalVersion();
        if (version == null)
            version = new SynchroVersion();
        long tempTime = calendar.getTimeInMillis();
        // 30 × 60 × 1000 = 1,800,000 ms. Example: a personal label stamp 1,900,000 ms old exceeds
        // it, so syncPersonalLabels runs; a stamp 1,000,000 ms old does not.
        long syncTime = 30 * 60 * 1000;
        if (tempTime - version.getPersonalLabel() > syncTime)
            syncPersonalLabels();
        if (tempTime - version.getPersonalAddressBook() > syncTime)
            syncPersonalContacts(1);
        Log.e("", "Time:" + version.getCalendar());
        if (tempTime - version.getCalendar() > syncTime) {
            syncCalendar(1);
            syncCalendarPlan(1);
            // Sent right after the two calendar syncs are started, not when they end, so listeners
            // on this action learn only that a refresh was requested.
            Intent broadcast = new Intent("com.lorveno.project.BC");
            broadcast.putExtra("Code", 369098756);
            sendBroadcast(broadcast);
        }

        // Company, client and message data are synced only for accounts that are not of the
        // personal type. Personal labels, personal contacts and the calendar are synced for both
        // kinds of account.
        if (!GlobalPreference.getInstance(getApplicationContext()).getUserTypePerosnal()) {
            if (tempTime - version.getCompanyLabel() > syncTime)
                syncCompanyLabels();
            if (tempTime - version.getCompanyAddressBook() > syncTime)
                syncCompanyContacts(1);
            // Client labels and client stages share the client label stamp, so both are refreshed
            // together.
            if (tempTime - version.getClientLabel() > syncTime) {
                syncClientLabels();
                syncClientStages();
            }
            if (tempTime - version.getClientAddressBook() > syncTime)
                syncClientContacts(1);
            if (tempTime - version.getMessage() > syncTime)
                getMessage();
        }
    }

    /**
     * Posted on the handler, which belongs to the thread that created the service, and reposts
     * itself every 5 seconds. disconnect and closeSocket remove it, and sendLoginCheck restarts
     * it, so the loop runs from a login check or failed connect until the next teardown.
     */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // Any packet written in the last 5 seconds updates lastSendTime, so a beat goes out
            // only after 5 seconds without outgoing traffic. Example: if the last write was 3
            // seconds ago, this round only reschedules itself.
            if ((System.currentTimeMillis() - lastSendTime) >= 1000 * 5) {
                if (isOnline)
                    sendPacket(1, getSocketPacket().new Heartbeat().getJson());
                else {
                    // Not online means the last check reply was not a success, or no check has
                    // been answered yet. The connection is dropped, and a fresh connect with a
                    // login check starts on its own thread.
                    CIOApplication.getInstance().setIsExist(false);

                    disconnect();
                    // connectSocket opens a new socket only when socketRef is null, so the
                    // reference is cleared here as well.
                    socketRef = null;
                    new InitSocketThread(true).start();
                }
            }
            // Rescheduled in both branches, so after a reconnect attempt the check runs again 5
            // seconds later.
            handler.postDelayed(heartbeatTask, 5 * 1000);
        }
    };

    /**
     * Server timestamp from the last beat reply. releaseAgain compares it with the device clock to
     * decide whether the link has been quiet for more than 15 seconds.
     */
    private long lastBeatTime = 0;

    /**
     * Batches push codes from handlePacket and runs them through SearchRunnable 15 seconds later.
     * lastSearchTime holds the previous call's time, so the difference checked is negative in
     * normal use, and the pending run is removed and reposted on each call. Example: codes
     * arriving at 0 s, 10 s and 20 s are handled together by one run at 35 s.
     */
    private void queueSearch(int id) {
        // lock guards pendingSearchIds: this method fills the list from the ReadThread while
        // SearchRunnable drains it on the handler thread.
        synchronized (lock) {
            if (pendingSearchIds == null)
                pendingSearchIds = new ArrayList<>();
            // Stored as a string because refreshByCodes also takes lists of strings from the
            // binder. Duplicates are kept; a repeated code calls the same sync again, and keyed
            // syncs return at once while their id is still held.
            pendingSearchIds.add(id + "");
        }
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setIds(pendingSearchIds);
        long nowTime = System.currentTimeMillis();
        if ((lastSearchTime - nowTime) < 1000 * 15)
            handler.removeCallbacks(searchRunnable);
        if (pendingSearchIds.size() > 0)
            handler.postDelayed(searchRunnable, 1000 * 15);
        lastSearchTime = nowTime;
    }

    /**
     * Delivers a server code to in-app receivers through the application context, with the payload
     * under "Response" and the code under "Code". Its only caller passes a null payload for code
     * 3019.
     */
    private void broadcastResponse(int cmd, String data) {
        Intent broadcast = new Intent("com.lorveno.project.BC");
        broadcast.putExtra("Response", data);
        broadcast.putExtra("Code", cmd);
        CIOApplication.getInstance().sendBroadcast(broadcast);
    }

    /**
     * The container is created on first use. shutdown calls clear, which disposes the held
     * observers but leaves the container usable, so syncs started after a shutdown still register
     * here.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * Runs on the handler thread when the delay set by queueSearch expires. queueSearch sets the
     * ids field, but the batch itself is taken from pendingSearchIds under the lock.
     */
    class SearchRunnable implements Runnable {
        List<String> ids;

        void setIds(List<String> ids) {
            this.ids = ids;
        }

        @Override
        public void run() {

            List<String> codes;
            synchronized (lock) {
                // The copy and the clear happen together under the lock, so codes arriving while
                // the syncs below start go into the next batch, neither lost nor run twice.
                codes = new ArrayList<>(pendingSearchIds);
                pendingSearchIds.clear();
            }
            // Reloads versionInfo so each sync asks only for data newer than what is stored now.
            loadLocalVersion();
            refreshByCodes(codes);
            ids = null;
        }
    }

    /**
     * Opening a socket blocks, and Android does not allow network I/O on the main thread, so every
     * connect goes through this thread. reconnect is passed on as sendCheck, which decides whether
     * a login check follows the connect.
     */
    class InitSocketThread extends Thread {
        boolean reconnect;

        public InitSocketThread(boolean reconnect) {
            this.reconnect = reconnect;
        }

        @Override
        public void run() {
            super.run();
            connectSocket(reconnect);
        }
    }

    /**
     * Set while a socket is being created, and reset on both success and failure so that a failed
     * attempt does not block later ones.
     */
    private boolean connecting = false;

    /**
     * Synchronized, so the heartbeat, sendPacket, handlePacket and binder paths that each start an
     * InitSocketThread connect one at a time. A new socket is opened only when socketRef is null.
     * The login check is sent whenever a socket reference exists and sendCheck is true, including
     * on a connection that was already up. Any exception tears down and schedules heartbeatTask,
     * which keeps retrying every 5 seconds.
     */
    private synchronized void connectSocket(boolean sendCheck) {
        try {
            if (socketRef == null && !connecting) {
                connecting = true;
                RLog.e("重新连接:" + GlobalPreference.getInstance(getApplicationContext()).getSocketIP() + " 端口:" + GlobalPreference.getInstance(getApplicationContext()).getSocketPort());
                // The constructor connects and blocks until the host answers or the attempt fails;
                // a failure is caught below.
                @SuppressLint("WrongThread") Socket socket = new Socket(GlobalPreference.getInstance(getApplicationContext()).getSocketIP(), GlobalPreference.getInstance(getApplicationContext()).getSocketPort());
                // Held weakly here. While ReadThread.run is reading, its local variable keeps the
                // socket strongly reachable.
                socketRef = new WeakReference<>(socket);

                // The reader gets its own weak reference to the same socket, so disconnect closes
                // the socket through both references.
                readThread = new ReadThread(socket);
                readThread.start();
                connecting = false;
                // Publishes that a connection exists. Each teardown path in this class sets it
                // false again.
                CIOApplication.getInstance().setIsExist(true);

            }
            // Also reached when a socket already existed, so a repeated login or reconnect request
            // resends the check on the live connection.
            if (socketRef != null) {
                if (sendCheck)
                    sendLoginCheck();
            }
        } catch (Exception e) {
            // Must be reset here, otherwise every later attempt would skip the connect branch.
            connecting = false;

            CIOApplication.getInstance().setIsExist(false);

            disconnect();
            // disconnect removed heartbeatTask, so it is posted again here. Its next run finds the
            // service offline, or finds beats failing, and starts another connect.
            handler.postDelayed(heartbeatTask, 5 * 1000);
        }
    }

    /**
     * Set.add returns false when the id is already present. The caller then returns, and the
     * running task keeps sole ownership until finishTask removes the id. Only first-page calls
     * claim an id; later pages run under the claim already held.
     */
    private boolean tryBeginTask(Integer key) {
        return pendingTaskIds.add(key);
    }


    /**
     * Disposes pending HTTP observers registered through addDisposable, forgets all claimed task
     * ids and asks the service to stop. Android stops a service only once no client is bound, so a
     * bound service keeps running. Observers registered with DisposableUtil, or not registered at
     * all, are left alone.
     */
    private void shutdown() {
        if (disposables != null)
            disposables.clear();
        if (pendingTaskIds != null)
            pendingTaskIds.clear();
        stopSelf();
    }

    /**
     * Downloads approval records page by page. Data items become SystemReceiver rows of module 5,
     * collected in approvalReceivers. The element whose nowpage is not 0 carries the paging state:
     * it either requests the next page or, on the last one, stores the collection, releases the
     * task id and raises one notification.
     */
    private void syncApprovals(int page) {
        if (page == 1 && !tryBeginTask(1342177294))
            return;
        // Page 1 starts a new collection; later pages keep appending to it.
        if (page == 1)
            approvalReceivers = null;
        BaseObserver<List<AppRoval>> observer = new BaseObserver<List<AppRoval>>() {
            @Override
            public void onHandleError(int code, String msg) {
                // finishTask also calls setSynchroVersion for this id, just as it does on success.
                finishTask(1342177294);
                approvalReceivers = null;
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<AppRoval>> approvalData) {
                // The Flowable has no scheduler, so items are handled one by one on the callback
                // thread before onHandleSuccess returns. A new Consumer is built for each page
                // response, so window, nowSeconds and notify start fresh for every page.
                Flowable.fromIterable(approvalData.getData()).subscribe(new Consumer<AppRoval>() {
                    // Three days in seconds: 60 × 60 × 24 × 3 = 259,200.
                    int window = 60 * 60 * 24 * 3;
                    // Converted with the same helper as the item times below, so the differences
                    // taken against it are compared with window.
                    long nowSeconds = DateUtil.Date_Conversion_10(System.currentTimeMillis());
                    boolean notify = false;

                    @Override
                    public void accept(AppRoval itemData) throws Exception {
                        // A non-zero nowpage marks the paging element rather than an approval;
                        // data elements carry 0.
                        if (itemData.getNowpage() != 0) {
                            // Example: nowpage 2 of totalpage 5 posts a message with arg1 = 3, and
                            // the handler then calls syncApprovals(3) on its thread. The task id
                            // stays claimed in between.
                            if (itemData.getNowpage() < itemData.getTotalpage()) {
                                Message message = new Message();
                                message.what = 1342177294;
                                message.arg1 = itemData.getNowpage() + 1;
                                handler.sendMessage(message);

                            } else {
                                // Writes the rows of every page in one call, and only once the
                                // final page has arrived.
                                boolean insetSucess = DBOther.getInstance().addSystemReceiver(getApplicationContext(), approvalReceivers);
                                finishTask(1342177294);
                                approvalReceivers = null;
                                // notify is set only when an item on this last page passed the
                                // display rule below.
                                if (insetSucess && notify) {
                                    SystemReceiver systemReceiver = DBOther.getInstance().getSystemReceiverToApproval(getApplicationContext(), 5);
                                    if (systemReceiver != null) {
                                        // No notification is raised when the newest stored
                                        // approval was sent by the current user.
                                        if (!systemReceiver.sender.equals(GlobalPreference.getInstance(getApplicationContext()).getPostID())) {
                                            Intent notificationIntent = new Intent(getBaseContext(), NotificationReceiver.class);
                                            notificationIntent.putExtra("title", "审批");
                                            notificationIntent.putExtra("content", "你收到了新的审批消息");
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("code", systemReceiver.modular);
                                            bundle.putString("sid", systemReceiver.sysId);
                                            bundle.putInt("id", systemReceiver.getId());
                                            notificationIntent.putExtras(bundle);
                                            // The notification id is the service time cut to int,
                                            // so an approval with a different time shows as a
                                            // separate notification.
                                            NotificationReceiver.setNotification(getBaseContext(), notificationIntent, (int) systemReceiver.getServiceTime());
                                        }
                                    }
                                }
                            }
                            // The paging element is not an approval, so it never reaches the
                            // mapping below.
                            return;
                        }


                        SystemReceiver systemReceiver = new SystemReceiver();
                        systemReceiver.setModular(5);//模块
                        systemReceiver.setId(StringUtils.stringToInt(itemData.getId()));//id
                        systemReceiver.setSender(itemData.getUserId());//登录id
                        // The all-zero datetime means there is no creation time, and it is stored
                        // as 0; any other value is parsed and converted.
                        boolean notExistAddTime = itemData.getAddtime().equals("0000-00-00 00:00:00");
                        systemReceiver.setSentTime(notExistAddTime ? 0 : DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(itemData.getAddtime())));//创建时间
                        systemReceiver.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));// 时间戳
                        systemReceiver.setStarttime(DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(itemData.getStarttime())));//开始
                        systemReceiver.setEndTime(DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(itemData.getEndtime())));//结束
                        systemReceiver.setType(StringUtils.stringToInt(itemData.getType()));//类型
                        systemReceiver.setTitle(itemData.getTitle());//标题
                        systemReceiver.setContent(itemData.getContent());//内容
                        systemReceiver.setState(StringUtils.stringToInt(itemData.getStatus()));//状态
                        systemReceiver.setCount(itemData.getNum());//天数
                        systemReceiver.setCc(itemData.getTellid());//抄送人id
                        systemReceiver.setAppRoval1(itemData.getOptions1());//等级1
                        systemReceiver.setAppRoval2(itemData.getOptions2());//等级2
                        systemReceiver.setAppRoval3(itemData.getOptions3());//等级3
                        systemReceiver.setAppRovalID1(itemData.getAppid1());//等级1ID
                        systemReceiver.setAppRovalID2(itemData.getAppid2());//等级2ID
                        systemReceiver.setAppRovalID3(itemData.getAppid3());//等级3ID
                        systemReceiver.setAppRovalTitle(itemData.getOptionstitle());//审批标题


                        // Joins up to three file names with commas and skips the empty ones.
                        // Example: "a", "", "c" gives "a,c".
                        String url = "";
                        if (!StringUtils.isEmpty(itemData.getFiles1()))
                            url = itemData.getFiles1();
                        if (!StringUtils.isEmpty(itemData.getFiles2())) {
                            url += "," + itemData.getFiles2();
                        }
                        if (!StringUtils.isEmpty(itemData.getFiles3())) {
                            url += "," + itemData.getFiles3();
                        }
                        systemReceiver.setUrl(url);//文件

                        systemReceiver.setAppRovalState1(StringUtils.stringToInt(itemData.getAppstatus1()));//审批等级1
                        systemReceiver.setAppRovalState2(StringUtils.stringToInt(itemData.getAppstatus2()));//审批等级2
                        systemReceiver.setAppRovalState3(StringUtils.stringToInt(itemData.getAppstatus3()));//审批等级3

                        systemReceiver.setAppRovalNote1(itemData.getApprover1());//备注1
                        systemReceiver.setAppRovalNote2(itemData.getApprover2());//备注2
                        systemReceiver.setAppRovalNote3(itemData.getApprover3());//备注3


                        // Each level's approval time follows the same rule: the all-zero datetime
                        // is stored as 0.
                        boolean donotExsitst1 = itemData.getApptime1().equals("0000-00-00 00:00:00");
                        systemReceiver.setAppRovalTime1(donotExsitst1 ? 0 : DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(itemData.getApptime1())));//正在审批时间戳
                        boolean donotExsitst2 = itemData.getApptime2().equals("0000-00-00 00:00:00");
                        systemReceiver.setAppRovalTime2(donotExsitst2 ? 0 : DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(itemData.getApptime2())));//正在审批时间戳
                        boolean donotExsitst3 = itemData.getApptime3().equals("0000-00-00 00:00:00");
                        systemReceiver.setAppRovalTime3(donotExsitst3 ? 0 : DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(itemData.getApptime3())));//正在审批时间戳
                        systemReceiver.setGoodPraise(itemData.getGood_praise());
                        systemReceiver.setBadPraise(itemData.getBad_praise());


                        systemReceiver.setTplId(itemData.getTid());
                        systemReceiver.setTplName(itemData.getMold());
                        systemReceiver.setTplJson(itemData.getMsg());

                        // Replies are copied, with their ids converted to numbers, and attached to
                        // the receiver.
                        if (itemData.getReply() != null && itemData.getReply().size() > 0) {
                            for (AppRoval.ReplyBean replyBean : itemData.getReply()) {
                                Reply reply = new Reply();
                                reply.setId(replyBean.getId());
                                reply.setSID(replyBean.getWid());
                                reply.setUserID(replyBean.getUserId());
                                reply.setContent(replyBean.getContent());
                                reply.setTime(replyBean.getCtime());
                                reply.setRID(StringUtils.stringToInt(replyBean.getComment_id()));
                                reply.setReplyID(replyBean.getComment_userId());
                                reply.setType(StringUtils.stringToInt(replyBean.getType()));
                                systemReceiver.addReply(reply);
                            }
                        }

                        // A row is shown, and may notify, only when three things hold: it was sent
                        // under three days ago, this is not a first sync, and the highest set
                        // approval level is not held by the current user. Level 3 must not be the
                        // user; if level 3 is empty or "0", level 2 must not be; then level 1,
                        // then the sender. Example: level 1 "7", level 2 "0", level 3 empty, user
                        // "7": level 1 is the highest level set, so display is 0.
                        if ((nowSeconds - systemReceiver.sentTime) < this.window &&
                                (!firstSync && (!systemReceiver.appRovalID3.equals(GlobalPreference.getInstance(getApplicationContext()).getPostID())
                                        && ((!TextUtils.isEmpty(systemReceiver.appRovalID3) && !"0".equals(systemReceiver.appRovalID3)) ||
                                        (!systemReceiver.appRovalID2.equals(GlobalPreference.getInstance(getApplicationContext()).getPostID()))
                                )
                                        && ((!TextUtils.isEmpty(systemReceiver.appRovalID2) && !"0".equals(systemReceiver.appRovalID2)) ||
                                        (!systemReceiver.appRovalID1.equals(GlobalPreference.getInstance(getApplicationContext()).getPostID()))
                                )
                                        && ((!TextUtils.isEmpty(systemReceiver.appRovalID1) && !"0".equals(systemReceiver.appRovalID1)) ||
                                        (!systemReceiver.sender.equals(GlobalPreference.getInstance(getApplicationContext()).getPostID()))
                                )))) {
                            this.notify = true;
                            systemReceiver.display = 1;
                        } else {
                            systemReceiver.display = 0;
                        }

                        if (approvalReceivers == null)
                            approvalReceivers = new ArrayList<>();
                        // Rows whose id did not parse to a positive number are dropped.
                        if (systemReceiver.getId() > 0)
                            approvalReceivers.add(systemReceiver);
                    }
                });
            }
        };

        // Asks for records after the stored approval version, for the requested page.
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getAppRovalInfo(getApplicationContext(), versionInfo.getApproval(), page, observer);
        // Registered so that shutdown, or close from a client, can cancel the request.
        addDisposable(observer);
    }

    /**
     * Called once per keyed task, on success or error. It stamps the sync version for the id and
     * releases the id; once no keyed task remains, it runs shutdown, which stops the service.
     * Tasks that claim no id, such as syncDialConfig, do not count toward this.
     */
    private void finishTask(Integer key) {
        DBOther.getInstance().setSynchroVersion(getApplicationContext(), key);
        pendingTaskIds.remove(key);
        if (pendingTaskIds.size() == 0)
            shutdown();
        pendingTaskCount--;
    }

    /**
     * Loads the dial settings without claiming a task id, so several runs may overlap, and
     * finishing does not count toward shutdown.
     */
    private void syncDialConfig() {
        BaseObserver<AXBConfig> dialConfigObserver = new BaseObserver<AXBConfig>() {
            @Override
            public void onHandleError(int code, String msg) {

            }

            @Override
            public void onHandleSuccess(BaseEntity<AXBConfig> de) {
                if (de.getData() != null) {
                    DBOther.getInstance().insertDialType(de.getData().getWay());

                    // The received and missed type lists are stored wrapped in commas, so "1,3" is
                    // saved as ",1,3,".
                    GlobalPreference.getInstance(getBaseContext()).setDialTypeReceived("," + de.getData().getTypeReceived() + ",");
                    GlobalPreference.getInstance(getBaseContext()).setDialTypeMissed("," + de.getData().getTypeMissed() + ",");

                    String phoneList = null;
                    // Empty numbers and "0" are dropped before joining. Example: "138", "0", ""
                    // gives "138". With no phone list at all, assigns stays null.
                    if (de.getData().getPhone() != null) {
                        List<String> temp = new ArrayList<>();
                        for (String number : de.getData().getPhone()) {
                            if (!StringUtils.isEmpty(number) && !number.equals("0"))
                                temp.add(number);
                        }
                        phoneList = TextUtils.join(",", temp);
                    }

                    // Both lists become DialCloud rows. telx entries use call mode 1, with their
                    // own number as XPhone and the shared phone list as assigns. call entries use
                    // mode 2, with XPhone "0" and their telx as assigns. Rows without a name are
                    // skipped.
                    List<DialCloud> clouds = new ArrayList<>();
                    if (de.getData().getTelx() != null) {
                        for (AXBConfig.TelxBean telx : de.getData().getTelx()) {
                            DialCloud cloud = new DialCloud();
                            cloud.setCallType(telx.getType());
                            cloud.setXPhone(telx.getTelx());
                            cloud.setName(telx.getMsg());
                            cloud.setCallMode(1);
                            cloud.setAssigns(phoneList);
                            if (!StringUtils.isEmpty(cloud.getName()))
                                clouds.add(cloud);
                        }
                    }
                    if (de.getData().getCall() != null) {
                        for (AXBConfig.CallBean call : de.getData().getCall()) {
                            DialCloud cloud = new DialCloud();
                            cloud.setCallType(call.getType());
                            cloud.setXPhone("0");
                            cloud.setName(call.getMsg());
                            cloud.setCallMode(2);
                            cloud.setAssigns(call.getTelx());
                            if (!StringUtils.isEmpty(cloud.getName()))
                                clouds.add(cloud);
                        }
                    }
                    DBOther.getInstance().insertDialCloud(clouds);
                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getAXBConfig(getApplicationContext(), dialConfigObserver);
        addDisposable(dialConfigObserver);
    }

    /**
     * Downloads calendar entries page by page into calendarList, as syncApprovals does, and
     * records the calendar update time on the last page. When the binder has set
     * pendingCalendarKey, the request asks for that key with version 0 instead of for changes
     * since the stored version.
     */
    private void syncCalendar(int page) {
        if (page == 1) {
            if (!tryBeginTask(GlobalMessageType.NetWorkDownload.CALENDAR))
                return;
            calendarList = null;
        }

        BaseObserver<List<CalendarData>> observer = new BaseObserver<List<CalendarData>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(GlobalMessageType.NetWorkDownload.CALENDAR);
                calendarList = null;
                pendingCalendarKey = null;
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<CalendarData>> entity) {
                Flowable.fromIterable(entity.getData()).subscribe(new Consumer<CalendarData>() {
                    @Override
                    public void accept(CalendarData itemData) throws Exception {
                        // A response of exactly one element is handled as the paging element,
                        // whatever its nowpage value.
                        if (entity.getData().size() == 1 || itemData.getNowpage() != 0) {
                            if (itemData.getNowpage() < itemData.getTotalpage()) {
                                Message message = new Message();
                                message.what = GlobalMessageType.NetWorkDownload.CALENDAR;
                                message.arg1 = itemData.getNowpage() + 1;
                                handler.sendMessage(message);
                            } else {
                                DBCalendar.getInstance().insert_CalendarLabelBeans(getApplicationContext(), calendarList);
                                finishTask(GlobalMessageType.NetWorkDownload.CALENDAR);
                                calendarList = null;
                                pendingCalendarKey = null;
                                GlobalPreference.getInstance(getApplicationContext()).setCalendarUpdateTime(System.currentTimeMillis());
                            }
                            return;
                        }
                        CalendarLabelBean mCalendarModel = new CalendarLabelBean();
                        mCalendarModel.setId(itemData.getCcid());
                        mCalendarModel.setAlertTime(StringUtils.stringToLong(itemData.getAlert_time()));
                        mCalendarModel.setBegin_time(StringUtils.stringToLong(itemData.getBegin_time()));
                        mCalendarModel.setStop_time(StringUtils.stringToLong(itemData.getStop_time()));
                        mCalendarModel.setTitle(itemData.getTitle());
                        mCalendarModel.setContent(itemData.getContent());
                        mCalendarModel.setTask_tag(StringUtils.stringToInt(itemData.getTask_tag()));
                        mCalendarModel.setUserType(StringUtils.stringToInt(itemData.getUsertype()));
                        mCalendarModel.setCshare(itemData.getDepartmentid());

                        mCalendarModel.setPshare(itemData.getPid());
                        mCalendarModel.setTarget_customer(itemData.getClients_id());
                        mCalendarModel.setRecord(itemData.getAddress());

                        mCalendarModel.setOperateId(StringUtils.stringToInt(itemData.getDeletemark()));
                        mCalendarModel.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));


                        mCalendarModel.setFile1(itemData.getFile1());
                        mCalendarModel.setDisplayFile(itemData.getDisplayfile1());
                        if (!StringUtils.isEmpty(itemData.getFile2())) {
                            mCalendarModel.setFile2(itemData.getFile2());
                            // Display names are joined with "|", and the third file is looked at
                            // only when a second one exists. Example: files a, b and empty, with
                            // display names A and B, give displayFile "A|B".
                            mCalendarModel.displayFile += "|" + itemData.getDisplayfile2();
                            if (!StringUtils.isEmpty(itemData.getFile3())) {
                                mCalendarModel.setFile3(itemData.getFile3());
                                mCalendarModel.displayFile += "|" + itemData.getDisplayfile3();
                            }
                        }
                        mCalendarModel.setType(itemData.getType());

                        mCalendarModel.setComplete(itemData.getState());
                        mCalendarModel.setPicture(itemData.getPicture());

                        if (calendarList == null)
                            calendarList = new ArrayList<>();

                        // Entries with an empty or zero id, and entries with task_tag 1, are left
                        // out of the stored list.
                        if (!StringUtils.isEmptyZero(mCalendarModel.getId()) && mCalendarModel.getTask_tag() != 1) {
                            calendarList.add(mCalendarModel);
                        }
                    }
                });
            }
        };
        // An empty pendingCalendarKey means an incremental fetch from the stored calendar version;
        // otherwise the request names that key and passes version 0.
        if (StringUtils.isEmpty(pendingCalendarKey))
            HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getCalendarData(getApplicationContext(), versionInfo.getCalendar(), page, "", "", "", "", "", "", observer);
        else
            HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getCalendarData(getApplicationContext(), 0, page, pendingCalendarKey, "", "", "", "", "", observer);
        addDisposable(observer);
    }

    /**
     * Loads call-limit settings without a task id. Receiving data turns the limits on. A calltype
     * of 1 is stored as dial mode 0, any other value as 1, and an interval of zero or less falls
     * back to 5.
     */
    private void syncCallConfig() {
        BaseObserver<CallConfig> callConfigObserver = new BaseObserver<CallConfig>() {
            @Override
            public void onHandleError(int code, String msg) {
                Log.e("SocketService", msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<CallConfig> entity) {
                if (entity.getData() != null) {
                    GlobalPreference.getInstance(CIOApplication.getInstance()).setDialLimitOfOpen(true);

                    GlobalPreference.getInstance(getBaseContext()).setDialMode(entity.getData().getCalltype() == 1 ? 0 : 1);
                    GlobalPreference.getInstance(getBaseContext()).setDialLimitOf1min(entity.getData().getMin1());
                    GlobalPreference.getInstance(getBaseContext()).setDialLimitOf30min(entity.getData().getHour1());
                    GlobalPreference.getInstance(getBaseContext()).setDialLimitOf60min(entity.getData().getHour2());
                    GlobalPreference.getInstance(getBaseContext()).setDialLimitOfOneDay(entity.getData().getHour3());

                    GlobalPreference.getInstance(getBaseContext()).setDialLimitOfSpace(entity.getData().getInterval_num() > 0 ? entity.getData().getInterval_num() : 5L);
                } else {
                    GlobalPreference.getInstance(CIOApplication.getInstance()).setDialLimitOfOpen(false);

                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getCallConfig(getApplicationContext(), callConfigObserver);
        addDisposable(callConfigObserver);
    }


    /**
     * Uses the same paging scheme as syncCalendar under its own task id, storing into
     * calendarPlanList. Unlike syncCalendar, it has no single-element rule, keeps entries whatever
     * their task_tag, and checks for null data.
     */
    private void syncCalendarPlan(int page) {
        if (page == 1) {
            if (!tryBeginTask(1342177306))
                return;
            calendarPlanList = null;
        }

        BaseObserver<List<CalendarData>> observer = new BaseObserver<List<CalendarData>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(1342177306);
                calendarPlanList = null;
            }

            @SuppressLint("CheckResult")
            @Override
            public void onHandleSuccess(BaseEntity<List<CalendarData>> entity) {
                if (entity.getData() != null) {
                    Flowable.fromIterable(entity.getData()).subscribe(new Consumer<CalendarData>() {
                        @Override
                        public void accept(CalendarData itemData) throws Exception {
                            if (itemData.getNowpage() != 0) {
                                if (itemData.getNowpage() < itemData.getTotalpage()) {
                                    Message message = new Message();
                                    message.what = 1342177306;
                                    message.arg1 = itemData.getNowpage() + 1;
                                    handler.sendMessage(message);
                                } else {
                                    DBCalendar.getInstance().insert_CalendarLabelBeans(getApplicationContext(), calendarPlanList);
                                    finishTask(1342177306);
                                    calendarPlanList = null;
                                }
                                return;
                            }
                            CalendarLabelBean mCalendarModel = new CalendarLabelBean();
                            mCalendarModel.setId(itemData.getCcid());
                            mCalendarModel.setAlertTime(StringUtils.stringToLong(itemData.getAlert_time()));
                            mCalendarModel.setBegin_time(StringUtils.stringToLong(itemData.getBegin_time()));
                            mCalendarModel.setStop_time(StringUtils.stringToLong(itemData.getStop_time()));
                            mCalendarModel.setTitle(itemData.getTitle());
                            mCalendarModel.setContent(itemData.getContent());
                            mCalendarModel.setTask_tag(StringUtils.stringToInt(itemData.getTask_tag()));
                            mCalendarModel.setUserType(StringUtils.stringToInt(itemData.getUsertype()));
                            mCalendarModel.setCshare(itemData.getDepartmentid());

                            mCalendarModel.setPshare(itemData.getPid());
                            mCalendarModel.setTarget_customer(itemData.getClients_id());
                            mCalendarModel.setRecord(itemData.getAddress());

                            mCalendarModel.setOperateId(StringUtils.stringToInt(itemData.getDeletemark()));
                            mCalendarModel.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));


                            mCalendarModel.setFile1(itemData.getFile1());
                            mCalendarModel.setDisplayFile(itemData.getDisplayfile1());
                            if (!StringUtils.isEmpty(itemData.getFile2())) {
                                mCalendarModel.setFile2(itemData.getFile2());
                                mCalendarModel.displayFile += "|" + itemData.getDisplayfile2();
                                if (!StringUtils.isEmpty(itemData.getFile3())) {
                                    mCalendarModel.setFile3(itemData.getFile3());
                                    mCalendarModel.displayFile += "|" + itemData.getDisplayfile3();
                                }
                            }
                            mCalendarModel.setType(itemData.getType());

                            mCalendarModel.setComplete(itemData.getState());
                            mCalendarModel.setPicture(itemData.getPicture());

                            if (calendarPlanList == null)
                                calendarPlanList = new ArrayList<>();
                            if (!StringUtils.isEmptyZero(mCalendarModel.getId())) {
                                calendarPlanList.add(mCalendarModel);
                            }
                        }
                    });
                }
            }
        };
        // With no stored plan version, the request is limited to a range: the end is tomorrow and
        // the begin is today one year earlier. Both are written as year-month-day with unpadded
        // numbers; MONTH counts from 0, so 1 is added. With a stored version, both stay empty.
        String beginTime = "", endTime = "";
        if (versionInfo.getPlan() == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            endTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            calendar.add(Calendar.YEAR, -1);
            beginTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getCalendarPlan(getApplicationContext(), versionInfo.getPlan(), page, beginTime, endTime, observer);
        addDisposable(observer);
    }

    /**
     * Tracks the minutes used this month, and only when a monthly total is configured. On day 1
     * the counter is reset locally for the new month. On other days the used minutes are fetched
     * once a month, whenever the stored month string differs from the current one, e.g. stored "3"
     * and current "4".
     */
    private void syncCallTime() {
        if (GlobalPreference.getInstance(getBaseContext()).getCallTimeAll() > 0) {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String month = "" + (calendar.get(Calendar.MONTH) + 1);
            if (day == 1) {
                GlobalPreference.getInstance(getBaseContext()).setCallTimeData(month);
                GlobalPreference.getInstance(getBaseContext()).setCallTimeMin(0);
            } else if (!month.equals(GlobalPreference.getInstance(getBaseContext()).getCallTimeData())) {
                BaseObserver<String> mCallMinObserver = new BaseObserver<String>() {
                    @Override
                    public void onHandleError(int code, String msg) {
                        RLog.e(msg);
                    }

                    @Override
                    public void onHandleSuccess(BaseEntity<String> entity) {
                        GlobalPreference.getInstance(getBaseContext()).setCallTimeData(month);
                        GlobalPreference.getInstance(getBaseContext()).setCallTimeMin(StringUtils.stringToInt(entity.getData()));
                    }
                };
                HttpRetrofitHelper.getInstance(getBaseContext()).getHttpRequestHelper().getCalledMin(getBaseContext(), mCallMinObserver);
                addDisposable(mCallMinObserver);
            }
        }
    }

    /**
     * Downloads client contacts, and a page saved in preferences makes the first call resume from
     * that page. Each response is mapped into a fresh clientContacts list. A single-page result is
     * inserted directly; multi-page results go through MigrationHelper page by page, with a flag
     * marking the last page.
     */
    private void syncClientContacts(int page) {
        if (page == 1 && !tryBeginTask(GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK))
            return;
        if (page == 1 && GlobalPreference.getInstance(getApplicationContext()).getClientUpdatePage() != 0) {
            page = GlobalPreference.getInstance(getApplicationContext()).getClientUpdatePage();
            versionInfo.setClientAddressBook(GlobalPreference.getInstance(getApplicationContext()).getCalendarUpdateTime());
        }
        BaseObserver<List<ClientAnalysis>> observer = new BaseObserver<List<ClientAnalysis>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK);
                clientContacts = null;
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientAnalysis>> entity) {
                // The list is replaced on every response, so each page is written on its own
                // rather than collected across pages.
                clientContacts = new ArrayList<>();

                for (ClientAnalysis itemData : entity.getData()) {
                    if (itemData.getNowpage() != 0) {
                        // Single-page result: it is written straight away, and the task finishes
                        // below.
                        if (itemData.getTotalpage() == 1) {
                            DBContacts.getInstance().insertUserInfo(getApplicationContext(), clientContacts);
                            clientContacts = null;

                        } else {
                            MigrationHelper.getInstance().migrate(getApplicationContext(), DBContacts.getInstance().getRDatabase(),
                                    UserInfoBeanDao.class, clientContacts, versionInfo.getClientAddressBook(), itemData.getNowpage(), itemData.getNowpage() >= itemData.getTotalpage());
                            clientContacts = null;
                            // More pages remain, so the next one is requested through the handler.
                            // The method returns without finishTask, so the id stays claimed until
                            // the last page.
                            if (itemData.getNowpage() < itemData.getTotalpage()) {
                                Message message = new Message();
                                message.what = GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK;
                                message.arg1 = itemData.getNowpage() + 1;
                                handler.sendMessage(message);
                                return;
                            }
                        }
                        finishTask(GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK);
                        return;
                    }

                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setId(itemData.getId());
                    // A cid of "0" or empty means there is no superior, and it is stored as "".
                    userInfoBean.setSupreiorID(!StringUtils.isEmpty(itemData.getCid()) && !itemData.getCid().equals("0") ? itemData.getCid() : "");
                    userInfoBean.setChatID(itemData.getUserId());
                    VcardBean vcardBean = new VcardBean();
                    vcardBean.setName(itemData.getName());
                    vcardBean.setCompany(itemData.getCompany());
                    vcardBean.addUserPhone(2, itemData.getMobilePhone());
                    vcardBean.addUserPhone(3, itemData.getTelephone());
                    vcardBean.addUserAddress(1, itemData.getAddress());

                    userInfoBean.setVcard(vcardBean);

                    userInfoBean.setSex(itemData.getSex());
                    userInfoBean.setCompany_id(StringUtils.stringToInt(itemData.getCoid()));
                    userInfoBean.setCompany_name(itemData.getCompany_name());
                    userInfoBean.setType(1);//用户类型

                    userInfoBean.setPostID(itemData.getPshare());//岗位ID
                    userInfoBean.setLatitude(StringUtils.stringToDouble(itemData.getOutlat()));
                    userInfoBean.setLongitude(StringUtils.stringToDouble(itemData.getOutlng()));
                    userInfoBean.setOperateID(itemData.getDeletemark());
                    userInfoBean.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));

                    userInfoBean.setFlag(StringUtils.stringToInt(itemData.getSign()));
                    userInfoBean.setContactTime(StringUtils.stringToLong(itemData.getContact_time()));

                    userInfoBean.setStageId(StringUtils.stringToInt(itemData.getStageid()));
                    userInfoBean.setWxId(itemData.getWxid());

                    // If a contact's contact time is newer than the stored client version, and the
                    // contact's chat id is the current user's post id, a customer flag is raised
                    // in preferences. A stored version of 0 never raises it.
                    if (userInfoBean.getContactTime() > 0 && (versionInfo.getClientAddressBook() != 0 && userInfoBean.getContactTime() > versionInfo.getClientAddressBook())) {
                        if (userInfoBean.getChatID().equals(GlobalPreference.getInstance(getApplicationContext()).getPostID()))
                            GlobalPreference.getInstance(getApplicationContext()).setFlagCustomer(true);
                    }

                    if (clientContacts == null)
                        clientContacts = new ArrayList<>();
                    if (!StringUtils.isEmptyZero(userInfoBean.getId()))
                        clientContacts.add(userInfoBean);
                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getClientData(getApplicationContext(), versionInfo.getClientAddressBook(), page, observer);
        addDisposable(observer);
    }

    /**
     * Replaces the client labels (type 1) in one request with no paging. The task finishes whether
     * or not data came back.
     */
    private void syncClientLabels() {
        if (!tryBeginTask(GlobalMessageType.NetWorkDownload.CLIENT_LABEL))
            return;
        BaseObserver<List<ClientLabel>> observer = new BaseObserver<List<ClientLabel>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(GlobalMessageType.NetWorkDownload.CLIENT_LABEL);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientLabel>> entity) {
                if (entity.getData() != null) {
                    List<LabelBean> labelBeans = new ArrayList<>();
                    for (ClientLabel rable : entity.getData()) {
                        LabelBean labelBean = new LabelBean();
                        labelBean.setId(rable.getId());
                        labelBean.setName(rable.getGroupname());
                        labelBean.setParenteID(rable.getPid());
                        labelBean.setType(1);
                        labelBean.setOperateID(rable.getDeletemark());
                        labelBean.setServiceTime(rable.getCtime());
                        labelBeans.add(labelBean);
                    }

                    DBContacts.getInstance().insertLabel(labelBeans, 1);
                }
                finishTask(GlobalMessageType.NetWorkDownload.CLIENT_LABEL);
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getClientLabel(getApplicationContext(), versionInfo.getClientLabel(), observer);
        addDisposable(observer);
    }

    /**
     * Loads the company address book in one response under its own id: the rows are collected in
     * companyContacts, inserted, and the task finished. Nothing here requests a further page,
     * though the handler can still call this method with one.
     */
    private void syncCompanyContacts(int page) {
        if (page == 1 && !tryBeginTask(GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK))
            return;
        if (page == 1)
            companyContacts = null;
        BaseObserver<List<CompanyAddressBook>> observer = new BaseObserver<List<CompanyAddressBook>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK);
                companyContacts = null;
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<CompanyAddressBook>> entity) {
                // With no data, the task finishes right away.
                if (entity.getData() == null) {
                    finishTask(GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK);
                    return;
                }
                Flowable.fromIterable(entity.getData()).subscribe(new Consumer<CompanyAddressBook>() {
                    @Override
                    public void accept(CompanyAddressBook itemData) throws Exception {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setId(itemData.getId());
                        userInfoBean.setAvatar(itemData.getAvatar());
                        userInfoBean.setSupreiorID(itemData.getDepartmentid());
                        userInfoBean.setChatID(itemData.getSubAccountid());
                        userInfoBean.setPostID(itemData.getPid());

                        VcardBean vcardBean = new VcardBean();
                        vcardBean.setName(itemData.getUsername());
                        vcardBean.setTitle(itemData.getPosition());
                        vcardBean.addUserPhone(2, itemData.getMobilePhone());
                        vcardBean.addUserPhone(3, itemData.getTelephone());
                        vcardBean.addUserEmail(4, itemData.getEmail());
                        vcardBean.addUserAddress(1, itemData.getAddress());
                        userInfoBean.setVcard(vcardBean);

                        userInfoBean.setType(2);
                        userInfoBean.setOperateID(itemData.getDeletemark());
                        userInfoBean.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));
                        if (companyContacts == null)
                            companyContacts = new ArrayList<>();
                        // Rows with an empty or zero id are dropped.
                        if (!StringUtils.isEmptyZero(userInfoBean.getId()))
                            companyContacts.add(userInfoBean);
                    }
                });
                DBContacts.getInstance().insertUserInfo(getApplicationContext(), companyContacts);
                finishTask(GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK);
                companyContacts = null;
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getCompanyAddressBook(getApplicationContext(), versionInfo.getCompanyAddressBook(), page, observer);
        addDisposable(observer);
    }

    /**
     * Stores client groups as label type 6, along with their client ids.
     */
    private void syncClientGroups() {
        if (!tryBeginTask(1342177307))
            return;
        BaseObserver<List<ClientGroup>> observer = new BaseObserver<List<ClientGroup>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(1342177307);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientGroup>> entity) {
                if (entity.getData() != null) {
                    List<LabelBean> labels = new ArrayList<>();
                    for (ClientGroup group : entity.getData()) {
                        LabelBean label = new LabelBean();
                        label.setId(StringUtils.stringToInt(group.getId()));
                        label.setName(group.getName());
                        label.setType(6);
                        label.setServiceTime(StringUtils.stringToInt(group.getCtime()));
                        label.setCIds(group.getCid());
                        labels.add(label);
                    }
                    DBContacts.getInstance().insertLabel(labels, 6);
                }
                finishTask(1342177307);
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getClientLabelGroup(getApplicationContext(), observer);
        addDisposable(observer);
    }

    /**
     * Pages through feedback without a task id, collecting module-2 rows in feedbackReceivers.
     * After the last page it notifies about the newest one, unless this is a first sync or the
     * current user sent it.
     */
    private void syncFeedback(int page) {
        if (page == 1)
            feedbackReceivers = null;
        BaseObserver<List<FeedBackList>> observer = new BaseObserver<List<FeedBackList>>() {
            @Override
            public void onHandleError(int code, String msg) {

            }

            @Override
            public void onHandleSuccess(BaseEntity<List<FeedBackList>> entity) {
                if (entity.getData() != null) {
                    for (FeedBackList itemData : entity.getData()) {
                        if (itemData.getNowpage() != 0) {
                            if (itemData.getNowpage() < itemData.getTotalpage()) {
                                Message message = new Message();
                                message.what = 1342177303;
                                message.arg1 = itemData.getNowpage() + 1;
                                handler.sendMessage(message);

                            } else {
                                boolean insetSucess = DBOther.getInstance().addSystemReceiver(getApplicationContext(), feedbackReceivers);
                                feedbackReceivers = null;
                                if (insetSucess && !firstSync) {
                                    SystemReceiver systemReceiver = DBOther.getInstance().getSystemReceiverToApproval(getApplicationContext(), 2);
                                    if (systemReceiver != null) {
                                        if (!GlobalPreference.getInstance(getApplicationContext()).getPostID().equals(systemReceiver.sender)) {
                                            Intent notificationIntent = new Intent(getBaseContext(), NotificationReceiver.class);
                                            notificationIntent.putExtra("title", "意见反馈");
                                            notificationIntent.putExtra("content", "您的意见反馈有了新的回复");
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("code", systemReceiver.modular);
                                            bundle.putString("sid", systemReceiver.sysId);
                                            bundle.putInt("id", systemReceiver.getId());
                                            notificationIntent.putExtras(bundle);
                                            NotificationReceiver.setNotification(getBaseContext(), notificationIntent, (int) systemReceiver.getServiceTime());
                                        }
                                    }

                                }

                            }
                            return;
                        }

                        SystemReceiver mSystemReceiver = new SystemReceiver();
                        mSystemReceiver.setModular(2);//模块
                        mSystemReceiver.setId(StringUtils.stringToInt(itemData.getId()));//id
                        mSystemReceiver.setContent(itemData.getBackcontent());
                        mSystemReceiver.setUrl(itemData.getImg());
                        mSystemReceiver.setTitle(itemData.getContent());//标题
                        mSystemReceiver.setState(StringUtils.stringToInt(itemData.getStatus()));
                        mSystemReceiver.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));// 时间戳

                        // Outside a first sync, a feedback with a reply text is marked for
                        // display.
                        if (!firstSync) {
                            if (!StringUtils.isEmpty(mSystemReceiver.getContent())) {
                                mSystemReceiver.setDisplay(1);
                            }
                        }
                        if (feedbackReceivers == null)
                            feedbackReceivers = new ArrayList<>();
                        if (mSystemReceiver.getId() > 0) {
                            feedbackReceivers.add(mSystemReceiver);
                        }

                    }
                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getFeedBackList(getApplicationContext(), versionInfo.getFeedback(), page, observer);
        addDisposable(observer);
    }

    /**
     * Company structure labels of type 2, with their sort order. Ids of 0 or less are skipped.
     */
    private void syncCompanyLabels() {
        if (!tryBeginTask(GlobalMessageType.NetWorkDownload.COMPANY_LABEL))
            return;
        BaseObserver<List<ClientLabel>> observer = new BaseObserver<List<ClientLabel>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(GlobalMessageType.NetWorkDownload.COMPANY_LABEL);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientLabel>> entity) {
                if (entity.getData() != null) {
                    List<LabelBean> labelBeans = new ArrayList<>();
                    for (ClientLabel rable : entity.getData()) {
                        LabelBean labelBean = new LabelBean();
                        labelBean.setId(rable.getId());
                        labelBean.setParenteID(rable.getPid());
                        labelBean.setName(rable.getGroupname());
                        labelBean.setSort(rable.getIndexs());
                        labelBean.setType(2);
                        labelBean.setOperateID(rable.getDeletemark());
                        labelBean.setServiceTime(rable.getCtime());
                        if (labelBean.getId() > 0) {
                            labelBeans.add(labelBean);
                        }
                    }
                    DBContacts.getInstance().insertLabel(labelBeans, 2);
                }
                finishTask(GlobalMessageType.NetWorkDownload.COMPANY_LABEL);
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getCompenyStructure(getApplicationContext(), versionInfo.getCompanyLabel(), observer);
        addDisposable(observer);
    }

    /**
     * Pages through notices under their own id into noticeReceivers, as module-3 rows of type
     * 10005. It then stores them and notifies using the newest stored notice's own title and
     * content.
     */
    private void syncNotices(int page) {
        if (page == 1 && !tryBeginTask(1342177295))
            return;
        if (page == 1)
            noticeReceivers = null;
        BaseObserver<List<Notice>> observer = new BaseObserver<List<Notice>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(1342177295);
                noticeReceivers = null;
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<Notice>> entity) {
                Flowable.fromIterable(entity.getData()).subscribe(new Consumer<Notice>() {
                    int window = 60 * 60 * 24 * 3;

                    boolean notify = false;

                    @Override
                    public void accept(Notice itemData) throws Exception {
                        if (itemData.getNowpage() != 0) {
                            if (itemData.getNowpage() < itemData.getTotalpage()) {
                                Message message = new Message();
                                message.what = 1342177295;
                                message.arg1 = itemData.getNowpage() + 1;
                                handler.sendMessage(message);

                            } else {
                                boolean insetSucess = DBOther.getInstance().addSystemReceiver(getApplicationContext(), noticeReceivers);
                                finishTask(1342177295);
                                noticeReceivers = null;
                                if (insetSucess && notify) {

                                    SystemReceiver systemReceiver = DBOther.getInstance().getSystemReceiverToApproval(getApplicationContext(), 3);
                                    if (systemReceiver != null) {
                                        Intent notificationIntent = new Intent(getBaseContext(), NotificationReceiver.class);
                                        notificationIntent.putExtra("title", systemReceiver.title);
                                        notificationIntent.putExtra("content", systemReceiver.content);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("code", systemReceiver.modular);
                                        bundle.putString("sid", systemReceiver.sysId);
                                        bundle.putInt("id", systemReceiver.getId());
                                        notificationIntent.putExtras(bundle);

                                        NotificationReceiver.setNotification(getBaseContext(), notificationIntent, (int) systemReceiver.getServiceTime());
                                    }
                                }
                            }
                            return;
                        }
                        SystemReceiver systemReceiver = new SystemReceiver();
                        systemReceiver.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));
                        systemReceiver.setId(StringUtils.stringToInt(itemData.getId()));
                        systemReceiver.setSender(itemData.getUserId());
                        systemReceiver.setSentTime(DateUtil.Date_Conversion_10(DateUtil.getEfficientTime(itemData.getAddtime())));
                        systemReceiver.setTitle(itemData.getTitle());
                        systemReceiver.setContent(itemData.getContent());
                        systemReceiver.setType(10005);
                        systemReceiver.modular = 3;
                        systemReceiver.setGoodPraise(itemData.getGood_praise());
                        systemReceiver.setBadPraise(itemData.getBad_praise());
                        if (itemData.getReply() != null && itemData.getReply().size() > 0) {
                            for (Notice.ReplyBean replyBean : itemData.getReply()) {
                                Reply reply = new Reply();
                                reply.setId(replyBean.getId());
                                reply.setSID(replyBean.getWid());
                                reply.setUserID(replyBean.getUserId());
                                reply.setContent(replyBean.getContent());
                                reply.setTime(replyBean.getCtime());
                                reply.setRID(StringUtils.stringToInt(replyBean.getComment_id()));
                                reply.setReplyID(replyBean.getComment_userId());
                                reply.setType(StringUtils.stringToInt(replyBean.getType()));
                                systemReceiver.addReply(reply);
                            }
                        }


                        // A notice is shown only outside a first sync, when its service time is
                        // under three days old and the sender is not the current user.
                        if (!firstSync && (DateUtil.Date_Conversion_10(System.currentTimeMillis()) - systemReceiver.getServiceTime()) < this.window && !systemReceiver.sender.equals(GlobalPreference.getInstance(getApplicationContext()).getPostID())) {
                            systemReceiver.display = 1;
                            this.notify = true;
                        } else {
                            systemReceiver.display = 0;
                        }

                        if (noticeReceivers == null)
                            noticeReceivers = new ArrayList<>();
                        if (systemReceiver.getId() > 0)
                            noticeReceivers.add(systemReceiver);

                    }
                });

            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getNoticeInfo(getApplicationContext(), versionInfo.getNotice(), page, observer);
        addDisposable(observer);
    }


    /**
     * Loads the client custom field definitions in one request with no task id.
     */
    private void syncCustomFields() {

        BaseObserver<List<CustomField>> observer = new BaseObserver<List<CustomField>>() {
            @Override
            public void onHandleError(int code, String msg) {

            }

            @Override
            public void onHandleSuccess(BaseEntity<List<CustomField>> entity) {
                if (entity.getData() != null) {
                    List<CustomFieldJson> items = new ArrayList<>();
                    for (CustomField itemData : entity.getData()) {
                        CustomFieldJson item = new CustomFieldJson();
                        item.setId(itemData.getId());
                        item.setAttribute_name(itemData.getAttribute_name());
                        item.setAttribute_type(itemData.getAttribute_type());
                        item.setAttribute_item(itemData.getMsg());
                        item.setStatus(itemData.getStatus());
                        item.setBfield(itemData.getBfield());
                        items.add(item);
                    }
                    DBOther.getInstance().insertClientCustomField(getApplicationContext(), items);
                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getCustomField(getApplicationContext(), observer);
        addDisposable(observer);
    }

    /**
     * Pages through the personal address book into personalContacts as type-3 contacts, and
     * inserts them once the last page is reached.
     */
    private void syncPersonalContacts(int page) {
        if (page == 1 && !tryBeginTask(GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK))
            return;
        if (page == 1)
            personalContacts = null;
        BaseObserver<List<PersonalData>> observer = new BaseObserver<List<PersonalData>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK);
                personalContacts = null;
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<PersonalData>> entity) {
                Flowable.fromIterable(entity.getData()).subscribe(new Consumer<PersonalData>() {
                    @Override
                    public void accept(PersonalData itemData) throws Exception {
                        if (itemData.getNowpage() != 0) {
                            if (itemData.getNowpage() < itemData.getTotalpage()) {
                                Message message = new Message();
                                message.what = GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK;
                                message.arg1 = itemData.getNowpage() + 1;
                                handler.sendMessage(message);

                            } else {
                                DBContacts.getInstance().insertUserInfo(getApplicationContext(), personalContacts);
                                finishTask(GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK);
                                personalContacts = null;
                            }
                            return;
                        }

                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setId(itemData.getId());
                        userInfoBean.setSupreiorID(!StringUtils.isEmpty(itemData.getCid()) && !itemData.getCid().equals("0") ? itemData.getCid() : "");

                        VcardBean vcardBean = new VcardBean();
                        vcardBean.setName(itemData.getName());
                        vcardBean.setCompany(itemData.getCompany());
                        vcardBean.setDepartment(itemData.getDepartment());
                        vcardBean.setTitle(itemData.getJob());
                        vcardBean.setRole(itemData.getIndustry());
                        vcardBean.setUrl(itemData.getInternet());
                        vcardBean.setBday(itemData.getBirthday());
                        vcardBean.setNote(itemData.getRemark());
                        vcardBean.addUserPhone(2, itemData.getMobilePhone());
                        vcardBean.addUserPhone(3, itemData.getTelephone());
                        vcardBean.addUserPhone(4, itemData.getFax());
                        vcardBean.addUserEmail(4, itemData.getEmail());
                        vcardBean.addUserAddress(1, itemData.getAddress());
                        userInfoBean.setVcard(vcardBean);

                        userInfoBean.setType(3);

                        userInfoBean.setOperateID(itemData.getDeletemark());
                        userInfoBean.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));

                        if (personalContacts == null)
                            personalContacts = new ArrayList<>();
                        if (!StringUtils.isEmptyZero(userInfoBean.getId())) {
                            personalContacts.add(userInfoBean);
                        }
                    }
                });

            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getPersonalAddressBook(getApplicationContext(), versionInfo.getPersonalAddressBook(), page, observer);
        addDisposable(observer);
    }

    /**
     * A full sync requested by a bound client, run only when a network is available. firstSync is
     * taken from the stored versions so that the sync methods can hold back display flags and
     * notifications on a first load. Config downloads always run; data downloads are skipped when
     * GlobalProfile.isJK is set, and company-level ones also for personal accounts.
     */
    private void syncAll() {
        if (UtilTool.isConnectInternet(getBaseContext())) {
            firstSync = versionInfo.isFirst();
            syncDialConfig();
            syncCallTime();
            syncCallConfig();
            syncSipConfig();
            if (!GlobalProfile.isJK) {
                syncInitialData();
                syncCalendar(1);
                syncCalendarPlan(1);
                if (!GlobalPreference.getInstance(getApplicationContext()).getUserTypePerosnal()) {
                    syncSystemKeys();
                    syncNotices(1);
                    syncSystemBulletin();
                    syncCustomFields();
                    getMessage();

                }
            }
        }
    }

    /**
     * Task ids currently claimed. Binder worker threads, the handler, the Timer and HTTP callbacks
     * all touch this set, hence the synchronized wrapper; add doubles as the claim check.
     */
    private Set<Integer> pendingTaskIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * Pages through SMS templates changed since the newest local template time, collects them into
     * smsTemplates, and writes them as type 1 on the last page.
     */
    private void syncSmsTemplates(int page) {
        if (page == 1 && !tryBeginTask(1342177297))
            return;
        if (page == 1)
            smsTemplates = null;
        long tempSmsTplTime = DBOther.getInstance().getSmsTplTime(getApplicationContext());

        BaseObserver<List<SmsTpl>> observer = new BaseObserver<List<SmsTpl>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(1342177297);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SmsTpl>> entity) {
                if (entity.getData() != null) {
                    for (SmsTpl itemData : entity.getData()) {
                        if (itemData.getNowpage() != 0) {
                            if (itemData.getNowpage() < itemData.getTotalpage()) {
                                Message message = new Message();
                                message.what = 1342177297;
                                message.arg1 = itemData.getNowpage() + 1;
                                handler.sendMessage(message);

                            } else {
                                DBOther.getInstance().insertSmsTemplate(getApplicationContext(), smsTemplates, 1);
                                finishTask(1342177297);

                            }
                            return;
                        }
                        SmsTemplate template = new SmsTemplate();
                        template.id = itemData.getSmsid();
                        template.serviceID = StringUtils.stringToInt(itemData.getId());
                        template.content = itemData.getContent();
                        template.templateContent = itemData.getTemplateSms();
                        template.type = StringUtils.stringToInt(itemData.getMark());
                        template.time = StringUtils.stringToLong(itemData.getCtime());
                        template.templateType = 1;
                        // Rows with no show value are skipped, and a show value other than "1"
                        // marks the row with operateID 3.
                        if (StringUtils.isEmpty(itemData.getShow())) {
                            continue;
                        }
                        if (!("1".equals(itemData.getShow()))) {
                            template.operateID = 3;
                        }
                        // A row is kept when it has a local id and show is "1", or when it has a
                        // non-zero server id and is marked with operateID 3. Example: smsid empty,
                        // id "12", show "0" is kept with operateID 3; smsid empty, id "0", show
                        // "1" is dropped.
                        boolean update = (!StringUtils.isEmpty(template.id) && itemData.getShow().equals("1")) || (template.serviceID != 0 && template.operateID == 3);
                        if (update) {
                            if (smsTemplates == null)
                                smsTemplates = new ArrayList<>();
                            smsTemplates.add(template);
                        }

                    }
                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getSmsTpl(getApplicationContext(), tempSmsTplTime, page, observer);
        addDisposable(observer);
    }

    /**
     * Personal labels, type 3, fetched in one request under their own id.
     */
    private void syncPersonalLabels() {
        if (!tryBeginTask(GlobalMessageType.NetWorkDownload.PERSONAL_LABEL))
            return;
        BaseObserver<List<PersonalLabel>> observer = new BaseObserver<List<PersonalLabel>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(GlobalMessageType.NetWorkDownload.PERSONAL_LABEL);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<PersonalLabel>> entity) {
                if (entity.getData() != null) {
                    List<LabelBean> labelBeans = new ArrayList<>();
                    for (PersonalLabel rable : entity.getData()) {
                        LabelBean labelBean = new LabelBean();
                        labelBean.setId(StringUtils.stringToInt(rable.getId()));
                        labelBean.setName(rable.getGroupname());
                        labelBean.setType(3);
                        labelBean.setOperateID(rable.getDeletemark());
                        labelBean.setServiceTime(StringUtils.stringToInt(rable.getCtime()));
                        labelBeans.add(labelBean);
                    }
                    DBContacts.getInstance().insertLabel(labelBeans, 3);
                }
                finishTask(GlobalMessageType.NetWorkDownload.PERSONAL_LABEL);
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getPersonalLabel(getApplicationContext(), versionInfo.getPersonalLabel(), observer);
        addDisposable(observer);
    }

    /**
     * Maps an id sent by a client through updateSpecifiedData to the sync that handles it.
     * Approvals also reload the approval templates, and SMS templates also reload the Wx
     * templates. Ids not listed do nothing.
     */
    private void syncByCode(int code) {
        switch (code) {
            case GlobalMessageType.NetWorkDownload.CALENDAR:
                syncCalendar(1);
                break;
            case GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK:
                syncClientContacts(1);
                break;
            case 1342177295:
                syncNotices(1);
                break;
            case 1342177296:
                syncWorkReports(1);
                break;
            case 1342177294:
                getAppRovalTpl();
                syncApprovals(1);
                break;
            case 1342177297:
                syncSmsTemplates(1);
                syncWxSmsTemplates();
                break;
            case 1342177308:
                uploadActiveTime2();
                break;
            case 1342177303:
                syncFeedback(1);
                break;
            case 1342177309:
                syncDialConfig();
                break;
            case 1342177292:
                syncDoorInfo();
                break;
        }
    }

    /**
     * 门禁钥匙（钥匙过期时由门禁页请求），存为 "Door" 列表
     */
    private void syncDoorInfo() {
        // Each key is tied to the logged-in id and tagged "Door". The installed lock name is
        // preferred over the plain one, and keys without a lock id are not saved.
        BaseObserver<List<DoorInfoBean>> observer = new BaseObserver<List<DoorInfoBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<DoorInfoBean>> entity) {
                if (entity.getData() == null)
                    return;
                List<DoorInfo> doorInfos = new ArrayList<>();
                for (DoorInfoBean item : entity.getData()) {
                    DoorInfo doorInfo = new DoorInfo();
                    doorInfo.setPrimaryId(AppSettings.getInstance(getApplicationContext()).getLoginId());
                    doorInfo.setValidity("Door");
                    doorInfo.setLockId(item.getPid());
                    doorInfo.setCommunity(item.getCommunity());
                    doorInfo.setKeyId(item.getLock_id());
                    doorInfo.setLockName(TextUtils.isEmpty(item.getInstall_lock_name()) ? item.getLockName() : item.getInstall_lock_name());
                    doorInfo.setUserId(item.getUser_id());
                    doorInfo.setAttendance(item.getAttendance());
                    if (!TextUtils.isEmpty(doorInfo.getLockId())) doorInfos.add(doorInfo);
                }
                OtherDbManager.getInstance().saveValue(getApplicationContext(), doorInfos, "Door");
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getDoorInfo(getApplicationContext(), observer);
        addDisposable(observer);
    }

    /**
     * Brings the local SIP accounts in line with the server list. Existing accounts are read from
     * the content provider. Each server entry is compared with the stored profile of the same id
     * and written only when a field differs; matched ids are struck from the local list, and
     * whatever is left is deleted. If anything was written or deleted, a broadcast asks the SIP
     * service to restart.
     */
    private void syncSipConfig() {
        BaseObserver<List<SipConfig>> observer = new BaseObserver<List<SipConfig>>() {
            @Override
            public void onHandleError(int code, String msg) {
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SipConfig>> entity) {
                List<SipProfile> profiles = new ArrayList<>();
                // Errors while reading are swallowed, and the cursor is closed in every case.
                Cursor c = getBaseContext().getContentResolver().query(SipProfile.ACCOUNT_URI, null, null, null, null);
                if (c != null) {
                    try {
                        if (c.moveToFirst()) {
                            do {
                                SipProfile p = new SipProfile(c);
                                profiles.add(p);
                            } while (c.moveToNext());
                        }
                    } catch (Exception e) {
                    } finally {
                        c.close();
                    }
                }
                boolean changed = false;
                if (entity.getData() != null) {
                    SipProfile sipProfile;
                    for (SipConfig itemData : entity.getData()) {
                        sipProfile = SipProfile.getProfileFromDbId(getBaseContext(), itemData.getId(), DBProvider.ACCOUNT_FULL_PROJECTION);
                        String address = itemData.getServer_ip();
                        if (!StringUtils.isEmpty(itemData.getPort()))
                            address += ":" + itemData.getPort();
                        // Example: host h with port 5060 gives the registrar "sip:h:5060"; without
                        // a port it gives "sip:h".
                        String regUri = "sip:" + address;
                        boolean tcp = itemData.getAgreement().equals("TCP");
                        // A blank display name, or any field that differs, counts as a change.
                        // transport is compared with 2 for TCP and 1 otherwise.
                        if (StringUtils.isEmpty(sipProfile.display_name)
                                || !sipProfile.username.equals(itemData.getNumber())
                                || !sipProfile.data.equals(itemData.getPwd())
                                || !sipProfile.reg_uri.equals(regUri)
                                || !sipProfile.display_name.equals(itemData.getName())
                                || !(sipProfile.pickup.equals(itemData.getInstruct()))
                                || !sipProfile.transport.equals(tcp ? 2 : 1)) {
                            sipProfile.id = itemData.getId();
                            sipProfile.display_name = itemData.getName();
                            sipProfile.username = itemData.getNumber();
                            sipProfile.acc_id = "<sip:" + sipProfile.username + "@" + address + ">";
                            sipProfile.data = itemData.getPwd();
                            sipProfile.pickup = itemData.getInstruct();

                            sipProfile.reg_uri = regUri;
                            sipProfile.proxies = new String[]{"sip:" + address};
                            sipProfile.realm = "*";
                            sipProfile.scheme = "Digest";

                            sipProfile.datatype = 0;
                            sipProfile.transport = tcp ? 2 : 1;
                            sipProfile.reg_timeout = 900;

                            sipProfile.mwi_enabled = false;
                            sipProfile.allow_sdp_nat_rewrite = true;

                            sipProfile.ka_interval = 15;


                            // A profile whose id is among the rows read above is updated in place;
                            // otherwise it is inserted as new. Removing it from profiles, and
                            // breaking at once, keeps it out of the deletion pass.
                            boolean isNew = true;
                            for (SipProfile profile : profiles) {
                                if (profile.id == sipProfile.id) {
                                    profiles.remove(profile);
                                    isNew = false;
                                    break;
                                }
                            }

                            if (isNew) {
                                if (sipProfile.use_rfc5626 && TextUtils.isEmpty(sipProfile.rfc5626_instance_id)) {
                                    // New accounts flagged use_rfc5626 get a random instance id in
                                    // urn:uuid form if none is set.
                                    sipProfile.rfc5626_instance_id = "<urn:uuid:" + UUID.randomUUID().toString() + ">";
                                }

                                Uri resultUri = getBaseContext().getContentResolver().insert(SipProfile.ACCOUNT_URI, sipProfile.getDbContentValues());
                                if (resultUri == null) {
                                    // When the insert fails, the callback returns at once, so no
                                    // deletions or restart happen this round.
                                    return;
                                }

                            } else {
                                getBaseContext().getContentResolver().update(
                                        ContentUris.withAppendedId(SipProfile.ACCOUNT_ID_URI_BASE, sipProfile.id),
                                        sipProfile.getDbContentValues(), null, null
                                );
                            }
                            changed = true;

                        } else {
                            // unchanged account: keep it out of the deletion list
                            for (SipProfile profile : profiles) {
                                if (profile.id == sipProfile.id) {
                                    profiles.remove(profile);
                                    break;
                                }
                            }
                        }


                    }
                }
                // Rows left here had no matching server entry, so they are removed.
                if (profiles.size() > 0) {
                    for (SipProfile profile : profiles) {
                        getBaseContext().getContentResolver().delete(
                                ContentUris.withAppendedId(SipProfile.ACCOUNT_ID_URI_BASE, profile.id), null, null);
                    }
                    changed = true;
                }

                if (changed) {
                    Intent it = new Intent("com.lorveno.project.voip.service.ACTION_SIP_REQUEST_RESTART");
                    getBaseContext().sendBroadcast(it);
                }
            }
        };


        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getSIPConfig(getApplicationContext(), observer);
        addDisposable(observer);
    }

    /**
     * Pages through work reports under their own id as module-6 rows, and stores them on the last
     * page. Unlike other kinds, the time fields may be datetime or date-only strings, the read
     * list comes from optionsjson, and the display rule also looks at the newest reply.
     */
    private void syncWorkReports(int page) {
        if (page == 1 && !tryBeginTask(1342177296))
            return;
        if (page == 1)
            workReportReceivers = null;
        BaseObserver<List<WorkReport>> observer = new BaseObserver<List<WorkReport>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(1342177296);
                workReportReceivers = null;
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<WorkReport>> entity) {
                Flowable.fromIterable(entity.getData()).subscribe(new Consumer<WorkReport>() {
                    int window = 60 * 60 * 24 * 3;
                    boolean notify = false;
                    long nowSeconds = DateUtil.Date_Conversion_10(System.currentTimeMillis());

                    @Override
                    public void accept(WorkReport itemData) throws Exception {
                        if (itemData.getNowpage() != 0) {
                            if (itemData.getNowpage() < itemData.getTotalpage()) {
                                Message message = new Message();
                                message.what = 1342177296;
                                message.arg1 = itemData.getNowpage() + 1;
                                handler.sendMessage(message);
                            } else {
                                boolean insetSucess = DBOther.getInstance().addSystemReceiver(getApplicationContext(), workReportReceivers);
                                finishTask(1342177296);
                                workReportReceivers = null;
                                if (insetSucess && notify) {

                                    SystemReceiver systemReceiver = DBOther.getInstance().getSystemReceiverToApproval(getApplicationContext(), 6);
                                    if (systemReceiver != null) {
                                        Intent notificationIntent = new Intent(getBaseContext(), NotificationReceiver.class);
                                        notificationIntent.putExtra("title", "工作汇报");
                                        notificationIntent.putExtra("content", "你收到了新的工作汇报");
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("code", systemReceiver.modular);
                                        bundle.putString("sid", systemReceiver.sysId);
                                        bundle.putInt("id", systemReceiver.getId());
                                        notificationIntent.putExtras(bundle);
                                        NotificationReceiver.setNotification(getBaseContext(), notificationIntent, (int) systemReceiver.getServiceTime());
                                    }
                                }

                            }
                            return;
                        }
                        SystemReceiver systemReceiver = new SystemReceiver();
                        systemReceiver.setModular(6);//模块
                        systemReceiver.setId(StringUtils.stringToInt(itemData.getId()));//id
                        systemReceiver.setSender(itemData.getUserId());//登录id
                        // Values containing a space are parsed as date and time, others as a date
                        // only, and an empty value gives 0. The same rule fills the service, start
                        // and end times.
                        systemReceiver.setSentTime(StringUtils.isEmpty(itemData.getAddtime()) ? 0 : DateUtil.Date_Conversion_10(itemData.getAddtime().contains(" ") ? DateUtil.getEfficientTime(itemData.getAddtime()) :
                                DateUtil.getTimeForYMD(itemData.getAddtime())));//创建时间
                        systemReceiver.setServiceTime(StringUtils.isEmpty(itemData.getAddtime()) ? 0 : DateUtil.Date_Conversion_10(itemData.getAddtime().contains(" ") ? DateUtil.getEfficientTime(itemData.getAddtime()) :
                                DateUtil.getTimeForYMD(itemData.getAddtime())));// 时间戳
                        systemReceiver.setStarttime(StringUtils.isEmpty(itemData.getStarttime()) ? 0 : DateUtil.Date_Conversion_10(itemData.getStarttime().contains(" ") ? DateUtil.getEfficientTime(itemData.getStarttime()) :
                                DateUtil.getTimeForYMD(itemData.getStarttime())));//开始
                        systemReceiver.setEndTime(StringUtils.isEmpty(itemData.getEndtime()) ? 0 : DateUtil.Date_Conversion_10(itemData.getEndtime().contains(" ") ? DateUtil.getEfficientTime(itemData.getEndtime()) :
                                DateUtil.getTimeForYMD(itemData.getEndtime())));//结束
                        systemReceiver.setType(StringUtils.stringToInt(itemData.getType()));//类型
                        systemReceiver.setTitle(itemData.getTitle());//标题
                        systemReceiver.setContent(itemData.getContent());//内容

                        // Braces are stripped so the text can be searched directly. Example:
                        // {"7":0,"9":1} becomes "7":0,"9":1.
                        systemReceiver.setReadList(itemData.getOptionsjson().replace("{", "").replace("}", ""));
                        systemReceiver.setCc(itemData.getOptions());
                        systemReceiver.setGoodPraise(itemData.getGood_praise());
                        systemReceiver.setBadPraise(itemData.getBad_praise());

                        // The three file fields and their names are stored in the approval columns
                        // of SystemReceiver.
                        systemReceiver.setAppRoval1(itemData.getFiles1());
                        systemReceiver.setAppRoval2(itemData.getFiles2());
                        systemReceiver.setAppRoval3(itemData.getFiles3());
                        systemReceiver.setAppRovalID1(itemData.getFile1_name());
                        systemReceiver.setAppRovalID2(itemData.getFile2_name());
                        systemReceiver.setAppRovalID3(itemData.getFile3_name());

                        // firstFind starts true, and ends false only when the latest reply by time
                        // was written by the current user.
                        long maxTime = 0;
                        boolean firstFind = true;
                        if (itemData.getReply() != null && itemData.getReply().size() > 0) {
                            for (WorkReport.ReplyBean replyBean : itemData.getReply()) {
                                Reply reply = new Reply();
                                reply.setId(replyBean.getId());
                                reply.setSID(replyBean.getWid());
                                reply.setUserID(replyBean.getUserId());
                                reply.setContent(replyBean.getContent());
                                reply.setTime(replyBean.getCtime());
                                reply.setRID(StringUtils.stringToInt(replyBean.getComment_id()));
                                reply.setReplyID(replyBean.getComment_userId());
                                reply.setType(StringUtils.stringToInt(replyBean.getType()));
                                if (reply.getTime() > maxTime) {
                                    maxTime = reply.getTime();
                                    firstFind = !reply.getUserID().equals(GlobalPreference.getInstance(getApplicationContext()).getPostID());
                                }
                                systemReceiver.addReply(reply);
                            }
                        }
                        // First branch: not a first sync, the user is unread in the read list (or
                        // the list is empty), the report was sent under three days ago, and the
                        // latest reply is not the user's own; the row is shown unless the user
                        // sent it. Second branch: a recent reply from someone else shows a report
                        // that has replies. notify is reassigned for every item, so after a page
                        // it holds the result for that page's last data item.
                        if (!firstSync && (TextUtils.isEmpty(systemReceiver.readList) || systemReceiver.readList.contains(GlobalPreference.getInstance(getApplicationContext()).getPostID() + "\":0")) && (nowSeconds - systemReceiver.sentTime) < this.window && firstFind) {
                            if (systemReceiver.sender.equals(GlobalPreference.getInstance(getApplicationContext()).getPostID())) {
                                systemReceiver.display = 0;
                                this.notify = false;
                            } else {
                                // readTime is set to now for rows that will be shown.
                                systemReceiver.readTime = DateUtil.Date_Conversion_10(System.currentTimeMillis());
                                systemReceiver.display = 1;
                                this.notify = true;
                            }
                        } else if (!firstSync && (nowSeconds - maxTime) < this.window && firstFind) {
                            if (systemReceiver.replyList != null && systemReceiver.replyList.size() > 0) {
                                systemReceiver.readTime = DateUtil.Date_Conversion_10(System.currentTimeMillis());
                                systemReceiver.display = 1;
                                this.notify = true;
                            } else {
                                systemReceiver.display = 0;
                                this.notify = false;
                            }
                        } else {

                            systemReceiver.display = 0;
                            this.notify = false;
                        }


                        if (workReportReceivers == null)
                            workReportReceivers = new ArrayList<>();
                        if (systemReceiver.getId() > 0)
                            workReportReceivers.add(systemReceiver);
                    }
                });
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getWorkReport(getApplicationContext(), versionInfo.getWorkReport(), page, observer);
        addDisposable(observer);
    }

    /**
     * Starts the first-time contact and label downloads. Non-personal accounts get company labels
     * and contacts, then client labels, groups, stages and contacts. Every account then gets
     * personal labels and contacts.
     */
    private void syncInitialData() {

        if (!GlobalPreference.getInstance(getApplicationContext()).getUserTypePerosnal()) {
            syncCompanyLabels();
            syncCompanyContacts(1);
            syncClientLabels();
            syncClientGroups();
            syncClientStages();
            syncClientContacts(1);
        }
        syncPersonalLabels();
        syncPersonalContacts(1);
    }

    /**
     * Loads the Wx SMS templates as template type 2, in one request with no task id. On an error
     * or an empty payload, insertSmsTemplate is called with null for type 2.
     */
    private void syncWxSmsTemplates() {

        BaseObserver<List<SmsTpl>> wxSmsTplObserver = new BaseObserver<List<SmsTpl>>() {
            @Override
            public void onHandleError(int code, String msg) {
                DBOther.getInstance().insertSmsTemplate(getApplicationContext(), null, 2);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SmsTpl>> wxSmsTplEntity) {
                if (wxSmsTplEntity.getData() != null) {
                    List<SmsTemplate> wxTemplates = new ArrayList<>();
                    for (SmsTpl itemData : wxSmsTplEntity.getData()) {
                        SmsTemplate template = new SmsTemplate();
                        template.setServiceID(StringUtils.stringToInt(itemData.getId()));
                        template.setId(itemData.getId());
                        template.content = itemData.getContent();
                        template.templateType = 2;
                        wxTemplates.add(template);
                    }
                    DBOther.getInstance().insertSmsTemplate(getApplicationContext(), wxTemplates, 2);
                } else {
                    DBOther.getInstance().insertSmsTemplate(getApplicationContext(), null, 2);
                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getSmsTplOfWx(getApplicationContext(), wxSmsTplObserver);
        addDisposable(wxSmsTplObserver);
    }

    /**
     * Built lazily with the application context. Its inner packet classes are created through this
     * instance, e.g. getSocketPacket().new Heartbeat().
     */
    private SocketPacket socketPacket;

    private SocketPacket getSocketPacket() {
        if (socketPacket == null)
            socketPacket = new SocketPacket(getApplicationContext());
        return socketPacket;
    }

    /**
     * Client stages stored as label type 5, with their status as operateID and their count as sort
     * order.
     */
    private void syncClientStages() {
        if (!tryBeginTask(1342177304))
            return;
        BaseObserver<List<ClientStage>> observer = new BaseObserver<List<ClientStage>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(1342177304);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientStage>> entity) {
                if (entity.getData() != null) {
                    List<LabelBean> labels = new ArrayList<>();
                    for (ClientStage stage : entity.getData()) {
                        LabelBean label = new LabelBean();
                        label.setId(StringUtils.stringToInt(stage.getId()));
                        label.setName(stage.getTitle());
                        label.setType(5);
                        label.setOperateID(StringUtils.stringToInt(stage.getStatus()));
                        label.setServiceTime(StringUtils.stringToInt(stage.getCtime()));
                        label.setSort(StringUtils.stringToInt(stage.getNum()));
                        labels.add(label);
                    }
                    DBContacts.getInstance().insertLabel(labels, 5);
                }
                finishTask(1342177304);
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getStageData(getApplicationContext(), observer);
        addDisposable(observer);
    }

    /**
     * Fetches system bulletins newer than the stored bulletin time and stores them as module-10
     * rows. The task is released as soon as the answer arrives, before the rows are mapped and
     * stored. Display and the notification both follow the first-sync flag.
     */
    private void syncSystemBulletin() {
        if (!tryBeginTask(1342177302))
            return;
        BaseObserver<List<Notice>> observer = new BaseObserver<List<Notice>>() {
            @Override
            public void onHandleError(int code, String msg) {

                finishTask(1342177302);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<Notice>> entity) {
                finishTask(1342177302);

                List<SystemReceiver> tempReceivers = new ArrayList<>();
                for (Notice itemData : entity.getData()) {
                    SystemReceiver systemReceiver = new SystemReceiver();
                    systemReceiver.setSender(itemData.getUserId());
                    systemReceiver.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));
                    systemReceiver.setId(StringUtils.stringToInt(itemData.getId()));
                    systemReceiver.setSender(itemData.getUserId());
                    systemReceiver.setTitle(itemData.getTitle());
                    systemReceiver.setContent(itemData.getContent());
                    systemReceiver.setType(10005);
                    systemReceiver.modular = 10;
                    systemReceiver.display = firstSync ? 0 : 1;
                    tempReceivers.add(systemReceiver);
                }
                boolean insert = DBOther.getInstance().addSystemReceiver(getApplicationContext(), tempReceivers);
                if (insert && !firstSync) {
                    SystemReceiver systemReceiver = DBOther.getInstance().getSystemReceiverToApproval(getApplicationContext(), 10);
                    if (systemReceiver != null) {
                        Intent notificationIntent = new Intent(getBaseContext(), NotificationReceiver.class);
                        notificationIntent.putExtra("title", systemReceiver.title);
                        notificationIntent.putExtra("content", systemReceiver.content);
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", systemReceiver.modular);
                        bundle.putString("sid", systemReceiver.sysId);
                        bundle.putInt("id", systemReceiver.getId());
                        notificationIntent.putExtras(bundle);
                        NotificationReceiver.setNotification(getBaseContext(), notificationIntent, (int) systemReceiver.getServiceTime());
                    }
                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getSystemBulletin(getApplicationContext(), DBOther.getInstance()
                .querySystemBulletinTime(getApplicationContext()), observer);
        addDisposable(observer);

    }

    /**
     * Stores the server's system field keys as one comma-joined preference. Example: keys "a" and
     * "b" become "a,b". An empty list leaves the stored value as it was.
     */
    private void syncSystemKeys() {
        BaseObserver<List<SystemField>> observer = new BaseObserver<List<SystemField>>() {
            @Override
            public void onHandleError(int code, String msg) {

            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SystemField>> entity) {
                if (entity.getData() != null && entity.getData().size() > 0) {
                    String systemFields = "";
                    for (SystemField item : entity.getData()) {
                        systemFields += (StringUtils.isEmpty(systemFields) ? item.getBfield() : "," + item.getBfield());
                    }
                    GlobalPreference.getInstance(getApplicationContext()).setSystemField(systemFields);
                }
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getSystemKey(getApplicationContext(), observer);
        addDisposable(observer);
    }

    /**
     * Replaces versionInfo with the stored version times. Every sync reads its since value from
     * here, so callers reload it before starting syncs.
     */
    private void loadLocalVersion() {
        versionInfo = DBContacts.getInstance().getLocalVersionTime(getApplicationContext());
    }

    /**
     * Sends the login check only when a login id exists and the last login succeeded; handlePacket
     * sets isOnline from the reply. The heartbeat loop is restarted so its first run comes 5
     * seconds after the check.
     */
    private void sendLoginCheck() {
        if (!TextUtils.isEmpty(GlobalPreference.getInstance(getApplicationContext()).getLoginID())
                && GlobalPreference.getInstance(getApplicationContext()).isLoginSuccess()) {
            SocketPacket.LoginForCheck loginForCheck = getSocketPacket().new LoginForCheck(GlobalPreference.getInstance(getApplicationContext()).getVerify());
            sendPacket(loginForCheck.id, loginForCheck.getJson());
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, 5 * 1000);
        }
    }

    /**
     * Stops the heartbeat, asks the reader to stop (it closes the socket through its own
     * reference), and closes through the service's reference too. socketRef is cleared so the next
     * connectSocket opens a new socket.
     */
    private void disconnect() {
        handler.removeCallbacks(heartbeatTask);
        if (readThread != null)
            readThread.stopReading();
        if (socketRef != null) {
            closeSocket(socketRef);
        }
        socketRef = null;
    }

    /**
     * Uploads the locally stored attendance records when any exist, and deletes the records the
     * server returns. The request is registered with DisposableUtil, so shutdown's clear does not
     * cancel it.
     */
    private void uploadCheckingMissions() {
        List<SubmitCheckingMissionsBean> moduleByIdList = DBOther.getInstance().queryCheckingMission(getApplicationContext());
        if (moduleByIdList != null && moduleByIdList.size() > 0) {
            /*上传考勤与外勤*/
            BaseObserver<List<Check>> observer = new BaseObserver<List<Check>>() {
                @Override
                public void onHandleError(int code, String msg) {
                }

                @Override
                public void onHandleSuccess(BaseEntity<List<Check>> entity) {
                    if (entity.getData() != null && entity.getData().size() > 0)
                        DBOther.getInstance().delCheckingMission(entity.getData());
                }
            };
            HttpRetrofitHelper.getInstance(getBaseContext()).getHttpRequestHelper().updateCheck(getBaseContext(), moduleByIdList, observer);
            DisposableUtil.getInstance().add(observer);
        }
    }

    /**
     * Reports the active time. On success, the current date is stored as the last upload date.
     * Like the attendance upload, it is registered with DisposableUtil rather than the service's
     * container.
     */
    private void uploadActiveTime2() {
        BaseObserver<String> uploadActiveObserver = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> entity) {
                GlobalPreference.getInstance(getApplicationContext()).setUploadActiveTime(DateUtil.getNowDate());

            }
        };
        HttpRetrofitHelper.getInstance(getBaseContext()).getHttpRequestHelper().uploadActiveTime(getBaseContext(), uploadActiveObserver);
        DisposableUtil.getInstance().add(uploadActiveObserver);
    }

    /**
     * Builds the logout packet on the calling thread, then writes it and closes the socket on an
     * io thread, because socket I/O is not allowed on the main thread. A reference whose socket
     * was already collected is skipped.
     */
    private void closeSocket(WeakReference<Socket> socketRef) {
        handler.removeCallbacks(heartbeatTask);
        String logout = getSocketPacket().new LoginOut().getJson();
        Schedulers.io().scheduleDirect(() -> {
            try {
                if (socketRef != null) {
                    Socket socket = socketRef.get();
                    // disconnect reaches here twice for one socket (the reader's reference and the
                    // service's), so the logout is written only by whichever task closes it first.
                    if (socket != null) synchronized (socket) {
                        if (!socket.isClosed()) {
                            try {
                                if (!StringUtils.isEmpty(logout) && !socket.isOutputShutdown()) {
                                    OutputStream out = socket.getOutputStream();
                                    out.write((logout + "\r\n").getBytes());
                                    out.flush();
                                }
                            } finally {
                                socket.close();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Turns push and batch codes into syncs: 3013 company labels, 3011 client labels and groups,
     * 3010 client contacts, 3014 company contacts, 3008 personal contacts, 3009 personal labels,
     * and 3002 to 3005 the calendar. Any other code, such as 3001 or 3012, is ignored here.
     */
    private void refreshByCodes(List<String> codes) {
        for (String code : codes) {
            switch (StringUtils.stringToInt(code)) {
                case 3013:
                    syncCompanyLabels();
                    break;
                case 3011:
                    syncClientLabels();
                    syncClientGroups();
                    break;
                case 3010:
                    syncClientContacts(1);
                    break;
                case 3014:
                    syncCompanyContacts(1);
                    break;
                case 3008:
                    syncPersonalContacts(1);
                    break;
                case 3009:
                    syncPersonalLabels();
                    break;
                case 3002:
                case 3003:
                case 3004:
                case 3005:
                    syncCalendar(1);
                    break;
            }
        }
    }

    /**
     * Set on the io thread after each successful write. heartbeatTask reads it to decide whether a
     * beat is due.
     */
    private long lastSendTime = 0;

    /**
     * Writes one packet followed by CRLF on an io thread and reports the result on the main
     * thread. Only id 1, used by heartbeats, affects the connection state: success resets the
     * failure count, failure raises it, and three failures in a row or 15 seconds without any
     * received packet trigger a reconnect. Empty packets are dropped before any work.
     */
    private void sendPacket(Integer id, String packet) {
        if (StringUtils.isEmpty(packet)) return;
        Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
            try {

                // A missing or collected socket counts as a failed send rather than an error.
                if (socketRef == null || socketRef.get() == null) {
                    emitter.onNext(false);
                    return;
                }
                Socket socket = socketRef.get();
                if (!socket.isClosed() && (!socket.isOutputShutdown())) {
                    OutputStream out = socket.getOutputStream();
                    out.write((packet + "\r\n").getBytes());
                    out.flush();
                    lastSendTime = System.currentTimeMillis();
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            } catch (Exception e) {
                RLog.e("发送失败:" + e.getMessage());
                emitter.onNext(false);
            }
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            if (id == 1) {
                if (aBoolean) {
                    sendFailCount = 0;
                    CIOApplication.getInstance().setIsExist(true);

                } else {
                    sendFailCount++;

                    CIOApplication.getInstance().setIsExist(false);

                }
                // Example: the beat was written, but nothing has been read for 16 seconds, so the
                // connection is still rebuilt.
                if (sendFailCount >= 3 || (System.currentTimeMillis() - lastReceiveTime) >= (1000 * 15)) {
                    disconnect();
                    socketRef = null;
                    new InitSocketThread(true).start();
                }
            }
        });
    }

    /**
     * Reads from one socket until it closes, the stream ends, or stopReading is called. Each read
     * of up to 4096 bytes is decoded as UTF-8, trimmed and split on blank lines, and each part
     * goes to handlePacket on this thread.
     */
    class ReadThread extends Thread {
        private WeakReference<Socket> socketRef;
        private boolean running = true;

        public ReadThread(Socket socket) {
            socketRef = new WeakReference<>(socket);
        }

        /**
         * Clearing running ends the loop at its next check. Closing the socket makes a blocked
         * read throw, which ends the thread through the catch.
         */
        private void stopReading() {
            running = false;
            closeSocket(socketRef);
        }

        @Override
        public void run() {
            super.run();
            Socket socket = socketRef.get();
            if (socket != null) {
                InputStream in;
                try {
                    in = socket.getInputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while (!socket.isClosed() && (!socket.isInputShutdown()) && running) {
                        // End of stream ends the thread. No reconnect starts here; it comes later,
                        // when the heartbeat or sendPacket notices the silence.
                        if ((n = in.read(buffer)) == -1) {
                            break;
                        } else if (n > 0) {
                            String s = new String(Arrays.copyOf(buffer, n), "UTF-8").trim();
                            String[] packets = s.split("\r\n\r\n");
                            if (packets.length > 0) {
                                for (String packet : packets) {
                                    handlePacket(packet);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Handles one packet on the reader thread, and refreshes lastReceiveTime for any data,
     * parseable or not. Packets without a version are replies: dial replies go to the bound
     * client's listener, and check replies set isOnline. Packets with a version are server pushes:
     * they are acknowledged when they carry an id, then dispatched by code.
     */
    private void handlePacket(String recall) {
        recall = recall.trim();
        lastReceiveTime = System.currentTimeMillis();
        ResultItem resultItem = HttpRequestHelper.processJson(recall, "");
        if (resultItem == null)
            return;

        long timeStamp = resultItem.getLong("timestamp");
        if (!StringUtils.isEmpty(resultItem.getString("method")) && resultItem.getString("method").equals(SocketPacket.RequestMethod.beart.getUrlPath())) {
            // Beat replies update lastBeatTime for releaseAgain and mark the connection as
            // present.
            lastBeatTime = timeStamp;

            CIOApplication.getInstance().setIsExist(true);

        }

        // The server timestamp is handed to SocketPacket before any reply below is built.
        getSocketPacket().setTimeStamp(timeStamp);
        if (TextUtils.isEmpty(resultItem.getString("version"))) {
            if (resultItem.getString("method").equals(SocketPacket.RequestMethod.dial.getUrlPath())) {
                if (dialStateListener != null)
                    try {
                        // IDialState is a remote callback, so a client that has gone away shows up
                        // as a RemoteException, which is only printed.
                        dialStateListener.dialState(recall);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
            } else if (resultItem.getString("method").equals(SocketPacket.RequestMethod.check.getUrlPath())) {
                if (resultItem.getString("retcode").equals("0")) {
                    isOnline = true;
                } else {
                    isOnline = false;
                }
            }
        } else {
            int code = resultItem.getIntValue("code");
            if (resultItem.getIntValue("id") != 0) {
                // The Reply packet echoes the push id and its code back to the server.
                sendPacket(resultItem.getIntValue("id"), getSocketPacket().new Reply(resultItem.getIntValue("id"), code).getJson());
            }
            // Code 1004 counts toward loginFailCount, drops the connection, and retries while
            // fewer than 20 such replies have been counted. Example: the 20th one makes the count
            // 20, and no new thread starts.
            if (code == 1004) {
                loginFailCount++;
                CIOApplication.getInstance().setIsExist(false);

                disconnect();
                socketRef = null;
                if (loginFailCount < 20)
                    new InitSocketThread(true).start();
            } else if (code != 0) {
                // The codes 3001 to 3014 listed below are batched for a delayed refresh, and 3000
                // and 3006 are ignored. 3019 is passed to receivers, then the connection is
                // dropped without a reconnect thread; disconnect also removes the heartbeat, so
                // nothing reconnects on its own.
                switch (code) {
                    case 3001:
                    case 3002:
                    case 3003:
                    case 3004:
                    case 3005:
                    case 3008:
                    case 3009:
                    case 3010:
                    case 3011:
                    case 3012:
                    case 3013:
                    case 3014: {
                        queueSearch(code);
                        break;
                    }
                    case 3000:
                    case 3006: {
                        break;
                    }
                    case 3019: {
                        broadcastResponse(code, null);
                        disconnect();
                        break;
                    }
                    case 1000:
                    case 1001: {
                        synchronized (lock) {
                            // The packet is parsed again here to read the SMS fields. Only pushes
                            // under three days old are acted on: they are sent automatically when
                            // the preference allows it, and otherwise stored and announced with a
                            // notification.
                            ResultItem smsItem = HttpRequestHelper.processJson(recall, "");
                            SystemReceiver systemReceiver = new SystemReceiver();
                            systemReceiver.type = 0;
                            systemReceiver.modular = 4;
                            systemReceiver.title = smsItem.getString("content");
                            systemReceiver.content = "";
                            systemReceiver.setServiceTime(smsItem.getLong("eventtime"));
                            systemReceiver.sender = smsItem.getString("tophone");
                            if ((DateUtil.Date_Conversion_10(System.currentTimeMillis()) - systemReceiver.getServiceTime()) < (60 * 60 * 24 * 3)) {
                                if (GlobalPreference.getInstance(getApplicationContext()).getAutomaticSms(true)) {
                                    // For automatic sending, the row is stored with display 0
                                    // further down.
                                    SMSUtils.sendSMS(this, systemReceiver.sender, systemReceiver.title);
                                    systemReceiver.display = 0;
                                } else {
                                    int sysId = PushReceiver.addNotificationData(this, systemReceiver);
                                    Intent notificationIntent = new Intent(this, NotificationReceiver.class);
                                    notificationIntent.putExtra("title", "你有一条短信需要发送");
                                    notificationIntent.putExtra("content", systemReceiver.content);
                                    notificationIntent.putExtra("code", systemReceiver.type);
                                    notificationIntent.putExtra("id", systemReceiver.getId());
                                    notificationIntent.putExtra("SysID", sysId);
                                    NotificationReceiver.setNotification(this, notificationIntent, sysId);
                                    // This break leaves the switch, so the row already stored by
                                    // addNotificationData is not added a second time below.
                                    break;
                                }
                            } else {
                                // Older pushes are only stored, hidden, and a missing event time
                                // is replaced with the current time.
                                if (systemReceiver.getServiceTime() == 0)
                                    systemReceiver.setServiceTime(System.currentTimeMillis());
                                systemReceiver.display = 0;
                            }
                            PushReceiver.addNotificationData(this, systemReceiver);

                        }
                        break;
                    }
                    // Handled only while logged in. tophone is either a JSON object, which becomes
                    // a broadcast to the app, or a plain number, which is dialled directly.
                    case 1002:
                        if (GlobalPreference.getInstance(getApplicationContext()).isLoginSuccess()) {
                            synchronized (lock) {

                                ResultItem calItem = HttpRequestHelper.processJson(recall, "");
                                String toPhones = calItem.getString("tophone");
                                if (toPhones.startsWith("{")) {
                                    ResultItem callItem = HttpRequestHelper.processJson(toPhones, "");
                                    String phoneNumber = callItem.getString("phone");
                                    int type = callItem.getIntValue("type");
                                    Intent intent = new Intent("com.lorveno.project.BC");
                                    intent.setPackage(getPackageName());
                                    intent.putExtra("Response", phoneNumber);
                                    // A non-zero type is broadcast with that type as Response_ID.
                                    // With type 0, a plan id builds a dial list from the info
                                    // entries, saved for that plan; otherwise an external user id
                                    // is forwarded as Response_ID.
                                    if (type != 0) {
                                        intent.putExtra("Response_ID", type);
                                        intent.putExtra("Code", 369098761);
                                    } else {
                                        String wxId = callItem.getString("plan");
                                        if (!StringUtils.isEmpty(wxId)) {

                                            int wx_interval = callItem.getIntValue("time");
                                            List<DialSpeed> dialSpeeds = new ArrayList<>();
                                            List<ResultItem> jsonArray = callItem.getItems("info");
                                            if (jsonArray != null && jsonArray.size() > 0) {
                                                for (int i = 0; i < jsonArray.size(); i++) {
                                                    DialSpeed dialSpeed = new DialSpeed();
                                                    ResultItem itemObject = jsonArray.get(i);
                                                    dialSpeed.setClientId(itemObject.getString("clientsId"));
                                                    dialSpeed.setName(itemObject.getString("name"));
                                                    dialSpeed.setPhone(UtilTool.getMobile(itemObject.getString("phone"), ""));
                                                    dialSpeed.setType(5);
                                                    dialSpeed.setDisPlay(0);
                                                    dialSpeed.setTaskId(-1L);
                                                    dialSpeed.setWxTaskId(wxId);
                                                    dialSpeed.setWxInterval(wx_interval);
                                                    // Entries whose phone number comes back empty from
                                                    // UtilTool.getMobile are dropped.
                                                    if (!StringUtils.isEmpty(dialSpeed.getPhone()))
                                                        dialSpeeds.add(dialSpeed);
                                                }
                                            }
                                            DBContacts.getInstance().insertDialSpeedOfWx(dialSpeeds, wxId);
                                            // An empty list is still saved for the plan, but no
                                            // broadcast is sent.
                                            if (dialSpeeds.size() == 0) return;
                                            intent.putExtra("Response_ID", "100");
                                            intent.putExtra("Code", 369098759);
                                        } else if (!StringUtils.isEmpty(callItem.getString("external_userid"))) {
                                            intent.putExtra("Response_ID", callItem.getString("external_userid"));
                                            intent.putExtra("Code", 369098759);
                                        }
                                        GlobalPreference.getInstance(getApplicationContext()).setWxUrl(callItem.getString("url"));
                                    }
                                    sendBroadcast(intent);

                                } else {
                                    Intent call = new Intent();
                                    call.setAction(Intent.ACTION_CALL);
                                    // '#' is percent-encoded because in a URI it would start a
                                    // fragment and cut the number short.
                                    toPhones = toPhones.replaceAll("#", "%23");
                                    call.setData(Uri.parse("tel:" + toPhones));
                                    call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Without the CALL_PHONE permission, only a toast is shown.
                                    // The number is recorded and the call started only when the
                                    // permission is granted.
                                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ToastUtil.showDefaultToast(getString(R.string.hint_permission_call_phone));
                                    } else {
                                        DBCalendar.getInstance().addDialNumber(toPhones, null, DateUtil.Date_Conversion_10(System.currentTimeMillis()));
                                        startActivity(call);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Dial-result callback from the client's latest dial call; handlePacket forwards dial replies
     * to it.
     */
    private IDialState dialStateListener;
    private WeakReference<Socket> socketRef;
    private ReadThread readThread;
    /**
     * Stored version times per data kind. Each request sends its kind's value, and
     * loadLocalVersion replaces the object.
     */
    private DBVersionInfo versionInfo;
    /**
     * True during a first full load and set in syncAll. While it is true, the sync methods store
     * rows hidden and send no notifications.
     */
    private boolean firstSync = false;
    private CompositeDisposable disposables;
    /**
     * Time of the previous queueSearch call.
     */
    private long lastSearchTime = 0;
    private SearchRunnable searchRunnable;
    private List<String> pendingSearchIds;
    /**
     * Device time of the last data read from the socket. sendPacket and releaseAgain compare it
     * with the current time.
     */
    private long lastReceiveTime = 0;
    /**
     * Set to the number of codes passed to updateImmediatelyData, and decreased by each
     * finishTask.
     */
    private int pendingTaskCount = 0;
    /**
     * Calendar key set by updateCalenderData. syncCalendar reads it when building its request and
     * clears it when the run ends, either way.
     */
    private String pendingCalendarKey;


    /**
     * Guards pendingSearchIds, and keeps SMS and call pushes from being processed at the same
     * time.
     */
    private Object lock = new Object();
    /**
     * Interface for bound clients. Binder calls arrive on binder pool threads, and most methods
     * hand the work to a new thread so the caller returns at once.
     */
    private final ISocketService.Stub binder = new ISocketService.Stub() {
        @Override
        public void dial(int cmd, String ids, IDialState dialState) {
            // Only the latest listener is kept, so dial replies go to whichever client dialled
            // last.
            dialStateListener = dialState;
            SocketPacket.CallBack callBack = getSocketPacket().new CallBack(ids, cmd);
            sendPacket(callBack.id, callBack.getJson());
        }

        @Override
        public void updateBatchData(List<String> batchs) {
            new Thread(() -> {
                loadLocalVersion();
                refreshByCodes(batchs);
            }).start();
        }

        @Override
        public void updateCalenderData(int type, String calenderId) {
            // Set before the thread starts, so syncCalendar sees it when it builds the request.
            pendingCalendarKey = calenderId;
            new Thread(() -> {
                loadLocalVersion();
                syncCalendar(1);
            }).start();
        }

        @Override
        public void updateImmediatelyData(List<String> immediates) {
            new Thread(() -> {
                loadLocalVersion();
                refreshByCodes(immediates);
                pendingTaskCount = immediates.size();
            }).start();
        }

        @Override
        public void updateSpecifiedData(int id) {
            new Thread(() -> {
                loadLocalVersion();
                syncByCode(id);
            }).start();
        }

        @Override
        public void uploadCheck() {
            new Thread(() -> {
                uploadCheckingMissions();
            }).start();
        }

        @Override
        public void getAllData() {
            new Thread(() -> {
                loadLocalVersion();
                syncAll();
            }).start();

        }

        @Override
        public void login() {
            // Starts a connect with a login check; when a socket already exists, only the check is
            // resent.
            new InitSocketThread(true).start();
        }

        @Override
        public void close() {
            // Tears the connection down, then disposes pending requests, releases the task ids and
            // asks the service to stop.
            disconnect();
            shutdown();
        }

        @Override
        public void releaseAgain() {
            // Reconnects only when the last beat is over 15 seconds old, the network is up, and
            // nothing was read in the last 5 seconds. lastReceiveTime is bumped first, so a repeat
            // call within 5 seconds does nothing. Example: beat 20 s ago, last read 6 s ago,
            // network up: a reconnect starts.
            boolean timeOutOfBeat = (System.currentTimeMillis() - lastBeatTime) > (15 * 1000);
            if (timeOutOfBeat) {
                if (NetworkUtil.checkNetwork(SocketService.this) && System.currentTimeMillis() - lastReceiveTime > 1000 * 5) {
                    lastReceiveTime = System.currentTimeMillis();
                    isOnline = false;

                    disconnect();
                    socketRef = null;
                    new InitSocketThread(true).start();
                }
            }
        }

        @Override
        public void synchronization() throws RemoteException {
            // Refreshes only the call and dial configuration, and only with a network.
            new Thread(() -> {
                if (UtilTool.isConnectInternet(getBaseContext())) {
                    syncDialConfig();
                    syncCallTime();
                    syncCallConfig();
                    syncSipConfig();
                }
            }).start();
        }
    };

    /**
     * Created while the service is constructed, so it runs on the main thread. Its messages carry
     * the next page in arg1; page numbers above 1 make the sync methods skip the task claim and
     * keep collecting into the current list.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GlobalMessageType.NetWorkDownload.CALENDAR:
                    syncCalendar(msg.arg1);
                    break;
                case 1342177306:
                    syncCalendarPlan(msg.arg1);
                    break;
                case GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK:
                    syncClientContacts(msg.arg1);
                    break;
                case 1342177295:
                    syncNotices(msg.arg1);
                    break;
                case 1342177296:
                    syncWorkReports(msg.arg1);
                    break;
                case 1342177294:
                    syncApprovals(msg.arg1);
                    break;
                case 1342177297:
                    syncSmsTemplates(msg.arg1);
                    break;
                case GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK:
                    syncCompanyContacts(msg.arg1);
                    break;
                case 1342177303:
                    syncFeedback(msg.arg1);
                    break;
                case GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK:
                    syncPersonalContacts(msg.arg1);
                    break;
            }
            return true;
        }
    });
    /**
     * Collections for the paged downloads, one per kind: page 1 resets them, data pages add to
     * them, and the last page writes and clears them. They are fields because each page arrives in
     * a separate callback.
     */
    List<UserInfoBean> clientContacts = null;
    List<SmsTemplate> smsTemplates;

    List<UserInfoBean> personalContacts;
    List<CalendarLabelBean> calendarList;
    List<CalendarLabelBean> calendarPlanList;
    List<SystemReceiver> noticeReceivers;
    List<SystemReceiver> workReportReceivers;
    List<SystemReceiver> approvalReceivers;
    List<SystemReceiver> feedbackReceivers;
    List<UserInfoBean> companyContacts;


    /**
     * Stops the periodic sync. Because the field is cleared, setTimer can create a new timer
     * afterwards.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    Timer timer = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Every client shares the same binder instance.
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the periodic sync as soon as the service exists; the socket is opened later,
        // through the binder.
        setTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        // The timer is cancelled before the connection is torn down.
        disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // setTimer does nothing when a timer already runs, so repeated starts do not stack timers.
        setTimer();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creates the one-minute timer unless one already exists or GlobalProfile.isJK is set, with
     * the first run one minute after creation. Exceptions are caught inside the task, because an
     * uncaught one would end the Timer thread and every later run.
     */
    public void setTimer() {
        if (timer == null && !GlobalProfile.isJK) {
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {

                        if (GlobalPreference.getInstance(getApplicationContext()).isLoginSuccess()) {
                            checkPeriodicSync();
                        }
                    } catch (Exception e) {
                        RLog.e(e.getMessage());
                    }
                }
            };
            timer.schedule(timerTask, 60 * 1000, 60 * 1000);
        }
    }

    /**
     * Loads the approval templates and stores a state per template for the current user, skipping
     * templates without a process. On the user's own templates, setting "1" with a non-empty share
     * gives "1,2", state "0" gives "1", state "1" or "2" gives "3", and anything else leaves the
     * state unset. On others' templates, a share containing the user's post id gives "2",
     * otherwise "3". Example: another user's template shared with "5,7" gets "2" for user "7".
     */
    public void getAppRovalTpl() {
        BaseObserver<List<AppRovalTpl>> appRovalTplObserver = new BaseObserver<List<AppRovalTpl>>() {
            @Override
            public void onHandleError(int code, String msg) {
                RLog.e(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<AppRovalTpl>> entity) {
                // Only a response code of 0 is processed.
                if (entity.getCode() == 0) {
                    List<AppRovalTemplate> templates = new ArrayList<>();
                    for (AppRovalTpl itemData : entity.getData()) {
                        if (StringUtils.isEmpty(itemData.getProcess())) {
                            continue;
                        }
                        AppRovalTemplate template = new AppRovalTemplate();
                        template.setId(StringUtils.stringToInt(itemData.getId()));
                        template.setProcess(itemData.getProcess());
                        template.setType(itemData.getType());
                        template.setName(itemData.getName());
                        template.setUrl("http://opentest.crm-service.example/Public/Admin/Images/login/" + itemData.getUrl());
                        template.setOptions1(itemData.getOptions1());
                        template.setOptions2(itemData.getOptions2());
                        template.setOptions3(itemData.getOptions3());
                        template.setOptionstitle(itemData.getOptionstitle());
                        template.setSendsms(itemData.getSendsms());
                        template.setTellid(itemData.getTellid());
                        template.setTellname(itemData.getTellname());
                        template.setShare(itemData.getShare());
                        template.setUsername(itemData.getUsername());
                        template.setServiceTime(StringUtils.stringToLong(itemData.getCtime()));

                        String me_id = GlobalPreference.getInstance(getApplicationContext()).getPostID();
                        if (itemData.getUserId().equals(me_id)) {
                            if (!StringUtils.isEmpty(itemData.getSetting()) && itemData.getSetting().equals("1") && !StringUtils.isEmpty(itemData.getShare())) {
                                template.setState("1,2");
                            } else if (itemData.getState().equals("0")) {
                                template.setState("1");
                            } else if (!StringUtils.isEmpty(itemData.getState()) && (itemData.getState().equals("2") || itemData.getState().equals("1"))) {
                                template.setState("3");
                            }
                        } else if (!StringUtils.isEmpty(itemData.getShare()) && itemData.getShare().contains(me_id)) {
                            template.setState("2");
                        } else {
                            template.setState("3");
                        }
                        templates.add(template);
                    }

                    // Nothing is written when no template qualified.
                    if (templates.size() > 0)
                        DBOther.getInstance().insertAppRovalTemplate(getApplicationContext(), templates);
                }
            }
        };
        // 模板不是计次的同步任务：其余任务做完时的 shutdown 清掉 disposables，不能连同它还没到的答复一起丢掉
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getAppRovalTpl(getApplicationContext(), 0, appRovalTplObserver);
    }

    /**
     * Fetches system messages newer than the stored message time, under its own id. New messages
     * are marked for display and may start follow-up syncs or notifications. The follow-up syncs
     * claim their ids before this task's finishTask, so shutdown does not run while they are
     * pending.
     */
    public void getMessage() {

        if (!tryBeginTask(1342177300))
            return;
        long lastTime = DBOther.getInstance().querySystemMeageTime(getApplicationContext());
        BaseObserver<List<NewsNotice>> observer = new BaseObserver<List<NewsNotice>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(1342177300);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<NewsNotice>> entity) {
                if (entity.getData().size() > 0) {
                    List<SystemMessage> systemMessageList = new ArrayList<>();
                    boolean hasCRMMeage = false;
                    boolean hasClient = false;
                    boolean hasWorkReport = false;
                    boolean hasApproval = false;
                    boolean hasNotice = false;
                    for (NewsNotice item : entity.getData()) {
                        SystemMessage message = new SystemMessage();
                        message.setId(StringUtils.stringToInt(item.getId()));
                        message.setServiceTime(StringUtils.stringToLong(item.getCtime()));
                        message.setUserId(item.getUserId());
                        message.setUserName(item.getUserName());
                        message.setContent(item.getContent());
                        message.setLinkman(item.getLinkman());
                        message.setType(StringUtils.stringToInt(item.getType()));
                        message.setRemark(item.getRemark());
                        // With a stored time of 0, nothing is marked new. Example: with a stored
                        // time of 100, a message time of 150 is new and 100 is not.
                        if (lastTime != 0 && (lastTime < message.getServiceTime())) {
                            message.setDisPlay(1);

                            // Type 1001 starts a client contact sync at once. Types 1002 to 1006
                            // mark a sync for after the loop, so one run covers them all.
                            if (message.getType() == 1001) {
                                syncClientContacts(1);
                                hasCRMMeage = true;
                            } else if (message.getType() == 1002 || message.getType() == 1003 || message.getType() == 1004 || message.getType() == 1005 || message.getType() == 1006) {
                                hasCRMMeage = true;
                                hasClient = true;
                            } else if (message.getType() == 1008) {
                                hasWorkReport = true;
                                // these types are not kept in the system message list
                                continue;
                            } else if (message.getType() == 1009) {
                                hasNotice = true;
                                continue;
                            } else if (message.getType() == 1010) {
                                hasApproval = true;
                                continue;
                            } else if (message.getType() == 1011) {
                                // Type 1011 raises its own notification, identified by the current
                                // second, and the message is still stored.
                                Intent notificationIntent = new Intent(getBaseContext(), NotificationReceiver.class);
                                notificationIntent.putExtra("title", "系统消息");
                                notificationIntent.putExtra("content", message.getContent());
                                Bundle bundle = new Bundle();
                                bundle.putInt("code", 9);
                                bundle.putString("sid", StringUtils.getUUID());
                                bundle.putInt("id", 0);
                                notificationIntent.putExtras(bundle);
                                NotificationReceiver.setNotification(getBaseContext(), notificationIntent, (int) DateUtil.getNowSecond());
                            }
                        }
                        systemMessageList.add(message);
                    }
                    if (hasWorkReport) {
                        syncWorkReports(1);
                    }
                    if (hasNotice) {
                        syncNotices(1);
                    }
                    if (hasApproval) {
                        syncApprovals(1);
                    }
                    if (hasClient)
                        syncClientContacts(1);
                    DBOther.getInstance().insertSystemMessage(getApplicationContext(), systemMessageList);

                    finishTask(1342177300);
                    // One CRM notification covers the whole batch, however many client messages
                    // came.
                    if (hasCRMMeage) {
                        Intent notificationIntent = new Intent(getBaseContext(), NotificationReceiver.class);
                        notificationIntent.putExtra("title", "CRM消息");
                        notificationIntent.putExtra("content", "你收到了新的CRM消息!");
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", 8);
                        bundle.putString("sid", StringUtils.getUUID());
                        bundle.putInt("id", 0);
                        notificationIntent.putExtras(bundle);
                        NotificationReceiver.setNotification(getBaseContext(), notificationIntent, (int) DateUtil.getNowSecond());
                    }
                } else {
                    finishTask(1342177300);
                }

            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getSystemMessage(getApplicationContext(), lastTime, observer);
        addDisposable(observer);
    }

    /**
     * Downloads this month's field attendance records newer than the stored record time, under its
     * own id. Each record is converted with its replies, and the records are inserted when any
     * came back. Client admins ask for the user ids from getJurisdiction; everyone else asks for
     * their own post id.
     */
    public void getOutAttendInfo() {
        if (!tryBeginTask(1342177299))
            return;
        String time = DBOther.getInstance().queryCheckingMissionTime(getApplicationContext());
        BaseObserver<List<OutAttendInfo>> observer = new BaseObserver<List<OutAttendInfo>>() {
            @Override
            public void onHandleError(int code, String msg) {
                finishTask(1342177299);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<OutAttendInfo>> entity) {
                List<SubmitCheckingMissionsBean> items = new ArrayList<>();
                for (OutAttendInfo itemObject : entity.getData()) {
                    SubmitCheckingMissionsBean item = new SubmitCheckingMissionsBean();
                    item.setId(itemObject.getId());
                    item.setUserID(itemObject.getUserId());
                    item.setUserName(itemObject.getName());
                    item.setClientid(itemObject.getClientid());
                    item.setClientName(itemObject.getClientName());
                    item.setOutclockaddress(itemObject.getOutclockaddress());
                    item.setOutclockcontent(itemObject.getOutclockcontent());
                    item.setOutlat(itemObject.getOutlat());
                    item.setOutlng(itemObject.getOutlng());
                    item.setIMEI(itemObject.getIMEI());
                    item.setPic1(itemObject.getPic1());
                    item.setPic2(itemObject.getPic2());
                    item.setPic3(itemObject.getPic3());
                    item.setVoice1(itemObject.getVoice1());
                    item.setVoice2(itemObject.getVoice2());
                    item.setVoice3(itemObject.getVoice3());
                    item.setDisplayvoice1(itemObject.getDisplayvoice1());
                    item.setDisplayvoice2(itemObject.getDisplayvoice2());
                    item.setDisplayvoice3(itemObject.getDisplayvoice3());
                    item.setCtime(StringUtils.stringToLong(itemObject.getOutclocktime()));
                    item.setGoodPraise(itemObject.getGood_praise());
                    item.setBadPraise(itemObject.getBad_praise());
                    if (itemObject.getReply() != null && itemObject.getReply().size() > 0) {
                        for (OutAttendInfo.ReplyBean replyBean : itemObject.getReply()) {
                            Reply reply = new Reply();
                            reply.setId(replyBean.getId());
                            reply.setSID(replyBean.getWid());
                            reply.setUserID(replyBean.getUserId());
                            reply.setContent(replyBean.getContent());
                            reply.setTime(replyBean.getCtime());
                            reply.setRID(StringUtils.stringToInt(replyBean.getComment_id()));
                            reply.setReplyID(replyBean.getComment_userId());
                            reply.setType(StringUtils.stringToInt(replyBean.getType()));
                            item.addReply(reply);
                        }
                    }
                    items.add(item);
                }
                if (items.size() > 0) {
                    DBOther.getInstance().insertCheckingMission(getApplicationContext(), items);
                }
                finishTask(1342177299);
            }
        };
        String userId = "";
        if (GlobalPreference.getInstance(getApplicationContext()).getIsClientAdmin())
            userId = DBContacts.getInstance().getJurisdiction(getApplicationContext());
        else userId = GlobalPreference.getInstance(getApplicationContext()).getPostID();

        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getOutAttendInfo(getApplicationContext(), "", DateUtil.getNowMonthForYM(), "", "", userId, time, observer);
        disposables.add(observer);
    }
}
