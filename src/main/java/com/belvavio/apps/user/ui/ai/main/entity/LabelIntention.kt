package com.belvavio.apps.user.ui.ai.main.entity

/*
*   标签意图
* */
class LabelIntention(val type: Int, val name: String, val isCheck: Boolean = false)
