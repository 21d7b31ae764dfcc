/*
 * Application class that connects the ART framework delegate and starts the third-party SDKs.
 * attachBaseContext installs MultiDex and creates the AppDelegate. onCreate forwards to the
 * delegate, then sets up, in order, X5, Reyun, WeChat, the ad SDK, per-process WebView
 * directories, statistics, the main-thread handler and Bugly. Static fields share state with other
 * classes. wxApi is used by WxRegisterReceiver, and sendMessage reaches mainActivity through
 * MainHandler. getAppComponent and sendMessage work only after attachBaseContext and onCreate have
 * run.
 */
package cn.garnetor.richcat.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.garnetor.richcat.BuildConfig;
import cn.garnetor.richcat.app.version.VersionInfo;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.ttad.TtAdHelper;
import cn.garnetor.richcat.mvp.common.util.CrashHandler;

import com.android.reyunsdk.Reyun;
import com.mcxiaoke.packer.helper.PackerNg;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import me.jessyan.art.base.delegate.AppDelegate;
import me.jessyan.art.base.delegate.AppLifecycles;

public class MyApplication extends MultiDexApplication implements me.jessyan.art.base.App {
    /**
     * Created and registered in initWeChat. Re-registered by WxRegisterReceiver when WeChat
     * broadcasts a refresh.
     */
    public static IWXAPI wxApi;

    public static String PROCESS_NAME_XXXX = "process_name_xxxx";
    /**
     * Read by MainHandler. While it is null, messages with what 1 are dropped.
     */
    public static MainActivity mainActivity;

    /**
     * Assigned in onCreate, so getInstance returns null before then.
     */
    private static MyApplication instance;
    /**
     * Created in onCreate, which runs on the main thread. The no-argument Handler constructor
     * binds it to the main Looper.
     */
    private static MainHandler handler;

    /**
     * Created in attachBaseContext. onCreate and onTerminate forward to it only when it is
     * non-null.
     */
    private AppLifecycles appDelegate;


    private void initX5() {
        try {
            // Any exception is caught here; onCreate also wraps the call in its own try.
            QbSdk.initX5Environment(this, new X5InitCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Message what 1 carries a String obj to mainActivity when one is set. Other values are
     * ignored.
     */
    public static class MainHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mainActivity != null)
                        mainActivity.sendXGUpdate((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Reads the process name from /proc/<pid>/cmdline. That file holds NUL-separated arguments
     * without a newline, so readLine returns them all. trim strips the trailing NUL bytes because
     * they sort below a space. Any failure yields null.
     */
    private static String getProcessNameByPid(int pid) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = in.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static Context getInstance() {
        return instance;
    }

    /**
     * 发送消息
     */

    public static void sendMessage(Message message) {
        // handler is created in onCreate; calling this earlier meets a null handler.
        handler.sendMessage(message);

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed before the delegate is created, so classes from secondary dex files are
        // loadable when AppDelegate starts.
        MultiDex.install(base);


        if (appDelegate == null) {
            //创建AppDelegate对象
            appDelegate = new AppDelegate(base);
        }

        // The delegate receives the base context on every call, even when it already exists.
        appDelegate.attachBaseContext(base);
    }


    @NonNull
    @Override
    public me.jessyan.art.di.component.AppComponent getAppComponent() {
        // Fails fast if attachBaseContext has not created the delegate, or if the delegate cannot
        // supply an AppComponent.
        me.jessyan.art.utils.Preconditions.checkNotNull(appDelegate, "%s cannot be null", AppDelegate.class.getName());
        me.jessyan.art.utils.Preconditions.checkState(appDelegate instanceof me.jessyan.art.base.App, "%s must be implements %s", AppDelegate.class.getName(), me.jessyan.art.base.App.class.getName());
        return ((me.jessyan.art.base.App) appDelegate).getAppComponent();
    }


    /**
     * Finds this process among ActivityManager's running app processes by pid. Returns null when
     * the context is null or no entry matches.
     */
    public String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appDelegate != null) {
            // The delegate's onCreate runs first, so framework components are ready before the SDK
            // setup below.
            appDelegate.onCreate(this);
        }
        // instance is assigned only after appDelegate.onCreate returns, so getInstance() is still null
        // while it runs.
        instance = this;

        try {
            initX5();

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            Reyun.initsdk(getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the X5 and Reyun calls, the WeChat, statistics and Bugly setup are not wrapped in
        // a try, so their exceptions propagate out of onCreate.
        initWeChat();

        initTtAdSdk();

        initWebViewDataSuffix();

        initStatistics();

        // The handler is static, so one instance is created per process and then reused.
        if (handler == null) {
            handler = new MainHandler();
        }

        initBugly(); // 初始化Bugly
    }

    private static class NoOpLogger extends timber.log.Timber.Tree {
        @Override
        protected void log(int priority, String tag, String msg, Throwable tr) {
            // no-op
        }
    }


    /**
     * 统计服务初始化
     */
    private void initStatistics() {
        // With DEBUG false, the statistics SDK's debug mode is off in this build.
        StatConfig.setDebugEnable(BuildConfig.DEBUG);
        StatService.setContext(this);

        // Lets the statistics SDK track activity starts and stops without code in each activity.
        StatService.registerActivityLifecycleCallbacks(this);

        Context ctx = getApplicationContext();
        StatConfig.setAppKey(ctx, "MTA_APP_KEY");
        String channel = PackerNg.b(ctx, "YMJ");
        StatConfig.setInstallChannel(ctx, channel);
        StatConfig.setEnableStatService(true);
    }

    /**
     * 初始化Bugly
     */
    private void initBugly() {
        Context context = getApplicationContext();
        //获取当前包名
        String packageName = context.getPackageName();
        //获取当前进程名
        String processName = getProcessNameByPid(android.os.Process.myPid());
        //设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crashes are uploaded from the main process, whose name equals the package name. They are
        // also uploaded when the name cannot be read. Example: in "cn.garnetor.richcat:push" the
        // flag is false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 设置渠道
        strategy.setAppChannel(PackerNg.b(context, "YMJ"));

        // If the version name cannot be read, the exception is printed and the strategy keeps its
        // default version.
        try {
            // 设置版本名
            strategy.setAppVersion(VersionInfo.getBaseVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置Bugly崩溃回调
        strategy.setCrashHandleCallback(new CrashHandleCallback(this));
        // LOG_DEBUG is false, so Bugly's debug logging is off.
        CrashReport.initCrashReport(context, "BUGLY_APP_ID", BuildConfig.LOG_DEBUG, strategy);
    }

    /**
     * 初始化CrashHandler
     */
    private void initCrashHandler() {
        CrashHandler.getInstance().init(this.getApplicationContext());
    }

    /**
     * 确保每个进程使用不同的WebView data数据文件夹
     */
    private void initWebViewDataSuffix() {
        // From Android P on, processes may not share one WebView data directory. Each non-main
        // process therefore gets a suffix named after the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 每个进程使用不同的WebView data数据文件夹
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 微信初始化
     */
    private void initWeChat() {
        //将应用的appId注册到微信
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        wxApi.registerApp("WECHAT_APP_ID");

        // When WeChat broadcasts ACTION_REFRESH_WXAPP, the receiver registers the app id again.
        registerReceiver(new WxRegisterReceiver(this), new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (appDelegate != null) {
            // The delegate is notified after the framework's own onTerminate.
            appDelegate.onTerminate(this);
        }
    }

    private void initTtAdSdk() {
        try {
            // Failures in the ad SDK setup are printed and do not stop the rest of onCreate.
            TtAdHelper.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
