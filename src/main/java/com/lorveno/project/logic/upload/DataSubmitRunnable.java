/*
 * Uploads pending records to the server from one singleton. upload() checks login and connectivity
 * on an io thread and starts submitPendingRecords, which reads which contact and label tables have
 * pending rows. It dispatches to per-kind insert, update and delete methods, then to calendar
 * deletes, door and operation logs, work-read records and checking missions. Each method queries
 * its pending rows, sends them through HttpRetrofitHelper with a BaseObserver, and on success
 * updates the database from the response. Each contact and label method holds its own flag from
 * before the query until the response, so a repeat call in between returns without sending.
 */
package com.lorveno.project.logic.upload;

import android.content.Context;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.Check;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitDoorOperation;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitOperation;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitWorkRead;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.UtilTool;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Any new exit path added to an upload method must reset that method's flag. A flag left true
 * makes that kind return early on every later pass, for as long as this singleton lives.
 */
public class DataSubmitRunnable {

    /**
     * Application context taken once in the constructor. It is passed to every HTTP call and to
     * the calendar and checking-mission database calls.
     */
    private Context context;
    /**
     * Package-private so that DataSubmitRunnable$19 can set it to false when its request ends, on
     * error as well as on success.
     */
    boolean running;

    /**
     * The only flag declared volatile. insertClientAddressBook2 tests and sets it inside
     * synchronized(this), and its later resets happen outside the lock.
     */
    private volatile boolean clientUserInfoInserting = false;
    /**
     * The remaining flags share one pattern. Each is set true before its pending query and set
     * false when the query is null or empty, when the request errors, or after the success handler
     * has written results back.
     */
    private boolean clientAddressBookUpdating = false;
    private boolean clientAddressBookDeleting = false;

    private boolean personalAddressBookInserting = false;
    private boolean personalAddressBookUpdating = false;
    private boolean personalAddressBookDeleting = false;

    private boolean clientLabelInserting = false;
    private boolean clientLabelUpdating = false;
    private boolean clientLabelDeleting = false;

    private boolean personalLabelInserting = false;
    private boolean personalLabelUpdating = false;
    private boolean personalLabelDeleting = false;

    /**
     * Company address books have only insert and update flags, because submitPendingRecords issues
     * no company address-book deletes.
     */
    private boolean companyAddressBookInserting = false;
    private boolean companyAddressBookUpdating = false;

    private boolean companyLabelInserting = false;
    private boolean companyLabelUpdating = false;
    private boolean companyLabelDeleting = false;


    /**
     * Created eagerly when the class loads, so the constructor reads CIOApplication.getInstance()
     * exactly once, at that moment.
     */
    private static final DataSubmitRunnable sInstance = new DataSubmitRunnable();

    public static DataSubmitRunnable getInstance(){
        return sInstance;
    }

    private DataSubmitRunnable(){
        super();
        context = CIOApplication.getInstance();
    }

