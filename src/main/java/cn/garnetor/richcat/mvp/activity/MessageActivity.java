/*
 * Shows the user's messages in a list. initData wires the RecyclerView to an adapter over the list
 * field and asks the presenter for messages. handleMessage appends the reply to that same list and
 * refreshes the adapter, or swaps the list for an empty-data note; a failed request only shows a
 * toast.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class MessageActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    MessageAdapter mAdapter;
    /**
     * The adapter holds this same list object, so results must be added to it in place. The code
     * here never clears it, so each successful load appends to what is already shown.
     */
    List<MessageModel> list = new ArrayList<>();

    /**
     * 显示提示信息
     */

    private void showNote(String note){
        // An empty note keeps whatever text the note view already has. Either way the note appears
        // and the list is hidden.
        LinearLayout layout = findViewById(R.id.note_layout);
        TextView  textView = findViewById(R.id.note_text);
        if (!TextUtils.isEmpty(note)) {
            textView.setText(note);
        }
        layout.setVisibility(View.VISIBLE );
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 获取消息列表
     */
    private void loadMessageList() {
       // Without a presenter nothing is requested and no loading indicator appears.
       if (mPresenter != null){
           mPresenter.loadMessages(Message.obtain(this));
           this.showLoading();
       }
    }

    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message;
    }


    @Override
    public void handleMessage(@NonNull Message message) {

        switch (message.str){
            case "message_activity_list_success":
                hideLoading();
                MessageList messageList = (MessageList)message.obj;

                if (messageList != null){

                    // An empty reply shows the note, and the empty addAll below changes nothing. A
                    // null messageList is ignored after the loading indicator is hidden.
                    if (messageList.getData().size() == 0){
                        showNote("暂无数据");
                    }


                    list.addAll(messageList.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;

            case "message_activity_list_failed":
                hideLoading();
                ToastUtil.showToast(getApplicationContext(), AppUtils.getString(this, R.string.ymj_request_error));
                break;

            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setTitle(AppUtils.getString(this, R.string.message_title));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter(R.layout.layout_message_item, list, this);


        mRecyclerView.setAdapter(mAdapter);
        // Item clicks go to MessageItemClickListener, which is given this activity.
        mAdapter.setOnItemClickListener(new MessageItemClickListener(this));

        loadMessageList();
    }

    @Override
    @Nullable
    public UserPresenter obtainPresenter() {
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        // Both loading methods defer to IView's default methods.
        IView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        IView.super.hideLoading();
    }
}
