/*
 * Shows a fixed row of seven daily sign-in cells. setSignedCount stores how many leading cells
 * count as signed and redraws the row. Binding then styles each cell as signed or unsigned.
 * Position 0 hides its left divider, and position 6 hides its right one and shows the box icon
 * with its own label. The view type equals the position, so type 6 gets the finish layout, while
 * every other type gets the number layout sized to a sixth of the screen width minus 136 dp.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;

/**
 * 签到连续适配器
 *
 */
public class TaskSignAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * 3 marks positions 0 to 2 as signed and 3 to 6 as unsigned; 0 leaves all unsigned, and 7 or
     * more signs all seven, including the box cell.
     */
    private int signedCount;//已签天数

    public TaskSignAdapter(int isSignDay, Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws all seven cells so the new count shows at once.
     */
    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns SignViewHolder, so this check just guards the casts
        // below.
        if (holder instanceof SignViewHolder) {
            if (position >= signedCount) {//未签到的效果处理
                ((SignViewHolder) holder).dayText.setText((position + 1) + "天");
                ((SignViewHolder) holder).dayText.setTextColor(AppUtils.getColor(mContext, R.color.sign_finish_ing));
                ((SignViewHolder) holder).leftDivider.setBackgroundColor(AppUtils.getColor(mContext, R.color.sign_view_no));
                ((SignViewHolder) holder).rightDivider.setBackgroundColor(AppUtils.getColor(mContext, R.color.sign_view_no));
                // Each position has its own view type, so a divider hidden here is never carried
                // to a holder bound at another position.
                if (position == 0) {//开始签到处理
                    ((SignViewHolder) holder).signIcon.setImageResource(R.drawable.ic_sign_in);//签到图标
                    ((SignViewHolder) holder).leftDivider.setVisibility(View.INVISIBLE);
                } else if (position == 6) {//领取图标处理
                    ((SignViewHolder) holder).dayText.setText("限时招财猫");
                    ((SignViewHolder) holder).dayText.setTextColor(AppUtils.getColor(mContext, R.color.sign_finish_7));
                    ((SignViewHolder) holder).signIcon.setImageResource(R.drawable.ic_box);//礼包
                    ((SignViewHolder) holder).rightDivider.setVisibility(View.INVISIBLE);
                } else {
                    ((SignViewHolder) holder).signIcon.setImageResource(R.drawable.ic_sign_in);//签到图标
                }
            } else {//已签到的效果处理
                ((SignViewHolder) holder).dayText.setText("已签");
                ((SignViewHolder) holder).dayText.setTextColor(AppUtils.getColor(mContext, R.color.sign_text_bg));
                ((SignViewHolder) holder).leftDivider.setBackgroundColor(AppUtils.getColor(mContext, R.color.sign_view_yes));
                ((SignViewHolder) holder).rightDivider.setBackgroundColor(AppUtils.getColor(mContext, R.color.sign_view_yes));
                // Colors, text and icon are set again on every bind, so a cell that turns from
                // unsigned to signed is fully restyled.
                if (position == 0) {//开始签到处理
                    ((SignViewHolder) holder).signIcon.setImageResource(R.drawable.ic_no_sign_in);
                    ((SignViewHolder) holder).leftDivider.setVisibility(View.INVISIBLE);
                } else if (position == 6) {//领取图标处理
                    ((SignViewHolder) holder).dayText.setText("已领取");
                    ((SignViewHolder) holder).dayText.setTextColor(AppUtils.getColor(mContext, R.color.sign_text_bg));
                    ((SignViewHolder) holder).signIcon.setImageResource(R.drawable.ic_box);//礼包
                    ((SignViewHolder) holder).rightDivider.setVisibility(View.INVISIBLE);
                } else {
                    ((SignViewHolder) holder).signIcon.setImageResource(R.drawable.ic_no_sign_in);
                }
            }
        }
    }

    /**
     * Builds the holder for a view type, which getItemViewType makes equal to the cell's position.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                try {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sign_num, parent, false);
                    // With a 1080 px wide screen and dp2px returning 408, each cell is (1080 -
                    // 408) / 6 = 112 px wide.
                    int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - AppUtils.dp2px(mContext, 136.0F);
                    view.getLayoutParams().width = screenWidth / 6;
                    return new SignViewHolder(view, mContext);
                } catch (Exception e) {
                    // If inflating or resizing throws, the cell is inflated again and keeps the
                    // width its layout gives it.
                    e.printStackTrace();
                    return new SignViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_sign_num, parent, false), mContext);
                }
            // The last cell uses its own layout and is not resized.
            case 6:
                return new SignViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_sign_finish, parent, false), mContext);
            // Positions 1 to 5 are built the same way as position 0.
            default://1,2,3,4,5
                try {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sign_num, parent, false);
                    int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - AppUtils.dp2px(mContext, 136.0F);
                    view.getLayoutParams().width = screenWidth / 6;
                    return new SignViewHolder(view, mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new SignViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_sign_num, parent, false), mContext);
                }
        }
    }

    @Override
    public int getItemCount() {
        // The row always has seven cells, whatever signedCount is.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own type lets onCreateViewHolder pick the layout by position
        // and stops holders being reused across positions.
        return position;
    }

    private static class SignViewHolder extends BaseViewHolder {
        private ImageView signIcon;
        private TextView dayText;
        private View leftDivider, rightDivider;

        /**
         * Looks up the four views that onBindViewHolder restyles on every bind.
         */
        public SignViewHolder(View itemView, Context mContext) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_is_sign);
            signIcon = itemView.findViewById(R.id.iv_sign_icon);
            leftDivider = itemView.findViewById(R.id.sign_view_left);
            rightDivider = itemView.findViewById(R.id.sign_view_right);
        }
    }
}
