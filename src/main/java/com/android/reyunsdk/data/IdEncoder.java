/*
 * Builds a compact identifier from an input id and key, and converts between hex text, numbers and
 * a 64-symbol alphabet. generateId hashes the id with MD5 and folds the hash into XOR check
 * values. It then mixes in the current time, random UUID hex and the key's first 16 characters,
 * and passes the hex string to encodeBase. encodeBase packs every three hex digits into two
 * alphabet characters, and encodeHex turns each two-character pair back into three hex digits.
 * Only static constants are held, so calls share no mutable state.
 */
package com.android.reyunsdk.data;

import java.util.UUID;

/**
 * id generator
 *
 */
public class IdEncoder {
    private static final String FEATURE = "D19F4A02B1";
    /**
     * 长度为64的基础字母表
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789*#";
    private static final String FF_MARKER = "FF";
    private static final String ZERO_MARKER = "00";
    private static final String CHECK_SEED = "9CA3F0CB02";
    private static final int BLOCK_SIZE = 64;

    /**
     * 基础字符表数组
     */
    private static final char[] ALPHABET_CHARS = ALPHABET.toCharArray();

    /**
     * Reads val as base-64 digits in ALPHABET order, most significant first, shifting each
     * character's index by 6 bits per position from the right; e.g. "BA" gives (1 << 6) + 0 = 64.
     * A character outside the alphabet adds nothing, the same as 'A'.
     */
    private static long decodeValue(String val) {
        long lRett = 0;
        for (int i = val.length() - 1; i >= 0; i--) {
            for (int j = 0; j < ALPHABET_CHARS.length; ++j) {
                if (val.charAt(i) == ALPHABET_CHARS[j])
                    lRett += ((long) j) << (val.length() - 1 - i) * 6;
            }
        }
        return lRett;
    }

    /**
     * 把基于字母表位置索引的整型数翻译成字符，若不存在则返回'$'
     */
    public static char toAlphabetChar(int i) {
        return i >= 0 && i <= 63 ? ALPHABET_CHARS[i] : '$';
    }

    /**
     * 把输入非空字符串按每3个字符为一组进行转换
     */
    public static String encodeBase(String s) {
        if (s == null)
            return "";

        // Uppercase is needed because parseHex accepts only 'A'-'F' as letter digits.
        s = s.toUpperCase();
        int len = s.length();
        int rem = len % 3;

        // Left-pads with '0' to a multiple of 3 so every group is a full 12-bit value; e.g.
        // "ABCDE" becomes "0ABCDE".
        if (rem != 0)
            s = padLeft(s, 3 - rem);

        StringBuffer ret = new StringBuffer();
        for (int i = 1; i <= s.length(); i++) {
            if (i % 3 == 0) {
                // Each 3-digit group (0..4095) becomes one or two alphabet characters; e.g. "041"
                // = 65 gives "BB", while "005" = 5 gives "F", padded with 'A' (index 0) so every
                // group yields exactly two characters.
                String asc = longToAlphabet(
                        Long.valueOf(parseHex(s.substring(i - 3, i))).intValue());
                if (asc.length() < 2)
                    asc = "A".concat(asc);
                ret.append(asc);
            }
        }
        return ret.toString();
    }

    public static String encodeHex(String s) {
        if (s == null)
            return "";

        int len = s.length();
        int rem = len % 2;

        // An odd length is fixed by prepending 'A', which decodes as 0, so the pairs stay aligned.
        if (rem != 0) {
            String n = "";
            for (int i = 0; i < 2 - rem; i++)
                n = n.concat("A");
            s = n.concat(s);
        }

        StringBuffer ret = new StringBuffer();
        for (int i = 1; i <= s.length(); i++) {
            if (i % 2 == 0) {
                // Each pair is a 12-bit value; e.g. "BB" decodes to 65, hex "41", padded to "041".
                String asc = toHexTrimmed(decodeValue(s.substring(i - 2, i)), 3);

                if (asc.length() < 3)
                    asc = padLeft(asc, 3 - asc.length());
                ret.append(asc);
            }
        }
        return ret.toString().toUpperCase();
    }

    /**
     * 把16进制字符串转换为数字
     */
    public static long parseHex(String hex) {
        if (hex == null)
            return -1;
        long ret = 0;
        // Accepts only '0'-'9' and uppercase 'A'-'F'; any other character, lowercase hex included,
        // returns -1, as does null. Beyond 16 digits the high bits are shifted out.
        for (int i = 0; i < hex.length(); i++) {
            int c = hex.charAt(i);
            if (c > 47 && c < 58)
                ret = (ret << 4) + c - 48;
            else if (c > 64 && c < 71)
                ret = (ret << 4) + c - 65 + 10;
            else
                return -1;
        }
        return ret;
    }

