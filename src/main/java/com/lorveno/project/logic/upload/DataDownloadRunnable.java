/*
 * Downloads contacts, label groups, calendar entries, user details and shared contacts from the
 * server into local databases, and keeps a version stamp for each data set so later runs ask only
 * from that stamp onward. run() picks the requests: a first download chosen by login type, a set
 * of operation codes, or a comparison with the server's version list. All requests share one
 * callback, which hands parsing and database inserts to a thread pool, and paged sets ask for
 * their next page through mHandler. dbVersionInfo and three running page stamps are shared by the
 * run thread, the pool tasks and the handler thread.
 */
package com.lorveno.project.logic.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.DBVersionInfo;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.logic.db.DBManager_Label;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.logic.db.DBManager_Version;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.utils.DataFormatUtils;
import com.lorveno.project.utils.RefreshNotifyFragmentHelp;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.ThreadPool;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 数据下载Runnable
 */
public class DataDownloadRunnable extends Thread {
    /**
     * Holds the state for one sync run. dbVersionInfo keeps a stamp for each data set, and an
     * empty or "0" stamp means that set was never downloaded. Each response handler keeps its
     * advanced stamp apart and puts it into dbVersionInfo, which every handler saves whole, only
     * after a successful insert. The class extends Thread, so
     * start() runs this sync on its own thread.
     */
    private DBVersionInfo dbVersionInfo;
    /**
     * Used only by run() for the connectivity check, and set only by the two constructors that
     * take a context.
     */
    private Context mContext;
    /**
     * loginID, verify and serverTime are read from preferences in initDate() and sent with every
     * request. type is the stored login type, which getServerData() parses to choose which sets to
     * fetch.
     */
    private String loginID, verify, type, serverTime;
    /**
     * When non-null, run() sends only the requests these operation codes map to in getCodes(),
     * whether or not a first download has been done.
     */
    private Set<Integer> codes;
    /**
     * These hold the running maximum ctime for the three paged sets during one paging sequence.
     * Page 1 resets each one to the stored stamp, later pages keep raising it, and the final page
     * copies it into dbVersionInfo. They are volatile because request methods and pool tasks on
     * different threads read and write them.
     */
    private volatile String clientAddressBookStamp, personalAddressBookStamp, calendarStamp;

    /**
     * Sets no context, credentials or codes, and initDate() is not called here.
     */
    public DataDownloadRunnable() {

    }

    /**
     * Credentials and login type are read at construction, so a change made in preferences after
     * this point is not seen by run().
     */
    public DataDownloadRunnable(Context mContext) {
        this.mContext = mContext;
        initDate();
    }

    /**
     * codes is stored after initDate(). A null set behaves like the one-argument constructor,
     * because run() then takes the non-code paths.
     */
    public DataDownloadRunnable(Context mContext, Set<Integer> codes) {
        this.mContext = mContext;
        initDate();
        this.codes = codes;
    }

    @Override
    public void run() {
        // With no connection, nothing is requested or scheduled and the thread ends.
        if (UtilTool.isConnectInternet(mContext)) {
            // Loads the stored stamps. A missing row is replaced by a fresh DBVersionInfo, which
            // is not saved here; only the response handlers save it.
            dbVersionInfo = DBManager_Version.getInstance().query_VersionInfo();
            if (dbVersionInfo == null) {
                dbVersionInfo = new DBVersionInfo();
            }
            // Only the personal address book stamp decides whether this counts as a first
            // download. equals("0") is exact, so any other value, including an empty string, takes
            // the else branch, which sends codes or a version check.
            if (dbVersionInfo.getPersonalAddressBook().equals("0")) {// 未进行数据下载
                if (codes == null) {
                    // Full first download: getServerData() skips every set whose stamp is already
                    // set, and user info is then fetched with no stamp.
                    getServerData();
                    getUserInfo();
                } else {
                    getCodes(codes);
                }
            } else {
                if (codes != null) {
                    getCodes(codes);
                } else {
                    // The VERSION_UPDATE handler compares the returned versions with the stored
                    // stamps and requests only the sets that differ.
                    getVersion();
                    // Shared contacts have no stamp of their own, so they are requested again,
                    // page 0, on every run that takes this branch.
                    getShareClientAddressBook(0);
                }
            }
        }
    }

    /**
     * 请求服务器数据（按登录类型）
     */
    private void getServerData() {
        // type must parse as an integer. Integer.valueOf throws NumberFormatException on null or
        // non-numeric text, and that exception propagates out of run(). Values other than 1, 2 and
        // 3 request nothing.
        switch (Integer.valueOf(type)) {
            // Types 1 and 2 have no break, so they fall into case 3. They fetch client labels,
            // client and company sets and shared contacts, and then the personal sets as well.
            // Type 3 fetches only the personal label, the personal address book and the calendar.
            case 1:
            case 2:
                // Each set is fetched only when its stamp is empty or "0", so sets already stamped
                // by an earlier run are not downloaded again.
                if (TextUtils.isEmpty(dbVersionInfo.getClientLabel()) || dbVersionInfo.getClientLabel().equals("0")) {
                    getClientLabel();
                }
                if (TextUtils.isEmpty(dbVersionInfo.getClientAddressBook()) || dbVersionInfo.getClientAddressBook().equals("0")) {
                    getClientAddressBooks(1);
                }
                if (TextUtils.isEmpty(dbVersionInfo.getCompanyLabel()) || dbVersionInfo.getCompanyLabel().equals("0")) {
                    getCompanyLabel();
                }
                if (TextUtils.isEmpty(dbVersionInfo.getCompanyAddressBook()) || dbVersionInfo.getCompanyAddressBook().equals("0")) {
                    getCompanyAddressBook();
                }
                // Requested without any stamp check, because this request always sends "0" as its
                // version.
                getShareClientAddressBook(0);
            case 3:
                if (TextUtils.isEmpty(dbVersionInfo.getPersonalLabel()) || dbVersionInfo.getPersonalLabel().equals("0")) {
                    getPersonalLabel();
                }
                if (TextUtils.isEmpty(dbVersionInfo.getPersonalAddressBook()) || dbVersionInfo.getPersonalAddressBook().equals("0")) {
                    // Page 1 starts a new paging sequence. The handler then walks the remaining
                    // pages through mHandler.
                    getPersonalAddressBook(1);
                }
                if (TextUtils.isEmpty(dbVersionInfo.getCalendar()) || dbVersionInfo.getCalendar().equals("0")) {
                    getCalendarLabel(1);
                }
                break;
        }
    }

