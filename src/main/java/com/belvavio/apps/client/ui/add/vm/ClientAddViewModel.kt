/*
 * Holds the state of the add-or-edit client screen. initIntent fills the shared ClientUserInfo in
 * clientInfoLiveData from the launching Intent; when the intent carries an id, loadClientInfoOfId
 * then overwrites it with the stored record. getClientFieldGroup and getLabelGroup publish field
 * definitions and label groups through LiveData. addClientInfo and updateClientInfo send one field
 * map to the repository inside launchUI and report code and message through callbacks. initIntent
 * should run before addClientInfo, because it sets aiId, cdrIDs and receivedMap, which
 * addClientInfo reads.
 */
package com.belvavio.apps.client.ui.add.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.client.repository.ClientRepository
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.ClientUserInfo
import com.belvavio.apps.data.room.entity.analysis.BatchClientAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientFieldAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.route.DialServiceProvider

/**
 * <pre>
 * desc   ：客户新增逻辑处理
 * </pre>
 */
class ClientAddViewModel : BaseViewModel() {

    /**
     * Created on first access and then reused by every request in this ViewModel.
     */
    val clientRepository: ClientRepository by lazy {
        ClientRepository()
    }

    //客户信息
    val clientInfoLiveData =
        MutableLiveData<ClientUserInfo?>(ClientUserInfo())

    //基础字段
    val baseFieldLiveData =
        MutableLiveData<List<ClientFieldAnalysis>?>()

    //自定义字段
    val customFieldLiveData =
        MutableLiveData<List<ClientFieldAnalysis>>()

    //客户从AI获取的ID跟CdrIDs
    var aiId: String? = null
    /**
     * Both are set only by initIntent when the intent type is 22; a non-empty cdrIDs makes
     * addClientInfo send these values instead of looking up call records by phone.
     */
    var cdrIDs: String? = null

    //客户转换 - 接收
    var receivedMap: MutableMap<String, String>? = null

    //标签列表
    val labelLiveData =
        MutableLiveData<List<ClientLabelGroupAnalysis>?>()

    //基础字段名称
    private val allowedBaseFields = mutableListOf(
        "name",
        "sex",
        "groupname",
        "mobilePhone",
        "telephone",
        "email",
        "job",
        "department",
        "industry",
        "fax",
        "company",
        "internet",
        "address",
        "remark"
    )

