/*
 * Hosts a rich-text editor made of a toolbar of formatting buttons, three pickers (font size, text
 * colour, background colour) and a confirm button that returns the edited HTML. initView sets
 * editor defaults, fills the pickers and loads any HTML passed in under "Content". Every toolbar
 * tap arrives at onRichClieck, which either formats through mEditor or opens a picker, the picture
 * dialog or the link dialog. A chosen picture goes through handleSelectedFile to an OSS upload; on
 * success that upload posts message 1001 carrying the remote URL, which processMessage inserts as
 * an image. Confirming hands the HTML back as a fragment result and leaves the screen.
 */
package com.lorveno.project.fragment.util;

import android.content.Intent;
import android.graphics.Color;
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
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicPictureFragment;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.view.HorizontalselectedView;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogEdittextView;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.richeditor.RichEditor;
import com.calvafen.frame.util.RUIKeyboardHelper;

import java.util.Arrays;

/**
 * The annotated fields are filled by the view binder and set to null again on unbind, so they are
 * usable only between the two.
 */
public class RichEditorFragment extends BasicPictureFragment {

    /**
     * The two colour buttons are checkboxes so that their checked state marks which colour picker
     * is open; togglePanel also sets that state directly.
     */
    @BindView(R.id.rich_txt_color)
    CheckBox richTxtColor;

    @BindView(R.id.rich_txt_back)
    CheckBox richTxtBack;

    @BindView(R.id.rich_editor)
    RichEditor mEditor;

    @BindView(R.id.rich_text_layout)
    HorizontalScrollView richTextLayout;

    @BindView(R.id.rich_bottom)
    LinearLayout richBottom;

    @BindView(R.id.rich_main)
    RelativeLayout richMain;

    @BindView(R.id.rich_font_size_txt)
    TextView fontSizeTxt;

    @BindView(R.id.rich_horizontal)
    HorizontalScrollView horizontal;

    @BindView(R.id.rich_horizontal_selected_size)
    HorizontalselectedView horizontalSelectedSize;

    @BindView(R.id.rich_horizontal_selected_text_color)
    HorizontalselectedView horizontalSelectedTxtColor;

    @BindView(R.id.rich_horizontal_selected_text_back)
    HorizontalselectedView horizontalSelectedTxtBack;

    /**
     * Shows at most one picker at a time in place of the toolbar row horizontal. Opening one
     * picker hides the other two and the toolbar; closing the open one brings the toolbar back.
     * Example: type 2 with the colour picker hidden hides the size and background pickers, shows
     * the colour picker and checks only richTxtColor. Type 2 again hides it and restores
     * horizontal.
     */
    private void togglePanel(int type) {//1为字号,2为字体色,3为背景色
        switch (type) {
            case 1:
                if (horizontalSelectedSize.getVisibility() == View.VISIBLE) {
                    horizontal.setVisibility(View.VISIBLE);
                    horizontalSelectedSize.setVisibility(View.INVISIBLE);
                } else {
                    horizontal.setVisibility(View.INVISIBLE);
                    horizontalSelectedSize.setVisibility(View.VISIBLE);
                    // Opening the size picker unchecks both colour buttons, since neither colour
                    // picker stays open.
                    richTxtColor.setChecked(false);
                    richTxtBack.setChecked(false);
                    horizontalSelectedTxtColor.setVisibility(View.INVISIBLE);
                    horizontalSelectedTxtBack.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (horizontalSelectedTxtColor.getVisibility() == View.VISIBLE) {
                    horizontal.setVisibility(View.VISIBLE);
                    horizontalSelectedTxtColor.setVisibility(View.INVISIBLE);
                } else {
                    horizontal.setVisibility(View.INVISIBLE);
                    horizontalSelectedSize.setVisibility(View.INVISIBLE);
                    horizontalSelectedTxtColor.setVisibility(View.VISIBLE);
                    horizontalSelectedTxtBack.setVisibility(View.INVISIBLE);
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
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_richeditor;
    }

    /**
     * Only message 1001 is handled. Its obj is the uploaded image's URL, built in uploadRichImage.
     */
    @Override
    protected void processMessage(Message msg) {
        if (msg.what == 1001) {
            mEditor.insertImage((String) msg.obj, "图片");
        }
    }

    @Override
    protected void handleSelectedFile(AppRovalFlie file) {
        uploadRichImage(file.fliePath);
    }

    // Uploads the image and posts its remote URL to the handler for insertion into the editor
    private void uploadRichImage(final String imgPath) {
        // The loading dialog stays up until one of the completion callbacks dismisses it.
        // onProgress is empty, so nothing changes on screen in between.
        DialogTool.getInstance().showLoadProgressBar(getContext(), "正在上传…");
        OssService.getInstance().asyncPutObjectFromRich(imgPath, new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {

            }
        }, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Message msg = new Message();
                msg.what = 1001;
                // The URL is a fixed host prefix plus the object key the request was uploaded
                // under, so the key alone decides the image address.
                msg.obj = "http://f1.upload.example/" + request.getObjectKey();
                // The URL goes through the handler instead of being applied to mEditor inside the
                // OSS callback; processMessage then inserts it.
                getHandler().sendMessage(msg);
                DialogTool.getInstance().disMiss();
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure nothing is inserted. The dialog closes and a retry message is shown,
                // and the user has to pick the picture again.
                DialogTool.getInstance().disMiss();
                showMsg("失败,请重试");
            }
        });
    }

