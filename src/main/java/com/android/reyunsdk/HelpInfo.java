/*
 * Static entry point to the native library. Init wires the application context into crash handling
 * and Battery and makes sure the files directory exists. It then passes the app id and task class
 * to the native Init, whose result becomes isInit. The other methods use the stored application:
 * listen starts signal-strength or timed sensor listening, getLocalID derives an id, and
 * checkVirtualApk packs five environment checks into bytes.
 */
package com.android.reyunsdk;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.reyunsdk.check.EnvironmentChecker;
import com.android.reyunsdk.crash.Crash;
import com.android.reyunsdk.data.IdEncoder;
import com.android.reyunsdk.sensor.SensorHelper;
import com.android.reyunsdk.taskqueue.TaskManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class HelpInfo {
    static {
        // Loaded when the class initialises, so the native methods below are bound before Init
        // runs.
        System.loadLibrary("reyunsdk");
    }

    public static Context application;
    public static boolean isInit = false;
    private static native boolean Init(String id, Class task);
    public static native void InitTest(Class t);


    /**
     * Returns true at once after a successful init. If an earlier call set application but native
     * init failed, later calls return false without retrying.
     */
    public static boolean Init(Context con, String ReyunAppID, Class task) {
        if (isInit)
            return true;
        if (application != null)
            return false;
        application = con.getApplicationContext();
        Crash.Init(application);
        Battery.context = application;
        File filesDir = application.getFilesDir();
        if (!filesDir.exists())
            filesDir.mkdir();

        isInit = Init(ReyunAppID, task);
        if (!isInit) {
            Log.d("REYUNSDK", "Init: 初始化环境失败");
        }
        return isInit;

    }
    public static Object getApp() {
        return application;
    }


    public static native void Test();
    public static void ThreadTest()
    {
        TaskManager.executor.execute(new TestRunnable());
    }


    //Signal
    public static int dbm = -1;
    /**
     * Its callback writes each reading into dbm, which stays -1 until the first report.
     */
    static PhoneStateListener mylistener = new SignalStrengthListener();

    public static void listen() {
        TelephonyManager tel = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        tel.listen(mylistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    //sensor: registers for the given time in milliseconds, then unregisters
    public static void listen(int what,int time) {
        // Only what == 0 does anything: sensors are registered, and a new thread unregisters them
        // after time milliseconds.
        if (what == 0) {
            SensorHelper.register(application);
            (new Thread(new UnregisterRunnable(time))).start();
        }

    }

    //idEncoder
    public static String getLocalID(String deviceId, String androidId) {
        return IdEncoder.generateId(deviceId, androidId);
    }

    //virtualpackage
    public static byte[] checkVirtualApk() throws IOException {
        // The result is eight bytes: one 0 or 1 per check in the order shown, then three zero
        // bytes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(3*10);
        DataOutputStream dos = new DataOutputStream(bos);

        dos.write( (EnvironmentChecker.getInstance().checkByName("lss",null)?1:0 ));
        dos.write( (EnvironmentChecker.getInstance().checkByFilesDir(application,null)?1:0 ));
        dos.write( (EnvironmentChecker.getInstance().checkByPackageName(application,null)?1:0 ));
        dos.write( (EnvironmentChecker.getInstance().checkBySameUid(null)?1:0 ));
        dos.write( (EnvironmentChecker.getInstance().checkByRunningPackages(null)?1:0 ));

        dos.write( 0 );
        dos.write( 0 );
        dos.write( 0 );

        return bos.toByteArray();
    }



}
