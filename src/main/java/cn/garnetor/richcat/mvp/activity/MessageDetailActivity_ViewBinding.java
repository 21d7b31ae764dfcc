/*
 * Binds the three detail TextViews of MessageDetailActivity from a view tree and clears them again
 * on unbind, on top of the base binding's own work.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or not a TextView.
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mContentText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mTitleText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.detail_date, "field 'mDateText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mContentText = null;
    target.mTitleText = null;
    target.mDateText = null;

    // The base binding is released only after this class's fields are cleared.
    super.unbind();
  }
}
