/*
 * Handles a delete reply: parses the JSON, removes the client held in the Ref from the fragment's
 * adapter when mark is 3, then redraws the list.
 */
package com.belvavio.apps.client.ui.sea

import com.google.gson.Gson
import com.belvavio.apps.client.entity.ClientInfo
import com.belvavio.apps.data.room.entity.ClientBaseField
import kotlin.jvm.internal.Ref

/**
 * 解析返回的字段，mark 为 3 时从列表中移除对应项，并刷新列表。
 */
internal class ClientSeaDeleteCallback(
    private val fragment: ClientSeaFragment,
    private val ref: Ref.ObjectRef<ClientInfo>
) : (String?) -> Unit {
    override fun invoke(json: String?) {
        if (!json.isNullOrEmpty()) {
            val message = Gson().fromJson(json, ClientBaseField::class.java)
            if (message.mark == 3) {
                fragment.itemAdapter.data.remove(ref.element)
            }
            // Runs for any non-empty reply, even when nothing was removed.
            fragment.itemAdapter.notifyDataSetChanged()
        }
    }
}
