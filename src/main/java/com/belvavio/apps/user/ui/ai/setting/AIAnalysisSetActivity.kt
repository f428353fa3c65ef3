/*
 * Shows and edits the AI call-recording analysis settings, saving every change to the server as
 * soon as it is made. `initView` wires the master switch and the staff grid, then `loadAiConfig`
 * asks the view model for the config. On success, `showAiConfig` copies it into `configRequest`
 * and builds one switch row per work item. Each later toggle, staff pick or staff removal changes
 * `configRequest` and calls `saveConfig`, which sends the whole request. If that save fails,
 * `saveConfig` clears the rows and loads the saved config again.
 */
package com.belvavio.apps.user.ui.ai.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.calvafen.frame.widget.dialog.RUIDialog
import com.calvafen.frame.widget.dialog.RUIDialogAction
import com.belvavio.apps.data.room.entity.UserIdName
import com.belvavio.apps.data.room.entity.request.AIConfigRequest
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ActivityAiAnalsisSetBinding
import com.belvavio.apps.user.ui.ai.setting.adapter.AIAnalysisStaffAdapter
import com.belvavio.apps.user.ui.ai.setting.entity.AIConfigWork
import com.belvavio.apps.user.ui.ai.setting.vm.AIAnalysisSetViewModel
import com.belvavio.apps.user.ui.info.view.UserInfoItemView

class AIAnalysisSetActivity : BaseMvvmActivity<ActivityAiAnalsisSetBinding, AIAnalysisSetViewModel>() {
    companion object {
        fun start(context: Context) {
            val intent =
                Intent(context, AIAnalysisSetActivity::class.java).setAction("com.belvavio.apps.user.ui.ap.set")
            context.startActivity(intent)
        }
    }

    private var staffAdapter: AIAnalysisStaffAdapter? = null
    private lateinit var companyUserIDs: String
    /**
     * Single request object shared by every handler on this screen; it is never reset, so each
     * save sends all fields accumulated so far.
     */
    internal val configRequest = AIConfigRequest()

    private fun showAiConfig() {
        mBinding.nsMain.visibility = View.VISIBLE
        val response = mViewModel.aiConfig
        if (response != null) {
            // Only `is_config` equal to 1 counts as enabled; any other value leaves the switch off
            // and hides the staff and work sections.
            mBinding.setOpen.switch?.isChecked = (response.is_config == 1)
            configRequest.config = response.is_config
            if (configRequest.config == 1) {
                mBinding.clPersonal.visibility = View.VISIBLE
                mBinding.clWord.visibility = View.VISIBLE
            } else {
                mBinding.clPersonal.visibility = View.GONE
                mBinding.clWord.visibility = View.GONE
            }
            updateUserIds(response.user_id_str)
            val works = ArrayList<AIConfigWork>()
            // Every work item starts from the model's default `isCheck`, and a matching setting
            // then overwrites it by key.
            for (item in response.list) {
                works.add(AIConfigWork(item.name, item.key))
            }
            response.setting.forEach { set ->
                works.forEach {
                    if (set.key == it.key) {
                        it.isCheck = set.value!!
                    }
                }
                // Every setting is copied into `workMap`, even one whose key matches no listed
                // work, so the next save sends it back unchanged.
                configRequest.workMap[set.key!!] = set.value;

            }
            // Rows are appended to `llWork` without clearing it, so the failure path in
            // `saveConfig` removes the old rows before reloading.
            works.forEach { work ->
                val itemView = UserInfoItemView(this)
                itemView.setTitleText(work.name)
                itemView.setAccessoryType(2)
                itemView.setOrientation(LinearLayout.VERTICAL)
                itemView.onClick {
                    itemView.switch?.let {
                        it.isChecked = !it.isChecked
                        // For example, turning a row on stores 1 under that work's key and saves
                        // right away; the switch is not rolled back locally if the save fails.
                        configRequest.workMap[work.key!!] = if (it.isChecked) 1 else 0
                        this.saveConfig()
                    }
                }
                itemView.switch?.let {
                    it.isChecked = work.isCheck == 1
                }
                mBinding.llWork.addView(itemView)
            }
        }
    }
    private fun reloadConfig(view: View) {
        this.loadAiConfig()
    }
    private fun dismissDialog(dialog: RUIDialog, index: Int) {
        dialog.dismiss()
    }
    /**
     * Runs only from the confirm button of the close dialog: it turns the switch off, sets
     * `config` to 0 and hides both sections before saving.
     */
    private fun disableAnalysis(
        compat: SwitchCompat,
        activity: AIAnalysisSetActivity,
        dialog: RUIDialog,
        index: Int
    ) {
        dialog.dismiss()
        compat.setChecked(false)
        activity.configRequest.config = 0
        activity.mBinding.clPersonal.visibility = View.GONE
        activity.mBinding.clWord.visibility = View.GONE
        activity.saveConfig()
    }

