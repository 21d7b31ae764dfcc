/*
 * Turns views into white-backed bitmaps, stacks bitmaps vertically, saves them as JPEG files under
 * the DCIM directory and registers images with the media store. A typical flow measures and lays
 * out a view with captureFullScreen or measureAndLayout, draws it with captureView, then writes it
 * with saveBitmap. captureViewToFile combines these after making sure albumDirectory exists.
 * Failures are logged and turned into an empty path or a null bitmap rather than thrown, except
 * where a null argument or a zero size reaches a method directly.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {
    private static String TAG = "f";
    /**
     * Evaluated once when the class loads, so every saved file goes to the same DCIM folder for
     * the life of the process.
     */
    static String albumDirectory = Environment.getExternalStorageDirectory() + "/DCIM/";

    /**
     * 插入内部媒体库
     */
    public static void insertImageToAlbum(Context context, String imagePath) {
        // Missing files are logged and skipped. insertImage adds a copy to the media store, and
        // the scan broadcast then asks the scanner to index the file at its original path as well.
        File file = new File(imagePath);
        if (!file.exists()) {
            Log.i(TAG, "updateSystemAlbum: 当前指定路径的图片不存在");
            return;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath,
                    file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
    }

    //截取View并保存为图片，返回图片路径
    public static String captureViewToFile(View view, String name) {
        Log.e("ssh", "a");
        Bitmap mBitmap = ScreenshotUtil.captureView(view, 0);

        try {
            // When storage is not mounted, the exception is caught and logged and saving is still
            // attempted; saveBitmap then returns "" if the file cannot be opened.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(albumDirectory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releases the view's drawing cache once the bitmap has been drawn.
        view.destroyDrawingCache();

        return ScreenshotUtil.saveBitmap(mBitmap, name);
    }

    /**
     * 截取当前屏幕
     *
     * @return 屏幕Bitmap
     */
    public static Bitmap captureFullScreen(Activity mActivity, View view) {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // 按屏幕宽高重新测量和布局view
        view.layout(0, 0, width, height);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        return ScreenshotUtil.captureView(view, 0);
    }

    /**
     * 测量和layout压缩view为指定大小
     */
    public static void measureAndLayout(View resview, int scrollWidth, int destHeight) {
        // Same pattern as captureFullScreen, but the height is capped at 10000 pixels instead of
        // the screen height. destHeight only affects the first layout; the final height is what
        // the view measures, up to 10000.
        resview.layout(0, 0, scrollWidth, destHeight);
        resview.measure(
                View.MeasureSpec.makeMeasureSpec(scrollWidth,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        resview.layout(0, 0, resview.getMeasuredWidth(), resview.getMeasuredHeight());
    }

    /**
     * 将View绘制到白底的Bitmap上
     */
    public static Bitmap captureView(View view, int removeHeight) {
        int width = view.getWidth();
        int height = view.getHeight() - removeHeight;

        // For a ScrollView the bitmap spans the summed heights of its visible children, not the
        // viewport. For example, visible children of 800 and 400 with removeHeight 100 give 1100;
        // invisible or gone children are skipped.
        if (view instanceof ScrollView) {
            // 滚动视图按其可见子视图的全部高度截取
            height = -removeHeight;
            ScrollView scrollView = (ScrollView) view;
            int childCount = scrollView.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    int childVisibility = scrollView.getChildAt(i).getVisibility();
                    if (childVisibility == View.VISIBLE) {
                        height += scrollView.getChildAt(i).getHeight();
                    }
                }
            }
        }

        // Width and height must both be positive, or createBitmap throws. The white fill shows
        // through any transparent parts of the view.
        Bitmap bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);


        // The view is laid out to the bitmap size before drawing, which also leaves it with those
        // bounds afterwards.
        view.layout(0, 0, width, height);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * 保存图片到本地
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        long saveTime = System.currentTimeMillis();
        // The millisecond timestamp makes each name unique per call: name "share" at time 12345
        // gives "share_12345.jpg". An existing file of that name is replaced.
        File file = new File(albumDirectory, name + "_" + saveTime + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
        // If the file cannot be opened, for example because the directory is missing, the method
        // returns "" instead of a path.
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return "";
        }

        // Quality 100 is the highest JPEG quality. Errors while flushing or closing are only
        // logged, and the path is still returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getPath();
    }

    /**
     * 根据图片地址和宽高获取Bitmap
     */
    public static Bitmap decodeScaledBitmap(String imagePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds. The sample size is the smaller of the width
        // and height ratios, and at least 1: a 4000x3000 image with 1000x1000 requested gives
        // min(4, 3) = 3. reqWidth and reqHeight must be nonzero because of the integer division.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    public static Bitmap mergeBitmapWithOffset(Bitmap topBitmap, Bitmap bottomBitmap, Bitmap qRBitmap,int offset) {
        //纵向拼接，topBitmap在顶，bottomBitmap接在其下，qRBitmap水平居中接在bottomBitmap下方
        //画布高度为topBitmap高度加offset
        int width1 = topBitmap.getWidth();
        int height1 = topBitmap.getHeight();
        int width2 = qRBitmap.getWidth();
        int height2 = qRBitmap.getHeight();
        int width3 = bottomBitmap.getWidth();
        int height3 = bottomBitmap.getHeight();
        // Centres the QR bitmap horizontally: a 1080-wide top and a 300-wide QR give (1080-300)/2
        // = 390. The canvas is as wide as topBitmap and height1 + offset high, so anything drawn
        // below that height is cut off.
        int startWidth = (width1-width2)/2;
        Bitmap newBit = Bitmap.createBitmap(width1,//位图的宽
                height1+offset,//位图的高
                Bitmap.Config.ARGB_8888);//这里和创建常规位图的参数相Top，是用来描述生成的位图的质量的

        try {
        // Any exception while drawing makes the method return null instead of a partial bitmap.
        Canvas canvas = new Canvas(newBit);
        canvas.drawColor(Color.WHITE);

        canvas.drawBitmap(topBitmap, 0, 0, null);
        canvas.drawBitmap(bottomBitmap,0,topBitmap.getHeight(),null);
        canvas.drawBitmap(qRBitmap, startWidth, topBitmap.getHeight()+bottomBitmap.getHeight(), null);

        canvas.save();
        canvas.restore();
        } catch (Exception e) {
        Log.i(TAG, "mergeBitmap: e:" + e.getMessage());
        newBit = null;
        }

        return newBit;
    }

    /**
     * The canvas is as wide as topBitmap and as high as the top and bottom heights together, so a
     * top of 1000 and a bottom of 400 give 1400. qRBitmap is drawn at the origin over topBitmap,
     * and bottomBitmap starts right below it. Returns null if drawing throws.
     */
    public static Bitmap mergeBitmap(Bitmap topBitmap,Bitmap bottomBitmap,Bitmap qRBitmap) {
        Bitmap newBit;

        int height1 = topBitmap.getHeight();
        int height3 = bottomBitmap.getHeight();
        newBit = Bitmap.createBitmap(topBitmap.getWidth(),//位图的宽
                height1 + height3,//位图的高
                Bitmap.Config.ARGB_8888);//这里和创建常规位图的参数相Top，是用来描述生成的位图的质量的
        try {
            Canvas canvas = new Canvas(newBit);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(topBitmap, 0, 0, null);
            canvas.drawBitmap(qRBitmap,0,0,null);
            canvas.drawBitmap(bottomBitmap, 0, height1, null);
        } catch (Exception e) {
            Log.i(TAG, "mergeBitmap: 拼接失败");
            newBit = null;
        }
        return newBit;
    }

}