    /**
     * 根据操作码请求对应数据
     */
    private void getCodes(Set<Integer> codes) {
        // Codes are handled in the set's iteration order. Each code sends its request no matter
        // what its set's stamp is, and codes not listed are ignored. Several codes that map to the
        // same request each send it again: a set of {3002, 3003} calls getCalendarLabel(1) twice.
        for (Integer code : codes) {
            switch (code) {
                case 3001:
                    getUserInfo();
                    break;
                case 3002:
                case 3003:
                case 3004:
                case 3005:
                    // Codes 3002 to 3005 all map to the calendar download, starting at page 1.
                    getCalendarLabel(1);
                    break;
                case 3008:
                    getPersonalAddressBook(1);
                    break;
                case 3009:
                    getPersonalLabel();
                    break;
                case 3010:
                    getClientAddressBooks(1);
                    break;
                case 3011:
                    getClientLabel();
                    break;
                case 3012:
                    getShareClientAddressBook(0);
                    break;
                case 3013:
                    getCompanyLabel();
                    break;
                case 3014:
                    getCompanyAddressBook();
                    break;
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // User info carries no stamp. The GETUSERINFO case stores the returned position and avatar
        // in preferences.
        HttpRequestHelper.getDatas(
                GlobalMessageType.NetWorkDownload.GETUSERINFO,
                HttpRequestParamHelper.getUserInfo(
                        loginID, verify, serverTime), requestCallBack);
    }

    /**
     * 获取公司分组信息
     */
    private void getCompanyLabel() {
        // Sends the stored company label stamp. The response handler raises a copy of it to the
        // largest ctime returned and saves it after a successful insert.
        HttpRequestHelper.getDatas(
                GlobalMessageType.NetWorkDownload.COMPANY_LABEL,
                HttpRequestParamHelper.getCompenyStructure(
                        loginID, verify, dbVersionInfo.getCompanyLabel(), serverTime), requestCallBack);
    }

    /**
     * 获取公司通讯录
     */
    private void getCompanyAddressBook() {
        // The company address book is requested as a single response with no page argument and no
        // paging record.
        HttpRequestHelper
                .getDatas(
                        GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK,
                        HttpRequestParamHelper.getCompanyNumber(
                                loginID, verify, dbVersionInfo.getCompanyAddressBook(), serverTime), requestCallBack);
    }

    /**
     * 获取客户的分组信息
     */
    private void getClientLabel() {
        // Sends the stored client label stamp. As with the other label sets, the whole set comes
        // back in one response.
        HttpRequestHelper
                .getDatas(GlobalMessageType.NetWorkDownload.CLIENT_LABEL,
                        HttpRequestParamHelper.getClientRelation(
                                loginID, verify, dbVersionInfo.getClientLabel(), serverTime), requestCallBack);
    }

    /**
     * 获取客户通讯录
     *
     * @param page
     */
    private void getClientAddressBooks(int page) {
        // Page 1 restarts the running stamp from the stored value. Later pages, which arrive
        // through mHandler with a page above 1, keep the value that earlier pages raised.
        if (page == 1) {
            clientAddressBookStamp = dbVersionInfo.getClientAddressBook();
        }
        // The response's paging record decides whether the handler posts page + 1 back to
        // mHandler, which calls this method again.
        HttpRequestHelper.getDatas(
                GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK, HttpRequestParamHelper
                        .getClientAddressBook(
                                loginID, verify, dbVersionInfo.getClientAddressBook(), serverTime, page), requestCallBack);
    }

    /**
     * 获取个人的分组信息
     */
    private void getPersonalLabel() {
        HttpRequestHelper.getDatas(
                GlobalMessageType.NetWorkDownload.PERSONAL_LABEL,
                HttpRequestParamHelper.getPersonalRelation(
                        loginID, verify, dbVersionInfo.getPersonalLabel(), serverTime), requestCallBack);
    }

    /**
     * 获取个人通讯录
     *
     * @param page
     */
    private void getPersonalAddressBook(int page) {
        // The reset happens only at page 1, so the maximum ctime builds up across all pages of one
        // sequence and is saved once, on the final page.
        if (page == 1) {
            personalAddressBookStamp = dbVersionInfo.getPersonalAddressBook();
        }
        // The page goes to the request unchanged. For example, a handler reply of nowpage 2 with
        // totalpage 4 brings this method back with page 3.
        HttpRequestHelper.getDatas(
                GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK,
                HttpRequestParamHelper.getPersonalAddressBook(
                        loginID, verify, dbVersionInfo.getPersonalAddressBook(), serverTime, page), requestCallBack);
    }

    /**
     * 获取日程信息
     */
    private void getCalendarLabel(int page) {
        // Same running-stamp rule as the address books: page 1 restarts calendarStamp from the
        // stored calendar stamp.
        if (page == 1) {
            calendarStamp = dbVersionInfo.getCalendar();
        }
        // Calendar pages are requested one after another. Each next page is asked for only after
        // the previous page's insert succeeds.
        HttpRequestHelper.getDatas(
                GlobalMessageType.NetWorkDownload.CALENDAR,
                HttpRequestParamHelper.getCalendarLabel(
                        loginID, verify, dbVersionInfo.getCalendar(), serverTime, page), requestCallBack);
    }

    /**
     * 获取共享给我的数据
     *
     * @param page
     */
    private void getShareClientAddressBook(int page) {
        // Always sends "0" as the version, so the whole shared set is asked for each time. Every
        // caller in this class passes page 0, and the handler reads no paging record and requests
        // no further page.
        HttpRequestHelper.getDatas(
                GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOKFORSHARE, HttpRequestParamHelper
                        .shareToMe(loginID, verify,
                                "0", serverTime, page), requestCallBack);
    }

    /**
     * 获取服务器更新版本
     */
    private void getVersion() {
        // The reply lists a version for each model name, and the VERSION_UPDATE case turns every
        // mismatch into a download request.
        HttpRequestHelper.getDatas(GlobalMessageType.NetWorkDownload.VERSION_UPDATE,
                HttpRequestParamHelper.getVersion(
                        loginID, verify, serverTime), requestCallBack);
    }

    /**
     * 服务返回回调
     */
    RequestCallBack<ResultItem> requestCallBack = new RequestCallBack<ResultItem>() {

        // Dispatches on response.getWhat(), the message type the request was sent with. Address
        // book, label, shared and calendar results are parsed and inserted in a ThreadPool task.
        // User info, company info and version results are handled directly on the thread that
        // calls this callback.
        @Override
        public void onScuess(final RequestResopnse<ResultItem> response) {
            // Only responses that pass the code check are processed. onError and onComplete are
            // empty, so a failed request is neither retried nor recorded, and its stored stamp
            // stays as it was.
            if (response.getResults().getBooleanValue("code", "0")) {
                Runnable runnable = null;
                switch (response.getWhat()) {
                    case GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK:// 客户通讯录
                        runnable = new Runnable() {

                            @Override
                            public void run() {
                                // A null data list ends the task with no insert, no saved stamp
                                // and no next page.
                                List<ResultItem> lists = response
                                        .getResults().getItems("data");
                                List<UserInfoBean> users = new ArrayList<UserInfoBean>();
                                // Both stay 0 when no paging record is found, and the check below
                                // treats 0 == 0 as the last page.
                                int nowpage = 0, totalpage = 0;
                                if (lists != null) {
                                    for (ResultItem resultItem : lists) {
                                        // The data list mixes contact items with a paging record.
                                        // When getBooleanValue("totalpage", 0) is false, that item
                                        // is read as the paging record: its nowpage and totalpage
                                        // are kept and the loop stops, so no item after it is
                                        // read.
                                        if (!resultItem
                                                .getBooleanValue("totalpage", 0)) {
                                            nowpage = resultItem
                                                    .getIntValue("nowpage");
                                            totalpage = resultItem
                                                    .getIntValue("totalpage");
                                            break;
                                        }
                                        // Keeps the largest ctime seen as the version stamp. For
                                        // example, a stored "100" with items at 120 and 90 becomes
                                        // "120". The change is kept apart until the last page, so
                                        // later page requests still send the stored stamp; it is
                                        // persisted only through update_VersionInfo.
                                        if (resultItem.getLong("ctime") > DataFormatUtils
                                                .getLong(clientAddressBookStamp)) {
                                            clientAddressBookStamp = resultItem
                                                    .getString("ctime");
                                        }
                                        UserInfoBean bean = new UserInfoBean();
                                        bean.setId(resultItem.getString("id"));
                                        // A cid matching "" or "0" is stored as an empty superior
                                        // ID. Any other cid is kept as the superior ID.
                                        if (resultItem.getBooleanValue("cid", "") || resultItem.getBooleanValue("cid", "0")) {
                                            bean.setSupreiorID("");
                                        } else {
                                            bean.setSupreiorID(resultItem.getString("cid"));
                                        }
                                        bean.setChatID(resultItem.getString("userId"));
                                        // When the vcard check against "" holds, the card is built
                                        // from the flat fields. Otherwise the vcard text is parsed
                                        // by VcardAnalysisUtils and the flat fields are not read.
                                        if (resultItem.getBooleanValue("vcard", "")) {
                                            VcardBean vcard = new VcardBean();
                                            vcard.setName(resultItem.getString("name"));
                                            vcard.setCompany(resultItem.getString("company"));
                                            vcard.setDepartment(resultItem.getString("department"));
                                            // In the client and shared sets, job fills the title.
                                            // The personal set uses position instead.
                                            vcard.setTitle(resultItem.getString("job"));
                                            vcard.setRole(resultItem.getString("industry"));
                                            vcard.setUrl(resultItem.getString("internet"));
                                            vcard.setBday(resultItem.getString("birthday"));
                                            vcard.setNote(resultItem.getString("remark"));
                                            // The numbers passed with the phones, email and
                                            // address are VcardBean type codes. The same codes
                                            // appear in every contact handler here, so changing
                                            // one mapping means changing all of them.
                                            vcard.addUserPhone(2, resultItem.getString("mobilePhone"));
                                            vcard.addUserPhone(3, resultItem.getString("telephone"));
                                            vcard.addUserPhone(4, resultItem.getString("fax"));
                                            vcard.addUserEmail(4, resultItem.getString("email"));
                                            vcard.addUserAddress(1, resultItem.getString("address"));
                                            bean.setVcard(vcard);
                                        } else {
                                            bean.setVcard(VcardAnalysisUtils.getVcardBean(resultItem.getString("vcard")));
                                        }
                                        // Type 1 marks client contacts. Shared-to-me contacts are
                                        // stored with the same type, company contacts with 2 and
                                        // personal contacts with 3.
                                        bean.setType(1);
                                        // cshare is stored as the department ID and pshare as the
                                        // post ID.
                                        bean.setDepartmentID(resultItem.getString("cshare"));
                                        bean.setPostID(resultItem.getString("pshare"));
                                        // deletemark goes into the operate ID, and marked rows are
                                        // passed to insertUserInfo along with the rest.
                                        bean.setOperateID(resultItem.getIntValue("deletemark"));
                                        users.add(bean);
                                    }
                                    // An empty page saves the running stamp and stops, with no
                                    // insert and no further page, even if the paging record said
                                    // more pages remain. This includes a response whose first item
                                    // is the paging record.
                                    if (users.size() == 0) {
                                        dbVersionInfo.setClientAddressBook(clientAddressBookStamp);
                                        // 更新版本号
                                        DBManager_Version.getInstance().update_VersionInfo(dbVersionInfo);
                                        return;
                                    }
                                    // If the insert fails, neither the stamp nor a next page
                                    // follows. The raised running stamp is dropped when the next
                                    // sequence resets it at page 1.
                                    if (DBManager_UserInfo.getInstance()
                                            .insertUserInfo(users)) {
                                        // Example: nowpage 3 with totalpage 3 saves the stamp, and
                                        // nowpage 1 with totalpage 3 posts page 2. A nowpage above
                                        // totalpage does neither.
                                        if (totalpage == nowpage) {
                                            dbVersionInfo.setClientAddressBook(clientAddressBookStamp);
                                            // 更新版本号
                                            DBManager_Version
                                                    .getInstance()
                                                    .update_VersionInfo(dbVersionInfo);
                                        } else if (totalpage > nowpage) {
                                            // 再次请求接口
                                            Message msg = new Message();
                                            // The next request is sent by mHandler rather than
                                            // called here, so it starts on mHandler's thread and
                                            // not on the pool thread.
                                            msg.what = GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK;
                                            msg.arg1 = ++nowpage;
                                            mHandler.sendMessage(msg);
                                        }
                                    }
                                }
                            }
                        };
                        // The task runs on the shared pool, and this callback returns without
                        // waiting for the parse or insert.
                        ThreadPool.getThreadPool().addTask(runnable);
                        break;
                    case GlobalMessageType.NetWorkDownload.CLIENT_LABEL:// 客户分组
                        runnable = new Runnable() {

                            @Override
                            public void run() {
                                // Labels come in one response with no paging record, so every item
                                // is read.
                                List<ResultItem> lists = response.getResults().getItems("data");
                                if (lists != null) {
                                    List<LabelBean> list = new ArrayList<LabelBean>();
                                    // A local copy of the stored stamp rises to the largest ctime.
                                    // For example, a stored "50" with items at 40 and 70 gives
                                    // "70".
                                    String stamp = dbVersionInfo.getClientLabel();
                                    for (ResultItem resultItem : lists) {
                                        if (resultItem.getLong("ctime") > DataFormatUtils
                                                .getLong(stamp)) {
                                            stamp = resultItem
                                                    .getString("ctime");
                                        }
                                        LabelBean labelBean = new LabelBean();
                                        labelBean.setId(resultItem.getIntValue("id"));
                                        labelBean.setName(resultItem.getString("groupname"));
                                        // Client labels keep a parent through pid and get type 1.
                                        labelBean.setParenteID(resultItem.getIntValue("pid"));
                                        labelBean.setType(1);
                                        labelBean.setOperateID(resultItem.getIntValue("deletemark"));
                                        list.add(labelBean);
                                    }
                                    // The stamp is written and saved only when insertLabel returns
                                    // true. A failed insert leaves the stored stamp as it was, and
                                    // the next request sends the same base stamp.
                                    if (DBManager_Label.getInstance().insertLabel(list)) {
                                        dbVersionInfo.setClientLabel(stamp);
                                        DBManager_Version
                                                .getInstance()
                                                .update_VersionInfo(dbVersionInfo);
                                    }
                                }
                            }
                        };
                        ThreadPool.getThreadPool().addTask(runnable);
                        break;
                    case GlobalMessageType.NetWorkDownload.PERSONAL_LABEL:// 个人分组
                        runnable = new Runnable() {

                            @Override
                            public void run() {
                                List<ResultItem> lists = response.getResults().getItems("data");
                                if (lists != null) {
                                    List<LabelBean> list = new ArrayList<LabelBean>();
                                    // Same stamp rule as client labels, starting from the stored
                                    // personal label stamp.
                                    String stamp = dbVersionInfo.getPersonalLabel();
                                    for (ResultItem resultItem : lists) {
                                        if (resultItem.getLong("ctime") > DataFormatUtils
                                                .getLong(stamp)) {
                                            stamp = resultItem
                                                    .getString("ctime");
                                        }
                                        LabelBean labelBean = new LabelBean();
                                        labelBean.setId(resultItem.getIntValue("id"));
                                        labelBean.setName(resultItem.getString("groupname"));
                                        // Personal labels take their sort from in_order, have no
                                        // parent ID and get type 3.
                                        labelBean.setSort(resultItem.getIntValue("in_order"));
                                        labelBean.setType(3);
                                        labelBean.setOperateID(resultItem.getIntValue("deletemark"));
                                        list.add(labelBean);
                                    }
                                    // The new stamp is saved only after a successful insert.
                                    if (DBManager_Label.getInstance().insertLabel(list)) {
                                        dbVersionInfo.setPersonalLabel(stamp);
                                        DBManager_Version
                                                .getInstance()
                                                .update_VersionInfo(dbVersionInfo);
                                    }
                                }
                            }
                        };
                        ThreadPool.getThreadPool().addTask(runnable);
                        break;
                    case GlobalMessageType.NetWorkDownload.COMPANY_LABEL:// 公司分组
                        runnable = new Runnable() {

                            @Override
                            public void run() {
                                List<ResultItem> lists = response.getResults().getItems("data");
                                if (lists != null) {
                                    List<LabelBean> list = new ArrayList<LabelBean>();
                                    // Same stamp rule, starting from the stored company label
                                    // stamp.
                                    String stamp = dbVersionInfo.getCompanyLabel();
                                    for (ResultItem resultItem : lists) {
                                        if (resultItem.getLong("ctime") > DataFormatUtils
                                                .getLong(stamp)) {
                                            stamp = resultItem
                                                    .getString("ctime");
                                        }
                                        LabelBean labelBean = new LabelBean();
                                        labelBean.setId(resultItem.getIntValue("id"));
                                        // Company labels have both a parent (pid) and a sort
                                        // (indexs), take departmentname as their name and get type
                                        // 2.
                                        labelBean.setParenteID(resultItem.getIntValue("pid"));
                                        labelBean.setName(resultItem.getString("departmentname"));
                                        labelBean.setSort(resultItem.getIntValue("indexs"));
                                        labelBean.setType(2);
                                        labelBean.setOperateID(resultItem.getIntValue("deletemark"));
                                        list.add(labelBean);
                                    }

                                    // Saved only on a successful insert. The save writes the whole
                                    // shared dbVersionInfo, including stamps other handlers have
                                    // already set in it.
                                    if (DBManager_Label.getInstance().insertLabel(list)) {
                                        dbVersionInfo.setCompanyLabel(stamp);
                                        DBManager_Version
                                                .getInstance()
                                                .update_VersionInfo(dbVersionInfo);
                                    }
                                }
                            }
                        };
                        ThreadPool.getThreadPool().addTask(runnable);
                        break;
                    case GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK:// 公司通讯录
                        runnable = new Runnable() {

                            @Override
                            public void run() {
                                // A single response with no paging record, so every item becomes a
                                // contact.
                                List<ResultItem> lists = response.getResults().getItems("data");
                                if (lists != null) {
                                    List<UserInfoBean> list = new ArrayList<UserInfoBean>();
                                    // The local stamp starts at the stored company address book
                                    // stamp and rises to the largest ctime in the response.
                                    String stamp = dbVersionInfo.getCompanyAddressBook();
                                    for (ResultItem resultItem : lists) {
                                        if (resultItem.getLong("ctime") > DataFormatUtils
                                                .getLong(stamp)) {
                                            stamp = resultItem
                                                    .getString("ctime");
                                        }
                                        UserInfoBean bean = new UserInfoBean();
                                        // The card is always built from flat fields here. There is
                                        // no vcard-text path, and no company, fax, note or
                                        // industry field is read.
                                        VcardBean vcard = new VcardBean();
                                        bean.setId(resultItem.getString("id"));
                                        bean.setAvatar(resultItem.getString("avatar"));
                                        // departmentid becomes the superior ID, pid the post ID
                                        // and subAccountid the chat ID.
                                        bean.setSupreiorID(resultItem.getString("departmentid"));
                                        bean.setChatID(resultItem.getString("subAccountid"));
                                        bean.setPostID(resultItem.getString("pid"));
                                        vcard.setName(resultItem.getString("username"));
                                        vcard.setTitle(resultItem.getString("position"));
                                        vcard.addUserPhone(2, resultItem.getString("mobilePhone"));
                                        vcard.addUserPhone(3, resultItem.getString("telephone"));
                                        vcard.addUserEmail(4, resultItem.getString("email"));
                                        vcard.addUserAddress(1, resultItem.getString("address"));
                                        bean.setVcard(vcard);
                                        bean.setType(2);
                                        bean.setOperateID(resultItem.getIntValue("deletemark"));
                                        list.add(bean);
                                    }
                                    // The stamp advances only when insertUserInfo returns true.
                                    if (DBManager_UserInfo.getInstance().insertUserInfo(list)) {
                                        dbVersionInfo.setCompanyAddressBook(stamp);
                                        DBManager_Version
                                                .getInstance()
                                                .update_VersionInfo(dbVersionInfo);
                                    }
                                }
                            }
                        };
                        ThreadPool.getThreadPool().addTask(runnable);
                        break;
                    case GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK:// 个人通讯录
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                List<ResultItem> lists = response.getResults().getItems("data");
                                // Paging works as in the client address book: the paging record is
                                // found and the loop stops there, and both counts stay 0 when it
                                // is absent.
                                int totalpage = 0, nowpage = 0;
                                if (lists != null) {
                                    List<UserInfoBean> list = new ArrayList<UserInfoBean>();
                                    for (ResultItem resultItem : lists) {
                                        if (!resultItem.getBooleanValue("totalpage", 0)) {
                                            nowpage = resultItem.getIntValue("nowpage");
                                            totalpage = resultItem.getIntValue("totalpage");
                                            break;
                                        }
                                        // personalAddressBookStamp builds up across pages from the
                                        // value reset at page 1.
                                        if (resultItem.getLong("ctime") > DataFormatUtils
                                                .getLong(personalAddressBookStamp)) {
                                            personalAddressBookStamp = resultItem
                                                    .getString("ctime");
                                        }
                                        UserInfoBean bean = new UserInfoBean();
                                        // Same cid rule as the client set: "" or "0" means no
                                        // superior.
                                        if (resultItem.getBooleanValue("cid", "") || resultItem.getBooleanValue("cid", "0")) {
                                            bean.setSupreiorID("");
                                        } else {
                                            bean.setSupreiorID(resultItem.getString("cid"));
                                        }
                                        bean.setId(resultItem.getString("id"));
                                        // As in the client set, either the flat fields or the
                                        // parsed vcard text fill the card. Here position fills the
                                        // title.
                                        if (resultItem.getBooleanValue("vcard", "")) {
                                            VcardBean vcard = new VcardBean();
                                            vcard.setName(resultItem.getString("name"));
                                            vcard.setCompany(resultItem.getString("company"));
                                            vcard.setDepartment(resultItem.getString("department"));
                                            vcard.setTitle(resultItem.getString("position"));
                                            vcard.addUserPhone(2, resultItem.getString("mobilePhone"));
                                            vcard.addUserPhone(3, resultItem.getString("telephone"));
                                            vcard.addUserPhone(4, resultItem.getString("fax"));
                                            vcard.addUserEmail(4, resultItem.getString("email"));
                                            vcard.addUserAddress(1, resultItem.getString("address"));
                                            vcard.setRole(resultItem.getString("industry"));
                                            vcard.setUrl(resultItem.getString("internet"));
                                            vcard.setBday(resultItem.getString("birthday"));
                                            vcard.setNote(resultItem.getString("remark"));
                                            bean.setVcard(vcard);
                                        } else {
                                            bean.setVcard(VcardAnalysisUtils.getVcardBean(resultItem.getString("vcard")));
                                        }
                                        // Type 3 marks personal contacts. Unlike the client set,
                                        // no department or post ID is stored.
                                        bean.setType(3);
                                        bean.setOperateID(resultItem.getIntValue("deletemark"));
                                        list.add(bean);
                                    }
                                    // Unlike the client handler, an empty page saves nothing. A
                                    // sequence that ends on an empty page therefore leaves
                                    // personalAddressBookStamp unsaved.
                                    if (list.size() != 0) {
                                        if (DBManager_UserInfo.getInstance().insertUserInfo(list)) {
                                            // Same final-page rule: equal counts save the stamp,
                                            // and a larger totalpage posts nowpage + 1 to
                                            // mHandler.
                                            if (totalpage == nowpage) {
                                                dbVersionInfo.setPersonalAddressBook(personalAddressBookStamp);
                                                DBManager_Version
                                                        .getInstance()
                                                        .update_VersionInfo(dbVersionInfo);
                                            } else if (totalpage > nowpage) {
                                                Message msg = new Message();
                                                msg.what = GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK;
                                                msg.arg1 = ++nowpage;
                                                mHandler.sendMessage(msg);
                                            }
                                        }
                                    }
                                }
                            }
                        };
                        ThreadPool.getThreadPool().addTask(runnable);
                        break;
                    case GlobalMessageType.NetWorkDownload.GETUSERINFO:// 用户信息
                        // Handled inline. The returned position and avatar go to preferences, and
                        // the center fragment's avatar is refreshed. A missing data item changes
                        // nothing.
                        ResultItem item = response.getResults().getItem("data");
                        if (item != null) {
                            SharedPreferenceUtil.getInstance().putString("POSITION", item.getString("position"));
                            SharedPreferenceUtil.getInstance().putString("AVATAR", item.getString("avatar"));
                            RefreshNotifyFragmentHelp.refreshCenterFragmentAvatar();
                        }
                        break;
                    case GlobalMessageType.NetWorkDownload.GETCONPANYINFO:// 公司信息
                        // Handled inline. The company address, url and industry go to preferences,
                        // and no database table or stamp is touched.
                        ResultItem companyInfoItem = response.getResults().getItem("data");
                        if (companyInfoItem != null) {
                            SharedPreferenceUtil.getInstance().putString("COMPANY_ADDRESS", companyInfoItem.getString("address"));
                            SharedPreferenceUtil.getInstance().putString("COMPANY_WEBSITE", companyInfoItem.getString("url"));
                            SharedPreferenceUtil.getInstance().putString("COMPANY_INDUSTRY", companyInfoItem.getString("industry"));
                        }
                        break;
                    case GlobalMessageType.NetWorkDownload.VERSION_UPDATE:// 服务器版本
                        // Handled inline. Each entry names a model and its version. Any version
                        // that is not equal, as a string, to the stored stamp triggers that set's
                        // request, which still sends the stored stamp. For example, a stored
                        // client stamp of "120" and a clients entry of "150" call
                        // getClientAddressBooks(1).
                        List<ResultItem> versionInfo = response.getResults().getItem("data").getItems("version_info");
                        // Unlike getServerData(), no login type is checked here. Only the models
                        // the server lists decide which sets are fetched, and model names not
                        // matched below are ignored.
                        for (ResultItem resultItem : versionInfo) {// 版本比较
                            String version = resultItem.getString("version");
                            // organization maps to the company address book and department to the
                            // company labels.
                            if (resultItem.getString("model")
                                    .equals("organization")) {// 公司通讯录
                                if (!dbVersionInfo.getCompanyAddressBook().equals(version)) {
                                    getCompanyAddressBook();
                                }
                            } else if (resultItem.getString("model")
                                    .equals("department")) {// 公司结构
                                if (!dbVersionInfo.getCompanyLabel().equals(version)) {
                                    getCompanyLabel();
                                }
                            }
                            // clients maps to the client address book, starting at page 1, and
                            // customergroups to the client labels.
                            if (resultItem.getString("model").equals("clients")) {// 客户通讯录
                                if (!dbVersionInfo.getClientAddressBook().equals(
                                        version)) {
                                    getClientAddressBooks(1);
                                }
                            } else if (resultItem.getString("model")
                                    .equals("customergroups")) {// 客户关系
                                if (!dbVersionInfo.getClientLabel().equals(version)) {
                                    getClientLabel();
                                }
                            }
                            // personaladdressbook, group and calendar map to the personal address
                            // book, the personal labels and the calendar. The paged ones start at
                            // page 1, which resets their running stamps.
                            if (resultItem.getString("model").equals("personaladdressbook")) {// 个人通讯录
                                if (!dbVersionInfo.getPersonalAddressBook().equals(
                                        version)) {
                                    getPersonalAddressBook(1);
                                }
                                continue;
                            } else if (resultItem.getString("model").equals(
                                    "group")) {// 个人关系
                                if (!dbVersionInfo.getPersonalLabel().equals(version)) {
                                    getPersonalLabel();
                                }
                                continue;
                            } else if (resultItem.getString("model").equals("calendar")) {// 日程
                                if (!dbVersionInfo.getCalendar().equals(version)) {
                                    getCalendarLabel(1);
                                }
                            }
                        }
                        break;
                    case GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOKFORSHARE:// 共享给我的客户
                        runnable = new Runnable() {

                            @Override
                            public void run() {
                                // A null data list stores nothing and saves no version info.
                                List<ResultItem> lists = response.getResults().getItems("data");
                                if (lists != null) {
                                    List<UserInfoBean> list = new ArrayList<UserInfoBean>();
                                    for (ResultItem resultItem : lists) {
                                        // The paging record ends the loop without its counts being
                                        // read, so only the page asked for is stored and no later
                                        // page is requested.
                                        if (!resultItem.getBooleanValue("totalpage", 0)) {
                                            break;
                                        }
                                        UserInfoBean bean = new UserInfoBean();
                                        bean.setId(resultItem.getString("id"));
                                        // Same cid rule as the other contact sets.
                                        if (resultItem.getBooleanValue("cid", "") || resultItem.getBooleanValue("cid", "0")) {
                                            bean.setSupreiorID("");
                                        } else {
                                            bean.setSupreiorID(resultItem.getString("cid"));
                                        }
                                        bean.setChatID(resultItem.getString("userId"));
                                        if (resultItem.getBooleanValue("vcard", "")) {
                                            VcardBean vcard = new VcardBean();
                                            vcard.setName(resultItem.getString("name"));
                                            vcard.setCompany(resultItem.getString("company"));
                                            vcard.setDepartment(resultItem.getString("department"));
                                            vcard.setTitle(resultItem.getString("job"));
                                            vcard.setRole(resultItem.getString("industry"));
                                            vcard.setUrl(resultItem.getString("internet"));
                                            vcard.setBday(resultItem.getString("birthday"));
                                            vcard.setNote(resultItem.getString("remark"));
                                            vcard.addUserPhone(2, resultItem.getString("mobilePhone"));
                                            vcard.addUserPhone(3, resultItem.getString("telephone"));
                                            vcard.addUserPhone(4, resultItem.getString("fax"));
                                            vcard.addUserEmail(4, resultItem.getString("email"));
                                            vcard.addUserAddress(1, resultItem.getString("address"));
                                            bean.setVcard(vcard);
                                        } else {
                                            bean.setVcard(VcardAnalysisUtils.getVcardBean(resultItem.getString("vcard")));
                                        }
                                        // Stored as type 1, like client contacts, with cshare and
                                        // pshare as the department and post IDs. No operate ID is
                                        // set here.
                                        bean.setType(1);
                                        bean.setDepartmentID(resultItem.getString("cshare"));
                                        bean.setPostID(resultItem.getString("pshare"));
                                        list.add(bean);
                                    }
                                    // No stamp is kept for this set. The version info saved here,
                                    // on an empty list or after a successful insert, is the shared
                                    // object with whatever stamps other handlers have already put
                                    // in it.
                                    if (list.size() == 0) {
                                        DBManager_Version
                                                .getInstance()
                                                .update_VersionInfo(dbVersionInfo);
                                        return;
                                    }
                                    if (DBManager_UserInfo.getInstance()
                                            .insertUserInfo(list)) {
                                        DBManager_Version
                                                .getInstance()
                                                .update_VersionInfo(dbVersionInfo);
                                    }
                                }
                            }
                        };
                        ThreadPool.getThreadPool().addTask(runnable);
                        break;
                    case GlobalMessageType.NetWorkDownload.CALENDAR:// 日程
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                List<ResultItem> lists = response.getResults().getItems("data");
                                // Paging record handling matches the address books: the counts are
                                // read from it, the loop stops there, and both stay 0 when it is
                                // absent.
                                int nowpage = 0, totalpage = 0;
                                if (lists != null) {
                                    List<CalendarLabelBean> list = new ArrayList<CalendarLabelBean>();
                                    for (ResultItem resultItem : lists) {
                                        if (!resultItem.getBooleanValue("totalpage", 0)) {
                                            nowpage = resultItem.getIntValue("nowpage");
                                            totalpage = resultItem.getIntValue("totalpage");
                                            break;
                                        }
                                        // calendarStamp builds up across pages from the value that
                                        // getCalendarLabel(1) reset.
                                        if (resultItem.getLong("ctime") > DataFormatUtils
                                                .getLong(calendarStamp)) {
                                            calendarStamp = resultItem.getString("ctime");
                                        }
                                        CalendarLabelBean bean = new CalendarLabelBean();
                                        // A non-empty ccid replaces id as the entry's ID.
                                        // Otherwise id is used.
                                        if (TextUtils.isEmpty(resultItem.getString("ccid"))) {
                                            bean.setId(resultItem.getString("id"));
                                        } else {
                                            bean.setId(resultItem.getString("ccid"));
                                        }
                                        // The alert, begin and stop times are read as longs.
                                        bean.setAlertTime(resultItem.getLong("alert_time"));
                                        bean.setBegin_time(resultItem.getLong("begin_time"));
                                        bean.setStop_time(resultItem.getLong("stop_time"));
                                        bean.setTitle(resultItem.getString("title"));
                                        bean.setContent(resultItem.getString("content"));
                                        bean.setTask_tag(resultItem.getIntValue("task_tag"));
                                        bean.setUserType(resultItem.getIntValue("usertype"));
                                        // departmentid and pid go in through setCshare and
                                        // setPshare, clients_id becomes the target customer and
                                        // address is stored as the record.
                                        bean.setCshare(resultItem.getString("departmentid"));
                                        bean.setPshare(resultItem.getString("pid"));
                                        bean.setTarget_customer(resultItem.getString("clients_id"));
                                        bean.setRecord(resultItem.getString("address"));
                                        // This handler reads DELETEMARK in upper case, where the
                                        // other handlers read deletemark.
                                        bean.setOperateId(resultItem.getIntValue("DELETEMARK"));
                                        // Entries with no title whose DELETEMARK is 0 are
                                        // dropped. Their ctime has already been counted toward the
                                        // stamp above.
                                        if (TextUtils.isEmpty(bean.getTitle()) && bean.getOperateId() == 0) {
                                            // 该事件原本不存在，既不添加
                                            continue;
                                        }
                                        list.add(bean);
                                    }
                                    // An empty list saves no stamp and requests no next page. This
                                    // includes a page where the title rule dropped every entry.
                                    if (list.size() != 0) {
                                        if (DBManager_Calendar
                                                .getInstance()
                                                .insert_CalendarLabelBeans(
                                                        list)) {
                                            // Example: nowpage 2 with totalpage 2 saves
                                            // calendarStamp, and nowpage 2 with totalpage 5 posts
                                            // page 3 to mHandler.
                                            if (totalpage == nowpage) {
                                                dbVersionInfo.setCalendar(calendarStamp);
                                                DBManager_Version
                                                        .getInstance()
                                                        .update_VersionInfo(
                                                                dbVersionInfo);
                                            } else if (totalpage > nowpage) {
                                                Message msg = new Message();
                                                msg.what = GlobalMessageType.NetWorkDownload.CALENDAR;
                                                msg.arg1 = ++nowpage;
                                                mHandler.sendMessage(msg);
                                            }
                                        }
                                    }
                                }
                            }
                        };
                        ThreadPool.getThreadPool().addTask(runnable);
                        break;
                }
            }
        }

        @Override
        public void onError(RequestResopnse<ResultItem> response) {

        }

        @Override
        public void onComplete(RequestResopnse<ResultItem> response) {

        }

    };
    /**
     * Receives the next-page messages posted by the paged handlers and calls the matching request
     * method with the page in arg1. It is built when this object is constructed, using the Handler
     * constructor with no Looper argument, so it handles messages on the constructing thread's
     * Looper. Constructing this object on a thread without a Looper makes that constructor throw.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK:// 个人通讯录下一页
                    getPersonalAddressBook(msg.arg1);
                    break;
                case GlobalMessageType.NetWorkDownload.CALENDAR:// 日程下一页
                    getCalendarLabel(msg.arg1);
                    break;
                case GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK:// 客户通讯录下一页
                    getClientAddressBooks(msg.arg1);
                    break;
            }
            // Returning true marks every message as handled, including types not listed above.
            return true;
        }
    });

    /**
     * 初始化数据
     */
    private void initDate() {
        // Reads the four values once. The request methods use them as they were at construction
        // for all pages of every sequence.
        loginID = SharedPreferenceUtil.getInstance().getString("LOGINID");
        verify = SharedPreferenceUtil.getInstance().getString("VERIFY");
        serverTime = SharedPreferenceUtil.getInstance().getString("ServerTime");
        type = SharedPreferenceUtil.getInstance().getString("LOGINTYPE");
    }
}
