/*
 * Bundles an optional URL with a mutable parameter map plus fixed client-source and qlb values.
 */
package com.belvavio.apps.data.network.param

import com.belvavio.apps.common.utils.YHUtils

class HttpRequestParams(var url: String? = null) {
        var params: HashMap<String, Any> = HashMap()
        /**客户端来源 */
        val from: String = "Android"
        val qlb: Int = YHUtils.instance.qlb
}
