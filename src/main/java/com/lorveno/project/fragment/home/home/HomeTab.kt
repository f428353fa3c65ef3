package com.lorveno.project.fragment.home.home

import android.graphics.drawable.Drawable

/**
 * 描述    : 说明 主页面按钮切换实体
 */
data class HomeTab(
    val name: String? = null,
    val normal: Drawable? = null,
    val pressed: Drawable? = null
)
