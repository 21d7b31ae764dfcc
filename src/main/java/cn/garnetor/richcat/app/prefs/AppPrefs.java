/*
 * Typed accessors over the single SharePrefs store: each getter or setter reads or writes one
 * fixed key, and the user and app config models are kept as Gson JSON strings that are parsed
 * again on every read. Getters wrap the read in try/catch and fall back to a default on any
 * exception, so callers get "", a boolean, null or a placeholder instead of a crash. Most setters
 * skip the write when the Context is null, while getters pass it on and rely on the catch. Config
 * JSON from saveConfig or setConfigJson feeds getConfig and the four ad code getters, and user
 * JSON from saveUserInfo or setUserInfoJson feeds getUserInfo, getUserId and getInviteUrl.
 */
package cn.garnetor.richcat.app.prefs;

import android.content.Context;
import android.text.TextUtils;

import cn.garnetor.richcat.mvp.common.util.DeviceIdUtil;
import cn.garnetor.richcat.mvp.model.ADCountModel;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.UserInfoModel;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppPrefs {

    /**
     * These strings are the key names inside the shared preferences file, so renaming one leaves
     * any value saved under the old name unreachable.
     */
    private static final String ANDROID_ID = "android_id";
    private static final String TOKEN_KEY = "token";
    private static final String RID_KEY = "rid";
    private static final String GAME_URL_KEY = "ganme_url";
    private static final String RESPONSE_WX_INFO_KEY = "response_wx_Info";
    private static final String BIND_PHONE_KEY = "bind_phone";
    private static final String USER_INFO = "user_info";
    private static final String TODAY_SHARE_SHOW_KEY = "today_share_show";
    private static final String APP_VERSION_NEW_KEY = "app_version_new";
    private static final String XG_TOKEN_KEY = "XG_token";
    private static final String HAS_MAIL_KEY = "has_mail";
    private static final String IMEI_KEY = "imei";
    private static final String FIRST_INTO_APP_KEY = "first_into_app";//是否是第一次进入该版本
    private static final String APP_CONFIG_KEY = "app_config";
    private static final String IMEI_ID_KEY = "imei_id";
    private static final String FIRST_INTO_GUIDE_KEY = "first_into_guide";//是否是第一次进入引导页


    /**
     * Empties the token, marks the phone unbound and clears the mail flag; the stored user JSON,
     * config and device ids are left in place, so getUserInfo still returns the last user after
     * this.
     */
    public static void logout(Context ctx){
        setToken(ctx,"");
        resetBindPhone(ctx);
        clearHasMail(ctx);
    }

    public static void clearHasMail(Context ctx){
        if(ctx != null){
            SharePrefs.put(ctx, HAS_MAIL_KEY, false);
        }
    }

    public static boolean isAppVersionNew(Context context){
        boolean b=true;
        try{
            // SharePrefs.get picks getBoolean because the default is a Boolean, and that same true
            // is returned for an unset key; if the key holds another type, the cast or read throws
            // and the catch leaves b at true.
            b=(Boolean)SharePrefs.get(context, APP_VERSION_NEW_KEY, true);
        }catch(Exception e){

            e.printStackTrace();
        }
        return b;
    }

    public static boolean isFirstIntoApp(Context context){
        boolean b=true;
        try{
            b=(Boolean)SharePrefs.get(context, FIRST_INTO_APP_KEY, true);
        }catch(Exception e){

            e.printStackTrace();
        }
        return b;
    }

    /**
     * An unset key yields the true default from SharePrefs, so a fresh install reads as first
     * entry; the false initial value comes back only when the read throws, for example with a null
     * Context.
     */
    public static boolean isFirstIntoGuide(Context context){
        boolean b=false;
        try{
            b=(Boolean)SharePrefs.get(context, FIRST_INTO_GUIDE_KEY, true);
        }catch(Exception e){

            e.printStackTrace();
        }
        return b;
    }

    public static String getInviteUrl(Context ctx){
        try {
            // A null anywhere in the chain (no saved user JSON, or JSON without a user object)
            // throws NullPointerException inside the try, so the method returns null.
            return getUserInfo(ctx).getUser().getInvite_url();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUserId(Context ctx){
        try {
            // Same null-tolerant chain as getInviteUrl, so there is no user id until user JSON has
            // been saved.
            return getUserInfo(ctx).getUser().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isBindPhone(Context context) {
        boolean b=false;
        try{
            b=(Boolean)SharePrefs.get(context, BIND_PHONE_KEY, false);
        }catch(Exception e){

            e.printStackTrace();
        }
        return b;

    }

    public static void saveUserInfo(Context ctx, UserInfoModel obj){
        if(ctx != null){
            Gson gson = new Gson();
            String res = gson.toJson(obj);
            // Gson writes a null model as the text "null", which getUserInfo parses back to a null
            // model.
            SharePrefs.put(ctx, USER_INFO, res == null ? "" : res);
        }

    }

    public static boolean hasMail(Context ctx){
        boolean mail=false;
        try{
            mail = (Boolean)SharePrefs.get(ctx, HAS_MAIL_KEY, false);
        }catch(Exception e){
            e.printStackTrace();
        }
        return mail;
    }


    /**
     * 标识今日分享显示
     */
    public static boolean isTodayShareShown(Context ctx){
        // Starts as true, so the result is true only when the stored day is not older than today.
        boolean shown = true;
        try{
            Date date = Calendar.getInstance().getTime();
            // Formatting as yyyyMMdd and parsing to int makes any later day a larger number,
            // across month and year ends too, because the fields run from most to least
            // significant.
            int today = Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(date));
            // On the first call the key is unset and the default 0 is smaller than today, so
            // today's value is stored and false is returned; a second call on the same day finds
            // an equal value, skips the write and returns true.
            if(today > (Integer)SharePrefs.get(ctx, TODAY_SHARE_SHOW_KEY, 0)){
                setTodayShareShown(ctx, today);
                shown = false;
            }
        }catch(Exception e){
            e.printStackTrace();
            shown = false;
        }finally{
            // Returning from finally means no exception escapes; a failed read or a non-int stored
            // value reaches the catch and reports false.
            return shown;
        }

    }

    public static ConfigModel getConfig(Context context) {
        ConfigModel obj = null;
        try{
            String objStr = (String)SharePrefs.get(context, APP_CONFIG_KEY, "");
            // An empty or unset string returns null without parsing; malformed JSON throws inside
            // fromJson and also ends in null.
            if(!TextUtils.isEmpty(objStr)){
                Gson gson = new Gson();
                obj = gson.fromJson(objStr, ConfigModel.class);
            }
        }catch(Exception e){

            e.printStackTrace();
        }
        return obj;
    }


    public static String getAndroidId(Context context){
        String value = "";
        try{
            // The default is built on every call, even when a value is stored, and "" + null gives
            // the text "null"; this class has no setter for this key, so the DeviceIdUtil value is
            // what normally comes back.
            value = (String)SharePrefs.get(context, ANDROID_ID,"" + DeviceIdUtil.getAndroidId(context) );
        }catch(Exception e){

            e.printStackTrace();
        }
        return value;
    }


    public static String getGameUrl(Context context) {
        String url = "http://game.example/game/index.html";
        try{
            // The same default is written by setGameUrl for a null URL, so both paths agree.
            url = (String) SharePrefs.get(context, GAME_URL_KEY,
                    url);
        }catch(Exception e){

            e.printStackTrace();
        }
        return url;
    }

    public static String getStoredImei(Context context) {
        String imei = "";
        try{
            // The fallback uses getDeviceId, the same source saveImei stores, so the result
            // matches before and after saveImei unless that id changes.
            imei = (String) SharePrefs.get(context, IMEI_KEY,
                    "" + DeviceIdUtil.getDeviceId(context));
        }catch(Exception e){

            e.printStackTrace();
        }
        return imei;
    }

    public static String getRid(Context context){
        String rid = "";
        try{
            rid =(String)SharePrefs.get(context, RID_KEY, rid);
        }catch(Exception e){

            e.printStackTrace();
        }
        return rid;
    }

    public static String getToken(Context context) {
        String token = "";
        try{
            token=(String)SharePrefs.get(context, TOKEN_KEY, "");

        }catch(Exception e){

            e.printStackTrace();
        }
        return token;
    }


    /**
     * The fallback for an unset key comes from DeviceIdUtil.getImei rather than getDeviceId, so
     * this and getStoredImei can differ until saveImei has stored a value.
     */
    public static String getImei(Context context) {
        String imei = "";
        try{
            // Reads the IMEI_KEY that saveImei writes, like getStoredImei.
            imei = (String)SharePrefs.get(context, IMEI_KEY, "" + DeviceIdUtil.getImei(context));
        }catch(Exception e){

            e.printStackTrace();
        }
        return imei;
    }

    public static void setAppVersionNew(Context ctx, boolean b){
        if(ctx != null){
            SharePrefs.put(ctx, APP_VERSION_NEW_KEY, b);
        }
    }

    public static void setFirstIntoApp(Context ctx, boolean b){
        SharePrefs.put(ctx, FIRST_INTO_APP_KEY, b);
    }

    public static void setFirstIntoGuide(Context ctx,boolean b){
        SharePrefs.put(ctx, FIRST_INTO_GUIDE_KEY, b);
    }

    public static UserInfoModel getUserInfo(Context ctx){
        UserInfoModel obj = null;
        try {
            // An empty or unset string leaves obj null, and malformed JSON is caught, so callers
            // must handle null.
            String objStr = (String)SharePrefs.get(ctx, USER_INFO, "");
            if(!TextUtils.isEmpty(objStr)){
                Gson gson = new Gson();
                obj = gson.fromJson(objStr, UserInfoModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static String getResponseWxInfo(Context context) {
        String responseWxInfo = "";
        try{
            responseWxInfo=(String) SharePrefs.get(context,
                    RESPONSE_WX_INFO_KEY, responseWxInfo);
        }catch(Exception e){

            e.printStackTrace();
        }
        return responseWxInfo;
    }

    public static String getXgToken(Context context){
        String token = "";
        try{
            token=(String) SharePrefs.get(context,
                    XG_TOKEN_KEY, "");
        }catch(Exception e){

            e.printStackTrace();
        }
        return token;
    }

    public static String getBannerCodeId(Context ctx){
        String id = "YOUR_BANNER_CODE_ID";
        try{
            ConfigModel config = getConfig(ctx);
            if(config == null){
                return id;
            }
            // AD_CODE_CONFIG is itself a JSON string inside the config, so it takes a second Gson
            // parse; a null data section or a null or malformed string throws and the catch keeps
            // the placeholder, while a parsed model with no banner field returns null.
            ADCountModel adModel = new Gson().fromJson(config.getData().getAD_CODE_CONFIG(), ADCountModel.class);
            id = adModel.getBanner();
        }catch(Exception e){
            e.printStackTrace();
        }
        return id;
    }

    public static String getFlowCodeId(Context ctx){
        String id = "YOUR_FLOW_CODE_ID";
        try{
            ConfigModel config = getConfig(ctx);
            if(config == null){
                return id;
            }
            // Same two-step parse as getBannerCodeId, reading the flow field instead.
            ADCountModel adModel = new Gson().fromJson(config.getData().getAD_CODE_CONFIG(), ADCountModel.class);
            id = adModel.getFlow();
        }catch(Exception e){
            e.printStackTrace();
        }
        return id;
    }

    public static String getOpenScreenCodeId(Context ctx){
        String id = "YOUR_OPEN_SCREEN_CODE_ID";
        try{
            ConfigModel config = getConfig(ctx);
            if(config == null){
                return id;
            }
            // Same two-step parse as getBannerCodeId, reading the open screen field.
            ADCountModel adModel = new Gson().fromJson(config.getData().getAD_CODE_CONFIG(), ADCountModel.class);
            id = adModel.getOpen_screen();
        }catch(Exception e){
            e.printStackTrace();
        }
        return id;
    }

    public static String getVideoCodeId(Context ctx){
        String id = "YOUR_VIDEO_CODE_ID";
        try{
            ConfigModel config = getConfig(ctx);
            if(config == null){
                return id;
            }
            // Same two-step parse as getBannerCodeId, reading the video field.
            ADCountModel adModel = new Gson().fromJson(config.getData().getAD_CODE_CONFIG(), ADCountModel.class);
            id = adModel.getVideo();
        }catch(Exception e){
            e.printStackTrace();
        }
        return id;
    }


    private static void setTodayShareShown(Context ctx,int value){
        if(ctx != null){
            // Stores the yyyyMMdd int that isTodayShareShown compares against; it must be an int
            // because that method reads the key with an Integer default.
            SharePrefs.put(ctx, TODAY_SHARE_SHOW_KEY, value);
        }
    }

    public static void setBindPhone(Context ctx){
        if(ctx != null){
            SharePrefs.put(ctx, BIND_PHONE_KEY, true);
        }
    }

    public static void saveImei(Context ctx){
        if(ctx != null){
            // Stores the string form of getDeviceId, so a null id is saved as the text "null".
            SharePrefs.put(ctx, IMEI_KEY, "" + DeviceIdUtil.getDeviceId(ctx));
        }
    }

    public static void setHasMail(Context ctx){
        if(ctx != null){
            SharePrefs.put(ctx, HAS_MAIL_KEY, true);
        }
    }

    public static void setConfigJson(Context ctx, String json){
        if(ctx != null){
            // A null JSON is stored as "", which getConfig treats as no config and returns null.
            SharePrefs.put(ctx, APP_CONFIG_KEY, json == null ? "" : json);
        }
    }

    public static void setGameUrl(Context ctx, String url){
        if(ctx != null){
            // A null URL is replaced by the default that getGameUrl uses, so the key never holds
            // null.
            SharePrefs.put(ctx, GAME_URL_KEY, url == null ? "http://game.example/game/index.html" : url);
        }
    }

    public static void setRid(Context ctx, String rid){
        if(ctx != null){
            // Null becomes "", matching the empty default of getRid.
            SharePrefs.put(ctx, RID_KEY, rid == null ? "" : rid);
        }
    }

    public static void setToken(Context ctx, String token){
        if(ctx != null){
            SharePrefs.put(ctx, TOKEN_KEY, token == null ? "" : token);
        }
    }

    public static void setUserInfoJson(Context ctx, String json){
        if(ctx != null){
            SharePrefs.put(ctx, USER_INFO, json == null ? "" : json);
        }
    }

    public static void setResponseWxInfo(Context ctx, String json){
        if(ctx != null){
            SharePrefs.put(ctx, RESPONSE_WX_INFO_KEY, json == null ? "" : json);
        }
    }

    public static void setXgToken(Context ctx,String token){
        // Unlike most setters here there is no Context check, so a null Context throws from
        // SharePrefs.put, as it also does in setFirstIntoApp and setFirstIntoGuide.
        SharePrefs.put(ctx, XG_TOKEN_KEY, token == null ? "" : token);
    }

    private static void resetBindPhone(Context ctx){
        if(ctx != null){
            SharePrefs.put(ctx, BIND_PHONE_KEY, false);
        }
    }

    public static void saveConfig(Context ctx, ConfigModel obj){
        if(ctx != null){
            Gson gson = new Gson();
            // Does the same as setConfigJson, but serialises the model first; getConfig reads
            // either form.
            String res = gson.toJson(obj);
            SharePrefs.put(ctx, APP_CONFIG_KEY, res == null ? "" : res);
        }

    }
}
