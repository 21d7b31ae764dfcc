/*
 * Builds a titled confirmation dialog with up to two buttons from layout_dialog_bind. The Builder
 * collects title, content, button labels and listeners through chained setters. create inflates
 * the layout, fills the text views, and shows or hides each button depending on whether its label
 * was set. Clicks go through BindPositiveClickListener, BindNegativeClickListener and
 * BindNegativeDuplicateListener, each built from this builder and the new dialog.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.garnetor.richcat.R;

public class BindDialog extends Dialog {
    public BindDialog(Context context) {
        super(context);
    }

    public BindDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private String positiveButtonText;
        private String negativeButtonText;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // getText returns a CharSequence, so this cast needs the resource to resolve to a
            // plain String rather than styled text.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            // Same cast requirement as the title resource; the listener is stored with the label
            // even if it is null.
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
         * Builder fields are read only at this point, so setters called after create do not change
         * the returned dialog.
         */
        public BindDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final BindDialog dialog = new BindDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.layout_dialog_bind, null);
            // After the layout is attached, title and content are set even when null; a null value
            // leaves its text view blank.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            ((TextView) layout.findViewById(R.id.content)).setText(content);

            // A null label hides the positive button; a label without a listener shows a button
            // that gets no click handler here.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                if (positiveListener != null) {
                    layout.findViewById(R.id.positiveButton)
                            .setOnClickListener(new BindPositiveClickListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                // When there is no positive button, the negative listener is also attached to the
                // rl_negativeButton container.
                if (negativeListener != null) {
                    layout.findViewById(R.id.rl_negativeButton)
                            .setOnClickListener(new BindNegativeClickListener(this, dialog));
                }
            }
            // The negative button follows the same rule: hidden when its label is null, and given
            // a handler only when a listener is set.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.negativeButton)
                            .setOnClickListener(new BindNegativeDuplicateListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            // The dialog is returned without being shown; the caller decides when to display it.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
