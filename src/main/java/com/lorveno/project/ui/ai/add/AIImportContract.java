/*
 * Pairs the import screen's view with its presenter. The presenter reloads the template list
 * (refresh), handles a picked template (selectTemplate) and submits the import. The view receives
 * the template list with a result code, the field names to match, and the import counts.
 */
package com.lorveno.project.ui.ai.add;

import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.AIModular;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface AIImportContract {

    interface View2 extends BaseView<Presenter> {

        void showImportResult(int total, int success, int uesless);

        void onListLoaded(int code, List<AIModular> data);

        void showMatchFields(String projectSn, String[] fields);

    }

    interface Presenter extends BasePresenter {

        void refresh();

        void selectTemplate(AIModular modular);

        void submitImport(String name, String sn, boolean mean, String date, List<CustomField> customFields, List<UserInfoBean> client);
    }
}
