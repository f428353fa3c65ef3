/*
 * Applies an edited client, received as JSON, to the fragment's list. The Ref holds the list item
 * being edited, so the callback can remove it or overwrite its fields in place before redrawing
 * every row. Null or empty JSON does nothing.
 */
package com.belvavio.apps.client.ui.list

import com.google.gson.Gson
import com.belvavio.apps.client.entity.ClientInfo
import com.belvavio.apps.data.room.entity.ClientBaseField
import kotlin.jvm.internal.Ref

internal class ClientListDataUpdateCallback(
    private val fragment: ClientListFragment,
    private val ref: Ref.ObjectRef<ClientInfo>
) : (String?) -> Unit {
    override fun invoke(json: String?) {
        if (!json.isNullOrEmpty()) {
            val clientBaseField = Gson().fromJson(json, ClientBaseField::class.java)
            // mark 3 removes the client from the list
            if (clientBaseField.mark == 3) {
                fragment.mAdapter.data.remove(ref.element)
            } else if (!clientBaseField.mobilePhone.isNullOrEmpty()) {
                ref.element.clientInfo?.also {
                    it.name = clientBaseField.name
                    it.mobilePhone = clientBaseField.mobilePhone
                    it.telephone = clientBaseField.telephone
                    it.company = clientBaseField.company
                    it.cid = clientBaseField.cid
                }
                ref.element.labelList = fragment.mViewModel.getLabelList(clientBaseField.cid)
            }
            // This is also set after removal, using the removed item's id.
            fragment.mAdapter.lastClientId = ref.element.clientInfo?.id
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}
