/*
 * 替身：a_vcard（vCard 解析库）的替身：解析 vCard 文本为属性节点。
 */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** vCard 的一个属性：名称、值、按 ';' 拆开的值、TYPE 参数 */
public class PropertyNode {
    public String propName;
    public String propValue = "";
    public List<String> propValue_vector = new ArrayList<>();
    public Set<String> paramMap_TYPE = new HashSet<>();
}
