/*
 * Submits a new work sheet, uploading its local attachments first. submit checks that the
 * attachments total at most 20 MB. On an io thread it then uploads each file whose path lacks
 * "http" and keeps the paths of those that have it. The resulting name and URL pairs are written
 * into the bean as JSON, and uploadSheet then posts the bean. The view shows a progress dialog
 * during each stage and finishes on success. Every subscription and observer goes into one
 * CompositeDisposable.
 */
package com.lorveno.project.ui.workSheet.add;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.EnclosureBean;
import com.lorveno.project.logic.bean.analysis.WorkSheetBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.OssUploader;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetAddPresenter implements WorkSheetAddContract.WorkSheetAddPresenterContract {

    private WorkSheetAddContract.WorkSheetAddView view;
    private Context context;
    private CompositeDisposable disposables;

    public WorkSheetAddPresenter(Context context, WorkSheetAddContract.WorkSheetAddView view) {
        this.view = view;
        this.context = context;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // Unlike clear, dispose leaves the container disposed, so any work added to it afterwards
        // is disposed as soon as it is added.
        disposables.dispose();
    }

    /**
     * Posts the bean with whatever files JSON it carries. On error it shows the server message and
     * keeps the screen open; on success it closes the screen.
     */
    private void uploadSheet(WorkSheetBean data) {
        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleError(int code, String message) {
                view.dismiss();
                ToastUtil.showDefaultToast(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity entity) {
                view.dismiss();
                ToastUtil.showDefaultToast("提交成功");
                view.finish();
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().submitWorkSheet(context, data, observer);
        // The observer joins the container once the request has started, so unSubscribe can
        // dispose it while the reply is still pending.
        disposables.add(observer);
    }

    @Override
    public void submit(final WorkSheetBean data, final List<AppRovalFlie> files) {
        if (files != null && files.size() > 0) {
            // Sizes are summed into an int and compared with 20 * 1024 * 1024 = 20971520 bytes.
            // For example, three 8 MB files total 25165824 bytes: they are rejected with a message
            // and nothing is uploaded.
            int size = 0;
            for (AppRovalFlie fileBean : files) {
                size += fileBean.getContentLength();
            }
            if (size > 20 * 1024 * 1024) {
                view.showMsg("所有附件大小不能超过20M");
                return;
            }
            view.showLoadProgressBar(R.string.worksheet_enclosures_wait);
            disposables.add(Flowable.create(new FlowableOnSubscribe<List<EnclosureBean>>() {
                @Override
                public void subscribe(FlowableEmitter<List<EnclosureBean>> emitter) throws Exception {
                    List<EnclosureBean> files2 = new ArrayList<>();
                    for (AppRovalFlie fileBean : files) {
                        // A path containing "http" is taken as already uploaded, and the path
                        // itself is kept as the URL.
                        if (!fileBean.fliePath.contains("http")) {
                            String url = OssUploader.getInstance().uploadAttendanceRecord(context, fileBean.fliePath, fileBean.getDisplayName());
                            Logger.error("Tag", "path:" + url);
                            // An upload that returns an empty URL adds no entry, and the count
                            // check in the consumer detects the gap.
                            if (!StringUtil.isEmpty(url))
                                files2.add(new EnclosureBean(fileBean.getDisplayName(), url));
                        } else {
                            files2.add(new EnclosureBean(fileBean.getDisplayName(), fileBean.fliePath));
                        }
                    }
                    // The whole batch is emitted as one list. An exception thrown during an upload
                    // goes to the error consumer instead.
                    emitter.onNext(files2);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<EnclosureBean>>() {
                        @Override
                        public void accept(List<EnclosureBean> files2) throws Exception {
                            Logger.error("Tag", "enclosureBeans:" + files2.size());
                            // Equal counts mean every attachment has a URL. For example, three
                            // files with one empty upload give two entries, so the sheet is not
                            // sent and the retry message shows.
                            if (files2.size() == files.size()) {
                                // Gson serialises the list of EnclosureBean objects into a JSON
                                // array for the bean's files field.
                                data.setFiles(new Gson().toJson(files2));
                                uploadSheet(data);
                            } else {
                                view.dismiss();
                                ToastUtil.showDefaultToast("上传附件失败,请重试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            view.dismiss();
                            ToastUtil.showDefaultToast("上传附件失败,请重试");
                        }
                    }));
        } else {
            // With no attachments, the sheet is posted directly and its files field stays as the
            // caller set it.
            uploadSheet(data);
        }
    }
}
