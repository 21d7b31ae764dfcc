/*
 * Public facade. initsdk reads the app key from manifest meta-data and hands it to HelpInfo.Init.
 * BusinData and GetToken act only after that init has succeeded, and otherwise log and return
 * false or an empty string.
 */
package com.android.reyunsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.android.reyunsdk.network.Task.TaskCallback;
import com.android.reyunsdk.network.Task.TaskImp;

import me.weishu.reflection.Reflection;

public class Reyun {
    public static boolean BusinData(TaskCallback call)
    {
        if(!HelpInfo.isInit) {
            Log.d("REYUNSDK", "GetToken: 初始化失败");
            return false;
        }
        // Runs a task built with the fixed arguments 781 and 2. Its result reaches the caller
        // through callBack; returning true only means the task was started.
        TaskImp imp = new TaskImp(781,2);
        imp.callBack = call;
        imp.exec();
        return true;
    }
    public static boolean initsdk(Context con)
    {
        Reflection.unseal(con);
        String appkey =null;
        try {
             // The key comes from manifest meta-data "ReyunAppID" and is upper-cased before init.
             // No meta-data, or a missing or empty key, returns false.
             Bundle metaData = con.getPackageManager().getApplicationInfo(con.getPackageName(), PackageManager.GET_META_DATA).metaData;
             if (metaData != null)
                 appkey = metaData.getString("ReyunAppID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(appkey == null || appkey.isEmpty())
            return false;
        return HelpInfo.Init(con,appkey.toUpperCase(), TaskImp.class);
    }
    public static String GetToken() {
        if(HelpInfo.isInit)
            return getToken();
        Log.d("REYUNSDK", "GetToken: 初始化失败");
        return "";
    }

    private static native String getToken();

}
