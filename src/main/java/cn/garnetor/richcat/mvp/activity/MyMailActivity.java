/*
 * Lists the user's mails in a RecyclerView. initData wires an adapter to the shared list, then
 * asks UserPresenter for the mails and shows a loading dialog; the reply comes back through
 * handleMessage, which appends the result to the list, or shows a no-data note or an error toast.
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
import android.widget.TextView;

import butterknife.BindView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.mvp.adapter.MessageAdapter;
import cn.garnetor.richcat.mvp.model.MessageList;
import cn.garnetor.richcat.mvp.model.MessageModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.ToastUtil;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class MyMailActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    MessageAdapter mAdapter;
    /**
     * Backing list handed to the adapter; handleMessage appends to it and then notifies the
     * adapter, so the same instance must be kept.
     */
    List<MessageModel> list = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    public static void launchActivity(Activity activity){
        activity.startActivity(new Intent(activity,MyMailActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(AppUtils.getString(this,R.string.mail_title));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter(R.layout.layout_message_item,list,this);
        mRecyclerView.setAdapter(mAdapter);

        // Item clicks go to MyMailItemClickListener, which is given this activity.
        mAdapter.setOnItemClickListener(new MyMailItemClickListener(this));

        // Called last, once mAdapter exists, because handleMessage uses it on success.
        loadMailList();
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str){
            case "mail_activity_list_success":
                hideLoading();
                MessageList obj = (MessageList) message.obj;
                if(obj != null){
                    // An empty result hides the list behind the note but still falls through to
                    // addAll, which then adds nothing.
                    if(obj.getData().size() == 0){
                        showNoteMessage("暂无数据");
                    }
                    // Entries are appended to any already in the list before the adapter is told
                    // to redraw.
                    list.addAll(obj.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "mail_activity_list_failed":
                hideLoading();
                // Failure dismisses the dialog and shows the request-error toast; the list stays
                // as it was.
                ToastUtil.showToast(getApplicationContext(), AppUtils.getString(this, R.string.ymj_request_error));
                break;
        }
    }

    /**
     * Swaps the list for the note layout; an empty message keeps the note's current text but still
     * shows it.
     */
    private void showNoteMessage(String message){
        LinearLayout layout = findViewById(R.id.note_layout);
        TextView textView = findViewById(R.id.note_text);
        if(!TextUtils.isEmpty(message)){
            textView.setText(message);
        }
        layout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void loadMailList(){
        // Without a presenter neither the request nor the dialog happens.
        if(mPresenter != null){
            mPresenter.loadMyMails(Message.obtain(this));
            showLoading();
        }
    }

    @Override
    public void showLoading() {
        // Only a missing string resource is caught.
        try {
            LoadingDialog.getInstance().showLoading(this, this.getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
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
    public void showMessage(@NonNull String s) {

    }
}
