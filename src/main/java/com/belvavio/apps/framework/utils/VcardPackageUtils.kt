package com.belvavio.apps.framework.utils

import com.belvavio.apps.common.utils.StringUtils

class VcardPackageUtils {
    private val vcard: StringBuilder

    init {
        vcard = StringBuilder()
        vcard.append("BEGIN:VCARD\r\n")
        vcard.append("VERSION:3.0\r\n")
    }

    fun end(): String {
        vcard.append("END:VCARD\n\n")
        return vcard.toString()
    }

    fun setADR(type: Int, address: String, zipCode: String) {
        val vline = "ADR;TYPE=" + when (type) {
            1 -> "HOME;POSTAL;PARCEL:;;"
            2 -> "WORK;POSTAL;PARCEL:;;"
            else -> "OTHER;POSTAL;PARCEL:;;"
        } + address + ";;;" + zipCode
        vcard.append(vline + "\r\n")
    }

    fun setBday(bday: String) {
        if (!StringUtils.isNullOrEmpty(bday)) {
            vcard.append("BDAY:$bday\r\n")
        }
    }

    fun setEmail(type: Int, address: String) {
        val vline = "EMAIL;TYPE=" + when (type) {
            1 -> "HOME:"
            2 -> "WORK:"
            4 -> "CELL:"
            else -> "OTHER:"
        } + address
        vcard.append(vline + "\r\n")
    }

    fun setName(name: String) {
        val vline = "FN:$name\r\n"
        vcard.append(vline)
    }

    fun setNickname(nickname: String) {
        if (!StringUtils.isNullOrEmpty(nickname)) {
            vcard.append("NICKNAME:$nickname\r\n")
        }
    }

    fun setOrg(compeny: String, dep: String) {
        val vline = "ORG:$compeny;$dep\r\n"
        vcard.append(vline)
    }

    fun setRemark(remark: String) {
        vcard.append("NOTE:$remark\r\n")
    }

    fun setRole(role: String) {
        vcard.append("ROLE:$role\r\n")
    }

    fun setTel(type: Int, number: String) {
        val vline = "TEL;TYPE=" + when (type) {
            1 -> "HOME:"
            2 -> "CELL:"
            3 -> "WORK:"
            4 -> "WORK;FAX:"
            5 -> "HOME;FAX:"
            else -> "OTHER:"
        } + number
        vcard.append(vline + "\r\n")
    }

    fun setTitle(title: String) {
        vcard.append("TITLE:$title\r\n")
    }

    fun setUrl(url: String) {
        vcard.append("URL:$url\r\n")
    }

    fun setX(key: String, `val`: String) {
        if (StringUtils.isNullOrEmpty(key)) {
            return
        }
        vcard.append("X-$key:$`val`\r\n")
    }

    companion object
}
