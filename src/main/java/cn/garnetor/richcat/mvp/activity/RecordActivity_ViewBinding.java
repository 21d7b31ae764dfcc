/*
 * Binds RecordActivity's views from a root view into its fields and sends clicks on both the
 * record button and the close icon to onViewClicked through debounced listeners. unbind nulls
 * those fields, removes both listeners and then runs the base unbind. Calling unbind a second time
 * throws IllegalStateException.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class RecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordActivity target;

  private View rcordButtonView;

  private View recordCloseView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // The window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    // Superclass views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A missing view fails with the quoted description; the button view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.rcord_button, "field 'mrcord_button' and method 'onViewClicked'");
    target.mrcord_button = Utils.castView(view, R.id.rcord_button, "field 'mrcord_button'", TextView.class);
    rcordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.recond_express_container, "field 'mExpressContainer'", FrameLayout.class);
    // The close icon is found, cast to ImageView and kept for unbind the same way as the button.
    view = Utils.findRequiredView(source, R.id.record_close, "field 'mIvclose' and method 'onViewClicked'");
    target.mIvclose = Utils.castView(view, R.id.record_close, "field 'mIvclose'", ImageView.class);
    recordCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'mRlAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail fast.
    this.target = null;

    target.mRecyclerView = null;
    target.mrcord_button = null;
    target.mExpressContainer = null;
    target.mIvclose = null;
    target.mRlAd = null;

    // Both stored click views lose their listeners so they no longer call into the activity.
    rcordButtonView.setOnClickListener(null);
    rcordButtonView = null;
    recordCloseView.setOnClickListener(null);
    recordCloseView = null;

    super.unbind();
  }
}