    /**
     * Inverse of toAlphabetChar: 'A'-'Z' map to 0-25, 'a'-'z' to 26-51, digits to 52-61, '*' to
     * 62, '#' to 63, anything else to -1.
     */
    public static int toAlphabetIndex(char c) {
        if (c > 64 && c < 91)
            return c - 65;
        else if (c > 96 && c < 123)
            return c - 97 + 26;
        else if (c > 47 && c < 58)
            return c - 48 + 52;
        else if (c == 42)
            return 62;
        else if (c == 35)
            return 63;
        else
            return -1;
    }

    /**
     * 16进制固定长度字符串生成
     *
     * @param l    生成数字
     * @param fill 字符数量
     */
    public static String toHexFixed(long l, int fill) {
        // Pads with leading zeros or keeps only the last fill digits, so the result is exactly
        // fill characters; e.g. (255, 4) gives "00FF" and (0x12345, 4) gives "2345".
        String h = Long.toHexString(l);
        int d = h.length() - fill;
        StringBuffer ret = new StringBuffer();
        if (d < 0) {
            for (int i = 0; i < -d; i++) {
                ret.append("0");
            }
            return ret.append(h).toString().toUpperCase();
        } else if (d > 0) {
            return h.substring(h.length() - fill, h.length());
        } else
            return h.toUpperCase();
    }

    /**
     * 16进制可变长度字符串生成
     */
    public static String toHexTrimmed(long l, int fill) {
        // Like toHexFixed but without padding: shorter values come back as they are, longer ones
        // are cut to the last fill digits.
        String h = Long.toHexString(l);
        int d = h.length() - fill;
        StringBuffer ret = new StringBuffer();
        if (d < 0) {
            return ret.append(h).toString().toUpperCase();
        } else if (d > 0) {
            return h.substring(h.length() - fill, h.length());
        } else
            return h.toUpperCase();
    }

    private static String padLeft(String s, int n) {
        String ret = "";
        for (int i = 0; i < n; i++)
            ret = ret.concat("0");
        ret = ret.concat(s);
        return ret;
    }

    /**
     * 基于给定的字符串id + key 生成固定长度id
     *
     * @param id  要计算的字符串之一
     * @param key 要计算的字符串之一
     */
    public static String generateId(String id, String key) {
        // key needs at least 16 characters, or the substring in the concatenation below throws.
        key = key.toUpperCase();
        long millis = System.currentTimeMillis();

        String md5str = Md5Util.md5Utf8(id).toUpperCase();
        // Folds the 128-bit hash into 32 bits by XOR of its four 8-digit words; uppercasing first
        // keeps parseHex from returning -1.
        String scoreStr = toHexFixed(parseHex(md5str.substring(0, 8))
                ^ parseHex(md5str.substring(8, 16))
                ^ parseHex(md5str.substring(16, 24))
                ^ parseHex(md5str.substring(24, 32)), 8).toUpperCase();

        // A second fold XORs the eight 4-digit words; the result fits 16 bits and is padded to 8
        // digits.
        String checkStr = toHexFixed(parseHex(md5str.substring(0, 4))
                ^ parseHex(md5str.substring(4, 8))
                ^ parseHex(md5str.substring(8, 12))
                ^ parseHex(md5str.substring(12, 16))
                ^ parseHex(md5str.substring(16, 20))
                ^ parseHex(md5str.substring(20, 24))
                ^ parseHex(md5str.substring(24, 28))
                ^ parseHex(md5str.substring(28, 32)), 8).toUpperCase();

        /**
         * 校验码
         */
        String codeStr = toHexFixed(parseHex(ZERO_MARKER + CHECK_SEED)
                ^ parseHex(scoreStr + checkStr), 12).toUpperCase();

        // The 12 time digits are split: the low six go in directly and the high six go in
        // reversed.
        String timeStr = toHexFixed(millis, 12).toUpperCase();
        String uuidStr = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();

        // 32+6+6+12+6+16+6+12 = 96 characters, a multiple of 3, so encodeBase adds no padding and
        // returns 64 characters when every character is a hex digit.
        String result = StringUtil.reverse(md5str) +
                codeStr.substring(0, 6) +
                timeStr.substring(6, 12) +
                uuidStr.substring(0, 12) +
                StringUtil.reverse(timeStr.substring(0, 6)) +
                key.substring(0, 16) +
                codeStr.substring(6, 12) +
                uuidStr.substring(12, 24);

        return encodeBase(result);
    }

    /**
     * Writes value in base 64 from the lowest 6 bits up, filling the buffer from the end; the
     * do-while makes 0 give "A" rather than an empty string, and 64 slots exceed the 11 digits any
     * long needs.
     */
    private static String longToAlphabet(long value) {
        final char[] buf = new char[BLOCK_SIZE];
        int charPos = BLOCK_SIZE;
        do {
            buf[--charPos] = ALPHABET_CHARS[(int) (value & 0x3F)];
            value >>>= 6;
        } while (value != 0);
        return new String(buf, charPos, (BLOCK_SIZE - charPos));
    }

}
