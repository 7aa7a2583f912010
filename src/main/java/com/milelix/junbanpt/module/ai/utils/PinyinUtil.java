/*
 * Splits a string into Latin runs, single Chinese characters with their pinyin, and other single
 * characters. A lazily created singleton holds one output format: upper case, no tone marks, ü
 * written as v. get walks the input once and buffers ASCII letters and digits. The buffer is
 * flushed as one LATIN token when another character appears or the input ends, so the tokens keep
 * the order of the text. For example, "ab 1" gives LATIN "ab", UNKNOWN " " and LATIN "1".
 */
package com.milelix.junbanpt.module.ai.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;

/**
 * Splits text into tokens: runs of Latin letters/digits (LATIN), single Chinese characters with
 * their pinyin (PINYIN) and anything else (UNKNOWN), on pinyin4j.
 */
public class PinyinUtil {
    private static PinyinUtil sInstance;
    /**
     * The format is fixed in the constructor and shared by every get call.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinUtil() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * synchronized so that two threads making the first call still create only one instance.
     */
    public static synchronized PinyinUtil getInstance() {
        if (sInstance == null) {
            sInstance = new PinyinUtil();
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        // null and empty input both give an empty list and never null.
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // The c < 128 bound is needed because Character.isLetterOrDigit is also true for
            // Chinese characters, which must go through pinyin lookup one by one.
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            // The pending Latin run is flushed before this character's token, which keeps the
            // tokens in text order.
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String[] pinyins = null;
            try {
                // The format exception is caught and logged. The character then falls through as
                // UNKNOWN, and so does any character without a pinyin reading.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings keeps only the first one the library returns.
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyins[0]));
            } else {
                tokens.add(new Token(Token.UNKNOWN, String.valueOf(c), String.valueOf(c)));
            }
        }
        // A run that ends the input has no following character to flush it, so it is added here.
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** The text as written. */
        public String source;
        /** Its pinyin (upper case, no tones) for PINYIN tokens, else the text itself. */
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}
