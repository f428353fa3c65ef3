/*
 * Imports SMS records from a file the user picks, in one of two modes set by the "type" extra.
 * Tapping the import button (after a confirmation dialog in mode 1) opens a content picker.
 * FileAnalysisDialog turns the returned URI into JSON, which Gson decodes as generic objects or as
 * SmsTemplate entries before the view model stores them. Mode 0 then shows a dialog with import
 * counts, while mode 1 only closes the loading view. Past imports arrive through importLiveData
 * and fill the list adapter. initData reads importMode, so it depends on initView having already
 * read the extra.
 */
package com.belvavio.apps.call.ui.sms.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.calvafen.frame.widget.dialog.RUIDialog
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ActivitySmsAddBinding
import com.belvavio.apps.call.ui.online.main.dialog.FileAnalysisDialog
import com.belvavio.apps.call.ui.sms.add.adapter.BatchSmsAddAdapter
import com.belvavio.apps.call.ui.sms.add.vm.BatchSmsAddViewModel
import com.belvavio.apps.call.ui.sms.main.dialog.BatchSendSmsDialog
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.data.room.entity.analysis.sms.SmsTemplate
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.vertical
import com.belvavio.apps.framework.utils.DisplayUtil

class BatchSmsAddActivity : BaseMvvmActivity<ActivitySmsAddBinding, BatchSmsAddViewModel>() {

    companion object {
        /**
         * Callers pass 0 or 1. initView reads the value back with a default of 0, so a missing
         * extra means batch mode.
         */
        fun start(context: Context, type: Int) {
            Intent(context, BatchSmsAddActivity::class.java)
                .setAction("com.belvavio.apps.call.ui.sms.add")
                .apply { putExtra("type", type) }
                .also { context.startActivity(it) }
        }
    }

    // 0=批量短信导入，1=模板短信导入
    private var importMode = 0

    // 文件选择器回调
    private val filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleFilePickResult(result)
    }
    /**
     * Assigned in initView. Calling updateAdapterData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BatchSmsAddAdapter

    //处理文件选择结果
    private fun handleFilePickResult(result: ActivityResult) {
        // A cancelled picker or a result without a data URI does nothing.
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                FileAnalysisDialog(this, uri) parse@{ json: String? ->

                    val list = if (importMode == 0) {
                        // Decoding to Array<Any> makes Gson turn each JSON object into a
                        // LinkedTreeMap. Only the first element is checked, so an array of numbers
                        // or strings is rejected, but mixed arrays are not.
                        val res = Gson().fromJson(json, Array<Any>::class.java)
                            .asList()
                        if (res.isEmpty() || res[0] !is LinkedTreeMap<*, *>) {
                            showToast("文件不存在或者文件内容为空")
                            // Leaves only the parse lambda, so nothing is imported for this file.
                            return@parse
                        }
                        res
                    } else {
                        // Template mode maps entries straight onto SmsTemplate and checks only
                        // that the list is not empty.
                        val res = Gson().fromJson(json, Array<SmsTemplate>::class.java)
                            .asList()
                        if (res.isEmpty()) {
                            showToast("文件不存在或者文件内容为空")
                            return@parse
                        }
                        res
                    }
                    // 导入解析后的数据
                    importSms(mViewModel.getFilePathFromUri(this, uri), list)
                }.showLoading("文件解析中")
            }
        }
    }


    private fun importSms(path: String?, list: List<Any>) {
        showLoading("文件导入中")
        if (importMode == 0) {
            // The callback's result is nullable. On null the loading view still closes but no
            // result dialog appears.
            mViewModel.addBatchSmsList(path, list) {
                dismissLoading()
                it?.let {
                    BatchSendSmsDialog(this, 0)
                        .apply { setImportResult(it.count, it.success, it.fail) }
                        .show()
                }
            }
        } else {
            // The unchecked cast matches how the mode 1 branch built the list from an SmsTemplate
            // array.
            mViewModel.addTemplateSmsList(list as List<SmsTemplate>) {
                dismissLoading()
            }
        }
    }

    private fun updateAdapterData(list: List<BatchSmsCount>) {
        adapter.setData(list)
    }

    override fun initData() {
        mViewModel.importLiveData.observe(this) {
            updateAdapterData(it)
        }
        mViewModel.getSmsImportList()

        // The template download action exists only in batch mode.
        if (importMode == 0) {
            mBinding.titleBar.setRightText("下载模板").onClick {
                showToast("即将跳转浏览器下载")
                mViewModel.downloadFile(
                    this,
                    "https://f1.downloads.example/UserGuide/%E7%9F%AD%E4%BF%A1%E5%AF%BC%E5%85%A5%E6%A8%A1%E6%9D%BF.xls",
                    "短信模块.xls"
                )
            }

        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        importMode = intent.getIntExtra("type", 0)
        adapter = BatchSmsAddAdapter()
        mBinding.importRv.apply {
            vertical()
            addItemDecoration(NormalItemDecoration().apply {
                DisplayUtil.dpToPx(0).let { pad ->
                    setBounds(pad, pad, pad, pad)
                }
            })
            // The qualified this is needed because inside apply a plain adapter would refer to the
            // RecyclerView's own property.
            adapter = this@BatchSmsAddActivity.adapter
        }
        // 导入按钮点击
        mBinding.rbImport.onClick {
            if (importMode == 1) {
                // Template imports need an explicit "continue" tap. Cancel just closes the dialog.
                RUIDialog.MessageDialogBuilder(this)
                    .setTitle("导入模块短信")
                    .setMessage("导入的模板短信将由系统审核，审核通过后，你可以在“待发送”查看并手动发送")
                    .addAction(R.string.cancel) { dialog, index ->
                        dialog.dismiss()
                    }
                    .addAction(0, "继续导入", 1) { dialog, index ->
                        dialog.dismiss()
                        handleImportLogic()
                    }.create().show()

            } else {
                handleImportLogic()
            }
        }
    }

    private fun handleImportLogic() {
        // Any MIME type is accepted, so format checks happen only during parsing.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
        }
        filePickerLauncher.launch(intent)
    }
}
