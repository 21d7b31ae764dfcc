/*
 * Shows a bonus screen as one list built from two network loads made one after the other. initData
 * sets up the recycler view and adapter, then requests profit data with the loader shown. A profit
 * success stores the ADModel and only then requests the cat list, so the profit data is set before
 * any rows are built. A cat list success adds four summary rows and one row per cat to the shared
 * list and hands that list to the adapter; either failure hides the loader and toasts the message
 * string.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.mvp.adapter.BonusAdapter;
import cn.garnetor.richcat.mvp.model.ADModel;
import cn.garnetor.richcat.mvp.model.BonusModel;
import cn.garnetor.richcat.mvp.model.CatList;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.CustomDialog;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class BonusActivity extends BaseActivity<UserPresenter> implements IView {

    /**
     * Created in initData; it receives the whole row list in buildCatItems.
     */
    private BonusAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set by the profit success message and read by buildSummaryItems; null until that message
     * arrives.
     */
    private ADModel adModel;

    private CatList catList;

    /**
     * Row list shared by both build methods; summary rows are added first, so they sit above the
     * cat rows.
     */
    private List<BonusModel> list = new ArrayList<>();

    /**
     * Holds the dialog built by showBonusDialog; each call replaces it.
     */
    CustomDialog mDialog;

    //Summary
    private void buildSummaryItems(){
        // Builds four rows in order, types 1 to 4. Type 2 carries yesterday's and total income,
        // type 4 carries the cat counts and average income, and types 1 and 3 carry only their
        // type. It dereferences adModel and getBonus_cat(), so the profit response must have
        // arrived first.
        for (int i = 0 ; i < 4 ;i++){
            BonusModel model = new BonusModel();
            if (i == 0){
                model.setType(1);
            }else if (i== 1){
                model.setType(2);
                model.setYesterday_profit(adModel.getYesterday_income());
                // Concatenating with "" turns the income value into a String.
                model.setTotal_profit(adModel.getAll_income() + "");
            }else if (i==2){
                model.setType(3);
            }else if (i==3){
                model.setType(4);
                model.setTotal_number(adModel.getBonus_cat().getAll_num());
                model.setYesterday_number(adModel.getBonus_cat().getToday_num());
                model.setNo_create_number(adModel.getBonus_cat().getWait_num());
                model.setTotal_profit(adModel.getAvg_income());
            }
            list.add(model);
        }
    }

    //Item
    private void buildCatItems(){
        // With a null cat list nothing is appended and the adapter is not touched, so the summary
        // rows just built stay only in the list.
        if (catList != null){
            int size = catList.getData().size();
            for (int i = 0 ; i < size ; i++){
                BonusModel model = new BonusModel();
                CatList.Cat data = catList.getData().get(i);
                model.setType(0);
                model.setName(data.getNickname());
                model.setMobile_number(data.getPhone());
                // created_at is split on spaces. A value "<day> <time>" gives date "<day>" and
                // time "<time>". A value with no space gives one piece and leaves date and time
                // unset; pieces past the second are ignored.
                String[] dateStr = data.getCreated_at().split(" ");
                if (dateStr.length > 1){
                    model.setDate(dateStr[0]);
                    model.setTime(dateStr[1]);
                }
                model.setSource(data.getGet_type());
                list.add(model);
            }
            // The whole list, summary rows included, is passed after the loop and then redrawn.
            mAdapter.addData(list);
            mAdapter.notifyDataSetChanged();
        }
    }


    private void requestProfit() {
        if (mPresenter != null) {
            // The loader shows only when a request was sent. The cat list request keeps this same
            // loader, which is hidden only by the cat list result or by a failure.
            mPresenter.loadAdProfit(Message.obtain(this));
            showLoading();
        }
    }

    private void requestCatList(){
        if (mPresenter != null) {
            // No loader is shown here; the one from requestProfit is still up.
            mPresenter.loadCats(Message.obtain(this));
        }
    }


    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, BonusActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Inflates dialog_bonus, fills its title and content views, and shows it with one button
     * labelled dialog_ok, handled by BonusDialogDismissListener.
     */
    final void showBonusDialog(String title, String content){
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_bonus, null);
        TextView titleText = layout.findViewById(R.id.dialog_title_text);
        TextView contentText = layout.findViewById(R.id.dialog_content_text);

        titleText.setText(title);
        contentText.setText(content);
        CustomDialog.Builder builder = new CustomDialog.Builder(this, layout);
        builder.setNegativeButton(AppUtils.getString(this, R.string.dialog_ok), new BonusDialogDismissListener(this));
        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Each key fixes the type of message.obj: CatList or ADModel on success, a String message
        // on failure. Unlisted keys are ignored.
        switch (message.str) {

            case "ad_activity_request_cat_list_success":
                catList = ((CatList) message.obj);
                buildSummaryItems();
                buildCatItems();
                hideLoading();
                break;

            case "ad_activity_request_cat_list_failed":
                hideLoading();
                String msg = (String) message.obj;
                ToastUtil.showToast(getApplicationContext(),  msg);
                break;

            case "ad_activity_request_profit_success":
                adModel = (ADModel) message.obj;
                requestCatList();
                break;

            case "ad_activity_request_profit_failed":
                hideLoading();
                String msg_profit = (String) message.obj;
                ToastUtil.showToast(getApplicationContext(),  msg_profit);
                break;

            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Any exception from dismissing is printed and swallowed.
        try {
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(this.getResources().getString(R.string.bonus_title));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BonusAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new BonusItemClickListener(this));
        // Starts the chain; the rest of this screen's loading follows from the profit response.
        requestProfit();
    }

    @Override
    public void showLoading() {
        try {
            // Only a missing string resource is caught here, while hideLoading catches any
            // exception.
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
        // Built with the application context rather than the activity.
        return new UserPresenter(this.getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bonus;
    }

}
