/*
 * Static gatekeeper for TTAdSdk. init builds a config from fixed settings plus the app name and
 * starts the SDK once; get hands out the SDK's ad manager only after that start has succeeded. The
 * initialized flag is set only when TTAdSdk.init returns without throwing, so a failed start can
 * be retried by calling init again, and calling get before then throws a RuntimeException.
 */
package cn.garnetor.richcat.mvp.ttad;

import android.content.Context;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtAdHelper {
    private static boolean initialized = false;

    private static void initSdk(Context context) {
        if (!initialized) {
            try {
                TTAdSdk.init(context, buildConfig(context));
                initialized = true;
            } catch (Exception e) {
                // The exception is only printed; initialized stays false.
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取TTAdManager实例，未初始化时抛出异常
     *
     * @return TTAdManager单例
     */
    public static TTAdManager get() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        initSdk(context);
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .useTextureView(false) // 使用TextureView控件播放视频, 默认为SurfaceView;
                .appName(AppUtils.getString(context, R.string.app_name))
                .titleBarTheme(1)  // 落地页主题, 详见TTAdConstant.TITLE_BAR_THEME_XX 字段.
                .allowShowNotify(true) // 是否允许SDK展示通知消息
                .allowShowPageWhenScreenLock(true) // 是否在锁屏场景支持展示广告落地页
                .debug(false) // 测试阶段打开，可以通过日志排查问题，上线时去除该提高性能
                .directDownloadNetworkType(4, 3) // 允许直接下载的网络类型
                .supportMultiProcess(false) // 是否支持多进程（默认不支持多进程）
                .build();
    }
}
