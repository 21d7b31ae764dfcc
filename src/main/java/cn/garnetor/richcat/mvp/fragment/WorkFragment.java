/*
 * Drives the task screen. It asks UserPresenter for the task list, rebuilds the sign-in row, the
 * daily and recommended task rows and the progress bar from the reply, and reacts to clicks on
 * those rows. Every server reply comes back through handleMessage, whose string key picks the
 * branch; those branches update the cached taskList, the taskViews map and the counters that
 * updateProgress reads. The sign-in, double award, cat claim and share flows start from clicks or
 * dialog callbacks and end in a presenter call whose reply re-enters handleMessage, often followed
 * by loadTaskList so local edits are replaced by server data. Sharing uses a WeChat API instance
 * made in onCreate, so share depends on onCreate having run.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseVideoFragment;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.adapter.TaskSignAdapter;
import cn.garnetor.richcat.mvp.common.util.BitmapUtils;
import cn.garnetor.richcat.mvp.common.util.ShareUtils;
import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;
import cn.garnetor.richcat.mvp.model.DoubleResult;
import cn.garnetor.richcat.mvp.model.SignCatModel;
import cn.garnetor.richcat.mvp.model.TaskList;
import cn.garnetor.richcat.mvp.model.TaskModel;
import cn.garnetor.richcat.mvp.model.TaskResult;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.TaskView;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.CustomPicDialog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;
import cn.garnetor.richcat.mvp.widget.dialog.SignFragmentDilog;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.http.imageloader.glide.GlideArt;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import okhttp3.RequestBody;

/**
 * This fragment shows the sign-in row, the daily and recommended task lists, and daily progress.
 * Server results come back through handleMessage, keyed by the message's str string.
 */
public class WorkFragment extends BaseVideoFragment<UserPresenter> implements IView {

