package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.mvp.adapter.BaseQuickAdapter;
import cn.garnetor.richcat.mvp.model.MessageModel;
import me.jessyan.art.mvp.Message;

class MessageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MessageActivity messageActivity;

    MessageItemClickListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes messageActivity.list, so the adapter must show that same list. The item
        // is marked read, here and on the server, and redrawn before the detail screen opens.
        MessageModel mm = messageActivity.list.get(position);
        mm.setRead(true);
        messageActivity.mPresenter.markRead(Message.obtain(messageActivity), mm.getId());
        messageActivity.mAdapter.notifyDataSetChanged();
        MessageDetailActivity.launchActivity(messageActivity, mm);
    }
}
