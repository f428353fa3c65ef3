/*
 * Runs a bottom-sheet form for changing the login phone number, where the old and new numbers each
 * need their own verification code. Text watchers on the four inputs decide which send-code
 * buttons and the confirm button are enabled. Sending a code goes through the view model and, on a
 * zero result code, starts a 60-second countdown on that number's button. Confirming sends all
 * four values in one view-model call, and on success it stores the new number and closes the
 * sheet. Dismissal reaches handleDismiss only once onDismissListener has been called, and
 * handleDismiss cancels both countdowns before passing the event on.
 */
package com.belvavio.apps.user.ui.info.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.LoadingUtils
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewPopPhoneUpdateBinding
import com.belvavio.apps.user.ui.info.vm.UserInfoViewModel

class UserInfoPhoneUpdateDialog(private val context: Context, private val mViewModel: UserInfoViewModel) {

    /**
     * Inflated once with no parent, so every listener in init and the bottom sheet share this
     * single view tree.
     */
    private val binding = ViewPopPhoneUpdateBinding.inflate(LayoutInflater.from(context))
    /**
     * Lazy, so the loading helper is built the first time a request shows it.
     */
    private val dialogUtils by lazy { LoadingUtils(context) }
    /**
     * Assigned at the end of init; the close, cancel and confirm handlers reach it through a safe
     * call.
     */
    private var bottomSheet: RUIBottomSheet? = null
    /**
     * Held in fields so activityDestroy can cancel a countdown that is still running.
     */
    private var oldVerifyTimer: CountDownTimer? = null
    private var newVerifyTimer: CountDownTimer? = null

