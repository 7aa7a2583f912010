/*
 * Text helpers for fuzzy Chinese matching. check detects punctuation. getPinYin converts text to
 * lowercase pinyin through PinyinUtil and keeps any characters it cannot convert. getReplaceString
 * builds on getPinYin to produce a regex that tolerates common pronunciation confusions.
 */
package com.milelix.junbanpt.module.ai.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinYin {


    /**
     * 判断有无标点符号
     *
     * @param content
     * @return
     */
    public static boolean check(String content) {
        String regex = "\\p{P}";
        String replace = content.replaceAll(regex, "");
        // Every \p{P} character is removed and the lengths are compared; any removal makes them
        // differ.
        return content.length() != replace.length();
    }

    /**
     * 将文字转换为小写拼音，无法转换的字符保留原文
     *
     * @param find
     * @return
     */
    public static String getPinYin(String find) {
        // 将字符转换成拼音数组
        ArrayList<PinyinUtil.Token> tokens = PinyinUtil.getInstance().get(find);

        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (PinyinUtil.Token token : tokens) {
                // 类型 2 为拼音
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toLowerCase();
    }

    /**
     * 生成模糊匹配的正则，兼容平翘舌音、n和l不分以及前后鼻音的情况
     *
     * @param text
     * @return
     */
    public static String getReplaceString(String text) {
        // 循环取得每个字符的汉语详细信息并连接起来
        StringBuilder sb = new StringBuilder();
        String regex = null;
        for (int i = 0; i < text.length(); i++) {
            // Each character is converted on its own, so every character's pinyin becomes a
            // separate piece of the regex.
            String pinyin = getPinYin(text.substring(i, i + 1));
            //平翘舌
            if (Pattern.compile("^[zcs]").matcher(pinyin).lookingAt()) {
                Pattern pattern = Pattern.compile("^[zcs]h?");
                for (Matcher matcher = pattern.matcher(pinyin); matcher.find(); ) {
                    String digest = matcher.group();
                    // A bare z, c or s gains an optional h, and zh, ch or sh keep their h as
                    // optional. For example, "zhang" becomes "zh?ang" and "si" becomes "sh?i".
                    pinyin = matcher.replaceAll(String.format("%s%s?", digest, digest.length() == 1 ? "h" : ""));
                }
            } else if (Pattern.compile("^[ln]").matcher(pinyin).lookingAt()) {
                //n和l不分，仅处理拼音开头
                Pattern pattern = Pattern.compile("^[ln]");
                for (Matcher matcher = pattern.matcher(pinyin); matcher.find(); ) {
                    // A leading l or n becomes [ln]; for example, "lan" becomes "[ln]an".
                    pinyin = matcher.replaceAll(String.format("%s", "[ln]"));
                }
            }
            //前后鼻音不分
            if (Pattern.compile("(ang?$)|(eng?$)|(ing?$)").matcher(pinyin).find()) {
                Pattern pattern = Pattern.compile("(ang?$)|(eng?$)|(ing?$)");
                for (Matcher matcher = pattern.matcher(pinyin); matcher.find(); ) {
                    String digest = matcher.group();
                    // A final an, en or in gains an optional g, and ang, eng or ing make their g
                    // optional. For example, "[ln]an" becomes "[ln]ang?" and "zh?ang" becomes
                    // "zh?ang?".
                    pinyin = matcher.replaceAll(String.format("%s%s?", digest, digest.length() == 2 ? "g" : ""));
                }
            }
            //组装正则
            sb.append(".*");
            sb.append(pinyin);
            // Each piece is wrapped in .*, so two characters give ".*p1.*p2.*", which matches any
            // text containing the pieces in order. An empty input returns null, because regex is
            // only assigned inside the loop.
            regex = sb.toString() + ".*";
        }
        return regex;
    }
}
