package com.lorveno.project.view;

import android.view.View;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;

/**
 * 名片扫描页：顶栏返回与标题，下方为名片图片区域。
 */
public class YHOcrClipFragment extends BasicFragment {

    ImageView cropView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ocr_clip;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle("名片扫描");
        cropView = (ImageView) getView().findViewById(R.id.crop_view);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.action_back) {
            goBack();
        }
    }
}