    //region 各种上传线程
    /**
     * 手机已有客户资料(新增)
     */
    private void insertClientAddressBook2(){
        // Test and set happen together under the object lock, so two threads entering at once
        // cannot both pass the check and send the same rows twice.
        synchronized (this) {
            if(clientUserInfoInserting) {
                return;
            }
            clientUserInfoInserting = true;
        }
        // The arguments 1,1 are the same pair that is stamped as operate ID and user type onto
        // each returned bean in the success handler below.
        final List<Map<String, String>> userClientInfo = DBContacts.getInstance().queryClientUserInfoSubmit(1,1);
        // An empty or null result is not an error. The flag is dropped so that the next upload
        // pass can query again.
        if(userClientInfo == null || userClientInfo.size() == 0) {
            clientUserInfoInserting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                clientUserInfoInserting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                // The beans come from the server response, not from userClientInfo. Their operate
                // ID and user type are overwritten before UserInfoSubmitReturn writes them to the
                // database.
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(1);
                        code.setUserType(1);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(returnCodes);
                    //如果上传笔数与限制单次请求数一致，则需要再请求一次
                    if(t.getData().size() == 50) {
                        clientUserInfoInserting = false;
                        insertClientAddressBook2();
                        return;
                    }
                }
                // Reached when the reply holds fewer than 50 results or no data at all.
                clientUserInfoInserting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        // The flag stays true past this call until one of the observer's two callbacks clears it.
        httpRequest.getHttpRequestHelper().insertClientAddressBook(context,userClientInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 手机已有客户资料(更新)
     */
    private void updateClientAddressBook2(){
        // This guard stops a second client update request while one is outstanding. It is reset on
        // an empty query, on error or on completion.
        if(clientAddressBookUpdating) {
            return;
        }
        clientAddressBookUpdating = true;
        // Pending client rows for operation 2 and user type 1, read as maps of string fields, the
        // same shape the insert path uses.
        final List<Map<String, String>> userClientInfo = DBContacts.getInstance().queryClientUserInfoSubmit(2, 1);
        if(userClientInfo == null || userClientInfo.size() == 0) {
            clientAddressBookUpdating = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                clientAddressBookUpdating = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(2);
                        code.setUserType(1);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(returnCodes);
                    //如果上传笔数与限制单次请求数一致，则需要再请求一次
                    if(50 == t.getData().size()) {
                        clientAddressBookUpdating = false;
                        updateClientAddressBook2();
                        return;
                    }
                }
                clientAddressBookUpdating = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().updateClientAddressBookNew(context, userClientInfo, false, requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 公司已有客户资料(新增)
     */
    private void insertCompanyAddressBook2(){
        if(companyAddressBookInserting) {
            return;
        }
        companyAddressBookInserting = true;
        // Only reached for company admins, as gated in submitPendingRecords. The argument 1
        // matches the operate ID stamped on each result below.
        final List<SubmitCompanyInfoBean> userCompanyInfo = DBContacts.getInstance().queryCompanyUserInfoSubmit(1);
        if(userCompanyInfo == null || userCompanyInfo.size() == 0) {
            companyAddressBookInserting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                companyAddressBookInserting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                // Company inserts have no 50-result repeat. Any rows still pending go out on the
                // next upload pass.
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(1);
                        code.setUserType(2);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(returnCodes);
                }
                companyAddressBookInserting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().insertCompanyAddressBook(context,userCompanyInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 公司已有客户资料(更新)
     */
    private void updateCompanyAddressBook2(){
        if(companyAddressBookUpdating) {
            return;
        }
        companyAddressBookUpdating = true;
        // Operation 2 rows for company records. Results are stamped with operate ID 2 and user
        // type 2 before the write-back.
        final List<SubmitCompanyInfoBean> userCompanyInfo = DBContacts.getInstance().queryCompanyUserInfoSubmit(2);
        if(userCompanyInfo == null || userCompanyInfo.size() == 0) {
            companyAddressBookUpdating = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                companyAddressBookUpdating = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(2);
                        code.setUserType(2);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(returnCodes);
                }
                companyAddressBookUpdating = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().updateCompanyAddressBook(context, userCompanyInfo, requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 个人新增资料
     */
    private void insertPersonalAddressBook2(){
        if(personalAddressBookInserting) {
            return;
        }
        personalAddressBookInserting = true;
        // The arguments 1,3 mirror the operate ID and user type stamped on each returned bean
        // below.
        final List<SubmitUserInfoBean> userPersonalInfo = DBContacts.getInstance().queryUserInfoSubmit(1,3);
        if(userPersonalInfo == null || userPersonalInfo.size() == 0) {
            personalAddressBookInserting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                personalAddressBookInserting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(1);
                        code.setUserType(3);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(returnCodes);
                    //如果上传笔数与限制单次请求数一致，则需要再请求一次
                    if(t.getData().size() == 50) {
                        personalAddressBookInserting = false;
                        insertPersonalAddressBook2();
                        return;
                    }
                }
                personalAddressBookInserting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().insertPersonalAddressBook(context,userPersonalInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 个人更新资料
     */
    private void updatePersonalAddressBook2(){
        if(personalAddressBookUpdating) {
            return;
        }
        personalAddressBookUpdating = true;
        // The arguments 2,3 match the stamp below. No 50-result repeat here, so remaining rows
        // wait for a later upload().
        final List<SubmitUserInfoBean> userPersonalInfo = DBContacts.getInstance().queryUserInfoSubmit(2,3);
        if(userPersonalInfo == null || userPersonalInfo.size() == 0) {
            personalAddressBookUpdating = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                personalAddressBookUpdating = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(2);
                        code.setUserType(3);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(returnCodes);
                }
                personalAddressBookUpdating = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().updatePersonalAddressBook(context,userPersonalInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 删除等待上传的日程项
     */
    private void deleteCalendar2(){
        // No in-flight flag, so each call sends whatever querySubmitCalendarDelete returns at that
        // moment.
        List<SubmitReturnBean> operations = DBCalendar.getInstance().querySubmitCalendarDelete();

        if(operations == null || operations.size() == 0) {
            return;
        }

        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        // Only the operate ID is stamped here, not a user type. The results then
                        // go to DBCalendar together with the context rather than to DBContacts.
                        code.setOperateID(3);
                    }
                    DBCalendar.getInstance().updateCalendarForSubmit(context, t.getData());
                }
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().deleteCalendar(context,operations,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 删除等待上传的数据
     */
    private void deleteClientAddressBook2(){
        if(clientAddressBookDeleting) {
            return;
        }
        clientAddressBookDeleting = true;

        // Deletes are read as SubmitReturnBean lists rather than full records. The arguments 3,1
        // match the operate ID and user type stamped on each result.
        List<SubmitReturnBean> operations = DBContacts.getInstance().queryUserInfoSubmitForDelete(3,1);

        if(operations == null || operations.size() == 0) {
            clientAddressBookDeleting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                clientAddressBookDeleting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(3);
                        code.setUserType(1);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(returnCodes);
                }
                clientAddressBookDeleting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().deleteClientAddressBook(context,operations,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 删除等待上传的个人数据
     */
    private void deletePersonalAddressBook2(){
        if(personalAddressBookDeleting) {
            return;
        }
        personalAddressBookDeleting = true;

        // Same flow as client deletes but with user type 3. Results go to UserInfoSubmitReturn,
        // the same writer the insert and update paths use.
        List<SubmitReturnBean> operations = DBContacts.getInstance().queryUserInfoSubmitForDelete(3,3);

        if(operations == null || operations.size() == 0) {
            personalAddressBookDeleting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                personalAddressBookDeleting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(3);
                        code.setUserType(3);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(returnCodes);
                }
                personalAddressBookDeleting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().deletePersonalAddressBook(context,operations,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 手机已有客户标签(新增)
     */
    private void insertClientLabel2(){
        if(clientLabelInserting) {
            return;
        }
        clientLabelInserting = true;
        // Label uploads read from queryLabelSubmit with the pair that is stamped on each result,
        // here 1,1. Results go to LabelSubmitReturn instead of UserInfoSubmitReturn, and no label
        // method repeats on a batch of 50.
        final List<SubmitLabelBean> clientInfo = DBContacts.getInstance().queryLabelSubmit(1,1);
        if(clientInfo == null || clientInfo.size() == 0) {
            clientLabelInserting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                clientLabelInserting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(1);
                        code.setUserType(1);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                clientLabelInserting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().insertClientLabel(context,clientInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 手机已有客户标签(更新)
     */
    private void updateClientLabel2(){
        if(clientLabelUpdating) {
            return;
        }
        // Client label methods are dispatched only when getIsClientAdmin() is true. The same gate
        // covers insert, update and delete.
        clientLabelUpdating = true;
        final List<SubmitLabelBean> clientInfo = DBContacts.getInstance().queryLabelSubmit(2,1);
        if(clientInfo == null || clientInfo.size() == 0) {
            clientLabelUpdating = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                clientLabelUpdating = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(2);
                        code.setUserType(1);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                clientLabelUpdating = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().updateClientLabel(context,clientInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 手机已有客户标签(删除)
     */
    private void deleteClientLabel2(){
        if(clientLabelDeleting) {
            return;
        }
        clientLabelDeleting = true;
        // The pair is 3,1. Label deletes send the pending SubmitLabelBean list itself, unlike
        // contact deletes, which send SubmitReturnBean lists.
        final List<SubmitLabelBean> clientInfo = DBContacts.getInstance().queryLabelSubmit(3,1);
        if(clientInfo == null || clientInfo.size() == 0) {
            clientLabelDeleting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                clientLabelDeleting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(3);
                        code.setUserType(1);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                clientLabelDeleting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().deleteClientLabel(context,clientInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 公司客户标签(新增)
     */
    private void insertCompanyLabel2(){
        if(companyLabelInserting) {
            return;
        }
        companyLabelInserting = true;
        // Company labels need getIsCompanyAdmin() in the dispatcher. The pair 1,2 is stamped on
        // each result.
        final List<SubmitLabelBean> companyInfo = DBContacts.getInstance().queryLabelSubmit(1,2);
        if(companyInfo == null || companyInfo.size() == 0) {
            companyLabelInserting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                companyLabelInserting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(1);
                        code.setUserType(2);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                companyLabelInserting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().insertCompanyLabel(context,companyInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 公司客户标签(更新)
     */
    private void updateCompanyLabel2(){
        if(companyLabelUpdating) {
            return;
        }
        companyLabelUpdating = true;
        // The pair 2,2 selects pending company label updates and is stamped back onto each result.
        final List<SubmitLabelBean> companyInfo = DBContacts.getInstance().queryLabelSubmit(2,2);
        if(companyInfo == null || companyInfo.size() == 0) {
            companyLabelUpdating = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                companyLabelUpdating = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(2);
                        code.setUserType(2);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                companyLabelUpdating = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().updateCompanyLabel(context,companyInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 公司客户标签(删除)
     */
    private void deleteCompanyLabel2(){
        if(companyLabelDeleting) {
            return;
        }
        companyLabelDeleting = true;
        // The pair 3,2 selects pending company label deletes. Results are stamped 3 and 2 before
        // LabelSubmitReturn.
        final List<SubmitLabelBean> companyInfo = DBContacts.getInstance().queryLabelSubmit(3,2);
        if(companyInfo == null || companyInfo.size() == 0) {
            companyLabelDeleting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                companyLabelDeleting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(3);
                        code.setUserType(2);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                companyLabelDeleting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().deleteCompanyLabel(context,companyInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 个人标签(新增)
     */
    private void insertPersonalLabel2(){
        if(personalLabelInserting) {
            return;
        }
        personalLabelInserting = true;
        // Personal labels have no admin gate in the dispatcher. The pair 1,3 selects pending
        // inserts.
        final List<SubmitLabelBean> personalInfo = DBContacts.getInstance().queryLabelSubmit(1,3);
        if(personalInfo == null || personalInfo.size() == 0) {
            personalLabelInserting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                personalLabelInserting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(1);
                        code.setUserType(3);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                personalLabelInserting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().insertPersonalLabel(context,personalInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 个人客户标签(更新)
     */
    private void updatePersonalLabel2(){
        if(personalLabelUpdating) {
            return;
        }
        personalLabelUpdating = true;
        // The pair 2,3 selects pending personal label updates.
        final List<SubmitLabelBean> personalInfo = DBContacts.getInstance().queryLabelSubmit(2,3);
        if(personalInfo == null || personalInfo.size() == 0) {
            personalLabelUpdating = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                personalLabelUpdating = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(2);
                        code.setUserType(3);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                personalLabelUpdating = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().updatePersonalLabel(context,personalInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 个人标签(删除)
     */
    private void deletePersonalLabel2(){
        if(personalLabelDeleting) {
            return;
        }
        personalLabelDeleting = true;
        // The pair 3,3 selects pending personal label deletes.
        final List<SubmitLabelBean> personalInfo = DBContacts.getInstance().queryLabelSubmit(3,3);
        if(personalInfo == null || personalInfo.size() == 0) {
            personalLabelDeleting = false;
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                personalLabelDeleting = false;
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                if(t.getData() != null && t.getData().size() > 0) {
                    List<SubmitReturnBean> returnCodes = t.getData();
                    for(SubmitReturnBean code : returnCodes) {
                        code.setOperateID(3);
                        code.setUserType(3);
                    }
                    DBContacts.getInstance().LabelSubmitReturn(returnCodes);
                }
                personalLabelDeleting = false;
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().deletePersonalLabel(context,personalInfo,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 上传开门记录
     */
    private void insertDoorOperation2(){

        // No in-flight flag. The list is declared final so the success handler can hand the same
        // list it sent to deleteDoorOperation.
        final List<SubmitDoorOperation> operations = DBOther.getInstance().getDoorOperation();
        if(operations == null || operations.size() == 0) {
            return;
        }

        BaseObserver requestObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity t) {
                // Success removes the door records that were sent without inspecting the response
                // body. On error they stay and go out with the next pass.
                DBOther.getInstance().deleteDoorOperation(operations);
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().insertDoorOperation(context,operations,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 上传操作记录
     */
    private void insertOperationInfo2(){

        // The captured list is the one later passed to deleteOperationInfo. No flag guards against
        // a second call sending it again while the first is outstanding.
        final List<SubmitOperation> operations = DBOther.getInstance().getOperationInfo();

        if(operations == null || operations.size() == 0) {
            return;
        }
        BaseObserver requestObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity t) {
                // As with door records, the records that were sent are cleared only on success and
                // kept for a retry on error.
                DBOther.getInstance().deleteOperationInfo(operations);
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().insertOperationInfo(context,operations,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 上传任务看过记录
     */
    private void workHaveRead(){

        List<SubmitWorkRead> operations = DBOther.getInstance().getWorkRead();

        if(operations == null || operations.size() == 0) {
            return;
        }
        BaseObserver requestObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity t) {
                // Unlike door and operation records, the sent list is not passed back.
                // setSubmitWorkRead is called with no arguments.
                DBOther.getInstance().setSubmitWorkRead();
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().WorkHaveRead(context, operations, requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    /**
     * 上传盘点数据
     */
    private void updateCheck2(){

        // Missions are read with the context. No flag guards repeat calls.
        List<SubmitCheckingMissionsBean> missions = DBOther.getInstance().queryCheckingMission(context);

        if(missions == null || missions.size() == 0) {
            return;
        }
        BaseObserver requestObserver = new BaseObserver<List<Check>>() {
            @Override
            public void onHandleError(int code, String msg) {
                RLog.w(code + " " + msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<Check>> t) {
                // Only the Check items returned in the response are passed to delCheckingMission,
                // so a null or empty data list deletes nothing.
                if(t.getData() != null && t.getData().size() > 0) {
                    DBOther.getInstance().delCheckingMission(t.getData());
                }
            }
        };
        HttpRetrofitHelper httpRequest = HttpRetrofitHelper.getInstance(context);
        httpRequest.getHttpRequestHelper().updateCheck(context,missions,requestObserver);
        DisposableUtil.getInstance().add(requestObserver);
    }

    //endregion
    /**
     * 上传未完成的信息
     */
    private void submitPendingRecords() {
        Flowable.create(new FlowableOnSubscribe<List<UpLoadType>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UpLoadType>> e) throws Exception {
                // Both queries run on an io thread. Their results are merged into one list so that
                // a single consumer call dispatches contacts and labels together.
                List<UpLoadType> temp = new ArrayList<>();
                temp.addAll(DBOther.getInstance().queryContastsUp());
                temp.addAll(DBOther.getInstance().queryLabelUp());
                e.onNext(temp);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())//响应式事件的消费者在io线程
                .subscribe(new Consumer<List<UpLoadType>>() {
                    @Override
                    public void accept(List<UpLoadType> upLoadTypes) throws Exception {
                        if (upLoadTypes != null && upLoadTypes.size() > 0) {
                            // If the merged list repeats a table and type pair, the second
                            // dispatch finds the flags still set by the first. While those
                            // requests are outstanding it returns at once.
                            for (UpLoadType type : upLoadTypes) {
                                // Table 1 routes to address-book uploads and table 2 to label
                                // uploads. Within each, types 1, 2 and 3 pick the client, company
                                // and personal methods, matching the user type stamped on results.
                                // Other table or type values are skipped.
                                switch (type.getTable()) {
                                    case 1:
                                        // Client address books go out without an admin check,
                                        // unlike client labels below.
                                        if (type.getType() == 1) {
                                            // The three calls run back to back. Each has its own
                                            // flag, so an insert still in flight does not stop the
                                            // update or delete of the same kind from being sent.
                                            insertClientAddressBook2();
                                            updateClientAddressBook2();
                                            deleteClientAddressBook2();
                                        } else if (type.getType() == 2
                                                && GlobalPreference.getInstance(context).getIsCompanyAdmin()) {
                                            // Reached only for company admins. A non-admin's
                                            // type-2 entry matches no branch and is ignored.
                                            insertCompanyAddressBook2();
                                            updateCompanyAddressBook2();
                                        } else if (type.getType() == 3) {
                                            insertPersonalAddressBook2();
                                            updatePersonalAddressBook2();
                                            deletePersonalAddressBook2();
                                        }
                                        break;
                                    case 2:
                                        if (type.getType() == 1
                                                && GlobalPreference.getInstance(context).getIsClientAdmin()) {
                                            // Client labels need the client-admin flag. A
                                            // non-admin's type-1 label entry matches no branch and
                                            // is skipped.
                                            insertClientLabel2();
                                            updateClientLabel2();
                                            deleteClientLabel2();
                                        } else if (type.getType() == 2
                                                && GlobalPreference.getInstance(context).getIsCompanyAdmin()) {
                                            insertCompanyLabel2();
                                            updateCompanyLabel2();
                                            deleteCompanyLabel2();
                                        } else if (type.getType() == 3) {
                                            // Personal labels go out for every user, with insert,
                                            // update and delete dispatched in that order.
                                            insertPersonalLabel2();
                                            updatePersonalLabel2();
                                            deletePersonalLabel2();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // These calls run on every pass whatever the table list held, including
                        // when it is empty or null. Each upload method returns on its own when
                        // nothing is pending.
                        NetworkUtil.UploadRecord(context);
                        deleteCalendar2();
                        insertDoorOperation2();
                        insertOperationInfo2();
                        workHaveRead();
                        updateCheck2();
                    }
                });
    }

    /**
     * Public entry point. Nothing is queried or sent unless the stored login flag is set and a
     * network connection is present.
     */
    public void upload() {
        // The emitter never emits and only completes, so the main-thread Consumer below is never
        // invoked. This chain only moves the login and network check off the caller's thread.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                //判定是否有网络以及判定是否登录成功
                if (GlobalPreference.getInstance(context).isLoginSuccess() && UtilTool.isConnectInternet(CIOApplication.getInstance())){
                    // submitPendingRecords subscribes its own chain on an io scheduler, so this
                    // call does not wait for the uploads before completing.
                    submitPendingRecords();
                }
                // Completion is signalled whether or not the upload was started, which ends this
                // chain in both cases.
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//响应式事件的消费者在UI线程
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                    }
                });
    }

}
