/*
 * Host callback for AssistantMainAdapter: it supplies three label captions and receives label
 * toggles and add-client requests.
 */
package com.lorveno.project.fragment.assistant

import com.lorveno.project.logic.bean.table.DialSpeed

interface IAssistantCall {
    fun callLabelName1(): String
    fun callLabelName2(): String
    fun callLabelName3(): String
    fun callLabelState(dialSpeed: DialSpeed)
    fun callAddClient(name: String, phone: String)
}
