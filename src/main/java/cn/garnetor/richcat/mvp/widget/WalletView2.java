/*
 * Compound view offering five fixed top-up amounts. Construction inflates the layout and looks up
 * the five WalletAmountView children. The host must call setOnWalletItemClickListener and then
 * bindListeners, because clicks are wired only when a listener is already set. A click resets
 * every amount's style, reports the chosen amount and price to the listener, and highlights the
 * chosen view.
 */
package cn.garnetor.richcat.mvp.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetor.richcat.R;

public class WalletView2 extends LinearLayout implements View.OnClickListener {


    private WalletAmountView                wallet50View, wallet80View, wallet100View,
            wallet150View, wallet200View;
    private WalletItemClickListener itemClickListener;

    /**
     * All five are reset so that only the view highlighted afterwards in onClick stands out.
     */
    private void clearAmounts() {
        wallet50View.resetStyle();
        wallet80View.resetStyle();
        wallet100View.resetStyle();
        wallet150View.resetStyle();
        wallet200View.resetStyle();
    }


    private void init(Context context) {

        // Passing this as the parent attaches the inflated views to this LinearLayout. The layout
        // must supply all five ids as WalletAmountView, or the assignments below fail.
        View view = LayoutInflater.from(context).inflate(R.layout.view_wallet2, this);


        this.wallet50View = view.findViewById(R.id.wallet_50_text);
        this.wallet80View = view.findViewById(R.id.wallet_80_text);
        this.wallet100View = view.findViewById(R.id.wallet_100_text);
        this.wallet150View = view.findViewById(R.id.wallet_150_text);
        this.wallet200View = view.findViewById(R.id.wallet_200_text);

    }

    /**
     * Each case passes type 1 and a price equal to the amount times 0.97; for example, 150 gives
     * 145.5. The listener is notified before the highlight is applied.
     */
    @Override
    public void onClick(View v) {
        clearAmounts();
        // An id outside the five leaves every amount reset and notifies no one.
        switch (v.getId()) {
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
                itemClickListener.onItemClick(1, "150", "145.5");
                wallet150View.setOrangeStyle("150", "145.5");
                break;
            case R.id.wallet_200_text:
                itemClickListener.onItemClick(1, "200", "194.0");
                wallet200View.setOrangeStyle("200", "194.0");
                break;
        }
    }


    /**
     * Receives the type and the amount and price strings exactly as written in onClick.
     */
    public interface WalletItemClickListener {
        void onItemClick(int type, String amount, String price);
    }

    public void setOnWalletItemClickListener(WalletItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Does nothing while no listener is set, so it has to be called after
     * setOnWalletItemClickListener for clicks to register.
     */
    public void bindListeners() {
        if (this.itemClickListener != null) {
            this.wallet50View.setOnClickListener(this);
            this.wallet80View.setOnClickListener(this);
            this.wallet100View.setOnClickListener(this);
            this.wallet150View.setOnClickListener(this);
            this.wallet200View.setOnClickListener(this);
        }
    }

    /**
     * Every constructor ends in init, so the child views exist whichever constructor the inflater
     * chooses.
     */
    public WalletView2(Context context) {
        super(context);
        init(context);
    }

    public WalletView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WalletView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WalletView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
