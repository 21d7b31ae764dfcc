/*
 * Screen that lists the user's profit records page by page, with an optional feed ad row above the
 * list. initData checks the AD_AB_TEST config to decide whether to request the ad. It wires the
 * adapter's load-more hook to loadProfitPage and requests the first page. The presenter replies
 * through handleMessage, which appends rows and advances pageNum and totalPages. totalPages stays
 * 0 until the first successful reply, and that 0 gates the loading dialog, the list reset and the
 * notes. When an ad is shown, mHandler counts down time once per second and then swaps the close
 * icon's image and enables it.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.ttad.TtAdHelper;
import cn.garnetor.richcat.mvp.adapter.ProfitAdapter;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.ProfitList;
import cn.garnetor.richcat.mvp.model.ProfitModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * My profit record
 * */
public class ProfitActivity extends BaseActivity<UserPresenter> implements IView {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	private ProfitAdapter mAdapter;
	/**
	 * Page to request next; after each successful reply it becomes the server's reported page
	 * number plus one.
	 */
	private int pageNum = 1; // current page number
	private int pageSize = 20; // items per page
	/**
	 * Page count from the last successful reply; 0 means no page has arrived yet.
	 */
	private int totalPages = 0;
	/**
	 * Same list instance handed to mAdapter, so handleMessage mutates it and then calls
	 * notifyDataSetChanged.
	 */
	private List<ProfitModel> list = new ArrayList<>();
	@BindView(R.id.myprofit_express_container)
	FrameLayout mExpressContainer;
	private TTAdNative mTTAdNative;
	TTNativeExpressAd expressAd;
	/**
	 * Seconds left on the close-icon countdown; onNativeExpressAdLoad shows an ad only while this
	 * is above 0.
	 */
	int time = 4;
	static final int MSG_CLOSE_COUNTDOWN = 0x13110;
	@BindView(R.id.myprofit_close)
	ImageView mIvclose;
	@BindView(R.id.rl_myprofit_ad)
	LinearLayout mRlAd;
	/**
	 * Message 0 starts the countdown and each message 1 decrements time and reposts itself after
	 * 1000 ms. With time = 4: message 0 schedules a tick, then ticks bring time to 3, 2, 1, 0, and
	 * the close image and enabled state come about 4 s after start.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					// If time is already 0 when message 0 arrives, the icon is enabled at once and
					// no tick is scheduled.
					if (time >= 1) {
						mIvclose.setImageDrawable(AppUtils.getDrawable(ProfitActivity.this, R.mipmap.closebtn));
						mHandler.sendEmptyMessageDelayed(1, 1000);
					} else {
						mIvclose.setEnabled(true);
						mIvclose.setImageDrawable(AppUtils.getDrawable(ProfitActivity.this, R.mipmap.close));
					}

					break;
				case 1:
					time--;
					mIvclose.setImageDrawable(AppUtils.getDrawable(ProfitActivity.this, R.mipmap.closebtn));
					if (time >= 1) {
						mHandler.sendEmptyMessageDelayed(1, 1000);
					} else {
						mIvclose.setImageDrawable(AppUtils.getDrawable(ProfitActivity.this, R.mipmap.close));
						mIvclose.setEnabled(true);
					}
					break;
			}
		}
	};

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_profit;
	}

	/**
	 * Replaces the list with the note panel; a null or empty msg keeps the note text already in
	 * the layout. Nothing in this class shows the list again afterwards.
	 */
	private void showNote(String msg) {
		LinearLayout note_layout = findViewById(R.id.note_layout);
		TextView note_text = findViewById(R.id.note_text);
		if (!TextUtils.isEmpty(msg)) {
			note_text.setText(msg);
		}
		note_layout.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
	}

