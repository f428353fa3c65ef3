/*
 * Presenter for contact selection. It registers itself with the view in its constructor and turns
 * a single picked contact into a database existence check that leads to the edit screen, a toast,
 * or nothing.
 */
package com.lorveno.project.ui.contacts.personal.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.utils.ToastUtil;

public class SelectPresenterImpl implements SelectContract.SelectPresenter {
    private SelectContract.SelectView view;

    /**
     * view.setPresenter is called here, so the view is wired as soon as this object is built.
     */
    public SelectPresenterImpl(SelectContract.SelectView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * 检查客户是否存在，，并执行对应操作
     */
    @Override
    public void addClient(Context context, UserInfoBean client) {
        // Result codes: 0 opens ContactsUserinfoEditActivity with the client under "AddUserInfo"
        // and typeEnter "client_personal". 1 shows a toast that the contact already exists. 2
        // shows a toast asking the user to pick again. Any other value does nothing.
        int result = ContactDbManager.getInstance().checkUserExists(client);
        switch (result) {
            case 0:
                Bundle extras2 = new Bundle();
                extras2.putSerializable("AddUserInfo", client);
                extras2.putString("typeEnter", "client_personal");

                Intent s = new Intent(context, ContactsUserinfoEditActivity.class).putExtras(extras2);
                // Starting from the given context rather than the view means the caller supplies
                // an activity context.
                context.startActivity(s);
                break;
            case 1:
                ToastUtil.showDefaultToast("客户通讯录已存在");
                break;

            case 2:
                ToastUtil.showDefaultToast("添加错误，请重新选择");
                break;
        }
    }
}
