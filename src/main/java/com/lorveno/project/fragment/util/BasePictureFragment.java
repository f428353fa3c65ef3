package com.lorveno.project.fragment.util;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.ui.checking.missions.zoom.PhotoView;
import com.lorveno.project.widgets.glide.GlideWrapper;

/**
 * @description 查看图片：显示参数 "Url" 的网络图片，或 BitmapCacheUtil 中放好的图片
 */
public class BasePictureFragment extends BasicFragment {

    @BindView(R.id.img_photo_view)
    PhotoView imgPhotoView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_picture;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle("查看图片");
    }

    @Override
    protected void initData() {
        progressBar.setVisibility(View.GONE);
        // 带 "Url" 参数时显示网络图片，否则显示 BitmapCacheUtil 中的图片
        String url = getArguments() == null ? null : getArguments().getString("Url");
        if (url != null) {
            GlideWrapper.getImage(getContext(), url, imgPhotoView);
        } else {
            imgPhotoView.setImageBitmap(BitmapCacheUtil.getInstance().getmInsertPicture());
        }
    }

    @Override
    protected void initListeners() {
    }
}
