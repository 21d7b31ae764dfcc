/*
 * Binds H5Activity's WebView and toolbar back button from a root view and attaches a click
 * listener to the button; unbind undoes both. It must be built after the layout is set, because
 * findRequiredView fails when an id is missing.
 */
package cn.garnetor.richcat.mvp.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

import com.tencent.smtt.sdk.WebView;

public class H5Activity_ViewBinding extends BaseActivity_ViewBinding {
  private H5Activity target;

  private View toolbarBackView;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvResumeDetail = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    super.unbind();
  }

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    super(target, source);

    this.target = target;

    target.wvResumeDetail = Utils.findRequiredViewAsType(source, R.id.wv_resume_detail, "field 'wvResumeDetail'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new H5ActivityClickListener(this, target));
  }
}
