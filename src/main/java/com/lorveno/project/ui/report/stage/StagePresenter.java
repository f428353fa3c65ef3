/*
 * Supplies the client stage screen with label counts read from the local contact database. The
 * constructor registers with the view; subscribe reads the labels synchronously on the calling
 * thread and passes them straight to showLabels.
 */
package com.lorveno.project.ui.report.stage;

import android.content.Context;

import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;

import java.util.List;

public class StagePresenter implements StageContract.Presenter {

    private Context context;
    private StageContract.View2 view;

    public StagePresenter(Context context, StageContract.View2 view){
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        List<LabelBean> list= ContactDbManager.getInstance().listLabelsWithSize();
        view.showLabels(list);
    }

    /**
     * Nothing to release, since subscribe holds no subscription.
     */
    @Override
    public void unSubscribe() {

    }
}
