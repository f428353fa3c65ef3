/*
 * Builds pinyin and phone-keypad (T9) search keys for contact names, and colors red the part of a
 * displayed name that a search query matched. fillPinyin turns a name into HanziToPinyin tokens
 * and then into keys through buildPinyinKey and toT9Digits. It stores them on a UserInfoBean as
 * the comma-joined namespell and t9 strings. highlightContactMatch reads those strings, finds the
 * query in one of their parts, and maps that match back to a character range of the name through
 * highlightMatch and highlightRange.
 */
package com.lorveno.project.logic.pinyin;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.AppStringUtils;

import java.util.ArrayList;

public class ContactPinyinHelper
{
    /**
     * Used with split() to cut pinyin text at runs of the original Chinese characters, so each
     * piece is the pinyin before one character.
     */
    static String chineseRegex = "[\\u4E00-\\u9FA5]+";// 汉字范围
    /**
     * Letters that are not uppercase A-Z, such as digits, commas and Chinese characters, come back
     * unchanged, so key separators survive the mapping.
     */
    private static char toT9Digit(char eng) {
        switch (eng) {
            case 'A':
            case 'B':
            case 'C':
                return '2';
            case 'D':
            case 'E':
            case 'F':
                return '3';
            case 'G':
            case 'H':
            case 'I':
                return '4';
            case 'J':
            case 'K':
            case 'L':
                return '5';
            case 'M':
            case 'N':
            case 'O':
                return '6';
            case 'P':
            case 'Q':
            case 'R':
            case 'S':
                return '7';
            case 'T':
            case 'U':
            case 'V':
                return '8';
            case 'W':
            case 'X':
            case 'Y':
            case 'Z':
                return '9';
            default:
                return eng;
        }
    }

