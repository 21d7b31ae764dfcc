// Stand-in for CompressHelper's string helper: only isEmpty is used.
package com.nanchen.compresshelper;

public class f_2 {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
