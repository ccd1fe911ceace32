/*
 * Builds a lower-case, toneless pinyin spelling of a string one char at a time. It uses a single
 * output format that is configured when the lazy singleton is first created, and chars with no
 * pinyin reading pass through unchanged.
 */
package com.im.lib.im.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in lower-case pinyin without tones, for sorting and searching names;
 * other characters are kept as they are.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Null gives an empty string. For a char with several readings only the first is used, so "三a"
     * becomes "sana" and the result can be longer than the input.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] spells = null;
            try {
                spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached with this format
            }
            // Non-Chinese chars yield no spellings and are appended as they are.
            if (spells != null && spells.length > 0) {
                buffer.append(spells[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
