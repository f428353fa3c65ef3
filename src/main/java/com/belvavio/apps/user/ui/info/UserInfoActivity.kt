/*
 * Shows the profile from UserInfoViewModel in a list of UserInfoItemView rows, and lets the user
 * edit text fields in a dialog or replace the avatar, QQ and WeChat images. Every onResume reloads
 * the profile, then populateUserInfo builds the icon rows and attaches all click handlers. Tapping
 * an image row sets pictureType and opens the picture dialog. The path a saved image then takes is
 * onImageSaved to clipPicture to compressPicture to uploadPicture, and pictureType must still hold
 * the chosen row when the upload returns. Text edits go through showEditDialog and
 * saveUserInfoEdit, which use each row's tag as the server field name.
 */
package com.belvavio.apps.user.ui.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIResHelper
import com.calvafen.frame.widget.dialog.RUIDialog
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.manager.YHIPConfig
import com.belvavio.apps.framework.base.picture.BasePictureActivity
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.RLog
import com.belvavio.apps.framework.utils.VcardPackageUtils
import com.belvavio.apps.glide.setUrlRound
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ActivityUserInfoBinding
import com.belvavio.apps.user.databinding.ViewDialogUserInfoUpdateBinding
import com.belvavio.apps.user.ui.info.view.UserInfoItemView
import com.belvavio.apps.user.ui.info.vm.UserInfoViewModel
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoActivity : BasePictureActivity<ActivityUserInfoBinding, UserInfoViewModel>() {

    companion object {
        /**
         * Builds an explicit intent to this activity and also sets an action string on it, then
         * starts it from the given context.
         */
        fun start(context: Context) {
            val intent = Intent(context, UserInfoActivity::class.java).setAction("com.belvavio.apps.user.ui.info")
            context.startActivity(intent)
        }
    }

    // 逐步降低质量压缩，直到文件不超过 maxSize KB 或质量降到 0
    private suspend fun compressPicture(imageFile: File, maxSize: Int): File {
        // The loop runs on the IO dispatcher, so the file reads and compression stay off the main
        // thread; the caller resumes on its own dispatcher with the result.
        return withContext(Dispatchers.IO) {
            val initialQuality = 50 // 初始质量
            var file = imageFile
            // Avatars, which have a 50 KB cap, step down by 5 and so get finer steps: 50, 45, … 0,
            // which is up to 11 attempts. Any other cap steps by 10: 50, 40, 30, 20, 10, 0, which
            // is up to 6 attempts.
            val qualityDecrement = if (maxSize == 50) 5 else 10

            var currentQuality = initialQuality
            // The limit is in bytes, so maxSize 50 means 51,200. A file already under the limit is
            // returned as it is, with no compression.
            while (file.length() > maxSize * 1024) {
                // Each pass compresses the original imageFile at the current quality, not the
                // output of the previous pass. Only the latest result is kept and checked.
                val compressedFile = Compressor.compress(this@UserInfoActivity, imageFile) {
                    quality(currentQuality)
                }
                file = compressedFile
                // After a pass at quality 0 the loop stops, even if the file is still too large.
                // That last result is returned.
                if (currentQuality > 0) {
                    currentQuality -= qualityDecrement
                } else {
                    break
                }
            }
            file
        }
    }

    private var pictureType: Int = 0 // 1头像 2QQ 3微信

    /**
     * These views are recreated on each populateUserInfo call. uploadPicture updates whichever
     * instances were created last.
     */
    private var avatarView: ImageView? = null
    private var qqView: ImageView? = null
    private var weixinView: ImageView? = null

    // 创建箭头icon
    private fun createArrowIcon(): ImageView {
        // A trailing chevron, taken from the theme attribute, is added after each image so image
        // rows look like the other navigable rows.
        return ImageView(this).apply {
            setImageDrawable(
                RUIResHelper.getAttrDrawable(
                    this@UserInfoActivity,
                    R.attr.rui_common_list_item_chevron
                )
            )
        }
    }

    // 创建水平布局
    private fun createRowLayout(): LinearLayout {
        // A horizontal, wrap-content row that holds an icon and a chevron, centred vertically, to
        // be used as a row's accessory view.
        return LinearLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    // 计算 iconSize 一次，缓存
    private val iconSize by lazy { RUIDisplayHelper.dp2px(this@UserInfoActivity, 30) }

    // 创建 ImageView 头像/QQ/微信等
    private fun createIconView(): ImageView {
        return ImageView(this).apply {
            // Square icon of iconSize pixels with a right margin of a quarter of that size, using
            // integer division. For example, an iconSize of 90 gives a margin of 22.
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                setMargins(0, 0, iconSize / 4, 0)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The right-hand title text opens the password screen.
        mBinding.titleBar.setRightText("修改密码").onClick {
            UserInfoPassWordActivity.start(this)
        }
    }

    /**
     * Reloading here means changes made on the phone and password screens appear when the user
     * returns.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // Shows the loading state of the empty view until the request answers.
        mBinding.empty.show(true)
        mViewModel.getUserInfo { code, msg ->
            if (code == 0) {
                mBinding.empty.hide()
                populateUserInfo()
            } else {
                // On failure the empty view shows the code and message, and its retry action runs
                // the whole load again.
                mBinding.empty.show(false, null, "$code", msg) {
                    loadUserInfo()
                }
            }
        }
    }

    private fun populateUserInfo() {
        mBinding.clInfo.visibility = View.VISIBLE
        // If userInfo is null, no fields are filled in, but the click handlers below are still
        // attached.
        mViewModel.userInfo?.run {
            val avatarLayout = createRowLayout()
            avatarView = createIconView()
            if (this.avatar.isNullOrEmpty()) {
                avatarView?.setImageDrawable(null)
            } else {
                avatarView?.setUrlRound(YHIPConfig.headUrl + this.avatar, iconSize)
                // The full URL is kept only when a path exists. It is what the image tap opens in
                // photoDetails.
                avatarUrl = YHIPConfig.headUrl + this.avatar
            }
            avatarLayout.addView(avatarView)
            avatarLayout.addView(createArrowIcon())
            mBinding.userAvatar.addAccessoryCustomView(avatarLayout)

            // 文本字段赋值
            this.name?.run {
                mBinding.userName.detailText = this
            } ?: run {
                mBinding.userName.detailText = "未填写"
            }
            // The tag "name" makes saveUserInfoEdit send the value as a vcard rather than as a
            // plain field.
            mBinding.userName.tag = "name"
            // Rows given no tag here are not routed to saveUserInfoEdit. Mobile has its own
            // screen, and post, department, company and industry get no click handler.
            mBinding.userMobile.detailText = this.mobilePhone
            mBinding.userPost.detailText = this.position
            mBinding.userDepartment.detailText = this.departmentname
            mBinding.userCompany.detailText = this.company_name
            mBinding.userIndustry.detailText = this.industry
            mBinding.userPhone.detailText = this.telephone
            // Each tag below is used directly as the map key sent to updateUserInfo.
            mBinding.userPhone.tag = "telephone"
            mBinding.userEmail.detailText = this.email
            mBinding.userEmail.tag = "email"
            mBinding.userWebsite.detailText = this.internet
            mBinding.userWebsite.tag = "internet"
            mBinding.userAddress.detailText = this.address
            mBinding.userAddress.tag = "address"
            mBinding.userFax.detailText = this.fax
            mBinding.userFax.tag = "fax"

            // QQ字段
            val qqLayout = createRowLayout()
            qqView = createIconView()
            if (this.qq.isNullOrEmpty()) {
                qqView?.setImageDrawable(null)
            } else {
                // QQ images loaded here use QQUrl as the prefix, while uploadPicture uses baseUrl
                // for the new image.
                qqView?.setUrlRound(YHIPConfig.QQUrl + this.qq, iconSize)
                qqUrl = YHIPConfig.QQUrl + this.qq
            }
            qqLayout.addView(qqView)
            qqLayout.addView(createArrowIcon())
            mBinding.userQq.addAccessoryCustomView(qqLayout)

            // 微信字段
            val wxLayout = createRowLayout()
            weixinView = createIconView()
            if (this.weixin.isNullOrEmpty()) {
                weixinView?.setImageDrawable(null)
            } else {
                weixinView?.setUrlRound(YHIPConfig.weiXinUrl + this.weixin, iconSize)
                weixinUrl = YHIPConfig.weiXinUrl + this.weixin
            }
            wxLayout.addView(weixinView)
            wxLayout.addView(createArrowIcon())
            mBinding.userWx.addAccessoryCustomView(wxLayout)
        }

        // 事件监听
        mBinding.userAvatar.onClick {
            // pictureType is read later by clipPicture and uploadPicture to pick the size cap and
            // which image to update.
            pictureType = 1
            showPictureDialog()
        }

        mBinding.userQq.onClick {
            pictureType = 2
            showPictureDialog()
        }

        mBinding.userWx.onClick {
            pictureType = 3
            showPictureDialog()
        }

        // Tapping the image itself, rather than the row, opens the full-size view. It does nothing
        // while the URL is null.
        avatarView?.onClick {
            avatarUrl?.run {
                LoginServiceProvider.photoDetails(this@UserInfoActivity, this)
            }
        }

        qqView?.onClick {
            qqUrl?.run {
                LoginServiceProvider.photoDetails(this@UserInfoActivity, this)
            }
        }

        weixinView?.onClick {
            weixinUrl?.run {
                LoginServiceProvider.photoDetails(this@UserInfoActivity, this)
            }
        }

        mBinding.userName.onClick {
            // The last argument is the maximum length. Values over 50 switch the dialog to a
            // multi-line editor with no counter.
            showEditDialog(mBinding.userName, InputType.TYPE_CLASS_TEXT, 40)
        }

        // The mobile number is changed on a separate screen and not in the edit dialog.
        mBinding.userMobile.onClick {
            UserInfoPhoneActivity.start(this@UserInfoActivity)
        }

        mBinding.userPhone.onClick {
            showEditDialog(mBinding.userPhone, InputType.TYPE_CLASS_PHONE, 20)
        }

        mBinding.userEmail.onClick {
            showEditDialog(mBinding.userEmail, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 32)
        }

        mBinding.userWebsite.onClick {
            showEditDialog(mBinding.userWebsite, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI, 128)
        }

        mBinding.userAddress.onClick {
            showEditDialog(mBinding.userAddress, InputType.TYPE_CLASS_TEXT, 200)
        }

        mBinding.userFax.onClick {
            showEditDialog(mBinding.userFax, InputType.TYPE_CLASS_PHONE, 20)
        }
    }

    /**
     * Full image URLs, used by the image taps and updated after a successful upload.
     */
    private var avatarUrl: String? = null
    private var qqUrl: String? = null
    private var weixinUrl: String? = null

    private fun clipPicture(activity: UserInfoActivity, file: File) {
        val path = file.absoluteFile.absolutePath
        // The callback receives the clipped image path. A null path means nothing happens, and the
        // loading indicator is not shown.
        LoginServiceProvider.clipPicture(activity, path) { clipPciture ->
            RLog.e("2222 - onPictureCallback: $clipPciture")
            clipPciture?.let {
                activity.showLoading()
                // Compression runs off the main thread inside compressPicture. lifecycleScope
                // cancels the work if the activity is destroyed.
                lifecycleScope.launch {
                    // The clipped file is what gets compressed, not the file first passed to this
                    // method.
                    val file = File(clipPciture)
                    // Avatars are capped at 50 KB and QQ and WeChat images at 100 KB. The 50 here
                    // must match the check in compressPicture to get the finer quality step.
                    val compressedMaxSize = if (pictureType == 1) 50 else 100
                    val compressedFile = compressPicture(file, compressedMaxSize)
                    uploadPicture(compressedFile.absolutePath)
                }
            }
        }
    }

    private fun showEditDialog(textView: UserInfoItemView, inputType: Int, inputLength: Int) {
        // A fresh dialog layout is inflated for each edit. The row's title fills the heading and
        // the hint.
        val binding = ViewDialogUserInfoUpdateBinding.inflate(LayoutInflater.from(this@UserInfoActivity))
        binding.tvTitle.text = "修改" + textView.titleText
        binding.teEdit.hint = "请输入" + textView.titleText
        // The counter starts from the current value's length, or 0 when the row has no detail
        // text.
        binding.tvSize.text = "${textView.detailText?.length ?: 0}/${inputLength}"
        binding.teEdit.inputType = inputType
        binding.teEdit.setText(textView.detailText)
        // LengthFilter stops typing once inputLength characters are reached.
        binding.teEdit.filters = arrayOf(InputFilter.LengthFilter(inputLength))

        // Website (128) and address (200) become top-aligned, wrapping editors. Name, phone, email
        // and fax keep a single line and the counter.
        if (inputLength > 50) {
            binding.teEdit.isSingleLine = false
            binding.teEdit.gravity = Gravity.TOP
            binding.teEdit.setHorizontallyScrolling(false)
            binding.tvSize.visibility = View.GONE
        }

        binding.teEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates the counter on every change. For example, typing 12 characters into
                // phone shows "12/20".
                binding.tvSize.text = "${s?.length}/${inputLength}"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Cancel only closes the dialog. Confirm passes the dialog to saveUserInfoEdit, which
        // decides whether to close it.
        RUIDialog.CustomDialogBuilder(this@UserInfoActivity)
            .setCustomView(binding.root)
            .addAction(R.string.cancel, this@UserInfoActivity::dismissDialog)
            .addAction("确定") { dialog, which ->
                saveUserInfoEdit(binding, this@UserInfoActivity, textView, dialog, which)
            }
            .create()
            .show()
    }

    /**
     * Its signature matches the dialog action callback, so it can be passed as a method reference.
     */
    private fun dismissDialog(dialog: RUIDialog, which: Int) {
        dialog.dismiss()
    }

    /**
     * contentView and which are accepted so the action lambda can forward them, but they are not
     * read.
     */
    @Suppress("UNUSED_PARAMETER") // 抑制未使用参数警告
    private fun saveUserInfoEdit(
        dialogBinding: ViewDialogUserInfoUpdateBinding,
        contentView: UserInfoActivity,
        textView: UserInfoItemView,
        dialog: RUIDialog,
        which: Int
    ) {
        // An empty value shows a toast and returns before dismiss, so the dialog stays open for
        // another try.
        if (dialogBinding.teEdit.text.toString().isEmpty()) {
            showToast("请输入" + textView.titleText)
            return
        }
        dialog.dismiss()
        showLoading()
        val map = mutableMapOf<String, String>()
        // The name is sent as a single "vcard" entry built by VcardPackageUtils. Every other field
        // is sent under its tag.
        if (textView.tag == "name") {
            val vcardPackageUtils = VcardPackageUtils()
            vcardPackageUtils.setName(dialogBinding.teEdit.text.toString())
            map["vcard"] = vcardPackageUtils.end()
        } else {
            // The row's tag is the server field name. A null tag throws here.
            map[textView.tag!!] = dialogBinding.teEdit.text.toString()
        }
        // dismissLoading runs first, so the indicator clears on both success and failure.
        mViewModel.updateUserInfo(map) { code, msg ->
            dismissLoading()
            // The row and the stored user name change only after the server accepts the change. On
            // failure the old text stays.
            if (code == 0) {
                if (textView.tag == "name") {
                    SPUtils.setUserName(dialogBinding.teEdit.text.toString())
                }
                textView.detailText = dialogBinding.teEdit.text.toString()
                showToast("修改成功")
            } else {
                showToast("$code - $msg")
            }
        }
    }

    private fun uploadPicture(path: String) {
        // pictureType is read when the response arrives, so it must not change while the upload is
        // in flight.
        mViewModel.uploadPicture(pictureType, path) { code, msg ->
            if (code == 0) {
                val upload = mViewModel.upload
                // Avatar paths use the headUrl prefix, and QQ and WeChat paths use baseUrl. Only
                // the avatar is also saved to SPUtils.
                when (pictureType) {
                    1 -> {
                        upload?.avatar?.let {
                            SPUtils.setUserAvatar(it)
                            avatarUrl = YHIPConfig.headUrl + it
                            avatarView?.setUrlRound(YHIPConfig.headUrl + it, iconSize)
                        } ?: run {
                            // If the response has no path, the image is cleared, but the old URL
                            // stays and can still be opened by tapping.
                            avatarView?.setImageDrawable(null)
                        }
                    }

                    2 -> {
                        upload?.qq?.let {
                            qqUrl = YHIPConfig.baseUrl + it
                            qqView?.setUrlRound(YHIPConfig.baseUrl + it, iconSize)
                        } ?: run {
                            qqView?.setImageDrawable(null)
                        }
                    }

                    3 -> {
                        upload?.weixin?.let {
                            weixinUrl = YHIPConfig.baseUrl + it
                            weixinView?.setUrlRound(YHIPConfig.baseUrl + it, iconSize)
                        } ?: run {
                            weixinView?.setImageDrawable(null)
                        }
                    }
                }
                showToast("上传成功")
            } else {
                showToast(msg.toString())
            }
            // Loading is dismissed after the toast on both branches. It was shown in clipPicture.
            dismissLoading()
        }
    }

    /**
     * Entry point for a picture saved by BasePictureActivity. It passes the file on to cropping.
     */
    override fun onImageSaved(file: File) {
        val path = file.absoluteFile.absolutePath
        RLog.e("1111 - onPictureCallback: $path")
        val activity = this@UserInfoActivity
        // Posts to the UI thread so clipPicture, and the screen it opens, run there whatever
        // thread delivered the callback.
        runOnUiThread {
            clipPicture(activity, file)
        }
    }
}
