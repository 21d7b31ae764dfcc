/*
 * Renders one task row from a TaskModel: an icon, a title, a reward line, a status or action label
 * on the right, and a divider. setData stores the model, which getTask later returns, and chooses
 * each part by task_type. Types 2, 6, 7 and 8 show progress in the title. Type 3 shows online
 * minutes or a description instead of an action label, and the other types show a completed or go
 * label based on finish_count and limit. The stored context resolves colours and drawables through
 * AppUtils.
 */
package cn.garnetor.richcat.mvp.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.model.TaskModel;

public class TaskView extends FrameLayout {
    private TaskModel mTask;

    //图标
    private ImageView iconView;
    //标题
    private TextView titleText;
    //描述
    private TextView titleDescText;
    //右侧
    private TextView valueText;
    private View line_view;
    private Context context;
    public TaskView(Context context) {
        super(context);
        initView(context, null);
    }

    public TaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context=context;
        // The layout is inflated into this FrameLayout, so the children found below belong to this
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_task_item, this);
        titleText = view.findViewById(R.id.item_title_text);
        titleDescText = view.findViewById(R.id.item_title_dec_text);
        valueText = view.findViewById(R.id.item_value_text);
        iconView = view.findViewById(R.id.item_icon);
        line_view=view.findViewById(R.id.line_view);
    }

    public TaskModel getTask() {
        return mTask;
    }

    public void setData(final TaskModel task) {
        // mTask is replaced even when task is null; in that case no child view is changed.
        mTask = task;
        if (task != null) {
            if (task.getTask_type() == 2 || task.getTask_type() == 6||task.getTask_type() == 7 || task.getTask_type() == 8) {
                try {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // Example: name "签到", progress "1" and total "3" give "签到 (1/3)"; the span
                    // starts at name length + 2, just after " (", so here it covers index 4 to 5,
                    // the progress number alone, in orange.
                    spannableStringBuilder.append(task.getName() + " (" + mTask.getProgress_num() + "/" + mTask.getTotal_num() + ")");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6900")),
                            task.getName().length()+2, task.getName().length()+2+mTask.getProgress_num().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    titleText.setText(spannableStringBuilder);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mTask != null && mTask.getProgress_num() != null && mTask.getTotal_num() != null) {
                        titleText.setText(task.getName() + " (" + mTask.getProgress_num() + "/" + mTask.getTotal_num() + ")");
                    } else {
                        titleText.setText("" + task.getName());
                    }
                }
            } else {
                titleText.setText(task.getName());
            }
            // INVISIBLE rather than GONE keeps the right-hand slot's space in the row for types 6
            // and 7.
            if (task.getTask_type() == 6||task.getTask_type() == 7) {
                valueText.setVisibility(View.INVISIBLE);
            } else {
                valueText.setVisibility(View.VISIBLE);
            }
            if (task.getTask_type() == 2) {
                // Type 2 gets an invite-based reward text; every other type shows only "+" with
                // the number.
                titleDescText.setText("邀请1好友+" + task.getNumber() + "算力");
            } else {
                titleDescText.setText("+" + task.getNumber() + "算力");
            }

            // Type 3 shows a right-aligned grey status on white rather than an action button:
            // minutes online when progress is present, else the task description.
            if(task.getTask_type()==3){
                if(mTask.getProgress_num()!=null){
                    valueText.setText("已在线" + mTask.getProgress_num() + "分钟");
                    valueText.setGravity(Gravity.RIGHT);
                    valueText.setTextColor(AppUtils.getColor(context, R.color.ymj_text_9b));
                    valueText.setBackgroundColor(AppUtils.getColor(context,R.color.base_white));
                }else{
                    try {
                        valueText.setText("" + mTask.getDesc());
                        valueText.setGravity(Gravity.RIGHT);
                        valueText.setTextColor(AppUtils.getColor(context, R.color.ymj_text_9b));
                        valueText.setBackgroundColor(AppUtils.getColor(context,R.color.base_white));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }else{
                valueText.setGravity(Gravity.CENTER);
            // A task counts as done once finish_count reaches limit; done rows get the completed
            // label on the inactive shape, and the others get a go label on the active shape, with
            // type 2 asking to invite.
            if (task.getFinish_count() >= task.getLimit()) {

                    valueText.setText("已完成");
                valueText.setTextColor(AppUtils.getColor(context,R.color.base_white));
                    valueText.setBackground(AppUtils.getDrawable(context,R.drawable.shape_corne_click_false));
            } else {
                if (task.getTask_type() == 2) {
                    valueText.setText("去邀请");
                } else {
                    valueText.setText("去完成");
                }
                valueText.setTextColor(AppUtils.getColor(context,R.color.base_white));
                valueText.setBackground(AppUtils.getDrawable(context,R.drawable.shape_corner));
            }}
            // The value from getIcon is loaded as a bitmap into iconView.
            me.jessyan.art.http.imageloader.glide.GlideArt.with(this)
                    .asBitmap()
                    .load(task.getIcon())
                    .into(iconView);
            // Types 5 and 8 hide the divider entirely; every other type shows it.
            if(task.getTask_type() == 5||task.getTask_type() == 8){
                line_view.setVisibility(View.GONE);
            }else{
                line_view.setVisibility(View.VISIBLE);
            }
        }

    }
}
