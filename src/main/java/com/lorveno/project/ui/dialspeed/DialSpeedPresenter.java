/*
 * Runs a dial-list screen for one current task. It loads or creates that task, shows its dial
 * entries twenty per page, and imports phone numbers from contacts, pasted or file text,
 * spreadsheets or a server claim request into the local database. Database work runs on the RxJava
 * io scheduler and results come back on the main thread; every subscription is held in one
 * CompositeDisposable that unSubscribe clears. Many operations end by calling subscribe(), which
 * refreshes the view, reloads the task if reload() cleared it, and recomputes the page and the
 * counts. Methods that read task.getId() need subscribe() to have filled the task field first.
 */
package com.lorveno.project.ui.dialspeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.analysis.ClientData;
import com.lorveno.project.logic.broadCast.PhoneTime;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.FragmentDataHolder;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.dialspeed.excel.DialSpeedExcelActivity;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DialSpeedPresenter implements ChangeObserver, DialSpeedContract.View2 {
    private Context context;
    /**
     * Receives every UI call made here: progress, messages, page lists, task display and activity
     * launches.
     */
    private DialSpeedContract.Presenter view;
    /**
     * Current task whose id scopes every query. It is null until subscribe() loads or creates it,
     * and reload() sets it back to null.
     */
    private DialSpeedTaskBean task;
    /**
     * Zero-based index of the page of 20 entries last shown. subscribe() sets it from the
     * filtered-out count, showEmpty() steps it back, and showMessageRes() reads pages relative to
     * it.
     */
    private int pageIndex = 0;
    /**
     * Holds the background jobs started here so that unSubscribe() can cancel any that are still
     * pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DialSpeedPresenter(Context context, DialSpeedContract.Presenter view) {
        this.context = context;
        this.view = view;
        // Registers this instance with the view at construction, so the view can call the methods
        // below.
        this.view.setPresenter(this);
    }

    /**
     * Cuts a digit run longer than 11 into consecutive 11-digit chunks and keeps each chunk that
     * passes the mobile check. For example, 25 digits gives chunks at digits 1-11 and 12-22, and
     * the last 3 digits are dropped because recursion stops below 11. Unlike single 11-digit
     * tokens, these chunks are not checked for duplicates or counted. dataTel must have at least
     * 11 characters or substring throws; the only caller passes longer tokens.
     */
    private void splitPhones(List<String> phones, String dataTel) {
        String phone = dataTel.substring(0, 11);
        if (StringUtil.isMobileNumber(phone)) {
            phones.add(phone);
        }
        // The chunk's first occurrence is always at index 0, so this removes the leading 11
        // digits.
        String remove = dataTel.replaceFirst(phone, "");
        if (remove.length() >= 11) {
            splitPhones(phones, remove);
        }
    }

    @Override
    public void showEmpty() {
        // Steps back one page and shows it. When the index drops below 0, the view gets a null
        // list and no earlier-page flag, and pageIndex stays negative until subscribe() resets it.
        // Example: from page 1 it loads page 0 with the flag false.
        pageIndex = pageIndex - 1;
        List<DialSpeedBean> list = null;
        if (pageIndex >= 0) {
            list = ContactDbManager.getInstance().listDialSpeedPage(task.getId(), pageIndex, 20);
            // The third argument tells the view whether earlier pages still exist.
            view.showSpeedPage(list, 0, pageIndex != 0);
        } else {
            view.showSpeedPage(list, 0, false);
        }
    }

    @Override
    public void showMessageRes(int physicsPage) {
        // Loads the page physicsPage steps away from pageIndex without changing pageIndex. For
        // example, pageIndex 3 with physicsPage 1 loads page 4.
        List<DialSpeedBean> list = ContactDbManager.getInstance().listDialSpeedPage(task.getId(), pageIndex + physicsPage, 20);
        view.showSpeeds(list);
    }

    @Override
    public void startActivityWithCode(Context context, int type) {
        // Clears the stored dial-speed phone and saves the chosen filter type before the
        // background update, so later imports read the new filter.
        AppSettings.getInstance(context.getApplicationContext()).setDialSpeedPhone("");
        AppSettings.getInstance(context.getApplicationContext()).setSystemFilter(type);
        view.showLoadProgressBar(R.string.please_wait);
        disposables.add(Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                // Runs on the io thread and updates the dial states of every entry in the current
                // task for the given type.
                ContactDbManager.getInstance().updateDialStates(type, task.getId());
                e.onNext(true);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOk) {
                        // Reloads the page and counts under the new filter before hiding the
                        // progress bar.
                        subscribe();
                        view.dismiss();
                    }
                }));
    }

    /**
     * 导入客户号码到当前任务
     */
    @Override
    public void showUserChooser(Context context, ArrayList<UserInfoBean> users, boolean fg_scan) {
        // Progress is shown only for a scan import. Both the empty-list return and the result
        // callback call dismiss.
        if (fg_scan)
            view.showLoadProgressBar(R.string.please_wait);
        if (users == null || users.size() <= 0) {
            view.dismiss();
            return;
        }

        disposables.add(Flowable.create(new FlowableOnSubscribe<int[]>() {
            @Override
            public void subscribe(FlowableEmitter<int[]> e) throws Exception {
                // Result layout: [0] users given, [1] rows inserted, [2] entries with a phone that
                // were not inserted, [3] users skipped for having no phone. Example: 10 users, 8
                // with phones, insert returns 6 gives {10, 6, 2, 2}.
                int[] states = new int[4];
                states[0] = users.size();
                List<DialSpeedBean> result = new ArrayList<>();
                // Filter settings 0 and 4 mark new entries with filter and display 1; any other
                // setting marks them 0.
                boolean isFilter = AppSettings.getInstance(context.getApplicationContext()).getSystemFilter() == 0 || AppSettings.getInstance(context.getApplicationContext()).getSystemFilter() == 4;
                // The three task labels are read once per import and copied onto every new entry.
                String labe1 = ContactDbManager.getInstance().findLabel1ByTaskId(task.getId());
                String labe2 = ContactDbManager.getInstance().findLabel2ByTaskId(task.getId());
                String labe3 = ContactDbManager.getInstance().findLabel3ByTaskId(task.getId());

                for (UserInfoBean user : users) {
                    DialSpeedBean bean = new DialSpeedBean();
                    bean.setId(user.getId());
                    bean.setName(user.getUserName());
                    bean.setPhone(AppStringUtils.defaultIfEmpty(user.getPhone(), ""));
                    bean.setJob(user.getVcard().getTitle());
                    bean.setCompany(user.getVcard().getCompany());
                    bean.setType(user.getType());
                    if (isFilter) {
                        bean.setFilter(1);
                        bean.setDisPlay(1);
                    } else {
                        bean.setFilter(0);
                        bean.setDisPlay(0);
                    }
                    bean.setLabel1(labe1);
                    bean.setLabel2(labe2);
                    bean.setLabel3(labe3);
                    bean.setTaskId(task.getId());
                    // Users with an empty phone are left out here and counted in states[3].
                    if (!StringUtil.isEmpty(bean.getPhone())) {
                        result.add(bean);
                    }
                }
                FragmentDataHolder.getInstance().clear();
                states[1] = ContactDbManager.getInstance().insertNewDialSpeeds(result);
                states[2] = result.size() - states[1];
                states[3] = states[0] - result.size();
                // Records the import with the task name, the task id and the inserted count.
                CrashTool.saveRecodException("导入联系人! " + "任务名：" + task.getName() + "  任务ID：" + task.getId() + "  size:" + states[1]);
                e.onNext(states);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<int[]>() {
                    @Override
                    public void accept(int[] intStates) {
                        view.dismiss();
                        // A scan import shows the count breakdown. An automatic claim shows a
                        // short summary instead and, in auto mode, starts automatic dialing.
                        if (fg_scan)
                            view.showSelectedIds(intStates);
                        else {
                            view.showMsg("自动领取" + users.size() + "个客户,成功导入" + intStates[1] + "个号码");
                            if (PhoneTime.getInstance().isAuto()) {
                                PhoneTime.getInstance().automaticDialing(context, false);
                            }
                        }
                        subscribe();
                        // Runs the remaining-number check after each import. It returns early
                        // unless space checking and auto mode are both on.
                        setLoading(false);
                    }
                }));
    }

    @Override
    public void showSpeed(DialSpeedBean bean) {
        view.showLoadProgressBar(R.string.please_wait);
        disposables.add(Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                // Applies the entry's labels on the io thread and schedules the update alarm. A
                // false result means no local customer matched.
                boolean isOk = ContactDbManager.getInstance().applyDialLabels(bean);
                UpdateAlarmScheduler.scheduleUpdateAlarm(view.getContext());
                e.onNext(isOk);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOk) {
                        view.dismiss();
                        // Only the failure path reloads here; on success the callback just hides
                        // the progress bar.
                        if (!isOk) {
                            ToastUtil.showDefaultToast("本地客户不存在");
                            subscribe();
                        }

                    }
                }));
    }

    @Override
    public void showTaskDetail(DialSpeedTaskBean task) {
        // Activates the given task, then clears the cached task so subscribe() reads the top task
        // for the login id again instead of reusing the old one.
        ContactDbManager.getInstance().activateDialTask(task);
        reload();
        subscribe();
    }

    @Override
    public void showUser(UserInfoBean users) {
        DialSpeedBean bean = new DialSpeedBean();
        bean.setId(users.getId());
        bean.setName(users.getUserName());
        bean.setType(users.getType());
        bean.setPhone(users.getMobilePhone());
        ContactDbManager.getInstance().updateDialSpeedByPhone(bean);
        subscribe();
    }

    @Override
    public void showToast(String number) {
        // Empty input ends at once with an empty-file message and no background work.
        if (StringUtil.isEmpty(number)) {
            view.dismiss();
            view.showMsg("空文件");
            return;
        }
        view.showLoadProgressBar(R.string.please_wait);

        disposables.add(Flowable.create(new FlowableOnSubscribe<int[]>() {
            @Override
            public void subscribe(FlowableEmitter<int[]> e) throws Exception {
                // Non-digits become spaces, space runs become commas, then the text is split. For
                // example, "a12345678901; 98765432109" becomes ",12345678901,98765432109", and its
                // leading empty element is skipped below.
                String[] nums = number.replaceAll("[^\\d]", " ").replaceAll(" +", ",").trim().split(",");
                // Counts repeats of exact 11-digit tokens within this input only; duplicates
                // against stored rows are left to the insert.
                int chongFu = 0;
                List<String> phones = new ArrayList<>();
                for (String phone : nums) {
                    if (StringUtil.isEmpty(phone) || phone.length() < 11)
                        continue;
                    if (phone.length() == 11) {
                        phone = AppStringUtils.defaultIfEmpty(phone, "");
                        if (StringUtil.isMobileNumber(phone)) {
                            if (phones.contains(phone)) {
                                chongFu++;
                            } else phones.add(phone);
                        }
                    } else {
                        // Tokens longer than 11 digits are chunked by splitPhones.
                        splitPhones(phones, phone);
                    }
                }
                boolean isFilter = AppSettings.getInstance(context.getApplicationContext()).getSystemFilter() == 0 || AppSettings.getInstance(context.getApplicationContext()).getSystemFilter() == 4;
                String labe1 = ContactDbManager.getInstance().findLabel1ByTaskId(task.getId());
                String labe2 = ContactDbManager.getInstance().findLabel2ByTaskId(task.getId());
                String labe3 = ContactDbManager.getInstance().findLabel3ByTaskId(task.getId());
                List<DialSpeedBean> result = new ArrayList<>();
                for (String phone : phones) {
                    DialSpeedBean bean = new DialSpeedBean();
                    // Imported numbers get id "0", an empty name and type 4, because no contact
                    // backs them.
                    bean.setId("0");
                    bean.setName("");
                    bean.setPhone(phone);
                    bean.setType(4);
                    if (isFilter) {
                        bean.setFilter(1);
                        bean.setDisPlay(1);
                    } else {
                        bean.setFilter(0);
                        bean.setDisPlay(0);
                    }
                    bean.setLabel1(labe1);
                    bean.setLabel2(labe2);
                    bean.setLabel3(labe3);
                    bean.setTaskId(task.getId());
                    if (!StringUtil.isEmpty(bean.getPhone())) {
                        result.add(bean);
                    }
                }
                // Result layout: [0] kept numbers plus repeats, [1] rows inserted, [2] repeats.
                // Example: 5 unique numbers and 2 repeats, with the insert returning 4, gives {7,
                // 4, 2}.
                int[] states = {result.size() + chongFu, ContactDbManager.getInstance().insertNewDialSpeeds(result), chongFu};
                FragmentDataHolder.getInstance().clear();
                CrashTool.saveRecodException("导入联系人! " + "任务名：" + task.getName() + "  任务ID：" + task.getId() + "  size:" + states[1]);
                e.onNext(states);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<int[]>() {
                    @Override
                    public void accept(int[] intStates) {
                        view.dismiss();
                        view.showSelectedIds(intStates);
                        subscribe();
                        // Runs the remaining-number check after the import, as for contact
                        // imports.
                        setLoading(false);

                    }
                }));
    }

    @Override
    public void showCallRecord(String yescalls, String nocalls, String interval) {
        // Saves the three label values for the current task in the background, then reloads the
        // page and counts.
        view.showLoadProgressBar(R.string.please_wait);
        disposables.add(Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                ContactDbManager.getInstance().updateDialLabels(task.getId(), yescalls, nocalls, interval);
                e.onNext(true);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOk) {
                        view.dismiss();
                        subscribe();
                    }
                }));
    }


    /**
     * 领取后 检测
     */
    @Override
    public void setLoading(final boolean loading) {
        // Only runs when space checking is enabled in settings and PhoneTime is in auto mode.
        if (!AppSettings.getInstance(context).isCheckSpace() || !PhoneTime.getInstance().isAuto())
            return;

        if (!NetworkUtil.isNetworkConnected(context)) {
            view.showMsg("网络连接异常，号码检测不可用");
            return;
        }
        // Only one check request may be in flight. The flag is set before the request and cleared
        // in both the error and success callbacks.
        if (importing) return;
        // The threshold comes from the settings' check-space string; the request is sent only
        // while few dials remain in the task.
        if (ContactDbManager.getInstance().hasFewDialsLeft(AppSettings.getInstance(CIOApplication.getInstance()).getCheckSpaceString(), task.getId())) {
            importing = true;
            // The task's pending phones are sent in one request as a comma-joined list.
            List<String> nums = ContactDbManager.getInstance().listPendingPhones(task.getId());
            BaseObserver<List<CheckSpace>> callback = new BaseObserver<List<CheckSpace>>() {
                @Override
                public void onHandleError(int status, String message) {
                    importing = false;
                    Logger.error("Tag", message);
                }

                @Override
                public void onHandleSuccess(BaseEntity<List<CheckSpace>> baseEntity) {
                    if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                        // Results are saved only when the response has data; an empty or null list
                        // changes nothing locally.
                        ContactDbManager.getInstance().saveCheckSpaces(baseEntity.getData());
                    }
                    importing = false;
                    ((android.app.Activity) view.getContext()).runOnUiThread(() -> {
                        applyLoading(loading);
                    });
                }

                // Runs the check again with the same flag and then reloads, so another batch is
                // sent while the few-left condition still holds.
                private void applyLoading(boolean loading) {
                    DialSpeedPresenter.this.setLoading(loading);
                    DialSpeedPresenter.this.subscribe();
                }
            };
            HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().checkSpace(context, TextUtils.join(",", nums), callback);
        }
    }


    /**
     * 清除全部联系人
     */
    @Override
    public void dismissLoading() {
        // Deletes every entry of the current task, refreshes the view and logs the login id with
        // the task. The cached task and pageIndex are left as they are.
        ContactDbManager.getInstance().deleteDialSpeedsOfTask(task.getId());
        view.refresh();
        CrashTool.saveRecodException("用户清除全部联系人! " + AppSettings.getInstance(context).getLoginId() + " 任务名：" + task.getName() + "  任务ID：" + task.getId());
    }

    @Override
    public void showMessage(String mobilePhone) {
        // Stops PhoneTime, then opens the contact editor for result with a new type-1 contact. The
        // number is put in vcard phone slot 2 and in mobilePhone, and the bundle is tagged with
        // the contacts entry type.
        PhoneTime.getInstance().setStop(true);
        UserInfoBean userinfo = new UserInfoBean();
        userinfo.type = 1;
        userinfo.getVcard().addUserPhone(2, mobilePhone);
        userinfo.mobilePhone = mobilePhone;
        Bundle b = new Bundle();
        b.putSerializable("AddUserInfo", userinfo);
        b.putString("typeEnter", "contacts");
        view.loadActivityForResult(ContactsUserinfoEditActivity.class, b);
    }

    @Override
    public void finishPage() {
        // 设置中判断自动领取是否为开启状态

        if (!AppSettings.getInstance(context).isAutoReceive() || !AppSettings.getInstance(context).isAutoReceiveJurisdiction())
            return;
        // A server claim happens only with system filter 0.
        if (AppSettings.getInstance(context).getSystemFilter() != 0) {
            return;
        }
        // No claim is made while a call is in progress.
        if (PaymentDialHelper.isCallInProgress(context)) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected(context)) {
            view.showMsg("网络连接异常，号码检测不可用");
            return;
        }
        // A claim is made only when the task has no next entry left to dial.
        if (ContactDbManager.getInstance().getNextDialSpeed(task.getId()) != null)
            return;
        // 开始领取
        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver<List<ClientData>> callback = new BaseObserver<List<ClientData>>() {
            @Override
            public void onHandleError(int status, String message) {
                view.dismiss();
                view.showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientData>> baseEntity) {
                List<UserInfoBean> users = new ArrayList<>();

                // Maps each returned client into a UserInfoBean. A cid that is empty or "0"
                // becomes an empty superior id, and numeric strings are parsed through StringUtil.
                for (ClientData user : baseEntity.getData()) {
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setId(user.getId());
                    userInfoBean.setSupreiorID(
                            StringUtil.isEmpty(user.getCid()) || user.getCid().equals("0") ? "" : user.getCid());
                    userInfoBean.setChatID(user.getUserId());
                    userInfoBean.setSex(user.getSex());
                    VcardBean vCardBean = new VcardBean();
                    vCardBean.setName(user.getName());
                    vCardBean.setCompany(user.getCompany());
                    vCardBean.setDepartment(user.getDepartment());
                    vCardBean.setTitle(user.getJob());
                    vCardBean.setRole(user.getIndustry());
                    vCardBean.setUrl(user.getInternet());
                    vCardBean.setBday(user.getBirthday());
                    vCardBean.setNote(user.getRemark());
                    // Mobile, telephone and fax go into vcard phone slots 2, 3 and 4.
                    vCardBean.addUserPhone(2, user.getMobilePhone());
                    vCardBean.addUserPhone(3, user.getTelephone());
                    vCardBean.addUserPhone(4, user.getFax());
                    vCardBean.addUserEmail(4, user.getEmail());
                    vCardBean.addUserAddress(1, user.getAddress());
                    userInfoBean.setVcard(vCardBean);
                    userInfoBean.setType(1);
                    userInfoBean.setDepartmentID(user.getCshare());
                    userInfoBean.setPostID(user.getPshare());
                    userInfoBean.setLatitude(StringUtil.toDouble(user.getOutlat()));
                    userInfoBean.setLongitude(StringUtil.toDouble(user.getOutlng()));
                    userInfoBean.setOperateID(user.getDeletemark());
                    userInfoBean.setServiceTime(0L);
                    userInfoBean.setFlag(StringUtil.toInt(user.getSign()));
                    userInfoBean.setContactTime(StringUtil.toLong(user.getContact_time()));
                    userInfoBean.setStageId(StringUtil.toInt(user.getStageid()));

                    // The thirty numbered custom fields are stored together as one JSON array of
                    // CustomField.
                    List<CustomField> customFields = new ArrayList<>();
                    customFields.add(new CustomField("field_1", user.getField_1()));
                    customFields.add(new CustomField("field_2", user.getField_2()));
                    customFields.add(new CustomField("field_3", user.getField_3()));
                    customFields.add(new CustomField("field_4", user.getField_4()));
                    customFields.add(new CustomField("field_5", user.getField_5()));
                    customFields.add(new CustomField("field_6", user.getField_6()));
                    customFields.add(new CustomField("field_7", user.getField_7()));
                    customFields.add(new CustomField("field_8", user.getField_8()));
                    customFields.add(new CustomField("field_9", user.getField_9()));
                    customFields.add(new CustomField("field_10", user.getField_10()));
                    customFields.add(new CustomField("field_11", user.getField_11()));
                    customFields.add(new CustomField("field_12", user.getField_12()));
                    customFields.add(new CustomField("field_13", user.getField_13()));
                    customFields.add(new CustomField("field_14", user.getField_14()));
                    customFields.add(new CustomField("field_15", user.getField_15()));
                    customFields.add(new CustomField("field_16", user.getField_16()));
                    customFields.add(new CustomField("field_17", user.getField_17()));
                    customFields.add(new CustomField("field_18", user.getField_18()));
                    customFields.add(new CustomField("field_19", user.getField_19()));
                    customFields.add(new CustomField("field_20", user.getField_20()));
                    customFields.add(new CustomField("field_21", user.getField_21()));
                    customFields.add(new CustomField("field_22", user.getField_22()));
                    customFields.add(new CustomField("field_23", user.getField_23()));
                    customFields.add(new CustomField("field_24", user.getField_24()));
                    customFields.add(new CustomField("field_25", user.getField_25()));
                    customFields.add(new CustomField("field_26", user.getField_26()));
                    customFields.add(new CustomField("field_27", user.getField_27()));
                    customFields.add(new CustomField("field_28", user.getField_28()));
                    customFields.add(new CustomField("field_29", user.getField_29()));
                    customFields.add(new CustomField("field_30", user.getField_30()));
                    Gson gson = new Gson();
                    userInfoBean.setCustom(gson.toJson(customFields));

                    // Clients with a blank id are dropped.
                    if (!StringUtil.isBlank(userInfoBean.getId()))
                        users.add(userInfoBean);
                }
                // Saves the claimed contacts first, then hands them to showUserChooser with
                // fg_scan false. That call inserts their phones, hides the progress bar shown
                // above, reports the count and may start automatic dialing.
                ContactDbManager.getInstance().saveUsersInTx(context, users);

                ((android.app.Activity) view.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUserChooser(context, (ArrayList) users, false);
                    }
                });
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getClientAddressBookReceive(context, callback);
    }

    /**
     * Guard flag for setLoading's check request; it is shared between the caller and the network
     * callbacks.
     */
    private boolean importing = false;

    @Override
    public void showError(String text) {
        if (StringUtil.isEmpty(text))
            return;
        // The extension is the text after the last dot, uppercased. A path with no dot yields the
        // whole text.
        String fileExt = text.substring(text.lastIndexOf(".") + 1).toUpperCase();
        if (fileExt.equals("TXT") || fileExt.equals("LOG")) {
            view.showLoadProgressBar(R.string.please_wait);
            disposables.add(Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> e) throws Exception {
                    // Reads the text file on the io thread. An empty or null read becomes "", so
                    // showToast reports an empty file.
                    String number = FileAccessor.readFileSdcardFile(text);
                    if (StringUtil.isEmpty(number))
                        number = "";
                    e.onNext(number);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String number) {
                            showToast(number);
                        }
                    }));
        } else if (fileExt.equals("XLS") || fileExt.equals("CSV") || fileExt.equals("XLSX")) {
            // Spreadsheet files are handed to DialSpeedExcelActivity by path under the "Path" key;
            // no progress bar is shown for them.
            Bundle bundle = new Bundle();
            bundle.putString("Path", text);
            Context context = this.context;
            context.startActivity(new Intent(context, DialSpeedExcelActivity.class).putExtras(bundle));
        } else {
            view.showMsg("请使用Excel文件或者文本文件导入");
        }
    }

    @Override
    public void reload() {
        // Only clears the cached task; the next subscribe() loads or creates it again.
        this.task = null;
    }

    @Override
    public void onChanged(String uri) {
        // Only the dial-speed table URI triggers a reload; other change notifications are ignored.
        if (uri.equals("content://com.lorveno.project.db/DIALSPEED/")) {
            subscribe();
        }
    }

    @Override
    public void subscribe() {
        // The view is refreshed before the task is resolved, so this happens even when a task is
        // being created.
        view.refresh();
        if (task == null) {
            // Loads the top task for the login id. If there is none, a display-1 default task is
            // created and stored.
            String id = AppSettings.getInstance(context).getLoginId();
            task = ContactDbManager.getInstance().getTopDialTask(id);
            if (task == null) {
                DialSpeedTaskBean bean = new DialSpeedTaskBean();
                bean.setDisPlay(1);
                bean.setName("默认任务");
                long taskId = ContactDbManager.getInstance().insertDialTask(bean);
                bean.setId(taskId);
                task = bean;
                // Existing entries are bound to the new task only when the insert returned a
                // non-zero id.
                if (taskId != 0) {
                    ContactDbManager.getInstance().bindDialSpeedsToTask(taskId);
                }
                CrashTool.saveRecodException("创建默认任务! " + id + "  任务ID：" + task.getId());
            }
        }
        // The filtered-out count picks the page: page = total / 20 and the offset = total % 20.
        // For example, 45 gives page 2 with offset 5.
        int total = ContactDbManager.getInstance().countFilteredOutByTask(task.getId());
        this.pageIndex = total / 20;
        List<DialSpeedBean> list = ContactDbManager.getInstance().listDialSpeedPage(task.getId(), pageIndex, 20);
        // If that page is empty, step back one. For example, total 40 gives page 2; if it is
        // empty, page 1 is shown with offset 0.
        if ((list == null || list.size() == 0) && pageIndex > 0) {
            pageIndex = pageIndex - 1;
            list = ContactDbManager.getInstance().listDialSpeedPage(task.getId(), pageIndex, 20);
        }
        view.showSpeedPage(list, total % 20, pageIndex != 0);
        view.showTask(task);

        // All entries and dialed entries of the task are counted for the view's progress display.
        int countAll = (int) ContactDbManager.getInstance().countDialSpeedByTask(task.getId());
        int countCallbacked = (int) ContactDbManager.getInstance().countDialedByTask(task.getId());
        view.showTimeRange(countAll, countCallbacked);
    }

    @Override
    public void unSubscribe() {
        // clear() disposes pending jobs but leaves the container usable, so later calls can add
        // new jobs.
        disposables.clear();
    }
}
