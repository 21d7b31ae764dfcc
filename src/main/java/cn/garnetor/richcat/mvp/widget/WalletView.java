/*
 * Groups six WalletAmountView tiles into a single-choice amount picker. setProcessBar stores the
 * progress text and passes it to the first tile. enableItemClicks then makes this view the click
 * handler of every tile, but only if a WalletItemClickListener is already set, so
 * setOnWalletItemClickListener must come first. On each click, all tiles go back to their
 * unselected looks and the listener hears the chosen amount and real amount. Only the clicked tile
 * is then restyled as selected.
 */
package cn.garnetor.richcat.mvp.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetor.richcat.R;

public class WalletView extends LinearLayout implements View.OnClickListener {

    private WalletAmountView wallet03View;

    private WalletAmountView wallet50View;
    private WalletAmountView wallet80View;
    private WalletAmountView wallet100View;
    private WalletAmountView wallet150View;
    private WalletAmountView wallet200View;


    private WalletItemClickListener itemClickListener;

    /**
     * Last progress string from setProcessBar, reused to restyle the first tile; it stays null
     * until that call, which the tiles treat as 0 percent.
     */
    private String processText;

    public WalletView(Context context) {
        super(context);
        init(context);
    }

    public WalletView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Clears any previous selection: the progress tile gets its progress-based unselected look and
     * the rest get their default look.
     */
    private void refreshAll() {
        wallet03View.applyProcessStyle(processText);
        wallet50View.resetStyle();
        wallet80View.resetStyle();
        wallet100View.resetStyle();
        wallet150View.resetStyle();
        wallet200View.resetStyle();
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_wallet, this);
        wallet03View = view.findViewById(R.id.wallet_03_text);
        wallet50View = view.findViewById(R.id.wallet_50_text);
        wallet80View = view.findViewById(R.id.wallet_80_text);
        wallet100View = view.findViewById(R.id.wallet_100_text);
        wallet150View = view.findViewById(R.id.wallet_150_text);
        wallet200View = view.findViewById(R.id.wallet_200_text);
    }

    @Override
    public void onClick(View v) {
        // Resetting first means the highlight applied below is the only one left, so exactly one
        // tile looks selected after a click.
        refreshAll();
        switch (v.getId()) {
            case R.id.wallet_03_text://0.3
                // Every tile reports type 1; the first tile also keeps its progress bar through
                // setAmountWithProgress.
                itemClickListener.onItemClick(1, "0.3", "0.3");
                wallet03View.setAmountWithProgress("0.3", "0.3", processText);
                break;
            case R.id.wallet_50_text:
                itemClickListener.onItemClick(1, "50", "48.5");
                wallet50View.setOrangeStyle("50", "48.5");
                break;
            case R.id.wallet_80_text:
                itemClickListener.onItemClick(1, "80", "77.6");
                wallet80View.setOrangeStyle("80", "77.6");
                break;
            case R.id.wallet_100_text:
                itemClickListener.onItemClick(1, "100", "97.0");
                wallet100View.setOrangeStyle("100", "97.0");
                break;
            case R.id.wallet_150_text:
                itemClickListener.onItemClick(1, "150", "145.0");
                wallet150View.setOrangeStyle("150", "145.5");
                break;
            case R.id.wallet_200_text:
                itemClickListener.onItemClick(1, "200", "194.0");
                wallet200View.setOrangeStyle("200", "194.0");
                break;
            default:
                break;
        }
    }

    public void setOnWalletItemClickListener(WalletItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface WalletItemClickListener {
        void onItemClick(int type, String amount, String realAmount);
    }

    public WalletView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WalletView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setProcessBar(String process) {
        this.processText = process;
        wallet03View.setProcessBar(process);
    }

    /**
     * With no listener set, no tile gets a click handler, so calling this too early leaves the
     * picker unresponsive until it is called again.
     */
    public void enableItemClicks() {
        if (itemClickListener != null) {
            wallet03View.setOnClickListener(this);
            wallet50View.setOnClickListener(this);
            wallet80View.setOnClickListener(this);
            wallet100View.setOnClickListener(this);
            wallet150View.setOnClickListener(this);
            wallet200View.setOnClickListener(this);

        }
    }
}
