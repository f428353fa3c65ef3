/*
 * Turns the contacts chosen in the label page into upload records, posts them through
 * HttpRetrofitHelper, and sends the server's reply back to the view. The constructor registers
 * this presenter with the view. Each request's observer is kept in a CompositeDisposable, so
 * unSubscribe can dispose every request still pending.
 */
package com.lorveno.project.ui.contacts.label;

import android.content.Context;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 标签页面 网络请求交互层
 */

public class ContactsLabelPresenter implements LabelContract.LabelPresenter {

    //标签页面UI
    private LabelContract.LabelView view;
    private CompositeDisposable disposables;

    //构造器 创建时传入页面UI
    public ContactsLabelPresenter(LabelContract.LabelView view) {
        this.view = view;
        // The view needs this reference before it can call uploadAddressBook.
        view.setPresenter(this);
        disposables = new CompositeDisposable();

    }

    /**
     * 从启动Fragment的地方接受到客户列表并上传
     *
     * @param userInfos 客户信息列表
     */
    @Override
    public void uploadAddressBook(Context mContext, ArrayList<UserInfoBean> userInfos) {
        List<SubmitUserInfoBean> userInfoBeans = new ArrayList<>();
        for (UserInfoBean userInfo : userInfos) {
            SubmitUserInfoBean userInfoBean = new SubmitUserInfoBean();
            userInfoBean.id = "";
            // cid carries the comma-joined label ids that the fragment stored in supreiorID.
            userInfoBean.cid = userInfo.supreiorID;
            userInfoBean.type = 1;
            // Each contact's vCard data is turned into a string by VcardAnalysisUtils.
            userInfoBean.vcard = VcardAnalysisUtils.getVcardString(userInfo.getVcard());
            userInfoBean.cshare = "";
            // sysId is echoed back by the server so the view can match each reply to its contact.
            userInfoBean.sysId = "" + userInfo.sysID;
            userInfoBean.pshare = "";
            userInfoBeans.add(userInfoBean);
        }
        BaseObserver<List<SubmitLabelBean>> observer = new BaseObserver<List<SubmitLabelBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitLabelBean>> entity) {
                // Only a non-empty data list reaches the view; a null or empty list triggers no
                // callback.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    view.onLabelsAdded(entity.getData());
                }
            }

            @Override
            public void onHandleError(int resultCode, String errorMessage) {
                view.showError(resultCode, errorMessage);
            }
        };
        HttpRetrofitHelper.getInstance(mContext).getHttpRequestHelper().
                setClientAddressBook(mContext, userInfoBeans, observer);
        // Tracking the observer lets unSubscribe dispose it if the page goes away before the
        // reply.
        disposables.add(observer);
    }

    @Override
    public void subscribe() {
        //不做任何操作
    }

    @Override
    public void unSubscribe() {
        // clear disposes every tracked request, and the container can still be used for later
        // uploads.
        disposables.clear();
    }
}
