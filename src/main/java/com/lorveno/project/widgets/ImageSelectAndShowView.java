/*
 * A grid view that lets the user add images from the camera or a picker and shows them as
 * attachment entries. initAdapter must run first: it stores the Activity and TakePhoto and
 * installs an adapter built with this view's handler. A message with code 267 opens an action
 * sheet, and a tap there goes to pickFromSource, which sets compression and options on the shared
 * TakePhoto before starting capture or picking. Picked images come back through notifyAdapter, or
 * as a message with code 115, and each appends entries to the adapter's attachment list and
 * refreshes the grid.
 */
package com.lorveno.project.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.ui.adapter.AttachmentAdapter2;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.basic.MyGridView;
import com.lorveno.project.ui.contacts.info.view.ActionSheet;
import com.lorveno.project.utils.PermissionUtil;
import com.lorveno.project.utils.ToastUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectAndShowView extends MyGridView {

    /**
     * Created once by initAdapter; notifyAdapter and the 115 handler case both use it, so
     * initAdapter must run before either.
     */
    AttachmentAdapter2 adapter;
    public enum ImageFormType {
        GALLERY,
        FILE
    }
    /**
     * Set by initAdapter; the handler ignores every message while this is still null.
     */
    private Activity activity;
    private TakePhoto takePhoto;
    /**
     * Replaced each time message 267 arrives; the click listener dismisses whichever sheet is
     * current.
     */
    private ActionSheet sourcePopup;


    //高级选项
    private boolean cropMultiple = false;
    private boolean useOwnCrop = true;
    private boolean cropOutputExact = false;
    /**
     * Also gates compression: when false, configureCompress passes a null config and false to
     * TakePhoto.
     */
    private boolean cropEnabled = true;
    private boolean correctOrientation = true;
    /**
     * Given as the max size to whichever compression builder configureCompress uses.
     */
    private int compressSize = 300;
    private boolean shouldCompress = true;
    private boolean compressRaw = false;
    private boolean correctRotation = false;
    /**
     * True selects the plain CompressConfig builder; false selects the Luban options.
     */
    private boolean useCompressOptions = false;

    private ImageFormType formType = ImageFormType.GALLERY;
    /**
     * Above 1, picking goes to the multi-image picker with this limit; 1 or less uses the
     * single-image document or gallery path.
     */
    private int maxCount = 6;

    //分割线 start**************************************
    //此处不动

    private final int initialRows = 3;
    private int initialColumns = 3;

    private int maxRows = 5;
    private int maxColumns = 5;

    //内容图片的最大尺寸
    int outputWidth = 800;  //图片输出宽度
    int outputHeight = 800; //图片输出高度

   public boolean isShowDeleteIcon = false;

    //分割线-----------------------------------------

    public ImageSelectAndShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * viewId 0 takes a photo once the camera permission is granted; 1 picks images. Other ids do
     * nothing. The file name comes from the current millis, so each call gets a new file under
     * /temp, and it is used only on the capture and single-image crop paths.
     */
    private void pickFromSource(int viewId){
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis()
                + ".jpg");
        // The directory must exist before capture or crop can write the file into it.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        // Reapplied on every pick, so changes to the setting fields take effect on the next pick.
        configureCompress(takePhoto);
        configureTakeOptions(takePhoto);

        switch (viewId) {
            case 0://拍照
                // If the check fails, a toast is shown and nothing is captured; the user has to
                // choose the option again.
                if(!PermissionUtil.checkPermission(activity, 352321538, Manifest.permission.CAMERA)){
                    ToastUtil.showDefaultToast(activity, R.string.hint_permission_camera);
                    return;
                }
                takePhoto.onPickFromCapture(imageUri);
                break;
            case 1://相册选择照片
                // For example, with the default maxCount of 6 and cropMultiple false, this calls
                // onPickMultiple(6).
                if (maxCount > 1) {
                    if (cropMultiple) {
                        takePhoto.onPickMultipleWithCrop(maxCount, getCropOptions());
                    } else {
                        takePhoto.onPickMultiple(maxCount);
                    }
                } else {
                    if (formType == ImageFormType.FILE) {
                        if (cropEnabled) {
                            takePhoto.onPickFromDocumentsWithCrop(imageUri, getCropOptions());
                        } else {
                            takePhoto.onPickFromDocuments();
                        }
                    } else {
                        if (cropEnabled) {
                            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                        } else {
                            takePhoto.onPickFromGallery();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }
    private void configureCompress(TakePhoto takePhoto) {
        CompressConfig compressConfig = null;
        // This local shadows the field and starts false, so compression stays off unless cropping
        // is enabled.
        boolean shouldCompress = false;
        if (cropEnabled) {
            shouldCompress = this.shouldCompress;
            if (useCompressOptions) {
                CompressConfig.Builder builder = new CompressConfig.Builder();
                builder.setMaxSize(compressSize);
                // Uses the larger side as the pixel limit; for example, 800 wide and 600 high
                // gives setMaxPixel(800).
                if (outputHeight >= outputWidth)
                    builder.setMaxPixel(outputHeight);
                else builder.setMaxPixel(outputWidth);
                builder.enableReserveRaw(compressRaw);
                compressConfig = builder.create();
            } else {
                LubanOptions.Builder builder = new LubanOptions.Builder();
                builder.setMaxWidth(outputWidth).setMaxHeight(outputHeight).setMaxSize(compressSize);
                compressConfig = CompressConfig.ofLuban(builder.create());
                compressConfig.enableReserveRaw(compressRaw);
            }
        }

        takePhoto.onEnableCompress(compressConfig, shouldCompress);
    }

    /**
     * Builds a fresh options object each call and only sets the flags whose fields are true.
     */
    private void configureTakeOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        if (correctOrientation)
            builder.setWithOwnGallery(true);
        if (correctRotation)
            builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private CropOptions getCropOptions() {
        // Returns null unless cropMultiple is set. Otherwise cropOutputExact sets an 800:800
        // aspect ratio, and its absence sets an 800 by 800 output size.
        if (!cropMultiple)
            return null;
        CropOptions.Builder builder = new CropOptions.Builder();
        if (cropOutputExact)
            builder.setAspectX(800).setAspectY(800);
        else
            builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(useOwnCrop);
        return builder.create();
    }

    public void initAdapter(Activity activity, TakePhoto takePhoto){
        this.activity = activity;
        this.takePhoto = takePhoto;
        // Reused on later calls, so attachments already added survive, while activity and
        // takePhoto are still replaced.
        if(adapter ==null) {
            adapter = new AttachmentAdapter2(activity, handler, true);
            adapter.setActivity(activity);
        }
        setAdapter(adapter);
    }
    public void notifyAdapter(ArrayList<TImage> images){
        // Each TImage becomes one entry holding its compressed and original paths. A null or empty
        // list adds nothing but still refreshes the grid.
        List<AppRovalFlie> appRovalFlies = new ArrayList<>();
        if(images!=null && images.size()>0){
            for (TImage timage:images
                 ) {
                AppRovalFlie appRovalFlie = new AppRovalFlie();
                appRovalFlie.fliePath_compress = timage.getCompressPath();
                appRovalFlie.fliePath = timage.getOriginalPath();
                appRovalFlies.add(appRovalFlie);
            }
        }
        // Appends instead of replacing, so repeated calls add to the existing attachments.
        adapter.getAttachments().addAll(appRovalFlies);
        adapter.notifyDataSetChanged();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * view. Message codes other than 267 and 115 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if(activity==null){
                return;
            }
            Bundle bundle;
            switch (message.what) {
                case 267:
                    String[] items = {activity.getString(R.string.tab_takephoto), activity.getString(R.string.tab_select_file)};
                    sourcePopup = new ActionSheet(getContext());
                    OnClickListener clickListener = new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The clicked view's id is passed straight through, so the sheet's
                            // items must carry ids 0 and 1 to reach the capture and pick branches.
                            pickFromSource(view.getId());
                            sourcePopup.dismiss();
                        }
                    };
                    sourcePopup.setItems(clickListener, items).show(getRootView());
                    break;
                case 115:
                    // Expects a serialized attachment entry under the key "file", which is
                    // appended as is.
                    bundle = message.getData();
                    AppRovalFlie attach = (AppRovalFlie) bundle.getSerializable("file");
                    adapter.getAttachments().add(attach);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