    init {
        binding.etOldPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
                // The send-code button is enabled only for exactly 11 characters that also pass
                // isPhoneNumber, so a 10-digit entry leaves it disabled in half-tone blue.
                if (s.toString().length == 11 && StringUtils.isPhoneNumber(s.toString())) {
                    binding.tvOldVerify.isEnabled = true
                    binding.tvOldVerify.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_blue))
                } else {
                    binding.tvOldVerify.isEnabled = false
                    binding.tvOldVerify.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_50_blue))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etOldVerify.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etNewPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
                // The new number must also differ from the old field's text, so retyping the
                // current number keeps this button disabled.
                if (s.toString().length == 11 && s.toString() != binding.etOldPhone.text.toString() && StringUtils.isPhoneNumber(s.toString())) {
                    binding.tvNewVerify.isEnabled = true
                    binding.tvNewVerify.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_blue))
                } else {
                    binding.tvNewVerify.isEnabled = false
                    binding.tvNewVerify.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_50_blue))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etNewVerify.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etOldPhone.setText(SPUtils.getLoginPhone())
        binding.close.onClick {
            bottomSheet?.dismiss()
        }
        binding.tvCancel.onClick {
            bottomSheet?.dismiss()
        }
        binding.tvOldVerify.onClick {
            // Type 1 selects the old number's countdown in sendVerifyCode.
            sendVerifyCode(binding.etOldPhone.text.toString(), 1)
        }
        binding.tvNewVerify.onClick {
            // Type 2 falls into the else branch, which drives the new number's button.
            sendVerifyCode(binding.etNewPhone.text.toString(), 2)
        }
        binding.confirm.onClick {
            // Loading stays on screen until the callback, which dismisses it for every result
            // code.
            dialogUtils.showLoading(getStringFromResource(com.belvavio.apps.framework.R.string.default_loading))
            mViewModel.getUpdateMobilePhone(binding.etOldPhone.text.toString(), binding.etOldVerify.text.toString(), binding.etNewPhone.text.toString(), binding.etNewVerify.text.toString()) { code, msg ->
                dialogUtils.dismissLoading()
                // A zero code means success: the sheet closes, which also cancels the timers once
                // a dismiss listener is set, and the new number is stored as the login phone.
                if (code == 0) {
                    bottomSheet?.dismiss()
                    SPUtils.setLoginPhone(binding.etNewPhone.text.toString())
                    TipsToast.showTips("修改成功")
                } else {
                    // On any other code the code and message are shown, and the sheet stays open
                    // so the user can retry.
                    TipsToast.showTips("$code - $msg")
                }
            }
        }

        bottomSheet = RUIBottomSheet(context).apply {
            setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Touches outside the sheet do not close it, so only close, cancel or a successful
            // update end the dialog.
            setCanceledOnTouchOutside(false)
        }
    }

    private fun handleDismiss(listener: DialogInterface.OnDismissListener?, di: DialogInterface) {
        // Timers are stopped before the caller's listener runs; a null listener just skips the
        // forwarding.
        activityDestroy()

        listener?.onDismiss(di)
    }

    // type 1 starts the countdown on the old phone's button, any other value on the new phone's
    private fun sendVerifyCode(phone: String, type: Int) {
        dialogUtils.showLoading(getStringFromResource(com.belvavio.apps.framework.R.string.default_loading))
        mViewModel.getVerifyCode(phone, type) { code, msg ->
            dialogUtils.dismissLoading()
            if (code == 0) {
                if (type == 1) {
                    // The countdown lasts 60000 ms and ticks every 1000 ms. Integer division makes
                    // the label show whole seconds, so 59400 ms remaining displays 59.
                    oldVerifyTimer = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Disabling on every tick keeps the button locked for the whole
                            // countdown.
                            binding.tvOldVerify.isEnabled = false
                            binding.tvOldVerify.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_50_blue))
                            binding.tvOldVerify.text = "获取验证码${millisUntilFinished / 1000}S"
                        }

                        // When the countdown ends, the button is enabled again, gets its full
                        // colour back and shows its plain label.
                        override fun onFinish() {
                            binding.tvOldVerify.isEnabled = true
                            binding.tvOldVerify.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_blue))
                            binding.tvOldVerify.text = "获取验证码"
                        }
                    }.start()
                } else {
                    newVerifyTimer = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.tvNewVerify.isEnabled = false
                            binding.tvNewVerify.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_50_blue))
                            binding.tvNewVerify.text = "获取验证码${millisUntilFinished / 1000}S"
                        }

                        override fun onFinish() {
                            binding.tvNewVerify.isEnabled = true
                            binding.tvNewVerify.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_blue))
                            binding.tvNewVerify.text = "获取验证码"
                        }
                    }.start()
                }
            } else {
                // On failure no countdown starts, and the button keeps its current state.
                TipsToast.showTips("$code - $msg")
            }
        }
    }

    private fun updateConfirmButton() {
        // Both numbers must be 11 valid characters and both codes at least 4 characters long. For
        // example, a 3-character code for the new number keeps confirm disabled.
        val color = if (binding.etOldPhone.text.toString().length == 11 &&
            StringUtils.isPhoneNumber(binding.etOldPhone.text.toString()) &&
            binding.etNewPhone.text.toString().length == 11 &&
            StringUtils.isPhoneNumber(binding.etNewPhone.text.toString()) &&
            binding.etOldVerify.text.toString().length >= 4 &&
            binding.etNewVerify.text.toString().length >= 4) {
            binding.confirm.isEnabled = true
            R.color.rui_config_color_blue
        } else {
            binding.confirm.isEnabled = false
            R.color.rui_config_color_50_blue
        }
        updateConfirmBackground(color)
    }

    private fun updateConfirmBackground(colorResId: Int) {
        // The cast expects the button's background to be an RUIRoundButtonDrawable and throws
        // ClassCastException for any other type.
        val drawable = binding.confirm.background as RUIRoundButtonDrawable
        drawable.setBgData(ContextCompat.getColorStateList(context, colorResId))
        // The corner radius is set again to 3 dp, converted to pixels for this context, each time
        // the colour changes.
        drawable.setCornerRadius(RUIDisplayHelper.dp2px(context, 3).toFloat())
        binding.confirm.background = drawable
    }

    /**
     * Public so the owning screen can also stop the countdowns; a timer that was never started is
     * null and is skipped.
     */
    fun activityDestroy() {
        oldVerifyTimer?.cancel()
        newVerifyTimer?.cancel()
    }

    fun onDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        // Timer cancellation on dismiss happens only through this listener, so the countdowns are
        // stopped on close only after this method has been called.
        bottomSheet?.setOnDismissListener { di ->
            handleDismiss(onDismissListener, di)
        }
    }

    fun show() {
        // Does nothing if the sheet is null, though init always assigns it.
        bottomSheet?.show()
    }
}
