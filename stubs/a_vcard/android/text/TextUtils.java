/*
 * 替身：a_vcard（vCard 解析库）的替身：解析 vCard 文本为属性节点。
 */
package a_vcard.android.text;

/** 字符串工具（a_vcard 自带的 TextUtils） */
public class TextUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
