/*
 * Turns text into spellings used as sort keys. Both methods walk the string one char at a time.
 * Letters are uppercased and every other non-Chinese char becomes "#". A char in the Chinese range
 * is either dropped (getPingYin) or replaced by its pinyin from the Pinyin library
 * (getPingYinTinyPinyin). Empty or null input returns "#".
 */
package com.sk.addressbook.sortlist;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 汉字转拼音的工具类
 */
public class PingYinUtil {
    /**
     * 只保留非汉字部分：字母转为大写，其他字符转为 "#"，汉字被忽略
     *
     * @param str 要处理的字符串
     * @return 结果，空字符串时返回 "#"
     */
    public static String getPingYin(String str) {
        if (TextUtils.isEmpty(str)) {
            return "#";
        }
        char[] strChar = str.toCharArray();
        StringBuilder pingYinBuilder = new StringBuilder();
        try {
            for (char c : strChar) {
                if (!isChineseCharacter(c)) {
                    if (Character.isAlphabetic(c)) {
                        pingYinBuilder.append(Character.toUpperCase(c));
                    } else {
                        pingYinBuilder.append("#");
                    }
                }
            }
        } catch (Exception e) {
        }
        // Input made only of Chinese characters yields an empty string here, not "#", and "ab1"
        // gives "AB#".
        return pingYinBuilder.toString();
    }

    /**
     * 汉字转换成拼音的类
     *
     * @param str 要转成拼音的字符串
     * @return 结果
     */
    public static String getPingYinTinyPinyin(String str) {
        if (TextUtils.isEmpty(str)) {
            return "#";
        }
        char[] strChar = str.toCharArray();
        StringBuilder pingYinBuilder = new StringBuilder();
        try {
            for (char c : strChar) {

                if (isChineseCharacter(c)) {
                    String temp = Pinyin.toPinyin(c);
                    // A null pinyin is recorded as "#", so the char still adds one mark.
                    if (null == temp) {
                        pingYinBuilder.append("#");
                    } else {
                        pingYinBuilder.append(temp);
                    }
                } else {
                    if (Character.isAlphabetic(c)) {
                        pingYinBuilder.append(Character.toUpperCase(c));
                    } else {
                        pingYinBuilder.append("#");
                    }
                }
            }
        } catch (Exception e) {
        }
        return pingYinBuilder.toString();
    }

    //判断一个字符是否是中文
    private static boolean isChineseCharacter(char c) {
        // Covers U+4E00 to U+9FA5 only; Chinese chars outside this range take the non-Chinese
        // branch and become "#".
        return c >= 0x4E00 && c <= 0x9FA5;
    }
}
