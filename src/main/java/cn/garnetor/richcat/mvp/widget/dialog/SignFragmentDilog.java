/*
 * Full-screen, non-cancellable sign-in dialog built the same way as DoubleFragmentDilog, but it
 * takes no arguments. onCreate creates the ad loader, and onCreateDialog builds the window.
 * initViews shows the sign multiplier, sizes the ad frame, wires the close and action views,
 * requests one express ad and sends the first handler message. bindExpressAd attaches listeners to
 * an express ad, and onDestroy clears the container and destroys the stored ad. Callers may
 * register a SignCallback, whose one method is onClose.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.DoubleNumInfo;
import cn.garnetor.richcat.mvp.ttad.TtAdHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;

public class SignFragmentDilog extends DialogFragment {

    TextView closeCountText;
    ImageView mIvclose;
    Dialog dialog;
    private LinearLayout video_over;
    ImageView rl_ad_zhen;
    private TTAdNative mTTAdNative;
    FrameLayout mExpressContainer;
    TTNativeExpressAd expressAd;
    boolean loaded = false;
    int time = 6;
    /**
     * What code of the first message initViews sends to mHandler.
     */
    private final int messageWhat = 0x1000;
    /**
     * Built with this fragment when the field is initialised, before onCreate runs; nothing is
     * sent to it until the end of initViews.
     */
    Handler mHandler = new SignCountdownHandler(this);

    /**
     * Logs two tracking events, the second under the same event name the doubling dialog uses but
     * with a fixed reward type of 6. It then requests one express ad, using mTTAdNative from
     * onCreate and the container found in initViews.
     */
    private void loadAd() {
        TrackUtil.trackGetEvent(getActivity(), "Lucat_ad_sign_get");
        TrackUtil.trackGetAd(getActivity(), "Lucat_ad_double_get", 6, "css");
        // Emptied first so an earlier ad view does not remain. The accepted width below is the
        // converted screen width minus 60; for example, 360 gives 300.
        mExpressContainer.removeAllViews();
        //px换成dp
        float expressViewWidth = AppUtils.px2dp(getActivity(), AppUtils.getScreenWidth(getActivity()))-60;
        String flowCodeId = AppPrefs.getFlowCodeId(getActivity());
        // A stored code id that is absent or empty falls back to the fixed id below.
        if (flowCodeId == null || flowCodeId.isEmpty()) {
            flowCodeId = "YOUR_AD_CODE_ID";
        }
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(flowCodeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        //step5:请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new SignAdLoadListener(this));

    }

    public SignFragmentDilog() {
    }


    /**
     * No values are stored in the arguments, and onCreate reads none.
     */
    public static SignFragmentDilog newInstance() {
        final SignFragmentDilog fragment = new SignFragmentDilog();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTAdManager ttAdManager = TtAdHelper.get();
        // Uses the activity as the ad loader's context, and falls back to getContext() when no
        // activity is attached.
        if (getActivity() != null) {
            mTTAdNative = ttAdManager.createAdNative(getActivity());
        } else {
            mTTAdNative = ttAdManager.createAdNative(getContext());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog replaces any earlier one, which is dismissed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_sign);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        initViews(dialog);
        // With both the outside-touch and back-key cancels off, the dialog closes only when it is
        // dismissed from code.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each cleanup step has its own guard, so a failure clearing the container still lets the
        // ad be destroyed.
        if (mExpressContainer != null) {
            try {
                mExpressContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (expressAd != null) {
            try {
                expressAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 显示一个Dialog
     *
     * @param manager {@link FragmentManager}
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from super.show, such as from committing after the host saved
        // its state, is swallowed, and the dialog then does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }

    }

    /**
     * Shows only the sign multiplier; with no config, no data or no DOUBLE_AWARD, it reads x2.
     */
    private void initViews(Dialog root) {
        TextView textView = root.findViewById(R.id.tv_sign_num);
        ConfigModel config = AppPrefs.getConfig(getActivity());
        if (null != config && null != config.getData() && null != config.getData().getDOUBLE_AWARD()) {
            String json = config.getData().getDOUBLE_AWARD();
            Gson gson = new Gson();
            // Malformed JSON makes fromJson throw, and nothing here catches it.
            DoubleNumInfo info = gson.fromJson(json, DoubleNumInfo.class);
            // For example, a sign value of 3 shows x3. When DOUBLE_AWARD exists but info is null
            // or its sign value is 0, the text is not set here and keeps whatever the layout gives
            // it.
            if (info != null && info.getSign() != 0) {
                textView.setText("算力翻倍" + "x" + info.getSign());
            }
        } else {
            textView.setText("算力翻倍" + "x2");
        }

        mIvclose = root.findViewById(R.id.sign_close);

        video_over = root.findViewById(R.id.video_over);
        closeCountText = root.findViewById(R.id.sign_close_num);
        rl_ad_zhen = root.findViewById(R.id.rl_ad_zhen);

        // The ad frame is the screen width less 20 px, with height = width*100/120 in integer
        // division; for example, 1080 gives 1060 by 883.
        int width = AppUtils.getScreenWidth(getActivity()) - 20;
        ViewGroup.LayoutParams params = rl_ad_zhen.getLayoutParams();
        params.width = width;
        params.height = params.width * 100 / 120;
        rl_ad_zhen.setLayoutParams(params);


        // Both listeners get this fragment and the Dialog they belong to.
        mIvclose.setOnClickListener(new SignDismissClickListener(this, root));
        video_over.setOnClickListener(new SignActionClickListener(this, root));

        // Must be found before loadAd runs, because loadAd empties it first.
        mExpressContainer = root.findViewById(R.id.express_container);
        loadAd();
        // The first handler message goes out only after the views and the ad request are set up.
        mHandler.sendEmptyMessage(messageWhat);

    }


    /**
     * Registered through setCallback and kept in a package-private field; this class never calls
     * it itself.
     */
    public interface SignCallback {
        void onClose();
    }

    SignCallback callback;

    public void setCallback(SignCallback callback) {
        this.callback = callback;
    }

    /**
     * 为广告设置交互监听，下载类广告再设置下载监听
     */
    final void bindExpressAd(TTNativeExpressAd ad) {
        // The interaction listener is set on every ad, and the download listener only when the
        // ad's interaction type is download.
        ad.setExpressInteractionListener(new SignAdInteractionListener(this));
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new SignAdDownloadListener(this));

    }


}
