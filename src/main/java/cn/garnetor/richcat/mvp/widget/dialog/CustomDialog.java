/*
 * Builds a dialog from layout_dialog_custom whose body is an optional caller-supplied view in a
 * FrameLayout, with an optional title and up to two buttons. The Builder gathers settings through
 * chained setters, and create reads them once. create hides the title, the body frame and each
 * button whose value is empty or null. Clicks are wired through CustomPositiveClickListener,
 * CustomNegativeClickListener and CustomNegativeDuplicateListener, each given this builder and the
 * new dialog.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garnetor.richcat.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View mCustomView;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * create adds the custom view as a child of the dialog's frame. A view can have only one
         * parent, so it must be unattached and can go into only one created dialog.
         */
        public Builder(Context context, View customView) {
            this.context = context;
            this.mCustomView = customView;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // The cast needs the resource to resolve to a String rather than styled text.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            // Label resources follow the same cast requirement; the listener may be null, which
            // leaves the button without a handler.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Settings are read here once, so later setter calls do not affect a dialog already
         * created.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.layout_dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            TextView tvTitle = layout.findViewById(R.id.tv_title);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the title instead of
            // leaving a blank line.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            FrameLayout frameLayout = layout.findViewById(R.id.dialog_view);
            // Without a custom view the frame is hidden, leaving only the title and buttons.
            if (mCustomView != null) {
                frameLayout.addView(mCustomView);
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }

            // A null label hides the positive button; a label with no listener gives a visible
            // button with no click handler set here.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                if (positiveListener != null) {
                    layout.findViewById(R.id.positiveButton)
                            .setOnClickListener(new CustomPositiveClickListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                // With the positive button hidden, the negative listener is also attached to the
                // rl_negativeButton container.
                if (negativeListener != null) {
                    layout.findViewById(R.id.rl_negativeButton)
                            .setOnClickListener(new CustomNegativeClickListener(this, dialog));
                }
            }
            // The negative button follows the same null-label rule and gets its handler only when
            // a listener is set.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.negativeButton)
                            .setOnClickListener(new CustomNegativeDuplicateListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // Returned unshown; the caller must call show.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
