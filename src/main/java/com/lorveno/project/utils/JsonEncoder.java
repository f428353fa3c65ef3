/*
 * Wraps any object in a DataList and serializes it with Gson. escapeUnicode then rewrites each
 * character from 0x4E00 upward as a backslash-u escape, and can also be called on its own.
 */
package com.lorveno.project.utils;

import com.lorveno.project.logic.bean.analysis.DataList;
import com.google.gson.Gson;

public class JsonEncoder {


    public static String toEscapedJson(Object obj) {
        DataList list = new DataList();
        list.setDataList(obj);
        String dataList = new Gson().toJson(list);
        dataList = escapeUnicode(dataList);
        return dataList;
    }

    public static String escapeUnicode(String target) {
        String result = "";
        for (int i = 0; i < target.length(); i++) {
            int asciiNumber = target.charAt(i);
            // A char never exceeds 0xFFFF, so the test covers 0x4E00 to 0xFFFF. The hex is
            // lowercase and always four digits here: 0x4E2D becomes a backslash, a u and 4e2d.
            if (asciiNumber >= 0x4e00 && asciiNumber <= 0x29fa5) {
                result = result + "\\u" + Integer.toHexString(target.charAt(i));
            } else {
                result += target.charAt(i);
            }
        }
        return result;
    }

}
