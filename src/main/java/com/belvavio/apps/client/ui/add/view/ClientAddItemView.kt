/*
 * A form row that shows one client field described by a ClientFieldAnalysis and lets the user fill
 * it by typing or through a picker dialog. setClientField picks the editor from attribute_type and
 * records the add/edit mode, then setContent fills the value, getContent reads it back and
 * checkInput validates it. Both setContent and checkInput read clientField, so setClientField must
 * run first. rawContent holds an unmasked phone number while the field displays a masked copy. The
 * onChange callback fires after user edits and picker confirmations, so the host can track
 * changes.
 */
package com.belvavio.apps.client.ui.add.view

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.google.gson.internal.LinkedTreeMap
import com.calvafen.frame.widget.dialog.RUIDialog
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.ViewClientAddItemBinding
import com.belvavio.apps.client.ui.add.vm.ClientAddViewModel
import com.belvavio.apps.common.log.LogUtil
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.data.room.entity.analysis.ClientFieldAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.getColorFromResource
import com.belvavio.apps.framework.utils.getStringFromResource
import kotlinx.coroutines.CoroutineScope

class ClientAddItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    onChange: (() -> Unit)? = null
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set only by setContent when a phone number is masked for display; getContent returns it in
     * place of the masked text, and checkInput skips phone validation while it is non-empty.
     */
    private var rawContent: String? = null//原内容
    private var onChange: (() -> Unit)? = null//内容变化回调
    var clientField: ClientFieldAnalysis? = null
    /**
     * Decides where the text watcher is attached: bindEditText attaches it in add mode, and
     * setContent attaches it in edit mode.
     */
    private var isAdd: Boolean = false
    lateinit var binding: ViewClientAddItemBinding
    /**
     * Written by the label dialog's confirm callback and passed back into the dialog as its
     * preselection the next time it opens.
     */
    var labelIds: String? = null //选择的标签ID
    var companyId: String? = null //选择的企业ID
    var companyName: String? = null //选择的企业名称
    init {
        this.onChange = onChange
        // Inflated without a parent and then added with match-parent width and wrap-content
        // height, so the row fills the form's width.
        binding = ViewClientAddItemBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    //获取内容
    fun getContent(): String {
        // A masked phone returns the stored original, for example the full number rather than its
        // hidden form. Otherwise the visible text is returned, even if it is empty.
        return rawContent.takeIf { !it.isNullOrEmpty() } ?: binding.teEdit.text.toString()
    }

    //设置内容
    fun setContent(content: String?) {
        binding.teEdit.setText(content)
        // Masking applies only to non-empty mobilePhone or telephone values and only when
        // SPUtils.getHiddenNumber(1) is true. return@let leaves just this block, so the edit-mode
        // watcher below is still attached.
        clientField?.let { field ->
            if (!content.isNullOrEmpty() && (field.bfield == "mobilePhone" || field.bfield == "telephone")) {
                //不需要隐藏手机号
                if (!SPUtils.getHiddenNumber(1)) return@let
                // The original is kept before the text is replaced with its masked form, because
                // the masked text cannot be turned back into the number.
                rawContent = content
                binding.teEdit.setText(StringUtils.getHiddenNumber(content, 1))
                //设置不可编辑
                binding.teEdit.isClickable = false
                binding.teEdit.isFocusable = false
                binding.teEdit.isFocusableInTouchMode = false
                binding.clMain.onClick {
                    TipsToast.showTips(field.attribute_name + "不可编辑")
                }
            }
        }
        //编辑模式
        if (!isAdd) {
            // Attached after setText, so filling the initial value does not call onChange; only
            // later edits do.
            binding.teEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    onChange?.invoke()
                }

            })
        }
    }

    //设置字段属性
    fun setClientField(clientField: ClientFieldAnalysis, isAdd: Boolean, clientAddViewModel: ClientAddViewModel? = null, scope: CoroutineScope?= null) {
        // These are stored before the type dispatch because bindEditText and the dialog callbacks
        // read them later.
        this.clientField = clientField
        this.isAdd = isAdd
        //是否必填
        binding.tvRequired.visibility = if (clientField.is_required == "1") View.VISIBLE else View.GONE
        //名称
        binding.tvTitle.text = clientField.attribute_name
        binding.teEdit.setHintTextColor(getColorFromResource(R.color.rui_config_color_gray_7))
        // Every branch except plain input/textarea makes the field non-focusable and opens a
        // picker on tap instead.
        when (clientField.attribute_type) {
            "input", "textarea" -> {
                //客户标签
                if (clientField.bfield == "groupname") {
                    binding.teEdit.isClickable = false
                    binding.teEdit.isFocusable = false
                    binding.teEdit.isFocusableInTouchMode = false
                    //提示信息
                    binding.teEdit.hint = getStringFromResource(R.string.client_hint_select,clientField.attribute_name)
                    //点击事件
                    binding.teEdit.setOnClickListener { v ->
                        if (clientAddViewModel?.labelLiveData?.value !is List<*>) {
                            // When the label groups are not loaded as a List yet, they are fetched
                            // first and the dialog opens in getLabelGroup's callback. Otherwise
                            // the else branch opens the dialog at once with the cached list.
                            clientAddViewModel?.getLabelGroup {
                                ClientLabelGroupDialog(
                                    context,
                                    clientAddViewModel?.labelLiveData?.value as? List<ClientLabelGroupAnalysis>,
                                    labelIds
                                )
                                    .setOnConfirmListener { ids, labels ->
                                        //修改ID
                                        labelIds = ids
                                        // onChange is not called here. A change is reported only
                                        // through the edit-mode text watcher, if setContent
                                        // attached one.
                                        binding.teEdit.setText(labels)
                                    }
                                    .show()
                            }
                        } else {
                            ClientLabelGroupDialog(
                                context,
                                clientAddViewModel?.labelLiveData?.value as? List<ClientLabelGroupAnalysis>,
                                labelIds
                            )
                                .setOnConfirmListener { ids, labels ->
                                    //修改ID
                                    labelIds = ids
                                    binding.teEdit.setText(labels)
                                }
                                .show()
                        }
                    }
                } else {
                    bindEditText()
                }
            }

            "radio", "select" -> {
                binding.teEdit.isClickable = false
                binding.teEdit.isFocusable = false
                binding.teEdit.isFocusableInTouchMode = false
                //提示信息
                binding.teEdit.hint = getStringFromResource(R.string.client_hint_select,clientField.attribute_name)
                binding.ivArrow.visibility = View.VISIBLE
                val msg = clientField.msg
                // The options must come from a Gson LinkedTreeMap, which is a JSON object. Any
                // other value returns early, leaving the field non-editable with no click handler.
                if (msg !is LinkedTreeMap<*, *>) {
                    return
                }
                binding.teEdit.setOnClickListener { v ->
                    binding.tlInput.error = ""
                    binding.tlInput.isErrorEnabled = false
                    // Only the map's values are kept, in its iteration order, and the keys are
                    // dropped, so the field stores the display label. For example
                    // {"1":"A","2":"B"} gives ["A","B"].
                    var valueList = arrayListOf<String>()
                    for ((key, value) in msg) {
                        valueList.add(value.toString())
                    }
                    val builder = RUIDialog.CheckableDialogBuilder(context)
                        .setTitle("请选择")
                        .setCheckedIndex(valueList.indexOf(binding.teEdit.text.toString()))
                    builder.addItems(valueList.toTypedArray()) { dialog: DialogInterface?, which: Int -> }
                        .addAction(R.string.cancel) { dialog: RUIDialog, index: Int -> dialog.dismiss() }
                        .addAction(R.string.ok) { dialog: RUIDialog, index: Int ->
                            val currentSelectedIndex = builder.checkedIndex
                            // The range check skips setText when nothing valid is checked, such as
                            // -1, but onChange is still called.
                            if (currentSelectedIndex >= 0 && currentSelectedIndex < valueList.size) {
                                binding.teEdit.setText(valueList.get(currentSelectedIndex))
                            }
                            onChange?.invoke()
                            dialog.dismiss()
                        }
                        .create()
                        .show()

                }
            }

            "checkbox" -> {
                binding.teEdit.isClickable = false
                binding.teEdit.isFocusable = false
                binding.teEdit.isFocusableInTouchMode = false
                //提示信息
                binding.teEdit.hint = getStringFromResource(R.string.client_hint_select,clientField.attribute_name)
                binding.ivArrow.visibility = View.VISIBLE
                val msg = clientField.msg
                if (msg !is LinkedTreeMap<*, *>) {
                    return
                }
                binding.teEdit.setOnClickListener { v ->
                    binding.tlInput.error = ""
                    binding.tlInput.isErrorEnabled = false
                    var valueList = arrayListOf<String>()
                    for ((key, value) in msg) {
                        valueList.add(value.toString())
                    }

                    // The multi-choice dialog opens with no preselection, whatever the field
                    // currently shows.
                    val builder = RUIDialog.MultiCheckableDialogBuilder(context)
                        .setTitle("请选择")
                    builder.addItems(valueList.toTypedArray(), null)
                        .addAction(R.string.cancel) { dialog: RUIDialog, index: Int -> dialog.dismiss() }
                        .addAction(R.string.ok) { dialog: RUIDialog, index: Int ->
                            val checkedIndexes = builder.checkedItemIndexes
                            val buffer = StringBuffer()
                            for (checkedIndex in checkedIndexes) {
                                // A comma goes before every item except the first. For example,
                                // checked indexes [0,2] of ["A","B","C"] give "A,C".
                                if (buffer.isNotEmpty()) buffer.append(",")
                                if (checkedIndex >= 0 && checkedIndex < valueList.size) {
                                    buffer.append(valueList[checkedIndex])
                                }
                            }
                            dialog.dismiss()
                            // The buffer's text is set after the dialog is dismissed. An empty
                            // selection clears the field.
                            binding.teEdit.setText(buffer)
                            onChange?.invoke()

                        }
                        .create().show()

                }
            }

            "date", "datetime" -> {
                binding.teEdit.isClickable = false
                binding.teEdit.isFocusable = false
                binding.teEdit.isFocusableInTouchMode = false
                //提示信息
                binding.teEdit.hint = getStringFromResource(R.string.client_hint_select,clientField.attribute_name)
                binding.ivArrow.visibility = View.VISIBLE
                binding.teEdit.setOnClickListener { v ->
                    binding.tlInput.error = ""
                    binding.tlInput.isErrorEnabled = false
                    // The cast throws ClassCastException unless the view's context is a
                    // FragmentActivity. Date and datetime both use the same picker, and its result
                    // string is written as-is.
                    SelectTimeDialog.Builder((context as FragmentActivity)).setBirthDayDateCall {
                        binding.teEdit.setText(it)
                        onChange?.invoke()
                    }.show()
                }
            }

            "search_select" -> {
                binding.teEdit.isClickable = false
                binding.teEdit.isFocusable = false
                binding.teEdit.isFocusableInTouchMode = false
                //提示信息
                binding.teEdit.hint = getStringFromResource(R.string.client_hint_select,clientField.attribute_name)
                binding.teEdit.setOnClickListener { v ->
                    binding.tlInput.error = ""
                    binding.tlInput.isErrorEnabled = false
                    // The dialog receives the view model and scope, which may be null. Its
                    // callback stores both the ids and the names, and the text shows the names.
                    CompanyEditDialog.Builder((context as FragmentActivity), clientAddViewModel, scope) { ids, names ->
                        companyId = ids
                        companyName = names
                        binding.teEdit.setText(companyName)
                        onChange?.invoke()
                    }.show()
                }
            }

            else -> {
                binding.teEdit.isClickable = false
                binding.teEdit.isFocusable = false
                binding.teEdit.isFocusableInTouchMode = false
                //提示信息
                binding.teEdit.hint = getStringFromResource(R.string.client_hint_select,clientField.attribute_name)
                // Unknown types stay read-only with a select hint and no click handler, and the
                // type is logged.
                LogUtil.e("其它类型" + clientField.attribute_type)
            }
        }
    }

    //绑定输入框
    private fun bindEditText(){
        // Without a field nothing is bound, so the input keeps its layout defaults.
        val clientField = this.clientField ?: return
        //提示信息
        binding.teEdit.hint = getStringFromResource(R.string.client_hint_input,clientField.attribute_name)
        //可编辑
        if (clientField.is_edit == "1" || isAdd) {
            binding.teEdit.isClickable = true
            binding.teEdit.isEnabled = true
        }
        //长度
        if (clientField.input_max_length.toInt() > 0) {
            binding.teEdit.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(clientField.input_max_length.toInt())
            )
        }

        //输入类型
        binding.teEdit.inputType = when(clientField.bfield) {
            "telephone", "mobilePhone", "fax" -> InputType.TYPE_CLASS_PHONE
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "internet" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            else -> InputType.TYPE_CLASS_TEXT
        }
        //焦点监听
        binding.teEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus || checkInput()) {
                // This runs on gaining focus, or on losing focus when checkInput passes. If
                // checkInput fails, it has already shown its message, so the error stays visible.
                binding.tlInput.error = ""
                binding.tlInput.isErrorEnabled = false
            }
        }
        // In add mode the watcher is attached here, because setContent attaches one only in edit
        // mode.
        if (isAdd) {
            binding.teEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    onChange?.invoke()
                }

            })
        }
    }

    //显示错误
    private fun showError(error: String) {
        // The error text is set before the error is enabled, so the layout shows it at once.
        binding.tlInput.error = error
        binding.tlInput.isErrorEnabled = true
    }

    //验证输入
    fun checkInput(): Boolean {
        // An unbound row always counts as valid.
        val clientField = this.clientField ?: return true
        // A required field fails only when its text is empty. Whitespace counts as content.
        if (clientField.is_required == "1" && binding.teEdit.text.toString().isEmpty()) {
            showError("不能为空")
            return false
        }
        // The format check runs only on non-empty mobilePhone text with no rawContent. A masked
        // number, which is stored in rawContent, is never validated against its hidden form.
        if (clientField.bfield == "mobilePhone" && binding.teEdit.text.toString().isNotEmpty() && rawContent.isNullOrEmpty() && !StringUtils.isPhoneNumber(binding.teEdit.text.toString())) {
            showError("手机号码不正确")
            return false
        }
        return true
    }

}
