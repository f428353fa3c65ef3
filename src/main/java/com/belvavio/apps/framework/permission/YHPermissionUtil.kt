/*
 * Shows the user an explanation of the Android runtime permissions being asked for, then reports
 * whether they were granted. The constructor takes a fragment or an activity and uses it for the
 * context, the anchor view and the RxPermissions instance. request must be called before show.
 * request notes whether every key is already granted, collects the explanation entries that match
 * the keys, and builds the RxPermissions request. show either answers true at once, or subscribes
 * to that request after a single dialog or a multi-entry bottom sheet is shown.
 */
package com.belvavio.apps.framework.permission

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.calvafen.frame.util.RUIResHelper
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.tbruyelle.rxpermissions3.RxPermissions
import com.belvavio.apps.framework.R
import com.belvavio.apps.framework.databinding.BottomPermissionBinding
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.ext.Bold
import com.belvavio.apps.framework.ext.margin
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.getStringFromResource

import io.reactivex.rxjava3.core.Observable

/**
 * When both arguments are passed, the activity block runs second, so its context and decor view
 * replace the fragment's.
 */
class YHPermissionUtil(fragment: Fragment? = null, activity: FragmentActivity? = null) {

    lateinit var context: Context
    var view: View? = null

    init {
        fragment?.let {
            context = it.requireContext()
            // The fragment's view is read once, here, so a fragment whose view is not yet created
            // leaves view null.
            view = it.view
        }

        activity?.apply {
            context = this
            view = this.window?.decorView
        }
    }

    private var rxResult: Observable<Boolean>? = null

    /**是否请求了[android.Manifest.permission.CALL_PHONE]，是则在说明中追加拨打电话的提示*/
    private var hasCallPhone = false

    private val permissionItems = listOf(
        //电话权限
        PermissionBean(
            name = mutableListOf(android.Manifest.permission.CALL_PHONE),
            title = getStringFromResource(R.string.permission_call_phone_title),
            note = getStringFromResource(R.string.permission_call_phone_note)
        ),

        //查看通话记录
        PermissionBean(
            name = mutableListOf(android.Manifest.permission.READ_CALL_LOG),
            title = getStringFromResource(R.string.permission_read_call_log_title),
            note = getStringFromResource(R.string.permission_read_call_log_note)
        ),

        //读取手机状态
        PermissionBean(
            name = mutableListOf(android.Manifest.permission.READ_PHONE_STATE),
            title = getStringFromResource(R.string.permission_read_phone_state_title),
            note = getStringFromResource(R.string.permission_read_phone_state_note)
        ),

        //摄像头
        PermissionBean(
            name = mutableListOf(android.Manifest.permission.CAMERA),
            title = getStringFromResource(R.string.permission_camera_title),
            note = getStringFromResource(R.string.permission_camera_note)
        ),

        //访问文件
        PermissionBean(
            name = mutableListOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            getStringFromResource(R.string.permission_read_external_storage_title),
            getStringFromResource(R.string.permission_read_external_storage_note)
        ),

        //日历存取
        PermissionBean(
            name = mutableListOf(android.Manifest.permission.WRITE_CALENDAR),
            title = getStringFromResource(R.string.permission_write_calendar_title),
            note = getStringFromResource(R.string.permission_write_calendar_note)
        ),

        //通讯录存取
        PermissionBean(
            name = mutableListOf(
                android.Manifest.permission.READ_CONTACTS,
            ),
            title = getStringFromResource(R.string.permission_read_contacts_title),
            note = getStringFromResource(R.string.permission_read_contacts_note)
        ),
    )

    /**
     * The instance is built only on first use of rx. It is tied to the fragment when one was
     * passed, and otherwise to the activity.
     */
    private val rxLazy = lazy {
        if (fragment != null) {
            RxPermissions(fragment)
        } else {
            RxPermissions(activity!!)
        }
    }

    val rx: RxPermissions by rxLazy