    /**
     * 根据ID获取客户信息
     */
    private fun loadClientInfoOfId() {
        // Failures are shown as a toast in the form "code - msg"; nothing else is reset.
        launchUI(
            errorBlock = { code, msg ->
                TipsToast.showTips("$code - $msg")
            }
        )
        {
            // Needs the id written by initIntent; the object already held in LiveData is filled in
            // place, not replaced.
            val client = clientInfoLiveData.value
            val userInfo =
                clientRepository.getClientInfoOfId(client?.id!!)
            client!!.name = userInfo?.name
            client.sex = userInfo?.sex
            // The non-empty company_name wins; for example company_name "" with company "Acme"
            // gives "Acme".
            client.company = if (userInfo?.company_name.isNullOrEmpty()) {
                userInfo?.company
            } else {
                userInfo?.company_name
            }
            client.coid = userInfo?.coid
            client.department = userInfo?.department
            client.cid = userInfo?.cid
            client.job = userInfo?.job
            client.mobilePhone = userInfo?.mobilePhone
            client.telephone = userInfo?.telephone
            client.fax = userInfo?.fax
            client.industry = userInfo?.industry
            client.internet = userInfo?.internet
            client.address = userInfo?.address
            client.email = userInfo?.email
            client.birthday = userInfo?.birthday
            client.remark = userInfo?.remark
            client.pShare = userInfo?.pshare
            // Custom values are keyed "field_1" to "field_50", the keys the screen uses for custom
            // fields.
            client.customMap = mutableMapOf(
                "field_1" to userInfo?.field_1,
                "field_1" to userInfo?.field_1,
                "field_2" to userInfo?.field_2,
                "field_3" to userInfo?.field_3,
                "field_4" to userInfo?.field_4,
                "field_5" to userInfo?.field_5,
                "field_6" to userInfo?.field_6,
                "field_7" to userInfo?.field_7,
                "field_8" to userInfo?.field_8,
                "field_9" to userInfo?.field_9,
                "field_10" to userInfo?.field_10,
                "field_11" to userInfo?.field_11,
                "field_12" to userInfo?.field_12,
                "field_13" to userInfo?.field_13,
                "field_14" to userInfo?.field_14,
                "field_15" to userInfo?.field_15,
                "field_16" to userInfo?.field_16,
                "field_17" to userInfo?.field_17,
                "field_18" to userInfo?.field_18,
                "field_19" to userInfo?.field_19,
                "field_20" to userInfo?.field_20,
                "field_21" to userInfo?.field_21,
                "field_22" to userInfo?.field_22,
                "field_23" to userInfo?.field_23,
                "field_24" to userInfo?.field_24,
                "field_25" to userInfo?.field_25,
                "field_26" to userInfo?.field_26,
                "field_27" to userInfo?.field_27,
                "field_28" to userInfo?.field_28,
                "field_29" to userInfo?.field_29,
                "field_30" to userInfo?.field_30,
                "field_31" to userInfo?.field_31,
                "field_32" to userInfo?.field_32,
                "field_33" to userInfo?.field_33,
                "field_34" to userInfo?.field_34,
                "field_35" to userInfo?.field_35,
                "field_36" to userInfo?.field_36,
                "field_37" to userInfo?.field_37,
                "field_38" to userInfo?.field_38,
                "field_39" to userInfo?.field_39,
                "field_40" to userInfo?.field_40,
                "field_41" to userInfo?.field_41,
                "field_42" to userInfo?.field_42,
                "field_43" to userInfo?.field_43,
                "field_44" to userInfo?.field_44,
                "field_45" to userInfo?.field_45,
                "field_46" to userInfo?.field_46,
                "field_47" to userInfo?.field_47,
                "field_48" to userInfo?.field_48,
                "field_49" to userInfo?.field_49,
                "field_50" to userInfo?.field_50
            )
            // Every record loaded by id ends with first_type -1, whatever type the intent carried.
            client.first_type = -1

            // Assigning the same mutated object again is what notifies observers of the filled-in
            // values.
            clientInfoLiveData.value = client
        }
    }

    /**
     * 添加客户
     */
    fun addClientInfo(
        info: MutableMap<String, String>,
        onCall: (code: Int?, msg: String?, success_id: String?) -> Unit
    ) {
        launchUI(
            errorBlock = { code, msg ->
                onCall(code, msg, null)
            }
        )
        {
            // Without cdrIDs from initIntent, call record ids are looked up by phone: mobilePhone
            // when non-empty, otherwise the telephone entry; for example mobilePhone "" and
            // telephone "123" looks up "123". If the chosen key is missing or the lookup returns
            // null, no "cdrIDs" entry is added.
            if (cdrIDs.isNullOrEmpty()) {

                val phone = if (!info["mobilePhone"].isNullOrEmpty()) {
                    "mobilePhone"
                } else {
                    "telephone"
                }
                info[phone]?.let {
                    DialServiceProvider.getCalendarIdsOfPhone(it)?.let { cdrIDs ->
                        info["cdrIDs"] = cdrIDs
                    }
                }
            } else {
                // Values taken from a type-22 intent: aiId is sent under "_id" together with the
                // stored cdrIDs.
                this@ClientAddViewModel.aiId?.let {
                    info["_id"] = it
                }
                this@ClientAddViewModel.cdrIDs?.let {
                    info["cdrIDs"] = it
                }
            }
            // A single map is sent as a one-element batch, so the response data is read as a list
            // and only its first element's success_id is used.
            val batchClientAnalysis =
                clientRepository.addClientInfo(listOf(info))
            batchClientAnalysis?.let {
                // Code 0 is treated as success. The callback receives the new client's id before
                // any conversion request runs.
                if (it.code == 0) {
                    onCall(
                        it.code,
                        it.msg,
                        (it.data as ArrayList<BatchClientAnalysis>?)?.get(0)?.success_id
                    )
                    //客户转换
                    if (info["first_type"] == "17") {
                        // For a conversion, "details_id" copied from the intent extras names the
                        // source client, which is linked to the newly created id. Nothing is
                        // linked if either id is missing.
                        receivedMap?.get("details_id")?.let { source_clientId ->
                            val clientAddResponse =
                                it.data as ArrayList<BatchClientAnalysis>?
                            clientAddResponse?.get(0)?.success_id?.let { clientId ->
                                clientRepository.clientsTransition(
                                    source_clientId,
                                    clientId
                                )
                            }
                        }
                    }
                } else {
                    // A non-zero code reports the server message with no id. A null repository
                    // result invokes no callback at all.
                    onCall(
                        it.code,
                        it.msg,
                        null
                    )
                }
            }
        }
    }

