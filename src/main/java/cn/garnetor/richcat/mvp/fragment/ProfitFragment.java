/*
 * Shows the user's income overview: stage title and target, total, son and grandson income, today
 * and yesterday figures, two progress bars and the must-get percentages. initData hides the inner
 * layout and calls loadOverview, which asks UserPresenter.loadRequestProfit for data; the answer
 * returns through handleMessage, keyed by message.str, which stores overViewModel and calls
 * bindOverview. Pull-to-refresh reruns the same request. Sharing reads the invite URL from
 * AppPrefs; when it is missing, loadUserInfo is requested and its success branch opens
 * ShareActivity. share() posts an image to the WeChat timeline through the wxApi created in
 * onCreate.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.base.BaseFragment;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.ProfitActivity;
import cn.garnetor.richcat.mvp.activity.ShareActivity;
import cn.garnetor.richcat.mvp.activity.TeamActivity;
import cn.garnetor.richcat.mvp.common.util.BitmapUtils;
import cn.garnetor.richcat.mvp.common.util.ShareUtils;
import cn.garnetor.richcat.mvp.model.OverViewModel;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 收益主界面
 */

public class ProfitFragment extends BaseFragment<UserPresenter> implements IView {
    /**
     * Views bound by ButterKnife from the fragment_profit layout that initView() returns.
     * bindOverview and the click handler write to them.
     */
    @BindView(R.id.profit_title_text)
    TextView mTitleText;
    @BindView(R.id.profit_money_text)
    TextView mMoneyText;
    @BindView(R.id.profit_all_text)
    TextView mAllText;
    @BindView(R.id.progress_bar_top)
    ProgressBar mTopPb;
    @BindView(R.id.progress_bar_top_note_text)
    TextView mTopPbNoteText;
    @BindView(R.id.profit_student_all_text)
    TextView mStudentAllText;
    @BindView(R.id.profit_stu_all_text)
    TextView mStuAllText;
    @BindView(R.id.profit_today_all_text)
    TextView mTodayAllText;
    @BindView(R.id.profit_today_all_note_text)
    TextView mTodayAllNoteText;
    @BindView(R.id.profit_today_student_text)
    TextView mTodayStudentText;
    @BindView(R.id.profit_today_stu_text)
    TextView mTodayStuText;
    @BindView(R.id.profit_yesterday_all_text)
    TextView mYesterdayAllText;
    @BindView(R.id.profit_yesterday_all_note_text)
    TextView mYesterdayAllNoteText;
    @BindView(R.id.profit_yesterday_student_text)
    TextView mYesterdayStudentText;
    @BindView(R.id.profit_yesterday_stu_text)
    TextView mYesterdayStuText;
    @BindView(R.id.pb_get_cat)
    ProgressBar mPbCat;
    @BindView(R.id.profit_get_cat_text)
    TextView mGetCatText;
    @BindView(R.id.profit_help_student_text)
    TextView mStudentHelpText;
    @BindView(R.id.profit_help_stu_text)
    TextView mStuHelpText;
    @BindView(R.id.profit_help_other_text)
    TextView mOtherHelpText;
    /**
     * Expanded and collapsed by the profit_today_arrow_text click, which also swaps mExpandText's
     * label and arrow.
     */
    @BindView(R.id.profit_yesterday_layout)
    LinearLayout mYesterdayLayout;
    @BindView(R.id.profit_today_arrow_text)
    TextView mExpandText;
    /**
     * Its spinner is stopped in both the success and failure branches of the overview result.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Hidden in initData; nothing in this class makes it visible again.
     */
    @BindView(R.id.inner_layout)
    RelativeLayout inner_layout;

