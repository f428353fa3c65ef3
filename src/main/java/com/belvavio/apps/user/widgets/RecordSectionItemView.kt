/*
 * Renders one timeline entry for an AppCalendar record, inside a layout inflated from
 * ViewSectionRecordItemBinding. Each render overload stores the record in calendar, and most of
 * them also set the connecting timeline lines from the item's position. bindItemContent then fills
 * the title, time, icon and content lines by mark and taskTag, followed by the picture grid, the
 * attachment view and the AI analysis panel. Call-type entries get their titles and icons from
 * fixed taskTag sets, falling back to comma-delimited dial-type lists in SPUtils and a local
 * dial-type query. The AI panel lets the matching user edit the call summary through a dialog and
 * AIAnalysisMainViewModel.
 */
package com.belvavio.apps.user.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calvafen.frame.widget.dialog.RUIDialog
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.db.table.AppCalendar
import com.belvavio.apps.data.room.entity.SubmitImageBean
import com.belvavio.apps.data.room.entity.analysis.ai.AIData
import com.belvavio.apps.data.room.source.local.LocalMainSourceImpl
import com.belvavio.apps.framework.R as FrameworkR
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.vertical
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.DateUtil
import com.belvavio.apps.framework.utils.FileAccessor
import com.belvavio.apps.framework.utils.LoadingUtils
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.framework.weights.section.SectionHeader
import com.belvavio.apps.framework.weights.section.SectionItem
import com.belvavio.apps.glide.setUrl
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewDialogAiContentUpdataBinding
import com.belvavio.apps.user.databinding.ViewRecordGridImageItemBinding
import com.belvavio.apps.user.databinding.ViewSectionRecordItemBinding
import com.belvavio.apps.user.ui.ai.details.AIAnalysisDetailsActivity
import com.belvavio.apps.user.ui.ai.main.vm.AIAnalysisMainViewModel
import com.belvavio.apps.user.widgets.play.PlayRecordPopupWindow

class RecordSectionItemView: ConstraintLayout {

    /**
     * Holds the constructor's context, which is used for inflation, colors, chip TextViews, the
     * loading dialog, the edit dialog and the playback popup.
     */
    private val context: Context

    //数据
    private var calendar: AppCalendar? = null
    /**
     * Eight dp converted through the application context; used as the chips' horizontal padding
     * and as the right margin between neighbouring chips.
     */
    val paddingH: Int = RUIDisplayHelper.dp2px(YHUtils.instance.application, 8)
    /**
     * Five dp, used as the chips' top and bottom padding.
     */
    val paddingV: Int = RUIDisplayHelper.dp2px(YHUtils.instance.application, 5)

    /**
     * Reads and writes the same backing field that render sets; assigning it does not rebind any
     * views, so render must be called for the change to show.
     */
    var appCalendar: AppCalendar?
        get() = calendar
        set(value) {
            calendar = value
        }

    //Binding
    private var binding: ViewSectionRecordItemBinding? = null

    /**
     * Code-only constructor; passes null attributes to the XML constructor so both paths run the
     * same inflation.
     */
    constructor(mContext: Context): this(mContext,null)

    constructor(mContext: Context, attrs: AttributeSet?): super(mContext,attrs) {
        context = mContext
        // The binding is inflated without a parent and then added as a child. Because of this, the
        // root's XML layout params are not applied, and addView gives it the ConstraintLayout's
        // default params instead.
        binding = ViewSectionRecordItemBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }


    /**
     * Created on first access and reused on every later bind, so the grid always holds this same
     * adapter instance.
     */
    private val recordGridImageAdapter by lazy {
        RecordGridImageAdapter()
    }

    // 加载弹窗
    private val dialogUtils by lazy {
        // Shown while a summary update request is in flight and dismissed in that request's
        // callback.
        LoadingUtils(context)
    }
    private val viewModel by lazy {
        // Built directly on first use, one per item view; in this view it is only used for
        // updateAiInfo.
        AIAnalysisMainViewModel()
    }

