/*
 * 替身：a_vcard（vCard 解析库）的替身：解析 vCard 文本为属性节点。
 */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;

/** 一张 vCard（BEGIN 与 END 之间） */
public class VNode {
    public String VName;
    public ArrayList<PropertyNode> propList = new ArrayList<>();
}
