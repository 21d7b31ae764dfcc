/*
 * Shows one message's title, HTML content and date. A launcher puts the fields into the Intent;
 * initData fills the views from whatever extras are present and, for a positive id, asks
 * UserPresenter for the detail. The presenter answers through handleMessage with a success or
 * failure tag, which dismisses the loading dialog and on success overwrites all three views with
 * the server's copy.
 */
package cn.garnetor.richcat.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.app.base.BaseActivity;
import cn.garnetor.richcat.mvp.model.MessageModel;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.dialog.LoadingDialog;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class MessageDetailActivity extends BaseActivity<UserPresenter> implements IView {

    /**
     * Extra keys shared by both launchers and initData; only the id key is public.
     */
    private static final String INTENT_KEY_TITLE = "intent_key_title";
    private static final String INTENT_KEY_CONTENT = "intent_key_content";
    private static final String INTENT_KEY_DATE = "intent_key_date";
    public static final String INTENT_KEY_ID = "intent_key_id";

    @BindView(R.id.detail_content)
    TextView mContentText;
    @BindView(R.id.detail_title)
    TextView mTitleText;
    @BindView(R.id.detail_date)
    TextView mDateText;

    /**
     * Requests the detail without a dialog; does nothing when no presenter was created.
     */
    private void loadDetailSilently(int id){
        if(mPresenter != null){
            mPresenter.loadMessageDetail(Message.obtain(this),id);
        }
    }

    /**
     * Same request, then shows the loading dialog that handleMessage dismisses on either reply.
     */
    private void loadDetailWithLoading(int id){
        if(mPresenter!=null){
            mPresenter.loadMessageDetail(Message.obtain(this),id);
            showLoading();
        }
    }

    public static void launchActivity(Activity activity, MessageModel item){
        Intent intent = new Intent(activity,MessageDetailActivity.class);
        intent.putExtra(INTENT_KEY_TITLE,item.getTitle());
        intent.putExtra(INTENT_KEY_CONTENT,item.getContent());
        intent.putExtra(INTENT_KEY_DATE,item.getCreated_at());
        intent.putExtra(INTENT_KEY_ID,item.getId());
        activity.startActivity(intent);
    }

    /**
     * Starts the screen with only an id, so initData has no text to show and takes the loading
     * path.
     */
    public static void launchActivity(Context context,int id){
        Intent intent = new Intent(context,MessageDetailActivity.class);
        intent.putExtra(INTENT_KEY_ID,id);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.message_detail_title));
        String title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        String content = getIntent().getStringExtra(INTENT_KEY_CONTENT);
        String date = getIntent().getStringExtra(INTENT_KEY_DATE);
        // Yields -1 when the extra is absent, which skips both load branches below.
        int id = getIntent().getIntExtra(INTENT_KEY_ID,-1);
        if(!TextUtils.isEmpty(title)){
            mTitleText.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            // Content is treated as HTML, so markup is rendered rather than shown as text.
            mContentText.setText(Html.fromHtml(content));
        }

        if(!TextUtils.isEmpty(date)){
            mDateText.setText(date);
        }

        // The dialog is shown only when there is no content yet; e.g. launchActivity(context, 7)
        // leaves content null, so id 7 takes this path.
        if(id > 0 && TextUtils.isEmpty(content)){
            loadDetailWithLoading(id);
        }

        // Any positive id also starts a request, so prefilled fields from the list item are
        // replaced by the server's copy on success.
        if(id > 0){
            loadDetailSilently(id);
        }
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(getApplicationContext(), AppUtils.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Tags not listed here are ignored.
        switch (message.str){
            case "message_activity_detail_success":
                hideLoading();
                MessageModel obj = (MessageModel) message.obj;
                // A null payload leaves the views as initData set them.
                if(obj != null){
                    mTitleText.setText(obj.getTitle());
                    mContentText.setText(Html.fromHtml(obj.getContent()));
                    mDateText.setText(obj.getCreated_at());
                }
                break;
            case "message_activity_detail_failed":
                hideLoading();
                break;
        }
    }

    @Override
    public void showLoading() {
        // Only a missing string resource is caught; the dialog is then not shown.
        try {
            LoadingDialog.getInstance().showLoading(this, this.getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // Any exception while dismissing is printed and swallowed, so a failing dismiss never
        // escapes handleMessage.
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
