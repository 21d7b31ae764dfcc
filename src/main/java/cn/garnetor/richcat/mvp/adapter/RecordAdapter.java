/*
 * Binds AccountRecordModel entries into rows showing each record's creation time, description and
 * amount. The holder resolves its three TextViews once, and bindItem copies the model's values
 * into them.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.model.AccountRecordModel;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<AccountRecordModel, RecordAdapter.RecordAdapterHolder> {
    private Context context;

    public RecordAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * The position is not used. The row's text depends only on the item's fields, so all three
     * views are rewritten on every bind.
     */
    @Override
    protected void bindItem(RecordAdapterHolder helper, AccountRecordModel item, int position) {
        String date = item.getCreated_at();
        String content = item.getDescribe();
        helper.mDateText.setText(date);
        helper.mContentText.setText(content);
        helper.amountText.setText(item.getAmount());
    }

    public class RecordAdapterHolder extends BaseViewHolder {
        TextView mDateText;
        TextView mContentText;
        TextView amountText;

        public RecordAdapterHolder(@NonNull View view) {
            super(view);
            mDateText = view.findViewById(R.id.item_date_text);
            mContentText = view.findViewById(R.id.item_content_text);
            amountText = view.findViewById(R.id.item_amount_text);
        }
    }

}
