/*
 * Binds the invite code page: the code field and the confirm area are assigned to the activity's
 * fields, and taps on the confirm area go, debounced, to its onClickListener. The confirm view is
 * also kept here so unbind can remove that listener. unbind clears the activity's fields, throws
 * if called a second time, and then releases the base binding.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;
import cn.garnetor.richcat.mvp.widget.SixEdittext;

public class InviteCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteCodeActivity target;

  private View viewInviteCodeOk;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSixEdittext = Utils.findRequiredViewAsType(source, R.id.invitecode_six_edit, "field 'mSixEdittext'", SixEdittext.class);
    // One lookup serves both the mButton field and the click listener, and the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.invitecode_ok, "field 'mButton' and method 'onClickListener'");
    target.mButton = Utils.castView(view, R.id.invitecode_ok, "field 'mButton'", LinearLayout.class);
    viewInviteCodeOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSixEdittext = null;
    target.mButton = null;

    viewInviteCodeOk.setOnClickListener(null);
    viewInviteCodeOk = null;

    super.unbind();
  }
}
