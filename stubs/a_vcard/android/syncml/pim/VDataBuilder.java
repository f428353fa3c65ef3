/*
 * 替身：a_vcard（vCard 解析库）的替身：解析 vCard 文本为属性节点。
 */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

/** 收集解析出的各张 vCard */
public class VDataBuilder {
    public List<VNode> vNodeList = new ArrayList<>();
}
