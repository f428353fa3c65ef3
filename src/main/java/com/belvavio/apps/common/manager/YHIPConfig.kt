/*
 * Builds the server URLs the app calls, recomputed on every read from stored server settings and
 * the OEM value. baseUrl takes the personal server saved from the login reply first, otherwise
 * picks a host by OEM. The upload, personal and enterprise URLs all derive from it.
 * getWebServiceCommonUrl wraps the stored login verify code and login id in random padding to form
 * the sid parameter.
 */
package com.belvavio.apps.common.manager

import com.belvavio.apps.common.utils.YHUtils
import java.security.SecureRandom

/**
 * 用于环境 获取
 */
object YHIPConfig {
    // 登录应答中的个人服务器优先
    val baseUrl get() = if (!SPUtils.getPersonalServer().isNullOrEmpty()) {
        "http://" + SPUtils.getPersonalServer()
    } else if (YHUtils.instance.oem.isEmpty()) {
        "http://open.service.example"
    } else {
        // An empty OEM is handled above, and any OEM other than QA or DEV gets the same host as
        // that empty case.
        if (YHUtils.instance.oem == "QA") {
            "http://open-qa.service.example"
        } else if (YHUtils.instance.oem == "DEV") {
            "http://open-dev.devservice.example"
        } else {
            "http://open.service.example"
        }
    }

    val weiXinUrl get() = baseUrl + "/Upload/weixin/"

    val QQUrl get() = baseUrl + "/Upload/qq/"

    val headUrl get() = baseUrl + "/Upload/avatar/"

    val personalServerUrl get() = baseUrl + "/V5/"

    val enterpriseServerUrl
        get() : String {
            val enterpriseServer = SPUtils.getEnterpriseServer()
            // Only null falls back to the personal server URL; an empty stored value is still used
            // as the host.
            return if (enterpriseServer != null) {
                "http://$enterpriseServer/V5/"
            } else {
                personalServerUrl
            }
        }

    private val codeAlphabet = charArrayOf(
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'A',
        'B',
        'C',
        'D',
        'E',
        'F',
        'G',
        'H',
        'I',
        'J',
        'K',
        'L',
        'M',
        'N',
        'P',
        'Q',
        'R',
        'S',
        'T',
        'U',
        'V',
        'W',
        'X',
        'Y',
        'Z'
    )

    //生成验证码
    private fun randomCode(codeLength: Int): String {
        val builder = StringBuilder()
        val random = SecureRandom()
        for (i in 0 until codeLength) {
            // The 33-character alphabet has no 0, 1 or O, so the index runs from 0 to 32.
            val count = random.nextInt(codeAlphabet.size) // 生成指定位的随机数字
            builder.append(codeAlphabet[count]) // 添加到字符串(builder)里面
        }
        return builder.toString()
    }

    fun getWebServiceCommonUrl(letter: String): String {
        val randomCode = randomCode(17)
        val randomCode2 = randomCode(4)
        //randomCode, 生成的随机验证码， 长度为17位
        //loginVerify  登录验证码
        //randomCode2,  随机验证码， 长度为4位
        //letter   调用方传入的字符
        //loginId    用户id
        val sid = randomCode + SPUtils.getLoginVerify() + randomCode2 + letter + SPUtils.getLoginId()
        return baseUrl + "/User/Webservice/loginpage?sid=" + sid
    }
}
