/*
 * Lets the user pick a picture, crops it square through UCrop and shows the cropped result in the
 * bound image view. initData opens the picture dialog, and a selection reaches handleSelectedFile,
 * which starts the crop. The crop result comes back through onActivityResult, which calls
 * handleSelectedFile again with tag 69, so the second pass only displays the image.
 */
package com.lorveno.project.fragment.assistant.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicPictureFragment;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.manager.YHDataManager;
import com.calvafen.frame.util.RUIResHelper;
import com.yalantis.ucrop.UCrop;
import com.belvavio.apps.framework.utils.FileAccessor;

import java.io.File;

public class AssistantDrawFragment extends BasicPictureFragment {


    @Override
    protected void initListeners() {
        // The description is looked up by this fragment's runtime class, so each subclass gets its
        // own text.
        showDescription(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showPictureDialog();
    }

    @Override
    protected void handleSelectedFile(AppRovalFlie fls) {
        // 69: the picture comes back from UCrop already cropped
        if(fls.tag==69){
            imageView.setImageURI(fls.getUri());
        }else {
            // Each crop writes to a new file under the image path, named by the current time in
            // milliseconds, so repeated crops do not overwrite each other's output.
            UCrop uCrop = UCrop.of(fls.getUri(), Uri.fromFile(new File(FileAccessor.Companion.getImagePathName(), System.currentTimeMillis() + ".jpg")));
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(RUIResHelper.getAttrColor(getContext(), R.attr.app_skin_common_background));
            options.setStatusBarColor(RUIResHelper.getAttrColor(getContext(), R.attr.app_skin_common_background));
            options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
            options.setHideBottomControls(true);
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(100);
            options.setFreeStyleCropEnabled(true);
            options.setCompressionQuality(100);
            options.setCircleDimmedLayer(false);
            options.setShowCropGrid(false);
            uCrop.withOptions(options);
            uCrop.withAspectRatio(1, 1);
            // Passing this fragment as the caller sends the crop result to this fragment's
            // onActivityResult rather than to the activity's.
            uCrop.start(getContext(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent class still receives every result before the crop check runs.
        super.onActivityResult(requestCode, resultCode, data);
        // 裁剪结果带 UCrop 的请求码 69 回到这里
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            // A cancelled crop or a missing result intent skips this block and leaves the image
            // view unchanged.
            AppRovalFlie fls = new AppRovalFlie();
            fls.tag = requestCode;
            fls.setUri(UCrop.getOutput(data));
            handleSelectedFile(fls);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_draw;
    }

    @BindView(R.id.image_view)
    ImageView imageView;
}
