/*
 * Binds the four views StudentFragment uses, its list, note layout, note text and loading overlay,
 * looking each one up in source by id with a type check that throws if a view is missing or of the
 * wrong type.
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

public class StudentFragment_ViewBinding implements Unbinder {
  private StudentFragment target;

  @UiThread
  public StudentFragment_ViewBinding(StudentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.note_layout, "field 'layout'", LinearLayout.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_Progress, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields makes any later unbind call throw instead of running again.
    StudentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields read null from here on, so fragment code must not use them after
    // unbind.
    target.mRecyclerView = null;
    target.layout = null;
    target.noteText = null;
    target.loadingLayout = null;
  }
}
