/*
 * Butter Knife binding for SettingActivity. It locates the version label and marker and assigns
 * them to the activity's fields. It also puts a separate click listener on the about, update and
 * logout rows, and each listener forwards to the activity's onClickListener. unbind reverses all
 * of this in one pass and may run only once.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View aboutLayout;

  private View updateLayout;

  private View logoutLayout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root in which all required views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is missing from the layout, with the quoted name in its
    // message, so a layout without these views fails at bind time.
    target.mSettingTvCheckVersion = Utils.findRequiredViewAsType(source, R.id.setting_version_text, "field 'mSettingTvCheckVersion'", TextView.class);
    target.mVersionImg = Utils.findRequiredView(source, R.id.version_iv_message, "field 'mVersionImg'");
    View view;
    view = Utils.findRequiredView(source, R.id.setting_about_layout, "method 'onClickListener'");
    aboutLayout = view;
    view.setOnClickListener(new SettingViewBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_update_layout, "method 'onClickListener'");
    updateLayout = view;
    view.setOnClickListener(new SettingViewBindingTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_logout_layout, "method 'onClickListener'");
    logoutLayout = view;
    view.setOnClickListener(new SettingBindingClickListener(this, target));
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingTvCheckVersion = null;
    target.mVersionImg = null;

    // Listeners are removed so the views no longer hold the activity through them.
    aboutLayout.setOnClickListener(null);
    aboutLayout = null;
    updateLayout.setOnClickListener(null);
    updateLayout = null;
    logoutLayout.setOnClickListener(null);
    logoutLayout = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
