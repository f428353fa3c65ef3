/*
 * Screen for writing feedback: an optional category, a description of at least 15 characters and
 * attached pictures, which it sends to the server. initData reads the oid argument, which also
 * decides whether the category choice is shown, and initView adds a live character counter. A
 * submit click runs validation in getCameraPhotoUri and builds a SubmitFeedBackAdd with device
 * details and local image paths. uploadPicturesAndSubmit then uploads any pictures to OSS in the
 * background before submitFeedBack2 posts the request. A progress indicator stays up from the
 * start of the upload until success or a failure path dismisses it.
 */
package com.lorveno.project.fragment.setting;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicPictureFragment;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.logic.bean.submit.SubmitFeedBackAdd;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHPictureGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 意见反馈
 */

public class SettingFeedBackAddFragment extends BasicPictureFragment {

    /**
     * Argument key whose string value becomes oid and is sent with the feedback.
     */
    public static final String EXTRA_ID = "EXTRA_ID";

    /**
     * Null when no arguments were passed; the value "7" hides the category controls and forces
     * type "2".
     */
    private String oid;

    @BindView(R.id.setting_feedback_add_type_title)
    TextView settingFeedbackAddTypeTitle;
    @BindView(R.id.setting_feedback_add_type_function)
    RadioButton settingFeedbackAddTypeFunction;
    @BindView(R.id.setting_feedback_add_type_proposal)
    RadioButton settingFeedbackAddTypeProposal;
    @BindView(R.id.setting_feedback_add_type_other)
    RadioButton settingFeedbackAddTypeOther;
    @BindView(R.id.setting_feedback_add_type_group)
    RadioGroup settingFeedbackAddTypeGroup;
    @BindView(R.id.setting_feedback_add_describe_title)
    TextView settingFeedbackAddDescribeTitle;
    @BindView(R.id.setting_feedback_add_describe)
    EditText settingFeedbackAddDescribe;
    @BindView(R.id.setting_feedback_add_number)
    TextView settingFeedbackAddNumber;
    @BindView(R.id.grid_check_missions)
    YHPictureGridView mYhPictureGridView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_feedback_add;
    }

    @Override
    protected void handleSelectedFile(AppRovalFlie appRovalFlie) {
        // Pictures chosen through the base picture fragment are appended to the grid, which later
        // supplies the paths for upload.
        mYhPictureGridView.addAppRovalFlie(appRovalFlie);
    }

    @Override
    protected void initData() {
        mYhPictureGridView.initialization(this, true);
        mYhPictureGridView.setImageSize(5);
        if (getArguments() != null) {
            oid = getArguments().getString(EXTRA_ID);
        }
        // Any oid other than "7", null included, keeps the category title and group visible; "7"
        // hides both and replaces the description hint.
        if ("7".equals(oid)) {
            settingFeedbackAddTypeTitle.setVisibility(View.GONE);
            settingFeedbackAddTypeGroup.setVisibility(View.GONE);
            settingFeedbackAddDescribe.setHint("请输入您对本产品的建议和意见");
        }

    }

    @Override
    protected void initView() {
        // Both title strings go through Html.fromHtml, so markup in the string resources is
        // rendered rather than shown as raw text.
        settingFeedbackAddTypeTitle.setText(Html.fromHtml(getString(R.string.setting_feedback_add_type_title)));
        settingFeedbackAddDescribeTitle.setText(Html.fromHtml(getString(R.string.setting_feedback_add_describe_title)));

        settingFeedbackAddDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 1000, read from the field rather than
                // charSequence; for example, 42 characters give "42/1000". Spaces count here,
                // though the text is trimmed only at submit.
                settingFeedbackAddNumber.setText(settingFeedbackAddDescribe.getText().length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    protected void initListeners() {
        // The title text comes from YHDataManager, keyed by this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingFeedBackAddFragment.class));
    }


    @OnClick({R.id.setting_feedback_add_submit})
    void onFeedBackClick(View view) {
        switch (view.getId()) {
            case R.id.setting_feedback_add_submit:
                // Starts validation, and submission if validation passes.
                getCameraPhotoUri();
                break;
        }
    }

    private void getCameraPhotoUri() {

        // The text is trimmed, so leading and trailing spaces count neither for emptiness nor for
        // the 15-character minimum; "  short text  " trims to 10 characters and is rejected.
        String toString = settingFeedbackAddDescribe.getText().toString().trim();

        if (StringUtils.isEmpty(toString)) {
            showMsg("描述问题不能为空!");
            return;
        }

        if (toString.length() < 15) {
            showMsg("描述问题不能少于15字!");
            return;
        }

        SubmitFeedBackAdd submitFeedBackAdd = new SubmitFeedBackAdd();
        submitFeedBackAdd.setPid(getLoginID());
        submitFeedBackAdd.setOid(oid);
        submitFeedBackAdd.setContent(toString);
        // Category code: an oid of "7" forces "2". Otherwise "function" gives "1", "proposal"
        // gives "2", and any other state, including no button checked, gives "3".
        if ("7".equals(oid)) {
            submitFeedBackAdd.setType("2");
        } else {
            if (settingFeedbackAddTypeGroup.getCheckedRadioButtonId() == R.id.setting_feedback_add_type_function) {
                submitFeedBackAdd.setType("1");
            } else if (settingFeedbackAddTypeGroup.getCheckedRadioButtonId() == R.id.setting_feedback_add_type_proposal) {
                submitFeedBackAdd.setType("2");
            } else {
                submitFeedBackAdd.setType("3");
            }
        }

        // Device brand, model and app version name go with every submission.
        submitFeedBackAdd.setBrand(PhoneHelper.getBrand());
        submitFeedBackAdd.setModel(PhoneHelper.getModel());
        submitFeedBackAdd.setAPPVersion(PhoneHelper.getInstance().getPackageInfo().versionName);
        List<String> mobileImages = new ArrayList<>();
        // Only local paths are collected here; the upload happens in uploadPicturesAndSubmit.
        List<AppRovalFlie> list = mYhPictureGridView.getList();
        for (AppRovalFlie flie : list) {
            mobileImages.add(flie.fliePath);
        }

        uploadPicturesAndSubmit(submitFeedBackAdd, mobileImages);
    }

    private void uploadPicturesAndSubmit(final SubmitFeedBackAdd submitFeedBackAdd, List<String> mobileImages) {
        List<String> images = mobileImages;
        // The progress indicator is shown before either branch, so each outcome below has to
        // dismiss it.
        showLoadProgressBar(R.string.please_wait);
        // With no pictures, the upload step is skipped and the request goes out at once.
        if (images != null && images.size() > 0) {
            new BaseFragment.CreateObservable<>(new BaseFragment.ObserveCallback<List<String>>() {
                @Override
                public List<String> callNext() {
                    // Runs inside CreateObservable; each local file is uploaded in turn and the
                    // value returned for it is collected.
                    String netFilePath;
                    List<String> fileList = new ArrayList<>();
                    for (String file : images) {
                        netFilePath = StringUtils.stringToMD5(file);
                        // Remote key: "picture/feedback/", a date folder from DateUtil, the digest
                        // of the local path (cut to its first 15 characters when longer than 20),
                        // "-MA", then the extension from the last dot. For example,
                        // "/sdcard/a.jpg" ends in "-MA.jpg".
                        netFilePath = "picture/feedback/"
                                + DateUtil.getRecordYMDTime(System.currentTimeMillis())
                                + "/" + (netFilePath.length() > 20 ? netFilePath.substring(0, 15) : netFilePath) +
                                "-MA" + file.substring(file.lastIndexOf("."));

                        String updateFile = OssService.getInstance().putObjectFromLocalEnclosuresFile2(file, netFilePath);
                        // An empty upload result clears everything collected so far and the loop
                        // goes on, so after any failure the list ends shorter than images.
                        if (StringUtils.isEmpty(updateFile)) {
                            fileList.clear();
                            continue;
                        } else {
                            fileList.add(updateFile);
                        }
                    }
                    return fileList;
                }


                @Override
                public void onNext(List<String> value) {
                    // The request is sent only when every picture produced a result; the results
                    // are stored in img as a JSON array string.
                    if (value.size() == images.size()) {
                        String files = new Gson().toJson(value.toArray());
                        submitFeedBackAdd.setImg(files);
                        submitFeedBack2(submitFeedBackAdd);
                    } else {
                        // This path hides the progress itself because no request follows.
                        dismiss();
                        String msg = "上传文件失败,请重试";
                        showMsg(msg);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            submitFeedBack2(submitFeedBackAdd);
        }
    }

    private void submitFeedBack2(final SubmitFeedBackAdd submitFeedBackAdd) {
        BaseObserver<WorkSheetPower> baseObserver = new BaseObserver<WorkSheetPower>() {
            @Override
            public void onHandleError(int code, String msg) {
                // The server message is shown and the progress hidden; the screen stays open, so
                // the user can retry with the same input.
                showMsg(msg);
                dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity<WorkSheetPower>  entity) {
                // ask the socket side to refresh the feedback data
                SocketUtils.getInstance().updateSpecifiedData(1342177303);
                // On success a confirmation is shown, the progress is hidden and the screen pops
                // back.
                showMsg("提交成功");
                dismiss();
                popBackStack();
            }
        };

        // The request goes through the shared Retrofit helper, and the observer above receives its
        // outcome.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().submitFeedBack(getContext(), submitFeedBackAdd, baseObserver);


    }


}
