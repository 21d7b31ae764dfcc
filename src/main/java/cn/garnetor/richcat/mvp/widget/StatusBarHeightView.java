/*
 * Makes a LinearLayout that accounts for the system status bar. Its height is read once in init
 * from the platform's status_bar_height dimension on KitKat and later, and is 0 otherwise. The
 * use_type attribute picks one of two modes. Type 0 measures the view to exactly the status bar
 * height; type 1 keeps normal measuring but sets the top padding to that height, so content sits
 * below the bar.
 */
package cn.garnetor.richcat.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.garnetor.richcat.R;

public class StatusBarHeightView extends LinearLayout {
    // 状态栏高度
    private int statusBarHeight;
    /**
     * type代表状态栏显示类型
     * 0 占位的状态 只有高度有作用，宽度为自适应
     * 1 内容填充整个状态栏 只有pading起作用
     */
    private int type;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // 1. 先获取到状态栏高度的资源ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 保证找到这个资源并正确返回
            if (resourceId > 0) {
                // 2. 由资源ID获取获取状态栏高度
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        // 3. 获取类型
        if (attrs != null) {
            // When attrs is null this block is skipped and type stays at the field default 0, the
            // placeholder mode.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            // The default type is 0.
            type = typedArray.getInt(R.styleable.StatusBarHeightView_use_type, 0);
            typedArray.recycle();
        }

        // 如果是规则1 让其getPaddingTop高度为状态栏的高度
        if (type == 1) {
            // Left, right and bottom padding from the layout are kept; only the top is replaced.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (type == 0) {
            // Placeholder mode ignores the height spec and the children's sizes: width follows the
            // spec or the suggested minimum, and height is exactly statusBarHeight.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                    widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
}
