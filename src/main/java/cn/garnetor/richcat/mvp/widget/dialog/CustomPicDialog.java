/*
 * Builds a picture-style dialog from layout_dialog_custom_pic with an optional title, content
 * text, custom body view and cat picture. It has one positive button and an image view that acts
 * as a close control. The Builder collects values through chained setters. create hides the title,
 * content and body frame when they are empty and shows the cat picture only on request. It wires
 * the positive button through PositiveButtonClickListener and the close image through
 * DismissClickListener, each given this builder and the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetor.richcat.R;

public class CustomPicDialog extends Dialog {
    public CustomPicDialog(Context context) {
        super(context);
    }

    public CustomPicDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults to false, so the close image stays visible unless setHideNegativeButton(true)
         * is called.
         */
        private boolean hideNegativeButton;
        /**
         * Defaults to false; true makes tv_cat_pic_dialog visible whatever visibility the layout
         * gives it.
         */
        private boolean showCatPic;
        private String title;
        private String content;
        private View mCustomView;
        private String positiveButtonText;
        DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * create adds the view to the dialog's frame, so it must have no parent yet and can serve
         * only one created dialog.
         */
        public Builder(Context context, View customView) {
            this.context = context;
            this.mCustomView = customView;
        }
        public Builder setShowCatPic(boolean showCatPic){
            this.showCatPic = showCatPic;
            return this;
        }
        public Builder setHideNegativeButton(boolean hideNegativeButton) {
            this.hideNegativeButton = hideNegativeButton;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * The cast needs the resource to resolve to a String rather than styled text.
         */
        public Builder setContent(int content) {
            this.content = (String) context.getText(content);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Values are read here once; setters called afterwards do not affect the returned dialog.
         */
        public CustomPicDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomPicDialog dialog = new CustomPicDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.layout_dialog_custom_pic, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            TextView tvTitle = layout.findViewById(R.id.pic_tv_title);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            TextView tvContent = layout.findViewById(R.id.pic_tv_content);
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            FrameLayout frameLayout = layout.findViewById(R.id.pic_dialog_view);
            if (mCustomView != null) {
                frameLayout.addView(mCustomView);
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }

            TextView catPic = layout.findViewById(R.id.tv_cat_pic_dialog);
            // The null check lets the layout omit the cat picture view. A false flag leaves the
            // layout's own visibility unchanged.
            if (catPic != null && this.showCatPic){
                catPic.setVisibility(View.VISIBLE);
            }


            ((Button) layout.findViewById(R.id.pic_positiveButton))
                    .setText(positiveButtonText);
            // The positive button is always shown and labelled; a null label shows as empty. It
            // gets a click handler only when a listener was set.
            if (positiveListener != null) {
                layout.findViewById(R.id.pic_positiveButton)
                        .setOnClickListener(new PositiveButtonClickListener(this, dialog));
            }
            // Hiding sits inside a catch, so a failure here is printed and creation carries on.
            try {
                ImageView im = layout.findViewById(R.id.pic_negativeButton);
                if (this.hideNegativeButton) {
                    im.setVisibility(View.GONE);
                }
            } catch (Exception ex){
                ex.printStackTrace();
            }
            // The close control always gets its click handler, even when hidden, and needs no
            // listener from the caller.
            layout.findViewById(R.id.pic_negativeButton).setOnClickListener(new DismissClickListener(this, dialog));
            // Returned unshown; the caller must call show.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