    /**
     * On success nothing is reloaded, because the screen already shows the values that were just
     * sent.
     */
    internal fun saveConfig() {
        showLoading()
        // On a failed save the message is shown and the saved config is loaded again.
        mViewModel.saveAiConfig(configRequest) { code, msg ->
            dismissLoading()
            if (code != 0) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                // Needed because `showAiConfig` appends rows; without it every failed save would
                // duplicate the work list.
                mBinding.llWork.removeAllViews()
                loadAiConfig()
            }
        }
    }

    private fun loadAiConfig() {
        mBinding.empty.show(true)
        mViewModel.getAiConfig { code, msg ->
            if (code == 0) {
                mBinding.empty.hide()
                showAiConfig()

            } else {
                // On failure the error code and message are shown with a retry callback that
                // reloads the config.
                mBinding.empty.show(
                    false,
                    null,
                    code.toString(),
                    msg
                ) { view -> this.reloadConfig(view) }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read once here and passed to the staff picker on every open.
        companyUserIDs = DialServiceProvider.getCompanyUserIds()
        mBinding.setOpen.switch?.let { compat ->
            mBinding.setOpen.onClick {
                // Turning the feature off needs confirmation in a dialog, while turning it on
                // switches, shows the sections and saves at once.
                if (configRequest.config == 1) {
                    RUIDialog.MessageDialogBuilder(this)
                        .setTitle("关闭提醒")
                        .setMessage("关闭功能后，将停止录音分析。待处理的通话依旧进行分析。确定关闭 AI 录音分析 ？")
                        .addAction(R.string.cancel, { dialog, index -> dismissDialog(dialog, index) })
                        .addAction(0, "确定", RUIDialogAction.ACTION_PROP_NEGATIVE, {
                                dialog, index -> disableAnalysis(compat, this@AIAnalysisSetActivity, dialog, index) },)
                        .create().show()
                } else {
                    compat.isChecked = true
                    configRequest.config = 1
                    mBinding.clPersonal.visibility = View.VISIBLE
                    mBinding.clWord.visibility = View.VISIBLE
                    this.saveConfig()
                }
            }
        }
        staffAdapter = AIAnalysisStaffAdapter() { item ->
            if (item?.id == "0") {
                LoginServiceProvider.targetCompany(this, 2, this.companyUserIDs, configRequest.userIds){ data, msg ->
                    this.updateUserIds(data)
                    this.saveConfig()
                }
            } else {
                // This cast assumes the adapter holds a mutable list; that holds for the
                // `ArrayList` handed over by `updateUserIds`.
                staffAdapter?.data?.let {
                    (it as MutableCollection<UserIdName?>).remove(item)
                }
                staffAdapter?.notifyDataSetChanged()
                // The id list is rebuilt from the remaining entries without the placeholder. For
                // example, [0, 12, 15] with 12 removed gives "15".
                val config_ids = arrayListOf<String>()
                staffAdapter?.data?.forEach {
                    if (it.id != "0")
                        config_ids.add(it.id!!)
                }
                configRequest.userIds = TextUtils.join(",", config_ids)
                this.saveConfig()
            }
        }
        val recyclerView = mBinding.rvList
        // Six staff cells per row.
        val layoutManager = GridLayoutManager(recyclerView.context, 6)
        recyclerView.setLayoutManager(layoutManager)
        //设置item间距
        val decoration = NormalItemDecoration()
        // Zero spacing on every side.
        val space = DisplayUtil.dpToPx(0)
        decoration.setBounds(space, space, space, space)
        recyclerView.addItemDecoration(decoration)
        recyclerView.setAdapter(staffAdapter)
        loadAiConfig()
    }

    /**
     * Stores the raw id string as given and rebuilds the grid, placeholder first, from the users
     * that `getUserList` resolves.
     */
    private fun updateUserIds(ids: String?) {
        configRequest.userIds = ids;
        val users: ArrayList<UserIdName> = arrayListOf()
        users.add(UserIdName("0", "点击选择"))
        if (ids != null && ids.length > 0) {
           DialServiceProvider.getUserList(ids, 2)?.let {
               users.addAll(it)
           }
        }
        staffAdapter?.setData(users)
        // The count is resolved users minus the placeholder. For example, ids "3,7" resolving to
        // two users give a size of 3 and the text "已选择 2 位".
        mBinding.tvNote2.text = "已选择 ${users.size - 1} 位"
    }
}
