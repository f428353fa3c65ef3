/*
 * Builds a form of client fields and saves it either as a new client or as an update to an
 * existing one. Callers launch it through one of the two start overloads, which put extras on the
 * intent. initView passes the intent to the view model, and a non-empty id in clientInfoLiveData
 * then selects update mode. initData requests the field groups and observes three LiveData
 * streams: base fields and custom fields each build ClientAddItemView rows, and client info fills
 * values into those rows. All rows live in itemViews, which is also read by submitClientInfo to
 * build a string map for the view model and to return a JSON ClientBaseField as the activity
 * result.
 */
package com.belvavio.apps.client.ui.add

import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.ActivityClientAddBinding
import com.belvavio.apps.client.ui.add.view.ClientAddItemView
import com.belvavio.apps.client.ui.add.vm.ClientAddViewModel
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.data.room.entity.ClientUserInfo
import com.belvavio.apps.data.room.entity.analysis.ClientFieldAnalysis
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.utils.getStringFromResource

class ClientAddActivity : BaseMvvmActivity<ActivityClientAddBinding, ClientAddViewModel>() {

    /**
     * Holds every row, base rows first and then custom rows, in creation order; both filling and
     * submitting iterate over this list.
     */
    private val itemViews: MutableList<ClientAddItemView> = mutableListOf()


