/*
 * Binds NoActiveFragment's recycler view, note layout, note text and loading layout from a source
 * view. unbind later clears these fields. Each lookup throws if the id is missing or the view has
 * the wrong type. No listeners are attached, so unbind only nulls fields. unbind may be called
 * once; a second call throws.
 */
package cn.garnetor.richcat.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garnetor.richcat.R;

public class NoActiveFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private NoActiveFragment target;

  @UiThread
  public NoActiveFragment_ViewBinding(NoActiveFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.note_layout, "field 'layout'", LinearLayout.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_Progress, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoActiveFragment target = this.target;
    // Reports a repeated unbind instead of silently clearing the fragment's fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.layout = null;
    target.noteText = null;
    target.loadingLayout = null;
  }
}
