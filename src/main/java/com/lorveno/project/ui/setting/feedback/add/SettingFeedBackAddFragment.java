/*
 * Entry page for feedback: the user picks a type, writes a description and attaches files (the
 * adapter's maximum is set to five). The submit button then checks the text and passes a filled
 * SubmitFeedBackAdd bean and the attachment paths to the presenter. Files enter the adapter's list
 * through handler message 115 and through file-pick result 114. Camera result 113 hands the
 * handler to the popup's compressAndSend. Taps on grid cells arrive as handler message 267. A
 * category ID of "7" hides the type choice and fixes the type to "2". setPresenter must have run
 * before submit or onDestroy.
 */
package com.lorveno.project.ui.setting.feedback.add;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.submit.SubmitFeedBackAdd;
import com.lorveno.project.ui.adapter.ApprovalAddFileAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.contacts.info.view.FilePickPopup;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DeviceInfoHelper;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈 - 新增 - 页面
 */
public class SettingFeedBackAddFragment extends BaseFragment implements SettingFeedBackAddContract.View2, View.OnClickListener {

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
    GridView gridCheckMissions;
    private ApprovalAddFileAdapter adapter;
    private FilePickPopup dialog;

    private SettingFeedBackAddContract.Presenter presenter;
    private String cameraPhotoName;
    /**
     * Read from the "ID" argument. The value "7" switches the page to the form without the type
     * choice.
     */
    private String categoryId;

    /**
     * Switches on the option view's id: 0 leads to the camera and 1 to the file picker. The
     * options array in handleMessage lists them in the same order.
     */
    private void onPickOption(View v) {
        switch (v.getId()) {
            case 0:
                // A photo is taken only when requestPermissions reports that the camera permission
                // is held. Otherwise a hint toast is shown and nothing else happens.
                if (PermissionUtils.requestPermissions(getmActivity(), 352321538, Manifest.permission.CAMERA)) {
                    // A timestamp name gives each photo its own output path. Request 113 brings
                    // control back in onActivityResult.
                    cameraPhotoName = String.valueOf(System.currentTimeMillis());
                    takePhoto(dialog.prepareOutputPath(cameraPhotoName), 113);
                } else
                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_camera);
                break;
            case 1:
                dialog.openFilePicker(getActivity());
                break;

        }
    }

    public static SettingFeedBackAddFragment newInstance() {
        return new SettingFeedBackAddFragment();
    }

    private void submitFeedback() {
        String content = settingFeedbackAddDescribe.getText().toString().trim();
        if (AppStringUtils.isEmpty(content)) {
            showMsg("描述问题不能为空!");
            return;
        }
        // The length is measured after trim, so a 14-character text is refused and a 15-character
        // one passes.
        if (content.length() < 15) {
            showMsg("描述问题不能少于15字!");
            return;
        }
        SubmitFeedBackAdd submitBean = new SubmitFeedBackAdd();
        submitBean.setPid(getLoginID());
        submitBean.setOid(categoryId);
        submitBean.setContent(content);
        String type;
        // Category "7" always sends "2". Otherwise function maps to "1", proposal to "2", and
        // other or no checked button (id -1) to "3".
        if ("7".equals(categoryId)) {
            type = "2";
        } else {
            type = settingFeedbackAddTypeGroup.getCheckedRadioButtonId() == R.id.setting_feedback_add_type_function ? "1" : (settingFeedbackAddTypeGroup.getCheckedRadioButtonId() == R.id.setting_feedback_add_type_proposal ? "2" : "3");
        }
        submitBean.setType(type);
        submitBean.setBrand(com.lorveno.project.utils.PhoneHelper.getBrand());
        submitBean.setModel(DeviceInfoHelper.getModel());
        submitBean.setAPPVersion(DeviceInfoHelper.getInstance().getAppVersion());
        // Paths follow the adapter's order. An empty list makes the presenter skip the upload.
        List<String> paths = new ArrayList<>();
        for (AppRovalFlie flie : adapter.getData()) {
            paths.add(flie.fliePath);
        }
        presenter.submit(getContext(), submitBean, paths);

    }

    @Override
    protected void initViews() {
        settingFeedbackAddTypeTitle.setText(Html.fromHtml(getString(R.string.setting_feedback_add_type_title)));
        settingFeedbackAddDescribeTitle.setText(Html.fromHtml(getString(R.string.setting_feedback_add_describe_title)));
        settingFeedbackAddDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the untrimmed length out of 1000, such as "12/1000", so it can
                // differ from the length checked on submit.
                settingFeedbackAddNumber.setText(settingFeedbackAddDescribe.getText().length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_feedback_add;
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // 附件列表点击, arg1 为位置
            case 267:
                int position = msg.arg1;
                // A position at or past the list size opens the pick popup. With two files,
                // positions 0 and 1 open a file and position 2 shows the popup.
                if (adapter.getData().size() - 1 < position) {
                    String[] options = {getString(R.string.tab_takephoto),
                            getString(R.string.tab_select_file)};
                    // The popup is kept in dialog because onPickOption and both result callbacks
                    // use this same instance.
                    dialog = new FilePickPopup(getContext());
                    dialog.addSelectOptions(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPickOption(v);
                            dialog.closePopup();
                        }
                    }, options).showPopup(getRootView());
                } else {
                    // Items of type 1 that have a bitmap are shown through the shared
                    // ClipBitmapCache, since the bundle passed along is empty. Anything else is
                    // opened as a file from its path.
                    if (adapter.getData().get(position).getType() == 1 && adapter.getData().get(position).bitmap != null) {
                        Bundle bundle = new Bundle();
                        ClipBitmapCache.getInstance().setBitmap(adapter.getData().get(position).getBitmap());
                        loadActivity(BasePictureActivity.class, bundle);
                    } else {//打开文件
                        KeyboardUtils.openFile(getmActivity(), new File(adapter.getData().get(position).fliePath));
                    }
                }
                break;
            case 115:
                // Message 115 carries a serialized AppRovalFlie under the key "file".
                AppRovalFlie serializable = (AppRovalFlie) msg.getData().getSerializable("file");
                adapter.getData().add(serializable);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (SettingFeedBackAddContract.Presenter) presenter;
    }

    @Override
    public void onDestroy() {
        // Cancels the presenter's pending uploads and request before the fragment is destroyed.
        presenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.center_feedback);
        adapter = new ApprovalAddFileAdapter(getmActivity(), getHandler());
        adapter.setMaxCount(5);
        gridCheckMissions.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, categoryId stays null. Null is not equal to "7", so the full form
            // stays visible.
            categoryId = bundle.getString("ID");
        }
        if ("7".equals(categoryId)) {
            settingFeedbackAddTypeTitle.setVisibility(View.GONE);
            settingFeedbackAddTypeGroup.setVisibility(View.GONE);
            settingFeedbackAddDescribe.setHint("请输入您对本产品的建议和意见");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 113:
                // The result code is not checked here, because the activity forwards only
                // RESULT_OK with data. The popup used is the one created when the pick menu was
                // shown.
                dialog.compressAndSend(getHandler());
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, Intent data) {
        super.onFragmentResult(requestCode, data);
        switch (requestCode) {
            case 114:
                // The picked Uri and the current list go to the popup. A null result adds nothing.
                AppRovalFlie file = dialog.createApprovalFile(data.getData(), adapter.getData());
                if (file == null)
                    return;
                adapter.getData().add(file);
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @OnClick({R.id.approval_add_submit})
    void onFeedBackClick(View view) {
        switch (view.getId()) {
            case R.id.approval_add_submit:
                submitFeedback();
                break;
        }
    }


}
