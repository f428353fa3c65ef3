/*
 * Carries out the settings screen's background work. It uploads the three crash log files through
 * OssService on the io scheduler and reports success or failure with a toast on the main thread.
 * It also deletes stored labels and users by type and, when both deletes for the given type
 * succeed, sends a fixed batch of codes over the socket manager. Upload subscriptions collect in a
 * composite that unSubscribe clears.
 */
package com.lorveno.project.ui.setting.main;

import android.content.Context;

import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.utils.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SettingPresenter implements SettingContract.Presenter{

    private SettingContract.View2 view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Passes itself to the view through setPresenter, which is how the fragment gets its
     * presenter.
     */
    public SettingPresenter(SettingContract.View2 view){
        this.view=view;
        view.setPresenter(this);
        disposables=new io.reactivex.disposables.CompositeDisposable();
    }
    @Override
    public void uploadCrashLogs(final Context context) {
        DialogBuilder.getInstance().withSimpleMessage(context,"上传中,请稍候").show();
        final File mainLog=new File(FileAccessor.getCrachPath()+"crash_main.log");
        final File recordLog=new File(FileAccessor.getCrachPath()+"crash_record.log");
        final File assistantLog=new File(FileAccessor.getCrachPath()+"crash_assistant.log");
        // Uploads run if at least one of the three logs exists; all three uploads are still
        // attempted. With no log at all, the dialog is dismissed at once and a toast says there is
        // no log file.
        if(mainLog.exists()||recordLog.exists()||assistantLog.exists()){
            disposables.add(Flowable.create(new FlowableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                    String m= OssService.getInstance().asyncPutObjectFromLogFile(context, FileAccessor.getCrachPath()+"crash_main.log", "crash_main");
                    String r= OssService.getInstance().asyncPutObjectFromLogFile(context, FileAccessor.getCrachPath()+"crash_record.log", "crash_record");
                    String a= OssService.getInstance().asyncPutObjectFromLogFile(context, FileAccessor.getCrachPath()+"crash_assistant.log", "crash_assistant");
                    boolean bo=false;
                    // Success means at least one upload returned a non-empty string. For example,
                    // m empty, r non-empty and a empty gives true.
                    if(!(AppStringUtils.isEmpty(m)&&AppStringUtils.isEmpty(r)&&AppStringUtils.isEmpty(a))){
                        bo=true;
                    }
                    if(bo){
                        // The whole crash folder is deleted only after a successful upload; on
                        // failure the logs stay for a retry.
                        FileAccessor.delFileForRoute(context,"CIO/crach/");
                    }
                    emitter.onNext(bo);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            DialogBuilder.getInstance().dismiss();
                            ToastUtil.showDefaultToast(aBoolean?"上传文件成功":"上传文件失败");

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            DialogBuilder.getInstance().dismiss();
                            ToastUtil.showDefaultToast("上传文件失败");
                        }
                    }));
        }else{
            DialogBuilder.getInstance().dismiss();
            ToastUtil.showDefaultToast("无日志文件");
        }
    }

    @Override
    public void sendSubscriptions(Context context,int type) {
        boolean isdelLabel=ContactDbManager.getInstance().deleteLabelsByType(type);
        boolean isdelUser=ContactDbManager.getInstance().deleteUsersByType(type);
        // Type 2 labels and users are deleted on every call, whatever type is passed, and these
        // results do not affect the batch send.
        ContactDbManager.getInstance().deleteLabelsByType(2);
        ContactDbManager.getInstance().deleteUsersByType(2);
        // The batch is sent only when both deletes for the given type return true.
        if(isdelLabel&&isdelUser){
            List<String> list= Arrays.asList("3011","3010","3014","3013");
            SocketServiceManager.getInstance().sendBatch(list);
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
    // clear disposes the current uploads but, unlike dispose, keeps the composite usable for later
    // additions.
    disposables.clear();
    }
}