    /**
     * Last successful overview result. It stays null until the first success, and while it is null
     * bindOverview only writes placeholder text.
     */
    private OverViewModel overViewModel;
    /**
     * Created and registered in onCreate; share() sends through it.
     */
    private IWXAPI wxApi;
    /**
     * Built lazily in share() from the stored invite URL. It stays null when no invite URL is
     * stored.
     */
    Bitmap shareBitmap;
    CustomDialog introduceDialog;
    /**
     * Kept so share() can dismiss the prompt after a send.
     */
    CustomDialog shareDialog;
    /**
     * Holds this fragment and is handed to ShareUtils.prepareShareImage in onCreate.
     */
    private Handler mHandler = new ProfitBitmapHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id is used to create and to register the API; sendReq in share() goes
        // through this instance.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // The share image is prepared ahead of time only when an invite URL is already stored;
        // otherwise nothing is prefetched here.
        String url = AppPrefs.getInviteUrl(mContext);
        if (!TextUtils.isEmpty(url)) {
            ShareUtils.prepareShareImage(getActivity(), mHandler, url);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public int initView() {
        return R.layout.fragment_profit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        inner_layout.setVisibility(View.GONE);
        // First load; its result arrives later through handleMessage, not as a return value.
        loadOverview();
        mRefreshLayout.setColorSchemeResources(R.color.ymj_orange);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the same request, and handleMessage clears the spinner on success
                // or failure.
                loadOverview();
            }
        });

    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
        // The daily share prompt opens on every refreshData call while AppPrefs reports it has not
        // been shown today.
        if (!AppPrefs.isTodayShareShown(getContext())) {
            showShareDialog();
        }
    }

    /**
     * Passes a Message that targets this view so the presenter's reply reaches handleMessage. It
     * does nothing if no presenter exists.
     */
    final void loadOverview() {
        if (mPresenter != null) {
            mPresenter.loadRequestProfit(Message.obtain(this));
        }
    }

    /**
     * Each section has its own null check, so a partial model still fills whatever parts are
     * present.
     */
    private void bindOverview() {
        if (overViewModel != null) {
            if (overViewModel.getStage() != null) {
                // Concatenating with "" turns any value into text; a null field prints as "null".
                mTitleText.setText("" + overViewModel.getStage().getTitle());
                mMoneyText.setText("" + overViewModel.getStage().getTarget_money());
            }
            if (overViewModel.getIncome() != null) {
                mAllText.setText("" + overViewModel.getIncome().getAmount());
                mStudentAllText.setText("" + overViewModel.getIncome().getSon_amount());
                mStuAllText.setText("" + overViewModel.getIncome().getGrandson_amount());

                // The progress is measured against the stage's target, so it needs a stage.
                if (overViewModel.getStage() != null) {
                    // The note is built as HTML so the multiplier part can take its own colour
                    // when fromHtml parses it.
                    String everntsString = "已解锁" + overViewModel.getIncome().getAmount() + "元,进度";
                    // Ratio of income to target. For example, an amount of 15 and a target of 100
                    // give 0.15. A target of 0 gives Infinity, or NaN when the amount is also 0.
                    float everstmount = Float.valueOf(overViewModel.getIncome().getAmount()) / Float.valueOf(overViewModel.getStage().getTarget_money());
                    // The ratio is printed with two decimals and is not multiplied by 100, so 0.15
                    // appears as "0.15".
                    everntsString = everntsString + String.format("%.2f", everstmount) + ",<font color=\"#ff7733\">x" + overViewModel.getStage().getMultiple() + "倍加速</font>";
                    // Scaled to a percentage for the bar: 0.15 becomes 15. Casting Infinity gives
                    // Integer.MAX_VALUE, and casting NaN gives 0.
                    mTopPb.setProgress((int) (everstmount * 100));
                    // If parsing fails, the stack trace is printed and the previous note text
                    // stays.
                    try {
                        mTopPbNoteText.setText(Html.fromHtml(everntsString));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (overViewModel.getToday_stat() != null) {
                mTodayAllText.setText("" + overViewModel.getToday_stat().getAmount());
                if (overViewModel.getStage() != null) {
                    // Today's note names the stage multiplier only when a stage exists; otherwise
                    // the text from the layout stays.
                    mTodayAllNoteText.setText("今日总收益\n(" + overViewModel.getStage().getMultiple() + "倍加速)");
                }
                mTodayStudentText.setText("" + overViewModel.getToday_stat().getSon_amount());
                mTodayStuText.setText("" + overViewModel.getToday_stat().getGrandson_amount());
            }
            if (overViewModel.getYesterday_stat() != null) {
                mYesterdayAllText.setText(overViewModel.getYesterday_stat().getAmount());
                if (overViewModel.getStage() != null) {
                    mYesterdayAllNoteText.setText("昨日总收益\n(" + overViewModel.getStage().getMultiple() + "倍加速)");
                }
                mYesterdayStudentText.setText("" + overViewModel.getYesterday_stat().getSon_amount());
                mYesterdayStuText.setText("" + overViewModel.getYesterday_stat().getGrandson_amount());
            }
            if (overViewModel.getFh_must() != null) {
                // The overall must-get percentage and the son, grandson and video shares are each
                // shown with a "%" suffix.
                mGetCatText.setText("必得终极招财猫 " + overViewModel.getFh_must().getFh_must() + "%");
                mStudentHelpText.setText("" + overViewModel.getFh_must().getSon_fh_must() + "%");
                mStuHelpText.setText(overViewModel.getFh_must().getGrandson_fh_must() + "%");
                mOtherHelpText.setText(overViewModel.getFh_must().getVideo_fh_must() + "%");

                // The fraction is dropped when the value is cast, so 37.8 sets the cat bar to 37.
                float catget = Float.valueOf(overViewModel.getFh_must().getFh_must());
                int m = (int) catget;
                mPbCat.setProgress(m);
            }
        } else {
            try {
                // Placeholder shown while no overview has arrived, with zeros in the same format
                // as the real note.
                mTopPbNoteText.setText(Html.fromHtml("已解锁0.00元，进度0.00%，<font color=\"#ff7733\">x0.00倍加速</font>"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * One listener serves all ten views, and the view id chooses the action.
     */
    @OnClick({R.id.profit_all_note_text, R.id.profit_explain_text, R.id.profit_money_layout, R.id.profit_share_layout,
            R.id.profit_stu_all_note_text, R.id.profit_student_all_note_text, R.id.profit_team_layout,
            R.id.profit_today_arrow_text, R.id.profit_today_text, R.id.profit_yesterday_text})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.profit_all_note_text:
                // The total-income explanation passes an empty time string, so the dialog hides
                // its time row.
                showIntroduceDialog(AppUtils.getString(getContext(), R.string.profit_all_title), AppUtils.getString(getContext(), R.string.profit_all_content), "");
                break;
            case R.id.profit_explain_text:
                H5Activity.launchActivity(getActivity(), "收益说明", "http://app.example/h5/declare.html ");
                break;
            case R.id.profit_money_layout:
                ProfitActivity.launchActivity(getActivity());
                break;
            case R.id.profit_share_layout:
                // With a stored invite URL the share screen opens at once. Without one, user info
                // is fetched with a loading dialog, and the success branch of handleMessage opens
                // the screen.
                String url = AppPrefs.getInviteUrl(mContext);
                if (!TextUtils.isEmpty(url)) {
                    ShareActivity.launchActivity(getActivity(), url);
                } else {
                    if (mPresenter != null) {
                        showLoading();
                        mPresenter.loadUserInfo(Message.obtain(this));
                    }
                }
                break;
            case R.id.profit_stu_all_note_text:
                showIntroduceDialog(AppUtils.getString(getContext(), R.string.profit_stu_title), AppUtils.getString(getContext(), R.string.profit_stu_content), AppUtils.getString(getContext(), R.string.profit_student_time));
                break;
            case R.id.profit_student_all_note_text:
                showIntroduceDialog(AppUtils.getString(getContext(), R.string.profit_student_title), AppUtils.getString(getContext(), R.string.profit_student_content), AppUtils.getString(getContext(), R.string.profit_student_time));
                break;
            case R.id.profit_team_layout:
                TeamActivity.launchActivity(getActivity());
                break;
            case R.id.profit_today_arrow_text:
                // isShown is also false when an ancestor is hidden, so in that case a tap expands
                // the section.
                if (mYesterdayLayout.isShown()) {
                    mYesterdayLayout.setVisibility(View.GONE);
                    mExpandText.setText(R.string.profit_expand);
                    Drawable drawable = getContext().getDrawable(R.drawable.income_arrow_bottom);
                    // setCompoundDrawables draws a drawable only within the bounds it already has,
                    // so a 20 by 10 pixel box is set before attaching it.
                    drawable.setBounds(0, 0, 20, 10);
                    mExpandText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mYesterdayLayout.setVisibility(View.VISIBLE);
                    mExpandText.setText(R.string.profit_close);
                    Drawable drawable = getContext().getDrawable(R.drawable.income_arrow_top);
                    drawable.setBounds(0, 0, 20, 10);
                    mExpandText.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.profit_today_text:
                showIntroduceDialog(AppUtils.getString(getContext(), R.string.profit_today_title), AppUtils.getString(getContext(), R.string.profit_today_content), AppUtils.getString(getContext(), R.string.profit_day_time));
                break;
            case R.id.profit_yesterday_text:
                showIntroduceDialog(AppUtils.getString(getContext(), R.string.profit_yesterday_title), AppUtils.getString(getContext(), R.string.profit_yesterday_content), AppUtils.getString(getContext(), R.string.profit_day_time));
                break;
            default:
                break;
        }
    }

    /**
     * 介绍框
     */
    private void showIntroduceDialog(String title, String content, String time) {
        // Inflated with no parent because the dialog builder takes the view directly.
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_profit_introduce, null);
        TextView mTitleText = contentView.findViewById(R.id.dialog_title_text);
        TextView dialog_content_text = contentView.findViewById(R.id.dialog_content_text);
        TextView dialog_time_text = contentView.findViewById(R.id.dialog_time_text);

        mTitleText.setText("" + title);
        dialog_content_text.setText("" + content);
        // An empty time string hides the time row. Any other value is shown below the content.
        if (TextUtils.isEmpty(time)) {
            dialog_time_text.setVisibility(View.GONE);
        } else {
            dialog_time_text.setVisibility(View.VISIBLE);
            dialog_time_text.setText("" + time);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity(), contentView);
        // The single OK button gets a listener built with this fragment. Each call replaces
        // introduceDialog with a new dialog.
        builder.setNegativeButton(AppUtils.getString(getActivity(), R.string.dialog_ok), new ProfitIntroduceDialogDismissListener(this));
        introduceDialog = builder.create();
        introduceDialog.show();
    }

    /**
     * 描述：分享收益
     */
    private void showShareDialog() {
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_day_profit, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity(), contentView);
        // The negative button carries the share label and the positive button carries the cancel
        // label; each gets its own listener built with this fragment.
        builder.setNegativeButton(AppUtils.getString(getActivity(), R.string.profit_dialog_share), new ProfitShareDialogListener(this));
        builder.setPositiveButton(AppUtils.getString(getActivity(), R.string.dialog_cancel), new ProfitShareDialogDismissListener(this));
        shareDialog = builder.create();
        shareDialog.show();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        try {
            // Uses the shared LoadingDialog instance. Only a missing string resource is caught
            // here.
            LoadingDialog.getInstance().showLoading(getActivity(), getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Any exception from dismissing is caught and printed, so a failed dismiss does not
            // stop the result handling around it.
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        // A new presenter is built from the application component for this fragment's context.
        return new UserPresenter(getContext(), AppUtils.obtainAppComponent(getContext()));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    public static ProfitFragment newInstance() {
        // Created with an empty arguments bundle; no parameters are passed in.
        ProfitFragment fragment = new ProfitFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Results are told apart by message.str, and strings with no case are ignored.
        switch (message.str) {
            case "profit_fragment_overview_success":
                hideLoading();
                if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // The payload is cast and stored before binding, so a later refresh failure keeps
                // the last shown data.
                overViewModel = (OverViewModel) message.obj;
                bindOverview();
                break;
            case "profit_fragment_overview_failed":
                if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                hideLoading();
                break;

            case "user_activity_user_info_success":
                hideLoading();
                UserInfoModel uinfo = (UserInfoModel) message.obj;
                if (uinfo != null) {
                    // Opens the share screen with the fetched invite URL, then stores the returned
                    // user info through AppPrefs. getUser() is used without a null check.
                    ShareActivity.launchActivity(getActivity(), uinfo.getUser().getInvite_url());
                    AppPrefs.saveUserInfo(getContext(), uinfo);
                }
                break;
            case "user_activity_user_info_failed":
                hideLoading();
                // showMessage has an empty body, so the failure text is not shown to the user.
                showMessage(message.obj + "");
                break;
        }
    }


    /**
     * 描述：微信分享
     */
    final void share() {
        // The image is built only once and reused by later shares.
        if (shareBitmap == null) {
            if (!TextUtils.isEmpty(AppPrefs.getInviteUrl(mContext))) {
                shareBitmap = ShareUtils.createShareBitmap(getActivity(), AppPrefs.getInviteUrl(mContext));
            } else {
                if (mPresenter != null) {
                    showLoading();
                    mPresenter.loadUserInfo(Message.obtain(this));
                }
            }
        }
        // no image to share yet; the user info request opens the share screen instead
        if (shareBitmap == null) {
            return;
        }
        // The full bitmap is the shared image; a scaled copy becomes the preview.
        WXImageObject imgObj = new WXImageObject(shareBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The 210 by 372 copy is compressed into the bytes set as the message thumbnail.
        Bitmap bmp = Bitmap.createScaledBitmap(shareBitmap, 210, 372, true);
        byte[] bytes = BitmapUtils.compressToBytes(bmp, true);
        msg.thumbData = bytes;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // Transaction tag built by BitmapUtils.appendTimestamp from "img".
        request.transaction = BitmapUtils.appendTimestamp("img");
        request.message = msg;
        // Targets the timeline scene rather than a single chat.
        request.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(request);
        // The share prompt closes after the request is sent, when it was opened by refreshData.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }


}
