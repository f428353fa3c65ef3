package com.belvavio.apps.common.utils

import com.belvavio.apps.common.manager.SPUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.regex.Pattern

@Suppress("USELESS_IS_CHECK", "IMPLICIT_CAST_TO_ANY")
object StringUtils {
    fun encodeMd5(text: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            val result = md.digest(text.toByteArray())
            val sb = StringBuffer()
            for (b in result) {
                var i = b.toInt() and 0xff
                var s = Integer.toHexString(i)
                if (s.length < 2) {
                    s = "0$s"
                }
                sb.append(s)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    fun encryption(id: String?): String? {
        if (id == null || id.isEmpty()) {
            return ""
        }
        var key = encodeMd5("SALT_PLACEHOLDER")!!.substring(0, 4)
        var s = String(android.util.Base64.encode(id!!.toByteArray(charset("UTF-8")), 2))
        var len = s.length
        var content = StringBuffer("0000000000")
        content.append(key)
        for (i in 0..len - 1) {
            var charAt = s.subSequence(i, i + 1)
            content.append(parseAscii(charAt.toString())!!.toInt(16).toChar())
        }
        return String(
            android.util.Base64.encode(
                content.toString().toByteArray(charset("UTF-8")),
                9
            )
        )
    }

    fun formatPhoneNumber(number: String): String {
        return try {
            val value = number.toDouble()
            val numberFormat = DecimalFormat("0")

            val numberRange = numberFormat.format(value)
            if (numberRange.length == 11 && numberRange.all { it.isDigit() }) {
                numberRange
            } else {
                return number
            }
        } catch (e: NumberFormatException) {
            return number
        }
    }


    private fun toHexDigit(n: Int): String {

        return when (n) {
            10 -> "A"
            11 -> "B"
            12 -> "C"
            13 -> "D"
            14 -> "E"
            15 -> "F"
            else -> "$n"
        }

    }

    fun toHex(n: Int): String? {
        val sb = StringBuilder()

        val q: Int = n / 16
        if (q == 0) {
            return toHexDigit(n)
        }
        val r: Int = n % 16
        sb.append(toHex(q)).append(toHexDigit(r))
        return sb.toString()
    }

    fun parseAscii(str: String): String? {
        val sb = StringBuilder()
        val bs = str.toByteArray(charset("UTF-8"))
        for (i in 0..bs.size - 1) {
            sb.append(toHex(bs[i].toInt()))
        }
        return sb.toString()
    }

    fun isNullOrEmpty(string: CharSequence?): Boolean {
        return string.isNullOrEmpty() || string == "null"
    }

    fun isPhoneNumber(phoneNumber: String?): Boolean {
        val regex =
            "((00)?86)?1[3-9]\\d{9}\$|((00)?852)?([6|9])\\d{7}\$|((00)?886)?09\\d{8}\$|((00)?853)?6[6|8]\\d{5}\$"
        val pattern = Pattern.compile(regex)
        val matcher = phoneNumber?.let { pattern.matcher(it) }
        return matcher != null && matcher.matches()
    }

    fun getValueMap(obj: Any): Map<String, String>? {
        val map: MutableMap<String, String> = HashMap()
        val fields = obj::class.java.declaredFields
        for (field in fields) {
            val fieldName = field.name
            try {
                val isAccessible = field.isAccessible
                field.isAccessible = true
                val value = field[obj]
                if (value != null) {
                    map[fieldName] = value.toString()
                }
                field.isAccessible = isAccessible
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return map
    }


    fun getCalendarTitle(title: String?): Array<String?>? {
        val strArr = arrayOfNulls<String>(2)
        try {
            if (title.isNullOrEmpty()) {
                return strArr
            }
            var group = getStr(title)
            val split = group!!.split(Regex(" "))
            var date = getDate(split)
            if (date.count() > 2) {
                val indexOf = group.indexOf(" ")
                val lastIndexOf = group.lastIndexOf(" ")
                var substring = group.substring(indexOf + 1, lastIndexOf)
                val tag = getStr(substring!!)
                if (tag!!.contains("-")) {
                    var lastIndexOf2 = tag.lastIndexOf("-")
                    val subtized = tag.substring(lastIndexOf2 + 1, tag.length!!)
                    var substring2 = tag.substring(0, lastIndexOf2)
                    strArr[0] = subtized
                    strArr[1] = substring2
                } else if (tag.contains(" ")) {
                    val lastIndexOf3 = tag.lastIndexOf(" ")
                    val substring3 = tag.substring(lastIndexOf3 + 1, tag.length!!)
                    val substring4 = tag.substring(0, lastIndexOf3)
                    strArr[0] = substring3
                    strArr[1] = substring4
                } else {
                    strArr[0] = tag
                    strArr[1] = ""
                }
            }
        } catch (e: Exception) {
        }
        return strArr
    }

    fun getHiddenNumber(phone: String?, userType: Int): String? {
        if (phone != null && SPUtils.getHiddenNumber(userType)) {
            val str = getStr(phone)!!
            return if (str.length <= 3) {
                str
            } else {
                var last = str.subSequence(str.length - 3, str.length)
                var head: Any? = null
                var center: Any? = null
                if (isPhoneNumber(str)) {
                    head = str.substring(0, 3)
                    center = "*****"
                } else {
                    head = ""
                    center = "*".repeat(str.length - 3)
                }
                head.toString() + center + last
            }
        }
        return phone
    }

    fun getMobileFormat(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        var phone1 = phone
        if (phone1!!.startsWith("+")) {
            phone1 = phone1.substring(1)
            phone1 = "00$phone1"
        }
        if (phone1.startsWith("0086")) {
            phone1 = phone1.substring(4)
        }
        if (phone1.startsWith("01")) {
            val phoneTemp = phone1.substring(1)
            if (isPhoneNumber(phoneTemp)) {
                phone1 = phone1.substring(1)
            }
        }
        return Regex("\\D+").replace(phone1, "")
    }

    fun getTime(second: Double): String? {
        if (second > 3600) {
            val h = second / 3600.0
            return DecimalFormat("#.0").format(h) + "小时"
        } else if (second < 60) {
            return DecimalFormat("#").format(second) + "秒"
        } else {
            val m = second / 60.0
            return DecimalFormat("#").format(m) + "分钟"
        }
    }

    // Strips characters <= ' ' from both ends
    private fun getStr(title: String?): String? {
        var copy = title
        var len = copy!!.length - 1
        var st = 0
        var f = false

        while (st <= len) {
            val ch = if (!f) copy[st] else copy[len]
            if (!f) {
                if (ch <= ' ') {
                    st++
                } else {
                    f = true
                }
            } else {
                if (ch <= ' ') {
                    break
                } else {
                    len--
                }
            }
        }
        copy = copy.subSequence(st, len + 1).toString()
        return copy
    }

    // Drops trailing empty entries
    private fun getDate(split: List<String>): List<String> {
        var list = split
        if (list.isNotEmpty()) {
            var listIterator = list.listIterator(list.size)
            while (listIterator.hasPrevious()) {
                if (listIterator.previous().isNotEmpty()) {
                    return list.take(listIterator.nextIndex() + 1)
                }
            }
        }
        return emptyList()

    }
}
