package com.belvavio.apps

import com.belvavio.apps.data.room.entity.LoginInfoAnalysis
import com.belvavio.apps.route.LoginServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * 在公司服务器替身登录，并把登录信息交给各模块（宿主登录后交给 LoginServiceProvider 的那一步）
 */
object ModuleLogin {
    fun login(address: String, mobile: String = "13800000001", password: String = "abc12345") {
        val md5 = MessageDigest.getInstance("MD5").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }
        val conn = URL("http://$address/V5/Info/get_cti_data").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        conn.outputStream.use { it.write("""{"mobile":"$mobile","passwd":"$md5"}""".toByteArray()) }
        val data = JsonParser.parseString(conn.inputStream.reader().readText()).asJsonObject["data"]
        LoginServiceProvider.analysisLoginInfo(Gson().fromJson(data, LoginInfoAnalysis::class.java))
    }
}