    companion object {
        /**
         * 新建客户的启动方式
         * @param context 上下文
         * @param clientId 只传一个id过来
         */
        fun start(context: Context, clientId: String? = null) {
            val intent = Intent(context, ClientAddActivity::class.java)
                .setAction("com.belvavio.apps.client.add.action")
            intent.putExtra("id", clientId)
            context.startActivity(intent)
        }

        /**
         * 客户名字等一些基本属性，传进vm
         * @param context 上下文
         */
        fun start(
            context: Context,
            name: String? = null,
            mobile: String? = null,
            phone: String? = null,
            company: String? = null,
            firstType: Int = 0,
            map: Map<String, String>?
        ) {
            val intent = Intent(context, ClientAddActivity::class.java)
                .setAction("com.belvavio.apps.client.add.action")
            intent.putExtra("name", name)
            intent.putExtra("mobile", mobile)
            intent.putExtra("phone", phone)
            intent.putExtra("company", company)
            intent.putExtra("type", firstType)
            // Each map entry becomes a top-level string extra; because putExtras runs after the
            // named extras, a key such as "name" or "type" replaces the value set above.
            map?.let {
                val bundle = Bundle()
                for ((key, value) in it) {
                    bundle.putString(key, value)
                }
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.initIntent(intent)
        // Reads the value right after initIntent, so only a client id set during that call
        // switches the title to update mode.
        val isUpdate = mViewModel.clientInfoLiveData.value?.id.isNullOrEmpty().not()
        if (isUpdate) {
            mBinding.titleBar.setMiddleText(R.string.title_client_up)
        }

    }

    @SuppressLint("Recycle")
    override fun initData() {
        mBinding.emptyView.show(true)
        mViewModel.getClientFieldGroup()
        // These observers are registered after the request starts; LiveData still delivers its
        // latest value once the activity is active.
        mViewModel.baseFieldLiveData.observe(this, ::onBaseFieldsLoaded)
        mViewModel.customFieldLiveData.observe(this, ::onCustomFieldsLoaded)
        mViewModel.clientInfoLiveData.observe(this, ::onClientInfoChanged)
        mBinding.rbSave.setOnClickListener(::submitClientInfo)
    }

    /**
     * Passed to every row as onChange, so any edit recolors the save button with the is_enabled
     * color state list.
     */
    private val enableSaveButton = { mBinding.rbSave.setButtonBackground(ContextCompat.getColorStateList(this, R.color.is_enabled)) }

    private fun submitClientInfo(view: View) {
        val data = mutableMapOf<String, String>()
        // Because forEach is inline, this return leaves submitClientInfo itself: the first row
        // that fails checkInput aborts the whole save before the loading dialog appears.
        itemViews.forEach { itemView ->
            if (itemView.checkInput().not()) return
            // id and first_type are rewritten on every row, but cid is written only if absent. A
            // groupname row's labelIds therefore always wins: it overwrites an earlier cid, and
            // later rows skip their own cid.
            mViewModel.clientInfoLiveData.value?.let {
                it.id?.let { id -> data["id"] = id }
                it.cid?.let { cid -> if ("cid" !in data) data["cid"] = cid }
                data["first_type"] = it.first_type.toString()
            }
            // Rows without a clientField or bfield add nothing beyond the shared id, cid and
            // first_type keys.
            itemView.clientField?.bfield?.let { bfield ->
                when (bfield) {
                    "groupname" -> itemView.labelIds?.let { ids -> data["cid"] = ids }
                    "mobilePhone" -> data["mobilePhone"] = itemView.getContent()
                    "telephone" -> data["telephone"] = itemView.getContent()
                    "company" -> {
                        // Company rows contribute two keys: the display name under "company" and
                        // its id under "coid".
                        itemView.companyName?.let { name -> data["company"] = name }
                        itemView.companyId?.let { id -> data["coid"] = id }
                    }
                    else -> data[bfield] = itemView.getContent()
                }
            }
        }
        showLoading()
        // Summary handed back to the caller as JSON under the "json" key of the "Data" bundle
        // extra.
        val clientId = ClientBaseField()
        val dataKey = Bundle()
        val tempId = mViewModel.clientInfoLiveData.value?.id
        // A null or empty id means add; otherwise the existing client is updated.
        if (tempId.isNullOrEmpty()) {
            mViewModel.addClientInfo(data) { errCode, errMsg, id ->
                dismissLoading()
                if (errCode == 0) {
                    showToast(R.string.client_add_success)
                    clientId.id = id
                    // Fields missing from the submitted map become empty strings in the returned
                    // summary.
                    clientId.name = data["name"] ?: ""
                    clientId.mobilePhone = data["mobilePhone"] ?: ""
                    clientId.telephone = data["telephone"] ?: ""
                    clientId.company = data["company"] ?: ""
                    dataKey.putString("json", Gson().toJson(clientId))
                    val intent = Intent()
                    intent.putExtra("Data", dataKey)
                    setActivityResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    showToast("$errCode - $errMsg")
                }
            }
        } else {
            // pShare is forwarded only when updating.
            mViewModel.clientInfoLiveData.value?.pShare?.let { pshare -> data["pshare"] = pshare }
            mViewModel.updateClientInfo(data) { errCode, errMsg ->
                dismissLoading()
                // The result is set whether or not the update succeeds, but only success finishes
                // the activity; on failure the form stays open with an error toast.
                clientId.id = mViewModel.clientInfoLiveData.value?.id
                clientId.name = data["name"] ?: ""
                clientId.mobilePhone = data["mobilePhone"] ?: ""
                clientId.telephone = data["telephone"] ?: ""
                clientId.company = data["company"] ?: ""
                dataKey.putString("json", Gson().toJson(clientId))
                val intent = Intent()
                intent.putExtra("Data", dataKey)
                setActivityResult(Activity.RESULT_OK, intent)
                if (errCode == 0) {
                    showToast(R.string.client_up_success)
                    finish()
                } else {
                    showToast("$errCode - $errMsg")
                }
            }
        }
    }

    private fun onBaseFieldsLoaded(it: List<ClientFieldAnalysis>?) {
        // A null or empty base list shows the error view, and its retry button requests the field
        // groups again.
        if (it.isNullOrEmpty()) {
            mBinding.emptyView.show(
                false,
                "获取失败", "请检查网络", "重试",
            ) { view ->
                retryLoadFields(view)
            }
        } else {
            mBinding.emptyView.hide()
            mBinding.llBase.visibility = VISIBLE
            mBinding.llBottom.visibility = VISIBLE
            val customFields = mViewModel.customFieldLiveData.value
            // This uses whatever custom fields have arrived so far. If none are loaded yet, every
            // base row goes to baseMain and the fold section stays hidden.
            val withCustomFields = customFields?.isNotEmpty() ?: false
            for (field in it) {

                val itemView = ClientAddItemView(this, onChange = enableSaveButton)
                // Computed per row and passed to setClientField so each row knows whether the form
                // adds a new client.
                val isAddEmpty = mViewModel.clientInfoLiveData.value?.id.isNullOrEmpty()
                //search_select 与 groupname 特殊处理
                val isSelect =
                    field.attribute_type == "search_select" || field.bfield == "groupname"
                // Search-select and groupname rows also receive the view model and lifecycleScope.
                if (isSelect) {
                    itemView.setClientField(field, isAddEmpty, mViewModel, lifecycleScope)
                } else {
                    itemView.setClientField(field, isAddEmpty)
                }
                itemViews.add(itemView)
                // Folding starts only once baseMain holds six rows, and required rows (is_required
                // "1") never fold. For example, with custom fields present and eight optional base
                // fields, rows 1–6 go to main and rows 7–8 go to fold; a required ninth still goes
                // to main.
                val mainIsFull = mBinding.baseMain.childCount >= 6
                val foldable = mainIsFull && (field.is_required != "1")
                val container = if (foldable && withCustomFields) {
                    mBinding.baseFold
                } else {
                    mBinding.baseMain
                }
                container.addView(itemView)
                mBinding.llFold.visibility =
                    if (mBinding.baseFold.childCount > 0 && withCustomFields) VISIBLE else GONE
                mBinding.llFold.setOnClickListener(::toggleFold)
            }
            // Client info may have arrived before the rows existed, so values are filled in again
            // here.
            fillItemContents()
        }
    }


    private fun retryLoadFields(view: View) {
        mBinding.emptyView.show(true)
        mViewModel.getClientFieldGroup()
    }

    /**
     * 展开/收起 折叠的字段
     * @param view 被点击的 view
     */
    private fun toggleFold(view: View) {
        // Hiding fades alpha from 1 to 0 and sets GONE, the unfold text and 0° arrow only when the
        // animation ends. Showing sets VISIBLE, the fold text and a 180° arrow at once while alpha
        // fades in from 0 to 1.
        if (mBinding.baseFold.visibility == VISIBLE) {
            val alpha = ObjectAnimator.ofFloat(mBinding.baseFold, "alpha", 1.0f, 0.0f)
            alpha.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mBinding.baseFold.visibility = View.GONE
                    mBinding.tvFold.text = getStringFromResource(R.string.client_unfold)
                    mBinding.ivFold.rotation = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            alpha.start()
        } else {
            val alpha = ObjectAnimator.ofFloat(mBinding.baseFold, "alpha", 0.0f, 1.0f)
            alpha.start()
            mBinding.baseFold.visibility = VISIBLE
            mBinding.tvFold.text = getStringFromResource(R.string.client_fold)
            mBinding.ivFold.rotation = 180f
        }
    }

    /**
     * Custom rows always go into customMain and are never folded.
     */
    private fun onCustomFieldsLoaded(it: List<ClientFieldAnalysis>?) {
        if (it.isNullOrEmpty().not()) {
            mBinding.llCustom.visibility = VISIBLE
            // The check above guarantees the list is non-null at this point.
            for (field in it!!) {
                val itemView = ClientAddItemView(this, onChange = enableSaveButton)
                val isAddClient = mViewModel.clientInfoLiveData.value?.id.isNullOrEmpty()
                itemView.setClientField(field, isAddClient)
                itemViews.add(itemView)
                mBinding.customMain.addView(itemView)
            }
        }
    }

    /**
     * The argument is ignored; fillItemContents reads the LiveData value itself.
     */
    private fun onClientInfoChanged(it: ClientUserInfo?) {
        fillItemContents()
    }

    /**
     * 把客户信息里的属性塞到item里
     */
    private fun fillItemContents() {
        // Before any rows exist there is nothing to fill; the base-field callback calls this again
        // after building its rows.
        if (itemViews.size == 0) return
        val clientInfo = mViewModel.clientInfoLiveData.value
        itemViews.forEach { itemView ->
            val content = if (itemView.clientField?.type == "1") {
                when (itemView.clientField?.bfield) {
                    "groupname" -> clientInfo?.cid
                    "mobilePhone" -> clientInfo?.mobilePhone
                    "telephone" -> clientInfo?.telephone
                    "company" -> clientInfo?.company
                    "name" -> clientInfo?.name
                    "sex" -> clientInfo?.sex
                    "address" -> clientInfo?.address
                    "industry" -> clientInfo?.industry
                    "job" -> clientInfo?.job
                    "fax" -> clientInfo?.fax
                    "email" -> clientInfo?.email
                    "remark" -> clientInfo?.remark
                    "department" -> clientInfo?.department
                    "internet" -> clientInfo?.internet
                    else -> ""
                }
            } else {
                // Other rows look up their bfield in customMap, giving null if the map or the key
                // is absent.
                clientInfo?.customMap?.get(itemView.clientField?.bfield)
            }
            // content may be null, either when no client info is loaded or when a property or map
            // entry is missing.
            itemView.setContent(content)
        }
    }

}
