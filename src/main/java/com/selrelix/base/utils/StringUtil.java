/*
 * Static helpers for checking user-entered text against fixed regular expressions, measuring the
 * display length of mixed ASCII and wide characters, hashing to MD5 hex, finding characters
 * outside a fixed range, stripping span and p tags before HTML parsing, and formatting comment
 * counts. Each method stands alone and keeps no state. The validators share the regex constants,
 * and REGEX_TITLE serves isTitle, isText and both company checks.
 */
package com.selrelix.base.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static final String EMPTY_STRING = "";
    /**
     * The whole string must have this email form: one or more letters, digits or _ . - +, then an
     * @, then dot-terminated labels, then a final run of alphanumeric groups of 2 to 4 characters.
     */
    public static final String REGEX_EMAIL = "^([a-zA-Z0-9_\\.\\-\\+])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$";
    /**
     * Allows 1 to 20 characters drawn from ASCII letters, CJK ideographs U+4E00–U+9FA5, the listed
     * full-width punctuation, spaces, line breaks and + - * / . and, unlike REGEX_TITLE, no
     * digits.
     */
    public static final String REGEX_NAME = "^[a-zA-Z\\u4E00-\\u9FA5，。？！、：；“”& <>《》\\n \\r\\+\\-\\*\\/\\.]{1,20}+$";
    public static final String REGEX_TITLE = "^[a-zA-Z0-9\\u4E00-\\u9FA5，。？！、：；“”& <>《》\\n \\r\\+\\-\\*\\/\\.]+$";
    public static final String REGEX_LABEL = "^[a-zA-Z\\u4E00-\\u9FA5+ @ #]+$";
    /**
     * Allows 6 to 16 characters from the same set as REGEX_TITLE minus the CJK ideographs.
     */
    public static final String REGEX_PASSWORD = "^[a-zA-Z0-9，。？！、：；“”& <>《》\\n \\r\\+\\-\\*\\/\\.]{6,16}+$";



    public static boolean isBlank(String str) {
        // The literal text "null" also counts as blank, while a whitespace-only string does not.
        return (str == null || str.length() < 1 || str.equals("null"));
    }

    public static boolean isTrimBlank(String str) {
        // Null or whitespace-only input is blank, because trim drops characters up to U+0020;
        // unlike isBlank, the text "null" is not blank here.
        return (str == null || str.trim().length() < 1 || str.length() < 1);
    }

    public static String filter(String finalStr) {
        String regEx = "\r\n";
        // Only the two-character CRLF sequence is removed, so a lone \r or \n stays; null input
        // throws.
        return finalStr.replace(regEx, "");
    }


    public static boolean isMobile(String num) {
        // The number must be exactly 11 digits starting with 1, so a 1 followed by ten digits
        // matches and 10 or 12 digits do not.
        String regex = "^[1]\\d{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(num);
        return m.matches();
    }


    public static boolean isEmail(String strEmail) {
        // Pattern.matches needs the whole string to match, and null input throws
        // NullPointerException.
        return Pattern.matches(REGEX_EMAIL, strEmail);
    }

    public static boolean isUserName(String strUserName) {

        return Pattern.matches(REGEX_NAME, strUserName);
    }

    //0 校验失败  1:长度超限无法输入  2:返回长度校验成功
    public static int isCompanyName(String strCompanyName) {
        // The character set is checked first, so an over-long string with a disallowed character
        // returns 0, not 1. Length here counts UTF-16 chars, so 31 allowed characters give 1.
        if (Pattern.matches(REGEX_TITLE, strCompanyName)) {
            if (strCompanyName.length() <= 30) {
                return 2;
            } else {
                return 1;
            }
        }else {
            return 0;
        }

    }

    public static int isCompanyAbbr(String strCompanyName) {
        if (Pattern.matches(REGEX_TITLE, strCompanyName)) {
            // This uses the weighted length: seven CJK characters weigh 14 and return 2, eight
            // weigh 16 and return 1, and "ab" plus six CJK characters also weighs 14.
            if (calculateLength(strCompanyName) <= 14) {
                return 2;
            } else {
                return 1;
            }
        }else {
            return 0;
        }
    }

    /***
     * 按字节计算长度，一个字节计算一个长度，一个汉字/日文字计算2长度
     * @param c
     * @return
     */
    private static int calculateLength(String c) {
        int len = 0;
        for (int i = 0; i < c.length(); i++) {
            char temp = c.charAt(i);
            // Only 0x01–0x7E count as one. NUL and DEL (0x7F) fall to the else branch and count as
            // two, as does every non-ASCII char, including each half of a surrogate pair.
            if (temp > 0x00 && temp < 0x7F) {
                len++;
            } else {
                len+=2;
            }
        }
        return len;
    }

    public static boolean isTitle(String strTitle) {
        return Pattern.matches(REGEX_TITLE, strTitle);
    }

    public static boolean isLabel(String strLabel){
        return Pattern.matches(StringUtil.REGEX_LABEL, strLabel);
    }
    public static boolean isText(String strText) {

        return Pattern.matches(REGEX_TITLE, strText);
    }

    public static boolean isPassword(String strPassword){
        return Pattern.matches(REGEX_PASSWORD, strPassword);
    }

    /**
     * Md5加密
     *
     * @param str
     * @return
     */
    public static String md5(String str) {
        // TextUtils.isEmpty covers both null and "", so both give an empty string rather than a
        // hash.
        if (TextUtils.isEmpty(str))
            return "";
        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] array = md5.digest(str.getBytes());
            String md5Str = "";
            for (byte b : array) {
                // Masking with 0xFF turns a negative byte into 0–255 before hex conversion, and a
                // single digit gets a leading zero (byte 0x0A gives "0a"), so the result is always
                // 32 lowercase hex characters.
                String tmp = Integer.toHexString(b & 0xFF);
                if (tmp.length() == 1) {
                    md5Str += "0" + tmp;
                } else {
                    md5Str += tmp;
                }
            }
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 检测是否有emoji表情
     *
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }

        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // Returns true at the first char outside the accepted ranges. A char is 16-bit, so the
            // surrogate halves 0xD800–0xDFFF that encode characters above U+FFFF land here, as do
            // control characters other than NUL, tab, LF and CR, and 0xFFFE and 0xFFFF.
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * 忽略大小写判断是否是字母或者是数字
     *
     * @param str
     * @return
     */
    public static boolean isAlphanumeric(char str) {
        // These numbers are the ASCII codes for '0'–'9', 'A'–'Z' and 'a'–'z'.
        if ((str >= 48 && str <= 57) || (str >= 65 && str <= 90) || (
                str >= 97 && str <= 122)) {
            return true;
        }
        return false;
    }

    public static int fetchCharNumber(String str) {
        // Returns -1 for null input and 0 for an empty string.
        int number = -1;
        if (str != null) {
            number = 0;
            char a;
            for (int i = 0, len = str.length(); i < len; i++) {
                a = str.charAt(i);
                if (isAlphanumeric(a)) {
                    number++;
                } else if (Character.isLetter(a)) {
                    number += 2;
                } else {
                    number++;
                }
            }
        }
        return number;
    }

    public static Spanned removeSpanAndP(String orgStr) {
        String tmpStr = orgStr;
        Pattern patternS = Pattern.compile("<span.*?>");
        Matcher matcher = patternS.matcher(tmpStr);
        // Each matcher scans the string as it was when the matcher was built, and replace() strips
        // every copy of the found tag text at once, so later finds of the same text change
        // nothing. Opening span tags vanish, while closing span tags and both p tags become spaces
        // so adjacent words stay apart.
        boolean result = matcher.find();

        while(result) {
            tmpStr = tmpStr.replace(matcher.group(), "");
            result = matcher.find();
        }

        patternS = Pattern.compile("</span>");
        matcher = patternS.matcher(tmpStr);
        result = matcher.find();

        while(result) {
            tmpStr = tmpStr.replace(matcher.group(), " ");
            result = matcher.find();
        }

        // This matches any tag that starts with "<p", including longer tag names with that prefix.
        // The .*? stops at the first >, and the dot does not cross line breaks, so a tag split
        // over lines stays in the text.
        patternS = Pattern.compile("<p.*?>");
        matcher = patternS.matcher(tmpStr);
        result = matcher.find();

        while(result) {
            tmpStr = tmpStr.replace(matcher.group(), " ");
            result = matcher.find();
        }


        patternS = Pattern.compile("</p>");
        matcher = patternS.matcher(tmpStr);
        result = matcher.find();

        while(result) {
            tmpStr = tmpStr.replace(matcher.group(), " ");
            result = matcher.find();
        }
        // Html.fromHtml then parses the remaining markup and entities into styled text.
        return Html.fromHtml(tmpStr);
    }

    /**
     * 解析评论数量
     *
     * @param count 评论数量
     * @return 如果小于100，直接显示count，如果大于等于100，则显示：\"99+\"
     */
    public static final String parseCommentCount(int count) {
        // Negative counts pass through unchanged, 99 gives "99", and 100 gives "99+".
        if (count < 100) {
            return String.valueOf(count);
        } else {
            return "99+";
        }
    }
}
