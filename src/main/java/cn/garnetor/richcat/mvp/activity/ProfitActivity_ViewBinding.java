/*
 * Binds ProfitActivity's views from a root view into its package-visible fields and routes
 * close-icon clicks to onViewClicked through a debounced listener. unbind reverses this: it nulls
 * the fields, detaches the listener and then runs the base unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class ProfitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfitActivity target;

  private View myprofitCloseView;

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    // The base binding runs first, so superclass views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.myprofit_express_container, "field 'mExpressContainer'", FrameLayout.class);
    // Each lookup fails with the quoted description if the id is missing; the close view is kept
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.myprofit_close, "field 'mIvclose' and method 'onViewClicked'");
    target.mIvclose = Utils.castView(view, R.id.myprofit_close, "field 'mIvclose'", ImageView.class);
    myprofitCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_myprofit_ad, "field 'mRlAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.mRecyclerView = null;
    target.mExpressContainer = null;
    target.mIvclose = null;
    target.mRlAd = null;

    myprofitCloseView.setOnClickListener(null);
    myprofitCloseView = null;

    super.unbind();
  }
}
