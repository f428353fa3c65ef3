/*
 * Declares the view and presenter pair for the attendance address list. The presenter loads and
 * submits addresses and sets up the empty view. The view receives either the loaded list or the
 * outcome of a submit.
 */
package com.lorveno.project.ui.checking.map;

import android.content.Context;
import android.widget.ListView;

import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;
import com.lorveno.project.widgets.basic.DrawableCenterTextView;

import java.util.List;

public interface CheckingMapContract {
    interface CheckingMapView extends BaseView<CheckingMapPresenter> {
        void onSubmitResult(BaseEntity response);
        /**
         * A null list tells the view to show the empty view instead of rows.
         */
        void showAddresses(List<SubmitAddressBean> techAdd);
    }

    interface CheckingMapPresenter extends BasePresenter {
        void loadAddresses(Context context);
        void submitAddress(Context context, SubmitAddressBean  item);
        void showEmptyView(ListView listView, DrawableCenterTextView emptyTv);
    }
}
