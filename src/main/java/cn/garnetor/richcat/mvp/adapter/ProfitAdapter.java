/*
 * Binds ProfitModel entries into rows showing the stat date, son amount, grandson amount and total
 * amount, each passed to its TextView unchanged as a string. View lookups happen once, in the
 * holder's constructor.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.model.ProfitModel;

import java.util.List;

public class ProfitAdapter extends BaseQuickAdapter<ProfitModel, ProfitAdapter.ProfitAdapterHolder> {
    private Context context;

    public ProfitAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * The position is not used. Every field comes from the item, so each rebind overwrites all
     * four texts of a recycled row.
     */
    @Override
    protected void bindItem(ProfitAdapterHolder helper, ProfitModel item, int position) {
        String date = item.getStat_date();
        String sonAmount = item.getSon_amount();
        String grandsonAmount = item.getGrandson_amount();
        String total = item.getTotal_amount();
        helper.mDateText.setText(date);
        helper.sonText.setText(sonAmount);
        helper.grandsonText.setText(grandsonAmount);
        helper.mTotalText.setText(total);
    }

    public class ProfitAdapterHolder extends BaseViewHolder {
        TextView mDateText;
        TextView sonText;
        TextView grandsonText;
        TextView mTotalText;

        public ProfitAdapterHolder(@NonNull View view) {
            super(view);
            mDateText = view.findViewById(R.id.item_date_text);
            // The son amount goes into item_student_text and the grandson amount into
            // item_stu_text.
            sonText = view.findViewById(R.id.item_student_text);
            grandsonText = view.findViewById(R.id.item_stu_text);
            mTotalText = view.findViewById(R.id.item_total_text);
        }
    }

}
