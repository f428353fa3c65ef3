package com.belvavio.apps.glide

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * 加载网络图片
 */
fun ImageView.setUrl(url: String?) {
    Glide.with(context).load(url).into(this)
}

/**
 * 加载网络图片并裁成圆形
 */
fun ImageView.setUrlCircle(url: String?) {
    Glide.with(context).load(url).asBitmap().centerCrop().into(object : BitmapImageViewTarget(this) {
        override fun setResource(resource: Bitmap?) {
            if (resource == null) return
            view.setImageDrawable(RoundedBitmapDrawableFactory.create(view.resources, resource).apply { isCircular = true })
        }
    })
}

/**
 * 加载网络图片并加圆角（px）
 */
fun ImageView.setUrlRound(url: String?, radius: Int) {
    Glide.with(context).load(url).asBitmap().centerCrop().into(object : BitmapImageViewTarget(this) {
        override fun setResource(resource: Bitmap?) {
            if (resource == null) return
            view.setImageDrawable(RoundedBitmapDrawableFactory.create(view.resources, resource).apply { cornerRadius = radius.toFloat() })
        }
    })
}
