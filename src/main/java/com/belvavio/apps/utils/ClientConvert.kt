/*
 * Converts a list of ClientBaseField records into UserInfoBean objects, copying each name, phone
 * and company both onto the bean and into its vcard. Any input that is not a MutableList,
 * including null, clears the DataCacheUtil cache and yields null instead.
 */
package com.belvavio.apps.utils

import com.lorveno.project.logic.bean.UserInfoBean
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.framework.cache.DataCacheUtil

object ClientConvert {
    fun clientTarget(any: Any?): MutableList<UserInfoBean>? {
        if (any is MutableList<*>) {
            // Unchecked cast: every element must be a ClientBaseField, or iterating the list
            // throws ClassCastException.
            val userList = any as MutableList<ClientBaseField>
            return ArrayList<UserInfoBean>().apply {
                userList.forEach { user ->
                    add(UserInfoBean().apply {
                        type = 1
                        id = user.id
                        userName = user.name
                        vcard.name = user.name
                        mobilePhone = user.mobilePhone
                        vcard.setMobilePhone(user.mobilePhone)
                        telePhone = user.telephone
                        vcard.addUserPhone(3, user.telephone)
                        company_name = user.company
                        vcard.company = user.company
                        // collect is copied only when non-null, so the bean keeps its own default
                        // otherwise.
                        user.collect?.let {
                            collect = it
                        }
                    })
                }
            }
        }
        DataCacheUtil.getInstance().cleanCache()
        return null
    }
}
