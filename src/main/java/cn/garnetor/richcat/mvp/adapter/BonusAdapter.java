/*
 * Multi-type RecyclerView adapter for bonus rows. Each BonusModel's type picks a row layout and a
 * holder class, and each holder copies its own subset of the model's fields into its TextViews.
 * getItemViewType hands the model's type to onCreateViewHolder, which inflates the matching
 * layout. onBindViewHolder later calls that holder's bind with the model at the same position.
 * Rows come only from addData, which appends to the internal list.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.model.BonusModel;

import java.util.ArrayList;
import java.util.List;

public class BonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Backing rows. The list starts empty, so getItemCount is 0 until addData is called.
     */
    private List<BonusModel> mList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Package-private and set through setItemClickListener; this class itself does not call it.
     */
    BonusItemClickListener itemClickListener;

    public BonusAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The model's type doubles as the view type, so it is expected to be one of the codes 0 to 4
     * handled in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    /**
     * Appends to the end of the list without any notify call, so rows already on screen change
     * only once the adapter is told to refresh.
     */
    public void addData(List<BonusModel> newList) {
        mList.addAll(newList);
    }

    /**
     * Every holder this adapter creates extends TypeAbstractViewHolder, which makes the cast hold;
     * binding is delegated to that holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypeAbstractViewHolder item = (TypeAbstractViewHolder) holder;
        item.bind(mList.get(position));
    }

    /**
     * View types map to layouts as 0 normal, 1 first title, 2 profit, 3 second title and 4 cat
     * summary; for example, a model of type 2 gets a ProfitViewHolder over
     * layout_bonus_item_profit. Inflating with attachToRoot false applies the parent's layout
     * params and leaves attaching the row to RecyclerView.
     */
    @Override
    @NonNull
    //创建ViewHolder
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new NormalViewHolder(inflater.inflate(R.layout.layout_bonus_item_normal, parent, false));
            case 1:
                return new TitleOneViewHolder(inflater.inflate(R.layout.layout_bonus_item_title1, parent, false));
            case 2:
                return new ProfitViewHolder(inflater.inflate(R.layout.layout_bonus_item_profit, parent, false));
            case 3:
                return new TitleTwoViewHolder(inflater.inflate(R.layout.layout_bonus_item_title2, parent, false));
            case 4:
                return new CreateCatViewHolder(inflater.inflate(R.layout.layout_bonus_item_cat, parent, false));
        }
        return null;
    }

    public void setItemClickListener(BonusItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface BonusItemClickListener {
    public void onItemClick(int position);
    }

    /**
     * Common base that lets onBindViewHolder call bind without knowing the concrete row type.
     */
    public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder {
        public TypeAbstractViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(BonusModel object);
    }

    public class NormalViewHolder extends TypeAbstractViewHolder {
        public TextView nameText, dateText, mobileText, sourceText, timeText;

        public NormalViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_name_text);
            dateText = view.findViewById(R.id.item_date_text);
            mobileText = view.findViewById(R.id.item_mobile_text);
            sourceText = view.findViewById(R.id.item_source_text);
            timeText = view.findViewById(R.id.item_time_text);
        }

        @Override
        public void bind(BonusModel item ) {
            nameText.setText(item.getName());
            dateText.setText(item.getDate());
            mobileText.setText(item.getMobile_number());
            sourceText.setText(item.getSource());
            timeText.setText(item.getTime());
        }
    }

    /**
     * The title's click listener is created once per holder in the constructor, not on each bind,
     * and receives both this holder and the enclosing adapter. bind leaves the row as it was
     * inflated.
     */
    public class TitleOneViewHolder extends TypeAbstractViewHolder {
        public TextView title;

        public TitleOneViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_ad_profit_text);
            title.setOnClickListener(new TitleOneClickListener(this, BonusAdapter.this));
        }

        @Override
        public void bind(BonusModel item) {
        }
    }

    /**
     * Second title row, wired the same way as TitleOneViewHolder but on item_cat_text.
     */
    public class TitleTwoViewHolder extends TypeAbstractViewHolder {
        public TextView title;

        public TitleTwoViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_cat_text);
            title.setOnClickListener(new TitleTwoClickListener(this, BonusAdapter.this));
        }

        @Override
        public void bind(BonusModel item ) {
        }
    }

    public class ProfitViewHolder extends TypeAbstractViewHolder {
        public TextView adProfitText, totalProfitText;

        public ProfitViewHolder(View view) {
            super(view);
            adProfitText = view.findViewById(R.id.item_ad_profit_text);
            totalProfitText = view.findViewById(R.id.item_total_profit_text);
        }

        /**
         * Appending an empty string converts each value to its text form, so setText receives a
         * CharSequence rather than, for an int value, a string resource id.
         */
        @Override
        public void bind(BonusModel item) {
            adProfitText.setText(item.getYesterday_profit() + "");
            totalProfitText.setText(item.getTotal_profit() + "");
        }
    }

    public class CreateCatViewHolder extends TypeAbstractViewHolder {
        public TextView profitText, totalCatText, todayCatText, noCatText;

        public CreateCatViewHolder(View view) {
            super(view);
            profitText = view.findViewById(R.id.item_ad_profit_text);
            totalCatText = view.findViewById(R.id.item_total_cat_text);
            todayCatText = view.findViewById(R.id.item_today_cat_text);
            noCatText = view.findViewById(R.id.item_no_cat_text);
        }

        /**
         * Shows total profit, total number, yesterday number and no-create number, each converted
         * to text the same way as in ProfitViewHolder.
         */
        @Override
        public void bind(BonusModel item) {
            profitText.setText(item.getTotal_profit() + "");
            totalCatText.setText(item.getTotal_number() + "");
            todayCatText.setText(item.getYesterday_number() + "");
            noCatText.setText(item.getNo_create_number() + "");
        }
    }

}
