/*
 * 替身：a_vcard（vCard 解析库）的替身：解析 vCard 文本为属性节点。
 */
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * vCard（2.1/3.0）文本解析：展开折行，按 BEGIN/END 分卡，每行拆成名称、参数与值；
 * ENCODING=QUOTED-PRINTABLE 的值按 charset 解码。
 */
public class VCardParser {

    public boolean parse(String text, String charset, VDataBuilder builder) throws VCardException {
        List<String> lines = unfold(text);
        VNode current = null;
        for (String line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String head = line.substring(0, colon);
            String value = line.substring(colon + 1);
            String[] parts = head.split(";");
            String name = parts[0].trim().toUpperCase();
            int dot = name.indexOf('.');
            if (dot >= 0) {
                name = name.substring(dot + 1);
            }
            if (name.equals("BEGIN")) {
                current = new VNode();
                current.VName = value.trim().toUpperCase();
                builder.vNodeList.add(current);
                continue;
            }
            if (name.equals("END")) {
                current = null;
                continue;
            }
            if (current == null) {
                throw new VCardException("属性不在 BEGIN/END 之间：" + line);
            }
            PropertyNode node = new PropertyNode();
            node.propName = name;
            String valueCharset = charset;
            boolean quotedPrintable = false;
            for (int i = 1; i < parts.length; i++) {
                String param = parts[i].trim();
                int eq = param.indexOf('=');
                String key = eq < 0 ? "TYPE" : param.substring(0, eq).trim().toUpperCase();
                String paramValue = eq < 0 ? param : param.substring(eq + 1).trim();
                if (key.equals("TYPE")) {
                    for (String type : paramValue.split(",")) {
                        if (type.equalsIgnoreCase("QUOTED-PRINTABLE")) {
                            quotedPrintable = true;
                        } else if (!type.isEmpty()) {
                            node.paramMap_TYPE.add(type.toUpperCase());
                        }
                    }
                } else if (key.equals("ENCODING")) {
                    quotedPrintable = paramValue.equalsIgnoreCase("QUOTED-PRINTABLE");
                } else if (key.equals("CHARSET")) {
                    valueCharset = paramValue;
                }
            }
            if (quotedPrintable) {
                value = decodeQuotedPrintable(value, valueCharset);
            }
            node.propValue_vector = splitValue(value);
            node.propValue = unescape(value);
            current.propList.add(node);
        }
        return !builder.vNodeList.isEmpty();
    }

    private static List<String> unfold(String text) {
        List<String> lines = new ArrayList<>();
        StringBuilder current = null;
        for (String raw : text.split("\r\n|\r|\n")) {
            if (current != null && (raw.startsWith(" ") || raw.startsWith("\t"))) {
                current.append(raw.substring(1));
            } else if (current != null && current.length() > 0 && current.charAt(current.length() - 1) == '='
                    && current.toString().toUpperCase().contains("QUOTED-PRINTABLE")) {
                current.setLength(current.length() - 1);
                current.append(raw);
            } else {
                if (current != null) {
                    lines.add(current.toString());
                }
                current = new StringBuilder(raw);
            }
        }
        if (current != null) {
            lines.add(current.toString());
        }
        return lines;
    }

    private static List<String> splitValue(String value) {
        List<String> values = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                part.append(unescapeChar(value.charAt(++i)));
            } else if (c == ';') {
                values.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        values.add(part.toString());
        return values;
    }

    private static String unescape(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                out.append(unescapeChar(value.charAt(++i)));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static char unescapeChar(char c) {
        return c == 'n' || c == 'N' ? '\n' : c;
    }

    private static String decodeQuotedPrintable(String value, String charset) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '=' && i + 2 < value.length()) {
                try {
                    out.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (RuntimeException e) {
                    // 不是合法的转义，按原字符保留
                }
            }
            out.write(c);
        }
        try {
            return out.toString(charset == null ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            return out.toString();
        }
    }
}
