/*
 * Binds StudentModel entries into rows showing last login time, nickname and level, and marks
 * flagged entries. When isCheat is true, the violation image appears and name and level turn grey;
 * otherwise the image is hidden and the text is black. Colours are resolved from resources through
 * the Context passed to the constructor, so that Context must be non-null.
 */
package cn.garnetor.richcat.mvp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.mvp.model.StudentModel;

import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<StudentModel, StudentAdapter.StudentAdapterHolder> {
    private Context context;

    public StudentAdapter(int layoutResId, @Nullable List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindItem(StudentAdapterHolder helper, StudentModel item, int position) {
        String datetime = item.getLast_login();
        String name = item.getNickname();
        String level = item.getLevel();
        helper.datetimeText.setText(datetime);
        helper.nameText.setText(name);
        // The level is shown with a fixed one-character suffix appended, so a level of 3 displays
        // as 3 followed by that character.
        helper.levelText.setText(level + "级");
        // Each branch sets the image visibility and both text colours, since a recycled row may
        // carry the other state from its previous item.
        if (item.isCheat()) {
            helper.violationsImage.setVisibility(View.VISIBLE);
            helper.levelText.setTextColor(context.getResources().getColor(R.color.cat_grey));
            helper.nameText.setTextColor(context.getResources().getColor(R.color.cat_grey));
        } else {
            helper.violationsImage.setVisibility(View.GONE);
            helper.levelText.setTextColor(context.getResources().getColor(R.color.cat_black));
            helper.nameText.setTextColor(context.getResources().getColor(R.color.cat_black));
        }
    }

    public class StudentAdapterHolder extends BaseViewHolder {
        TextView datetimeText;
        TextView nameText;
        TextView levelText;

        ImageView violationsImage;

        public StudentAdapterHolder(@NonNull View view) {
            super(view);
            datetimeText = view.findViewById(R.id.item_datetime_text);
            nameText = view.findViewById(R.id.item_name_text);
            levelText = view.findViewById(R.id.item_level_text);
            violationsImage = view.findViewById(R.id.item_violations_image);
        }
    }

}
