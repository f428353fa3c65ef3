/*
 * Converts names to uppercase pinyin, pinyin sort keys and T9 digit strings, and uses them to
 * color the part of a TextView name that matches a search string red. getPinYin(model, name) must
 * run first: it stores namespell as "spelled,fullKey,initials" and t9 as the T9 form of
 * "fullKey,initials", and setRedSpan reads these fields by comma index. Matches in a full key are
 * mapped back to name positions by highlightMatch. Matches in initials use their index directly,
 * because each initial stands for one character.
 */
package com.lorveno.project.logic.pinyin;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PinYin {

    /**
     * Matches runs of ideographs U+4E00–U+9FA5; splitting on it leaves only the pinyin and other
     * non-Chinese text.
     */
    static String hanziPattern = "[\\u4E00-\\u9FA5]+";

    /**
     * Any character other than A–Z, including the comma in a sort key, passes through unchanged,
     * which keeps t9 splittable on ",".
     */
    private static char toT9Digit(char ch) {
        switch (ch) {
            case 'A':
            case 'B':
            case 'C':
                ch = '2';
                break;
            case 'D':
            case 'E':
            case 'F':
                ch = '3';
                break;
            case 'G':
            case 'H':
            case 'I':
                ch = '4';
                break;
            case 'J':
            case 'K':
            case 'L':
                ch = '5';
                break;
            case 'M':
            case 'N':
            case 'O':
                ch = '6';
                break;
            case 'P':
            case 'Q':
            case 'R':
            case 'S':
                ch = '7';
                break;
            case 'T':
            case 'U':
            case 'V':
                ch = '8';
                break;
            case 'W':
            case 'X':
            case 'Y':
            case 'Z':
                ch = '9';
                break;
        }
        return ch;
    }

    private static String toT9Digits(String en) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < en.length(); i++) {
            digits.append(toT9Digit(en.charAt(i)));
        }
        return digits.toString();
    }

    /**
     * Colors only when s < e and e is at most text.length() + 1; otherwise it shows plain text and
     * returns false, which also covers the -1/-1 that highlightMatch passes when nothing maps.
     */
    private static boolean highlightRange(TextView textView, String text, int s, int e) {
        if ((text.length() + 1) >= e && s < e) {
            SpannableStringBuilder redBuilder = new SpannableStringBuilder(text);
            ForegroundColorSpan red = new ForegroundColorSpan(0xffff0000);
            redBuilder.setSpan(red, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(redBuilder);
            return (true);
        }
        textView.setText(text);
        return (false);
    }

    /**
     * Example: with spelled form "ZHANG 张 SAN 三" and key range [5,8), the running length becomes 5
     * and then 8. Because 5 is not past 5, s is set at segment 1, and 8 >= 8 gives e = 2, which
     * highlights 三.
     */
    private static boolean highlightMatch(TextView textView, String text, String[] spelledNames, int sMatch, int eMatch) {
        int codes = sMatch;
        int codee = eMatch;
        int s = -1;
        int e = -1;
        int hanziChars = 0;

        // Equal trimmed lengths, as in "ABC,ABC,A" for a name with no Chinese characters, mean key
        // positions already equal name positions.
        if (spelledNames.length > 2 &&
                spelledNames[0].trim().length() == spelledNames[1].trim().length()) return highlightRange(textView, text, codes, codee);
        String[] pys = spelledNames[0].split(hanziPattern);

        for (int i = 0; i < pys.length; i++) {
            String py = pys[i];
            if (py.length() <= 0) continue;
            String[] chars = py.trim().split(" ");
            // Only segments without inner spaces add to the running length, but every segment
            // advances i.
            if (chars.length == 1) {
                hanziChars += chars[0].length();
                if (s == -1) {
                    if (hanziChars > codes) {
                        s = i;
                        if (hanziChars >= codee) {
                            e = s + 1;
                            break;
                        }
                    }
                } else {
                    if (hanziChars >= codee) {
                        e = i + 1;
                        break;
                    }
                }
            }
        }

        return highlightRange(textView, text, s, e);
    }

    @SuppressLint("DefaultLocale")
    public static String getPinYin(String name) {
        if (StringUtils.isEmpty(name)) return "";
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
            name = sb.toString().toUpperCase().trim();
        }
        return name;
    }

    @SuppressLint("DefaultLocale")
    public static void getPinYin(UserInfoBean model, String name) {
        if (StringUtils.isEmpty(name)) return;
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
        StringBuilder sb = new StringBuilder();

        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (2 == token.type) {
                    sb.append(" " + token.target + " ");
                }
                sb.append(token.source);
            }
        }
        String key = parseSortKey(sb.toString().toUpperCase().trim());
        String t9 = toT9Digits(key);
        model.namespell=sb.toString().toUpperCase().trim()+","+ key;
        model.t9 = t9;
    }

    public static String getSortLetterBySortKey(String sortKey) {
        // Null or blank input gives null, and a first character outside A–Z gives "#".
        if (sortKey == null || "".equals(sortKey.trim())) return null;
        String s = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        if (s.matches("[A-Z]")) {
            return s.toUpperCase(Locale.CHINESE);
        }
        return "#";
    }

    /**
     * Each non-empty piece goes whole into the full key and its first letter into the initials;
     * null or empty input returns ",".
     */
    public static String parseSortKey(String pySpelledName) {
        String s1 = "";
        String s2 = "";
        if (pySpelledName != null && pySpelledName.length() > 0) {
            String[] chars = pySpelledName.replace(" ", "").split(hanziPattern);
            for (String c : chars) {
                if (c.length() > 0) {
                    s1 += c.charAt(0);
                    s2 += c;
                }
            }
        }
        return s2 + "," + s1;
    }


    /**
     * Tries a literal substring of the name first. All-digit slugs with numFlag are then checked
     * against the T9 full key and initials, and other slugs against the uppercase pinyin key and
     * initials in namespell.
     */
    public static boolean setRedSpan(UserInfoBean model, TextView txtName, String slug, boolean numFlag) {
        if (StringUtils.isEmpty(slug)) return false;
        if (model.getVcard().getName().indexOf(slug) >= 0) {
            int s = model.getVcard().getName().indexOf(slug);
            int e = s + slug.length();
            return highlightRange(txtName, model.getVcard().getName(), s, e);
        } else if (slug.matches("[0-9]+") && numFlag) {
            if (model.t9 == null || model.t9.indexOf(slug) < 0) {
                txtName.setText(model.getVcard().getName());
                return false;
            }
            String[] spelledNames = model.t9.split(",");
            if (spelledNames[0].indexOf(slug) >= 0) {
                int s = spelledNames[0].indexOf(slug);
                int e = s + slug.length();
                return highlightMatch(txtName, model.getVcard().getName(), model.namespell.split(","), s, e);
            } else if (spelledNames[1].indexOf(slug) >= 0) {
                int s = spelledNames[1].indexOf(slug);
                int e = s + slug.length();
                return highlightRange(txtName, model.getVcard().getName(), s, e);
            } else {
                return false;
            }
        } else {
            if (model.namespell == null) return false;
            if (model.namespell.indexOf(slug) >= 0) {
                String[] spelledNames = model.namespell.split(",");
                // Index 1 is the full pinyin key and index 2 the initials, following the layout
                // getPinYin writes.
                if (spelledNames[1].indexOf(slug) >= 0) {
                    int s = spelledNames[1].indexOf(slug);
                    int e = s + slug.length();
                    return highlightMatch(txtName, model.getVcard().getName(), model.namespell.split(","), s, e);
                } else if (spelledNames[2].indexOf(slug) >= 0) {
                    int s = spelledNames[2].indexOf(slug);
                    int e = s + slug.length();
                    return highlightRange(txtName, model.getVcard().getName(), s, e);
                } else {
                    return false;
                }
            } else {
                txtName.setText(model.getVcard().getName());
                return false;
            }
        }
    }

}
