/*
 * Binds MessageModel entries into list rows showing title, content and creation time, plus an
 * indicator image that is visible only while the message is unread. The holder finds its four
 * views once at creation, and bindItem copies the model's values into them.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.model.MessageModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel, MessageAdapter.MessageAdapterHolder> {
    private Context context;

    public MessageAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindItem(MessageAdapterHolder helper, MessageModel item, int position) {
        String date = item.getCreated_at();
        String content = item.getContent();
        String title = item.getTitle();
        helper.mDateText.setText(date);
        helper.mContentText.setText(content);
        helper.mTitleText.setText(title);
        // Both branches set the visibility because holders are reused: a row recycled from an
        // unread message would otherwise keep showing the indicator on a read one.
        if (item.isRead()) {
            helper.readImage.setVisibility(View.GONE);
        } else {
            helper.readImage.setVisibility(View.VISIBLE);
        }
    }

    public class MessageAdapterHolder extends BaseViewHolder {
        TextView mDateText;
        TextView mContentText;
        TextView mTitleText;
        ImageView readImage;

        public MessageAdapterHolder(@NonNull View view) {
            super(view);
            mDateText = view.findViewById(R.id.item_date_text);
            mContentText = view.findViewById(R.id.item_content_text);
            mTitleText = view.findViewById(R.id.item_title_text);
            readImage = view.findViewById(R.id.item_read_image);
        }
    }

}
