/*
 * Wallet account-record screen that pages through records in a RecyclerView, shows a feed ad with
 * a timed close icon, and can reveal a record button. initData resets the static isHideButton
 * flag, asks the presenter for withdraw info and always requests the ad. It also wires load-more
 * to loadRecordPage and loads the first page. Presenter replies arrive in handleMessage by string
 * tag, and withdraw_ziliao makes the button visible. totalPages stays 0 until the first successful
 * page and gates the loading dialog, the list reset and the notes. onResume hides the button again
 * when isHideButton reads 1.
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
import cn.garnetor.richcat.mvp.adapter.RecordAdapter;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;
import cn.garnetor.richcat.mvp.model.AccountRecordList;
import cn.garnetor.richcat.mvp.model.AccountRecordModel;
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

/**
 * Wallet account record list
 */
public class RecordActivity extends BaseActivity<UserPresenter> implements IView {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	/**
	 * Made visible by the withdraw_ziliao reply, hidden again in onResume; a click opens
	 * IdentityActivity.
	 */
	@BindView(R.id.rcord_button)
	TextView mrcord_button;
	private RecordAdapter mAdapter;
	/**
	 * Next page to request: 1 at start, then the server's reported number plus one.
	 */
	private int pageNum = 1; // current page number
	/**
	 * A reply with fewer rows than this ends load-more.
	 */
	private int pageSize = 10; // items per page
	/**
	 * 0 also marks that no successful page has arrived.
	 */
	private int totalPages = 0;// total page 
	@BindView(R.id.recond_express_container)
	FrameLayout mExpressContainer;
	private TTAdNative mTTAdNative;
	TTNativeExpressAd expressAd;
	/**
	 * Shared with mAdapter; handleMessage changes it in place before notifying.
	 */
	private List<AccountRecordModel> list = new ArrayList<>();
	/**
	 * Countdown seconds for the close icon; an ad is added only while this is above 0.
	 */
	int time = 4;
	/**
	 * Public and static, so it is shared across instances; initData sets it to 0 and onResume acts
	 * when it reads 1.
	 */
	public static int isHideButton = 0;
	@BindView(R.id.record_close)
	ImageView mIvclose;
	@BindView(R.id.rl_ad)
	LinearLayout mRlAd;
	/**
	 * Message 0 starts the countdown; each message 1 lowers time and reposts after 1000 ms until
	 * time hits 0. Starting from 4 that is four ticks, about 4 s, before the close image shows and
	 * the icon is enabled.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					// With time already 0, the icon is enabled immediately and no tick is
					// scheduled.
					if (time >= 1) {
						mIvclose.setImageDrawable(AppUtils.getDrawable(RecordActivity.this, R.mipmap.closebtn));
						mHandler.sendEmptyMessageDelayed(1, 1000);
					} else {
						mIvclose.setEnabled(true);
						mIvclose.setImageDrawable(AppUtils.getDrawable(RecordActivity.this, R.mipmap.close));
					}
					break;
				case 1:
					time--;
					mIvclose.setImageDrawable(AppUtils.getDrawable(RecordActivity.this, R.mipmap.closebtn));
					if (time >= 1) {
						mHandler.sendEmptyMessageDelayed(1, 1000);
					} else {
						mIvclose.setImageDrawable(AppUtils.getDrawable(RecordActivity.this, R.mipmap.close));
						mIvclose.setEnabled(true);
					}

					break;
			}
		}
	};
	static final int MSG_CLOSE_COUNTDOWN = 0x1300;

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_record;
	}

	/**
	 * Hides the list behind the note panel; a null or empty msg leaves the layout's note text in
	 * place.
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
	 * Request withdraw info
	 */
	private void requestWithdrawInfo() {
		// Its answer, when tagged withdraw_ziliao, reveals mrcord_button in handleMessage.
		if (this.mPresenter != null) {
			this.mPresenter.loadReturnZilai(Message.obtain(this));
		}
	}

	/**
	 * Load a page of account records
	 */
	private void loadRecordPage() {
		if (this.mPresenter != null) {
			// Replies return to handleMessage; the dialog is shown only before the first page has
			// arrived.
			this.mPresenter.loadAccountRecord(Message.obtain(this), pageNum, pageSize);
			if (totalPages == 0) {
				showLoading();
			}
		}
	}