    /**
     * Each call first restores defaults (recording icon hidden, first content line shown and
     * single-line, second line and address hidden), so layout from a previous record does not
     * carry over when render is called again on this view. tvTitle is not reset here; each branch
     * sets it itself.
     */
    @SuppressLint("SetTextI18n")
    private fun bindItemContent() {
        //明确显示的数据
        binding?.tvFollow?.text = calendar?.userName //归属人
        binding?.tvTime?.text = DateUtil.getTimeHMS(calendar?.beginTime) //日期
        // The default icon is chosen by mark; the call branch below replaces it with a
        // taskTag-based call icon.
        binding?.ivTagIcon?.setImageResource(getClientIconRes(calendar?.mark))
        binding?.ivRecording?.visibility = View.GONE
        binding?.tvContent1?.visibility = View.VISIBLE
        binding?.tvContent2?.visibility = View.GONE
        binding?.tvAddress?.visibility = View.GONE
        binding?.tvContent1?.isSingleLine = true

        // Takes the call-style branch for mark 14 or 27, or for mark 0 with taskTag above 2. For
        // example, mark 0 with taskTag 5 enters here, while mark 0 with taskTag 2 falls to the
        // when below, which has no case for 0, so only the defaults apply.
        if (calendar?.mark == 14 || calendar?.mark == 27 ||
            (calendar?.mark == 0 && calendar?.taskTag?.compareTo(2)!! > 0)
        ) {
            binding?.tvTitle?.text = getCallTypeTitle()
            binding?.ivTagIcon?.setImageResource(getCallIconRes(calendar?.taskTag))
            // Tags of 3 and up show a duration, content and a recording button; lower tags show a
            // title line and a content line instead.
            if (calendar?.taskTag?.compareTo(3)!! >= 0) {
                // Tags 4 and 6, and a stopTime of 0, always show a zero duration without computing
                // one.
                if (calendar?.taskTag == 4 || calendar?.taskTag == 6 || calendar?.stopTime?.toInt() == 0) {
                    binding?.tvContent1?.text = "时长 00:00"
                } else if (calendar?.stopTime?.toInt()!! > 0) {
                    // The duration is the difference between the converted stop time and the
                    // converted begin time, formatted by displaySS2. Any non-positive difference,
                    // such as stop equal to begin, shows 00:00.
                    val duration = DateUtil.Date_Conversion_10(calendar?.stopTime!!) -
                            DateUtil.Date_Conversion_10(calendar?.beginTime!!)
                    if (duration > 0L) {
                        val durationText = "时长 " + DateUtil.displaySS2(duration.toInt())
                        binding?.tvContent1?.text = durationText
                    } else {
                        binding?.tvContent1?.text = "时长 00:00"
                    }
                }
                // These lines replace the duration text. For taskTag 36 with a jsonAlBean, its
                // remark is shown; otherwise any non-empty content is shown. The duration remains
                // only when neither case applies.
                if (calendar?.taskTag == 36 && calendar?.jsonAlBean != null) {
                    binding?.tvContent1?.visibility = View.VISIBLE
                    binding?.tvContent1?.text = calendar?.jsonAlBean?.remark
                } else if (calendar?.content?.isNotEmpty() == true) {
                    binding?.tvContent1?.visibility = View.VISIBLE
                    binding?.tvContent1?.text = calendar?.content
                }
                // The button appears only when isRecordPlayable accepts the address. Clicking it
                // opens a PlayRecordPopupWindow anchored on the button, with the address and
                // taskTag.
                binding?.ivRecording?.visibility =
                    if (isRecordPlayable(calendar?.address)) View.VISIBLE else View.GONE
                binding?.ivRecording?.onClick {
                    //语音播放
                    PlayRecordPopupWindow(context, calendar?.address, calendar?.taskTag!!).play(binding?.ivRecording)
                }
            } else {
                // Each missing value is shown as "-", so both labelled lines always render, for
                // example "标题:-".
                binding?.tvContent1?.text = "标题:" +
                        if (calendar?.hiddenNumberTitle?.isNotEmpty() == true) calendar?.hiddenNumberTitle else "-"
                binding?.tvContent2?.visibility = View.VISIBLE
                binding?.tvContent2?.text = "内容:" +
                        if (calendar?.content?.isNotEmpty() == true) calendar?.content else "-"
            }
        } else {
            // Marks that no case lists get no title or content of their own here, only the
            // defaults set above.
            when (calendar?.mark) {
                1 -> {
                    binding?.tvTitle?.text = calendar?.title
                    if (calendar?.content?.isNotEmpty() == true) {
                        binding?.tvContent1?.text = calendar?.content
                    } else {
                        binding?.tvContent1?.visibility = View.GONE
                    }
                }
                3, 25 -> {
                    binding?.tvTitle?.text = calendar?.title
                    binding?.tvContent1?.visibility = View.GONE
                }
                // Change records show the new value on the first line and the old value on the
                // second line. When a value is null or empty, only its label is shown.
                4, 6, 7, 8, 9, 10, 5, 16, 21, 22, 23, 24 -> {
                    binding?.tvTitle?.text = calendar?.title
                    if (calendar?.newValue.isNullOrEmpty()) {
                        binding?.tvContent1?.text = "变更后:"
                    } else {
                        binding?.tvContent1?.text = "变更后:" + calendar?.newValue
                    }
                    if (calendar?.oldValue.isNullOrEmpty()) {
                        binding?.tvContent2?.text = "变更前:"
                    } else {
                        binding?.tvContent2?.text = "变更前:" + calendar?.oldValue
                    }
                    binding?.tvContent2?.visibility = View.VISIBLE
                }
                26 -> {
                    binding?.tvTitle?.text = calendar?.title
                    // Mark 26 turns off single-line mode so the whole content can wrap.
                    binding?.tvContent1?.isSingleLine = false
                    binding?.tvContent1?.text = calendar?.content
                }
                11 -> {
                    binding?.tvTitle?.text = calendar?.title
                    binding?.tvContent1?.text = "短信内容: " + calendar?.content
                }
                12 -> {
                    binding?.tvTitle?.text = calendar?.title
                    if (calendar?.content?.isNotEmpty() == true) {
                        binding?.tvContent1?.text = calendar?.content
                    }
                    // Mark 12 puts the content in both the first content line (when it is
                    // non-empty) and the address line.
                    binding?.tvAddress?.visibility = View.VISIBLE
                    binding?.tvAddress?.text = calendar?.content
                }
                14, 27 -> {
                    binding?.tvTitle?.text = getCallTypeTitle()
                    binding?.ivTagIcon?.setImageResource(getCallIconRes(calendar?.taskTag))
                    if (calendar?.taskTag?.compareTo(3)!! >= 0) {
                        if (calendar?.taskTag == 4 || calendar?.taskTag == 6 || calendar?.stopTime?.toInt() == 0) {
                            binding?.tvContent1?.text = "时长 00:00"
                        } else if (calendar?.stopTime?.toInt()!! > 0) {
                            val duration = DateUtil.Date_Conversion_10(calendar?.stopTime!!) -
                                    DateUtil.Date_Conversion_10(calendar?.beginTime!!)
                            if (duration > 0L) {
                                val durationText = "时长 " + DateUtil.displaySS2(duration.toInt())
                                binding?.tvContent1?.text = durationText
                            } else {
                                binding?.tvContent1?.text = "时长 00:00"
                            }
                        }
                        if (calendar?.taskTag == 36 && calendar?.jsonAlBean != null) {
                            binding?.tvContent1?.visibility = View.VISIBLE
                            binding?.tvContent1?.text = calendar?.jsonAlBean?.remark
                        } else if (calendar?.content?.isNotEmpty() == true) {
                            binding?.tvContent1?.visibility = View.VISIBLE
                            binding?.tvContent1?.text = calendar?.content
                        }
                        binding?.ivRecording?.visibility =
                            if (isRecordPlayable(calendar?.address)) View.VISIBLE else View.GONE
                        binding?.ivRecording?.onClick {
                            //语音播放
                            PlayRecordPopupWindow(context, calendar?.address, calendar?.taskTag!!).play(binding?.ivRecording)
                        }
                    } else {
                        binding?.tvContent1?.text = "标题:" +
                                if (calendar?.hiddenNumberTitle?.isNotEmpty() == true) calendar?.hiddenNumberTitle else "-"
                        binding?.tvContent2?.visibility = View.VISIBLE
                        binding?.tvContent2?.text = "内容:" +
                                if (calendar?.content?.isNotEmpty() == true) calendar?.content else "-"
                    }
                }
                15 -> {
                    binding?.tvTitle?.text = calendar?.title
                    binding?.tvContent1?.text = calendar?.content
                }
                31 -> {
                    // Mark 31 uses a fixed title and shows the record's own title as its content.
                    binding?.tvTitle?.text = "电话拨打"
                    binding?.tvContent1?.text = calendar?.title
                }
            }
        }

        // The grid is shown whenever the picture list is non-null, even if it is empty. Its
        // pictures are added to the reused adapter.
        if (calendar?.jsonPictureList != null) {
            binding?.grid?.visibility = View.VISIBLE
            binding?.grid?.apply {
                vertical(3)
                adapter = recordGridImageAdapter
            }
            recordGridImageAdapter.addAll(calendar?.jsonPictureList)
        } else {
            binding?.grid?.visibility = View.GONE
        }

        // Attachments and the AI panel are bound last, and each sets its own visibility.
        bindEnclosure()
        bindAiContent()
    }

