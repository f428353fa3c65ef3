/*
 * Turns an image URL into recognized text through one of two OCR backends, picked by a stored
 * setting, and always returns an OcrGeneral holding either the text or a message and error code.
 * The HTTP path posts JSON to a configured URL with MD5-signed headers. The cloud path builds a
 * TC3-HMAC-SHA256 request: it hashes the canonical request, builds the string to sign, runs the
 * derived-key HMAC chain and adds an Authorization header, all through the hashing and hex helpers
 * at the end. Both paths block the calling thread until the response arrives or a 15-second
 * timeout expires.
 */
package com.belvavio.apps.http

import com.lorveno.project.CIOApplication
import com.lorveno.project.logic.bean.OcrBean

import com.lorveno.project.logic.request.ResultItem
import com.lorveno.project.logic.request.http.HttpRequestHelper
import com.lorveno.project.manager.YHConfigManager
import com.lorveno.project.utils.DateUtil
import com.lorveno.project.utils.StringUtils
import com.google.gson.Gson
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.entity.h5.OcrGeneral
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class OcrUtils {

    /**
     * Config-table keys for the secret id and secret key; when a lookup comes back empty, the
     * SECRETID or KEY fallback is used instead, and either value is passed through
     * StringUtils.decryptPassword before use.
     */
    private val SECRETID_KEY = "tx_access_secret_id" //配置表
    private val KEY_KEY = "tx_access_secret_key"
    private val SECRETID = "P0/w2obdSN9GMAdfpe5QuSjt8i3t4+d0CxZGkoDzMkY71FyiQKqCqC=="
    private val KEY = "nSp3g1sc6c7K0D2ZIkfd32BO3XBa7wW7yqSNnAAexiFO8WAVlgkenQ=="
    private val service = "ocr"
    /**
     * HOST is both the request URL host and the signed host header value, so the two always agree.
     */
    private val HOST = "$service.tencentcloudapi.com"
    private val REGION = "ap-shanghai"
    /**
     * The action is sent as-is in X-TC-Action but lowercased inside the canonical headers.
     */
    private val ACTION = "GeneralEfficientOCR"
    private val VERSION = "2018-11-19"
    /**
     * The same algorithm name starts both the string to sign and the Authorization header.
     */
    private val ALGORITHM = "TC3-HMAC-SHA256"
    private val contentType = "application/json"

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun getOcrCloudApi(imgUrl: String): OcrGeneral {
        // A stored type of 0 selects the plain HTTP backend; any other value selects the signed
        // cloud request.
        return if (SPUtils.getOcrType() == 0) {
            recognizeViaHttp(imgUrl)
        } else {
            recognizeViaTencentCloudSdk(imgUrl)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun recognizeViaHttp(imgUrl: String): OcrGeneral {
        // A new client is built on every call, limited to HTTP/1.1 with 15-second connect, read
        // and write timeouts.
        val okHttpBuilder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1))
        okHttpBuilder.cache(null)
        val httpClient = okHttpBuilder.build()

        // 构建请求体
        val jsonPayload = """{"image_url":"$imgUrl"}"""

        // 获取请求头信息
        val timestamp = System.currentTimeMillis() / 1000
        // The URL and app key must be non-null; their !! assertions run outside the try block, so
        // a null reaches the caller as an exception instead of becoming a message.
        val url = SPUtils.getOcrUrl()!!
        val appKey = SPUtils.getOcrAppkey()
        // The signature is the MD5 hex of app key, seconds timestamp and token joined together,
        // e.g. "a", 1700000000 and "t" give md5("a1700000000t").
        val signature = md5(appKey + timestamp + SPUtils.getOcrTokey())

        // 构建请求
        val trimReqUrl = url.lowercase(Locale.ROOT)
        val requestUrl = if (!trimReqUrl.startsWith("http")) {
            "http://$url"
        } else {
            url
        }

        // The body is built with no media type, so Content-Type comes only from the explicit
        // header.
        val request = Request.Builder()
            .url(requestUrl)
            .post(jsonPayload.toRequestBody(null))
            .addHeader("Content-Type", contentType)
            .addHeader("Timestamp", timestamp.toString())
            .addHeader("Appkey", appKey!!)
            .addHeader("Signature", signature)
            .build()

        // 调用请求
        val call: Call = httpClient.newCall(request)
        val ocrGeneral = OcrGeneral()
        // Network, read and JSON failures inside this block become the message "请求错误" instead of
        // being thrown.
        try {
            val response: Response = call.execute()
            val resBody = response.body?.string()
            val ocrBean = Gson().fromJson(resBody, OcrBean::class.java)
            if (ocrBean != null) {
                val strBuf = StringBuffer()
                // A row is kept only when it has exactly three elements, and its middle element
                // becomes one text line, e.g. [[a,"hello",b],[x,y]] gives "hello\n".
                ocrBean.recognition_result.forEach { list ->
                    if (list.size == 3) {
                        strBuf.append(list[1])
                        strBuf.append("\n")
                    }
                }
                ocrGeneral.texts = strBuf.toString()
            } else {
                ocrGeneral.message = "Response is null"
            }
        } catch (e: Exception) {
            ocrGeneral.message = "请求错误"
            e.printStackTrace()
        }

        // 返回响应
        return ocrGeneral
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun recognizeViaTencentCloudSdk(imgUrl: String): OcrGeneral {
        val enSEC = YHConfigManager.getConfigValue(CIOApplication.getInstance(), SECRETID_KEY)
        val SEC =
            StringUtils.decryptPassword(if (StringUtils.isEmpty(enSEC)) SECRETID else enSEC)
        val enKEY = YHConfigManager.getConfigValue(CIOApplication.getInstance(), KEY_KEY)
        val K =
            StringUtils.decryptPassword(if (StringUtils.isEmpty(enKEY)) KEY else enKEY)

        val okHttpBuilder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1)) // 配置协议列表
        okHttpBuilder.cache(null)
        val cClient = okHttpBuilder.build()

        // TIMESTAMP is in seconds; appending "000" turns it into milliseconds so the UTC date can
        // be formatted, e.g. 86400 gives "1970-01-02". The scope date must be the UTC day of that
        // same timestamp.
        val TIMESTAMP = DateUtil.getNowSecond().toString()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val DATE = sdf.format(Date((TIMESTAMP + "000").toLong()))

        val httpRequestMethod = "POST"
        val canonicalUri = "/"
        val canonicalQueryString = ""

        // Canonical headers use lowercase names, and each ends with a newline. They must list
        // exactly the headers named in signedHeaders, in the same order.
        val reqHeaders = "content-type:$contentType\n" +
                "host:$HOST\n" +
                "x-tc-action:${ACTION.lowercase(Locale.getDefault())}\n"
        val signedHeaders = "content-type;host;x-tc-action"

        // 请求体
        val reqPayload = "{\"ImageUrl\":\"${imgUrl}\"}"

        // The hash covers the same reqPayload string that is posted, so the signed and sent bytes
        // match.
        val reqHashedRequestPayload: String = sha256Hex(reqPayload)
        val reqCanonicalRequest =
            "$httpRequestMethod\n$canonicalUri\n$canonicalQueryString\n$reqHeaders\n$signedHeaders\n$reqHashedRequestPayload"

        val algorithm = ALGORITHM //"TC3-HMAC-SHA256"
        val reqHashedCanonicalRequest: String = sha256Hex(reqCanonicalRequest)
        val credentialScope = "$DATE/$service/tc3_request"
        val reqStringToSign =
            "$algorithm\n" + TIMESTAMP + "\n" + credentialScope + "\n" + reqHashedCanonicalRequest

        // ************* 步骤 3：计算签名 *************
        val reqSecretDate: ByteArray = hmac256("TC3$K".toByteArray(), DATE)
        val reqSecretService: ByteArray = hmac256(reqSecretDate, service)
        val reqSecretSigning: ByteArray = hmac256(reqSecretService, "tc3_request")
        val signature: String = bytesToHex(hmac256(reqSecretSigning, reqStringToSign))

        // ************* 步骤 4：拼接 Authorization *************
        val reqAuthorization = "$algorithm " +
                "Credential=$SEC/$credentialScope, " +
                "SignedHeaders=$signedHeaders, " +
                "Signature=$signature"

        // 请求
        val request = Request.Builder()
            .url("https://$HOST/")
            .post(reqPayload.toRequestBody(null))
            .addHeader("Host", "$HOST")
            .addHeader("Content-Type", contentType)
            .addHeader("X-TC-Action", "$ACTION")
            .addHeader("X-TC-Region", "$REGION")
            .addHeader("X-TC-Timestamp", "$TIMESTAMP")
            .addHeader("X-TC-Version", "$VERSION")
            .addHeader("Authorization", reqAuthorization)
            .build()
        val call: Call = cClient?.newCall(request)!!

        val ocrDto = OcrGeneral()
        // 调用请求
        try {
            val response: Response = call.execute()
            val strJsons = response.body?.string()
            // Everything in the reply sits under "Response". An "Error" object fills the error
            // code and message; otherwise the TextDetections entries are joined one per line. If
            // neither is present, texts and message both stay unset.
            val orcResultJo: ResultItem? = HttpRequestHelper.processJson(strJsons, "").getItem("Response")
            if (orcResultJo != null) {
                if (orcResultJo.getItem("Error") != null) {
                    val err = orcResultJo.getItem("Error")
                    ocrDto.error = err!!.getString("Code")
                    ocrDto.message = err.getString("Message")
                } else {
                    val orcResultJa: List<ResultItem>? = orcResultJo.getItems("TextDetections")
                    if (orcResultJa != null) {
                        val strBuf = StringBuffer()
                        for (i in orcResultJa) {
                            strBuf.append(i.getString("DetectedText"))
                            strBuf.append("\n")
                        }
                        ocrDto.texts = strBuf.toString()
                    }
                }
            } else {
                ocrDto.message = "Response is null"
            }
        } catch (e: Exception) {
            // The exception message can itself be null, leaving message empty.
            ocrDto.message = e.message
            e.printStackTrace()
        }
        // 返回响应
        return ocrDto
    }

    @Throws(NoSuchAlgorithmException::class)
    fun sha256Hex(str: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // Kotlin's toByteArray encodes as UTF-8, so non-ASCII payload characters hash as their
        // UTF-8 bytes.
        val hash: ByteArray = digest.digest(str.toByteArray())
        return toHex(hash)
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5(inputString: String): String {
        val md = MessageDigest.getInstance("MD5")
        md.update(inputString.toByteArray())
        val digest = md.digest()
        val hexString = StringBuilder()
        for (b: Byte in digest) {
            // Masking to 0..255 keeps negative bytes from sign-extending, giving two lowercase
            // digits per byte.
            val hex = String.format("%02x", b.toInt() and 0xFF)
            hexString.append(hex)
        }
        return hexString.toString()
    }

    fun toHex(byteArray: ByteArray): String {
        val hexString = StringBuilder()
        for (byte: Byte in byteArray) {
            val hex = byte.toInt() and 0xFF
            val hexString1 = Integer.toHexString(hex)
            // Single-digit values get a leading zero, e.g. 0x0A gives "a", which becomes "0a".
            if (hexString1.length == 1) {
                hexString.append("0")
            }
            hexString.append(hexString1)
        }
        return hexString.toString()
    }

    fun bytesToHex(bytes: ByteArray): String {
        var hex_string = ""
        for (b: Byte in bytes) {
            // %X prints a negative byte as its unsigned value, e.g. -1 gives "FF"; after
            // lowercasing, the output matches toHex for the same bytes.
            val hex_str: String = String.format("%02X", b)
            hex_string += hex_str
        }
        return hex_string.lowercase()
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun hmac256(key: ByteArray, data: String): ByteArray {
        // A new Mac is created and keyed on each call, so the method keeps no state between calls.
        val mac: Mac = Mac.getInstance("HmacSHA256")
        val secretKeySpec = SecretKeySpec(key, "HmacSHA256")
        mac.init(secretKeySpec)
        return mac.doFinal(data.toByteArray())
    }
}