    /**
     * 更新客户
     */
    fun updateClientInfo(
        info: MutableMap<String, String>,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        launchUI(
            errorBlock = { code, msg ->
                onCall(code, msg)
            }
        )
        {
            val batchClientAnalysis =
                clientRepository.updateClientInfo(listOf(info))
            // Only a non-null result reaches the callback; success is left to the caller to judge
            // from the code.
            batchClientAnalysis?.let {
                onCall(it.code, it.msg)
            }
        }
    }

    /**
     * 获取字段组
     */
    fun getClientFieldGroup() {
        // Any failure clears the base fields, but a toast appears only for code 20005.
        launchUI(
            errorBlock = { code, msg ->
                baseFieldLiveData.value = null
                if (code != null && code == 20005) {
                    TipsToast.showTips("$code - $msg")
                }
            }
        )
        {
            val clientFieldGroup = clientRepository.getClientFieldGroup()
            clientFieldGroup?.let {
                // Type "1" marks base fields; every other type value counts as custom.
                val baseFields = it.filter { field -> field.type == "1" }
                val customFields = it.filter { field -> field.type != "1" }
                // sortedByDescending is stable, so required fields move first and ties keep the
                // server's order.
                customFieldLiveData.value =
                    customFields.sortedByDescending { field -> field.is_required }

                // Base fields are kept only if bfield is in allowedBaseFields and are ordered by
                // their position there; required ones are then moved first. For example, name
                // (optional) and email (required) come out as email, then name.
                val filteredFields = baseFields.filter { field ->
                    allowedBaseFields.contains(field.bfield)
                }.sortedBy { field -> allowedBaseFields.indexOf(field.bfield) }
                baseFieldLiveData.value =
                    filteredFields.sortedByDescending { field -> field.is_required }

            }
        }
    }


    /**
     * 获取标签组
     */
    fun getLabelGroup(onLoaded: () -> Unit) {
        // On failure the labels become null and onLoaded is not called.
        launchUI(
            errorBlock = { _, _ ->
                labelLiveData.value = null
            }
        )
        {
            labelLiveData.value = clientRepository.getClientLabelGroup()
            onLoaded()
        }
    }

    /**
     * 初始化
     */
    fun initIntent(intent: Intent?) {
        // A null intent leaves the default empty ClientUserInfo unchanged.
        intent?.let {
            clientInfoLiveData.value.let { client ->
                client?.id = intent.getStringExtra("id")
                // No id means a new client, prefilled from the name, mobile, phone and company
                // extras, with type defaulting to 0.
                if (client?.id.isNullOrEmpty()) {
                    client?.name = intent.getStringExtra("name")
                    client?.mobilePhone = intent.getStringExtra("mobile")
                    client?.telephone = intent.getStringExtra("phone")
                    client?.company = intent.getStringExtra("company")
                    client?.first_type = intent.getIntExtra("type", 0)
                    // For type 22 the phone and company extras carry aiId and cdrIDs instead of
                    // contact data, so they are moved to those fields and blanked on the client.
                    if (client?.first_type == 22) {
                        this.aiId = client.telephone
                        this.cdrIDs = client.company
                        client.telephone = ""
                        client.company = ""
                    }
                    clientInfoLiveData.value = client
                } else {
                    clientInfoLiveData.value = client
                    // When editing, groupname is removed from the allowed base fields, which
                    // affects getClientFieldGroup results produced after this call.
                    allowedBaseFields.remove("groupname")
                    loadClientInfoOfId()
                }
                // Every extra that reads as a String is copied into receivedMap; other extras are
                // skipped. addClientInfo later reads "details_id" from this map.
                val bundle = intent.extras
                bundle?.let { bundleNotNull ->
                    receivedMap = mutableMapOf()
                    for (key in bundleNotNull.keySet()) {
                        bundleNotNull.getString(key)?.let {
                            receivedMap!![key] = it
                        }
                    }
                }
            }
        }
    }
}
