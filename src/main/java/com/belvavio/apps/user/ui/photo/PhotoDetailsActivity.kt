/*
 * Shows one image by its path. start puts the path into an Intent extra named "path" and opens
 * this screen, and initView reads that extra back and loads it into the binding's pvView through
 * setUrl.
 */
package com.belvavio.apps.user.ui.photo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.glide.setUrl
import com.belvavio.apps.user.databinding.ActivityPhotoDetailsBinding
import com.belvavio.apps.user.ui.photo.vm.PhotoDetailsModel

/**
 * 相册 detail details
 * @constructor
 */
class PhotoDetailsActivity : BaseMvvmActivity<ActivityPhotoDetailsBinding, PhotoDetailsModel>() {
    companion object {
        /**
         * 开启activity
         * @param context Context
         * @param path String
         */
        fun start(context: Context, path: String) {
            val intent = Intent(context, PhotoDetailsActivity::class.java).setAction("com.belvavio.apps.user.ui.mime.info")
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // getStringExtra gives null when the screen was launched without a "path" extra, so setUrl
        // can receive null here.
        val path = intent.getStringExtra("path")
        mBinding.pvView.setUrl(path)
    }
}
