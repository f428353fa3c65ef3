/*
 * Binds a list of DialSpeed rows into swipeable RecyclerView items. Each item shows the name and
 * job, the phone number (masked or plain), the company, call-state text and icon, an optional
 * status drawable and up to three label chips. The list changes through setData, clear, prepend,
 * append, add and remove, and each of these notifies the adapter after changing it. The host
 * registers an IAssistantCall with setAssistantCallBack, which supplies the label captions and
 * receives label toggles and add-client taps. speedId marks the one row drawn as selected.
 */
package com.lorveno.project.fragment.assistant

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorveno.project.common.GlobalPreference
import com.lorveno.project.logic.bean.table.DialSpeed
import com.lorveno.project.logic.record.CallManager
import com.lorveno.project.utils.ImageUtils
import com.lorveno.project.utils.StringUtils
import com.calvafen.frame.recyclerView.RUISwipeAction
import com.calvafen.frame.recyclerView.RUISwipeViewHolder
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.call.databinding.ViewPhoneAssistantItemBinding
import com.belvavio.apps.data.room.db.table.CallRecords
import com.belvavio.apps.framework.ext.longClick
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.getColorFromResource
import com.belvavio.apps.framework.utils.getStringFromResource

class AssistantMainAdapter(private val context: Context) :
    RecyclerView.Adapter<RUISwipeViewHolder<ViewPhoneAssistantItemBinding>>() {
    /**
     * Backing list that bind and the click listeners index into; changing it directly, outside the
     * methods below, needs a manual notify.
     */
    val data = mutableListOf<DialSpeed>()
    /**
     * Compared with item.id during bind, so changing it takes effect only after the rows are
     * rebound, and a row with a null id never matches.
     */
    var speedId = 0L
    /**
     * Both listeners are read only in onBindViewHolder, so they must be set before rows are bound
     * to reach them.
     */
    var onItemClickListener: ((View, Int) -> Unit)? = null
    var onItemLongClickListener: ((View, Int) -> Boolean)? = null
    private var assistantCall: IAssistantCall? = null
    /**
     * Pixel sizes for the status drawable, computed once from the constructor context: 18 dp for
     * the icon and 4 dp for the margin.
     */
    private val iconSize = RUIDisplayHelper.dp2px(context, 18)
    private val iconMargin = RUIDisplayHelper.dp2px(context, 4)

    private fun dispatchClick(
        holder: RUISwipeViewHolder<*>,
        listener: (View, Int) -> Unit,
        view: View
    ) {
        // The position is read at click time instead of being captured at bind, so it stays
        // correct after inserts and removes; -1 (RecyclerView.NO_POSITION) drops the click.
        val position = holder.adapterPosition
        if (position == -1) return
        listener(holder.itemView, position)
    }

    private fun dispatchLongClick(
        holder: RUISwipeViewHolder<*>,
        listener: (View, Int) -> Boolean,
        view: View
    ): Boolean {
        val position = holder.adapterPosition
        // Returns false with no position, so the long press is not consumed.
        if (position == -1) return false
        return listener(holder.itemView, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Inflates a row binding without attaching it to the parent, the same way onCreateViewHolder
     * does.
     */
    fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewPhoneAssistantItemBinding {
        return ViewPhoneAssistantItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindViewHolder(holder: RUISwipeViewHolder<ViewPhoneAssistantItemBinding>, position: Int) {
        val item = data[position] ?: return
        // Listeners are set again on every bind because holders are recycled across positions.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { dispatchClick(holder, listener, it) }
        }
        onItemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener { dispatchLongClick(holder, listener, it) }
        }
        val binding = holder.binding
        // The row counts as selected only when its id is non-null and equals speedId.
        applyCollectBackground(
            binding.clMain,
            item.id != null && item.id == speedId,
            item.collect
        )
        // A recycled holder still holds the previous row's swipe action, so it is cleared before
        // the single collect toggle is added; its text depends on collect == 1.
        holder.clearActions()
        holder.addSwipeAction(
            RUISwipeAction.ActionBuilder()
                .textSize(RUIDisplayHelper.sp2px(context, 14))
                .textColor(Color.WHITE)
                .paddingStartEnd(RUIDisplayHelper.dp2px(context, 14))
                .text(if (item.collect == 1) "取消收藏" else "收藏")
                .backgroundColor(getColorFromResource(2131099756))
                .build()
        )
        // For example, name "Li" with job "Sales" gives "Li | Sales", and an empty job gives just
        // "Li".
        var name =
            "${item.name}${if (StringUtils.isEmpty(item.job)) "" else " | ${item.job}"}"
        binding.tvName.text = if (StringUtils.isEmpty(name)) "暂无姓名" else name
        // Clearing the drawable matters because a recycled view would otherwise keep the previous
        // row's status icon.
        if (item.status == -1 || StringUtils.isEmpty(item.statusMsg)) {
            binding.ftSpace.setCompoundDrawables(null, null, null, null)
        } else {
            val drawable = ImageUtils.createDrawableWithAssistant(
                binding.root.context,
                binding.root.context.resources,
                iconSize,
                iconMargin,
                item.status,
                item.statusMsg
            )
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // intrinsic size first.
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            binding.ftSpace.setMovementMethodDefault()
            binding.ftSpace.setCompoundDrawables(null, null, drawable, null)
        }
        // Type 4 follows the hide setting of type 1; every other type uses its own setting.
        val isHidePhone = GlobalPreference.getInstance(binding.root.context)
            .isHidePhoneNumber(if (item.type == 4) 1 else item.type)
        binding.tvPhone.text =
            if (isHidePhone) StringUtils.getHidePhoneNumber(item.phone) else item.phone
        binding.tvCompany.text =
            if (StringUtils.isEmpty(item.company)) "暂无公司" else item.company
        // The tap and the long press build the same CallRecords with dialMode 2 and differ only in
        // which CallManager method receives it.
        binding.ivDial.onClick {
            val records = CallRecords(item.clientId, item.name, item.type, item.company)
            records.called = item.phone
            records.calledName = item.name
            records.checkType = item.status
            records.dialMode = 2
            CallManager.getInstance().callPhoneClick(records)
        }
        binding.ivDial.longClick {
            val records = CallRecords(item.clientId, item.name, item.type, item.company)
            records.called = item.phone
            records.calledName = item.name
            records.checkType = item.status
            records.dialMode = 2
            CallManager.getInstance().callPhoneLongClick(records)
            return@longClick true
        }
        // A row whose clientId is "0", or whose type is not 1, shows only the first chip,
        // unselected, as an add-client action.
        if (item.clientId == "0" || item.type != 1) {
            binding.tvLabel1.visibility = View.VISIBLE
            binding.tvLabel1.isSelected = false
            binding.tvLabel1.text = "添加客户"
            binding.tvLabel2.visibility = View.GONE
            binding.tvLabel3.visibility = View.GONE
        } else {
            // Each chip is shown only when the row has that label value and the callback returns a
            // non-empty caption; it is selected when its state is 1.
            if (StringUtils.isEmpty(item.label1) || StringUtils.isEmpty(assistantCall?.callLabelName1())) {
                binding.tvLabel1.visibility = View.GONE
            } else {
                binding.tvLabel1.visibility = View.VISIBLE
                binding.tvLabel1.text = assistantCall?.callLabelName1()
                binding.tvLabel1.isSelected = item.labelState1 == 1
            }
            if (StringUtils.isEmpty(item.label2) || StringUtils.isEmpty(assistantCall?.callLabelName2())) {
                binding.tvLabel2.visibility = View.GONE
            } else {
                binding.tvLabel2.visibility = View.VISIBLE
                binding.tvLabel2.text = assistantCall?.callLabelName2()
                binding.tvLabel2.isSelected =
                    item.labelState2 == 1
            }
            if (StringUtils.isEmpty(item.label3) || StringUtils.isEmpty(assistantCall?.callLabelName3())) {
                binding.tvLabel3.visibility = View.GONE
            } else {
                binding.tvLabel3.visibility = View.VISIBLE
                binding.tvLabel3.text = assistantCall?.callLabelName3()
                binding.tvLabel3.isSelected =
                    item.labelState3 == 1
            }
        }
        // The tap repeats the display condition: add-client rows forward the name and phone, while
        // other rows flip labelState1, report it and refresh the selection.
        binding.tvLabel1.setOnClickListener {
            if (item.clientId == "0" || item.type != 1) {
                assistantCall?.callAddClient(item.name, item.phone)
            } else {
                // Any value other than 0 becomes 0, so a state of 2 turns off. The item is changed
                // in place, so later rebinds see the new state.
                item.labelState1 = if (item.labelState1 == 0) 1 else 0
                assistantCall?.callLabelState(item)
                binding.tvLabel1.isSelected = item.labelState1 == 1
            }
        }
        // There is no add-client check here, because chips 2 and 3 are GONE on those rows and
        // cannot be tapped.
        binding.tvLabel2.setOnClickListener {
            item.labelState2 = if (item.labelState2 == 0) 1 else 0
            assistantCall?.callLabelState(item)
            binding.tvLabel2.isSelected =
                item.labelState2 == 1
        }
        binding.tvLabel3.setOnClickListener {
            item.labelState3 = if (item.labelState3 == 0) 1 else 0
            assistantCall?.callLabelState(item)
            binding.tvLabel3.isSelected =
                item.labelState3 == 1
        }
        binding.run {
            // States 0 to 3 each set the state text and color; only states 1 to 3 set an icon.
            when (item.state) {
                0 -> {
                    tvState.setTextColor(getColorFromResource(2131100137))
                    tvState.text = "(未拨)"
                }
                1 -> {
                    tvState.setTextColor(getColorFromResource(2131100097))
                    tvState.text = "(${getStringFromResource(2131821198)})"
                    ivIcon.setImageResource(2131624159)
                }
                2 -> {
                    tvState.setTextColor(getColorFromResource(2131100031))
                    tvState.text = "(${getStringFromResource(2131821199)})"
                    ivIcon.setImageResource(2131624161)
                }
                3 -> {
                    tvState.setTextColor(getColorFromResource(2131100097))
                    tvState.text = "(${getStringFromResource(2131821201)})"
                    ivIcon.setImageResource(2131624162)
                }
            }
        }
        // INVISIBLE rather than GONE keeps the icon's space, so uncalled rows stay aligned.
        binding.ivIcon.visibility = if (item.state == 0) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Label captions are read during bind, so this should be set before data is loaded; tap
     * handlers read the field when tapped.
     */
    fun setAssistantCallBack(assistantCall: IAssistantCall) {
        this.assistantCall = assistantCall
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RUISwipeViewHolder<ViewPhoneAssistantItemBinding> {
        val binding =
            ViewPhoneAssistantItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RUISwipeViewHolder(binding)
    }

    // Collected items use their own drawables; the selected plain item gets a solid color.
    private fun applyCollectBackground(view: View, isCheck: Boolean, collect: Int?) {
        // With collect 1, a selected row gets the first drawable and an unselected row the second;
        // with collect null or any other value, a selected row gets a solid color and returns
        // early, and an unselected row gets the default drawable.
        val backgroundRes = if (collect != null && collect == 1) {
            if (isCheck) {
                2131230915
            } else {
                2131230914
            }
        } else {
            if (isCheck) {
                view.setBackgroundColor(getColorFromResource(2131100071))
                return
            }
            2131231374
        }
        view.setBackgroundResource(backgroundRes)
    }

    /**
     * A null list leaves the adapter empty, and the full refresh follows either way.
     */
    fun setData(list: List<DialSpeed>?) {
        data.clear()
        list?.let {
            data.addAll(it)
        }
        this.notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        this.notifyDataSetChanged()
    }

    /**
     * New items go in front of the existing ones; a null list still triggers a full refresh.
     */
    fun prepend(items: List<DialSpeed>?) {
        items?.let {
            data.addAll(0, items)
        }
        this.notifyDataSetChanged()
    }

    /**
     * Adds items after the current end, then refreshes the whole list.
     */
    fun append(items: List<DialSpeed>?) {
        items?.let {
            data.addAll(it)
        }
        this.notifyDataSetChanged()
    }

    /**
     * index must lie within 0..data.size, or the list throws IndexOutOfBoundsException before any
     * notify.
     */
    fun add(index: Int, item: DialSpeed) {
        data.add(index, item)
        this.notifyItemInserted(index)
    }

    /**
     * index must lie within 0 until data.size; only that one row is notified, so later rows rebind
     * with shifted positions.
     */
    fun remove(index: Int) {
        data.removeAt(index)
        this.notifyItemRemoved(index)
    }
}
