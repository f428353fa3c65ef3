/*
 * Submits a feedback form. When image paths are given, each image is first uploaded on an io
 * thread. Then, on the main thread, the returned URLs are turned into JSON, stored in the bean's
 * img field, and the form is posted over HTTP. With no images, the form is posted directly. Every
 * Rx subscription and the HTTP observer go into one CompositeDisposable, which unSubscribe clears.
 * Progress is shown at the start and dismissed on every outcome, and only success also finishes
 * the view.
 */
package com.lorveno.project.ui.setting.feedback.add;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.logic.bean.submit.SubmitFeedBackAdd;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.OssUploader;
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

/**
 * 意见反馈 - 新增 - P层
 */
public class FeedBackAddPresenter implements SettingFeedBackAddContract.Presenter {

    private SettingFeedBackAddContract.View2 view;
    private CompositeDisposable disposables;

    /**
     * The constructor calls the view's setPresenter, so creating a presenter is enough to link it
     * to its view.
     */
    public FeedBackAddPresenter(SettingFeedBackAddContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }


    private void sendFeedBack(Context context, SubmitFeedBackAdd submitBean) {
        // On success, a fixed code is sent through the socket manager, then the view shows the
        // message, dismisses progress and finishes. On error, the server's message is shown and
        // the page stays open for another try.
        BaseObserver<WorkSheetPower> subscriber = new BaseObserver<WorkSheetPower>() {
            @Override
            public void onHandleSuccess(BaseEntity<WorkSheetPower> entity) {
                SocketServiceManager.getInstance().sendCode(1342177303);
                view.showMsg("提交成功");
                view.dismiss();
                view.finish();
            }

            @Override
            public void onHandleError(int code, String message) {
                view.showMsg(message);
                view.dismiss();
            }
        };
        HttpRetrofitHelper.getInstance(context)
                .getHttpRequestHelper()
                .submitFeedBack(context, submitBean, subscriber);

        // The observer is held in disposables so unSubscribe can cancel a request that is still
        // running.
        disposables.add(subscriber);
    }


    @Override
    public void submit(Context context, SubmitFeedBackAdd submitBean, List<String> imagePaths) {
        view.showLoadProgressBar(R.string.please_wait);
        if (imagePaths != null && imagePaths.size() > 0) {
            // 逐个上传图片, 任一失败时结果数量与图片数量不一致
            disposables.add(Flowable.create(new FlowableOnSubscribe<List<String>>() {
                        @Override
                        public void subscribe(FlowableEmitter<List<String>> emitter) throws Exception {
                            List<String> strings = new ArrayList<>();
                            for (String path : imagePaths) {
                                String md5 = AppStringUtils.md5(path);
                                // The object key is made of the folder, a date string from the
                                // current time, the path's MD5 (cut to its first 15 characters
                                // when longer than 20), then "-MA" and the path's extension. So
                                // "/x/b.jpg" ends in "-MA.jpg". A path with no dot makes substring
                                // throw, and that exception reaches the error consumer below.
                                String fName = "picture/feedback/" + DateTimeUtils.formatDateSplitTime(System.currentTimeMillis()) + "/" + (md5.length() > 20 ? md5.substring(0, 15) : md5) + "-MA" + path.substring(path.lastIndexOf("."));
                                String url = OssUploader.getInstance().uploadFile(path, fName);
                                if (!AppStringUtils.isEmpty(url)) {
                                    strings.add(url);
                                } else {
                                    // Take three images where the second upload fails: the list
                                    // goes [url1], then [], then [url3]. That is size 1, not 3, so
                                    // the submit is refused.
                                    strings.clear();
                                }
                            }
                            // One list is emitted after all the uploads finish, so the check below
                            // sees every result at once.
                            emitter.onNext(strings);
                        }
                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) throws Exception {
                            if (strings.size() == imagePaths.size()) {
                                // The URLs are stored as a JSON array string, such as ["u1","u2"].
                                submitBean.setImg(new Gson().toJson(strings.toArray()));
                                sendFeedBack(context, submitBean);
                            } else {
                                view.dismiss();
                                ToastUtil.showDefaultToast("上传文件失败,请重试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An exception thrown by an upload or by building the key gets the
                            // same toast as a count mismatch.
                            view.dismiss();
                            ToastUtil.showDefaultToast("上传文件失败,请重试");
                        }
                    }));
        } else
            sendFeedBack(context, submitBean);
    }

    /**
     * Nothing starts here; work begins only when submit is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes pending uploads and requests but leaves the container usable for later
        // adds.
        disposables.clear();
    }


}
