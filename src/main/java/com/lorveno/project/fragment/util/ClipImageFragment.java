package com.lorveno.project.fragment.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;

import com.belvavio.apps.user.widgets.clippic.ClipView;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.utils.BitmapUtils;
import com.lorveno.project.widgets.clippic.ClipImageView;

/**
 * @description 裁剪图片：参数 "path" 图片路径，"type" 1:头像(圆形)；2:微信二维码，3：QQ二维码；
 * 确定后裁剪结果放入 BitmapCacheUtil，以 2016 返回
 */
public class ClipImageFragment extends BasicFragment {

    @BindView(R.id.clippic_image)
    ClipImageView clippicImage;
    @BindView(R.id.clippic_view)
    ClipView clippicView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clip_image;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle("裁剪图片");
        setRightTextButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapCacheUtil.getInstance().setmInsertPicture(clippicImage.clip());
                setFragmentResult(2016, new Intent());
                popBackStack();
            }
        });
        clippicView.setLineHeight(5);
        clippicView.setLineWidth(5);
    }

    @Override
    protected void initData() {
        String path = getArguments().getString("path");
        if (getArguments().getInt("type") != 1) {
            clippicView.setRound(false);
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, metrics.widthPixels, metrics.heightPixels);
        int degree = com.lorveno.project.widgets.clippic.ClipImageFragment.readPictureDegree(path);
        if (degree != 0) {
            bitmap = com.lorveno.project.widgets.clippic.ClipImageFragment.rotaingImageBitmap(degree, bitmap);
        }
        clippicImage.setImageBitmap(bitmap);
    }

    @Override
    protected void initListeners() {
    }
}
