/*
 * Binds a list of ClientInfo records into swipeable rows that show the name, a masked phone
 * number, the company, up to three label chips, a dial button and, in check mode, a checkbox.
 * Callers change the list through setData, append, prepend, add, remove or clear; each edits
 * `data` and then notifies the RecyclerView. onBindViewHolder reads two pieces of shared state,
 * isCheck and lastClientId. The dial handlers write lastClientId and then trigger a full rebind,
 * so the pressed background follows the client who was dialed last. Row click listeners get the
 * holder's position at the moment of the click.
 */
package com.belvavio.apps.client.ui.list.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.frame.recyclerView.RUISwipeAction
import com.calvafen.frame.recyclerView.RUISwipeViewHolder
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.LayoutClientListItemBinding
import com.belvavio.apps.client.entity.ClientInfo
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.entity.analysis.ClientLabel
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.getColorFromResource
import com.belvavio.apps.route.DialServiceProvider

class ClientListItemAdapter(private val context: Context) : RecyclerView.Adapter<RUISwipeViewHolder<LayoutClientListItemBinding>>() {


    /**
     * The backing list for getItemCount and onBindViewHolder. It is edited in place, so the
     * reference never changes. Code that modifies it directly must notify the adapter itself.
     */
    val data = mutableListOf<ClientInfo>()

