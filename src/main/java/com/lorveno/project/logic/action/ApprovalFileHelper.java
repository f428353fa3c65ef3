/*
 * Turns approval attachment lists into a Gson JSON array and opens image attachments in a picture
 * activity. A message handler opens a downloaded file by local path, using the context given to
 * the constructor.
 */
package com.lorveno.project.logic.action;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApprovalFileHelper implements ApprovalFileHandler {

    private Context context;

    public ApprovalFileHelper() {

    }

    public ApprovalFileHelper(Context context) {
        this.context = context;
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that creates this helper; every message first dismisses the shared dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogBuilder.getInstance().dismiss();
            switch (msg.what) {
                // arg1 == 0: obj holds the local path of the file to open
                case 266:
                    if (DialogBuilder.getInstance().isShowing()) {
                        DialogBuilder.getInstance().dismiss();
                    }
                    if (msg.arg1 == 0) {
                        KeyboardUtils.openFile(context, new File((String) msg.obj));
                    } else {
                        ToastUtil.showDefaultToast("");
                    }
                    break;
            }
        }
    };

    @Override
    public String buildFileListJson(List<AppRovalFlie> fileList) {
        String images = "";
        // Null or empty input yields the empty string, not an empty JSON array.
        if (fileList == null || fileList.size() == 0) {
            return images;
        }
        List<SubmitImageBean> submitImgs = new ArrayList<>();
        AppRovalFlie appRovalFlie;
        SubmitImageBean imageBean;
        for (int i = 0; i < fileList.size(); i++) {

            appRovalFlie = fileList.get(i);
            imageBean = new SubmitImageBean();
            imageBean.setUrl(appRovalFlie.fliePath);
            imageBean.setName(appRovalFlie.getDisplayName());
            submitImgs.add(imageBean);
        }
        // The explicit list type tells Gson each element is a SubmitImageBean; two attachments
        // give a JSON array of two objects, each holding one file's path and display name.
        Type type = new TypeToken<List<SubmitImageBean>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.toJson(submitImgs, type);
    }

    @Override
    public void previewFile(Context context, AppRovalFlie file) {
        // Only type 1 is handled; other types do nothing, and a missing bitmap shows a toast
        // instead of opening the viewer.
        if (file.getType() == 1) {//图片
            if (file.bitmap != null) {
                // The bitmap travels through the shared ClipBitmapCache, not the intent, and is
                // set before the activity starts.
                ClipBitmapCache.getInstance().setBitmap(file.getBitmap());
                context.startActivity(new Intent(context, BasePictureActivity.class));
            } else {
                ToastUtil.showDefaultToast("");
            }
        }
    }
}
