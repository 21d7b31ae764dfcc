/*
 * Wraps one private SharedPreferences file named by FILE_NAME with untyped helpers: the runtime
 * type of the value to write, or of the default to read, picks which typed Editor or getter call
 * runs. Every write goes through ApplyCompat, which calls apply() when the Editor has it and
 * commit() otherwise. Images are kept as Base64 strings of PNG bytes through the same put and get
 * pair, and putMultiProcess writes the same file opened with MODE_MULTI_PROCESS.
 */
package cn.garnetor.richcat.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharePrefs {
    /**
     * Every method opens this one file, so changing the name loses access to all values saved
     * before.
     */
    public final static String FILE_NAME = "share_data";
    /**
     * 保存Bitmap到SP中
     *
     * @param context
     *            上下文环境
     * @param key
     * @param imageView
     */
    public static void saveImage(Context context, String key,
                                 ImageView imageView) {
        // 解析一个Bitmap出来
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable())
                .getBitmap();
        // 创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The bitmap comes from casting the view's drawable to BitmapDrawable, so any other
        // drawable type throws ClassCastException; PNG is lossless, so Bitmap.compress ignores the
        // quality of 80.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);

        // 字节数组输出流转换成字节数组
        byte[] buf = baos.toByteArray();
        // loadImage decodes with the same flag.
        String imageBase64 = new String(Base64.encodeToString(buf, Base64.DEFAULT));

        // Stored as an ordinary String, so loadImage must read it with a String default.
        put(context, key, imageBase64);

    }

    /**
     * 读取SP中的图片
     * @param context
     *            上下文环境
     * @param key
     * @param imageView
     */
    public static Bitmap loadImage(Context context, String key,
                                 ImageView imageView) {
        // 读取SP中的图片
        String imageBase64 = (String) get(context, key, "");
        // An unset key gives "" and returns null; a stored string that decodes to bytes that are
        // not an image also yields null from decodeStream, and text that is not Base64 makes
        // Base64.decode throw.
        if (!imageBase64.equals("")) {
            byte[] base64Bytes = Base64.decode(imageBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            return BitmapFactory.decodeStream(bais);
        }
        return null;
    }




    /**
     * 清空SharedPreferences所有数据 (谨慎操作，如退出登录，清空所有用户信息)
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                FILE_NAME, context.MODE_PRIVATE).edit();

        editor.clear();
        // Removes every key in the file, including token, user JSON and config that AppPrefs
        // stores here.
        ApplyCompat.apply(editor);
    }

    /**
     * 是否存在某key
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 根据key获取数据
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);

        // The default picks the typed getter; if the key was saved as another type,
        // SharedPreferences throws ClassCastException, which AppPrefs getters catch.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default or one of any other type returns null without reading, so callers
            // must pass a String, Integer, Boolean, Float or Long.
            return null;
        }
    }

    /**
     * 保存键值对
     * @param context
     * @param key
     * @param object
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE).edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as their toString text and read back only as a String; a null
            // object throws NullPointerException here.
            editor.putString(key, object.toString());
        }

        ApplyCompat.apply(editor);
    }

    /**
     * 以相同FILE_NAME 多进程保存键值对
     * @param context
     * @param key
     * @param object
     */
    public static void putMultiProcess(Context context, String key, Object object) {
        // Opens the same file as put but with MODE_MULTI_PROCESS, which makes Android reload it
        // when it has been changed by another process.
        SharedPreferences.Editor editor = context.getSharedPreferences(
                FILE_NAME, Context.MODE_MULTI_PROCESS).edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        ApplyCompat.apply(editor);
    }

    /**
     * 返回所有键值对
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 移除某key
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE).edit();

        editor.remove(key);
        ApplyCompat.apply(editor);
    }

    // 优先通过反射调用apply()，找不到时退回commit()
    private static class ApplyCompat {
        /**
         * Resolved once when the nested class is first used and reused for every write.
         */
        private static final Method applyMethod = findApplyMethod();

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply() updates memory at once and writes to disk in the background without
                    // reporting success.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply() was not found or the reflective call threw; commit() writes
            // synchronously and its result is ignored.
            editor.commit();
        }

        private static Method findApplyMethod() {
            try {
                Class<? extends SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ex) {
            }
            return null;
        }
    }
}
