/*
 * Shows a list of UserIdName entries as staff rows, where position 0 acts as an add entry and
 * every other row is a removable staff member. Row 0 gets an add icon, muted text and a root
 * click. Other rows get a delete icon and a circular avatar, loaded from YHIPConfig.headUrl or
 * drawn from the name. Both clicks report the bound item through onSelect, so the caller must tell
 * adding from removing by the item it receives.
 */
package com.belvavio.apps.user.ui.ai.setting.adapter

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIDrawableHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.common.manager.YHIPConfig
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.entity.UserIdName
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.glide.setUrlCircle
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewAiAnalysisStaffItemBinding

class AIAnalysisStaffAdapter(var onSelect: ((UserIdName?) -> Unit)?) :
    BaseRecyclerViewAdapter<UserIdName, ViewAiAnalysisStaffItemBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewAiAnalysisStaffItemBinding {
        return ViewAiAnalysisStaffItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewAiAnalysisStaffItemBinding>,
        item: UserIdName?,
        position: Int
    ) {
        val binding = holder.binding
        // Row 0 never offers delete; on every other row, clicking the delete icon passes that
        // row's item to onSelect.
        binding.ivDel.visibility = if (position == 0) View.GONE else View.VISIBLE
        binding.ivDel.onClick {
            onSelect?.invoke(item)
        }
        // The root click handler is set again on every bind because views are recycled, but it
        // only acts for row 0; tapping a staff row outside its delete icon does nothing.
        binding.root.onClick {
            if (position == 0) {
                onSelect?.invoke(item)
            }
        }
        binding.tvName.text = item?.name
        binding.tvName.setTextColor(
            RUIResHelper.getAttrColor(
                binding.root.context,
                if (position==0) R.attr.rui_config_color_gray_5 else R.attr.rui_config_color_gray_1
            )
        )
        if (position == 0) {
            binding.rivAvatar.setImageResource(R.mipmap.icon_set_add)
        } else {
            if (item?.avatar.isNullOrEmpty()) {
                // Without an avatar, draw the last two characters of the name instead
                val text = if (item?.name.isNullOrEmpty()) "" else {
                    // Names longer than one character keep their last two, e.g. "abcde" gives
                    // "de"; a one-character name is used whole.
                    if (item!!.name!!.length > 1) item.name!!.substring(item.name!!.length - 2) else item.name
                }
                // avatarSize is doubled for the drawable's size argument, and the two colours come
                // from the row's context.
                val bitmapDrawable: BitmapDrawable = RUIDrawableHelper.createDrawableAndText(
                    binding.root.context.resources, avatarSize * 2,
                    text,
                    ContextCompat.getColor(binding.root.context, R.color.green_00bd6c),
                    ContextCompat.getColor(binding.root.context, R.color.rui_config_color_white)
                )
                binding.rivAvatar.setImageDrawable(bitmapDrawable)
            } else {
                binding.rivAvatar.setUrlCircle(YHIPConfig.headUrl + item?.avatar)
            }
        }
    }

    /**
     * Computed from 20 dp once per adapter with the application context, before any row is bound,
     * so it does not depend on a row's own context.
     */
    private val avatarSize = RUIDisplayHelper.dp2px(YHUtils.instance.application, 20)


}
