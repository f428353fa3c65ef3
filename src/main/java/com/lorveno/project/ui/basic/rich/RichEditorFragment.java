/*
 * Hosts a rich-text editing screen. initView sets up the editor, the title-bar confirm action and
 * three value panels, and onRichClieck turns toolbar taps into formatting commands or panel
 * toggles. Images come from the camera or a file picker and are uploaded through OssUploader. The
 * upload returns a URL as a message, and processMessage inserts it into the editor. Confirming
 * sends the editor's HTML, with emoji removed, back under the key Rich. selectDialog is created by
 * showImagePicker and reused by the result callbacks, so those callbacks rely on the picker having
 * been shown first.
 */
package com.lorveno.project.ui.basic.rich;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.info.view.FilePickPopup;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.dialog.LinkEditDialog;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.OssUploader;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.richeditor.RichEditor;

import java.util.Arrays;
import java.util.List;

public class RichEditorFragment extends BaseFragment implements RichEditorContract.View2 {

    @BindView(R.id.rich_font_size_txt)
    TextView fontSizeTxt;
    @BindView(R.id.rich_horizontal)
    HorizontalScrollView horizontal;
    @BindView(R.id.rich_editor)
    RichEditor mEditor;
    @BindView(R.id.rich_txt_color)
    CheckBox richTxtColor;
    @BindView(R.id.rich_txt_back)
    CheckBox richTxtBack;
    @BindView(R.id.rich_text_layout)
    HorizontalScrollView richTextLayout;
    @BindView(R.id.rich_bottom)
    LinearLayout richBottom;
    @BindView(R.id.rich_main)
    RelativeLayout richMain;
    @BindView(R.id.rich_horizontal_selected_size)
    HorizontalselectedView horizontalSelectedSize;
    @BindView(R.id.rich_horizontal_selected_text_color)
    HorizontalselectedView horizontalSelectedTxtColor;
    @BindView(R.id.rich_horizontal_selected_text_back)
    HorizontalselectedView horizontalSelectedTxtBack;
    /**
     * A timestamp in milliseconds, used as the name given to prepareOutputPath for the next camera
     * photo.
     */
    private String photoPath;

    /**
     * A new instance is created on each showImagePicker call. onActivityResult and
     * onFragmentResult use whichever instance was created last.
     */
    private FilePickPopup selectDialog;

