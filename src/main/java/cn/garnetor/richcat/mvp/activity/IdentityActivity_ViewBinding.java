/*
 * Wires the views of IdentityActivity's layout into the activity's fields and sends taps on three
 * views to its onViewClicked method, then undoes all of it in unbind. The two-argument constructor
 * searches a given root view. The one-argument form uses the activity window's decor view as that
 * root. Every lookup is a required one, so a missing id or a view of the wrong class fails with an
 * exception during construction. unbind may run only once per binding.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class IdentityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to detect a second
   * call.
   */
  private IdentityActivity target;

  /**
   * The three View fields keep the clickable views only so unbind can detach their listeners; the
   * ll_ident_pic view has no activity field at all.
   */
  private View viewSelectPic;

  private View viewIdentButton;

  private View viewIdentPic;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.miv_select_pic = Utils.findRequiredViewAsType(source, R.id.iv_select_pic, "field 'miv_select_pic'", ImageView.class);
    target.met_ident_name = Utils.findRequiredViewAsType(source, R.id.et_ident_name, "field 'met_ident_name'", EditText.class);
    target.met_ident_card = Utils.findRequiredViewAsType(source, R.id.et_ident_card, "field 'met_ident_card'", EditText.class);
    target.met_ident_money = Utils.findRequiredViewAsType(source, R.id.et_ident_money, "field 'met_ident_money'", EditText.class);
    // One lookup serves both the llPic field and the click listener, and the error text names both
    // uses.
    view = Utils.findRequiredView(source, R.id.ll_select_pic, "field 'llPic' and method 'onViewClicked'");
    target.llPic = Utils.castView(view, R.id.ll_select_pic, "field 'llPic'", LinearLayout.class);
    viewSelectPic = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtv_ident_pic = Utils.findRequiredViewAsType(source, R.id.tv_ident_pic, "field 'mtv_ident_pic'", TextView.class);
    target.miv_ident_pic = Utils.findRequiredViewAsType(source, R.id.iv_ident_pic, "field 'miv_ident_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ident_button, "field 'mident_button' and method 'onViewClicked'");
    target.mident_button = Utils.castView(view, R.id.ident_button, "field 'mident_button'", TextView.class);
    viewIdentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ident_pic, "method 'onViewClicked'");
    viewIdentPic = view;
    // Dispatches the same way as the two anonymous listeners above, through a named listener class
    // that also receives this binding.
    view.setOnClickListener(new IdentityPicClickListener(this, target));
  }

  @Override
  public void unbind() {
    IdentityActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miv_select_pic = null;
    target.met_ident_name = null;
    target.met_ident_card = null;
    target.met_ident_money = null;
    target.llPic = null;
    target.mtv_ident_pic = null;
    target.miv_ident_pic = null;
    target.mident_button = null;

    // Removing the listeners drops their references to the activity before the view references
    // themselves are released.
    viewSelectPic.setOnClickListener(null);
    viewSelectPic = null;
    viewIdentButton.setOnClickListener(null);
    viewIdentButton = null;
    viewIdentPic.setOnClickListener(null);
    viewIdentPic = null;

    // The base binding is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
