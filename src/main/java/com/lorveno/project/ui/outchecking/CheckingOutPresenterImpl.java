/*
 * Runs the check-out flow for the view it is given: it resolves a map point to an address and
 * submits the check-out with up to three photos and up to three recordings. submitCheckingOut
 * collects the photo paths from the adapter. With none it calls submitClockOut at once; otherwise
 * uploadPhotos sends each file to storage on an IO thread and passes the returned names on only
 * when all uploads succeeded. submitClockOut fills the picture slots, sends the request and, on
 * success, stores the recordings locally for a later upload. Every subscription goes into one
 * CompositeDisposable that unSubscribe clears.
 */
package com.lorveno.project.ui.outchecking;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.lorveno.project.logic.action.MapLocator;
import com.lorveno.project.logic.action.PoiMapLocator;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.adapter.ApprovalAddFileAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.OssUploader;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CheckingOutPresenterImpl implements CheckingOutContract.CheckingOutPresenter {

    private CheckingOutContract.CheckingOutView view;
    private MapLocator locationModel;
    /**
     * Holds the upload flowable and every request observer; unSubscribe clears it, which cancels
     * pending work while keeping the container usable.
     */
    private CompositeDisposable disposables;

    public CheckingOutPresenterImpl(CheckingOutContract.CheckingOutView view, MapLocator locationModel) {
        this.locationModel = locationModel;
        this.view = view;
        // The presenter registers itself with the view here, so creating this object is all a host
        // needs to do to wire the two together.
        this.view.setPresenter(this);
        disposables=new CompositeDisposable();
    }

    /**
     * Spreads up to three paths over the fixed pic1..pic3 slots, filling from the front and
     * leaving the rest null. For example, two paths give [a, b, null], and a null or empty list
     * gives three nulls.
     */
    private static String[] toPicSlots(List<String> srcPics) {
        String[] pics = new String[3];
        if (srcPics == null || srcPics.size() <= 0) {
            pics[0] = null;
            pics[1] = null;
            pics[2] = null;
        } else {
            switch (srcPics.size()) {
                case 1:
                    pics[0] = srcPics.get(0);
                    pics[1] = null;
                    pics[2] = null;
                    break;
                case 2:
                    pics[0] = srcPics.get(0);
                    pics[1] = srcPics.get(1);
                    pics[2] = null;
                    break;
                case 3:
                    pics[0] = srcPics.get(0);
                    pics[1] = srcPics.get(1);
                    pics[2] = srcPics.get(2);
                    break;
            }
        }
        return pics;
    }

    private void uploadPhotos(final Context context,
                              final SubmitCheckingMissionsBean submitCheckingMissionsBean,final List<String> newPics,final List<AppRovalFlie> recordList) {
        // Shared by the emitter and the consumer; it is emitted once, after every file has been
        // tried.
        final List<String> urls = new ArrayList<>();
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> e) throws Exception {
                for (int i = 0; i < newPics.size(); i++) {
                    String fileName = OssUploader.getInstance().uploadAttendancePicture(context, newPics.get(i), i);
                    // A failed upload empties the list, but the loop goes on. Names added later
                    // can then never bring the size back up to the number of files, so the size
                    // check below reports failure. For example, three files where the second fails
                    // leave a list of one.
                    if (StringUtil.isEmpty(fileName)) {
                        urls.clear();
                    } else
                        urls.add(fileName);
                }
                e.onNext(urls);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List<String> u = (List<String>) o;
                        // Only a full set of names, one per selected file and in the same order,
                        // goes on to the check-out request. A shorter list dismisses the progress
                        // dialog and asks the user to check out again.
                        if (u.size() == newPics.size())
                            submitClockOut(context, submitCheckingMissionsBean,u,recordList);
                        else {
                            DialogBuilder.getInstance().dismiss();
                            ToastUtil.showDefaultToast("上传文件失败,请重新打卡");
                        }

                    }

                }));
    }

    @Override
    public SubmitCheckingMissionsBean attachLocation(SubmitCheckingMissionsBean submitCheckingMissionsBean,BDLocation bdLocation) {
        if (submitCheckingMissionsBean == null) {
            submitCheckingMissionsBean = new SubmitCheckingMissionsBean();
        }
        // Overwrites any earlier check-out address and coordinates already on the bean.
        submitCheckingMissionsBean.outclockaddress = bdLocation.getAddrStr();
        submitCheckingMissionsBean.outlat = bdLocation.getLatitude();
        submitCheckingMissionsBean.outlng = bdLocation.getLongitude();
        return submitCheckingMissionsBean;
    }


    /**
     * Sends the check-out with the given picture names; here newPics holds uploaded names or is
     * empty, not local paths.
     */
    public void submitClockOut(final Context context, final SubmitCheckingMissionsBean submitCheckingMissionsBean,final List<String> newPics,final List<AppRovalFlie> recordList) {
        BaseObserver<SubmitCheckingMissionsBean> observer = new BaseObserver<SubmitCheckingMissionsBean>() {
            @Override
            public void onHandleError(int code, String msg) {
                DialogBuilder.getInstance().dismiss();
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingMissionsBean> submitCheckingMissionsBeanBaseEntity) {
                DialogBuilder.getInstance().dismiss();
                // Marks the bean's client through the calendar label manager with the value 4
                // before the recordings are handled.
                CalendarLabelManager.getInstance().markContacted(submitCheckingMissionsBean.getClientid(), 4);
                // Recordings are written into the response's data: the first three go to voice
                // slots 1 to 3, with progress set to 1 and their display names. The record is then
                // saved and the stored-record upload is started. With no recordings nothing is
                // saved, and only the view is told.
                if(recordList!=null&&recordList.size()>0) {
                    for (int i = 0; i < recordList.size(); i++) {
                        switch (i) {
                            case 0:
                                submitCheckingMissionsBeanBaseEntity.getData().setVoice1(recordList.get(i).fliePath);
                                submitCheckingMissionsBeanBaseEntity.getData().setProgress1(1);
                                submitCheckingMissionsBeanBaseEntity.getData().setDisplayvoice1(recordList.get(i).getDisplayName());
                                break;
                            case 1:
                                submitCheckingMissionsBeanBaseEntity.getData().setVoice2(recordList.get(i).fliePath);
                                submitCheckingMissionsBeanBaseEntity.getData().setProgress2(1);
                                submitCheckingMissionsBeanBaseEntity.getData().setDisplayvoice2(recordList.get(i).getDisplayName());
                                break;
                            case 2:
                                submitCheckingMissionsBeanBaseEntity.getData().setVoice3(recordList.get(i).fliePath);
                                submitCheckingMissionsBeanBaseEntity.getData().setProgress3(1);
                                submitCheckingMissionsBeanBaseEntity.getData().setDisplayvoice3(recordList.get(i).getDisplayName());
                                break;
                        }
                    }
                    OtherDbManager.getInstance().saveRecord(submitCheckingMissionsBeanBaseEntity.getData());
                    OssUploader.getInstance().uploadStoredRecords(context);
                }
                view.onSubmitSuccess();
            }
        };
        // The slots are filled on the bean before the request, so the body that is sent carries
        // the names.
        String[] pics = toPicSlots(newPics);
        submitCheckingMissionsBean.pic1 = pics[0];
        submitCheckingMissionsBean.pic2 = pics[1];
        submitCheckingMissionsBean.pic3 = pics[2];
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().
                outClockTime(context, submitCheckingMissionsBean, null, observer);
        // Added so that unSubscribe can cancel a request still in flight.
        disposables.add(observer);
    }

    @Override
    public void submitCheckingOut(final Context context, final ApprovalAddFileAdapter mAddFileAdapter,
                                  final SubmitCheckingMissionsBean submitCheckingMissionsBean,final List<AppRovalFlie> recordList) {
        List<String> newPics = new ArrayList<>();
        List<AppRovalFlie> files=mAddFileAdapter.getData();
        for (AppRovalFlie item : files) {
            newPics.add(item.fliePath);
        }
        // With no photos the upload step is skipped; otherwise the request waits until
        // uploadPhotos succeeds.
        if (newPics.size() <= 0) {
            submitClockOut(context, submitCheckingMissionsBean, newPics, recordList);

        } else //upload files first
            uploadPhotos(context, submitCheckingMissionsBean, newPics, recordList);
    }

    @Override
    public void locateAddress(BaiduMap baiduMap, String uid, double latitude, double longitude) {
        locationModel.locate(baiduMap, uid, latitude, longitude,new PoiMapLocator.PoiSearchCallback() {
            @Override
            public void onNoResult() {
                // Both the no-result path and a null address dismiss the progress dialog before
                // telling the view; a found address goes to showLocation without a dismiss here.
                DialogBuilder.getInstance().dismiss();
                view.onLocationFailed();
            }

            @Override
            public void onResult(String addr, double latitude, double longitude) {
                // A null address is treated as a failed location.
                if(addr==null){
                    DialogBuilder.getInstance().dismiss();
                    view.onLocationFailed();
                    return;
                }
                view.showLocation(addr,latitude,longitude);
            }
        });
    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unSubscribe() {
        // clear disposes pending uploads and requests but keeps the container open, so a later
        // submit still registers its work.
        disposables.clear();
    }
}
