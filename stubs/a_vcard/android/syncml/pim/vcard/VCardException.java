/*
 * 替身：a_vcard（vCard 解析库）的替身：解析 vCard 文本为属性节点。
 */
package a_vcard.android.syncml.pim.vcard;

/** vCard 格式错误 */
public class VCardException extends Exception {
    public VCardException(String message) {
        super(message);
    }
}