    /**
     * allGranted starts true and is only ever lowered. Once one key is found not granted, later
     * keys are not checked again, and the flag also carries over into later request calls.
     */
    private var allGranted = true
    private val requiredItems = arrayListOf<PermissionBean>()
    fun request(vararg permissions: String): YHPermissionUtil {
        permissions.forEach { key ->
            if (allGranted) allGranted = rx.isGranted(key)
            permissionItems.forEach { bean ->
                if (bean.name.contains(key) && !requiredItems.contains(bean)) {
                    if (!hasCallPhone) {
                        // Once true, hasCallPhone stays true. It is set only when a CALL_PHONE key
                        // adds a new entry.
                        hasCallPhone = key == android.Manifest.permission.CALL_PHONE
                    }
                    requiredItems.add(bean)
                }
            }
        }
        // Each call replaces rxResult, so only the last call's permissions are awaited, while
        // requiredItems keeps entries from every call. RxPermissions does not ask the system until
        // the observable is subscribed.
        rxResult = rx.request(*permissions)
        return this
    }

    @SuppressLint("SetTextI18n")
    fun show(onConfirm: (Boolean) -> Unit) {
        // When everything was already granted, the request observable is never subscribed.
        if (allGranted) {
            onConfirm.invoke(true)
            return
        }

        // With one entry, the dialog is shown and the request is subscribed straight away, so the
        // system prompt appears while the explanation is on screen.
        if (requiredItems.size == 1) {
            val bean = requiredItems[0]
            YHPermissionDialog(context, bean.title, bean.note).show(view)
            awaitRequestResult(onConfirm)
        } else if (requiredItems.size > 1) {
            val sheet = RUIBottomSheet(context)
            val binding = BottomPermissionBinding.inflate(LayoutInflater.from(context))
            // The call-specific text goes before the base statement only when CALL_PHONE was among
            // the matched keys.
            binding.statement.text =
                if (hasCallPhone) (getStringFromResource(R.string.permission_statement_call) + getStringFromResource(
                    R.string.permission_statement_base
                )) else getStringFromResource(R.string.permission_statement_base)
            // Each entry adds two rows: a bold numbered title with a 12dp top margin, then its
            // note with a 4dp top margin. Index 0 with title "Camera" shows "1. Camera".
            requiredItems.forEachIndexed { index, bean ->
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    margin(0, RUIDisplayHelper.dp2px(context, 12), 0, 0)
                    setTextColor(
                        ContextCompat.getColor(
                            context, R.color.rui_config_color_gray_1
                        )
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3).toFloat())
                    Bold()
                    text = "${index + 1}. ${bean.title}"
                }.also {
                    binding.statementView.addView(it)
                }
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    margin(0, RUIDisplayHelper.dp2px(context, 4), 0, 0)
                    setTextColor(
                        ContextCompat.getColor(
                            context, R.color.rui_config_color_gray_6
                        )
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3).toFloat())
                    text = bean.note
                }.also {
                    binding.statementView.addView(it)
                }
            }
            binding.gotIt.setOnClickListener {
                sheet.dismiss()
                awaitRequestResult(onConfirm)
            }

            // Closing the sheet never subscribes, so onConfirm is not called on this path.
            binding.close.setOnClickListener {
                sheet.dismiss()
            }

            sheet.setContentView(
                binding.root, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            sheet.show()
        } else {
            // When no requested key matches the table, the request runs without any explanation
            // UI.
            awaitRequestResult(onConfirm)
        }
    }

    @SuppressLint("CheckResult")
    private fun awaitRequestResult(onConfirm: (Boolean) -> Unit) {
        // If request was never called, rxResult is null and onConfirm is never invoked.
        rxResult?.apply {
            subscribe { onRequestResult(onConfirm, it) }
        }
    }

    /**
     * This runs for each emission. With RxPermissions.request that is one combined value, true
     * only when all permissions were granted.
     */
    private fun onRequestResult(onConfirm: (Boolean) -> Unit, granted: Boolean) {
        CommonPopWindow.dismiss()
        onConfirm.invoke(granted)
    }
}
