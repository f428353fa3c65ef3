/*
 * Lets subclasses obtain an image from the camera or from the gallery and receive it as a File
 * through onImageSaved. A single result launcher serves both sources, and sourceMode records which
 * one was started so the shared callback knows whether to compress the camera file at outputImage
 * or resolve the picked URI to a path. sourceMode and the outputImage path are saved and restored
 * across recreation so a late result still finds them. The launcher is null until onStart runs,
 * and any launch before that does nothing.
 */
package com.belvavio.apps.framework.base.picture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.framework.R
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.permission.YHPermissionUtil
import com.belvavio.apps.framework.utils.RLog
import com.belvavio.apps.framework.utils.Uri2PathUtil
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasePictureActivity<DB : ViewBinding, VM : ViewModel> : BaseMvvmActivity<DB, VM>() {

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    private lateinit var imageUri: Uri
    private lateinit var outputImage: File
    /**
     * 1 means camera capture and 2 means gallery pick; onActivityResult branches on it.
     */
    private var sourceMode = 1

    override fun onStart() {
        super.onStart()
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onActivityResult(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate so the values are already set when the base class
            // setup runs.
            sourceMode = savedInstanceState.getInt("picture_source_mode", sourceMode)
            // If no path was saved, outputImage stays uninitialized.
            savedInstanceState.getString("picture_output_image")?.let { outputImage = File(it) }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("picture_source_mode", sourceMode)
        // outputImage is only assigned once takePhoto has run, so reading it unguarded would
        // throw.
        if (::outputImage.isInitialized) {
            outState.putString("picture_output_image", outputImage.path)
        }
    }


    fun showImageChooser() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        resultLauncher?.launch(intent)
        // launch returns without waiting for the picker, so the mode is already set when the
        // result callback runs.
        sourceMode = 2
    }


    fun showPictureDialog() {
        // The bottom sheet appears only when the request reports success; otherwise a tip toast is
        // shown.
        YHPermissionUtil(null, this@BasePictureActivity)
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .show { success ->
                if (success) {
                    val builder = RUIBottomSheet.BottomListSheetBuilder(this)
                    builder.addItem("拍照")
                        .addItem("从相册选择")
                        .setOnSheetItemClickListener { dialog, _, which, _ ->
                            when (which) {
                                0 -> takePhoto()
                                1 -> showImageChooser()
                            }
                            dialog.dismiss()
                        }
                        .build()
                        .show()
                } else {
                    TipsToast.showTips(R.string.default_agree_permission)
                }
            }
    }

    fun takePhoto() {
        try {
            // A fixed name means each capture replaces the last; deleting and recreating leaves an
            // empty file for the camera app to write into.
            outputImage = File(externalCacheDir, "takePhoto.jpg")
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()

            // From Android N onward, the file is shared as a content URI under the authority
            // applicationId plus ".fileprovider"; older versions pass a plain file URI.
            imageUri =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    this,
                    YHUtils.instance.applicationId + ".fileprovider",
                    outputImage
                )
            } else {
                Uri.fromFile(outputImage)
            }

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Nothing is launched if no app handles image capture, yet sourceMode is still set to
            // 1.
            if (intent.resolveActivity(packageManager) != null) {
                resultLauncher?.launch(intent)
            }
            sourceMode = 1
        }catch (e: java.lang.Exception){
            e.printStackTrace()
            TipsToast.showTips("无相关权限")
        }
    }

    /**
     * Receives either the compressed camera file or the file at the gallery image's resolved path.
     */
    protected abstract fun onImageSaved(file: File)

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // For camera results, the image lives in outputImage, not in result.data.
            if (sourceMode == 1) {
                lifecycleScope.launch {
                    val file = compressAndSaveImage(outputImage)
                    onImageSaved(file)
                }
            } else {
                // path is null when the result has no URI or the URI cannot be resolved, and
                // onImageSaved is then skipped.
                var path =
                    result.data?.data?.let { Uri2PathUtil.getRealPathFromUri(this, it) }

                lifecycleScope.launch {
                    if (path != null) {
                        onImageSaved(File(path))
                    }
                }
            }
        }
    }

    private suspend fun compressAndSaveImage( sourceFile: File): File  =
        withContext(Dispatchers.IO) {
            // Compression at quality 80 runs on the IO dispatcher, and the compressed file is what
            // the caller receives.
            val compressedImageFile = Compressor.compress(this@BasePictureActivity, sourceFile){
                quality(80)
            }
            RLog.e("size${compressedImageFile.length()}")
            return@withContext compressedImageFile
        }

    /**
     * 拷贝文件到新文件夹
     */
    fun copyFile(sourceFile: File, destFile: File) {
        // Both streams are closed in finally even if the copy throws, and any exception still
        // reaches the caller.
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            input = FileInputStream(sourceFile)
            output = FileOutputStream(destFile)
            input.copyTo(output)
        } finally {
            input?.close()
            output?.close()
        }
    }
}
