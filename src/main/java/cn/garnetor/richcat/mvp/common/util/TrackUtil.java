/*
 * Thin static wrappers over StatService.trackCustomEvent. The plain track methods send only the
 * event id. The ad methods route through a private helper that adds the award type and the
 * platform as extra string arguments.
 */
package cn.garnetor.richcat.mvp.common.util;

import android.content.Context;

import com.tencent.stat.StatService;

/**
 * 统计事件上报 (MTA)
 */
public class TrackUtil {

    public static void onEvent(Context context, String eventId) {
        StatService.trackCustomEvent(context, eventId);
    }

    /**
     * 广告事件，带奖励类型与广告平台 ("css" 穿山甲, "qq" 广点通)
     */
    private static void onAdEvent(Context context, String eventId, int awardType, String platform) {
        // awardType is converted to its decimal text before platform, so 3 is sent as "3".
        StatService.trackCustomEvent(context, eventId, String.valueOf(awardType), platform);
    }

    /**
     * trackGetEvent, the Show, Click, Skip and Finish variants, and both push methods are
     * identical. Only eventId tells the events apart, so each call site must pass its own id.
     */
    public static void trackGetEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackShowEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackClickEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackSkipEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackFinishEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackPushArrived(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackPushClick(Context context, String eventId) {
        onEvent(context, eventId);
    }

    /**
     * The four ad methods are likewise identical and differ only in the arguments the caller
     * passes.
     */
    public static void trackGetAd(Context context, String eventId, int awardType, String platform) {
        onAdEvent(context, eventId, awardType, platform);
    }

    public static void trackShowAd(Context context, String eventId, int awardType, String platform) {
        onAdEvent(context, eventId, awardType, platform);
    }

    public static void trackClickAd(Context context, String eventId, int awardType, String platform) {
        onAdEvent(context, eventId, awardType, platform);
    }

    public static void trackFinishAd(Context context, String eventId, int awardType, String platform) {
        onAdEvent(context, eventId, awardType, platform);
    }
}
