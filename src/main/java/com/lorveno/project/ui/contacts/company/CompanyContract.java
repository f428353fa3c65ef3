/*
 * Pairs the company-contacts view, which receives the loaded company and person rows, with its
 * presenter, which adds a call to subscribe to socket updates for an activity.
 */
package com.lorveno.project.ui.contacts.company;

import android.app.Activity;

import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface CompanyContract {
    interface CompanyView extends BaseView<CompanyPresenter> {
        void showCompanies( final List<DBCompanyBean> companies );
    }

    interface CompanyPresenter extends BasePresenter {
        void subscribeSocket(Activity activity);
    }

}
