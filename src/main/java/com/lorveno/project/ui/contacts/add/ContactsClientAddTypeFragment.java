/*
 * Lets the user pick how a new client is added. Three of the four layouts start another screen by
 * class name with a Bundle whose "typeEnter" names the route; the fourth opens a popup offering a
 * photo or a file for card recognition. A photo opens the OCR screen once camera permission is
 * granted. A file opens a picker, and when the host activity forwards the picked image under
 * request code 114, its path goes to the presenter set through setPresenter.
 */
package com.lorveno.project.ui.contacts.add;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.info.view.FilePickPopup;
import com.lorveno.project.ui.contacts.ocr.ContactOcrActivity;
import com.lorveno.project.ui.contacts.ocr.ContactOcrContract;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.zxing.util.QrImageDecoder;

public class ContactsClientAddTypeFragment extends BaseFragment implements View.OnClickListener, ContactOcrContract.View2 {
    /**
     * Set through setPresenter; only onFragmentResult uses it.
     */
    ContactOcrContract.Presenter presenter;

    public static ContactsClientAddTypeFragment newInstance() {
        ContactsClientAddTypeFragment fragment = new ContactsClientAddTypeFragment();
        return fragment;
    }

    /**
     * Replaced on each OCR tap; onAddOptionClick opens the file picker from the latest one.
     */
    private FilePickPopup ocrDialog;

    @BindView(R.id.tv_test)
    TextView textView;

    // 名片识别弹窗选项：0 拍照，1 选择文件
    private void onAddOptionClick(View view) {
        // Option ids are compared with 0 and 1, matching the order of the option array built in
        // clientAdd; any other id does nothing.
        switch (view.getId()) {
            case 0:
                // If requestPermissions returns true the OCR screen opens; otherwise only a toast
                // about the camera permission is shown.
                boolean ret = PermissionUtils.requestPermissions(getmActivity(), 0x15000002, Manifest.permission.CAMERA);
                if (ret) {
                    loadActivity(ContactOcrActivity.class);
                } else {
                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_camera);
                }
                break;
            case 1:
                ocrDialog.openFilePicker(getActivity());
                break;
        }
    }

    @Override
    protected void initData() {

    }

    public void bindPresenter(ContactOcrContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(Object presenter) {
        // Anything that is not a ContactOcrContract.Presenter fails here with ClassCastException.
        bindPresenter((ContactOcrContract.Presenter) presenter);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.client_add_title);
        textView.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_client_add_type;
    }

    /**
     * Routes by view id: the add layout sends Type 1 to the user-info edit screen, the personal
     * layout sends Type 3 to the personal-contact picker, and the phone layout sends no Type to
     * the address-book picker. Targets are named by string, so the compiler does not check that
     * those classes exist.
     */
    @OnClick
    void clientAdd(View view) {
        Bundle data;
        String clientType;
        switch (view.getId()) {
            case R.id.layout_client_add:
                data = new Bundle();
                data.putInt("Type", 1);
                data.putString("typeEnter", "client_add");
                clientType = "com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity";
                loadActivity(clientType, data);
                break;
            case R.id.layout_client_personal:
                data = new Bundle();
                data.putInt("Type", 3);
                data.putString("typeEnter", "client_personal");
                clientType = "com.lorveno.project.ui.contacts.personal.select.ContactsPersonalSelectActivity";
                loadActivity(clientType, data);
                break;
            case R.id.layout_client_phone:
                data = new Bundle();
                data.putString("typeEnter", "client_phone");
                clientType = "com.lorveno.project.ui.contacts.mobile.select.MailListSelectActivity";
                loadActivity(clientType, data);
                break;
            case R.id.layout_client_ocr:
                // Photo comes first and file second, which the 0 and 1 cases in onAddOptionClick
                // depend on.
                String ples[] = {
                        getString(R.string.tab_takephoto),
                        getString(R.string.tab_select_file)
                };
                ocrDialog = new FilePickPopup(getContext());
                ocrDialog.addSelectOptions(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContactsClientAddTypeFragment.this.onAddOptionClick(view);
                        // Closes the popup after the chosen option has been handled, for either
                        // choice.
                        ocrDialog.closePopup();
                    }
                }, ples).showPopup(getRootView());
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, Intent data) {
        super.onFragmentResult(requestCode, data);
        switch (requestCode) {
            case 114:// 选择图片返回
                try {
                    Uri selectedImage = data.getData();
                    String path = QrImageDecoder.getImagePath(getContext(), selectedImage);
                    // An empty path skips recognition; any exception while reading the Uri or
                    // resolving the path is printed and otherwise ignored.
                    if (!StringUtil.isEmpty(path)) {
                        presenter.recognizeImage(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void resetView() {

    }
}