    /**
     * Set through setPresenter, which RichEditorPresenter's constructor calls with itself.
     */
    private RichEditorContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_richeditor;
    }

    @Override
    protected void initView() {
        setTopTitle("编辑");
        // The confirm button returns the current HTML. removeEmoji runs on the HTML string before
        // it is stored under Rich, and 2030 is passed to backActivity together with the bundle.
        setMainTitleRightTextAndClick(R.string.ok, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                bundle.putString("Rich", AppStringUtils.removeEmoji(mEditor.getHtml()));
                backActivity(2030, bundle);
            }
        });
        // Default size, color and padding are applied before initEditor. Stored content is loaded
        // only at the end of initView, after the panels are set up.
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(ContextCompat.getColor(getContext(), R.color.black));
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.initEditor();
        // Sizes are the strings 1 to 7. Choosing 5, for example, shows 5 in fontSizeTxt and calls
        // setFontSize(5) after AppStringUtils.toInt converts it.
        List<String> sizes = Arrays.asList("1", "2", "3", "4", "5", "6", "7");
        horizontalSelectedSize.setData(sizes, 1, 4, new HorizontalselectedView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectedItem) {
                fontSizeTxt.setText(selectedItem);
                mEditor.setFontSize(AppStringUtils.toInt(selectedItem));
            }
        });
        // Colors are hex strings that Color.parseColor accepts, such as #2298d8 or #000000. The
        // same list feeds both the text-color panel and the background-color panel.
        List<String> colors = Arrays.asList("#2298d8", "#f9bf44", "#fa5bb2", "#7fe230", "#c0c0c0", "#ffffff", "#000000", "#0000ff", "#ff8000", "#8000ff", "#400000", "#408080", "#ff0000", "#008040");
        horizontalSelectedTxtColor.setData(colors, 2, 6, new HorizontalselectedView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectedItem) {
                mEditor.setTextColor(Color.parseColor(selectedItem));
            }
        });
        horizontalSelectedTxtBack.setData(colors, 2, 5, new HorizontalselectedView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectedItem) {
                mEditor.setTextBackgroundColor(Color.parseColor(selectedItem));
            }
        });
        // Without arguments the editor starts empty. Otherwise the Content string is loaded into
        // it as HTML.
        if (getArguments() != null) {
            mEditor.setHtml(getArguments().getString("Content"));
        }
    }

    /**
     * Handles a tap on one of the popup's options, told apart by view id. Id 0 takes a photo, id 1
     * opens the file picker, and any other id is ignored.
     */
    private void onImageSourceClick(View view) {
        switch (view.getId()) {
            case 0:
                // The camera starts only when requestPermissions returns true; otherwise a toast
                // asks for camera permission and nothing is launched. A successful capture comes
                // back to onActivityResult with request code 113.
                if (PermissionUtils.requestPermissions(getmActivity(), 352321538, Manifest.permission.CAMERA)) {
                    photoPath = String.valueOf(System.currentTimeMillis());
                    takePhoto(selectDialog.prepareOutputPath(photoPath),
                            113);
                } else {
                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_camera);
                }
                break;
            case 1:
                selectDialog.openFilePicker(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Shows a loading dialog, then starts a resumable upload of the local file at urlData. The
     * dialog is dismissed on both success and failure.
     */
    private void uploadImage(String urlData) {
        Logger.error("Tag", urlData);
        DialogBuilder.getInstance().withLoading(getContext(), "正在上传…");
        OssUploader.getInstance().uploadRichPicture(urlData, new OSSProgressCallback() {
            public void onUploadProgress(ResumableUploadRequest request,
                                         long currentSize, long totalSize) {
                Logger.error("Tag", "上传进度：" + request.getUploadFilePath() + " currentSize: " + currentSize
                        + "totalSize: " + totalSize);
            }

            // The OSS callbacks receive an untyped request. Each override casts it and forwards it
            // to the typed helper defined just above.
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
                onUploadProgress((ResumableUploadRequest) request, currentSize, totalSize);
            }
        }, new OSSCompletedCallback() {
            public void handleFailure(ResumableUploadRequest request,
                                      ClientException clientException,
                                      ServiceException serviceException) {
                // On failure the user gets a retry toast, and nothing is inserted into the editor.
                DialogBuilder.getInstance().dismiss();
                ToastUtil.showDefaultToast("失败,请重试");
            }

            public void handleSuccess(ResumableUploadRequest request,
                                      ResumableUploadResult result) {
                // The address is a fixed host prefix followed by the request's object key, so the
                // key chosen by OssUploader decides the final image URL.
                Logger.error("Tag", "http://f1.cdn.example/" + request.getObjectKey());
                // The URL goes to the handler as message 1001, so mEditor is touched in processMessage
                // rather than inside the upload callback.
                Message message = new Message();
                message.what = 1001;
                message.obj = "http://f1.cdn.example/" + request.getObjectKey();
                getHandler().sendMessage(message);
                // The dialog is dismissed only after the message is queued.
                DialogBuilder.getInstance().dismiss();
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                handleFailure((ResumableUploadRequest) request, clientException, serviceException);
            }

            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                handleSuccess((ResumableUploadRequest) request, (ResumableUploadResult) result);
            }
        });
    }

    @OnClick
    void onRichClieck(View v) {
        switch (v.getId()) {
            case R.id.rich_undo:
                mEditor.undo();
                break;
            case R.id.rich_redo:
                mEditor.redo();
                break;
            case R.id.rich_bold:
                mEditor.setBold();
                break;
            case R.id.rich_italic:
                mEditor.setItalic();
                break;
            case R.id.rich_strikethrough:
                mEditor.setStrikeThrough();
                break;
            case R.id.rich_underline:
                mEditor.setUnderline();
                break;
            case R.id.rich_align_left:
                mEditor.setAlignLeft();
                break;
            case R.id.rich_align_center:
                mEditor.setAlignCenter();
                break;
            case R.id.rich_align_right:
                mEditor.setAlignRight();
                break;
            case R.id.rich_insert_bullets:
                mEditor.setBullets();
                break;
            case R.id.rich_insert_numbers:
                mEditor.setNumbers();
                break;
            // The keyboard is hidden before the image-source popup opens.
            case R.id.rich_image: {
                hideSoftKeyboardCommActivity();
                showImagePicker();
                break;
            }
            case R.id.rich_link: {
                // The dialog supplies a name and a URL. insertLink takes them in the opposite
                // order, URL first.
                DialogBuilder.getInstance().withCustomDialog(getContext(), new LinkEditDialog.OnLinkSubmitListener() {
                    @Override
                    public void onSubmit(String linkName, String linkUrl) {
                        mEditor.insertLink(linkUrl, linkName);
                    }
                }).show();
                break;
            }
            case R.id.rich_line: {
                mEditor.insertLine();
                break;
            }
            // Taps on color, background and size only switch panels. The chosen value is applied
            // by the panel listeners set up in initView.
            case R.id.rich_txt_color: {
                showToolbarPanel(2);
                break;
            }
            case R.id.rich_txt_back:
                showToolbarPanel(3);
                break;
            case R.id.rich_font_size_layout: {
                showToolbarPanel(1);
                break;
            }
            // rich_font shows or hides the formatting strip richTextLayout.
            case R.id.rich_font: {
                toggleRichTextLayout();
                break;
            }
        }
    }

    /**
     * 显示对应编辑面板
     *
     * @param type 1 字号 2 字色 3 字背景
     */
    private void showToolbarPanel(int type) {
        // Each type swaps its panel with the main toolbar horizontal. If the panel is visible it
        // is hidden and horizontal comes back; otherwise horizontal and the other panels are
        // hidden. For example, type 2 with the color panel hidden leaves only
        // horizontalSelectedTxtColor visible, checks richTxtColor and unchecks richTxtBack. A
        // second type 2 call hides the panel again and shows horizontal. Types other than 1 to 3
        // do nothing.
        switch (type) {
            case 1:
                if (horizontalSelectedSize.getVisibility() == View.VISIBLE) {
                    horizontal.setVisibility(View.VISIBLE);
                    horizontalSelectedSize.setVisibility(View.INVISIBLE);

                } else {
                    horizontal.setVisibility(View.INVISIBLE);
                    horizontalSelectedSize.setVisibility(View.VISIBLE);

                    // Opening the size panel clears both check boxes, since neither color panel is
                    // then showing.
                    richTxtColor.setChecked(false);
                    richTxtBack.setChecked(false);
                    horizontalSelectedTxtBack.setVisibility(View.INVISIBLE);
                    horizontalSelectedTxtColor.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // On close this code does not reset the check box. A CheckBox toggles its own
                // checked state when clicked, so a second tap on richTxtColor has already
                // unchecked it.
                if (horizontalSelectedTxtColor.getVisibility() == View.VISIBLE) {
                    horizontal.setVisibility(View.VISIBLE);
                    horizontalSelectedTxtColor.setVisibility(View.INVISIBLE);
                } else {
                    horizontal.setVisibility(View.INVISIBLE);
                    horizontalSelectedSize.setVisibility(View.INVISIBLE);
                    horizontalSelectedTxtBack.setVisibility(View.INVISIBLE);
                    horizontalSelectedTxtColor.setVisibility(View.VISIBLE);

                    richTxtColor.setChecked(true);
                    richTxtBack.setChecked(false);
                }
                break;
            case 3:
                if (horizontalSelectedTxtBack.getVisibility() == View.VISIBLE) {
                    horizontal.setVisibility(View.VISIBLE);
                    horizontalSelectedTxtBack.setVisibility(View.INVISIBLE);
                } else {
                    horizontal.setVisibility(View.INVISIBLE);
                    horizontalSelectedSize.setVisibility(View.INVISIBLE);
                    horizontalSelectedTxtBack.setVisibility(View.VISIBLE);
                    horizontalSelectedTxtColor.setVisibility(View.INVISIBLE);

                    richTxtColor.setChecked(false);
                    richTxtBack.setChecked(true);
                }
                break;
        }
    }

    /**
     * Message 1001 carries the uploaded image URL in obj, and 115 carries a Bundle whose path
     * string names the local file to upload. Any other code is ignored.
     */
    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                mEditor.insertImage((String) msg.obj, "图片");
                break;
            case 115:
                Bundle bundle = msg.getData();
                uploadImage(bundle.getString("path"));
                break;
        }
    }

    /**
     * Each call builds a new popup with two options in order: take a photo, then select a file.
     */
    private void showImagePicker() {
        String[] actions = {getString(R.string.tab_takephoto),
                getString(R.string.tab_select_file)};
        selectDialog = new FilePickPopup(getContext());
        selectDialog.addSelectOptions(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageSourceClick(v);
                // The popup closes after the option handler runs, including when the camera
                // permission was refused.
                selectDialog.closePopup();
            }
        }, actions).showPopup(getRootView());
    }

    /**
     * Only GONE counts as hidden, so a layout left INVISIBLE is switched to GONE on the next tap.
     */
    private void toggleRichTextLayout() {
       if (richTextLayout.getVisibility() == View.GONE) {
            richTextLayout.setVisibility(View.VISIBLE);
        } else {
            richTextLayout.setVisibility(View.GONE);
        }
    }

    public void attachPresenter(RichEditorContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initData() {
        getArguments();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with code 113 is handled, so a cancelled capture leaves the
        // editor untouched. compressAndSend works on the popup from the last showImagePicker call
        // and is given the fragment's handler.
        if (requestCode == 113 && resultCode == android.app.Activity.RESULT_OK) {
            selectDialog.compressAndSend(getHandler());
        }
    }

    @Override
    public void onFragmentResult(int requestCode, Intent data) {
        // For request 114 the returned URI is turned into a file path. A null path stops here,
        // with no upload and no message to the user.
        if (requestCode == 114) {
            String path = selectDialog.getImagePath(data.getData());
            if (path == null) return;
            uploadImage(path);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The presenter arrives as an Object and is cast. Any object that is not a
        // RichEditorContract.Presenter throws ClassCastException.
        attachPresenter((RichEditorContract.Presenter) presenter);
    }
}
