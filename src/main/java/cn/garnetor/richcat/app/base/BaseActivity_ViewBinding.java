/*
 * Binds BaseActivity's title line and toolbar fields from a view tree, by default the window's
 * decor view, and clears both fields again on unbind.
 */
package cn.garnetor.richcat.app.base;

import android.view.View;
import android.widget.Toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id, or a view of another type for mTitle, makes the
    // binding fail.
    target.lineView = Utils.findRequiredView(source, R.id.title_line, "field 'lineView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.base_activity_title, "field 'mTitle'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws. BaseActivity nulls its reference after unbinding, so it calls unbind
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.mTitle = null;
  }
}
