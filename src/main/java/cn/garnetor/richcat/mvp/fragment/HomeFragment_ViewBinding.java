/*
 * Binds HomeFragment's WebView and container FrameLayout from an inflated view, and nulls both
 * again when unbound.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;

import com.tencent.smtt.sdk.WebView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is absent or has another view type, so the layout
    // must contain both.
    target.wvResumeDetail = Utils.findRequiredViewAsType(source, R.id.webview_game, "field 'wvResumeDetail'", WebView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.homefragmnet_express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind() works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvResumeDetail = null;
    target.mExpressContainer = null;
  }
}
