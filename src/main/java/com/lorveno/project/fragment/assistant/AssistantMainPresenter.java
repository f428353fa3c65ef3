/*
 * Presenter for a speed-dial task screen: it keeps one current dial task and pages its phone rows
 * to the view twelve at a time. It adds rows from picked clients, pasted text or text files, and
 * sends spreadsheet files to a separate fragment. Database work runs on RxJava io threads and
 * results come back on the main thread, where subscribe() reloads the list, the page position and
 * the counters. Most methods read speedTask's id, so subscribe() must run first to load or create
 * the task. After imports, checkSpace() sends unchecked numbers to the server in batches while an
 * automatic-dialing mode is active.
 */
package com.lorveno.project.fragment.assistant;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.assistant.other.AssistantExcelFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.broadCast.PhoneTime;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.belvavio.apps.framework.cache.DataCacheUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.calvafen.frame.arch.RUIFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AssistantMainPresenter implements AssistantMainContract.Presenter {

    /**
     * Screen this presenter drives; every result, message and progress dialog goes through it.
     */
    private AssistantMainContract.View view;
    /**
     * Holds every pending Rx subscription and network observer so unSubscribe() can cancel them
     * together.
     */
    private CompositeDisposable disposables;
    /**
     * Also cast to Activity in checkSpace(), so it must be an Activity when that path runs.
     */
    Context context;
    /**
     * Current dial task; null until subscribe() loads or creates it, and again after clearTask().
     */
    private DialSpeedTaskBean speedTask;
    /**
     * Zero-based page of 12 rows now shown; subscribe() sets it from the last-dialed mark and
     * onRefresh() moves it back.
     */
    private int pageIndex = 0;
    /**
     * Set while a space-check request is in flight, so checkSpace() won't start a second one.
     */
    boolean checkingSpace = false;

    /**
     * Registers itself with the view at once, so the view can call back before any other setup.
     */
    public AssistantMainPresenter(Context ct, AssistantMainContract.View view) {
        this.context = ct;
        this.view = view;
        this.view.setPresenter(this);
        this.disposables = new CompositeDisposable();
    }

    /**
     * Turns picked clients into dial rows for the current task on an io thread, then shows counts
     * and reloads the list.
     */
    @Override
    public void AddClientList(final Context context, final List<UserInfoBean> pickUserInfolist, final boolean showToast) {
        // The progress dialog only appears in the toast mode; the silent mode skips it.
        if (showToast && pickUserInfolist != null && pickUserInfolist.size() > 0) {
            view.showLoadProgressBar(R.string.please_wait);
        }
        Observable.create(new ObservableOnSubscribe<int[]>() {
            @Override
            public void subscribe(ObservableEmitter<int[]> e) throws Exception {
                // With a null or empty list nothing is emitted, so none of the observer's
                // callbacks below run.
                if (pickUserInfolist != null && pickUserInfolist.size() > 0) {
                    int[] count = new int[4]; //0:总共唯一的数量,1,成功数量,2,重复数量3,非手机号
                    count[0] = pickUserInfolist.size();
                    List<DialSpeed> lsSpeed = new ArrayList<>();
                    // Filter modes 0 and 4 make new rows visible (disPlay 1); any other filter
                    // hides them.
                    boolean disPlay = GlobalPreference.getInstance(context.getApplicationContext()).getDialSpeedFilter() == 0 || GlobalPreference.getInstance(context.getApplicationContext()).getDialSpeedFilter() == 4;

                    // Task labels are read once here and copied onto every new row.
                    String label1 = DBContacts.getInstance().getDialSpeedLabel1(speedTask.getId());
                    String label2 = DBContacts.getInstance().getDialSpeedLabel2(speedTask.getId());
                    String label3 = DBContacts.getInstance().getDialSpeedLabel3(speedTask.getId());
                    for (UserInfoBean sqlUserInfo : pickUserInfolist) {
                        DialSpeed speed = new DialSpeed();
                        speed.setClientId(sqlUserInfo.getId());
                        speed.setName(sqlUserInfo.getUserName());
                        String phone = UtilTool.getMobile(sqlUserInfo.getPhone(), "");
                        speed.setPhone(phone);
                        speed.setJob(sqlUserInfo.getVcard().getTitle());
                        speed.setCompany(sqlUserInfo.getCompanyName());
                        speed.setType(sqlUserInfo.getType());
                        if (disPlay) {
                            speed.setDisPlay(1);
                        } else {
                            speed.setDisPlay(0);
                        }
                        speed.setLabel1(StringUtils.isEmpty(label1) ? "" : label1);
                        speed.setLabel2(StringUtils.isEmpty(label2) ? "" : label2);
                        speed.setLabel3(StringUtils.isEmpty(label3) ? "" : label3);
                        speed.setTaskId(speedTask.getId());
                        // Clients whose phone comes back empty from getMobile are dropped here and
                        // counted in count[3].
                        if (!StringUtils.isEmpty(speed.getPhone())) {
                            lsSpeed.add(speed);
                        }
                    }
                    DataCacheUtil.getInstance().cleanCache();
                    count[1] = DBContacts.getInstance().insertDialSpeed(lsSpeed);
                    // Example: 10 picked, 8 with a phone, insertDialSpeed returns 6: count is {10,
                    // 6, 2, 2}.
                    count[2] = lsSpeed.size() - count[1]; //重复
                    count[3] = count[0] - lsSpeed.size(); //非手机号变成空
                    e.onNext(count);
                    e.onComplete();
                }


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<int[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(int[] count) {
                        view.dismiss();
                        if (showToast) {
                            view.showSuccess(count);
                        } else {
                            // The silent mode shows a short message and, if auto-dialing is on,
                            // resumes dialing on its own.
                            view.showMsg("自动领取" + pickUserInfolist.size() + "个客户,成功导入" + count[1] + "个号码");
                            if (PhoneTime.getInstance().isAuto()) {
                                PhoneTime.getInstance().automaticDialing(context, false);
                            }
                        }
                        //更新数量
                        subscribe();
                        checkSpace(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        RLog.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Recreates the container if it is missing, so a subscription made at any time can still be
     * cancelled.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * Writes the client's current name, type and mobile back onto its dial row via
     * updateDialSpeed, then reloads.
     */
    @Override
    public void backClient(UserInfoBean userInfo) {
        DialSpeed speed = new DialSpeed();
        speed.setClientId(userInfo.getId());
        speed.setName(userInfo.getUserName());
        speed.setType(userInfo.getType());
        speed.setPhone(userInfo.getMobilePhone());
        DBContacts.getInstance().updateDialSpeed(speed);
        subscribe();
    }

    /**
     * Sends the task's unchecked numbers to the server, saves the results, and repeats until the
     * database reports nothing left or a call fails.
     */
    @Override
    public void checkSpace(final boolean showToast) {
        // Only runs in automatic-dialing mode with check platform 1; otherwise it returns quietly.
        if (PhoneTime.getInstance().isAuto() && GlobalPreference.getInstance(context).getCheckSpacePlatform() == 1) {
            if (!NetworkUtil.checkNetwork(context)) {
                view.showMsg("网络连接异常，号码检测不可用");
                return;
            }
            // The database query decides, from the saved check setting, whether there are enough
            // numbers to start a batch.
            if (!checkingSpace && DBContacts.getInstance().queryDialSpeedCheckSpaceSize(GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceString(), speedTask.getId())) {
                //开始检测
                List<String> lsSpace = DBContacts.getInstance().queryDialSpeedCheckSpaceList(speedTask.getId());
                if (lsSpace != null && lsSpace.size() > 0) {
                    checkingSpace = true;
                    BaseObserver<List<CheckSpace>> observer = new BaseObserver<List<CheckSpace>>() {
                        @Override
                        public void onHandleSuccess(BaseEntity<List<CheckSpace>> value) {
                            if (value.getData() != null && value.getData().size() > 0) {
                                // Results are saved with the arguments 10 and false.
                                DBContacts.getInstance().updateDialSpeedCheckSpaceList(value.getData(), 10, false);
                            }
                            // Reset before the next call so the recursive checkSpace() below can
                            // start the next batch.
                            checkingSpace = false;
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Calls itself again on the UI thread to send the next batch,
                                    // then reloads counts and rows.
                                    checkSpace(showToast);
                                    subscribe();
                                }
                            });
                        }

                        @Override
                        public void onHandleError(int code, String msg) {
                            // On failure the flag is cleared and nothing is retried until
                            // checkSpace() is called again.
                            checkingSpace = false;
                        }
                    };
                    // Numbers are sent as one comma-joined string.
                    HttpRetrofitHelper.getInstance(context)
                            .getHttpRequestHelper()
                            .checkSpace(context, TextUtils.join(",", lsSpace), 0, observer);
                    // Tracked so unSubscribe() can drop the request.
                    addDisposable(observer);
                }
            }
        }
    }

    @Override
    public void clearAllData() {
        // Deletes every row of the current task, then empties the view without reloading.
        DBContacts.getInstance().deleteSpeedToTask(speedTask.getId());
        view.clearData();
    }


    @Override
    public void clearTask() {
        // The next subscribe() will query the database again for the displayed task.
        this.speedTask = null;
    }

    /**
     * Pulls phone numbers out of free text, dedupes them, and inserts them as anonymous rows in
     * the current task.
     */
    @Override
    public void inputContent(final String content) {
        if (StringUtils.isEmpty(content)) {
            view.dismiss();
            view.showMsg("空文件");
        } else {
            view.showLoadProgressBar(R.string.please_wait);
            Observable.create(new ObservableOnSubscribe<int[]>() {
                @Override
                public void subscribe(ObservableEmitter<int[]> e) throws Exception {
                    // Every run of non-digits becomes one comma. Example: "ab 12345678901, 99"
                    // becomes ",12345678901,99"; the empty first piece and the short "99" are
                    // skipped below.
                    String mContent = content.replaceAll("[^\\d]", " ").replaceAll(" +", ",").trim();
                    String[] fileStrArray = mContent.split(",");
                    List<String> lsUserInfo = new ArrayList<>();
                    int repeat = 0;
                    for (String userInfo : fileStrArray) {
                        if (StringUtils.isEmpty(userInfo)) {
                            //跳过空字符串
                        } else if (userInfo.length() < 11) {
                            //跳过少于十一位数电话号码
                        } else if (userInfo.length() == 11) {
                            // Exactly eleven digits: it is kept only if isPhoneNumber accepts it,
                            // and a repeat within this text is counted, not added.
                            String phone = UtilTool.getMobile(userInfo, "");
                            if (StringUtils.isPhoneNumber(phone)) {
                                //移除重复数据
                                if (lsUserInfo.contains(phone)) {
                                    repeat++;
                                } else {
                                    lsUserInfo.add(phone);
                                }
                            }
                        } else {
                            // Longer runs are cut into 11-digit chunks; those chunks skip the
                            // contains check and aren't counted in repeat.
                            extractPhoneNumbers(lsUserInfo, userInfo);
                        }
                    }

                    boolean disPlay = GlobalPreference.getInstance(context.getApplicationContext()).getDialSpeedFilter() == 0 || GlobalPreference.getInstance(context.getApplicationContext()).getDialSpeedFilter() == 4;
                    String label1 = DBContacts.getInstance().getDialSpeedLabel1(speedTask.getId());
                    String label2 = DBContacts.getInstance().getDialSpeedLabel2(speedTask.getId());
                    String label3 = DBContacts.getInstance().getDialSpeedLabel3(speedTask.getId());

                    List<DialSpeed> lsSpeed = new ArrayList<>();
                    for (String phone : lsUserInfo) {
                        DialSpeed speed = new DialSpeed();
                        // Text imports have no client, so rows get client id "0", no name and type
                        // 4.
                        speed.setClientId("0");
                        speed.setName("");
                        speed.setPhone(phone);
                        speed.setType(4);
                        if (disPlay) {
                            speed.setDisPlay(1);
                        } else {
                            speed.setDisPlay(0);
                        }
                        speed.setLabel1(StringUtils.isEmpty(label1) ? "" : label1);
                        speed.setLabel2(StringUtils.isEmpty(label2) ? "" : label2);
                        speed.setLabel3(StringUtils.isEmpty(label3) ? "" : label3);
                        speed.setTaskId(speedTask.getId());
                        if (!StringUtils.isEmpty(speed.getPhone())) {
                            lsSpeed.add(speed);
                        }
                    }
                    // This array has three slots, unlike the four from AddClientList; showSuccess
                    // gets both shapes.
                    int[] count = new int[3];
                    //总数=重复+去重
                    count[0] = lsSpeed.size() + repeat;
                    //去重后，有效号码
                    count[1] = DBContacts.getInstance().insertDialSpeed(lsSpeed);
                    //重复
                    count[2] = repeat;
                    // The cache is cleared here after the insert; AddClientList clears it before.
                    DataCacheUtil.getInstance().cleanCache();
                    e.onNext(count);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<int[]>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(int[] count) {
                            view.dismiss();
                            subscribe();
                            // Reload the list and start the number check before showing the counts
                            // dialog.
                            checkSpace(false);
                            view.showSuccess(count);
                        }

                        @Override
                        public void onError(Throwable e) {
                            RLog.e(e.getMessage());
                            view.dismiss();
                            view.showMsg("导入失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Example: a 25-digit run gives chunks at digits 1–11 and 12–22; the last 3 digits are dropped
     * because under 11 remain.
     */
    private void extractPhoneNumbers(List<String> lsClient, String arg) {
        String phone = arg.substring(0, 11);
        // A chunk that isPhoneNumber rejects is still removed, so the scan moves on anyway.
        if (StringUtils.isPhoneNumber(phone)) {
            lsClient.add(phone);
        }
        // The chunk came from the start, and the text is all digits, so replaceFirst removes
        // exactly those first 11 characters.
        String newArg = arg.replaceFirst(phone, "");
        if (newArg.length() >= 11) {
            extractPhoneNumbers(lsClient, newArg);
        }
    }


    /**
     * Loads the page count pages after pageIndex; pageIndex is not advanced here.
     */
    @Override
    public void onLoadMore(int count) {
        view.setLoadMoreData(DBContacts.getInstance().queryDialSpeedList(this.speedTask.getId(), this.pageIndex + count, 12));
    }

    /**
     * Moves one page back. Example: pageIndex 2 loads page 1 and says more pages lie above;
     * pageIndex 0 drops to -1 and sends null.
     */
    @Override
    public void onRefresh() {
        this.pageIndex--;
        if (this.pageIndex >= 0) {
            view.setRefreshData(DBContacts.getInstance().queryDialSpeedList(this.speedTask.getId(), this.pageIndex, 12), 0, pageIndex != 0, 0);
        } else {
            // pageIndex stays below zero until subscribe() recomputes it.
            view.setRefreshData(null, 0, false, 0);
        }
    }

    /**
     * Sends a file to import by its extension: text files are read and parsed here, spreadsheets
     * open the Excel fragment, anything else gets a message.
     */
    @Override
    public void readFileContent(final RUIFragment mFragment, final String filePath) {
        if (!StringUtils.isEmpty(filePath)) {
            // With no dot in the path, lastIndexOf gives -1, so the whole path is the extension
            // and falls to the message branch.
            String ext = filePath.substring(filePath.lastIndexOf(".") + 1).toUpperCase();
            if (ext.equals("TXT") || ext.equals("LOG")) {
                view.showLoadProgressBar(R.string.please_wait);
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // Read on an io thread; a null or empty result becomes "" so
                        // inputContent() shows the empty-file message.
                        String content = FileAccessor.readFileSdcardFile(filePath);
                        e.onNext(StringUtils.isEmpty(content) ? "" : content);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(String content) {
                                view.dismiss();
                                // The dialog is dismissed and at once shown again by
                                // inputContent() for the parsing step.
                                inputContent(content);
                            }

                            @Override
                            public void onError(Throwable e) {
                                RLog.e(e.getMessage());
                                view.dismiss();
                                view.showMsg("读取文件失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (ext.equals("XLS") || ext.equals("CSV") || ext.equals("XLSX")) {
                // The Excel fragment reads the file path from the "Path" argument.
                Bundle bundle = new Bundle();
                bundle.putString("Path", filePath);
                AssistantExcelFragment fragment = new AssistantExcelFragment();
                fragment.setArguments(bundle);
                mFragment.startFragment(fragment);
            } else {
                view.showMsg("请使用Excel文件或者文本文件导入");
            }

        }
    }

    /**
     * Saves the filter first, so later imports read the new value when setting disPlay, then
     * applies it to the task's rows in the database.
     */
    @Override
    public void setDialSpeedFilter(Context context, final int filterType) {
        GlobalPreference.getInstance(context.getApplicationContext()).setDialSpeedFilter(filterType);
        view.showLoadProgressBar(R.string.please_wait);

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean success = DBContacts.getInstance().setDialSpeedFilter(filterType, speedTask.getId());
                e.onNext(success);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        view.dismiss();
                        subscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RLog.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves three label names on the current task in the background, then reloads so rows show
     * them.
     */
    @Override
    public void setLabel(final String label1, final String label2, final String label3) {
        view.showLoadProgressBar(R.string.please_wait);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean success = DBContacts.getInstance().setDialSpeedLabel(speedTask.getId(), label1, label2, label3);
                e.onNext(success);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        view.dismiss();
                        subscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RLog.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the labels switched on for a row to the server and, only on success, stores the row's
     * label state locally.
     */
    @Override
    public void setLabelState(final DialSpeed dialSpeedBean) {
        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver<String> labelModel = new BaseObserver<String>() {
            @Override
            public void onHandleSuccess(BaseEntity<String> value) {
                DBContacts.getInstance().setClientLabelState(dialSpeedBean);
                view.dismiss();
                subscribe();
            }

            @Override
            public void onHandleError(int code, String msg) {
                view.dismiss();
                view.showMsg(msg);
                // A failure still reloads, so the row drops any unsaved change and shows the
                // stored state.
                subscribe();
            }
        };
        String label1 = "", label2 = "", label3 = "";
        // Only labels whose state is 1 are sent. Example: states 1,0,1 with labels "A","B","" send
        // just "A".
        if (dialSpeedBean.getLabelState1() == 1) {
            label1 = dialSpeedBean.getLabel1();
        }
        if (dialSpeedBean.getLabelState2() == 1) {
            label2 = dialSpeedBean.getLabel2();
        }
        if (dialSpeedBean.getLabelState3() == 1) {
            label3 = dialSpeedBean.getLabel3();
        }
        List<String> lsLabel = new ArrayList<>();
        if (!StringUtils.isEmpty(label1)) {
            lsLabel.add(label1);
        }
        if (!StringUtils.isEmpty(label2)) {
            lsLabel.add(label2);
        }
        if (!StringUtils.isEmpty(label3)) {
            lsLabel.add(label3);
        }
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper()
                .updateClientLabel(context, dialSpeedBean.getClientId(), TextUtils.join(",", lsLabel), labelModel);
        addDisposable(labelModel);
    }


    /**
     * Reloads everything for the current task: loads or creates the task, restores the page
     * holding the last-dialed row, and pushes rows, task and counters to the view.
     */
    @Override
    public void subscribe() {
        view.clearData();
        if (this.speedTask == null) {
            // Looks up the displayed task for the logged-in user.
            String mUserId = GlobalPreference.getInstance(context).getLoginID();
            this.speedTask = DBContacts.getInstance().queryDialSpeedTaskDis(mUserId);
            //当前拨号任务不存在
            if (this.speedTask == null) {
                // No task exists, so a visible "默认任务" task is created and used.
                DialSpeedTaskBean task = new DialSpeedTaskBean();
                task.setDisPlay(1);
                task.setName("默认任务");
                long id = DBContacts.getInstance().insertSpeedTaskList(task);
                task.setId(id);
                this.speedTask = task;
                // Id 0 is treated as a failed insert, so the task is not marked.
                if (id != 0) {
                    DBContacts.getInstance().updateSpeedTaskList(id);
                }
            }
        }
        //恢复上次拨打
        long maxId = DBContacts.getInstance().getDialSpeedPhoneMarkId(this.speedTask.getId());
        // Finds the position of the last-dialed marker row in this task.
        int position = DBContacts.getInstance().getDialSpeedPhoneMark(this.speedTask.getId(), maxId);
        // Example: position 27 becomes 26, which is page 2 (26 / 12) with offset 2 (26 % 12).
        position = position > 0 ? --position : position;
        this.pageIndex = position / 12;

        List<DialSpeed> lsDialSpeed = DBContacts.getInstance().queryDialSpeedList(this.speedTask.getId(), pageIndex, 12);

        // If that page is empty, step back one page; the offset passed below still comes from the
        // old position.
        if (lsDialSpeed == null || lsDialSpeed.size() == 0) {
            //为空的处理
            if (pageIndex > 0) {
                pageIndex--;
                lsDialSpeed = DBContacts.getInstance().queryDialSpeedList(this.speedTask.getId(), pageIndex, 12);
            }
        }
        // The third argument says whether earlier pages exist; maxId lets the view find the marked
        // row.
        view.setRefreshData(lsDialSpeed, position % 12, pageIndex != 0, maxId);
        view.setTask(this.speedTask);
        // Sends the total and dialed counts for the task's counters.
        view.setDialSize(DBContacts.getInstance().queryDialSpeedTotal(this.speedTask.getId()), DBContacts.getInstance().queryDialSpeedDialed(this.speedTask.getId()));
    }


    /**
     * clear() cancels pending work but keeps the container usable, so a later addDisposable()
     * needs no new one.
     */
    @Override
    public void unSubscribe() {
        if (this.disposables != null) {
            this.disposables.clear();
            // A cancelled check may never reach its callbacks, so the flag is reset here, or
            // checkSpace() would stay blocked.
            this.checkingSpace = false;
        }
    }

    /**
     * Saves which task is displayed, drops the cached task, and reloads so subscribe() picks the
     * saved one.
     */
    @Override
    public void updateSpeedTaskDis(DialSpeedTaskBean task) {
        DBContacts.getInstance().updateSpeedTaskDis(task);
        clearTask();
        subscribe();
    }
}
