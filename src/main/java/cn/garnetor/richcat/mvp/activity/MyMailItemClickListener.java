package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.mvp.adapter.BaseQuickAdapter;
import cn.garnetor.richcat.mvp.model.MessageModel;
import me.jessyan.art.mvp.Message;

class MyMailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MyMailActivity myMailActivity;

    MyMailItemClickListener(MyMailActivity myMailActivity) {
        this.myMailActivity = myMailActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes myMailActivity.list, so the adapter must be backed by that list. The
        // mail is marked read, here and on the server, and the list refreshed before opening the
        // detail screen.
        MessageModel mailInfoBean = myMailActivity.list.get(position);
        mailInfoBean.setRead(true);
        myMailActivity.mPresenter.markMailRead(Message.obtain(myMailActivity), mailInfoBean.getId());
        myMailActivity.mAdapter.notifyDataSetChanged();
        MyMailDetailActivity.launchActivity(myMailActivity, mailInfoBean);
    }
}
