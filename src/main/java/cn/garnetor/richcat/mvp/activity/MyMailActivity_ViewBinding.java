/*
 * Binds MyMailActivity's RecyclerView from a view tree and clears it on unbind, layered on the
 * base binding.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MyMailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyMailActivity target;

  @UiThread
  public MyMailActivity_ViewBinding(MyMailActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMailActivity_ViewBinding(MyMailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if the id is missing or not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
