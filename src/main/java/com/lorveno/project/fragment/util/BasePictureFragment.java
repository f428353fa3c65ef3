package com.lorveno.project.fragment.util;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.ui.checking.missions.zoom.PhotoView;

/**
 * @description 查看图片：显示 BitmapCacheUtil 中放好的图片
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
        imgPhotoView.setImageBitmap(BitmapCacheUtil.getInstance().getmInsertPicture());
    }

    @Override
    protected void initListeners() {
    }
}
