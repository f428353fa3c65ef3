/*
 * Shows the details of one AI call analysis that start() passes in through the intent. initView
 * reads the record back and fills the screen from it: a title built from the contact, mdView given
 * the record's address, a colour-coded intent label, a row of tag chips built from the
 * comma-separated hit field, the call summary, and a transcript parsed from JSON and handed to the
 * talk adapter. The title bar's right icon opens the AI settings screen. onDestroy stops mdView's
 * recording.
 */
package com.belvavio.apps.user.ui.ai.details

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.entity.analysis.ai.AIData
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.onClick
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ActivityAiAnalsisDetailsBinding
import com.belvavio.apps.user.entity.Talk
import com.belvavio.apps.user.ui.ai.details.adapter.AIAnalysisDetailsTalkAdapter
import com.belvavio.apps.user.ui.ai.details.vm.AIAnalysisDetailsViewModel
import com.belvavio.apps.user.ui.ai.setting.AIAnalysisSetActivity

class AIAnalysisDetailsActivity : BaseMvvmActivity<ActivityAiAnalsisDetailsBinding, AIAnalysisDetailsViewModel>() {

    companion object {
        /**
         * Stores the record under the "bean" key, which initView reads back with
         * getSerializableExtra, so the key must stay the same in both places.
         */
        fun start(context: Context, ai: AIData) {
            context.startActivity(
                Intent(
                    context,
                    AIAnalysisDetailsActivity::class.java
                ).setAction("com.belvavio.apps.user.ui.ai").putExtra("bean", ai)
            )
        }
    }

    private var aiData: AIData? = null

    private var talkAdapter: AIAnalysisDetailsTalkAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.rightImageView.onClick {
            // 跳转到AI智能设置
            AIAnalysisSetActivity.start(this)
        }
        // The safe cast gives null if the extra is missing or is not an AIData; the let block
        // below is then skipped, leaving an empty list and only the settings click.
        aiData = intent.getSerializableExtra("bean") as? AIData
        talkAdapter = AIAnalysisDetailsTalkAdapter()
        mBinding.rvList.layoutManager = LinearLayoutManager(mBinding.rvList.context)
        val decoration = NormalItemDecoration()
        val dpToPx = DisplayUtil.dpToPx(0)
        decoration.setBounds(dpToPx, dpToPx, dpToPx, dpToPx)
        mBinding.rvList.addItemDecoration(decoration)
        mBinding.rvList.adapter = talkAdapter
        aiData?.let {
            // Both conditions test the same client_id check, so the name and its suffix always
            // match: with no client_id the masked phone is followed by "(陌生人)", otherwise the name
            // is followed by "(客户)".
            mBinding.titleBar.setMiddleText(
                ((if (it._source.client_id.isNullOrEmpty()) {
                    StringUtils.getHiddenNumber(it._source.phone,1)
                } else {
                    it._source.name
                }) + (if (it._source.client_id.isNullOrEmpty()) "(陌生人)" else "(客户)"))
            )
            mBinding.mdView.setUrl(it._source.address)
            mBinding.tvPurpose.text = it._source.customerIntent
            // Only the exact text "有意向" is coloured blue; any other value, null included, is shown
            // in red.
            mBinding.tvPurpose.setTextColor(
                ContextCompat.getColor(
                    this, if (it._source.customerIntent == "有意向") R.color.rui_config_color_blue else R.color.red_cf1332
                )
            )
            val padding8 = RUIDisplayHelper.dp2px(YHUtils.instance.application, 8)
            val padding5 = RUIDisplayHelper.dp2px(YHUtils.instance.application, 5)
            // A null or empty hit hides both the tag row and its label and shows icon_purpose_yes;
            // otherwise both are shown with icon_purpose_not and one chip per entry.
            if (it._source.hit.isNullOrEmpty()) {
                mBinding.hsView.visibility = View.GONE
                mBinding.tvHitText.visibility = View.GONE
                mBinding.ivPurpose.setImageResource(R.mipmap.icon_purpose_yes)
            } else {
                mBinding.tvHitText.visibility = View.VISIBLE
                mBinding.hsView.visibility = View.VISIBLE
                mBinding.ivPurpose.setImageResource(R.mipmap.icon_purpose_not)
                // split keeps empty pieces, so "a,,b" yields three chips with a blank one in the
                // middle; chips are appended to hsMain one after another.
                it._source.hit?.split(",")?.forEach { text ->
                    val tag = TextView(this@AIAnalysisDetailsActivity)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    tag.setBackgroundResource(R.drawable.ai_hit_bg)
                    tag.setTextColor(Color.parseColor("#e37318"))
                    tag.ellipsize = TextUtils.TruncateAt.END;
                    tag.gravity = Gravity.CENTER
                    tag.setPadding(padding8, padding5, padding8, padding5)
                    // Only a right margin of 8 dp is set, which puts a gap after each chip,
                    // including the last.
                    params.setMargins(0, 0, padding8, 0)
                    tag.setLines(1)
                    tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    // Truncation is by character count and does not depend on the measured width:
                    // a six-character tag shows its first four characters plus "…", while a tag of
                    // four or fewer characters is shown whole.
                    if (text.length > 4) {
                        tag.text = "${text.subSequence(0, 4)}…"
                    } else {
                        tag.text = text
                    }
                    mBinding.hsMain.addView(tag, params)
                }
            }
            mBinding.tvPool.text = it._source.callSummary
            // asr_data must be a JSON array of Talk objects; text that is not such an array makes
            // Gson throw here. Entries reach the adapter in array order.
            val talkList: List<Talk> = Gson().fromJson(it._source.asr_data, Array<Talk>::class.java).toList()
            talkAdapter?.setData(talkList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mdView is stopped only after the base class has finished its own teardown.
        mBinding.mdView.stopRecord()
    }
}
