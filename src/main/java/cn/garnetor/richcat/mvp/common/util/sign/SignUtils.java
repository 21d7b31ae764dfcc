/*
 * Computes request signatures. Parameters are sorted by key with SignKeyComparator and joined as
 * key=value& pairs, then a secret_key pair built from SECRET_KEY is appended. The text goes
 * through AppUtils.digest and is uppercased. signWithTimestamp also stamps the map and stores the
 * sign in it, while sign only returns the value. signPhone and signInviteCode sign fixed two-entry
 * maps, and the last two methods wrap a map as a Gson JSON request body.
 */
package cn.garnetor.richcat.mvp.common.util.sign;

import cn.garnetor.richcat.app.utils.AppUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SignUtils {
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";


    public static Map<String,String> signWithTimestamp(HashMap<String, String> params) {
        long timestampMs = System.currentTimeMillis();
        String s = timestampMs + "";
        // While the millisecond count has 13 digits, its first ten digits are the seconds:
        // 1234567890123 becomes "1234567890". Any earlier timestamp entry is replaced.
        params.put("timestamp", s.substring(0, 10));
        String sign = "";
        //map.Entry 说白了就是map中的一个实体（一个key-value对）
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        //按key排序
        Collections.sort(infoIds, new SignKeyComparator());
        // Each HashMap entry prints as key=value, so {a=1, timestamp=T} becomes
        // "a=1&timestamp=T&secret_key=" followed by SECRET_KEY. A null value prints as "null".
        String md5Source = "";
        for (int i = 0; i < infoIds.size(); i++) {
            //把排序好的map拼接成一个字符串
            md5Source += infoIds.get(i).toString() + "&";
        }
        //字符串尾部加上密钥
        md5Source += "secret_key=" + SECRET_KEY;
        //摘要,所有字符转为大写
        sign = AppUtils.digest(md5Source.toString()).toUpperCase();
        // The caller's map is changed and returned. A "sign" entry already in it was included in
        // the digested text.
        params.put("sign",sign);
        return  params;
    }

    /**
     * Works like signWithTimestamp but adds no timestamp and leaves the map unchanged.
     */
    public static String sign(HashMap<String, String> params) {
        String sign = "";
        //map.Entry 说白了就是map中的一个实体（一个key-value对）
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        //按key排序
        Collections.sort(infoIds, new SignKeyComparator());
        String md5Source = "";
        for (int i = 0; i < infoIds.size(); i++) {
            //把排序好的map拼接成一个字符串
            md5Source += infoIds.get(i).toString() + "&";
        }
        //字符串尾部加上密钥
        md5Source += "secret_key=" + SECRET_KEY;
        //摘要,所有字符转为大写
        sign = AppUtils.digest(md5Source.toString()).toUpperCase();
        return sign;
    }

    public static String signPhone(String phone,String timestamp) {
        HashMap<String, String> params=new HashMap<>();
        // The caller's timestamp is used as given, and phone sorts before timestamp in the
        // digested text.
        params.put("phone", phone);
        params.put("timestamp", timestamp);
        String sign = "";
        //map.Entry 说白了就是map中的一个实体（一个key-value对）
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        //按key排序
        Collections.sort(infoIds, new SignKeyComparator());
        String md5Source = "";
        for (int i = 0; i < infoIds.size(); i++) {
            //把排序好的map拼接成一个字符串
            md5Source += infoIds.get(i).toString() + "&";
        }
        //字符串尾部加上密钥
        md5Source += "secret_key=" + SECRET_KEY;
        //摘要,所有字符转为大写
        sign = AppUtils.digest(md5Source.toString()).toUpperCase();
        return sign;
    }

    public static String signInviteCode(String inviteCode,String timestamp) {
        HashMap<String, String> params=new HashMap<>();
        // Here invite_code sorts before timestamp.
        params.put("invite_code", inviteCode);
        params.put("timestamp", timestamp);
        String sign = "";
        //map.Entry 说白了就是map中的一个实体（一个key-value对）
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        //按key排序
        Collections.sort(infoIds, new SignKeyComparator());
        String md5Source = "";
        for (int i = 0; i < infoIds.size(); i++) {
            //把排序好的map拼接成一个字符串
            md5Source += infoIds.get(i).toString() + "&";
        }
        //字符串尾部加上密钥
        md5Source += "secret_key=" + SECRET_KEY;
        //摘要,所有字符转为大写
        sign = AppUtils.digest(md5Source.toString()).toUpperCase();
        return sign;
    }

    //把参数转换成json请求体
    public static RequestBody buildJsonRequestBody(Map<String,Object> values) {
        // Gson serialises the map as a JSON object, which is sent with the application/json UTF-8
        // media type.
        String json = new Gson().toJson(values);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


    //把参数转换成json请求体
    public static RequestBody buildJsonRequestBodyCopy(Map<String,Object> values) {
        // Produces the same body as buildJsonRequestBody.
        String json = new Gson().toJson(values);
        return RequestBody.create(MediaType.parse("application/json; " +
                "charset=utf-8"), json);
    }
}