    /**
     * Sign-in action button; showSignTask and the sign-cat reply switch its text, background and
     * click listener between sign, done and claim states.
     */
    @BindView(R.id.button_game)
    TextView mButtonGame;
    @BindView(R.id.tv_today_finish_num)
    TextView mTvTodayFinishNum;
    @BindView(R.id.tv_today_getcat)
    TextView mTvTodayGetcat;
    @BindView(R.id.pro_today_finish_num)
    ProgressBar mProTodayFinishNum;
    @BindView(R.id.rcy_sign_num)
    RecyclerView mRecyclerView;
    @BindView(R.id.work_day_task_layout)
    LinearLayout mDayTaskLayout;
    @BindView(R.id.work_recommend_task_layout)
    LinearLayout mRecommendTaskLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.inner_layout)
    RelativeLayout inner_layout;
    @BindView(R.id.sign_item_icon)
    ImageView msign_item_icon;
    @BindView(R.id.sign_title_text)
    TextView msign_title_text;
    @BindView(R.id.sign_title_dec_text)
    TextView msign_title_dec_text;
    /**
     * Share image built lazily; share creates it from the stored invite URL on first use and
     * reuses it afterwards.
     */
    Bitmap shareBitmap;
    /**
     * Sign-in dialog currently shown, kept so showSignDialog can dismiss it before showing a new
     * one.
     */
    SignFragmentDilog signDialog;

    @BindView(R.id.sign_layout_work)
    LinearLayout msign_layout_work;

    /**
     * Task row per task type, filled by refreshTaskList. A later task with the same type replaces
     * the earlier entry, and handleMessage and onActivityResult look up types 1 and 5 here.
     */
    private Map<Integer, TaskView> taskViews = new HashMap<>();
    private TaskSignAdapter signAdapter;
    private TaskList taskList;
    /**
     * Last seen finish count of the type 3 task. Starting at 1 means a first list that already
     * reports 1 does not count as a change from 0 to 1.
     */
    private int lastSignCount = 1;

    private IWXAPI wxApi;
    /**
     * Request code matched in onActivityResult to mark the type 5 task as finished.
     */
    private final int WX_REQUEST_CODE = 0x1237;
    /**
     * Cat share dialog, dismissed by share once the image request has been sent.
     */
    private CustomPicDialog picDialog;
    /**
     * Daily task totals, reset and recounted by refreshTaskList and read by updateProgress; the
     * sign-in success branch also bumps finishedTaskCount locally.
     */
    private int finishedTaskCount = 0, dailyTaskCount = 0;

    /**
     * Creates the broadcast receiver and the handler up front, so both exist before onCreate
     * passes the handler to ShareUtils.prepareShareImage and before registerBoradcastReceiver
     * registers the receiver.
     */
    public WorkFragment() {
        wxBindReceiver = new WorkWxBindReceiver(this);
        mHandler = new WorkBitmapHandler(this);
    }

    private BroadcastReceiver wxBindReceiver;
    private Handler mHandler;

    /**
     * Uses the application-wide API instance, not the fragment's own wxApi.
     */
    public boolean isWxAppInstalled() {
        return MyApplication.wxApi.isWXAppInstalled();
    }

    /**
     * 微信登录
     */
    private void loginWithWechat() {
        // Without the app installed no auth request is sent; a toast is shown instead.
        if (isWxAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "rich_cat_bing";
            MyApplication.wxApi.sendReq(req);
        } else {
            ToastUtil.showToast(mContext, AppUtils.getString(mContext, R.string.ymj_login_no_wechat));
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the task rows so the views are not held after destruction; taskViews is null from
        // here on.
        taskViews.clear();
        taskViews = null;
    }

    /**
     * Rebuilds every task row from taskList. The counters are reset before the early returns, so a
     * missing or empty list leaves both at zero and updateProgress is not called. Types 4 and 5 go
     * to the recommended layout, type 1 fills the sign-in row instead of a daily row, and every
     * other type is added to the daily layout.
     */
    private void refreshTaskList() {
        finishedTaskCount = 0;
        dailyTaskCount = 0;
        if (taskList == null) {
            return;
        }
        // The cast requires getTask_data to return an ArrayList, and taskList.getData must be
        // non-null here.
        ArrayList<TaskModel> taskModels = (ArrayList<TaskModel>) taskList.getData().getTask_data();
        if (taskModels == null || taskModels.size() <= 0) {
            return;
        }
        // Old rows are cleared only once a non-empty list is confirmed, so a list with no tasks
        // leaves the previous rows on screen.
        mRecommendTaskLayout.removeAllViews();
        mDayTaskLayout.removeAllViews();
        taskViews.clear();

        for (int i = 0; i < taskModels.size(); i++) {
            TaskModel taskModel = taskModels.get(i);
            // A TaskView is made for every task, including the sign-in task, so taskViews.get(1)
            // can return the sign-in model even though that row is not added to a layout.
            TaskView taskView = new TaskView(getContext());
            taskView.setData(taskModel);
            taskViews.put(taskModel.getTask_type(), taskView);
            // Only tasks with period 1 count toward daily progress; for example, three period-1
            // tasks with two at or above their limit give dailyTaskCount 3 and finishedTaskCount
            // 2.
            if (taskModel.getPeriod() == 1) {
                dailyTaskCount++;//只统计每日任务
                if (taskModel.getFinish_count() >= taskModel.getLimit()) {//只统计每日任务
                    finishedTaskCount++;
                }
            }
            if (taskModel.getTask_type() == 4) {//绑定微信，放置在每日推荐
                mRecommendTaskLayout.addView(taskView);
                taskView.setOnClickListener(new WorkLoginClickListener(this, taskModel));
            } else if (taskModel.getTask_type() == 5) {//邀请码，放置在每日推荐
                mRecommendTaskLayout.addView(taskView);
                taskView.setOnClickListener(new WorkInviteCodeClickListener(this, taskModel));
            } else {
                if (taskModel.getTask_type() == 1) {//签到
                    if (msign_layout_work != null) {
                        msign_layout_work.setVisibility(View.VISIBLE);
                    }
                    showSignTask(taskModel);
                } else {
                    mDayTaskLayout.addView(taskView);
                }

                // Click handlers depend on type: 8 opens its task and 2 the invite flow; type 3
                // gets no listener but is watched for completion.
                if (taskModel.getTask_type() == 8) {
                    taskView.setOnClickListener(new WorkTaskClickListener(this, taskModel));
                } else if (taskModel.getTask_type() == 2) {
                    taskView.setOnClickListener(new WorkInviteClickListener(this));
                } else if (taskModel.getTask_type() == 3) {
                    // 完成次数从 0 变为 1 时刷新用户信息
                    if (lastSignCount == 0 && taskModel.getFinish_count() == 1) {
                        // Runs only on the reload where the count moves from 0 to 1, so repeated
                        // reloads after completion do not refresh the user again.
                        refreshUserAfterTask(taskModel);
                    }
                    lastSignCount = taskModel.getFinish_count();
                }
            }
        }
        // Progress is drawn only after all rows have been counted.
        updateProgress(dailyTaskCount);
    }

    /**
     * 更新进度条
     *
     * @param all 今日所有任务数
     */
    private void updateProgress(int all) {
        // The integer percentage truncates: 2 of 3 finished gives 2 * 100 / 3 = 66. The all != 0
        // guard keeps an empty day from dividing by zero.
        if (mTvTodayFinishNum != null && all != 0) {
            mTvTodayFinishNum.setText((finishedTaskCount * 100 / all) + "%");
        }
        if (mProTodayFinishNum != null && all != 0) {
            mProTodayFinishNum.setProgress(finishedTaskCount * 100 / all);
        }
        // The claim label shows only when every daily task is done and there is at least one. A
        // true task_receive_limit_cat means the cat was already claimed, so the label is greyed
        // out.
        if (all == finishedTaskCount && finishedTaskCount != 0) {
            if (mTvTodayGetcat != null) {
                mTvTodayGetcat.setVisibility(View.VISIBLE);
                if (taskList != null && taskList.getData() != null) {
                    if (!taskList.getData().getTask_receive_limit_cat()) {
                        mTvTodayGetcat.setText("领取");
                    } else {
                        mTvTodayGetcat.setText("已领取");
                        mTvTodayGetcat.setTextColor(AppUtils.getColor(mContext, R.color.base_white));
                        mTvTodayGetcat.setBackground(AppUtils.getDrawable(mContext, R.drawable.shape_corne_click_false));
                    }
                }
            }
        } else {
            if (mTvTodayGetcat != null) {
                mTvTodayGetcat.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The arguments bundle is empty; state comes from initData and the presenter.
     */
    public static WorkFragment newInstance() {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Video order from the last order reply, kept so the user-info branch can still pass it to
     * loadAd after fetching the user id.
     */
    VideoOrderMondel videoOrder;

    @Override
    public void handleMessage(@NonNull Message message) {
        // Dispatches on the reply key set on the message; unknown keys are ignored.
        switch (message.str) {
            case "work_fragment_task_list_success":
                hideLoading();
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Replaces the cached list before rebuilding, then gives the sign adapter the
                // server's consecutive sign count.
                taskList = (TaskList) message.obj;
                refreshTaskList();
                if (taskList != null && taskList.getData() != null) {
                    signAdapter.setSignedCount(taskList.getData().getSign_count());
                }
                break;
            case "work_fragment_task_list_failed":
            // Both failures only stop the refresh spinner and the loading dialog; the old list and
            // rows stay.
            case "work_fragment_task_sign_failed":
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                hideLoading();
                break;
            case "work_fragment_task_sign_success":  //签到成功后回调的
                TaskResult taskResult = (TaskResult) message.obj;
                if (taskResult != null) {
                    // The sign-in view is looked up by task type 1, as registered by
                    // refreshTaskList.
                    TaskView signTaskView = taskViews.get(1);
                    TaskModel taskModel = signTaskView.getTask();
                    // Applies the sign locally for immediate feedback: the award number, one more
                    // finish, progress_num plus one, the sign count plus one and one more finished
                    // daily task. progress_num must be a decimal string or parseInt throws.
                    // loadTaskList then fetches server state, which overwrites these local values
                    // when it arrives.
                    if (taskResult.getTask_type() == 1) {
                        taskModel.setNumber(taskResult.getAward_num());
                        taskModel.setFinish_count(taskModel.getFinish_count() + 1);
                        String numString = String.valueOf(Integer.parseInt(taskModel.getProgress_num()) + 1);
                        taskModel.setProgress_num(numString);
                        showSignTask(taskModel);
                        showSignDialog();
                        if (taskList != null && taskList.getData() != null) {
                            taskList.getData().setSign_count(taskList.getData().getSign_count() + 1);//连续签到次数加一。
                            signAdapter.setSignedCount(taskList.getData().getSign_count());
                            finishedTaskCount++;
                            updateProgress(dailyTaskCount);
                        }
                        loadTaskList();
                        refreshUserAfterTask(taskModel);
                    }
                }
                hideLoading();
                break;

            // The double award only changes the shown award number; the counts are not incremented
            // again.
            case "work_fragment_task_sign_success_double":  //签到双倍
                hideLoading();
                DoubleResult doubleResult = (DoubleResult) message.obj;
                if (doubleResult != null) {
                    TaskView signDoubleTaskView = taskViews.get(1);
                    TaskModel taskModel = signDoubleTaskView.getTask();
                    taskModel.setNumber(doubleResult.getAward_num());
                    showSignTask(taskModel);
                    refreshUserAfterTask(taskModel);
                }
                break;
            // If no user id is stored, the video order is kept and user info is fetched first; the
            // user-info branch then continues with loadAd.
            case "homefragment_videooder_sucess":  //领取猫猫需要广告的时候
                hideLoading();
                videoOrder = (VideoOrderMondel) message.obj;
                String user_id = AppPrefs.getUserId(mContext);
                if (TextUtils.isEmpty(user_id)) {
                    showLoading();
                    mPresenter.loadUserInfoRefresh(Message.obtain(this));
                } else {
                    loadAd(1, videoOrder, user_id);
                }
                break;
            case "user_activity_user_userid_success":
                hideLoading();
                UserInfoModel userInfoModel = (UserInfoModel) message.obj;
                if (userInfoModel != null) {
                    // Uses the videoOrder stored by the order branch, so this reply only continues
                    // that flow after the order branch has run; the user info is then saved to
                    // prefs.
                    loadAd(1, videoOrder, userInfoModel.getUser().getId());
                    AppPrefs.saveUserInfo(getContext(), userInfoModel);
                }
                break;
            case "work_fragment_sign_cat_success":
                hideLoading();
                // A null or empty minute value falls back to "5" in the share dialog text.
                String catMinute = ((SignCatModel) message.obj).getMinute();
                showShareDialog(catMinute == null || TextUtils.isEmpty(catMinute.toString()) ? "5" : catMinute);
                HomeFragment.needCatMapRefresh = true;
                // Locks the sign button in its claimed state with the done listener, the same look
                // showSignTask gives when sign_receive_limit_cat is true.
                if (mButtonGame != null) {
                    mButtonGame.setText("已领取");
                    mButtonGame.setBackground(AppUtils.getDrawable(mContext, R.drawable.shape_corne_click_false));
                    mButtonGame.setTextColor(AppUtils.getColor(mContext, R.color.base_white));
                    mButtonGame.setOnClickListener(new WorkSignDoneClickListener(this));
                }
                break;
            // Same flow for the daily-complete cat, but it greys the progress claim label instead
            // of the sign button.
            case "work_fragment_task_cat_success":
                hideLoading();
                String catMinute2 = ((SignCatModel) message.obj).getMinute();
                showShareDialog(catMinute2 == null || TextUtils.isEmpty(catMinute2.toString()) ? "5" : catMinute2);
                HomeFragment.needCatMapRefresh = true;
                if (mTvTodayGetcat != null) {
                    mTvTodayGetcat.setText("已领取");
                    mTvTodayGetcat.setTextColor(AppUtils.getColor(mContext, R.color.base_white));
                    mTvTodayGetcat.setBackground(AppUtils.getDrawable(mContext, R.drawable.shape_corne_click_false));
                }
                break;
            default:
                break;
        }
    }

    /*获取图片资源后去做的分享 */
    final void share() {
        // Without a cached image it builds one from the invite URL. If no URL is stored it
        // requests user info instead, and the null check below then returns without sending
        // anything.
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
        if (shareBitmap == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(shareBitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        // The thumbnail is a 210 x 372 scaled copy compressed to bytes; the full image goes in the
        // image object.
        Bitmap shareCompressedBitmap = Bitmap.createScaledBitmap(shareBitmap, 210, 372, true);

        mediaMessage.thumbData = BitmapUtils.compressToBytes(shareCompressedBitmap, true);
        SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
        // The transaction id is "img" with a timestamp appended, so each request gets its own id;
        // the scene posts to the timeline.
        wxReq.transaction = BitmapUtils.appendTimestamp("img");
        wxReq.message = mediaMessage;
        wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(wxReq);

        if (picDialog != null) {
            picDialog.dismiss();
        }
    }

    /**
     * Shows the loading dialog before the sign request; the sign branches of handleMessage hide it
     * again.
     */
    final void sign() {
        if (mPresenter != null) {
            showLoading();
            mPresenter.loadSign(Message.obtain(this));
        }
    }

    /**
     * 前端签到完成后弹出的弹出框。
     */
    private void showSignDialog() {
        // Any earlier dialog is dismissed first so only one is shown; dismiss errors are logged
        // and ignored.
        if (signDialog != null) {
            try {
                signDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        signDialog = SignFragmentDilog.newInstance();
        signDialog.show(getChildFragmentManager(), "SignFragmentDilog");
        // The callback is attached after show, on the new instance.
        signDialog.setCallback(new WorkSignDialogCallback(this));
    }

    /**
     * 显示签到入口
     *
     * @param taskModel
     */
    private void showSignTask(TaskModel taskModel) {
        // Text, award and icon are filled only for a non-null model.
        if (taskModel != null) {
            // The labeled block lets the inner fallback skip the award text and icon when even
            // plain text fails.
            showText:
            {
                try {
                    SpannableStringBuilder style = new SpannableStringBuilder(); //设置部分文字颜色
                    // Builds "name (progress/total)" and colours only the progress number. With a
                    // name of length 2 and progress "3", the span runs from 4 to 5, just past the
                    // space and bracket.
                    String signText = taskModel.getName() + " (" + taskModel.getProgress_num() + "/" + taskModel.getTotal_num() + ")";
                    style.append(signText);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6900")), taskModel.getName().length() + 2, taskModel.getName().length() + 2 + taskModel.getProgress_num().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    msign_title_text.setText(style);
                } catch (Exception e) {
                    // If the styled text fails, plain text is tried, or just the name when a count
                    // is missing.
                    try {
                        e.printStackTrace();
                        if (taskModel != null && taskModel.getProgress_num() != null && taskModel.getTotal_num() != null) {
                            msign_title_text.setText(taskModel.getName() + " (" + taskModel.getProgress_num() + "/" + taskModel.getTotal_num() + ")");
                        } else {
                            msign_title_text.setText("" + taskModel.getName());
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        break showText;
                    }
                }
                try {
                    // Award text and icon load do not depend on the title; a failure here is only
                    // logged.
                    msign_title_dec_text.setText("+" + taskModel.getNumber() + "算力");
                    GlideArt.with(this).asBitmap().load(taskModel.getIcon()).into(msign_item_icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Button state needs the cached list. A sign count of 7 switches it to claim mode, where
        // sign_receive_limit_cat tells claim from claimed; otherwise the task's finish count
        // against its limit chooses done or sign.
        if (mButtonGame != null && taskList != null && taskList.getData() != null) {
           //当签到周期完成，变成去领取。
            if (taskList.getData().getSign_count() == 7) {
                if (!taskList.getData().getSign_receive_limit_cat()) {
                    mButtonGame.setText("去领取");
                    mButtonGame.setTextColor(AppUtils.getColor(mContext, R.color.base_white));
                    mButtonGame.setBackground(AppUtils.getDrawable(mContext, R.drawable.shape_corner));
                    mButtonGame.setOnClickListener(new WorkSignCatClickListener(this));
                } else {
                    mButtonGame.setText("已领取");
                    mButtonGame.setBackground(AppUtils.getDrawable(mContext, R.drawable.shape_corne_click_false));
                    mButtonGame.setTextColor(AppUtils.getColor(mContext, R.color.base_white));
                    mButtonGame.setOnClickListener(new WorkSignDoneClickListener(this));
                }
            } else {
                if (taskModel.getFinish_count() >= taskModel.getLimit()) {
                    mButtonGame.setText("已完成");
                    mButtonGame.setBackground(AppUtils.getDrawable(mContext, R.drawable.shape_corne_click_false));
                    mButtonGame.setTextColor(AppUtils.getColor(mContext, R.color.base_white));
                    mButtonGame.setOnClickListener(new WorkSignDoneClickListener(this));
                } else {
                    mButtonGame.setText("去签到");
                    mButtonGame.setTextColor(AppUtils.getColor(mContext, R.color.base_white));
                    mButtonGame.setBackground(AppUtils.getDrawable(mContext, R.drawable.shape_corner));
                    mButtonGame.setOnClickListener(new WorkSignClickListener(this));
                }
            }
        }
    }

    /**
     * 显示分享弹框
     */
    private void showShareDialog(String catMinute) {
        // Inflates the dialog layout without a parent and puts the minute value into the content
        // text.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.dialog_cat_share, null);
        TextView mTv = customView.findViewById(R.id.dialog_content_cat_share);
        if (mTv != null) {
            mTv.setText(catMinute + "分钟限时终极招财猫");
        }
        CustomPicDialog.Builder builder = new CustomPicDialog.Builder(getActivity(), customView);
        builder.setShowCatPic(true);
        // The positive button goes through WorkShareDialogListener; picDialog is kept so share can
        // dismiss it.
        builder.setPositiveButton("分享领取", new WorkShareDialogListener(this));
        picDialog = builder.create();
        picDialog.show();
    }

    /**
     * Asks the host MainActivity to refresh user info. A host of another type throws
     * ClassCastException, which is caught and logged.
     */
    private void refreshUserAfterTask(TaskModel taskModel) {
        AppPrefs.getUserInfo(getContext());
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.freshUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // One-shot flag, cleared before switching so later resumes stay on this tab. It selects
        // tab 0 on the host, which must be a MainActivity.
        if (shouldSelectHomeTab) {
            shouldSelectHomeTab = false;

            MainActivity activity = (MainActivity) getActivity();
            activity.selectTab(0);
        }
    }

    @Override
    protected void reFreshVideo(boolean videoPlay, int videoType, String ai) {
        // Both outcomes are posted to the UI thread: a played video runs the sign award runnable,
        // otherwise the dialog-dismiss runnable.
        if (videoPlay) {
            getActivity().runOnUiThread(new WorkSignAwardRunnable(this));
        } else {
            //如何什么都没有播放，则隐藏对话框
            getActivity().runOnUiThread(new WorkDismissDialogRunnable(this));
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null; the layout is given by the int overload below.
        return null;
    }

    @Override
    public int initView() {
        return R.layout.fragment_work;
    }

    /**
     * 显示进度条对话框
     */
    @Override
    public void showLoading() {
        try {
            // Only a missing string resource is caught here.
            LoadingDialog.getInstance().showLoading(getActivity(), getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度条对话框
     */
    @Override
    public void hideLoading() {
        try {
            // Any exception from dismissing is logged and ignored.
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按奖励类型提交领取请求
     *
     * @param ai 奖励类型
     */
    final void receiveAward(int ai) {
        // Sends award_type as a JSON body to submitVideoOrder; nothing is sent without a
        // presenter.
        if (mPresenter != null) {
            showLoading();
            Map<String, Object> parms = new HashMap<>();
            parms.put("award_type", ai);
            RequestBody requestBody = SignUtils.buildJsonRequestBody(parms);
            mPresenter.submitVideoOrder(requestBody, Message.obtain(this));
        }

    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // inner_layout starts hidden.
        inner_layout.setVisibility(View.GONE);

        // The list request goes out before signAdapter is set. handleMessage uses signAdapter on
        // the list reply, so the adapter must be assigned by the time that reply is handled.
        loadTaskList();
        mRefreshLayout.setColorSchemeResources(R.color.ymj_orange);
        mRefreshLayout.setOnRefreshListener(new WorkRefreshListener(this));
        // Sign days scroll horizontally. The adapter starts at 0, and handleMessage feeds it the
        // sign count.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        signAdapter = new TaskSignAdapter(0, getActivity());
        mRecyclerView.setAdapter(signAdapter);
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
        // Refresh re-requests the list; the list reply, success or failure, stops the spinner.
        loadTaskList();
    }

    @OnClick(R.id.tv_today_getcat)
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_today_getcat://领取猫猫
                // Requests the cat only when the list says it is not yet claimed; otherwise the
                // click does nothing.
                if (taskList != null && taskList.getData() != null) {
                    if (!taskList.getData().getTask_receive_limit_cat()) {
                        if (mPresenter != null) {
                            showLoading();
                            mPresenter.loadTaskCat(Message.obtain(this));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    final void onTokenReceived(String token) {
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * 获取任务列表
     */
    final void loadTaskList() {
        // Does nothing without a presenter; otherwise the reply goes to handleMessage.
        if (mPresenter != null) {
            mPresenter.loadTaskList(Message.obtain(this));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on creation, so only a later assignment before onResume triggers the tab switch.
        shouldSelectHomeTab = false;

        // This instance, not the application one, is what share sends through; it is registered
        // right after creation.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        //自己的应用ID
        wxApi.registerApp("YOUR_WX_APP_ID");
        // With a stored invite URL, the share image is prepared ahead of time through mHandler;
        // otherwise share builds or requests it later.
        String inviteUrl = AppPrefs.getInviteUrl(mContext);
        if (!TextUtils.isEmpty(inviteUrl)) {
            ShareUtils.prepareShareImage(getActivity(), mHandler, inviteUrl);
        }
    }

    @Override
    @Nullable
    public UserPresenter obtainPresenter() {
        // The presenter is built from the context and the app component.
        return new UserPresenter(getContext(), AppUtils.obtainAppComponent(getContext()));
    }

    /**
     * Read and cleared by onResume; when true, the next resume switches to tab 0.
     */
    boolean shouldSelectHomeTab;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with WX_REQUEST_CODE is handled. The type 5 task gets a finish
        // count equal to its limit, so it shows as finished without a reload, and the user is
        // refreshed.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case WX_REQUEST_CODE: {
                    TaskView shareTaskView = taskViews.get(5);//邀请码放置在每日推荐
                    TaskModel taskModel = shareTaskView.getTask();
                    taskModel.setFinish_count(taskModel.getLimit());
                    shareTaskView.setData(taskModel);
                    refreshUserAfterTask(taskModel);
                }
                break;
            }
        }

    }

    /**
     * Registers on the host activity for the bind broadcast action; pairs with unregisterReceiver.
     */
    public void registerBoradcastReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("cn.garnetor.richcat.bind.WX");
        getActivity().registerReceiver(wxBindReceiver, mFilter);
    }

    private void unregisterReceiver() {
        if (wxBindReceiver != null) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so errors are caught and logged.
            try {
                getActivity().unregisterReceiver(wxBindReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
