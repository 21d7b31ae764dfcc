/*
 * Dialog for entering a picture verification code. onCreate asks a lazily built UserPresenter for
 * the code image, and the reply comes back through handleMessage, which shows the bitmap or a
 * failure toast while hiding the shared loading indicator. onCreateDialog builds a full-screen,
 * non-cancellable window, and initViews attaches listeners to the close view, the code image, the
 * refresh button and the FourEdittext input. The caller receives the entered code through a
 * CodeCallback set with setCallback.
 */
package cn.garnetor.richcat.mvp.widget.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.utils.AppUtils;
import cn.garnetor.richcat.mvp.presenter.UserPresenter;
import cn.garnetor.richcat.mvp.widget.FourEdittext;
import cn.garnetor.richcat.mvp.widget.ToastUtil;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 图形验证码输入dialog
 */
public class IdentCodeDilog extends DialogFragment implements IView {

    private ImageView mIvclose;
    Dialog dialog;
    private ImageView mIdentCodeImg;
    private ImageView refreshButton;
    FourEdittext codeInput;

    /**
     * Created on the first request and reused for every later one.
     */
    private UserPresenter mPresenter = null;

    private void initViews(Dialog root) {
        mIvclose = root.findViewById(R.id.ident_code_close);
        mIdentCodeImg = root.findViewById(R.id.iv_identcode);
        refreshButton = root.findViewById(R.id.iv_idengt_refresh);
        codeInput = root.findViewById(R.id.identcode_four_edit);
        // Every listener gets this fragment, and the close and input listeners also get the
        // Dialog.
        mIvclose.setOnClickListener(new IdentCodeDismissClickListener(this, root));
        mIdentCodeImg.setOnClickListener(new IdentCodeRequestClickListener(this));
        refreshButton.setOnClickListener(new IdentCodeRequestTapListener(this));
        codeInput.setInputCompleteListener(new IdentCodeInputListener(this, root));
    }

    public static IdentCodeDilog newInstance() {
        final IdentCodeDilog fragment = new IdentCodeDilog();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public interface CodeCallback {
        void onCodeEntered(String result);
    }
    CodeCallback callback;

    public void setCallback(CodeCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the shared loading indicator, then asks the presenter with Message.obtain(this), which
     * makes this fragment the receiver of the reply. The indicator is hidden only when
     * handleMessage gets one of the two handled replies.
     */
    final void requestIdentCode() {
        if (mPresenter == null) {
            mPresenter = new UserPresenter(getActivity(), AppUtils.obtainAppComponent(getActivity()));
        }
        showLoading();
        mPresenter.loadIdentCode(Message.obtain(this));
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        // Only the success and failed reply strings are handled, and any other value is ignored.
        switch (message.str) {
            case "bind_activity_user_request_ident_code_success":
                hideLoading();
                try {
                    Bitmap bd = (Bitmap) message.obj;
                    // The first request is made from onCreate, before onCreateDialog finds the
                    // image view, so a reply that arrives earlier than that is not shown.
                    if (mIdentCodeImg != null && bd != null) {
                        mIdentCodeImg.setImageBitmap(bd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "bind_activity_user_request_ident_code_failed":
                hideLoading();
                try {
                    // A failed reply without an object shows the fixed string resource; otherwise
                    // the object's text is shown.
                    if (message == null || message.obj == null) {
                        try {
                            ToastUtil.showToast(getActivity(), AppUtils.getString(getActivity(), R.string.bind_ident_code_send_fail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            ToastUtil.showToast(getActivity(), "" + message.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Shared loading dialog, also used by showLoading; any exception is printed and
            // swallowed.
            LoadingDialog.getInstance().dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the code as soon as the fragment is created, before the dialog window exists.
        requestIdentCode();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog replaces any earlier one, which is dismissed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ident_code);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        initViews(dialog);
        // With both the outside-touch and back-key cancels off, the dialog closes only when it is
        // dismissed from code.
        setCancelable(false);
        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from super.show is swallowed, and the dialog then does not
        // appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void showLoading() {
        try {
            // Only a missing string resource is caught here, while hideLoading catches any
            // exception.
            LoadingDialog.getInstance().showLoading(getActivity(), getResources().getString(R.string.base_quest_loading));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        try {
            ToastUtil.showToast(getActivity(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
