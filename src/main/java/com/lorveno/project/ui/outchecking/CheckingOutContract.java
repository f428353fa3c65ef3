/*
 * Declares the check-out contract: the fragment shows location and submission results, and the
 * presenter locates, uploads and submits.
 */
package com.lorveno.project.ui.outchecking;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.ui.adapter.ApprovalAddFileAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface CheckingOutContract {


    interface CheckingOutView extends BaseView<CheckingOutPresenter> {

        void showLocation(String addressDetail, double checkingoutLatitude, double checkingoutLongitude);

        void onSubmitSuccess();

        void onLocationFailed();
    }

    interface CheckingOutPresenter extends BasePresenter {


        /**
         * The coordinates are the point to resolve into an address; the result comes back through
         * showLocation or onLocationFailed.
         */
        void locateAddress(BaiduMap baiduMap, String uid, double clockInLatitude, double clockInLongitude);

        void submitCheckingOut(Context context, ApprovalAddFileAdapter mAddFileAdapter,
                               SubmitCheckingMissionsBean submitCheckingMissionsBean, List<AppRovalFlie> fileList);

        /**
         * Copies a location's address and coordinates into the bean, creating a bean when null,
         * and returns it.
         */
        SubmitCheckingMissionsBean attachLocation(SubmitCheckingMissionsBean submitCheckingMissionsBean,BDLocation bdLocation);
    }

}
