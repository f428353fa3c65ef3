package com.lorveno.project.logic.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 汉字转拼音：把文本切成片段，汉字逐字给出大写拼音，其余字符原样连续成段.
 */
public class HanziToPinyin {

    private static HanziToPinyin instance;
    private final Transliterator transliterator;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        /** 片段类型 */
        public int type;
        /** 原文 */
        public String source;
        /** 拼音（仅汉字片段） */
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();
        int otherType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (isHan(c)) {
                if (other.length() > 0) {
                    tokens.add(new Token(otherType, other.toString(), other.toString()));
                    other.setLength(0);
                }
                String source = String.valueOf(c);
                String pinyin = transliterator.transliterate(source).trim().toUpperCase(Locale.ROOT);
                tokens.add(new Token(Token.PINYIN, source, pinyin));
            } else {
                int type = c < 0x80 ? Token.LATIN : Token.UNKNOWN;
                if (other.length() > 0 && type != otherType) {
                    tokens.add(new Token(otherType, other.toString(), other.toString()));
                    other.setLength(0);
                }
                otherType = type;
                other.append(c);
            }
        }
        if (other.length() > 0) {
            tokens.add(new Token(otherType, other.toString(), other.toString()));
        }
        return tokens;
    }
}