    private fun bindAiContent() {
        // Records whether an AI source was found, so the panel can be hidden at the end when there
        // is none.
        var bind = false
        val source = calendar?.asrBean?._source
        if (source != null) {
            bind = true
            binding?.clAiContent?.visibility = View.VISIBLE

            // When fail, callSummary and customerIntent are all empty, the placeholder block is
            // shown and the edit and details buttons are hidden.
            if (source.fail.isNullOrEmpty() && source.callSummary.isNullOrEmpty() && source.customerIntent.isNullOrEmpty()) {
                binding?.clContent1?.visibility = View.GONE
                binding?.clContent2?.visibility = View.VISIBLE

                binding?.tvUpdate?.visibility = View.GONE
                binding?.tvDetails?.visibility = View.GONE
            } else {
                binding?.clContent1?.visibility = View.VISIBLE
                binding?.clContent2?.visibility = View.GONE

                binding?.tvPurpose?.text = source.customerIntent
                // Only an exact match with the literal "有意向" turns the intent text blue; any other
                // value, including null, turns it red.
                if (source.customerIntent.equals("有意向")) {
                    binding?.tvPurpose?.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_blue))
                } else {
                    binding?.tvPurpose?.setTextColor(ContextCompat.getColor(context, R.color.red_cf1332))
                }

                // Without hits, the chip row and its label are hidden and the icon_purpose_yes
                // icon is set. With hits, the row is rebuilt and icon_purpose_not is set.
                if (source.hit.isNullOrEmpty()) {
                    binding?.tvHitText?.visibility = View.GONE
                    binding?.hsView?.visibility = View.GONE

                    binding?.ivPurpose?.setImageResource(R.mipmap.icon_purpose_yes)
                } else {
                    binding?.tvHitText?.visibility = View.VISIBLE
                    binding?.hsView?.visibility = View.VISIBLE

                    binding?.ivPurpose?.setImageResource(R.mipmap.icon_purpose_not)

                    // The old chips are removed first, because the same container is refilled on
                    // every bind.
                    binding?.hsMain?.removeAllViews()
                    // Each comma-separated piece becomes one chip. Adjacent commas, as in "a,,b",
                    // yield an empty chip.
                    source.hit?.split(",")?.forEach {
                        var chipText = it
                        val tv = TextView(context)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        tv.setBackgroundResource(R.drawable.ai_hit_bg)
                        tv.setTextColor(Color.parseColor("#e37318"))
                        tv.ellipsize = TextUtils.TruncateAt.END
                        tv.gravity = Gravity.CENTER
                        tv.setPadding(paddingH, paddingV, paddingH, paddingV)
                        params.setMargins(0, 0, paddingH, 0)
                        tv.setLines(1)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        // Pieces longer than four characters are cut to four plus an ellipsis, so
                        // "abcdefg" becomes "abcd…"; shorter pieces are shown as they are.
                        if (it.length > 4) {
                            chipText = it.subSequence(0, 4).toString() + "…"
                        }

                        tv.text = chipText
                        binding?.hsMain?.addView(tv, params)
                    }
                }

                binding?.tvPool?.text = source.callSummary
                // Only the user whose id equals SPUtils.getPostID() may edit the summary.
                if (source.userId.equals(SPUtils.getPostID())){
                    binding?.tvUpdate?.visibility = View.VISIBLE
                } else {
                    binding?.tvUpdate?.visibility = View.GONE
                }
                // The details button needs both ASR data and a summary; the click handler checks
                // asrBean again when tapped.
                if (source.asr_data.isNullOrEmpty() || source.callSummary.isNullOrEmpty()) {
                    binding?.tvDetails?.visibility = View.GONE
                } else {
                    binding?.tvDetails?.visibility =View.VISIBLE
                }
                // The record's userName is written into the shared asrBean itself before that bean
                // is handed to the details screen.
                binding?.tvDetails?.onClick {
                    if (calendar?.asrBean != null) {
                        val bean: AIData = calendar?.asrBean!!
                        bean.userName = calendar?.userName

                        AIAnalysisDetailsActivity.start(context, bean)
                    }
                }
                // Opens an edit dialog prefilled with the current summary. Confirming with empty
                // text shows a toast and keeps the dialog open. Otherwise the dialog closes, the
                // loading dialog appears, and updateAiInfo is sent with the bean's _id; the
                // callback always closes the loading dialog.
                binding?.tvUpdate?.onClick {
                    val dialogBinding = ViewDialogAiContentUpdataBinding.inflate(LayoutInflater.from(context))
                    dialogBinding.teEdit.setText(source.callSummary)
                    RUIDialog.CustomDialogBuilder(context)
                        .setCustomView(dialogBinding.root)
                        .addAction(R.string.cancel) { dialog, index -> dialog.dismiss() }
                        .addAction("确定") { dialog, index ->
                            if (dialogBinding.teEdit.text.toString().isEmpty()) {
                                TipsToast.showTips("请输入汇总")
                            } else {
                                dialog.dismiss()
                                dialogUtils.showLoading(getStringFromResource(FrameworkR.string.default_loading))
                                viewModel.updateAiInfo(calendar?.asrBean?._id!!, dialogBinding.teEdit.text.toString()) { code, msg ->
                                    dialogUtils.dismissLoading()
                                    if (code == 0) { // 执行成功
                                        // On code 0 the new text is written into source as well as
                                        // tvPool, so a later edit dialog opened from this bind
                                        // starts from the saved summary. Any other code shows
                                        // "code - msg".
                                        source.callSummary = dialogBinding.teEdit.text.toString()
                                        binding?.tvPool?.text = source.callSummary
                                    } else TipsToast.showTips("${code} - ${msg}")
                                }
                            }
                        }
                        .create().show()
                }
            }
        }
        // Runs only when asrBean or its _source is missing, hiding the whole panel.
        if (!bind) {
            binding?.clAiContent?.visibility = View.GONE
        }
    }

    private fun isRecordPlayable(recordUrl: String?): Boolean {
        if (recordUrl.isNullOrEmpty()) return false
        if (recordUrl.contains("https://") || recordUrl.contains("http://")) {
            if (recordUrl.contains("=")) {
                val split = recordUrl.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size < 2) return false
                if (split[1].length > 5) return true
            } else {
                if (recordUrl.substring(recordUrl.lastIndexOf("/")).length > 5) return true
            }
        }
        return FileAccessor.isLocalStorage(context, recordUrl)
    }

    /**
     * The view is cleared first so an earlier record's attachments do not remain. The display list
     * and the three file fields are then handed over together.
     */
    private fun bindEnclosure() {
        binding?.enclosure?.clear()
        if (calendar?.displayFile?.isNotEmpty() == true) {
            binding?.enclosure?.visibility = View.VISIBLE
            binding?.enclosure?.setList(
                calendar?.displayFile,
                calendar?.file1,
                calendar?.file2,
                calendar?.file3
            )
        } else {
            binding?.enclosure?.visibility = View.GONE
        }
    }

    /**
     * Called with the record's mark. Unlisted values, including null, get the update icon.
     */
    private fun getClientIconRes(taskTag: Int?): Int {
        return when (taskTag) {
            1 -> R.mipmap.record_client_add
            9 -> R.mipmap.record_client_share
            3, 25 -> R.mipmap.record_client_giveup
            4 -> R.mipmap.record_client_receive
            5, 16, 10 -> R.mipmap.record_client_updata
            6 -> R.mipmap.record_client_distribute
            7 -> R.mipmap.record_client_assignment
            8 -> R.mipmap.record_client_stage
            11 -> R.mipmap.record_client_sms
            12 -> R.mipmap.record_calendar_check
            13, 21, 22 -> R.mipmap.record_client_wx
            15, 24, 23 -> R.mipmap.record_client_en_wx
            26 -> R.mipmap.record_client_collection
            else -> R.mipmap.record_client_updata
        }
    }

    /**
     * The fixed taskTag sets are checked first. Any other tag is looked up in the SPUtils
     * dial-type strings, wrapped in commas so that tag 3 matches ",3," and not ",13,". The lookup
     * tries the outgoing received lists, then the outgoing missed lists, then incoming received,
     * then incoming missed, and otherwise uses record_record_take. This fallback reads calendar's
     * taskTag, which is the value both callers pass.
     */
    private fun getCallIconRes(taskTag: Int?) = if (taskTag == 1) R.mipmap.record_alert_alarm // 闹钟
    else if (taskTag == 3 || taskTag == 17 || taskTag == 9 || taskTag == 10
        || taskTag == 31 || taskTag == 15 || taskTag == 55 || taskTag == 11 || taskTag == 57 || taskTag == 13
        || taskTag == 51
        || taskTag == 61 || taskTag == 71 || taskTag == 81 || taskTag == 83 || taskTag == 85 || taskTag == 87
        || taskTag == 89 || taskTag == 92 || taskTag == 94 || taskTag == 96
    ) R.mipmap.record_outgoing_received // 去电接收
    else if (taskTag == 4 || taskTag == 18 || taskTag == 32 || taskTag == 16 || taskTag == 56 || taskTag == 12 || taskTag == 58 || taskTag == 14 || taskTag == 52 || taskTag == 62
        || taskTag == 72 || taskTag == 82 || taskTag == 84 || taskTag == 86 || taskTag == 88 || taskTag == 90 || taskTag == 91 || taskTag == 93 || taskTag == 95) R.mipmap.record_outgoing_missed // 去电未接
    else if (taskTag == 5 || taskTag == 33) R.mipmap.record_incoming_received // 来电接收
    else if (taskTag == 6 || taskTag == 34) R.mipmap.record_incoming_missed // 来电未接
    else if (taskTag == 36) R.mipmap.record_client_ai
    else if (!SPUtils.getDialTypeReceived().contains("," + calendar?.taskTag?.toString() + ",") &&
        !SPUtils.getDialTypeReceivedNew().contains("," + calendar?.taskTag?.toString() + ",")
    ) {
        if (!SPUtils.getDialTypeMissed().contains("," + calendar?.taskTag?.toString() + ",") &&
            !SPUtils.getDialTypeMissedNew().contains("," + calendar?.taskTag?.toString() + ",")
        ) {
            if (!SPUtils.getDialTypeComeReceived().contains("," + calendar?.taskTag?.toString() + ",")) {
                if (!SPUtils.getDialTypeComeMissed().contains("," + calendar?.taskTag?.toString() + ",")) {
                    R.mipmap.record_record_take
                } else R.mipmap.record_incoming_missed
            } else R.mipmap.record_incoming_received
        } else R.mipmap.record_outgoing_missed
    } else R.mipmap.record_outgoing_received



    /**
     * Known tags map to fixed titles. Any other tag uses the local dial-type query, falling back
     * to hiddenNumberTitle when that query yields null or no instance exists.
     */
    private fun getCallTypeTitle(): String? {
        return when(calendar?.taskTag) {
            1 -> "添加计划"
            2 -> "添加记事"
            3, 17, 55, 11, 31, 15, 9, 10 -> "去电"
            5, 33 -> "来电"
            4, 18, 56, 12, 32, 16 -> "去电"
            6, 34 -> "来电"
            57, 58, 13, 14 -> "华为畅连"
            else -> {
                val dialTypeTitle = calendar?.taskTag?.let { LocalMainSourceImpl.getInstance()?.queryDialType(it) }
                dialTypeTitle ?: calendar?.hiddenNumberTitle
            }
        }
    }

    /**
     * INVISIBLE keeps each line's space, so entries stay aligned. A single item shows no lines.
     * The first item hides the upper line; the last hides the lower line and floatLine; middle
     * items show all three. With three items, indices 0, 1 and 2 get those three patterns.
     */
    private fun updateTimelineLines(itemIndex: Int, itemCount: Int) {
        if (itemCount == 1) {
            binding?.vLineUp?.visibility = View.INVISIBLE
            binding?.vLineDown?.visibility = View.INVISIBLE
            binding?.floatLine?.visibility = View.INVISIBLE
        } else {
            if (itemIndex == 0) {
                binding?.vLineUp?.visibility = View.INVISIBLE
                binding?.vLineDown?.visibility = View.VISIBLE
                binding?.floatLine?.visibility = View.VISIBLE
            } else if (itemIndex == itemCount - 1) {
                binding?.vLineUp?.visibility = View.VISIBLE
                binding?.vLineDown?.visibility = View.INVISIBLE
                binding?.floatLine?.visibility = View.INVISIBLE
            } else {
                binding?.vLineUp?.visibility = View.VISIBLE
                binding?.vLineDown?.visibility = View.VISIBLE
                binding?.floatLine?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The record is set before the views are bound, because every bind step reads calendar.
     */
    fun render(header: AppCalendar?, itemIndex: Int, itemCount: Int) {
        calendar = header
        updateTimelineLines(itemIndex, itemCount)
        bindItemContent()
    }

    /**
     * Requires the header's bean to be an AppCalendar, since the cast throws otherwise. This
     * overload leaves the timeline lines as they were.
     */
    fun render(header: SectionHeader) {
        calendar = header.bean as AppCalendar
        bindItemContent()
    }

    fun render(header: SectionItem, itemIndex: Int, itemCount: Int) {
        // Same cast precondition as above, applied to the item's bean, followed by the
        // position-based timeline lines.
        calendar = header.bean as AppCalendar
        updateTimelineLines(itemIndex, itemCount)
        bindItemContent()
    }

    /**
     * Binds each SubmitImageBean to an image cell in the record's picture grid.
     */
    internal class RecordGridImageAdapter : BaseRecyclerViewAdapter<SubmitImageBean, ViewRecordGridImageItemBinding>() {

        var displayIcon = false
        var modify = false
        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ViewRecordGridImageItemBinding {
            // Inflates with the parent but without attaching, as RecyclerView adds the cell
            // itself.
            return ViewRecordGridImageItemBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewRecordGridImageItemBinding>, item: SubmitImageBean?, position: Int) {
            // Loads the picture through the Glide setUrl extension; a null item passes a null URL.
            holder.binding.image.setUrl(item?.url)
            holder.binding.image.onClick {
            }
        }
    }
}
