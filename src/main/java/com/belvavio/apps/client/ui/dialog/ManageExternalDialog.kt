/*
 * Builds a bottom sheet that asks the user to grant all-files access. The constructor inflates the
 * layout, sets an HTML note with two red-highlighted phrases, wires the close and confirm clicks,
 * and then wraps the root view in an RUIBottomSheet. show() displays the sheet.
 */
package com.belvavio.apps.client.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.client.databinding.DialogManageExternalBinding
import com.belvavio.apps.framework.ext.onClick

@SuppressLint("SetTextI18n")
class ManageExternalDialog(context: Context) {
    private val dialogBinding = DialogManageExternalBinding.inflate(LayoutInflater.from(context))
    /**
     * This is nullable because the click handlers in init capture it before it is assigned; it is
     * set by the time those handlers can run.
     */
    private var bottomSheet: RUIBottomSheet? = null

    init {
        dialogBinding.apply {
            note.text = Html.fromHtml(
                "为了实现通话录音备份," +
                        "<font color=\"#f75959\">媒体和文件访问权限</font>需要授权" +
                        "<font color=\"#f75959\">所有文件</font>"
            )
            close.onClick {
                bottomSheet?.dismiss()
            }
            rb.onClick {
                // The all-files-access settings screen exists only on API 30 (R) and above, so on
                // older versions the button just dismisses the sheet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.startActivity(Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                    ))
                }
                bottomSheet?.dismiss()
            }
        }
        bottomSheet = RUIBottomSheet(context).apply {
            setContentView(dialogBinding.root, ViewGroup.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    fun show() {
        bottomSheet?.show()
    }
}
