/*
 * Binds ArithmeticModel records into list rows, showing each record's creation time, record type
 * and number as text. The holder looks up its three TextViews once when it is created. bindItem
 * then only copies the model's strings into them, so each rebind of a recycled row overwrites all
 * three.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.model.ArithmeticModel;

import java.util.List;

public class ArithmeticAdapter extends BaseQuickAdapter<ArithmeticModel, ArithmeticAdapter.ArithmeticAdapterHolder> {
    private Context context;

    public ArithmeticAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Hook overridden from BaseQuickAdapter. The position is not used, and the values are set
     * exactly as the model returns them, with no formatting.
     */
    @Override
    protected void bindItem(ArithmeticAdapterHolder helper, ArithmeticModel item, int position) {
        String date = item.getCreated_at();
        String content = item.getRecord_type();
        String value = item.getNum();
        helper.mDateText.setText(date);
        helper.mContentText.setText(content);
        helper.valueText.setText(value);
    }

    public class ArithmeticAdapterHolder extends BaseViewHolder {
        TextView mDateText;
        TextView mContentText;
        TextView valueText;

        public ArithmeticAdapterHolder(@NonNull View view) {
            super(view);
            mDateText = view.findViewById(R.id.item_date_text);
            mContentText = view.findViewById(R.id.item_content_text);
            valueText = view.findViewById(R.id.item_value_text);
        }
    }

}
