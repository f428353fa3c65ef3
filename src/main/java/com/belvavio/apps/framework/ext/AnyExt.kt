package com.belvavio.apps.framework.ext

/**
 * 不检查的类型转换
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.saveAsUnChecked(): T = this as T
