/*
 * Draws one withdrawal-amount tile: an amount label, an optional real-amount line and, for the
 * tile marked new, a progress bar with a percentage. The initial amount and the is_new flag come
 * from XML attributes. After that, callers switch the tile between looks: resetStyle or
 * applyProcessStyle for unselected, setOrangeStyle or setAmountWithProgress for selected, and
 * setProcessBar to fill in progress. Every progress method parses the percentage string with
 * Double.parseDouble and treats null or unparseable text as 0. The stored context resolves the
 * drawables, colours and the real-amount format string.
 */
package cn.garnetor.richcat.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;

public class WalletAmountView extends LinearLayout {
    private TextView amountText;

    private TextView realText;

    /**
     * Label text as last shown; the setters store it with the 元 suffix already appended.
     */
    private String amount;

    private String realTextContent;

    private TextView tv_wall_process;

    private LinearLayout ll_process_bar;

    private ProgressBar wallet_process_bar;

    private RelativeLayout bgLayout;

    private ImageView newImage;
    private Context context;

    public WalletAmountView(Context context) {
        super(context);
        initView(context, null);
    }

    public WalletAmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WalletAmountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WalletAmountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_wallet_amount, this);
        bgLayout = view.findViewById(R.id.bg_layout);
        amountText = view.findViewById(R.id.wallet_amount_text);
        realText = view.findViewById(R.id.wallet_real_text);
        newImage = view.findViewById(R.id.wallet_new_image);
        ll_process_bar = view.findViewById(R.id.ll_process_bar);
        wallet_process_bar = view.findViewById(R.id.wallet_process_bar);
        tv_wall_process = view.findViewById(R.id.tv_wall_process);
        if (attrs != null) {
            // Without attrs nothing here runs, so all child visibilities stay as the layout
            // defines them.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WalletAmountView);
            amount = typedArray.getString(R.styleable.WalletAmountView_wallet_amount);
            // A tile marked is_new shows the badge and the progress row and hides the real-amount
            // line; other tiles hide the badge and the progress row.
            if (typedArray.getBoolean(R.styleable.WalletAmountView_is_new, false)) {
                newImage.setVisibility(VISIBLE);
                ll_process_bar.setVisibility(VISIBLE);
                realText.setVisibility(GONE);
            } else {
                newImage.setVisibility(GONE);
                ll_process_bar.setVisibility(GONE);
            }
            amountText.setText(amount);
            typedArray.recycle();
        }

    }

    public void setProcessBar(String process) {
        // Example: "45.7" parses to 45.7, the bar gets 45 after the int cast and the label reads
        // "45.7%"; "abc" logs the exception and leaves percent at 0.
        double percent = 0;
        if (process != null) {
            try {
                percent = Double.parseDouble(process);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        newImage.setVisibility(VISIBLE);
        ll_process_bar.setVisibility(VISIBLE);
        realText.setVisibility(GONE);
        wallet_process_bar.setProgress((int) percent);
        wallet_process_bar.setProgressDrawable(AppUtils.getDrawable(context, R.drawable.progress_wall_bg));
        tv_wall_process.setText(process + "%");
        tv_wall_process.setTextColor(AppUtils.getColor(context, R.color.ymj_orange));
        // Only values above 100 turn the tile grey here; exactly 100 keeps the current background,
        // whereas setAmountWithProgress already greys at 100.
        if (percent > 100) {
            bgLayout.setBackground(context.getDrawable(R.drawable.wallet_grey_bg_corner));
        }
    }

    public void applyProcessStyle(String process) {
        double percent = 0;
        if (process != null) {
            try {
                percent = Double.parseDouble(process);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Unselected look for the progress tile: grey background above 100 and the normal
        // background otherwise, with orange text and the default progress drawable.
        if (percent > 100) {
            bgLayout.setBackground(context.getDrawable(R.drawable.wallet_grey_bg_corner));
        } else {
            bgLayout.setBackground(context.getDrawable(R.drawable.wallet_view_bg_corner));
        }
        amountText.setTextColor(context.getResources().getColor(R.color.ymj_orange));
        realText.setVisibility(GONE);
        tv_wall_process.setTextColor(AppUtils.getColor(context, R.color.ymj_orange));
        wallet_process_bar.setProgressDrawable(AppUtils.getDrawable(context, R.drawable.progress_wall_bg));
    }

    public void setOrangeStyle(String amount, String realAmount) {
        // Selected look for a plain amount tile: orange background with white amount text.
        bgLayout.setBackground(context.getDrawable(R.drawable.small_orange_shape_corner));
        amountText.setTextColor(context.getResources().getColor(R.color.base_white));
        showAmount(amount, realAmount);
    }

    private void showAmount(String amount, String realAmount) {
        // Example: amount "50" and realAmount "48.5" show "50元" and the wallet_real_text string
        // formatted with "48.5"; an empty or null realAmount hides that line.
        this.amount = amount + "元";
        amountText.setText(this.amount);
        if (!TextUtils.isEmpty(realAmount)) {
            realTextContent = context.getString(R.string.wallet_real_text, realAmount);
            realText.setText(realTextContent);
            realText.setVisibility(VISIBLE);
            realText.setTextColor(context.getResources().getColor(R.color.base_white));
        } else {
            realText.setVisibility(GONE);
        }
    }

    public void resetStyle() {
        // Returns the tile to the unselected look; the progress bar and its label keep their
        // current values.
        bgLayout.setBackground(context.getDrawable(R.drawable.wallet_view_bg_corner));
        amountText.setTextColor(context.getResources().getColor(R.color.ymj_orange));
        realText.setVisibility(GONE);
        tv_wall_process.setTextColor(AppUtils.getColor(context, R.color.ymj_orange));
        wallet_process_bar.setProgressDrawable(AppUtils.getDrawable(context, R.drawable.progress_wall_bg));
    }

    public void setAmountWithProgress(String amount, String realAmount, String process) {
        double percent = 0;
        if (process != null) {
            try {
                percent = Double.parseDouble(process);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // At 100 or more the tile turns grey and keeps its current text colours; below 100 it
        // takes the selected orange look with a white bar and white text.
        if (percent >= 100) {
            bgLayout.setBackground(context.getDrawable(R.drawable.wallet_grey_bg_corner));
        } else {
            bgLayout.setBackground(context.getDrawable(R.drawable.small_orange_shape_corner));
            wallet_process_bar.setProgressDrawable(AppUtils.getDrawable(context, R.drawable.progress_bg_white));
            tv_wall_process.setTextColor(AppUtils.getColor(context, R.color.base_white));
            amountText.setTextColor(context.getResources().getColor(R.color.base_white));
        }
        updateProcess(amount, realAmount, process, percent);
    }

    /**
     * Shows the amount with 元, sets the bar and the percentage label, and makes the badge and
     * progress row visible; the real-amount line ends hidden in every case.
     */
    private void updateProcess(String amount, String realAmount, String process, double percent) {
        this.amount = amount + "元";
        amountText.setText(this.amount);
        if (!TextUtils.isEmpty(realAmount)) {
            realTextContent = context.getString(R.string.wallet_real_text, realAmount);
        } else {
            realText.setVisibility(GONE);
        }
        wallet_process_bar.setProgress((int) percent);
        tv_wall_process.setText(process + "%");
        newImage.setVisibility(VISIBLE);
        ll_process_bar.setVisibility(VISIBLE);
        realText.setVisibility(GONE);
    }
}
