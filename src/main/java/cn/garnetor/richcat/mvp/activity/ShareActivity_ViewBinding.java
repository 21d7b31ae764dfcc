/*
 * Butter Knife binding for ShareActivity. It locates the QR image and the circular avatar view and
 * assigns them to the activity's fields. It also gives the friend, timeline and save rows separate
 * click listeners that forward to the activity's onClick. unbind clears the fields and listeners
 * and may run only once.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;
import cn.garnetor.richcat.mvp.widget.img.CircleImageView;

public class ShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareActivity target;

  private View friendLayout;

  private View groupLayout;

  private View saveLayout;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root in which all required views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout mismatch fails at bind time.
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.shareactivity_bottom_QRcode, "field 'mQRCode'", ImageView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.shareactivity_head_image, "field 'mHeadImg'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_wx_friend_layout, "method 'onClick'");
    friendLayout = view;
    view.setOnClickListener(new ShareActivityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_wx_group_layout, "method 'onClick'");
    groupLayout = view;
    view.setOnClickListener(new ShareButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_save_layout, "method 'onClick'");
    saveLayout = view;
    view.setOnClickListener(new ShareViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCode = null;
    target.mHeadImg = null;

    // Listeners are removed so the views no longer hold the activity through them.
    friendLayout.setOnClickListener(null);
    friendLayout = null;
    groupLayout.setOnClickListener(null);
    groupLayout = null;
    saveLayout.setOnClickListener(null);
    saveLayout = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