    @SuppressLint("DefaultLocale")
    public static String toPinyin(String name) {
        if (AppStringUtils.isEmpty(name)) return "";
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
        StringBuilder pinyinBuilder = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // Tokens of type 2 carry a pinyin target; any other token keeps its source text as
                // written.
                if (2 == token.type) {
                    pinyinBuilder.append(token.target);
                } else {
                    pinyinBuilder.append(token.source);
                }
            }
            name = pinyinBuilder.toString().toUpperCase().trim();
        }
        // When no tokens come back, the name is returned as given, without uppercasing.
        return name;
    }

    @SuppressLint("DefaultLocale")
    public static void fillPinyin(UserInfoBean item, String name) {
        if (AppStringUtils.isEmpty(name)) return;
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
        StringBuilder pinyinBuilder = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // 拼音后保留原汉字，作为拼音分段的分隔符
                if (2 == token.type) {
                    // For 张三 the builder ends as " ZHANG 张 SAN 三": each Chinese character is kept
                    // after its pinyin and later splits the string back into per-character pieces.
                    pinyinBuilder.append(" " + token.target + " ");
                }
                pinyinBuilder.append(token.source);
            }
        }
        // Continuing the example, pinyinKey is "ZHANGSAN,ZS" and the T9 key is "94264726,97".
        String pinyinKey = buildPinyinKey(pinyinBuilder.toString().toUpperCase().trim());
        String t9Key = toT9Digits(pinyinKey);
        // namespell ends up with three comma-separated parts (segmented pinyin, full pinyin,
        // initials), and t9 holds the last two as digits.
        item.namespell = pinyinBuilder.toString().toUpperCase().trim() + "," + pinyinKey;
        item.t9 = t9Key;
    }

    private static boolean highlightRange(TextView textView, String name, int start, int end) {
        // A red span is set only when start < end and end is at most name.length() + 1; otherwise
        // the name is shown plain, which also clears an earlier highlight.
        if (name.length() + 1 >= end && start < end) {
            SpannableStringBuilder span = new SpannableStringBuilder(name);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            span.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(span);
            return true;
        }
        textView.setText(name);
        return false;
    }

    private static boolean highlightMatch(TextView textView, String name, String[] pinyins, int start, int end) {
        // Equal lengths mean no Chinese separators were added, as for "Tom" (namespell
        // "TOM,TOM,T"), so pinyin indices already match name indices.
        if (pinyins.length > 2 && pinyins[0].trim().length() == pinyins[1].trim().length()) {
            return highlightRange(textView, name, start, end);
        }
        String[] keys = pinyins[0].split(chineseRegex);
        int startIndex = -1;
        int endIndex = -1;
        int length = 0;
        // Each piece i is treated as the pinyin of name character i; lengths add up until they
        // pass start (first character) and reach end (last character). For "SAN" in "ZHANGSAN",
        // start 5 and end 8 give characters 1 to 2, that is 三.
        for (int i = 0, size = keys.length; i < size; i++) {
            if (keys[i].length() > 0) {
                String[] split = keys[i].trim().split(" ");
                if (split.length == 1) {
                    length += split[0].length();
                    if (startIndex == -1) {
                        if (length > start) {
                            startIndex = 0 + i;
                            if (length >= end) {
                                endIndex = startIndex + 1;
                                break;
                            }
                        }
                    } else if (length >= end) {
                        endIndex = 0 + i + 1;
                        break;
                    }
                } else {
                    for (int j = 0, mSize = split.length; j < mSize; j++) {
                    }
                }
            }
        }
        // If no piece reached start or end, both stay -1 and the name is shown without a
        // highlight.
        return highlightRange(textView, name, startIndex, endIndex);
    }

    public static boolean highlightContactMatch(UserInfoBean contact, TextView textView, String q,
                                                boolean isGen9) {
        if (AppStringUtils.isEmpty(q)) return false;
        // A literal match in the displayed name wins over any pinyin or T9 match.
        if (contact.getVcard().getName().indexOf(q) >= 0) {
            int start = contact.getVcard().getName().indexOf(q);
            return highlightRange(textView, contact.getVcard().getName(), start, start + q.length());
        } else if (q.matches("[0-9]+") && isGen9) {
            if (contact.t9 != null && contact.t9.indexOf(q) >= 0) {
                String[] split = contact.t9.split(",");
                // t9 part 0 is the full-pinyin digits, so the position must be mapped through the
                // segmented spelling; part 1 has one initial per character, so its indices are
                // used directly.
                if (split[0].indexOf(q) >= 0) {
                    int start = split[0].indexOf(q);
                    return highlightMatch(textView, contact.getVcard().getName(),
                            contact.namespell.split(","), start, start + q.length());
                } else if (split[1].indexOf(q) >= 0) {
                    int start = split[1].indexOf(q);
                    return highlightRange(textView, contact.getVcard().getName(), start, start + q.length());
                }
                return false;
            }
        } else {
            // Letter queries are compared with the uppercased namespell: part 1 is the full pinyin
            // and part 2 the initials, in the same way as the T9 branch.
            if (contact.namespell == null) return false;
            if (contact.namespell.indexOf(q) >= 0) {
                String[] split = contact.namespell.split(",");
                if (split[1].indexOf(q) >= 0) {
                    int start = split[1].indexOf(q);
                    return highlightMatch(textView, contact.getVcard().getName(),
                            contact.namespell.split(","), start, start + q.length());
                } else if (split[2].indexOf(q) >= 0) {
                    int start = split[2].indexOf(q);
                    return highlightRange(textView, contact.getVcard().getName(), start, start + q.length());
                }
                return false;
            }
        }
        // Reached when nothing matched, including a digit query with no t9 or a t9 that lacks the
        // query.
        textView.setText(contact.getVcard().getName()); // clear style
        return false;
    }

    public static String buildPinyinKey(String pinyin) {
        String pinyinKey = "";
        String replace = "";
        if (pinyin != null && pinyin.length() > 0) {
            // Spaces are dropped before splitting, so "ZHANG 张 SAN 三" gives pieces ZHANG and SAN
            // and returns "ZHANGSAN,ZS"; a null or empty input returns just ",".
            String[] keys = pinyin.replace(" ", "").split(chineseRegex);
            replace = pinyinKey;
            for (String key : keys) {
                if (key.length() > 0) {
                    pinyinKey = pinyinKey + key.charAt(0);
                    replace = replace + key;
                }
            }
        }
        pinyin = replace + "," + pinyinKey;
        return pinyin;
    }

    /**
     * Maps the whole comma-joined key, so the digits keep the same two-part layout as the letters.
     */
    private static String toT9Digits(String key) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            stringBuilder.append(toT9Digit(c));
        }
        return  stringBuilder.toString();
    }

}
