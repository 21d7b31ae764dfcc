/*
 * Turns text into a QR code Bitmap and can overlay a logo at its centre. encode passes the content
 * and any non-empty hints to ZXing's QRCodeWriter, then maps each BitMatrix module to the
 * foreground or background colour in an ARGB bitmap. create fixes UTF-8, level "H", margin "2",
 * and black on white. addLogo copies the code onto a new bitmap and draws the logo scaled to one
 * fifth of the code's width.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.reactivex.annotations.Nullable;

import java.util.Hashtable;

public class QrCodes {
    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     *
     * @param content 需要转换二维码的内容
     * @param width   宽度
     * @param height  高度
     * @param char_set 字符集(编码方式)
     * @param errorCorrentcyLevel 容错率(可以选择的)
     * @param margin 留白边距(指定二维码四周空白大小)
     * @param colorForeground 前景色(深色)
     * @param colorBackground 背景色(浅色)
     */
    @Nullable
    public static Bitmap encode(String content, int width, int height, @Nullable String char_set,
                                @Nullable String errorCorrentcyLevel, @Nullable String margin,
                                @ColorInt int colorForeground, @ColorInt int colorBackground) {
        //字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        //宽和高>=0
        if (width < 0 || height < 0) {
            // Only negative sizes are refused here; zero is passed on to ZXing.
            return null;
        }
        // A hint is added only when its string is non-empty, otherwise ZXing's default applies.
        // Only WriterException becomes null; other exceptions reach the caller.
        try {
            /* 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            //字符转码格式设置
            if (!TextUtils.isEmpty(char_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, char_set);
            }
            //容错级别设置
            if (!TextUtils.isEmpty(errorCorrentcyLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrentcyLevel);
            }
            //空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /* 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            //确定二维码每个点的颜色值
            int[] pixels = new int[width * height];
            // Pixels are filled row by row: (x, y) goes to y * width + x, so with width 200 the
            // point (3, 2) is index 403. This matches the setPixels call below with stride width.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = colorForeground;
                    } else {
                        pixels[y * width + x] = colorBackground;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static Bitmap create(String content, int width, int height){
        // "H" is ZXing's highest error-correction level, and "2" sets the quiet-zone margin in
        // modules.
        return encode(content, width, height,"UTF-8","H","2", Color.BLACK, Color.WHITE);
    }

    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A null code gives null, and so does a zero-sized code. A null or zero-sized logo returns
        // the code unchanged.
        if (qrBitmap == null) {
            return null;
        }
        if (qrBitmap == null || logoBitmap == null) {
            return qrBitmap;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        // Example: a 500px-wide code and a 200px logo give 500 / 5 / 200 = 0.5, so the logo is
        // drawn 100px wide, one fifth of the code.
        float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, paint);
            // Scaling around the centre keeps that point fixed. The logo is drawn centred on it in
            // unscaled coordinates, so it stays centred after scaling.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, (qrHeight -
                    logoHeight) / 2, paint);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any exception while drawing makes the method return null.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
