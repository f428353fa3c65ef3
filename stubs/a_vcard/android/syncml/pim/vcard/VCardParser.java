/*
 * Stand-in for the a_vcard (android-vcard) library, which no registry serves: reads vCard 2.1/3.0
 * text (folded lines, "NAME;PARAMS:VALUE", TYPE=a,b or bare 2.1 type parameters, \-escapes) into
 * the builder's node list.
 */
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VCardParser {

    public boolean parse(String text, String charset, VDataBuilder builder) throws IOException {
        if (text == null) {
            return false;
        }
        // 续行（以空格或制表符开头）接到上一行
        List<String> lines = new ArrayList<>();
        for (String raw : text.split("\r\n|\n|\r")) {
            if ((raw.startsWith(" ") || raw.startsWith("\t")) && !lines.isEmpty()) {
                int last = lines.size() - 1;
                lines.set(last, lines.get(last) + raw.substring(1));
            } else if (raw.length() > 0) {
                lines.add(raw);
            }
        }
        VNode node = null;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String head = line.substring(0, colon);
            String value = line.substring(colon + 1);
            String[] parts = head.split(";");
            String name = parts[0].toUpperCase();
            int dot = name.indexOf('.');
            if (dot >= 0) {
                name = name.substring(dot + 1);
            }
            if (name.equals("BEGIN")) {
                node = new VNode();
                node.VName = value.trim().toUpperCase();
                builder.vNodeList.add(node);
                continue;
            }
            if (name.equals("END")) {
                node = null;
                continue;
            }
            if (node == null) {
                continue;
            }
            PropertyNode property = new PropertyNode();
            property.propName = name;
            for (int i = 1; i < parts.length; i++) {
                String param = parts[i];
                int eq = param.indexOf('=');
                if (eq < 0) {
                    property.paramMap_TYPE.add(param.toUpperCase());
                } else if (param.substring(0, eq).equalsIgnoreCase("TYPE")) {
                    for (String type : param.substring(eq + 1).split(",")) {
                        property.paramMap_TYPE.add(type.toUpperCase());
                    }
                }
            }
            StringBuilder current = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c == '\\' && i + 1 < value.length()) {
                    char n = value.charAt(++i);
                    current.append(n == 'n' || n == 'N' ? '\n' : n);
                } else if (c == ';') {
                    property.propValue_vector.add(current.toString());
                    current.setLength(0);
                } else {
                    current.append(c);
                }
            }
            property.propValue_vector.add(current.toString());
            StringBuilder joined = new StringBuilder();
            for (String v : property.propValue_vector) {
                if (joined.length() > 0) {
                    joined.append(';');
                }
                joined.append(v);
            }
            property.propValue = property.propValue_vector.size() == 1 ? property.propValue_vector.get(0) : joined.toString();
            node.propList.add(property);
        }
        return true;
    }
}
