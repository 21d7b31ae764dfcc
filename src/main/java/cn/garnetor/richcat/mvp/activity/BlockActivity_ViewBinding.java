/*
 * Binds BlockActivity's views: the constructor looks up three text views and two clickable views
 * under the source root, fills the activity's fields and attaches click listeners. unbind clears
 * the fields, removes both listeners and then calls the base unbind. A second call throws.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class BlockActivity_ViewBinding extends BaseActivity_ViewBinding {

  private BlockActivity target;

  private View resultView;

  private View appealView;

  @UiThread
  public BlockActivity_ViewBinding(BlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mReason = null;
    target.mEndtime = null;
    target.mtv_block_result = null;

    // resultView is the tv_block_result view, which is also the activity's mtv_block_result field,
    // so clearing the listener here matches clearing that field above.
    resultView.setOnClickListener(null);
    resultView = null;
    appealView.setOnClickListener(null);
    appealView = null;

    super.unbind();
  }

  @UiThread
  public BlockActivity_ViewBinding(final BlockActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mReason = Utils.findRequiredViewAsType(source, R.id.tv_block_reason, "field 'mReason'", TextView.class);
    target.mEndtime = Utils.findRequiredViewAsType(source, R.id.tv_block_endtime, "field 'mEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_block_result, "field 'mtv_block_result' and method 'onClickListener'");
    target.mtv_block_result = Utils.castView(view, R.id.tv_block_result, "field 'mtv_block_result'", TextView.class);
    resultView = view;
    resultView.setOnClickListener(new BlockResultClickListener(this,target));
    // tv_block_su is bound only for clicks and is kept as appealView so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_block_su, "method 'onClickListener'");
    appealView = view;
    appealView.setOnClickListener(new BlockAppealClickListener(this,target));
  }
}
