/*
 * Imports bulk SMS lists into the local Room database and publishes the saved import summaries.
 * addBatchSmsList takes parsed rows as maps keyed by Chinese column names, keeps rows with content
 * and a valid number, splits them into groups of up to 50 with one BatchSmsCount each, and stores
 * a type-2 summary record. addTemplateSmsList validates template rows, sends them through
 * CallRepository, and stores only the summary. Both then call getSmsImportList to refresh
 * importLiveData and pass the summary, or null on failure, to the callback. getFilePathFromUri
 * copies a content URI into the cache directory so the import can get a plain file path.
 */
package com.belvavio.apps.call.ui.sms.add.vm

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.google.gson.internal.LinkedTreeMap
import com.belvavio.apps.call.repository.CallRepository
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.common.utils.StringUtils.formatPhoneNumber
import com.belvavio.apps.common.utils.StringUtils.isPhoneNumber
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.BatchSms
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.data.room.entity.analysis.sms.BatchSmsPush
import com.belvavio.apps.data.room.entity.analysis.sms.SmsTemplate
import com.belvavio.apps.framework.utils.RLog
import com.belvavio.apps.route.DialServiceProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class BatchSmsAddViewModel : BaseViewModel() {

    val callRepository by lazy { CallRepository() }

    val importLiveData = MutableLiveData<List<BatchSmsCount>>() // 导入列表

    /**
     * Reads the display name from the first row of the content query; other schemes, or a query
     * with no rows, fall back to the last segment of the URI path.
     */
    private fun queryFileName(context: Context, uri: Uri): String? {

        var fileName: String? = null

        if (uri.scheme == "content") {

            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->

                fileName = if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                } else {
                    null
                }

            }

        }

        if (fileName == null) {
            fileName = uri.path?.substringAfterLast('/')
        }

        return fileName

    }

    /**
     * Runs inside launchUI, so any exception goes to the error lambda, which reports a null result
     * and shows a toast.
     */
    fun addBatchSmsList(path: String?, list: List<Any>, onCall: (BatchSmsCount?) -> Unit) {

        launchUI({ code, error ->
            onCall(null)
            TipsToast.showTips("导入失败，error:$error")
            RLog.e("addBatchSmsList - code:$code,error:$error")
        }) {

            if (path != null) {
                // The source file is passed to DialServiceProvider.ossPutObject before any rows
                // are parsed, whether or not the import later succeeds.
                DialServiceProvider.ossPutObject("rec/sms/", path)
            }

            val smsList = arrayListOf<BatchSms>()

            var currentCount: BatchSmsCount? = null // 统计

            var currentCalls = 0

            val smsCountList = arrayListOf<BatchSmsCount>()

            list.forEachIndexed { index, e ->

                e as LinkedTreeMap<*, *>

                // 每 50 条短信分为一组
                if (index == 0 || currentCalls == 50) {

                    // Closes the previous group before a new one starts. On index 0 currentCount
                    // is still null, so nothing is added. The counter tracks only accepted rows,
                    // so 120 valid rows give groups of 50, 50 and 20.
                    currentCount?.apply {
                        count = currentCalls
                        smsCountList.add(this)
                    }

                    currentCalls = 0

                    currentCount = BatchSmsCount()

                    currentCount?.addTime = System.currentTimeMillis()
                    currentCount?.group = UUID.randomUUID().mostSignificantBits

                }

                val sms = BatchSms()

                sms.id = UUID.randomUUID().mostSignificantBits
                // Every row is tagged with the current group, including rows that are rejected
                // below.
                sms.group = currentCount?.group
                sms.content = e["发送内容"].toString()
                sms.receiver = formatPhoneNumber(e["被叫号码"].toString())
                sms.addTime = System.currentTimeMillis()
                sms.state = -2 // 待执行
                sms.source = 0

                // Calling toString on a missing map key yields the text "null", so that text is
                // rejected here along with empty content.
                if (!sms.content.isNullOrEmpty() && sms.content != "null") { // 有内容

                    if (isPhoneNumber(sms.receiver)) { // 电话号码合法

                        smsList.add(sms)
                        currentCalls++
                    }
                }

            }

            // The last group is saved only if it received accepted rows. A group opened after
            // exactly 50 rows, with no valid row after it, is dropped.
            if (currentCalls > 0) {

                currentCount?.apply {
                    count = currentCalls
                    smsCountList.add(this)
                }

            }

            if (smsCountList.isNotEmpty()) {
                YHDataBase.getInstance().getBatchSmsCount().insertAll(smsCountList)
            }

            if (smsList.size > 0) {

                YHDataBase.getInstance().getBatchSms().insertAll(smsList)

                // The summary counts every input row, not just accepted ones. For example, 130
                // rows with 120 accepted give count 130, success 120 and fail 10.
                val smsCount = BatchSmsCount()

                smsCount.type = 2
                smsCount.addTime = System.currentTimeMillis()
                smsCount.group = UUID.randomUUID().mostSignificantBits
                smsCount.count = list.size
                smsCount.success = smsCountList.sumOf { it.count }
                smsCount.fail = smsCount.count - smsCount.success

                YHDataBase.getInstance().getBatchSmsCount().insert(smsCount)

                getSmsImportList()

                onCall(smsCount)
            } else {
                onCall(null)
                TipsToast.showTips("导入失败，error:文件列表为空")
            }

        }
    }

    /**
     * Each element must be an SmsTemplate; other types make the cast throw, which sends control to
     * the error lambda.
     */
    fun addTemplateSmsList(list: List<Any>, onCall: (BatchSmsCount?) -> Unit) {

        launchUI({ code, error ->
            onCall(null)
            TipsToast.showTips("导入失败，error:$error")
            RLog.e("addTemplateSmsList - code:$code,error:$error")
        }) {

            val smsList = arrayListOf<BatchSms>()

            var currentCalls = 0

            var customerId: String? = null
            list.withIndex().forEach { (_, v) ->

                v as SmsTemplate

                val sms = BatchSms()

                // The first non-empty customer id is used for the whole push; ids on later rows
                // are ignored.
                if (customerId.isNullOrEmpty()) {
                    customerId = v.`客户id`
                }

                sms.receiver = formatPhoneNumber(v.`被叫号码`)
                sms.templateId = v.`模板id`
                sms.key1 = v.`模板关键字1`
                sms.key2 = v.`模板关键字2`
                sms.key3 = v.`模板关键字3`
                sms.key4 = v.`模板关键字4`
                sms.key5 = v.`模板关键字5`
                sms.addTime = System.currentTimeMillis()
                sms.state = -2 // 待执行
                sms.source = 0

                if (!sms.templateId.isNullOrEmpty() && sms.templateId != "null") { // 有内容

                    if (isPhoneNumber(sms.receiver)) { // 电话号码合法

                        smsList.add(sms)
                        currentCalls++
                    }
                }

            }

            // With no accepted rows, it returns before pushing, so nothing is sent and no summary
            // is stored.
            if (currentCalls <= 0) {
                onCall(null)
                TipsToast.showTips("导入失败，error:文件列表为空")
                return@launchUI
            }

            val pushList = arrayListOf<BatchSmsPush>()

            smsList.forEach {
                pushList.add(
                    BatchSmsPush(
                        SPUtils.getLoginPhone(), it.receiver, it.templateId, it.key1,
                        it.key2, it.key3, it.key4, it.key5
                    )
                )
            }

            // The push runs before the summary is written. If it throws, no summary record is
            // stored and no refresh happens.
            callRepository.pushTemplateSms(customerId, pushList)

            val smsCount = BatchSmsCount()

            smsCount.type = 2
            smsCount.addTime = System.currentTimeMillis()
            smsCount.group = UUID.randomUUID().mostSignificantBits
            smsCount.count = list.size
            smsCount.success = smsList.size
            smsCount.fail = smsCount.count - smsCount.success

            YHDataBase.getInstance().getBatchSmsCount().insert(smsCount)

            getSmsImportList()

            onCall(smsCount)

        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the browser chooser.
     */
    fun downloadFile(context: Context, url: String, fileName: String) {

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        context.startActivity(Intent.createChooser(intent, "Choose browser"))

    }

    /**
     * file URIs return their own path. Other URIs are copied into cacheDir under their reported
     * name, overwriting any file already there with that name.
     */
    fun getFilePathFromUri(context: Context, uri: Uri): String? {

        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }

        val inputStream = context.contentResolver.openInputStream(uri)
        // Taking File.name keeps only the last path component of the reported name. Without a
        // name, the method returns null.
        val fileName = queryFileName(context, uri)?.let { File(it).name } ?: return null

        if (inputStream != null) {
            val cacheDir = context.cacheDir
            val file = File(cacheDir, fileName)
            try {
                // Rejects any name whose canonical path resolves outside cacheDir, so no file is
                // written there.
                if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                    return null
                }
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                return file.absolutePath
            } catch (e: IOException) {
                // 复制失败时返回 null
            } finally {
                inputStream.close()
            }

        }

        return null

    }

    fun getSmsImportList() {

        launchUI({ code, error ->

        }) {
            // The error lambda is empty, so a failed query leaves importLiveData unchanged and
            // shows nothing.
            importLiveData.value = YHDataBase.getInstance().getBatchSmsCount().getBatchSmsAddList()
        }

    }

}
