/*
 * Binds the four views a StuFragment reads, its list, note layout, note text and loading overlay,
 * by looking each one up in source by id and casting it. A missing view or one of the wrong type
 * makes the constructor throw.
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

public class StuFragment_ViewBinding implements Unbinder {
  private StuFragment target;

  @UiThread
  public StuFragment_ViewBinding(StuFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.note_layout, "field 'layout'", LinearLayout.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_Progress, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing the fields again.
    StuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code touching them must run only while
    // bound.
    target.mRecyclerView = null;
    target.layout = null;
    target.noteText = null;
    target.loadingLayout = null;
  }
}
