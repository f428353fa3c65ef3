/*
 * Holds one import scheme option with its display texts, tag and selection flag.
 */
package com.belvavio.apps.user.ui.improt.entity

// 导入方案,标题,参数 type,是否选中
class ClientImportScheme(val title:String,val note:String,val tag:Int, var isCheck:Boolean=false) {
    var cName:String?=null
}
