package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import cn.garnetor.richcat.mvp.adapter.BaseQuickAdapter;
import cn.garnetor.richcat.mvp.model.MessageModel;

class MessageItemClickListener implements BaseQuickAdapter.d_2 {
    final MessageActivity messageActivity;

    MessageItemClickListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void d(BaseQuickAdapter adapter, View view, int position) {
        // position indexes messageActivity.list, so the adapter must show that same list. The item
        // is marked read and redrawn before the detail screen opens.
        MessageModel mm = messageActivity.list.get(position);
        mm.setRead(true);
        messageActivity.mAdapter.notifyDataSetChanged();
        MessageDetailActivity.launchActivity(messageActivity, mm);
    }
}
