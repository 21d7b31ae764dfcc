/*
 * String helpers: character reversal and a null-or-empty check.
 */
package com.android.reyunsdk.data;

public class StringUtil {

    public static String reverse(String value) {
        char ar[] = value.toCharArray();
        int stop = ar.length - 1;
        int middle = stop / 2;
        int from = 0;
        int to = stop;
        // Swaps mirrored pairs up to the middle index; with an odd length the centre character
        // swaps with itself.
        for (int i = 0; i <= middle; i++) {
            char a = ar[from + i];
            char b = ar[to - i];
            ar[from + i] = b;
            ar[to - i] = a;
        }
        return new String(ar);
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }
}
