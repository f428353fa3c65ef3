/*
 * Fetches batch SMS entries from the repository, splits them into groups of up to 50, stores the
 * groups and their rows in the local Room database, and exposes the groups through LiveData.
 * getBatchSmsList writes the groups and rows, then calls getSmsCountList, which divides the stored
 * groups into waiting and assigned lists. pushSms reads the rows waiting to be pushed and writes
 * one comma-separated line per row into a named text file handed to DialServiceProvider. It then
 * updates their push state in the database.
 */
package com.belvavio.apps.call.ui.sms.main.vm

import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.call.repository.CallRepository
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.BatchSms
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.framework.utils.DateUtil
import com.belvavio.apps.framework.utils.RLog
import com.belvavio.apps.route.DialServiceProvider
import java.util.UUID

class BatchSmsMainViewModel: BaseViewModel() {

    private val callRepository by lazy { CallRepository() }
    val waitLiveData = MutableLiveData<MutableList<BatchSmsCount>?>()
    val assignLiveData = MutableLiveData<MutableList<BatchSmsCount>?>()
    val smsCountLiveData = MutableLiveData<BatchSmsCount?>()
    val sendSmsLiveData = MutableLiveData<MutableList<BatchSms>?>()

    /**
     * Groups are opened at indexes 0, 50, 100 and so on. For example, 120 entries give groups with
     * counts 50, 50 and 20. Null entries still use up an index but are not counted. Each group id
     * is the most significant half of a random UUID.
     */
    fun getBatchSmsList(){
        launchUI(errorBlock = {
            code, error ->
            RLog.e("getBatchSmsList - code:$code,error:$error")
        }){
            val smsList = callRepository.getBatchSmsList(null)
            var batchSmsCount: BatchSmsCount? = null
            var count = 0
            val smsCountList  = mutableListOf<BatchSmsCount>()
            val batchSmsRows = mutableListOf<BatchSms>()
            smsList?.forEachIndexed { index, batchSmsAnalysis ->
                // every 50 entries start a new group
                if(index % 50 == 0){
                    // Opening a new group closes the previous one with its row count. The last
                    // group is never closed inside the loop.
                    batchSmsCount?.let { bsc ->
                        bsc.count = count
                        smsCountList.add(bsc)
                    }
                    count = 0
                    batchSmsCount = BatchSmsCount().apply {
                        addTime = System.currentTimeMillis()
                        group = UUID.randomUUID().mostSignificantBits
                    }
                }
                batchSmsAnalysis?.let {
                    val sms = BatchSms().apply {
                        id = batchSmsAnalysis.id
                        group = batchSmsCount?.group
                        content = batchSmsAnalysis.content
                        receiver = batchSmsAnalysis.mobile
                        state = -2
                        templateId = batchSmsAnalysis.templateId
                        source = 1
                    }
                    batchSmsRows.add(sms)
                    count ++
                }
            }
            // Closes the final group, which the loop leaves open, and inserts all group counts in
            // one call.
            if(count > 0){
                batchSmsCount?.let {
                    it.count = count
                    smsCountList.add(it)
                    YHDataBase.getInstance().getBatchSmsCount().insertAll(smsCountList)
                }
            }
            // Rows are inserted only when at least one exists, and the LiveData lists are
            // refreshed afterwards.
            if(batchSmsRows.size > 0) {
                YHDataBase.getInstance().getBatchSms().insertAll(batchSmsRows)
                getSmsCountList()
            }
        }
    }

    fun getSendSmsList(group: Long){
        launchUI(errorBlock = { _, _ -> }){
            sendSmsLiveData.value = YHDataBase.getInstance().getBatchSms().getBatchSmsList(group)
        }
    }

    fun getSmsCount(group: Long){
        launchUI(errorBlock = { _, _ -> }){
            smsCountLiveData.value = YHDataBase.getInstance().getBatchSmsCount().getBatchSmsCount(group)
        }
    }

    fun getSmsCountList(){
        launchUI(errorBlock = { _, _ -> }) {
            val list = YHDataBase.getInstance().getBatchSmsCount().getBatchSmsCountList()
             // Groups with no successes and no failures count as waiting, and groups with either
             // count above zero count as assigned. A null list sets both LiveData values to null.
             waitLiveData.value = list?.filter { it.success == 0 && it.fail == 0 }?.toMutableList()
             assignLiveData.value = list?.filter { it.success > 0 || it.fail > 0 }?.toMutableList()
        }
    }

    fun getSmsList(){
        getSmsCountList()
        pushSms()
    }


    fun pushSms(){
        launchUI(errorBlock = {
            code, error ->
            RLog.e("pushSms - code:$code,error:$error")
        }) {
            val smsList = YHDataBase.getInstance().getBatchSms().getPushSmsList()
            // The same generated name goes into every record and also names the .txt file passed
            // on.
            val filename = "dxSAMPLEAPP" + DateUtil.getStringDateSS(System.currentTimeMillis()) + "000001"
            val sb = StringBuffer()
            // one comma-separated record per pending sms
            smsList?.forEach {
                // When a templateId is present, the flag is 1 and the content field is left empty.
                // Otherwise the flag is 0, ASCII commas in the content become full-width commas,
                // and newlines are removed, so each record stays on one line with fixed fields. A
                // null sendTime throws here, and the errorBlock logs it.
                sb.append("SAMPLEAPP").append(",")
                    .append(it.sender).append(",")
                    .append(it.receiver).append(",")
                    .append(DateUtil.getStringDateSS(it.sendTime!!)).append(",")
                    .append(filename).append(",")
                    .append(SPUtils.getPostID()).append(",")
                    .append(if(!it.templateId.isNullOrEmpty())1 else 0).append(",")
                    .append(if(!it.templateId.isNullOrEmpty())"" else it.content?.replace(",","，")?.replace("\n","")).append(",")
                    .append(",,,,,").append("\n")
                // This sets the in-memory object only; the stored rows are updated afterwards
                // through updatePushState.
                it.pushState = 1
            }
            // When there are no pending rows, nothing is handed off and no push state is updated.
            if(sb.isNotEmpty()){
                DialServiceProvider.appendBatchSms(sb.toString(),"$filename.txt")
                YHDataBase.getInstance().getBatchSms().updatePushState()
            }
        }
    }
}
