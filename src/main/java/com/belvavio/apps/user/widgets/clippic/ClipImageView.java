package com.belvavio.apps.user.widgets.clippic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可拖动缩放的裁剪图片，即 com.lorveno.project.widgets.clippic.ClipImageView。
 */
public class ClipImageView extends com.lorveno.project.widgets.clippic.ClipImageView {

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
