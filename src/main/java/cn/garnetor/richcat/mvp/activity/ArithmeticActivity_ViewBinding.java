/*
 * Binds ArithmeticActivity's toolbar, total text and RecyclerView fields to views found by id, and
 * routes clicks on the add text to an ArithmeticViewBindingClickListener; unbind undoes all of it.
 * Every lookup is required, so the activity's layout must already be set when the binding is
 * built.
 */
package cn.garnetor.richcat.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.garnetor.richcat.R;
import cn.garnetor.richcat.app.base.BaseActivity_ViewBinding;

public class ArithmeticActivity_ViewBinding extends BaseActivity_ViewBinding{


    private ArithmeticActivity target;

    /**
     * Kept only so that unbind can detach the click listener; the add text has no field on the
     * activity.
     */
    private View addTextView;

    @UiThread
    public ArithmeticActivity_ViewBinding(ArithmeticActivity target) {
        // With no explicit root given, the window's decor view is searched, and it contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArithmeticActivity_ViewBinding(final ArithmeticActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.inner_toolbar_back, "field 'mBackLayout'", RelativeLayout.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.inner_toolbar_title, "field 'mTitleText'", TextView.class);
        target.mTotalText = Utils.findRequiredViewAsType(source, R.id.arithmetic_total_text, "field 'mTotalText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.arithmetic_add_text, "method 'onClickListener'");
        addTextView = view;
        view.setOnClickListener(new ArithmeticViewBindingClickListener(this,target));
    }

    @Override
    public void unbind() {
        ArithmeticActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw rather than clear the fields twice.
        this.target = null;
        target.mBackLayout = null;
        target.mTitleText = null;
        target.mTotalText = null;
        target.mRecyclerView = null;
        addTextView.setOnClickListener(null);
        addTextView = null;
        super.unbind();
    }
}
