/*
 * Binds BindActivity's views: the constructor finds each required view by id, stores it in the
 * activity's fields, and attaches click listeners to three views. unbind undoes this by clearing
 * the fields and removing the listeners. It may run only once for each binding.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class BindActivity_ViewBinding extends BaseActivity_ViewBinding {

  private BindActivity target;

  private View okView;

  private View requestCodeView;

  private View identCodeView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // With no source view given, the window's decor view is the root that every id is looked up
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second unbind throws, because target has already been cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mMobileEdt = null;
    target.mSmsCodeEdt = null;
    target.mInviteLL = null;
    target.mInviteEdt = null;
    target.mOkText = null;
    target.mRequestCodeText = null;
    target.mIdentCodeImg = null;
    target.mIdentCodeEdt = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // hold objects that refer to this binding or the activity.
    okView.setOnClickListener(null);
    okView = null;
    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    identCodeView.setOnClickListener(null);
    identCodeView = null;

    super.unbind();
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type, so the layout must contain every one of these views.
    target.mMobileEdt = Utils.findRequiredViewAsType(source, R.id.bind_mobile_edt, "field 'mMobileEdt'", EditText.class);
    target.mSmsCodeEdt = Utils.findRequiredViewAsType(source, R.id.bind_sms_code_edt, "field 'mSmsCodeEdt'", EditText.class);
    target.mInviteLL = Utils.findRequiredViewAsType(source, R.id.ll_bind_invite_code, "field 'mInviteLL'", LinearLayout.class);
    target.mInviteEdt = Utils.findRequiredViewAsType(source, R.id.bind_invite_code_edt, "field 'mInviteEdt'", EditText.class);
    // The OK and request views are looked up once and used both as typed fields and as click
    // targets, kept in okView and requestCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.bind_ok_txt, "field 'mOkText' and method 'onClickListener'");
    target.mOkText = Utils.castView(view, R.id.bind_ok_txt, "field 'mOkText'", TextView.class);
    okView = view;
    okView.setOnClickListener(new BindOkClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.bind_request_text, "field 'mRequestCodeText' and method 'onClickListener'");
    target.mRequestCodeText = Utils.castView(view, R.id.bind_request_text, "field 'mRequestCodeText'", TextView.class);
    requestCodeView = view;
    requestCodeView.setOnClickListener(new BindRequestCodeClickListener(this,target));
    target.mIdentCodeImg = Utils.findRequiredViewAsType(source, R.id.bind_phone_identcode, "field 'mIdentCodeImg'", ImageView.class);
    target.mIdentCodeEdt = Utils.findRequiredViewAsType(source, R.id.bind_ident_code_edt, "field 'mIdentCodeEdt'", EditText.class);
    // This view is bound only for clicks; no activity field points to it.
    view = Utils.findRequiredView(source, R.id.rl_bind_ident_code, "method 'onClickListener'");
    identCodeView = view;
    identCodeView.setOnClickListener(new BindIdentCodeClickListener(this,target));
  }
}
