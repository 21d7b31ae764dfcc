/*
 * Shows the user's virtual coin balance above a paged list of records. initData shows the balance
 * cached in AppPrefs, then requests fresh user info and the first page. The adapter's load-more
 * callback asks for later pages after a 1000 ms delay. Page responses arrive in handleMessage,
 * which appends results to the shared list and moves pageNumber and totalPages on. A totalPages of
 * 0 marks the first load: the loader is shown, old rows are cleared and an empty note can appear.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.utils.StatusBarUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.mvp.adapter.ArithmeticAdapter;
import cn.garnetor.richcat.mvp.model.ArithmeticList;
import cn.garnetor.richcat.mvp.model.ArithmeticModel;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class DECActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.arithmetic_total_text)
    TextView mTotalText;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ArithmeticAdapter mAdapter;

    @BindView(R.id.inner_toolbar_back)
    RelativeLayout mBackLayout;

    @BindView(R.id.inner_toolbar_title)
    TextView mTitleText;

    /**
     * The next page to request; after each response it becomes the server's page number plus one.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Page count from the last response; 0 until one arrives, and used as the first-load flag.
     */
    private int totalPages = 0;

    private List<ArithmeticModel> list = new ArrayList<>();

    /**
     * Looks the note views up on each call. A null or empty note keeps the text already in
     * note_text, and the recycler view is hidden so only the note shows.
     */
    private void showEmptyNote(String note){
        LinearLayout note_layout = findViewById(R.id.note_layout);
        TextView note_txt = findViewById(R.id.note_text);
        if (!TextUtils.isEmpty(note)){
            note_txt.setText(note);
        }
        if (note_layout != null){
            note_layout.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null){
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void requestUserInfo() {
        if (mPresenter != null) {
            mPresenter.loadUserInfo(Message.obtain(this));
        }
    }

    private void loadNextPage() {
        if (mPresenter != null) {
            // Sends pageNumber and pageSize. The modal loader appears only on the first load;
            // later pages use the adapter's load-more row.
            mPresenter.loadDecRecord(Message.obtain(this), pageNumber, pageSize);
            if (totalPages == 0) {
                showLoading();
            }
        }
    }

    CustomDialog mDialog;

    /**
     * Has only a dec_wait title and one OK button handled by DECDialogDismissListener; the dialog
     * is kept in mDialog.
     */
    private void showWaitDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(AppUtils.getString(this, R.string.dec_wait));
        builder.setNegativeButton(AppUtils.getString(this, R.string.btn_ok), new DECDialogDismissListener(this));
        mDialog = builder.create();
        mDialog.show();
    }


    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, DECActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "mine_activity_account_dec_success":
                // On the first load any old rows are dropped before new results are added.
                if (totalPages == 0) {
                    hideLoading();
                    list.clear();
                }
                ArithmeticList arithmeticList = ((ArithmeticList) message.obj);
                // The empty note appears only on a first load with no list, no results or zero
                // results; an empty later page just ends loading.
                if (totalPages == 0 && (arithmeticList == null || arithmeticList.getResults() == null || arithmeticList.getResults().size() == 0)){
                    showEmptyNote("暂无数据");
                }
                if (arithmeticList != null) {
                    if (arithmeticList.getResults() != null) {
                        list.addAll(arithmeticList.getResults());
                    }
                    // Example: a response with number 1 and num_pages 3 sets pageNumber to 2 and
                    // totalPages to 3. After page 3, pageNumber is 4, so the load-more callback
                    // shows the no-more text instead of requesting. A response with num_pages 0
                    // leaves totalPages at 0, so the next response is again handled as a first
                    // load.
                    totalPages = arithmeticList.getNum_pages();
                    pageNumber = arithmeticList.getNumber() + 1;
                    // A page of pageSize (20) or more results means more may follow; a shorter
                    // page ends load-more.
                    if (arithmeticList.getResults() != null && arithmeticList.getResults().size() >= pageSize){
                        mAdapter.loadMoreComplete();
                    }else{
                        mAdapter.loadMoreEnd();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Without a list object, the paging state stays as it was and load-more ends.
                    mAdapter.loadMoreEnd();
                }
                break;

            case "mine_activity_account_dec_failed":
                // On later pages the loader was never shown; the load-more row offers a retry.
                if (totalPages == 0) {
                    hideLoading();
                } else {
                    mAdapter.loadMoreFail();
                }
                break;

            case "user_activity_user_info_success":
                UserInfoModel userInfoModel = (UserInfoModel)message.obj;
                if (userInfoModel != null) {
                    AppPrefs.saveUserInfo(this, userInfoModel);
                }
                // Reading back from AppPrefs shows the newly saved value, or the earlier cached
                // one when the response object was null.
                UserInfoModel infoModel = AppPrefs.getUserInfo(this);
                String dec = infoModel.getVirtual_coin();
                mTotalText.setText(dec);
                break;

            case "user_activity_user_info_failed":
                // After a failed refresh, the balance shown from the cache in initData remains.
                break;

            default:
                break;
        }
    }

    /**
     * Reached through the listener that DECActivity_ViewBinding sets on dec_add_text.
     */
    @OnClick({R.id.dec_add_text})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.dec_add_text:
                showWaitDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        try {
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitleGone();
        StatusBarUtils.setStatusBarDarkTheme(this,false);
        mTitleText.setText( getResources().getString(R.string.dec_title));
        mBackLayout.setOnClickListener(new DECFinishClickListener(this));
        // Reads the cached user info before any network call; getVirtual_coin is called on the
        // result directly, so AppPrefs must return an object here.
        UserInfoModel userInfoModel = AppPrefs.getUserInfo(this);
        String dec = userInfoModel.getVirtual_coin();
        mTotalText.setText(dec);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArithmeticAdapter(R.layout.layout_arithmetic_item, list, this);
        mRecyclerView.setAdapter(mAdapter);
        // Each load-more decision waits 1000 ms. pageNumber <= totalPages means a page the server
        // reported has not yet been requested.
        mAdapter.setOnLoadMoreListener(() -> mRecyclerView.postDelayed(() -> {
          if (pageNumber<=totalPages){
              loadNextPage();
          }else{
              mAdapter.showNoMoreData(getResources().getString(R.string.base_page_no_data));
          }
        }, 1000));
        // User info and the first page are requested one after the other, each answered under its
        // own message keys.
        requestUserInfo();
        loadNextPage();
    }

    @Override
    public void showLoading() {
        try {
            // Only a missing string resource is caught, not other failures of the loader.
            LoadingDialog.getInstance().showLoading(this, this.getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(this.getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dec;
    }
}
