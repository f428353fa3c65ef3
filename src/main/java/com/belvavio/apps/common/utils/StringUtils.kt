/*
 * Collects string helpers for hashing, encoding, phone number checking, masking and normalising,
 * calendar title parsing, reflection to a map and duration text. Several helpers build on each
 * other: encryption uses encodeMd5 and parseAscii, parseAscii uses toHex, and getCalendarTitle and
 * getHiddenNumber first pass input through trimSpaceAndControl. The phone helpers share
 * isPhoneNumber, so changing its pattern changes masking in getHiddenNumber and prefix stripping
 * in getMobileFormat. No state is kept between calls, apart from the flag getHiddenNumber reads
 * from SPUtils.
 */
package com.belvavio.apps.common.utils

import com.belvavio.apps.common.manager.SPUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.regex.Pattern

@Suppress("USELESS_IS_CHECK", "IMPLICIT_CAST_TO_ANY")
object StringUtils {
    /**
     * Returns the MD5 digest as lowercase hex, two characters per byte, so 32 characters; returns
     * "" if the algorithm is unavailable.
     */
    fun encodeMd5(text: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            val result = md.digest(text.toByteArray())
            val sb = StringBuffer()
            for (b in result) {
                var i = b.toInt() and 0xff
                var s = Integer.toHexString(i)
                // Integer.toHexString drops leading zeros, so byte 0x0a gives "a" and is padded to
                // "0a".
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
        // Uses the first four hex characters of a fixed string's digest as a key inserted after
        // ten zeros.
        var key = encodeMd5("SALT_PLACEHOLDER")!!.substring(0, 4)
        var s = String(android.util.Base64.encode(id!!.toByteArray(charset("UTF-8")), 2))
        var len = s.length
        var content = StringBuffer("0000000000")
        content.append(key)
        // Each character of the Base64 text goes through parseAscii, and its hex is parsed back to
        // a char: "A" becomes byte 65, then "41", then 65 again.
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

    /**
     * Returns the input unchanged unless it parses as a number that formats to exactly 11 digits,
     * e.g. "1.3812345678E10" becomes "13812345678".
     */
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

    /**
     * Converts recursively to uppercase base 16 without padding: toHex(255) gives q=15, r=15, "F"
     * + "F" = "FF", and toHex(5) gives "5".
     */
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

    /**
     * Concatenates the hex of each UTF-8 byte with no separator.
     */
    fun parseAscii(str: String): String? {
        val sb = StringBuilder()
        val bs = str.toByteArray(charset("UTF-8"))
        for (i in 0..bs.size - 1) {
            sb.append(toHex(bs[i].toInt()))
        }
        return sb.toString()
    }

    fun isNullOrEmpty(string: CharSequence?): Boolean {
        // Also treats the literal text "null" as empty.
        return string.isNullOrEmpty() || string == "null"
    }

    fun isPhoneNumber(phoneNumber: String?): Boolean {
        // matches() needs the whole string to fit one alternative, each with an optional 86, 852,
        // 886 or 853 prefix that may have a leading 00.
        val regex =
            "((00)?86)?1[3-9]\\d{9}\$|((00)?852)?([6|9])\\d{7}\$|((00)?886)?09\\d{8}\$|((00)?853)?6[6|8]\\d{5}\$"
        val pattern = Pattern.compile(regex)
        val matcher = phoneNumber?.let { pattern.matcher(it) }
        return matcher != null && matcher.matches()
    }

    fun getValueMap(obj: Any): Map<String, String>? {
        val map: MutableMap<String, String> = HashMap()
        // declaredFields covers only fields declared on the runtime class itself; fields whose
        // value is null are left out of the map.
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


    /**
     * Returns [phone, name], and both stay null unless the trimmed title splits on single spaces
     * into more than two tokens; any exception leaves whatever was filled so far.
     */
    fun getCalendarTitle(title: String?): Array<String?>? {
        val phoneAndName = arrayOfNulls<String>(2)
        try {
            if (title.isNullOrEmpty()) {
                return phoneAndName
            }
            var trimmed = trimSpaceAndControl(title)
            val parts = trimmed!!.split(Regex(" "))
            var tokens = dropTrailingEmpty(parts)
            if (tokens.count() > 2) {
                val firstSpace = trimmed.indexOf(" ")
                val lastSpace = trimmed.lastIndexOf(" ")
                // Takes the text between the first and last space, so for "a b-123 z" the middle
                // is "b-123".
                var middle = trimmed.substring(firstSpace + 1, lastSpace)
                val nameAndPhone = trimSpaceAndControl(middle)
                if (nameAndPhone!!.contains("-")) {
                    // Splits at the last "-", giving phone "123" and name "b"; without a dash, the
                    // last space is used instead.
                    var splitAt = nameAndPhone.lastIndexOf("-")
                    val phone = nameAndPhone.substring(splitAt + 1, nameAndPhone.length)
                    var name = nameAndPhone.substring(0, splitAt)
                    phoneAndName[0] = phone
                    phoneAndName[1] = name
                } else if (nameAndPhone.contains(" ")) {
                    val splitAt = nameAndPhone.lastIndexOf(" ")
                    val phone = nameAndPhone.substring(splitAt + 1, nameAndPhone.length)
                    val name = nameAndPhone.substring(0, splitAt)
                    phoneAndName[0] = phone
                    phoneAndName[1] = name
                } else {
                    phoneAndName[0] = nameAndPhone
                    phoneAndName[1] = ""
                }
            }
        } catch (e: Exception) {
        }
        return phoneAndName
    }

    fun getHiddenNumber(phone: String?, userType: Int): String? {
        // Masks only when SPUtils.getHiddenNumber(userType) returns true; otherwise the phone is
        // returned untrimmed.
        if (phone != null && SPUtils.getHiddenNumber(userType)) {
            val trimmed = trimSpaceAndControl(phone)!!
            return if (trimmed.length <= 3) {
                trimmed
            } else {
                var last = trimmed.subSequence(trimmed.length - 3, trimmed.length)
                var head: Any? = null
                var center: Any? = null
                // A recognised phone keeps its first three and last three characters, so
                // "13812345678" gives "138*****678"; other input keeps only the last three, so
                // "12345" gives "**345".
                if (isPhoneNumber(trimmed)) {
                    head = trimmed.substring(0, 3)
                    center = "*****"
                } else {
                    head = ""
                    center = "*".repeat(trimmed.length - 3)
                }
                head.toString() + center + last
            }
        }
        return phone
    }

    fun getMobileFormat(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        var number = phone
        // "+8613812345678" becomes "008613812345678", then the 0086 is dropped, giving
        // "13812345678".
        if (number!!.startsWith("+")) {
            number = number.substring(1)
            number = "00$number"
        }
        if (number.startsWith("0086")) {
            number = number.substring(4)
        }
        // A leading 0 is removed only if the rest is a recognised phone number; the final regex
        // then strips every non-digit.
        if (number.startsWith("01")) {
            val phoneTemp = number.substring(1)
            if (isPhoneNumber(phoneTemp)) {
                number = number.substring(1)
            }
        }
        return Regex("\\D+").replace(number, "")
    }

    fun getTime(second: Double): String? {
        // Exactly 3600 falls through to minutes, giving "60分钟"; 5400 gives "1.5小时".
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
    private fun trimSpaceAndControl(text: String?): String? {
        // Null input throws at the !!; all-blank input ends with st past len and yields "".
        var copy = text
        var len = copy!!.length - 1
        var st = 0
        var startFound = false

        while (st <= len) {
            val ch = if (!startFound) copy[st] else copy[len]
            if (!startFound) {
                if (ch <= ' ') {
                    st++
                } else {
                    startFound = true
                }
            } else {
                if (ch > ' ') {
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
    private fun dropTrailingEmpty(split: List<String>): List<String> {
        var list = split
        if (list.isNotEmpty()) {
            var listIterator = list.listIterator(list.size)
            while (listIterator.hasPrevious()) {
                // After previous() returns the last non-empty item, nextIndex() is that item's
                // index, so ["a","b","",""] keeps two items; an all-empty list yields an empty
                // list.
                if (listIterator.previous().isNotEmpty()) {
                    return list.take(listIterator.nextIndex() + 1)
                }
            }
        }
        return emptyList()

    }
}
