/*
 * Full-screen, non-cancellable reward-doubling dialog. onCreate reads the reward type, display
 * type and amount from the arguments and creates the ad loader. onCreateDialog then builds the
 * window, and initViews fills in the multiplier text, sizes the ad frame, wires the close and
 * action views, requests one express ad and sends the first handler message. bindExpressAd
 * attaches listeners to an express ad, and onDestroy clears the container and destroys the stored
 * ad. Callers build it with newInstance, may register a DoubleCallback, and the dismissal is
 * passed on to a host activity that listens for it.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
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

public class DoubleFragmentDilog extends DialogFragment {
    /**
     * What code of the first message initViews sends to mHandler; SignFragmentDilog uses the same
     * value.
     */
    private final int messageWhat = 0x1000;
    TextView closeCountText;
    ImageView mIvclose;
    Dialog dialog;
    private LinearLayout video_over;
    ImageView rl_ad_zhen;
    FrameLayout mExpressContainer;
    TTNativeExpressAd expressAd;
    private TTAdNative mTTAdNative;
    boolean loaded = false;
    int time = 6;
    /**
     * Built with this fragment when the field is initialised, before onCreate runs; nothing is
     * sent to it until the end of initViews.
     */
    Handler mHandler = new DoubleCountdownHandler(this);

    /**
     * Requests one native express ad. It needs mExpressContainer, which initViews finds, and
     * mTTAdNative, which onCreate creates, so it is only called from the end of initViews.
     */
    private void loadAd() {
        TrackUtil.trackGetAd(getActivity(), "Lucat_ad_double_get", rewardType, "css");
        // The container is emptied first so an earlier ad view does not stay on screen. The
        // accepted width below is the converted screen width minus 60; for example, a conversion
        // result of 360 gives 300.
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
        mTTAdNative.loadNativeExpressAd(adSlot, new DoubleAdLoadListener(this));

    }

    public DoubleFragmentDilog() {
    }


    /**
     * Dismisses the Dialog built in onCreateDialog and does nothing before that field is set.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, as newInstance sets them; a fragment made with the bare
        // constructor and no arguments fails on this line.
        rewardType = getArguments().getInt("reward_type");
        mType = getArguments().getInt("type");
        amount = getArguments().getString("amount");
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
        dialog.setContentView(R.layout.dialog_fragment_double);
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // Forwards the dismissal to the host activity only when that activity implements
        // OnDismissListener.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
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
     * Runs inside onCreateDialog, after onCreate has filled rewardType, mType and amount.
     */
    private void initViews(Dialog root) {
        TextView textView = root.findViewById(R.id.tv_doubel_amount);
        TextView textTitle = root.findViewById(R.id.tv_doubel_num);
        ConfigModel config = AppPrefs.getConfig(getActivity());
        // The multiplier comes from the DOUBLE_AWARD JSON in the stored config, and without it
        // every type shows x2. An mType of 1 picks the 算力 labels and any other value picks the 金币
        // labels. The amount line shows the amount string as given.
        if (null != config && null != config.getData() && null != config.getData().getDOUBLE_AWARD()) {
            String json = config.getData().getDOUBLE_AWARD();
            Gson gson = new Gson();
            // Malformed JSON makes fromJson throw, and nothing here catches it; a null result
            // matters only in cases 7 and 8, whose checks fall back to x2.
            DoubleNumInfo info = gson.fromJson(json, DoubleNumInfo.class);
            // Type 5 always shows x2. Type 7 uses right_gold and type 8 uses turn_result when that
            // value is non-zero, else x2. Any other type shows x2. For example, type 7 with
            // right_gold 3, mType 0 and amount "50" gives a title ending in x3 and a line of +50
            // followed by the 金币 label.
            switch (rewardType) {
                case 5:
                    if (mType == 1) {
                        textTitle.setText("算力翻倍" + "x2");
                        textView.setText("+" + amount + "算力");
                    } else {
                        textTitle.setText("金币翻倍" + "x2");
                        textView.setText("+" + amount + "金币");
                    }
                    break;
                case 7: {
                    if (info != null && info.getRight_gold() != 0) {
                        if (mType == 1) {
                            textTitle.setText("算力翻倍" + "x" + info.getRight_gold());
                            textView.setText("+" + amount + "算力");
                        } else {
                            textTitle.setText("金币翻倍" + "x" + info.getRight_gold());
                            textView.setText("+" + amount + "金币");
                        }
                    } else {
                        if (mType == 1) {
                            textTitle.setText("算力翻倍" + "x2");
                            textView.setText("+" + amount + "算力");
                        } else {
                            textTitle.setText("金币翻倍" + "x2");
                            textView.setText("+" + amount + "金币");
                        }
                    }
                }
                break;
                case 8: {
                    if (info != null && info.getTurn_result() != 0) {
                        if (mType == 1) {
                            textTitle.setText("算力翻倍" + "x" + info.getTurn_result());
                            textView.setText("+" + amount + "算力");
                        } else {
                            textTitle.setText("金币翻倍" + "x" + info.getTurn_result());
                            textView.setText("+" + amount + "金币");
                        }
                    } else {
                        if (mType == 1) {
                            textTitle.setText("算力翻倍" + "x2");
                            textView.setText("+" + amount + "算力");
                        } else {
                            textTitle.setText("金币翻倍" + "x2");
                            textView.setText("+" + amount + "金币");
                        }
                    }
                }
                break;
                default:
                    if (mType == 1) {
                        textTitle.setText("算力翻倍" + "x2");
                        textView.setText("+" + amount + "算力");
                    } else {
                        textTitle.setText("金币翻倍" + "x2");
                        textView.setText("+" + amount + "金币");
                    }
                    break;
            }
        } else {
            if (mType == 1) {
                textTitle.setText("算力翻倍" + "x2");
                textView.setText("+" + amount + "算力");
            } else {
                textTitle.setText("金币翻倍" + "x2");
                textView.setText("+" + amount + "金币");
            }
        }

        mIvclose = root.findViewById(R.id.double_close);

        video_over = root.findViewById(R.id.double_video_over);
        closeCountText = root.findViewById(R.id.double_close_num);
        rl_ad_zhen = root.findViewById(R.id.rl_ad_zhen_double);

        // The ad frame spans the screen width less 20 px, with a 120:100 width to height ratio. A
        // 1080 px screen gives 1060 wide and 1060*100/120 = 883 high after integer division.
        int width = AppUtils.getScreenWidth(getActivity()) - 20;
        ViewGroup.LayoutParams params = rl_ad_zhen.getLayoutParams();
        params.width = width;
        params.height = params.width * 100 / 120;
        rl_ad_zhen.setLayoutParams(params);


        // Both listeners get this fragment and the Dialog they belong to.
        mIvclose.setOnClickListener(new ConfirmDismissClickListener(this, root));
        video_over.setOnClickListener(new ActionDismissClickListener(this, root));

        // The container must be found before loadAd runs, because loadAd empties it first.
        mExpressContainer = root.findViewById(R.id.double_express_container);
        loadAd();
        // The first handler message goes out only after the views and the ad request are set up.
        mHandler.sendEmptyMessage(messageWhat);
    }

    /**
     * These values are static, shared by all instances and overwritten by each newInstance call.
     * They are also kept in the arguments Bundle, so a dialog the system restores reads them back.
     */
    static int rewardType;
    private static int mType;
    private static String amount;

    /**
     * Writes the static fields at once and stores the same values in the arguments that onCreate
     * reads back.
     */
    public static DoubleFragmentDilog newInstance(int rewardType1, int type, String amount1) {
        rewardType = rewardType1;
        mType = type;
        amount = amount1;
        final DoubleFragmentDilog fragment = new DoubleFragmentDilog();
        final Bundle args = new Bundle();
        args.putInt("reward_type", rewardType1);
        args.putInt("type", type);
        args.putString("amount", amount1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered through setCallback and kept in a package-private field; this class never calls
     * it itself.
     */
    public interface DoubleCallback {
        void onClose();

        void onReward();
    }

    DoubleCallback callback;

    public void setCallback(DoubleCallback callback) {
        this.callback = callback;
    }

    /**
     * 为广告设置交互监听，下载类广告再设置下载监听
     */
    final void bindExpressAd(TTNativeExpressAd ad) {
        // The interaction listener is set on every ad, and the download listener only when the
        // ad's interaction type is download.
        ad.setExpressInteractionListener(new DoubleAdInteractionListener(this));
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new DoubleAdDownloadListener(this));

    }
}
