/*
 * Binds MyMailDetailActivity's title, content and date TextViews from a view tree and releases
 * them on unbind, in addition to the base binding.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MyMailDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyMailDetailActivity target;

  @UiThread
  public MyMailDetailActivity_ViewBinding(MyMailDetailActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMailDetailActivity_ViewBinding(MyMailDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, citing the field, when the id is absent or not a TextView.
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mContentText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mTitleText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.detail_date, "field 'mDateText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMailDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws.
    this.target = null;

    target.mContentText = null;
    target.mTitleText = null;
    target.mDateText = null;

    // Base bindings are released after this class's own fields.
    super.unbind();
  }
}
