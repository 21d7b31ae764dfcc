/*
 * Two helpers: one appends the current millisecond time to a prefix, the other encodes a Bitmap to
 * bytes and can shrink it by stepping down JPEG quality.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 在前缀后追加当前时间戳
     *
     * @param prefix 前缀
     */
    public static String appendTimestamp(String prefix) {
        // A null prefix yields only the millisecond count, with no "null" text in front.
        if (prefix == null){
            return String.valueOf(System.currentTimeMillis());
        }
        return prefix+System.currentTimeMillis();
    }

    /**
     * 把bitmap转换成byte[]
     */
    public static byte[] compressToBytes(Bitmap bitmap, boolean compress) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //先以PNG格式输出
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // 需要压缩且大于32KB时逐步降低JPEG质量
        int quality = 100;
        // Quality tries 100, 90 … 20 and the loop stops when it reaches 10, so there are at most
        // nine JPEG passes. The size test uses whole kilobytes: 33,792 bytes keeps looping and
        // 33,791 stops. The result can still exceed 32KB.
        while (compress && baos.toByteArray().length / 1024 > 32 && quality != 10) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos.toByteArray();
    }
}