    // 更新列表项的背景色
    private fun updateItemBackground(target: View, isPressed: Boolean,collect:Int?) {
        // The favorite check comes first, so rows with collect == 1 always use the favorite
        // drawables. Examples: collect=1 and pressed gives client_collect_bg_click, while
        // collect=null and pressed gives the pressed color.
        when {

            collect==1-> target.setBackgroundResource(if (isPressed) R.drawable.client_collect_bg_click else R.drawable.client_collect_bg)
            isPressed ->  target.setBackgroundColor(getColorFromResource(R.color.rui_config_color_pressed))
            else -> target.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_none)
        }
    }

    // 标签视图
    private fun addLabelViews(context: Context, main: LinearLayout, labelList: List<ClientLabel>) {
        // Rows are recycled, so the chips from a previously bound client are removed first;
        // without this, labels would pile up across binds.
        main.removeAllViews()
        val padding_h = RUIDisplayHelper.dp2px(context, 5)
        val padding_v = RUIDisplayHelper.dp2px(context, 2)
        val margin_right = RUIDisplayHelper.dp2px(context, 6)
        val tempLabelList = mutableListOf<ClientLabel>()
        // Example: five labels produce the first three plus an extra overflow chip, four views in
        // all; three labels produce exactly three views.
        if (labelList.size > 3) {
            tempLabelList.addAll(labelList.subList(0, 3))
            tempLabelList.add(ClientLabel("···"))
        } else {
            tempLabelList.addAll(labelList)
        }
        tempLabelList.forEach {
            val textView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, margin_right, 0)
                }
                setBackgroundResource(com.belvavio.apps.client.R.drawable.rui_s_white_stroke)
                setTextColor(
                    RUIResHelper.getAttrColor(
                        context, com.belvavio.apps.client.R.attr.rui_config_color_gray_1
                    )
                )
                ellipsize = TextUtils.TruncateAt.END // 结尾加省略号
                gravity = Gravity.CENTER
                setPadding(padding_h, padding_v, padding_h, padding_v)
                setLines(1) // 强制单行
                textSize = 12f

                // A null groupname leaves the chip with no text, but the chip is still added.
                // Example: "ABCDEF" (length counted in UTF-16 chars) becomes "ABCD…".
                it.groupname?.let { name ->
                    // 检查字符串长度是否大于4
                    val limitedName = if (name.length > 4) {
                        // 截取前4个字符并追加省略号
                        name.subSequence(0, 4).toString() + "…"
                    } else {
                        // 长度不超过4个字符，直接使用原字符串
                        name
                    }
                    text = limitedName
                }

            }
            main.addView(textView)

        }
    }

    /**
     * Replaces the whole content; passing null empties the list and still refreshes.
     */
    fun setData(data: List<ClientInfo>?) {
        this.data.clear()
        if (null != data) {
            this.data.addAll(data)
        }

        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Adds to the end. A null list changes nothing but still triggers a full refresh.
     */
    fun append(data: List<ClientInfo>?) {
        if (null != data) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Inserts the batch before the first row, keeping the batch's own order.
     */
    fun prepend(data: List<ClientInfo>?) {
        if (null != data) {
            this.data.addAll(0, data)
        }
        notifyDataSetChanged()
    }

    /**
     * pos must be between 0 and the current size, otherwise the list throws before any
     * notification is sent.
     */
    fun add(pos: Int, item: ClientInfo) {
        data.add(pos, item)
        notifyItemInserted(pos)
    }

    /**
     * pos must point at an existing row.
     */
    fun remove(pos: Int) {
        data.removeAt(pos)
        notifyItemRemoved(pos)
    }

    var onItemClickListener: ((View, Int) -> Unit)? = null
    var onItemLongClickListener: ((View, Int) -> Boolean)? = null
    /**
     * The dial handlers set this value. Binding compares it with each row's client id to decide
     * which row keeps the pressed background.
     */
    var lastClientId: String? = null

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Setting this field directly does not rebind rows; setCheckMode changes it and refreshes.
     */
    var isCheck = false

    fun setCheckMode(isCheck: Boolean) {
        this.isCheck = isCheck
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RUISwipeViewHolder<LayoutClientListItemBinding> {
        val inflate = LayoutInflater.from(parent.context)
        val viewBinding =
            LayoutClientListItemBinding.inflate(inflate, parent, false)
        return RUISwipeViewHolder<LayoutClientListItemBinding>(viewBinding)
    }

    override fun onBindViewHolder(holder: RUISwipeViewHolder<LayoutClientListItemBinding>, position: Int) {
        val item = data[position] ?: return
        // A listener is attached only if it is non-null at bind time, so a listener assigned later
        // takes effect only after rows are rebound.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                // The position is read at click time, not captured at bind time, because inserts
                // and removals shift rows without rebinding them.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener(holder.itemView, adapterPosition)
            }
        }
        // Set onLongClickListener
        onItemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener {
                val adapterPosition = holder.adapterPosition
                // Returning false when the row is detached lets the long press fall through
                // instead of being consumed.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                listener(holder.itemView, adapterPosition)
            }
        }
        holder.binding.also { binding ->
            val customerPhone = item.clientInfo?.getPhone()
            // 号码脱敏显示
            val hiddenNumber = StringUtils.getHiddenNumber(customerPhone, 1)
            // 姓名为空时默认显示
            val customerName: CharSequence? = item.clientInfo?.name
            binding.tvName.text = if ( customerName.isNullOrEmpty() ) {
                "暂无姓名"
            } else {
                item.clientInfo?.name
            }
            // 号码为空时默认显示
            if (hiddenNumber.isNullOrEmpty()) {
                binding.ivDial.visibility = View.INVISIBLE
                binding.tvPhone.text = "-"
            } else {
                binding.tvPhone.text = hiddenNumber
                binding.ivDial.visibility = View.VISIBLE
            }
            // 恢复上次拨打客户的选中背景
            if (!isCheck && lastClientId == item.clientInfo?.id) {
                updateItemBackground(binding.clMain, true,item.clientInfo?.collect)
            } else {
                updateItemBackground(binding.clMain, false,item.clientInfo?.collect)
            }
            // Swipe动作
            val isCollect = 1 == item.clientInfo?.collect
            val addAction = RUISwipeAction.ActionBuilder().textSize(
                RUIDisplayHelper.sp2px(context, 14)
            ).textColor(Color.WHITE)
                .paddingStartEnd(
                    RUIDisplayHelper.dp2px(context, 14)
                ).text(if (isCollect) "取消收藏" else "收藏")
                .backgroundColor(getColorFromResource(R.color.collect)).build()
            // Recycled holders still carry the previous row's actions; clearing first keeps
            // exactly one swipe action per row.
            holder.clearActions()
            holder.addSwipeAction(addAction)
            // 公司处理
            val customerCompany: CharSequence? = item.clientInfo?.company
            binding.tvCompany.text = if ( customerCompany.isNullOrEmpty() ) {
                "暂无公司"
            } else {
                item.clientInfo?.company
            }
            // 标签列表
            if (item.labelList != null && item.labelList!!.isNotEmpty()) {
                binding.hsMain.visibility = View.VISIBLE
                addLabelViews(binding.root.context,binding.hsMain, item.labelList!!)
            } else {
                binding.hsMain.visibility = View.GONE
            }
            // The old handlers are reset so that a recycled row without a phone number cannot dial
            // the previously bound client.
            binding.ivDial.setOnClickListener(null)
            binding.ivDial.setOnLongClickListener(null)
            customerPhone?.let { phone ->

                // 电话拨打监听
                binding.ivDial.setOnClickListener { view ->
                    DialServiceProvider.callPhoneClick(
                        item.clientInfo?.id,
                        item.clientInfo?.name,
                        item.clientInfo?.company,
                        1,
                        phone /* 客户的电话号码，拨号使用 */)
                    // The row is repainted straight away, and every row is rebound so the
                    // earlier highlight goes.
                    lastClientId = item.clientInfo?.id
                    updateItemBackground(binding.clMain, true,item.clientInfo?.collect)
                    notifyDataSetChanged()
                }
                binding.ivDial.setOnLongClickListener {
                    DialServiceProvider.callPhoneLongClick(
                        item.clientInfo?.id,
                        item.clientInfo?.name,
                        item.clientInfo?.company,
                        1,
                        phone /* 客户的电话号码，拨号使用 */)
                    // The long press also moves the highlight and refreshes rows like a tap does,
                    // and returns true so no click follows.
                    lastClientId = item.clientInfo?.id
                    updateItemBackground(binding.clMain, true,item.clientInfo?.collect)
                    notifyDataSetChanged()
                    return@setOnLongClickListener true
                }

            }

            // Check mode overrides the dial visibility set earlier: the dial button is removed
            // from the layout and the checkbox is shown.
            if (isCheck) {
                binding.cbCheck.visibility = View.VISIBLE
                binding.ivDial.visibility = View.GONE
                val drawable = ContextCompat.getDrawable(YHUtils.instance.application, com.belvavio.apps.client.R.drawable.icon_checkbox)
                // setCompoundDrawables does not size the drawable itself, so bounds are set to the
                // intrinsic size; without them the icon would not show.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                binding.cbCheck.setCompoundDrawables(null, null, drawable, null)
                // The selected state mirrors the item's own isCheck flag. Toggling it happens
                // outside this adapter.
                binding.cbCheck.isSelected = item.isCheck

            } else {
                binding.cbCheck.visibility = View.GONE
                // This repeats the earlier rule so that leaving check mode restores the dial
                // button based on the masked number.
                binding.ivDial.visibility = if (hiddenNumber.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

        }
    }

    fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): LayoutClientListItemBinding {
        return LayoutClientListItemBinding.inflate(inflater, parent, false)
    }
}
