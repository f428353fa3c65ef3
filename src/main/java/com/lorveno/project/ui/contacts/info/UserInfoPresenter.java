/*
 * Drives the contact-detail screen: it loads a client from the server into a UserInfoBean, builds
 * the more-menu for each contact type, and runs the delete, transfer and share actions, reporting
 * results through toasts and closing the activity on success. The bean's type selects the
 * behaviour in every action: 1 is a client, while 2 and 3 get their own menus and delete wording.
 * Network results arrive through BaseObserver callbacks, and the load observer is collected in a
 * CompositeDisposable that unSubscribe disposes. The menu dialog hands the chosen option back to
 * the view's onOperationClicked.
 */
package com.lorveno.project.ui.contacts.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.ClientData;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.contacts.ContactsUserInfoDetailFragment;
import com.lorveno.project.ui.contacts.UserInfoRecordFragment;
import com.lorveno.project.ui.contacts.info.view.BottomSelectDialog;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.VcardAnalysisUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPresenter implements UserInfoContract.UserInfoOperations {

    private UserInfoContract.UserInfoView view;
    /**
     * Holds the client-load observer so unSubscribe can dispose it. Once the set is disposed, any
     * observer added later is disposed at once, so loads after unSubscribe do not run their
     * callbacks.
     */
    private CompositeDisposable disposables;

    public UserInfoPresenter(UserInfoContract.UserInfoView view){
        this.view = view;
        // Registers this presenter with the view while it is being built, so the view has its
        // presenter as soon as construction ends.
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        disposables.dispose();
    }

    @Override
    public void deleteUser(Activity activity,UserInfoBean bean) {
        if (bean == null) return;

        // Types outside 1 to 3 keep this empty message. For type 2, a non-empty mobile phone picks
        // the staff wording, and otherwise the post wording is used.
        String message = "";
        switch (bean.type) {
            case 1:
                message = activity.getString(R.string.confirm_drop_client);
                break;
            case 2:
                message = activity.getString(!StringUtil.isEmpty(bean.getMobilePhone()) ? R.string.confirm_delete_staff : R.string.confirm_delete_post);
                break;
            case 3:
                message = activity.getString(R.string.confirm_delete_personal);
                break;
        }
        // The confirmation dialog gets the message plus an empty second item, and the delete runs
        // only from its confirm callback.
        DialogBuilder.getInstance().withArrayItemsCallback(activity, new String[]{
                message, ""
        }, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Only a successful local delete reschedules the update alarm, shows a toast and
                // finishes the activity. When markUserDeleted returns false, nothing further
                // happens.
                if (ContactDbManager.getInstance().markUserDeleted(bean)) {
                    UpdateAlarmScheduler.scheduleUpdateAlarm(activity);
                    switch (bean.type) {
                        case 1:
                            ToastUtil.showDefaultToast("放弃客户成功");
                            break;
                        case 2:
                        case 3:
                            ToastUtil.showDefaultToast("删除成功");
                            break;
                    }
                    activity.finish();

                }
            }
        }).show();
    }

    @Override
    public void transferClient(Activity activity,UserInfoBean bean, String targetID) {
        if (bean == null) return;

        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleSuccess(BaseEntity data) {
                // Only code 0 removes the local record and finishes the activity. Any other code
                // shows the message, keeps the record and leaves the screen open.
                if (data.getCode() == 0) {
                    ToastUtil.showDefaultToast(data.getMessage());
                    ContactDbManager.getInstance().removeUser(bean);
                    activity.finish();
                }
            }

            @Override
            public void onHandleError(int code, String message) {
                ToastUtil.showDefaultToast(message);
            }
        };

        // targetID must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException before any request is sent otherwise. This observer is not added
        // to disposables, so unSubscribe does not cancel it.
        HttpRetrofitHelper.getInstance(activity).getHttpRequestHelper()
                .transferClinet(activity,bean.getId(), Integer.parseInt(targetID), observer);
    }

    @Override
    public void showMoreMenu(final Context context, UserInfoBean bean) {
        if (bean == null) return ;
        // ids and messages are parallel lists. Entry i of ids is an option id, and entry i of
        // messages is the string resource for its label, so every add and remove must change both
        // at the same index.
        List<Integer> ids = new ArrayList<>();
        List<Integer> messages = new ArrayList<>();
        switch (bean.getType()) {
            case 1:

                // Client options appear only when the stored post id equals the bean's chat id.
                // Otherwise type 1 ends with empty lists and the "no more" toast.
                if (AppSettings.getInstance(context.getApplicationContext()).getPostIdValue().equals(bean.getChatID())) {
                    messages.add(R.string.contact_transfer_client);
                    messages.add(R.string.drop_client);
                    ids.add(36);
                    ids.add(33);
                }
                break;
            case 2:
                // Admins whose contact passes hasPersonalInfo on the superior id get option 35
                // plus option 33. The second label is staff or post, depending on whether a mobile
                // phone exists. Everyone else gets only option 35.
                if (AppSettings.getInstance(context.getApplicationContext()).isCompanyAdmin()
                        && ProjectSyncHelper.hasPersonalInfo(bean.supreiorID)) {
                    if (!StringUtil.isEmpty(bean.getMobilePhone())) {
                        messages.add(R.string.delete_code);
                        messages.add(R.string.delete_staff);
                    } else {
                        messages.add(R.string.delete_code);
                        messages.add(R.string.delete_post);
                    }
                    ids.add(35);
                    ids.add(33);
                } else {
                    ids.add(35);
                    messages.add(R.string.delete_code);

                }

                // Without a post id, option 35 is dropped. For example, the admin case with a
                // phone gives ids [35, 33]; removing index 0 leaves [33] with the delete-staff
                // label. In the non-admin case both lists become empty and the toast shows.
                if (StringUtil.isEmpty(bean.postID) && ids.size() > 0) {
                    for (int i = 0; i < ids.size(); i++) {
                        if (35 == ids.get(i)) {
                            ids.remove(i);
                            messages.remove(i);
                        }
                    }
                }

                break;
            case 3:
                messages.add(R.string.add_customer);
                messages.add(R.string.delete_contact);
                ids.add(38);
                ids.add(33);
                break;
        }

        if (messages.size() > 0) {
            // Skips the dialog when labels exist without ids. The arrays are sized from ids and
            // filled by index from both lists.
            if (ids.size() <= 0 ) return;
            int[] options = new int[ids.size()];
            String[] labels = new String[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                options[i] = ids.get(i);
                labels[i] = context.getResources().getString(messages.get(i));
            }
            BottomSelectDialog dialog = new BottomSelectDialog(context);
            // The clicked view's id is forwarded to the view's onOperationClicked, and then the
            // dialog is dismissed.
            dialog.addIdOptions(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onOperationClicked(v.getId());
                    dialog.dismissDialog();
                }
            },options, labels);
        } else {
            ToastUtil.showDefaultToast("没有更多");
        }
    }

    @Override
    public void shareContact(Context context,UserInfoBean bean, UserInfoContract.ShareDataCallback callback) {
        if (bean == null) return;
        // Only clients are shared. For any other type the callback is never invoked.
        if (bean.type == 1) {
            Bundle bun = new Bundle();
            bun.putString("pShare", "" + bean.id);
            // The display name falls back from user name, to phone, to an empty string.
            bun.putString("pShareName", StringUtil.isEmpty(bean.getUserName()) ?
                    StringUtil.isEmpty(bean.getPhone()) ? "" : bean.getPhone() : bean.getUserName());
            bun.putString("address", StringUtil.isEmpty(bean.getAddress())
                    ? "" : bean.getAddress());
            bun.putDouble("longitude", bean.getLongitude());
            bun.putDouble("latitude", bean.getLatitude());
            bun.putString("id", bean.getId());
            bun.putString("sysId", bean.getSysID());

            // Besides the coordinates and ids, the bundle carries a fixed add_type of 6 and the
            // bean's own type.
            bun.putInt("add_type", 6);
            bun.putInt("user_type", bean.getType());

            callback.onBundleReady(bun);
        }
    }

    @Override
    public void loadClientInfo(final Context context, String clientId) {
        // The progress bar opened here is closed by dismiss in onHandleError or onComplete.
        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver<ClientData> observer = new BaseObserver<ClientData>(){
            @Override
            public void onHandleSuccess(BaseEntity<ClientData> data) {
                UserInfoBean infoBean = new UserInfoBean();
                infoBean.setId(data.getData().getId());
                // A missing cid and the value "0" both become an empty superior id.
                infoBean.setSupreiorID(StringUtil.isEmpty(data.getData().getCid())
                        ? "" : data.getData().getCid().equals("0") ? "" : data.getData().getCid());
                infoBean.setChatID(data.getData().getUserId());
                infoBean.setSex(data.getData().getSex());

                VcardBean vcardBean ;
                // Without a vcard string, the card is assembled from the flat fields, with each
                // phone, email and address tagged by an integer kind. Otherwise the vcard text is
                // parsed by VcardAnalysisUtils.
                if (StringUtil.isEmpty(data.getData().getVcard())) {
                     vcardBean = new VcardBean();
                    vcardBean.setName(data.getData().getName());
                    vcardBean.setCompany(data.getData().getCompany());
                    vcardBean.setDepartment(data.getData().getDepartment());
                    vcardBean.setTitle(data.getData().getJob());
                    vcardBean.setRole(data.getData().getIndustry());
                    vcardBean.setUrl(data.getData().getInternet());
                    vcardBean.setBday(data.getData().getBirthday());
                    vcardBean.setNote(data.getData().getRemark());
                    vcardBean.addUserPhone(2, data.getData().getMobilePhone());
                    vcardBean.addUserPhone(3, data.getData().getTelephone());
                    vcardBean.addUserPhone(4, data.getData().getFax());
                    vcardBean.addUserEmail(4, data.getData().getEmail());
                    vcardBean.addUserAddress(1, data.getData().getAddress());
                } else {
                    vcardBean = VcardAnalysisUtils.getVcardBean(data.getData().getVcard());
                }
                infoBean.setVcard(vcardBean);

                // Contacts loaded here are always marked as type 1, which enables the client menu
                // in showMoreMenu and sharing in shareContact.
                infoBean.setType(1);
                infoBean.setDepartmentID(data.getData().getCshare());//工作范围
                infoBean.setPostID(data.getData().getPshare());//自己岗位
                infoBean.setOperateID(data.getData().getDeletemark());
                infoBean.setServiceTime(StringUtil.toLong(data.getData().getCtime()));

                view.displayUserInfo(infoBean);
            }

            @Override
            public void onHandleError(int code, String message) {
                view.dismiss();
            }

            @Override
            public void onComplete() {
                view.dismiss();
            }
        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getClientInfoForID(context, clientId, observer);
        // The observer is added right after the request is issued, so disposing the set stops an
        // in-flight load from reaching the view.
        disposables.add(observer);
    }

    @Override
    public void showUserInfo(Fragment[] fragments, UserInfoBean userInfo) {
        if (userInfo == null) return;
        // Two or three fragments mean a detail fragment at index 0 and a record fragment at index
        // 1, and both get the bean. Any other length treats index 0 as a record fragment and
        // updates only that one.
        if (fragments.length > 1 && fragments.length <=3) {
            ((ContactsUserInfoDetailFragment) fragments[0]).setUserInfo(userInfo);
            ((UserInfoRecordFragment) fragments[1]).setUserInfo(userInfo);
        } else {
            ((UserInfoRecordFragment) fragments[0]).setUserInfo(userInfo);
        }
    }

}