	/**
	 * Get feed advertising
	 */
	private void loadExpressAd() {
		TrackUtil.onEvent(RecordActivity.this, "Lucat_ad_record_get");
		// Removes any previous ad view before a new one can be added.
		mExpressContainer.removeAllViews();
		// E.g. 720 px at density 2 is 360 dp, so the ad asks for 280 dp width.
		float width = AppUtils.px2dp(this, AppUtils.getScreenWidth(this)) - 80;
		String ad_code = AppPrefs.getFlowCodeId(this);
		if (ad_code == null || ad_code.isEmpty()) {
			// Fall back to the default code id when none is configured
			ad_code = "YOUR_FEED_AD_CODE_ID";
		}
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
				// No ad returned means nothing is added.
				if (list == null || list.size() == 0) {
					return;
				}
				// Only the first ad is kept, sliding every 30 000 ms.
				expressAd = list.get(0);
				expressAd.setSlideIntervalTime(30 * 1000);
				// The row is made visible before the view is added. Listeners are bound before
				// render(), and message 0 then starts the close countdown.
				if (time > 0) {
					mRlAd.setVisibility(View.VISIBLE);
					mExpressContainer.addView(expressAd.getExpressAdView());
					bindExpressAd(expressAd);
					expressAd.render();
					mHandler.sendEmptyMessage(0);
				}
			}
		});
	}

	public static void launchActivity(Activity activity) {
		Intent intent = new Intent(activity, RecordActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Cleared on every creation, so only a later change to 1 hides the button in onResume.
		isHideButton = 0;
		requestWithdrawInfo();
		mTTAdNative = TtAdHelper.get().createAdNative(this);
		// The ad is requested every time here, with no A/B gating.
		loadExpressAd();
		setTitle(AppUtils.getString(this, R.string.wallet_recode));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new RecordAdapter(R.layout.layout_record_item, list, RecordActivity.this);
		mRecyclerView.setAdapter(mAdapter);
		// Load-more waits 1000 ms. With a reported number 1 of 2 pages, pageNum is 2 and loads;
		// after number 2, pageNum 3 exceeds 2 and the no-more-data footer shows.
		mAdapter.setOnLoadMoreListener(() -> mRecyclerView.postDelayed(() -> {
			if (pageNum <= totalPages) {
				loadRecordPage();
			} else {
				// no more data
                mAdapter.showNoMoreData(getResources().getString(R.string.base_page_no_data));
			}
		}, 1000));
		loadRecordPage();
	}

	@Override
	public void showLoading() {
		try {
			// Only a missing string resource is caught.
			LoadingDialog.getInstance().showLoading(RecordActivity.this, getResources().getString(R.string.base_quest_loading));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showMessage(@NonNull String message) {
	}

	@Override
	public void handleMessage(@NonNull Message message) {
		// Unknown tags are ignored.
		switch (message.str) {
			case "wallet_activity_account_record_success":
				// On the first reply the dialog closes and old rows are dropped before appending.
				if (totalPages == 0) {
					hideLoading();
					list.clear();
				}
				AccountRecordList data = (AccountRecordList) message.obj;
				// An empty first page shows the no-data note; empty later pages only end
				// load-more.
				if (totalPages == 0 && (data == null || data.getResults() == null || data.getResults().size() == 0)) {
					showNote("暂无数据");
				}
				if (data != null) {
					if (data.getResults() != null) {
						list.addAll(data.getResults());
					}
					totalPages = data.getNum_pages();
					pageNum = data.getNumber() + 1;
					// pageSize is 10 here, so 10 rows keep load-more open while 4 rows call
					// loadMoreEnd.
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
			case "wallet_activity_account_record_failed":
				// Only a failed first page is reported on screen; later failures change nothing.
				if (totalPages == 0) {
					hideLoading();
					showNote("请求失败，请退出重试");
				}
				break;
			case "withdraw_ziliao":
				// The null check covers replies that arrive after the views are unbound.
				if (mrcord_button != null) mrcord_button.setVisibility(View.VISIBLE);
				break;
		}
	}


	@Override
	public void hideLoading() {
		try {
			// Any exception while dismissing is caught and printed.
			LoadingDialog.getInstance().dismissLoading();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Nullable
	@Override
	public UserPresenter obtainPresenter() {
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

	@Override
	protected void onResume() {
		super.onResume();
		// Consumes the flag, resetting it to 0 before hiding the button, so it takes effect only
		// once per change to 1.
		if (RecordActivity.isHideButton == 1) {
			RecordActivity.isHideButton = 0;
			if (mrcord_button != null) mrcord_button.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds empty interaction callbacks, and a download listener only for download-type ads.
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
		// Non-download ads return here without a download listener.
		if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			return;
		}

		expressAd.setDownloadListener(new TTAppDownloadListener() {
			//是否显示重新下载提示
			private boolean mHasShowDownloadActive = false;
			@Override
			public void onIdle() {
				// Cleared when the download goes idle and set again on the next active callback.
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
	 * Called through the debounced listeners: rcord_button opens IdentityActivity with argument 1,
	 * and record_close hides the ad row without destroying the ad.
	 */
	@OnClick({R.id.rcord_button, R.id.record_close})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rcord_button:
				IdentityActivity.launchActivity(this, 1);
				break;
			case R.id.record_close:
				if (mRlAd != null) {
					mRlAd.setVisibility(View.GONE);
				}
				break;
		}
	}

}
