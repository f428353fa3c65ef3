/*
 * Styles avatar and round images. One method configures a radius image view as a white-bordered
 * circle. A second shows either a text avatar drawn from a name or a circle-cropped picture, and a
 * third circle-crops any URL. Pictures go through Glide with centre crop, a default avatar on
 * error, and a circular transform.
 */
package com.lorveno.project.manager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.glide.GlideCircleTransform;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIDrawableHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;

/**
 * 设置圆形头像、圆形角边框图片
 */
public class YHImageManager {

    /**
     * 效果：圆头像，白色边框
     */
    public static void setAvatarCircle (Context context, RUIRadiusImageView2 imageView, int borderWidth){
        imageView.setCircle(true);
        imageView.setTouchSelectModeEnabled(false);
        imageView.setBorderColor(ContextCompat.getColor(context, R.color.white));//白色边框
        // Border width arrives in dp and is converted to pixels, while corner radius and selected
        // border width use fixed 10 dp and 5 dp.
        imageView.setBorderWidth(RUIDisplayHelper.dp2px(context, borderWidth));
        imageView.setCornerRadius(RUIDisplayHelper.dp2px(context, 10));
        imageView.setSelectedBorderWidth(RUIDisplayHelper.dp2px(context, 5));
    }

    /**
     * 圆头像
     */
    public static void setCircleAvatar(Context context, String name, String headPortrait, int headSize, ImageView imageView){
        // With no portrait, a text drawable is built instead of loading an image.
        if( StringUtils.isEmpty(headPortrait)){//绘制成文字头像
            String text = (name == null) ? "" : name;
            // Keeps the last two characters when the name is longer than one, so "abcd" becomes
            // "cd". A one-character name is used whole, and null becomes empty.
            if(!text.equals("") && text.length()>1)
                text = text.substring(text.length() - 2);
            int bgColor = ContextCompat.getColor(context, R.color.app_color_green);
            int textColor = ContextCompat.getColor(context, R.color.rui_config_color_white);
            // The drawable size is headSize doubled, so 40 gives 80.
            imageView.setImageDrawable( RUIDrawableHelper.createDrawableAndText(context.getResources(), headSize * 2, text, bgColor, textColor));
        }else{//绘制成图片头像
            // Values starting with "http" are used as full URLs. Anything else is treated as a
            // relative path and prefixed with the head-image base URL from GlobalConstants.
            String headUrl = (headPortrait.startsWith("http"))? headPortrait : GlobalConstants.getHeadUrl(context) + headPortrait;
            Glide.with(context)
                    .load(headUrl)
                    .centerCrop()
                    .error(R.mipmap.default_avatar)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .into(imageView);
        }
    }

    /**
     * Unlike setCircleAvatar there is no text fallback: a failing load shows the default avatar.
     */
    public static void setCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .error(R.mipmap.default_avatar)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(imageView);
    }
}
