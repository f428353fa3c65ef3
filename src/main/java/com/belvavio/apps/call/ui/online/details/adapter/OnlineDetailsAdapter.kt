/*
 * Binds OnlineCallDetail rows into a RecyclerView list. Each bind sets icon visibility from the
 * item's numeric string fields, builds the title, shield tint, company, job and label chips, and
 * then rewires the click handlers for that row. Label chips are built in code by renderLabels, and
 * the shield icon comes from setCheckState. Tapping the add icon forwards to the listener given to
 * setAddClickListener. Dialling and opening client details go through DialServiceProvider, using a
 * CallRecords built from the row.
 */
package com.belvavio.apps.call.ui.online.details.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ViewOnlineCallDetailItemBinding
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.data.room.entity.analysis.ClientLabel
import com.belvavio.apps.data.room.entity.analysis.online.OnlineCallDetail
import com.belvavio.apps.data.room.entity.h5.OnlinePhoneCallBack
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.longClick
import com.belvavio.apps.framework.ext.onClick
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.YHSkinUtils
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.interfaces.IOnlinePhoneCall

class OnlineDetailsAdapter:BaseRecyclerViewAdapter<OnlineCallDetail,ViewOnlineCallDetailItemBinding>() {
    /**
     * Set by setAddClickListener and given the adapter position and row item when the add icon is
     * tapped. It stays null until set, so until then taps on that icon do nothing.
     */
    private var addClickListener: ((Int, OnlineCallDetail)->Unit)? = null
    /**
     * Rebuilds the chip row from scratch. Clearing first matters because rows are recycled and
     * would otherwise keep the previous item's chips. For example, five labels become three chips
     * plus the marker, four views in total.
     */
    private fun renderLabels(context: Context, main: LinearLayout, labelList: List<ClientLabel>) {
        main.removeAllViews()
        val dp5 = RUIDisplayHelper.dp2px(context, 5)
        val dp2 = RUIDisplayHelper.dp2px(context, 2)
        val dp6 = RUIDisplayHelper.dp2px(context, 6)
        // 最多显示3个，多出的以···表示
        val tmpList = ArrayList<ClientLabel>()
        if (labelList.size > 3) {
            tmpList.addAll(labelList.subList(0, 3))
            tmpList.add(ClientLabel("···"))
        } else {
            tmpList.addAll(labelList)
        }
        for (label in tmpList) {
            val text=TextView(context)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            text.setBackgroundResource(R.drawable.rui_s_white_stroke)
            text.setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_1))
            text.ellipsize = TextUtils.TruncateAt.END
            text.gravity=Gravity.CENTER
            text.setPadding(dp5,dp2,dp5,dp2)
            // Right margin only, so chips are spaced apart with no offset before the first one.
            lp.setMargins(0, 0, dp6, 0);
            text.setLines(1)
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // Names over four characters are cut to four plus an ellipsis, so "Sales Team" becomes
            // "Sale…". The three-dot marker fits and stays whole. A null name still adds an empty
            // chip.
            var name=label.groupname
            if(name!=null){
                if(name.length>4){
                    name = name.subSequence(0,4).toString()+"…"
                }
                text.text=name
            }
            main.addView(text,lp)
        }
    }
    /**
     * Called on every bind, so each listener is replaced and captures this bind's position and
     * item rather than those of an earlier row that used the same holder.
     */
    private fun bindClickActions(binding: ViewOnlineCallDetailItemBinding, item: OnlineCallDetail, position: Int) {
        binding.ivAdd.onClick {
            addClickListener?.invoke(position, item)
        }
        binding.ivDial.onClick {
            // Builds the call record from the row. parseInt throws if user_type is not a numeric
            // string, and any value other than 1 maps to user type 4.
            val cb: CallRecords = CallRecords()
            cb.calledName = item.name
            cb.called = StringUtils.getMobileFormat(item.mobile)
            cb.userId = item.client_id
            cb.dialMode = 3
            cb.taskId = item.id
            cb.userType = if (Integer.parseInt(item.user_type) == 1) 1 else 4
            cb.company = item.company
            DialServiceProvider.callPhoneClick(
                cb,
                object : IOnlinePhoneCall{
                    override fun onResult(call: OnlinePhoneCallBack) {
                    }

                }
            )
        }
        // A long press places the same call as a tap. The trailing true is the lambda's result,
        // marking the long press as handled.
        binding.ivDial.longClick {
            val cb: CallRecords = CallRecords()
            cb.calledName = item.name
            cb.called = StringUtils.getMobileFormat(item.mobile)
            cb.userId = item.client_id
            cb.dialMode = 3
            cb.taskId = item.id
            cb.userType = if (Integer.parseInt(item.user_type) == 1) 1 else 4;
            cb.company = item.company
            DialServiceProvider.callPhoneClick(
                cb,
                object : IOnlinePhoneCall{
                    override fun onResult(call: OnlinePhoneCallBack) {
                    }

                }
            )
            true
        }
        binding.clMain.onClick {
            // Only a positive numeric client id opens client details. The empty check comes first
            // so parseInt is never given an empty string.
            if (item.client_id.isNotEmpty() && Integer.parseInt(item.client_id) > 0) {
                DialServiceProvider.clientDetail(
                    binding.root.context,
                    item.client_id,
                    item.name,
                    item.mobile,
                    null, null,
                    if (Integer.parseInt(item.user_type) == 1) 1 else 4
                )

            }
        }
    }
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewOnlineCallDetailItemBinding {
        return ViewOnlineCallDetailItemBinding.inflate(layoutInflater,parent,false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewOnlineCallDetailItemBinding>,
        item: OnlineCallDetail?,
        position: Int
    ) {
        // A null item returns early, leaving whatever the recycled views last showed.
        item?:return
        val binding=holder.binding
        // The add icon shows when client_id is empty or parses to 0. A negative id hides it, and
        // the row click in bindClickActions also opens nothing for such an id because that needs a
        // positive value.
        if (item.client_id.isNotEmpty() && Integer.parseInt(item.client_id) != 0) {
            binding.ivAdd.visibility = View.GONE
        } else {
            binding.ivAdd.visibility = View.VISIBLE
        }
        // Status 10 and 20 each pick their own icon, and any other positive value gets the
        // intercept icon. Zero or below makes the icon INVISIBLE, so the layout keeps its space.
        if (Integer.parseInt(item.status) > 0) {
            binding.ivState.visibility = View.VISIBLE
            binding.ivState.setImageResource(when(Integer.parseInt(item.status)){
                10->R.mipmap.icon_outgoing_received
                20->R.mipmap.icon_outgoing_missed
                else->R.mipmap.icon_call_intercept//拦截
            })
        } else {
            binding.ivState.visibility = View.INVISIBLE
        }
        // Shows only the mobile number when there is no name, otherwise the form "Name(mobile)".
        binding.tvTitle.text = if(item.name.isNullOrEmpty()) item.mobile else  item.name + "(" + item.mobile + ")"
        setCheckState(
            binding.root.context,
            Integer.parseInt(item.detect_state),
            binding.tvTitle
        )
        binding.tvCompany.text = item.company
        if (item.company.isNullOrEmpty()) {
            binding.tvCompany.visibility = View.GONE
        } else {
            binding.tvCompany.visibility = View.VISIBLE
        }
        binding.tvJob.text = item.job
        if (item.job.isNullOrEmpty()) {
            binding.tvJob.visibility = View.GONE
        } else {
            binding.tvJob.visibility = View.VISIBLE
        }
        val labelList=item.labelList
        val hsMain=binding.hsMain
        // The chip row is hidden for null or empty label lists, so renderLabels only runs with at
        // least one label.
        if (labelList != null && labelList.isNotEmpty()) {
            hsMain.visibility = View.VISIBLE
            renderLabels(binding.root.context, binding.hsMain, labelList)
        } else {
            hsMain.visibility = View.GONE
        }
        bindClickActions(binding, item, position)
    }
    /**
     * Calling with no argument clears the listener.
     */
    fun setAddClickListener(onAddClickListener: ((Int, OnlineCallDetail)->Unit)? = null) {
        addClickListener = onAddClickListener
    }
    /**
     * States 1 to 5 each tint the shield icon with their own color and place it after the title
     * text. 0 and every other value remove any compound drawable, which also clears a shield left
     * over from a recycled row.
     */
    fun setCheckState(context: Context, state: Int, stateView: TextView) {
        if (state == 0)
            stateView.setCompoundDrawables(null, null, null, null);
        else {
            val strColor = when (state) {
                1 -> "#1BD275"
                2 -> "#FF9933"
                3 -> "#CCCCCC"
                4 -> "#ac8fef"
                5 -> "#ff534d"
                else -> {
                    stateView.setCompoundDrawables(null, null, null, null)
                    return
                }
            }
            val drawable = YHSkinUtils.setSkinTint(context, R.mipmap.icon_call_shield, Color.parseColor(strColor))
            // setCompoundDrawables draws with the drawable's current bounds, so without setting
            // them to its intrinsic size the icon would not appear. A null drawable simply clears
            // the end slot.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            stateView.setCompoundDrawables(null, null, drawable, null)
        }
    }
}
