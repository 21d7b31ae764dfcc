/*
 * Shows the user's power total and a paged list of records. initData binds the views and shows the
 * stored total, then asks the UserPresenter for fresh user info and for the first page. The
 * presenter answers through handleMessage, keyed by the message string. Paging state is nextPage,
 * pageSize and totalPages. While totalPages is zero, a reply is treated as the first page, which
 * uses the loading dialog and the empty-state view; after that the adapter's load-more footer is
 * used. The adapter's load-more listener is registered with this activity.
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
import cn.garnetor.richcat.app.prefs.AppPrefs;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.adapter.ArithmeticAdapter;
import cn.garnetor.richcat.mvp.model.ArithmeticList;
import cn.garnetor.richcat.mvp.model.ArithmeticModel;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 用户算力记录
 */
public class ArithmeticActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.inner_toolbar_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.inner_toolbar_title)
    TextView mTitleText;
    @BindView(R.id.arithmetic_total_text)
    TextView mTotalText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    ArithmeticAdapter mAdapter;
    //下一页
    int nextPage = 1;
    private int pageSize = 20;
    //总页数
    int totalPages = 0;

    private List<ArithmeticModel> list = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_arithmetic;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitleGone();
        StatusBarUtils.setStatusBarDarkTheme(this,false);
        mTitleText.setText(getResources().getString(R.string.arithmetic_title));
        mBackLayout.setOnClickListener(new ArithmeticCloseClickListener(this));
        //totalPower
        int totalPower = AppPrefs.getUserInfo(this).getPower();
        mTotalText.setText(""+totalPower);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArithmeticAdapter(R.layout.layout_arithmetic_item,list,this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new ArithmeticLoadMoreListener(this));
        loadUserInfo();
        loadArithmeticPage();
    }

    private void loadUserInfo() {
        if (mPresenter != null) {
            mPresenter.loadUserInfo(Message.obtain(this));
        }
    }

    final void loadArithmeticPage(){
        if(mPresenter!=null){
            mPresenter.loadArithmeticRecord(Message.obtain(this),nextPage,pageSize);
            //显示loadinng
            if(totalPages==0)showLoading();
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Message strings are first mapped to a small status code, so an unknown string leaves
        // status at -1 and the second switch does nothing.
        int status = -1;
        switch (message.str) {
            case "mine_activity_account_ARITHMETIC_success":
                status = 0;
                break;
            case "mine_activity_account_ARITHMETIC_failed":
                status = 1;
                break;

            case "user_activity_user_info_success":
                status = 2;
                break;
            case "user_activity_user_info_failed":
                status = 3;
                break;
        }
        switch (status) {
            case 0:
                // On the first page the dialog is closed and the list is cleared before anything
                // is appended.
                if(totalPages==0){
                    hideLoading();
                    list.clear();
                }
                ArithmeticList data = (ArithmeticList) message.obj;
                // The empty-state view appears only for an empty first page; an empty later page
                // just ends loading.
                if(totalPages==0&&(data==null||data.getResults()==null||data.getResults().size()==0)){
                    showNoteMessage("暂无数据");
                }
                if(data!=null){
                    if(data.getResults()!=null)list.addAll(data.getResults());
                    totalPages = data.getNum_pages();
                    nextPage = data.getNumber()+1;
                    // A full page means more may follow: with pageSize 20, a reply of 20 results
                    // keeps load-more enabled, while 19 or fewer end it.
                    if(data.getResults()!=null&&data.getResults().size()>=pageSize){
                        mAdapter.loadMoreComplete();
                    }else{
                        mAdapter.loadMoreEnd();
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    mAdapter.loadMoreEnd();
                }
                break;
            case 1:
                // A failed first load shows a notice in place of the list; a failed later page
                // only marks the adapter's load-more as failed.
                if(totalPages==0){
                    hideLoading();
                    showNoteMessage("请求失败，请退出重试");
                }else{
                    mAdapter.loadMoreFail();
                }
                break;
            case 2:
                // The new info is saved before the total is read back from prefs, so a null reply
                // still shows the stored value.
                UserInfoModel infoModel = (UserInfoModel) message.obj;
                if (infoModel != null) {
                    AppPrefs.saveUserInfo(this, infoModel);
                }
                //totalPower
                int totalPower = AppPrefs.getUserInfo(this).getPower();
                mTotalText.setText(""+totalPower);
                break;
            case 3:
                break;
        }
    }

    /**
     * 显示正在正在工作
     */
    @Override
    public void showLoading() {
        try {
            LoadingDialog.getInstance().showLoading(this, getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏正在加载的状况
     */
    @Override
    public void hideLoading() {
        try {
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.arithmetic_add_text})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.arithmetic_add_text:
                // The screen finishes after starting MainActivity, so it is not left underneath
                // it.
                MainActivity.launchActivity(this,2);
                finish();
                break;
        }
    }

    /**
     * 占位
     * @param message
     */
    private void showNoteMessage(String message){
        // Swaps the list for the note layout; a null or empty message keeps the layout's current
        // text.
        LinearLayout noteLayout = findViewById(R.id.note_layout);
        TextView noteText = findViewById(R.id.note_text);
        if(!TextUtils.isEmpty(message))noteText.setText(message);
        noteLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }


    public static void launchActivity(Activity from) {
        Intent intent = new Intent(from, ArithmeticActivity.class);
        from.startActivity(intent);
    }
}
