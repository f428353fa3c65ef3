package com.belvavio.apps.client.ui.list.dialog

import com.belvavio.apps.client.ui.sea.dialog.DialogClientSeaLabelDialog

/**
 * 我的客户的标签筛选与公海的标签选择是同一个弹窗
 */
typealias ClientListLabelGroupDialog = DialogClientSeaLabelDialog
