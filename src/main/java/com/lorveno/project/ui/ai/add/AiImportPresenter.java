/*
 * Drives the AI import screen. It loads the list of templates, fetches a chosen template's fields,
 * and, once the form passes its checks, writes the selected clients into an Excel file and uploads
 * it as a task. Excel building runs on an IO thread and hands the file path back on the main
 * thread. An empty path there means failure, and a non-empty one starts the upload. Every
 * request's observer or subscription goes into one CompositeDisposable, which unSubscribe
 * disposes.
 */
package com.lorveno.project.ui.ai.add;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.AIModular;
import com.lorveno.project.logic.bean.analysis.AiExcelTask;
import com.lorveno.project.logic.bean.submit.SubmitAITask;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.ExcelUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AiImportPresenter implements AIImportContract.Presenter {

    /**
     * Collects every in-flight request so unSubscribe can dispose them together.
     */
    private CompositeDisposable disposables;
    private AIImportContract.View2 view;
    private Context context;

    /**
     * Registers itself on the view before any request is made, so view callbacks can reach the
     * presenter.
     */
    public AiImportPresenter(Context context, AIImportContract.View2 view) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    /**
     * Builds the upload request from the form. Outtype "1" runs now with an empty start time.
     * Outtype "2" schedules the task at startTime with ":00" appended. The mark is always empty.
     */
    private void submitAiExcelTask(String name, String sn, boolean run_now, String startTime, String excelPath) {
        SubmitAITask submit = new SubmitAITask();
        submit.setSource(name);
        submit.setProject_sn(sn);
        submit.setOuttype(run_now ? "1" : "2");
        submit.setStartime(run_now ? "" : startTime + ":00");
        submit.setMark("");
        // Both callbacks dismiss the progress bar shown by buildExcelAndSubmit. Success passes the
        // total, success and fail counts from the response data.
        BaseObserver observer = new BaseObserver<AiExcelTask>() {
            @Override
            public void onHandleError(int code, String msg) {
                view.showMsg(msg);
                view.dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity<AiExcelTask> aiExcelTaskBaseEntity) {
                view.dismiss();
                view.showImportResult(aiExcelTaskBaseEntity.getData().getTotal(),
                        aiExcelTaskBaseEntity.getData().getSuccess(),
                        aiExcelTaskBaseEntity.getData().getFail());
            }
        };
        HttpRetrofitHelper.getInstance(context)
                .getHttpRequestHelper()
                .upAiExcelTask(context, submit, excelPath, observer);
        // Added after the request starts, so unSubscribe also disposes an upload still in flight.
        disposables.add(observer);
    }

    /**
     * matched pairs each column title (key) with the source of that column's data (value), and
     * each client becomes one row.
     */
    private void buildExcelAndSubmit(String name, String sn, boolean run_now, String startTime, List<CustomField> matched, List<UserInfoBean> clients) {
        view.showLoadProgressBar(R.string.please_wait);
        disposables.add(Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final FlowableEmitter<String> e) throws Exception {

                        // Titles and keys are built in the same order, so column i's header and
                        // its data source stay aligned.
                        List<String> titles = new ArrayList<>();
                        for (CustomField field : matched) {
                            titles.add(field.getKey());
                        }

                        List<String> keys = new ArrayList<>();
                        for (CustomField field : matched) {
                            keys.add(field.getValue());
                        }


                        List<ArrayList<String>> strings = new ArrayList<>();
                        for (UserInfoBean userInfo : clients) {
                            ArrayList<String> content = new ArrayList<>();
                            // Each key adds exactly one cell to the row. The cell is empty when
                            // the key is empty or unknown or the custom field is missing, so every
                            // row has as many cells as there are titles.
                            for (String key : keys) {
                                Boolean find = false;
                                if (!StringUtil.isEmpty(key)) {
                                    // Keys with the "field_" prefix are looked up in the client's
                                    // custom JSON, parsed into CustomField entries, and a null
                                    // parse result gives an empty cell. The JSON is parsed again
                                    // for each such key of each client.
                                    if (key.startsWith("field_")) {
                                        Gson gson = new Gson();
                                        List<CustomField> fields = gson.fromJson(userInfo.getCustom(), new TypeToken<List<CustomField>>() {
                                        }.getType());
                                        for (CustomField field : fields != null ? fields : new ArrayList<CustomField>()) {
                                            // The first entry whose key equals the column key
                                            // wins; later duplicates are ignored.
                                            if (field.getKey().equals(key)) {
                                                content.add(field.getValue());
                                                find = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        // Built-in keys map to fixed properties. "position" reads
                                        // the vcard role and "industry" reads the vcard title.
                                        switch (key) {
                                            case "userName":
                                                content.add(userInfo.getVcard().getName());
                                                find = true;
                                                break;
                                            case "telephone":
                                                content.add(userInfo.getTelePhone());
                                                find = true;
                                                break;
                                            case "mobilePhone":
                                                content.add(userInfo.getMobilePhone());
                                                find = true;
                                                break;
                                            case "email":
                                                content.add(VcardAnalysisUtils.getVcardEmail(userInfo.getVcard()));
                                                find = true;
                                                break;
                                            case "department":
                                                content.add(userInfo.getVcard().getDepartment());
                                                find = true;
                                                break;
                                            case "company":
                                                content.add(userInfo.getVcard().getCompany());
                                                find = true;
                                                break;
                                            case "position":
                                                content.add(userInfo.getVcard().getRole());
                                                find = true;
                                                break;
                                            case "url":
                                                content.add(userInfo.getVcard().getUrl());
                                                find = true;
                                                break;
                                            case "remark":
                                                content.add(userInfo.getVcard().getNote());
                                                find = true;
                                                break;
                                            case "industry":
                                                content.add(userInfo.getVcard().getTitle());
                                                find = true;
                                                break;
                                            default:
                                                find = false;
                                                break;
                                        }
                                    }
                                }
                                if (!find) {
                                    content.add("");
                                }
                            }
                            strings.add(content);
                        }
                        // The same file name is used each time, and any existing file is deleted
                        // before initExcel is called with the titles.
                        File dic = FileAccessor.creatSDDir("/CIO/Excel");
                        String path = dic.getAbsolutePath() + "/aiExcel.xls";
                        FileAccessor.delFile(path);
                        ExcelUtils.initExcel(path, titles.toArray(new String[titles.size()]));
                        // A failed write is signalled by emitting an empty string instead of an
                        // error, so the consumer below handles both outcomes.
                        if (ExcelUtils.writeObjListToExcel(strings, path)) {
                            e.onNext(path);
                        } else {
                            e.onNext("");
                        }
                    }
                },
                BackpressureStrategy.BUFFER
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // On an empty path the progress bar is dismissed here, because no upload
                        // follows to dismiss it.
                        if (StringUtil.isEmpty(path)) {
                            view.dismiss();
                            view.showMsg(R.string.ai_import_excel_error);
                        } else {
                            // The progress bar stays up until submitAiExcelTask's callbacks
                            // dismiss it.
                            submitAiExcelTask(name, sn, run_now, startTime, path);
                        }
                    }
                }));

    }

    @Override
    public void refresh() {
        // Dismissed in both callbacks. An error reaches the view as its code with a null list, and
        // success as code 0 with the data.
        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver<List<AIModular>> observer = new BaseObserver<List<AIModular>>() {
            @Override
            public void onHandleError(int code, String msg) {
                view.dismiss();
                view.onListLoaded(code, null);
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<AIModular>> aiModularBaseEntity) {
                view.dismiss();
                view.onListLoaded(0, aiModularBaseEntity.getData());
            }
        };
        HttpRetrofitHelper.getInstance(context)
                .getHttpRequestHelper()
                .getAIModular(context, observer);
        disposables.add(observer);
    }

    @Override
    public void selectTemplate(AIModular aiModular) {
        // The fetched field names are stored on the passed AIModular before the view reads them
        // back through getProject_field.
        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver<String[]> observer = new BaseObserver<String[]>() {
            @Override
            public void onHandleError(int code, String msg) {
                view.dismiss();
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String[]> stringBaseEntity) {
                aiModular.setProject_field(stringBaseEntity.getData());
                view.showMatchFields(aiModular.getSn(), aiModular.getProject_field());
                view.dismiss();

            }
        };
        HttpRetrofitHelper.getInstance(context)
                .getHttpRequestHelper()
                .getModularField(context, aiModular.getSn(), observer);
        disposables.add(observer);
    }

    @Override
    public void submitImport(String name, String sn, boolean run_now, String startTime, List<CustomField> matched, List<UserInfoBean> clients) {
        // Checks run in this order and only the first failure is shown: name, template sn, start
        // time when not running now, then a non-empty client list.
        if (StringUtil.isEmpty(name)) {
            view.showMsg(R.string.ai_import_name_error);
        } else if (StringUtil.isEmpty(sn)) {
            view.showMsg(R.string.ai_import_template_error);
        } else if (!run_now && StringUtil.isEmpty(startTime)) {
            view.showMsg(R.string.ai_import_timing_error);
        } else if (clients == null || clients.size() == 0) {
            view.showMsg(R.string.ai_import_client_error);
        } else {
            // At least one matched entry must have a non-empty key. Entries with empty keys are
            // still exported as columns.
            Boolean isMatch = false;
            for (CustomField field : matched) {
                if (!StringUtil.isEmpty(field.getKey())) {
                    isMatch = true;
                    break;
                }
            }
            if (!isMatch) {
                view.showMsg(R.string.ai_import_field_error);
            } else {
                buildExcelAndSubmit(name, sn, run_now, startTime, matched, clients);
            }
        }
    }

    @Override
    public void subscribe() {
        // Starting the presenter loads the template list.
        refresh();
    }

    @Override
    public void unSubscribe() {
        // After dispose, a CompositeDisposable disposes anything added later right away, so
        // requests made after this are disposed as soon as they are added.
        disposables.dispose();
    }
}
