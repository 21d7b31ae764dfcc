/*
 * Computes an MD5 digest of a string and renders it as 32 lowercase hex characters. md5Utf8 fixes
 * the charset to UTF-8, while md5WithCharset uses the platform default charset when the encoding
 * is null or empty.
 */
package com.android.reyunsdk.data;

import java.security.MessageDigest;

/**
 * Md5加密
 *
 */
public class Md5Util {

    /**
     * 十六进制下数字到字符的映射数组
     */
    private final static String[] HEX_DIGITS = {"0","1","2","3","4","5","6","7",
            "8","9","a","b","c","d","e","f",};
    public static String md5Utf8(String s) {
        return md5WithCharset(s, "utf-8");
    }

    /**
     * 把数组转换成十六进制字符串
     */
    private static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    /**
     * 把一个字节转换成两位十六进制字符串
     *
     */
    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so negatives are shifted into 0..255 before splitting into high
        // and low nibbles; e.g. -1 becomes 255, giving "ff".
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String md5WithCharset(String text, String encoding) {
        String resultString = null;
        try {
            resultString = new String(text);
            MessageDigest md = MessageDigest.getInstance("MD5");
            //md.digest()该函数返回值为存放哈希值结果的byte数组
            if (null == encoding || "".equals(encoding)) {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes(encoding)));
            }
        } catch (Exception ex) {

        }
        return resultString;
    }

}