    @Override
    protected void initData() {
        getArguments();
    }

    @Override
    protected void initView() {
        // The confirm button returns the editor's HTML under the key "Rich" with the value 2030
        // and then pops the screen, so a caller reading the result must use that key.
        setRightTextButtonById(R.string.ok, view -> {
            Bundle bundle = new Bundle();
            bundle.putString("Rich", AppStringUtils.removeEmoji(mEditor.getHtml()));
            Intent data = new Intent();
            data.putExtras(bundle);
            setFragmentResult(2030, data);
            popBackStack();
        });
        // Editor defaults are set before any content is loaded, so HTML passed in later is shown
        // with size 16, black text and padding of 10 on each side.
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(ContextCompat.getColor(getContext(), R.color.black));
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setFocus();
        // Sizes are offered as the strings 1 to 7. A chosen string is shown in fontSizeTxt
        // unchanged and reaches the editor converted to an int.
        String[] fontSize = new String[]{"1", "2", "3", "4", "5", "6", "7"};
        horizontalSelectedSize.setData(Arrays.asList(fontSize), 1, 4, new HorizontalselectedView.onSelectedCallback() {
            @Override
            public void onSelected(String value) {
                fontSizeTxt.setText(value);
                mEditor.setFontSize(StringUtils.stringToInt(value));
            }
        });
        // One palette of fourteen hex colours serves both colour pickers. Color.parseColor turns a
        // pick such as "#ff0000" into the int colour the editor takes.
        String[] colors = new String[]{"#2298d8", "#f9bf44", "#fa5bb2", "#7fe230", "#c0c0c0", "#ffffff", "#000000", "#0000ff", "#ff8000", "#8000ff", "#400000", "#408080", "#ff0000", "#008040"};
        horizontalSelectedTxtColor.setData(Arrays.asList(colors), 2, 6, new HorizontalselectedView.onSelectedCallback() {
            @Override
            public void onSelected(String value) {
                mEditor.setTextColor(Color.parseColor(value));
            }
        });
        horizontalSelectedTxtBack.setData(Arrays.asList(colors), 2, 5, new HorizontalselectedView.onSelectedCallback() {
            @Override
            public void onSelected(String value) {
                mEditor.setTextBackgroundColor(Color.parseColor(value));
            }
        });
        // Existing HTML is loaded last, after the editor and all three pickers are set up. With no
        // arguments, no content is set.
        if (null != getArguments()) {
            mEditor.setHtml(getArguments().getString("Content"));
        }
    }

    @Override
    protected void initListeners() {
        // The title comes from a description lookup keyed by this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(RichEditorFragment.class));
    }

    /**
     * The id list matches the views given listeners in the view binder; each of the eighteen ids
     * has its own case below.
     */
    @OnClick({R.id.rich_undo, R.id.rich_redo, R.id.rich_font, R.id.rich_bold,
            R.id.rich_italic, R.id.rich_strikethrough, R.id.rich_underline, R.id.rich_align_left, R.id.rich_align_center,
            R.id.rich_align_right, R.id.rich_insert_bullets, R.id.rich_insert_numbers, R.id.rich_image, R.id.rich_link, R.id.rich_line, R.id.rich_txt_color,
            R.id.rich_txt_back, R.id.rich_font_size_layout})
    void onRichClieck(View view) {
        switch (view.getId()) {
            case R.id.rich_undo:
                mEditor.undo();
                break;
            case R.id.rich_redo:
                mEditor.redo();
                break;
            case R.id.rich_font:
                toggleTextLayout();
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
            case R.id.rich_insert_bullets:
                mEditor.setBullets();
                break;
            case R.id.rich_insert_numbers:
                mEditor.setNumbers();
                break;
            case R.id.rich_image:
                // The keyboard is hidden first so it does not stay over the picture dialog.
                RUIKeyboardHelper.hideKeyboard(view);
                openPictureDialog();
                break;
            case R.id.rich_link:
                // The two inputs reach insertLink in swapped order: the dialog's second field is
                // passed first.
                DialogTool.getInstance().showTwoButtonInputDialog(getContext(), new DialogEdittextView.onEditSubmit() {
                    @Override
                    public void onSubmit(String inputText, String inputTextTwo) {
                        mEditor.insertLink(inputTextTwo, inputText);
                    }
                }).show();
                break;
            case R.id.rich_line:
                mEditor.setLine();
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
            // The two colour checkboxes and the size row open or close their pickers through
            // togglePanel, using types 2, 3 and 1.
            case R.id.rich_txt_color:
                togglePanel(2);
                break;
            case R.id.rich_txt_back:
                togglePanel(3);
                break;
            case R.id.rich_font_size_layout:
                togglePanel(1);
                break;

        }
    }

    /**
     * Toggles between GONE and VISIBLE. A row that is INVISIBLE counts as shown and is set to
     * GONE.
     */
    private void toggleTextLayout() {
        richTextLayout.setVisibility(richTextLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

    }

    private void openPictureDialog() {
        showPictureDialog();
    }
}