	/**
	 * Get feed advertising
	 */
	private void loadExpressAd() {
		TrackUtil.onEvent(ProfitActivity.this, "Lucat_ad_myprofit_get");
		// Clears any earlier ad view so the container holds only what the coming load adds.
		mExpressContainer.removeAllViews();
		// Width in dp is screen width minus 80; e.g. 1080 px at density 3 is 360 dp, so 280 dp is
		// requested.
		float width = AppUtils.px2dp(this, AppUtils.getScreenWidth(this)) - 80;
		String ad_code = AppPrefs.getFlowCodeId(this);
		if (ad_code == null || ad_code.isEmpty()) {
			// Fall back to the default code id when none is configured
			ad_code = "YOUR_FEED_AD_CODE_ID";
		}
		// Asks for a single ad with deep-link support, the configured or fallback code id and the
		// width above.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(ad_code)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(width, 0)
				.setImageAcceptedSize(640, 320)
				.build();
		mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, String s) {
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				// A null or empty result leaves the container and ad row as they are.
				if (list == null || list.size() == 0) {
					return;
				}
				// Only the first ad is used, with a 30 000 ms slide interval.
				expressAd = list.get(0);
				expressAd.setSlideIntervalTime(30 * 1000);
				// Listeners are bound before render(), and message 0 starts the close countdown
				// only after the ad row is made visible.
				if (time > 0) {
					mExpressContainer.addView(expressAd.getExpressAdView());
					mRlAd.setVisibility(View.VISIBLE);
					bindExpressAd(expressAd);
					expressAd.render();
					mHandler.sendEmptyMessage(0);
				}
			}
		});
	}

	/**
	 * Load a page of profit records
	 */
	private void loadProfitPage() {
		// The reply comes back to handleMessage through the obtained Message; the dialog appears
		// only for the first page, while totalPages is still 0.
		if (this.mPresenter != null) {
			this.mPresenter.loadMyProfit(Message.obtain(this), pageNum, pageSize);
			if (totalPages == 0) {
				showLoading();
			}
		}
	}

	public static void launchActivity(Activity activity) {
		Intent intent = new Intent(activity, ProfitActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Must be created before loadExpressAd, which uses it.
		mTTAdNative = TtAdHelper.get().createAdNative(this);
		ConfigModel configModel = AppPrefs.getConfig(this);
		if (configModel != null && configModel.getData() != null && configModel.getData().getAD_AB_TEST() != null) {
			String abTest = configModel.getData().getAD_AB_TEST();
			// Stays 0 if the JSON cannot be parsed or has no int flow, and 0 disables the ad.
			int flow = 0;
			try {
				flow = new JSONObject(abTest).getInt("flow");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A null or non-numeric user id leaves userID at 0.
			int userID = 0;
			String user_id = AppPrefs.getUserId(this);
			if (user_id != null) {
				try {
					userID = Integer.parseInt(user_id);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			// flow 0 shows no ad and short-circuits before the modulo, so there is no division by
			// zero. flow 1 shows it to everyone. Any other flow shows it only to ids divisible by
			// it; e.g. flow 3 shows it for 42 but not 43, and userID 0 always qualifies.
			if (flow != 0 && (flow == 1 || userID % flow == 0)) {
				loadExpressAd();
			}
		}

		setTitle(AppUtils.getString(this, R.string.my_profit_title));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new ProfitAdapter(R.layout.layout_my_profit_item, list, this);
		mRecyclerView.setAdapter(mAdapter);
		// Load-more runs 10 ms later on the RecyclerView. If the server last reported number 2 of
		// 3 pages, pageNum is 3 and the next page loads; after number 3, pageNum is 4 and the
		// no-more-data footer shows.
		mAdapter.setOnLoadMoreListener(() -> mRecyclerView.postDelayed(() -> {
			if (pageNum <= totalPages) {
				loadProfitPage();
			} else {
				// no more data
				mAdapter.showNoMoreData(getResources().getString(R.string.base_page_no_data));
			}
		}, 10));
		loadProfitPage();
	}

	@Override
	public void showLoading() {
		// Only a missing string resource is caught here.
		try {
			LoadingDialog.getInstance().showLoading(this, getResources().getString(R.string.base_quest_loading));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showMessage(@NonNull String message) {
	}

	@Override
	public void handleMessage(@NonNull Message message) {
		// Presenter replies are told apart by their str tag; unknown tags fall through and do
		// nothing.
		switch (message.str) {
			case "profit_activity_list_success":
				// On the first reply the dialog is dismissed and the list emptied before rows are
				// added.
				if (totalPages == 0) {
					hideLoading();
					list.clear();
				}
				ProfitList data = (ProfitList) message.obj;
				// An empty first page shows the no-data note; later empty pages only end
				// load-more.
				if (totalPages == 0 && (data == null || data.getResults() == null || data.getResults().size() == 0)) {
					showNote("暂无数据");
				}
				if (data != null) {
					if (data.getResults() != null) {
						list.addAll(data.getResults());
					}
					// If the server reports 0 pages, totalPages stays 0, so the next success is
					// again treated as a first page.
					totalPages = data.getNum_pages();
					pageNum = data.getNumber() + 1;
					// A full page of at least pageSize (20) rows keeps load-more open; e.g. 20
					// rows call loadMoreComplete, 7 rows call loadMoreEnd.
					if (data.getResults() != null && data.getResults().size() >= pageSize) {
						mAdapter.loadMoreComplete();
					} else {
						mAdapter.loadMoreEnd();
					}
					mAdapter.notifyDataSetChanged();
				} else {
					mAdapter.loadMoreEnd();
				}
				break;
			case "profit_activity_list_failed":
				// Failures after the first page change nothing on screen.
				if (totalPages == 0) {
					hideLoading();
					showNote("请求失败，请退出重试");
				}
				break;
		}
	}


	@Override
	public void hideLoading() {
		try {
			// Any exception from dismissing the dialog is caught and printed.
			LoadingDialog.getInstance().dismissLoading();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Nullable
	@Override
	public UserPresenter obtainPresenter() {
		// Built with the application context.
		return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ad view leaves the container before the SDK ad object is destroyed.
		if (mExpressContainer != null) {
			try {
				mExpressContainer.removeAllViews();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		if (expressAd != null) {
			try {
				expressAd.destroy();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

	}

	/**
	 * Installs empty interaction callbacks. For download-type ads only, it also adds a listener
	 * that tracks whether an active download has been seen.
	 */
	final void bindExpressAd(TTNativeExpressAd expressAd) {
		expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int i) {
			}

			@Override
			public void onAdShow(View view, int i) {
			}

			@Override
			public void onRenderFail(View view, String s, int i) {
			}

			@Override
			public void onRenderSuccess(View view, float v, float v1) {
			}
		});
		// Ads that are not download-type get no download listener.
		if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			return;
		}

		expressAd.setDownloadListener(new TTAppDownloadListener() {
			//是否显示重新下载提示
			private boolean mHasShowDownloadActive = false;

			@Override
			public void onIdle() {
				// Reset on idle so the next active download sets the flag again.
				mHasShowDownloadActive = false;
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;
				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
			}

			@Override
			public void onInstalled(String fileName, String appName) {
			}
		});
	}

	/**
	 * Reached through the binding's debounced listener; it only hides the ad row, and the ad is
	 * destroyed later in onDestroy.
	 */
	@OnClick({R.id.myprofit_close})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.myprofit_close:
				if (mRlAd != null) {
					mRlAd.setVisibility(View.GONE);
				}
				break;
		}
	}

}
