/*
 * Base screen for presenter-backed activities. onCreate installs a shared layout with a toolbar,
 * an offline banner and an overlay for the loading, error and no-data states, then inflates the
 * subclass's own layout into the content container. Subclasses give that layout id through
 * initView and do their setup in initData, and the overlay's retry button calls startRequstPage. A
 * connectivity receiver is registered at the end of onCreate and removed in onDestroy, and it
 * switches the offline banner through NoNet and HasNet. The class also gives the IActivity
 * framework its presenter, cache and event-bus settings, and onPause and onResume report to
 * StatService.
 */
package cn.garnetor.richcat.app.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.utils.DensityUtils;
import cn.garnetor.richcat.app.utils.StatusBarUtils;

import com.tencent.stat.StatService;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.ThirdViewUtil;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;

/**
 * P is the presenter type. mPresenter is set through setPresenter, or recreated by obtainPresenter
 * in onRestoreInstanceState when it is missing.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P> {
    protected final String TAG = this.getClass().getSimpleName();
    public P mPresenter;
    /**
     * Both views are filled by ButterKnife.bind in onCreate, so setTitleGone works only after that
     * bind and before onDestroy unbinds them.
     */
    @BindView(R.id.base_activity_title)
    Toolbar mTitle;
    @BindView(R.id.title_line)
    View lineView;
    private Unbinder mUnbinder;
    private Cache<String, Object> mCache;
    private TextView mTitleText;      //标题文字
    private LinearLayout mNoNetTitle;   //无网络标题
    private RelativeLayout mLayout;
    private ConnectionChangeReceiver myReceiver;
    private View mContentView;
    protected RelativeLayout ivBack;        //返回按钮
    protected TextView mTitleState;     //状态标题信息
    protected TextView mTitleRightText; //右按钮
    RelativeLayout mNoNetLayout;
    RelativeLayout mProgress;
    Button mPageButton;        //网络问题按钮
    TextView mpage_err_title;
    ImageView mpage_err_icon;
    /**
     * Static, so every activity shares it: a tap in one screen counts against the next tap in any
     * other screen.
     */
    private static long lastClickTime;
    private boolean isDestroy = false;

    /**
     * Debounces taps with a 1500 ms window. A tap at 1000 stores 1000 and returns false. A tap at
     * 2000 differs by 1000, so it returns true and does not update the stored time. A tap at 2600
     * differs by 1600, so it returns false and stores 2600.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        if (time - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //注册广播
    private void registerReceiver() {
        // Listens for the platform connectivity broadcast, and ConnectionChangeReceiver decides on
        // the banner each time it fires.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, filter);
    }

    //解除广播
    private void unregisterReceiver() {
        // myReceiver is set only in registerReceiver, so this skips the unregister call when that
        // never ran.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    //******************************状态页面切换*********************************
    //有网络
    protected void HasNet() {
        // Hides only the offline banner and leaves the loading and error overlay as it was.
        if (mNoNetTitle != null) {
            mNoNetTitle.setVisibility(View.GONE);
        }
    }

    //没有网络
    protected void NoNet() {
        mNoNetTitle.setVisibility(View.VISIBLE);
    }

    //关闭所有页面(加载|错误)
    protected void closePage() {
        // Hides the whole overlay, while the progress and error views inside it keep their
        // visibility until the next show call.
        if (mNoNetLayout != null) {
            mNoNetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载中...
     */
    protected void showLoadingPage() {
        // Shows the overlay with the spinner on, and leaves the error title and button as the last
        // state call set them.
        if (mNoNetLayout != null && mProgress != null) {
            mNoNetLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示页面错误提示
     */
    protected void showErrPage() {
        // Sets the not-found text and shows the retry button again, since showNoDatePage makes it
        // invisible.
        if (mNoNetLayout != null && mProgress != null) {
            if (mPageButton != null) {
                mPageButton.setVisibility(View.VISIBLE);
            }
            if (mpage_err_title != null) {
                mpage_err_title.setText(this.getResources().getString(R.string.base_page_no_found));
            }
            mNoNetLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无数据页面
     */
    protected void showNoDatePage(String value) {
        if (mNoNetLayout != null && mProgress != null) {

            // A null or empty value falls back to the default text. For example,
            // showNoDatePage("") shows base_page_no_data.
            if(value != null && !value.isEmpty()){
                if (mpage_err_title != null) {
                    mpage_err_title.setText(value);
                }
            }else{
                if (mpage_err_title != null) {
                    mpage_err_title.setText(this.getResources().getString(R.string.base_page_no_data));
                }
            }
        }
        if (mPageButton != null) {
            // INVISIBLE hides the button but keeps its space in the layout, and no retry is
            // offered for an empty result.
            mPageButton.setVisibility(View.INVISIBLE);
        }
        mNoNetLayout.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    /**
     * 显示无网络页面
     */
    protected void showNoNetPage() {
        if (mPageButton != null) {
            mPageButton.setVisibility(View.VISIBLE);
        }
        if (mNoNetLayout != null && mProgress != null) {
            if (mpage_err_title != null) {
                mpage_err_title.setText(this.getResources().getString(R.string.base_page_no_net));
            }
            mNoNetLayout.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 子类实现发送请求
     */
    protected void startRequstPage() {
    }

    /**
     * Steps run in this order: base layout, view lookups, subclass layout, ButterKnife bind,
     * status bar, initData, then the receiver. Each later step relies on the ones before it.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Locks the screen to portrait, and any failure is only logged so that setup goes on.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base layout must be in place before the findViewById calls below and before
        // ButterKnife binds the toolbar views.
        setContentView(R.layout.activity_base_layout);

        mLayout = findViewById(R.id.base_container_content);                //内容
        mNoNetTitle = findViewById(R.id.base_no_net__layout);               //无网络标题
        mTitleState = findViewById(R.id.tv_state_title);                    //状态标题信息
        ivBack = findViewById(R.id.toolbar_back);                           //返回按钮
        mTitleText = findViewById(R.id.toolbar_title);
        mTitleRightText = findViewById(R.id.tv_toolbar_right);              //右按钮

        mNoNetLayout = findViewById(R.id.ll_no_net);                        //没网布局
        mProgress = findViewById(R.id.rl_Progress);                         //加载布局
        mpage_err_icon = findViewById(R.id.page_err_icon);                  //错误图标提示
        mpage_err_title = findViewById(R.id.page_err_title);                //错误提示文字
        mPageButton = findViewById(R.id.btn_qust_net);                      //重新请求按钮

        // mPageButton is used here without a null check, so activity_base_layout must contain
        // btn_qust_net.
        mPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every tap with no debounce. The base startRequstPage is empty, so retry
                // does nothing unless a subclass overrides it.
                startRequstPage();                                          //请求页面数据
            }
        });

        try {
            // Any exception from initView or from the inflation is logged and swallowed, and
            // onCreate then goes on with an empty content area.
            int layoutResID = initView(savedInstanceState);
            //如果initView返回0,则不添加内容布局
            if (layoutResID != 0) {
                setContentLayout(layoutResID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Bind ButterKnife,必须在setContentView()后面调用
        try {
            // Runs after setContentLayout, so views from the subclass layout are already in the
            // hierarchy when they are bound.
            mUnbinder = ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //沉浸式状态栏
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // Falls back to a fixed status bar color when the dark-theme call returns false.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // initData runs after binding and after the subclass layout is added, so bound views can
        // be used there.
        initData(savedInstanceState);
        //监听网络改变
        registerReceiver();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // A null result from ThirdViewUtil.convertAutoView falls back to the default view creation.
        final View view = ThirdViewUtil.convertAutoView(name, context, attrs);
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings unless bind returned Unbinder.EMPTY, drops the
        // presenter reference and unregisters the connectivity receiver.
        super.onDestroy();
        isDestroy = true;
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        mPresenter = null;
        this.mUnbinder = null;
        unregisterReceiver();
    }

    /**
     * 设置是否使用EventBus
     *
     * @return 是否使用EventBus
     */
    @Override
    public boolean useEventBus() {
        // Returns true, so the framework treats every subclass as an event-bus subscriber unless
        // the subclass overrides this.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Recreates the presenter only when none is set, so a presenter supplied by setPresenter
        // is kept.
        if (mPresenter == null) mPresenter = obtainPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Built on first request and reused after that. The method is synchronized, so concurrent
        // callers cannot each build a cache.
        if (mCache == null) {
            mCache = AppUtils.obtainAppComponent(this)
                    .cacheFactory()
                    .build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    public void setTitle(String title) {
        // A null title or a missing title view leaves the current text unchanged instead of
        // clearing it.
        if (mTitleText != null && title != null) {
            mTitleText.setText(title);
        }
    }

    public void setTitleGone() {
        // Both fields come from ButterKnife and are null before the bind and after onDestroy
        // unbinds them.
        lineView.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
    }

    /**
     * Registered by registerReceiver and calls NoNet or HasNet on the activity after each
     * connectivity broadcast.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // When both mobile and Wi-Fi info exist, the device counts as offline only if neither
            // is connected. When both are null, it counts as online.
            if (mobNetInfo != null && wifiNetInfo != null) {
                //都不为空
                if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                    NoNet();
                    return;
                }
            } else if (mobNetInfo == null && wifiNetInfo == null) {
                //都为空
                HasNet();
                return;
            } else {
                // Exactly one of the two infos is null here, so only the connection state of the
                // non-null one decides.
                if (mobNetInfo == null) {
                    //mobile为空
                    if (wifiNetInfo != null) {
                        if (!wifiNetInfo.isConnected()) {
                            NoNet();
                            return;
                        }
                    } else {
                        HasNet();
                        return;
                    }
                } else {
                    if (wifiNetInfo != null) {
                        //都不为空
                        if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                            NoNet();
                            return;
                        }
                    } else {
                        //mobile不为空
                        if (!mobNetInfo.isConnected()) {
                            NoNet();
                            return;
                        }
                    }
                }
            }
            // Reached whenever at least one non-null network reports that it is connected.
            HasNet();
        }
    }

    //设置无网络布局的顶部边距为标题栏高度
    protected void setTop() {
        // Replaces the overlay's layout params with wrap-content ones, aligned left in the parent,
        // with a top margin of dp2px(44).
        if (mNoNetLayout != null) {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.setMargins(0, DensityUtils.dp2px(this, 44), 0, 0);
            layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mNoNetLayout.setLayoutParams(layout);
        }
    }

    //设置状态栏加上标题头的高度
    protected void setAddStateTop() {
        if (mNoNetLayout != null) {
            // Above SDK 19, the value from DeviceUtils.K is added to the 44dp top margin. At 19
            // and below, the margin is the same as in setTop.
            if (Build.VERSION.SDK_INT > 19) {
                int statusBarHeight = DeviceUtils.K(getApplication());
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout.setMargins(0, statusBarHeight + DensityUtils.dp2px(this, 44), 0, 0);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mNoNetLayout.setLayoutParams(layout);
            } else {
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layout.setMargins(0, DensityUtils.dp2px(this, 44), 0, 0);
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mNoNetLayout.setLayoutParams(layout);
            }
        }
    }

    //设置布局
    protected void setContentLayout(int resids) {
        // Inflating with a null parent drops the root's own layout params, so match-parent params
        // are set before the view is added.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(resids, null);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(layout);
        // If the container is missing, the inflated view is still kept in mContentView but never
        // shown.
        if (mLayout != null) {
            mLayout.addView(mContentView);
        }
    }

}
