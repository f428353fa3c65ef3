/*
 * A list-row view that inflates its own layout into this ConstraintLayout, reads styled attributes
 * for icon, title, detail text, background, accessory and orientation, then applies them through
 * the same public setters callers use later. Title, detail and icon views hide themselves when
 * given empty text or a null drawable. The accessory slot holds a chevron image, a lazily created
 * switch that ignores touches, or views added by the caller. Orientation switches the text
 * container between stacked and side-by-side layouts, resizing a spacer and taking text sizes from
 * theme attributes.
 */
package com.belvavio.apps.user.ui.info.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvafen.frame.R.attr
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUILangHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewUserInfoItemBinding

class UserInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var binding: ViewUserInfoItemBinding? = null

    /**
     * Reading goes through toString on the current detail view text, so it yields a String even
     * when the text is empty; writing also updates the detail view's visibility.
     */
    var detailText: String?
        get() = binding?.tvDetail?.text.toString()
        set(value) = setDetailText(value)

    var tag: String? = null


    /**
     * Stays null until setAccessoryType is called with the switch type; only this class assigns
     * it, and the same instance is reused afterwards.
     */
    var switch: SwitchCompat? = null
        private set
    /**
     * These values must match the integers of the AccessoryType attribute; the default 0 matches
     * none of them, so no accessory is added.
     */
    private val accessoryTypeChevron = 1
    private val accessoryTypeSwitch = 2
    private val accessoryTypeCustom = 3

    /**
     * Only 0 selects the vertical layout; any other value, not just 1, is treated as horizontal by
     * setOrientation.
     */
    private val verticalOrientation = 0
    private val horizontalOrientation = 1

    init {
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflated without a parent and then attached with MATCH_PARENT width and WRAP_CONTENT
        // height, so the root's own layout params are replaced.
        binding = ViewUserInfoItemBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root, layoutParams)
        // The typed array must be recycled once all values are read, so every attribute is copied
        // into a local before the recycle call below.
        val array = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItem)

        val titleImage = array.getDrawable(R.styleable.UserInfoItem_TitleImage)
        val titleText = array.getString(R.styleable.UserInfoItem_TitleText)
        val detailText = array.getString(R.styleable.UserInfoItem_DetailText)
        // 0 gives the borderless background and any other value gives the bottom-border
        // background.
        val background = array.getInteger(R.styleable.UserInfoItem_Background, 0)
        val accessoryType = array.getInteger(R.styleable.UserInfoItem_AccessoryType, 0)
        val orientation = array.getInteger(R.styleable.UserInfoItem_Orientation, 0)

        array.recycle()
        if (background == 0) {
            binding?.clMain?.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_none)
        } else {
            binding?.clMain?.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_bottom)
        }
        // The setters run only after binding is assigned, since each of them reaches the child
        // views through it.
        setTitleImage(titleImage)
        setTitleText(titleText)
        setDetailText(detailText)
        setAccessoryType(accessoryType)
        setOrientation(orientation)
    }

    /**
     * Returns a new ImageView on every call, so each chevron added is a separate view.
     */
    private fun getAccessoryImageView(): ImageView {
        val imageView = ImageView(context)
        imageView.layoutParams = getAccessoryLayoutParams()
        imageView.scaleType = ImageView.ScaleType.CENTER
        return imageView
    }

    private fun getAccessoryLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Appends to the accessory container and keeps any views already in it.
     */
    fun addAccessoryCustomView(view: View?) {
        binding?.flAccessory?.addView(view)
        binding?.flAccessory?.visibility = VISIBLE
    }

    /**
     * 设置类型，包括小箭头、开关，或者自己添加View（需要自己管理）
     *
     * @param accessoryType
     */
    fun setAccessoryType(accessoryType: Int) {
        // Views are appended to the accessory container; nothing added earlier is removed here.
        when (accessoryType) {
            accessoryTypeChevron -> {
                val imageView = getAccessoryImageView()
                imageView.setImageDrawable(
                    RUIResHelper.getAttrDrawable(context, attr.rui_common_list_item_chevron)
                )
                binding?.flAccessory?.addView(imageView)
                binding?.flAccessory?.visibility = VISIBLE
            }

            accessoryTypeSwitch -> {
                if (switch == null) {
                    switch = SwitchCompat(context)
                    switch?.layoutParams = getAccessoryLayoutParams()
                    switch?.showText = false
                    var color = RUIResHelper.getAttrColorStateList(context, R.attr.rui_common_list_item_switch)
                    switch?.thumbTintList = color
                    // The switch does not react to touches itself; its checked state has to be
                    // changed through the switch property.
                    switch?.isClickable = false
                    switch?.isEnabled = false
                }
                binding?.flAccessory?.addView(switch)
                binding?.flAccessory?.visibility = VISIBLE
            }

            // Nothing is created for the custom type; content comes only from
            // addAccessoryCustomView.
            accessoryTypeCustom -> {

            }

        }
    }


    fun setDetailText(detail: CharSequence?) {
        binding?.tvDetail?.text = detail
        // Hidden with GONE for null or empty text, so it takes no space in the row.
        binding?.tvDetail?.visibility = if (RUILangHelper.isNullOrEmpty(detail)) GONE else VISIBLE
    }

    fun setOrientation(orientation: Int) {
        // The spacer is a child of the LinearLayout container, so its params are cast to
        // LinearLayout params and changed in place.
        val space = binding?.itemSpace?.layoutParams as LinearLayout.LayoutParams
        if (orientation == verticalOrientation) {
            binding?.llContainer?.orientation = LinearLayout.VERTICAL
            binding?.llContainer?.gravity = Gravity.LEFT
            // In the vertical layout the spacer becomes a fixed 4dp gap between the stacked title
            // and detail.
            space.width = ViewGroup.LayoutParams.WRAP_CONTENT
            space.height = RUIDisplayHelper.dp2px(context, 4)
            //依靠space的weight滑动，所以这里必须设置为0
            space.weight = 0f
            // The theme dimension is read as pixels, hence the PX unit; the vertical layout uses
            // the v text size attributes.
            binding?.tvTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(
                    context,
                    R.attr.rui_common_list_item_title_v_text_size
                ).toFloat()
            )
            binding?.tvDetail?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(
                    context,
                    R.attr.rui_common_list_item_detail_v_text_size
                ).toFloat()
            )
        } else {
            binding?.llContainer?.orientation = LinearLayout.HORIZONTAL
            binding?.llContainer?.gravity = Gravity.CENTER_VERTICAL
            // With zero size and weight 1 the spacer takes all leftover width, pushing the detail
            // text to the far end of the row.
            space.width = 0
            space.height = 0
            space.weight = 1f
            binding?.tvTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(
                    context,
                    R.attr.rui_common_list_item_title_h_text_size
                ).toFloat()
            )
            binding?.tvDetail?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(
                    context,
                    R.attr.rui_common_list_item_detail_h_text_size
                ).toFloat()
            )
        }
    }


    fun setTitleImage(titleImage: Drawable?) {
        // A null drawable only hides the icon; the drawable set earlier stays on the view.
        if (titleImage == null) {
            binding?.ivTitle?.visibility = GONE
            return
        }
        binding?.ivTitle?.setImageDrawable(titleImage)
        binding?.ivTitle?.visibility = VISIBLE
    }

    fun setTitleText(title: CharSequence?) {
        binding?.tvTitle?.text = title
        // Hidden for null or empty titles, like the detail text.
        binding?.tvTitle?.visibility = if (StringUtils.isNullOrEmpty(title)) GONE else VISIBLE
    }

    /**
     * Read-only: it returns the title view's current text, and titles are set through
     * setTitleText.
     */
    val titleText: String
        get() = binding?.tvTitle?.text.toString()
}
