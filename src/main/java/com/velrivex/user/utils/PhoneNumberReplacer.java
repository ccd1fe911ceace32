/*
 * Copies text while wrapping phone-number-like digit runs as "[number](phone)". Two shapes match:
 * 11 digits starting with 1 and a second digit of 3 to 9 within word boundaries, or exactly 8
 * digits not preceded by a digit and ending at a word boundary. For example, "call 13812345678
 * now" becomes "call [13812345678](phone) now".
 */
package com.velrivex.user.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberReplacer {
    
    private static final String MAINLAND_PHONE_REGEX = "\\b1[3-9]\\d{9}\\b";
    private static final String HONGKONG_PHONE_REGEX = "(?<!\\d)\\d{8}\\b";
    /**
     * At each position the mainland alternative is tried before the 8-digit one.
     */
    private static final String PHONE_REGEX = String.format("(?:%s|%s)", MAINLAND_PHONE_REGEX, HONGKONG_PHONE_REGEX);

    public static String replacePhoneNumbers(String text) {
        Pattern pattern = Pattern.compile(PHONE_REGEX);
        Matcher matcher = pattern.matcher(text);
        StringBuilder result = new StringBuilder();
        int lastEnd = 0;
        
        while (matcher.find()) {
            // Copies the unmatched text between the previous match and this one.
            result.append(text, lastEnd, matcher.start());
            String phoneNumber = matcher.group();
            
            if (phoneNumber.matches(MAINLAND_PHONE_REGEX)) {
                result.append("[" + phoneNumber + "](phone)");  
            } else if (phoneNumber.matches(HONGKONG_PHONE_REGEX)) {
                result.append("[" + phoneNumber + "](phone)"); 
            } else {
                result.append("");
            }
            
            lastEnd = matcher.end();
        }
        
        // Appends the tail after the last match, so text with no match comes back as an equal
        // string.
        result.append(text.substring(lastEnd));
        return result.toString();
    }

}
