/*
 * Loads the image whose path arrives in the "path" extra and shows it in a clipping view. It
 * decodes the image at a sample size bounded by the screen size, then turns it upright using its
 * EXIF orientation. When the right text of the title bar is tapped, the clipped bitmap is saved as
 * a JPEG in the external cache and its path is returned as the activity result. start() must
 * supply the extra that initView reads.
 */
package com.belvavio.apps.user.ui.clippic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.user.databinding.ActivityClippicBinding
import com.belvavio.apps.user.ui.clippic.vm.ClipPictureModel
import id.zelory.compressor.decodeSampledBitmapFromFile
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ClipPictureActivity : BaseMvvmActivity<ActivityClippicBinding, ClipPictureModel>() {

    companion object {
        /**
         * NEW_TASK is set so that a context which is not an Activity can still launch the screen.
         */
        fun start(context: Context,path:String) {
            context.startActivity(
                Intent(context, ClipPictureActivity::class.java)
                    .setAction("com.belvavio.apps.user.ui.clippic").apply {
                        putExtra("path",path)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
            )
        }
    }

    /**
     * Maps the EXIF orientation to clockwise degrees of 90, 180 or 270. Any other tag value,
     * including the mirrored ones, gives 0, and so does an IOException while reading.
     */
    private fun readExifRotation(imagePath: String?): Int {
        var degree = 0
        try {
            val exif = ExifInterface(imagePath!!)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when(orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * Builds a filtered, rotated copy and recycles the input, so callers must use only the
     * returned bitmap. For example, a 400x300 image rotated by 90 becomes 300x400.
     */
    private fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        return rotatedBitmap
    }

    /**
     * The file name is fixed, so each save overwrites the previous clip. The path is returned even
     * when writing failed.
     */
    private fun saveBitmap(bitmap: Bitmap): String {
        val saveFile = File(externalCacheDir, "clip.jpg")
        try {
            val out = FileOutputStream(saveFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return saveFile.absolutePath
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.clippicView.setLineHeight(5)
        mBinding.clippicView.setLineWidth(5)
        val path = intent.getStringExtra("path")
        // The display size caps the decode size, which limits memory for large photos.
        val width = windowManager.defaultDisplay.width
        val height = windowManager.defaultDisplay.height
        var decodeImg = decodeSampledBitmapFromFile(File(path), width, height)
        val rotation = readExifRotation(path)
        // The rotation step is skipped at 0, which avoids making a needless bitmap copy.
        if(rotation != 0){
            decodeImg = rotateBitmap(rotation, decodeImg)
        }
        mBinding.clippicImage.setImageBitmap(decodeImg)

        mBinding.titleBar.getRightTextView().onClick {
            val clipImage = mBinding.clippicImage.clip()
            val imagePath = saveBitmap(clipImage)
            val bundle = Bundle()
            bundle.putString("path", imagePath)
            val intent = Intent()
            // The path is nested in a Bundle under "Data", so the caller must read that bundle
            // first and then its "path" key.
            intent.putExtra("Data", bundle)
            setActivityResult(RESULT_OK, intent)
            finish()
        }
    }
}
