/*
 * Shows a crash screen whose behaviour comes from a configuration that YHCrashActivityOnCrash
 * reads from the launching intent. onCreate makes sure an AppCompat theme is in force before the
 * base class builds the screen. initView sets up three things: the restart button either restarts
 * or closes the application; a details button opens a dialog with the full error text and a copy
 * action; and an optional custom error image is shown. Copying takes the same intent text, puts it
 * on the clipboard and confirms with a toast.
 */
package com.lorveno.project.logic.crach

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.belvavio.apps.framework.R
import com.belvavio.apps.framework.base.BaseDataBindActivity
import com.belvavio.apps.framework.databinding.ActivityCrashBinding
import com.belvavio.apps.framework.ext.onClick

class YHCrashActivity : BaseDataBindActivity<ActivityCrashBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val config = YHCrashActivityOnCrash.getConfigFromIntent(intent)

        // Restarting needs both the flag and a target activity class. Otherwise the same button
        // closes the application and keeps the label from the layout.
        if (config.isShowRestartButton && config.restartActivityClass != null) {
            mBinding.restart.setText(R.string.action_cha_restart)
            mBinding.restart.onClick {
                YHCrashActivityOnCrash.restartApplication(this, config)
            }
        } else {
            mBinding.restart.onClick {
                YHCrashActivityOnCrash.closeApplication(this, config)
            }
        }

        if (config.isShowErrorDetails) {
            mBinding.moreInfo.onClick {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.action_cha_error_details)
                builder.setMessage(
                    YHCrashActivityOnCrash.getAllErrorDetailsFromIntent(this, intent)
                )
                builder.setPositiveButton(R.string.action_cha_close, null)
                builder.setNeutralButton(R.string.action_cha_copy_error) { _: DialogInterface?, _: Int ->
                    copyDetailsAndNotify(this@YHCrashActivity)
                }

                // The message view can only be looked up after show(), because the dialog creates
                // its views then. That is why the text size is changed after showing.
                val dialog = builder.show()
                val textView = dialog.findViewById<TextView>(android.R.id.message)

                // If the dialog layout has no standard message view, the lookup returns null and
                // the default text size stays.
                if (textView != null) {
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.ci_default_basic_2_text_size)
                    )
                }
            }

        } else {
            // When details are disabled the button is removed from the layout, not just left
            // without a click action.
            mBinding.moreInfo.visibility = View.GONE
        }
        val defaultErrorActivityDrawableId = config.errorDrawable
        // A null errorDrawable keeps whatever image the layout already defines.
        if (defaultErrorActivityDrawableId != null) {
            mBinding.errorImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, defaultErrorActivityDrawableId, theme
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val typedArray = obtainStyledAttributes(R.styleable.AppCompatTheme)
        // Checked before super.onCreate, so a missing AppCompat theme attribute falls back before
        // the layout is used.
        if (!typedArray.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
            //You need to use a Theme.AppCompat theme (or descendant) with this activity.
            setTheme(com.google.android.material.R.style.Theme_AppCompat_Light_DarkActionBar)
        }
        // The attribute check must come before recycle(), because the typed array must not be read
        // after it is recycled.
        typedArray.recycle()
        super.onCreate(savedInstanceState)
    }

    /**
     * The details are read again from this activity's intent on every copy, so the clipboard gets
     * the same text the dialog shows.
     */
    private fun copyErrorDetails() {
        val activity = this@YHCrashActivity
        val allErrorDetailsFromIntent = YHCrashActivityOnCrash.getAllErrorDetailsFromIntent(
            activity,
            activity.intent
        )
        val clipboard = activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                getString(R.string.action_cha_error_details_clipboard_label),
                allErrorDetailsFromIntent
            )
        )
    }

    private fun copyDetailsAndNotify(activity: YHCrashActivity) {
        copyErrorDetails()
        Toast.makeText(activity, R.string.action_cha_error_copied_to_clipboard, Toast.LENGTH_SHORT)
            .show()
    }

    override fun initData() {
    }
}
