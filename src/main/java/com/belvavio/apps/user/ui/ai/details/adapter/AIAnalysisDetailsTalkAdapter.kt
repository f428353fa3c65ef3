/*
 * Binds each Talk in the transcript as a chat row with a text avatar. A line whose ChannelId is 1
 * is shown on the right with a "B" avatar. Any other line, including a null item, is shown on the
 * left with an "A" avatar. Both avatars use the same blue background and white text.
 */
package com.belvavio.apps.user.ui.ai.details.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIDrawableHelper
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewAiAnalysisDetailsItemBinding
import com.belvavio.apps.user.entity.Talk

class AIAnalysisDetailsTalkAdapter() : BaseRecyclerViewAdapter<Talk, ViewAiAnalysisDetailsItemBinding>() {

    /**
     * 30 dp is converted to pixels once per adapter, using the application context rather than
     * each row's context.
     */
    private val avatarSize = RUIDisplayHelper.dp2px(YHUtils.instance.application, 30)

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewAiAnalysisDetailsItemBinding {
        // Passing false leaves attaching the inflated row to the RecyclerView; the parent is used
        // only for layout parameters.
        return ViewAiAnalysisDetailsItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewAiAnalysisDetailsItemBinding>,
        item: Talk?,
        position: Int
    ) {
        with(holder.binding) {
            // Each branch sets both sides' visibility, because a recycled holder may still be
            // showing the other side from an earlier row.
            if (item != null && item.ChannelId == 1) {
                llLeft.visibility = View.GONE
                llRight.visibility = View.VISIBLE
                // The field named ivRightContent receives text here, so it is bound as a text
                // view.
                ivRightContent.text = item.Text
                ivRightAvatar.setImageDrawable(
                    RUIDrawableHelper.createDrawableAndText(
                        root.context.resources,
                        avatarSize * 2,
                        "B",
                        ContextCompat.getColor(
                            root.context,
                            R.color.rui_config_color_blue
                        ),
                        ContextCompat.getColor(root.context, R.color.rui_config_color_white)
                    )
                )
            } else {
                llRight.visibility = View.GONE
                llLeft.visibility = View.VISIBLE
                // For a null item the left text is set to null while the "A" avatar is still
                // drawn.
                ivLeftContent.text = item?.Text
                ivLeftAvatar.setImageDrawable(
                    RUIDrawableHelper.createDrawableAndText(
                        root.context.resources,
                        avatarSize * 2,
                        "A",
                        ContextCompat.getColor(
                            root.context,
                            R.color.rui_config_color_blue
                        ),
                        ContextCompat.getColor(root.context, R.color.rui_config_color_white)
                    )
                )
            }
        }
    }
}
