/*
 * Holds a named group of DialogBean items and the index currently checked.
 */
package com.belvavio.apps.call.entity

import com.belvavio.apps.call.ui.online.main.entity.DialogBean

data class FilterGroup(var name:String){
    var group:List<DialogBean>?=null
    var checkIndex = 0
}
